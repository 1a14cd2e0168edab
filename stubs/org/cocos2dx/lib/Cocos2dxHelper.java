// Stand-in for the Cocos2d-x engine's Cocos2dxHelper (the engine is not rebuilt here): there is no GL
// thread, so its tasks run in order on the main thread.
package org.cocos2dx.lib;

import android.os.Handler;
import android.os.Looper;

public class Cocos2dxHelper {
    public static void runOnGLThread(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}

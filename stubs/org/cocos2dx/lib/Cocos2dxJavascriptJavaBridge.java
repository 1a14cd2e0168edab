// Stand-in for the Cocos2d-x engine's Cocos2dxJavascriptJavaBridge (the engine is not rebuilt here):
// there is no script engine, so a script to evaluate is logged.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    private static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static void evalString(String script) {
        Log.d(TAG, script);
    }
}

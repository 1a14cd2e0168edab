/*
 * Small Android helpers: a toast that any thread may request, a random id kept per install in
 * SharedPreferences, a string read from the engine's preference file, and the app's version code.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.widget.Toast;

import java.util.UUID;

public class YileUtil {

    public static void showToast(final Activity activity, final String content, final int duration) {
        // Posted to the UI thread because Toast.makeText needs a looper thread; content and
        // duration pass straight through.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, content, duration).show();
            }
        });
    }

    /** A random id, made on the first call and kept, so the device keeps one id. */
    public static String getUUID(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("YileUtil", Context.MODE_PRIVATE);
        String uuid = preferences.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            // apply writes in the background, but later reads in this process already see the
            // value, so a second call returns the same id.
            preferences.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }

    /** What the engine's UserDefault saved under key, or defaultValue. */
    public static String getStringForKey(Context context, String key, String defaultValue) {
        return context.getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // A package name the PackageManager does not find gives 0 after the stack trace is
            // printed.
            return 0;
        }
    }
}

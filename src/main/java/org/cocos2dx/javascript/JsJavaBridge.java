/*
 * Carries calls both ways between the game's scripts and PlatformSDK. The script-facing entries
 * move onto the UI thread of AppActivity.instance and pass that activity to the matching
 * PlatformSDK method; copyString is the one that calls PlatformSDK on the caller's own thread. The
 * two callJsFunc entries go the other way, posting a window.<function>("data") script to the
 * engine's GL thread. AppActivity.instance must already be set, meaning the activity has been
 * created, before any script-facing entry runs.
 */
package org.cocos2dx.javascript;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;

/**
 * Calls between the game's scripts and PlatformSDK. The scripts reach Java only through static
 * methods with plain arguments (jsb.reflection.callStaticMethod), so each entry here passes
 * AppActivity.instance on to PlatformSDK on the UI thread.
 */
public class JsJavaBridge {

    public static void callJsFuncOnInitPlatform(String data) {
        callJsFunc("onInitPlatform", data);
    }

    public static void callJsFuncEnterGame(String data) {
        callJsFunc("enterGame", data);
    }

    /** data has its quotes escaped already, so it can stand inside one double-quoted argument. */
    private static void callJsFunc(final String function, final String data) {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // For function enterGame and data {\"k\":\"v\"}, with its quotes already
                // backslashed, the script is window.enterGame("{\"k\":\"v\"}"); a bare quote in
                // data would close the string literal early.
                Cocos2dxJavascriptJavaBridge.evalString("window." + function + "(\"" + data + "\")");
            }
        });
    }

    /** The scripts call this once they are loaded; a login is started only after it. */
    public static void initedGameEngine() {
        // Set on the calling thread before the UI-thread work is queued, so a login posted
        // afterwards already sees the scripts as loaded.
        PlatformSDK.isluaend = true;
        AppActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PlatformSDK.initedGameEngine(AppActivity.instance);
            }
        });
    }

    public static void login() {
        AppActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PlatformSDK.loginSDK(AppActivity.instance);
            }
        });
    }

    public static void relogin() {
        AppActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PlatformSDK.reloginSDK(AppActivity.instance);
            }
        });
    }

    public static void pay(final String orderData) {
        AppActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A JSONException from the order is only printed, so a malformed order reaches no
                // payment and gets no reply from here.
                try {
                    PlatformSDK.payForVcoin(AppActivity.instance, orderData);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * All values stay strings exactly as the scripts sent them; PlatformSDKTest expects isCreate
     * "2" to be reported as a created role and "1" as an update.
     */
    public static void submitExtendData(final String isCreate, final String roleId, final String roleName, final String roleLevel, final String zoneId, final String zoneName, final String extra1, final String extra2, final String vipLevel, final String accountId) {
        AppActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PlatformSDK.submitExtendData(AppActivity.instance, isCreate, roleId, roleName, roleLevel, zoneId, zoneName, extra1, extra2, vipLevel, accountId);
            }
        });
    }

    public static void showAlert(final String content, final int duration) {
        AppActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PlatformSDK.showAlert(AppActivity.instance, content, duration);
            }
        });
    }

    public static void showExit(final boolean isManual) {
        AppActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PlatformSDK.showExit(AppActivity.instance, isManual);
            }
        });
    }

    /**
     * Not moved to the UI thread like the other entries: PlatformSDK.copyString runs on whatever
     * thread the scripts call from.
     */
    public static void copyString(final String text) {
        PlatformSDK.copyString(text, AppActivity.instance);
    }
}

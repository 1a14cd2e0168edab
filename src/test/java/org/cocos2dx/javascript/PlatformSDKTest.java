/*
 * Exercises PlatformSDK through JsJavaBridge and the QuickSDK notifiers under Robolectric, reading
 * results only from logs: evaluated scripts appear under the Cocos2dxJavascriptJavaBridge tag and
 * SDK calls under QuickSDK. Bridge work is posted to the main looper, so each test calls idle
 * before it reads the logs. The helpers turn those logs into lists: scripts in order, enterGame
 * payloads parsed back into JSON, and the account ids that logins created. PlatformSDK's state is
 * static and carries over between tests, so startGame brings every test to the same loaded,
 * focused state and clears the log.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.widget.Toast;

import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.entity.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The jobs, from the scripts' entries in JsJavaBridge and the SDK's results to what reaches the
 * scripts (the engine stand-in logs each script) and the SDK (its stand-in logs what it receives).
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformSDKTest {
    /**
     * The order shape pay expects, with numbers as strings; the payment test expects amount "6" to
     * become 6.0 and count "2" to become 2 in the OrderInfo.
     */
    private static final String ORDER = "{\"code\":\"0\",\"message\":\"ok\",\"data\":{\"amount\":\"6\","
            + "\"goodsName\":\"Gems\",\"goodsID\":\"g1\",\"goodsdesc\":\"60 gems\",\"cpOrderID\":\"order-1\","
            + "\"count\":\"2\",\"extrasParams\":\"x\"}}";

    private ActivityController<AppActivity> controller;
    private AppActivity activity;

    /** PlatformSDK's state is static: each test starts from a running, focused game with its scripts loaded. */
    @Before
    public void startGame() {
        // Focus is given here because a parked payload is only delivered while the window has
        // focus, as the parked-payload test shows.
        controller = Robolectric.buildActivity(AppActivity.class).setup().windowFocusChanged(true);
        activity = controller.get();
        // Marks the scripts as loaded so logins are not held back; the onInitPlatform script this
        // produces is cleared from the log with everything else.
        JsJavaBridge.initedGameEngine();
        idle();
        ShadowLog.clear();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> logged(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static String last(List<String> messages) {
        return messages.get(messages.size() - 1);
    }

    private static List<String> scripts() {
        return logged("Cocos2dxJavascriptJavaBridge");
    }

    /** The JSON of each window.enterGame("{\"k\":\"v\"}") evaluated so far. */
    private static List<JSONObject> enteredGames() throws JSONException {
        List<JSONObject> payloads = new ArrayList<>();
        for (String script : scripts()) {
            if (script.startsWith("window.enterGame(\"")) {
                payloads.add(argument(script));
            }
        }
        return payloads;
    }

    private static JSONObject argument(String script) throws JSONException {
        // Takes the text between the first opening parenthesis and quote and the last closing
        // quote and parenthesis, then turns each backslash-quote into a quote:
        // window.enterGame("{\"a\":\"1\"}") yields {"a":"1"}.
        String quoted = script.substring(script.indexOf("(\"") + 2, script.lastIndexOf("\")"));
        return new JSONObject(quoted.replace("\\\"", "\""));
    }

    private static List<String> sdkLogins() {
        List<String> accounts = new ArrayList<>();
        for (String message : logged("QuickSDK")) {
            // User.login logs the word login and the new guest uid, one entry per login.
            if (message.startsWith("login ")) {
                accounts.add(message.substring("login ".length()));
            }
        }
        return accounts;
    }

    @Test
    public void startSetsInstanceAndInitialisesTheSdkBeforeItsOnCreate() {
        AppActivity started = Robolectric.buildActivity(AppActivity.class).create().get();
        assertSame(started, AppActivity.instance);
        // Sdk.init logs init with the product code, so this order shows that Sdk.init ran before
        // Sdk.onCreate inside AppActivity.onCreate.
        assertEquals(List.of("init YOUR_PRODUCT_CODE", "onCreate"), logged("QuickSDK"));
        assertTrue(logged("COCOS_KAPAI").contains("initsuccesss====="));
    }

    @Test
    public void initedGameEngineSendsThePlatformFields() throws JSONException {
        JsJavaBridge.initedGameEngine();
        idle();
        String script = last(scripts());
        assertTrue(script.startsWith("window.onInitPlatform(\""));
        JSONObject fields = argument(script);
        assertEquals("quick", fields.getString("dist"));
        assertEquals("sdk2", fields.getString("sku"));
        assertEquals("1", fields.getString("channelId"));
        assertEquals("1.0.0", fields.getString("GLOBAL_VERSION"));
        assertEquals("quicksdk", fields.getString("login_type"));
    }

    @Test
    public void loginEntersTheGameWithTheSignedInAccount() throws JSONException {
        JsJavaBridge.login();
        idle();
        JSONObject payload = enteredGames().get(0);
        // Each login signs in a new random guest, so the account is matched against what was
        // logged rather than a fixed value.
        assertEquals(sdkLogins().get(0), payload.getString("accountId"));
        assertFalse(payload.getString("token").isEmpty());
        assertEquals(1, payload.getInt("versionCode"));
        assertEquals(Build.MODEL, payload.getString("deviceType"));
        // With nothing saved under serverVersion the payload carries "0"; the last test saves a
        // value to see it pass through.
        assertEquals("0", payload.getString("serverVersion"));
        assertEquals("sdk2", payload.getString("sku"));
        assertEquals("quicksdk", payload.getString("login_type"));
    }

    @Test
    public void aLoginWhilePausedIsDeliveredOnResume() throws JSONException {
        controller.pause();
        JsJavaBridge.login();
        idle();
        // While the activity is paused, the login result is held rather than evaluated; resume
        // releases it.
        assertTrue(enteredGames().isEmpty());
        controller.resume();
        idle();
        assertEquals(sdkLogins().get(0), enteredGames().get(0).getString("accountId"));
    }

    @Test
    public void switchAccountClosesTheSocketThenEntersWithTheNewAccount() throws JSONException {
        // Nothing on screen starts an account switch here, so the test reports it straight to the
        // notifier PlatformSDK registered.
        QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(new UserInfo("player-2", "token-2"));
        idle();
        // Indexes 0 and 1 check the order: the socket is closed before the game is entered with
        // the new account.
        assertEquals("window.closeSocket()", scripts().get(0));
        JSONObject payload = argument(scripts().get(1));
        assertEquals("player-2", payload.getString("accountId"));
        assertEquals("token-2", payload.getString("token"));
    }

    @Test
    public void reloginLogsOutAndClosesTheSocket() {
        JsJavaBridge.relogin();
        idle();
        assertEquals(List.of("logout"), logged("QuickSDK"));
        // once by reloginSDK, once by the SDK's logout result
        assertEquals(List.of("window.closeSocket()", "window.closeSocket()"), scripts());
    }

    @Test
    public void submitExtendDataReportsACreatedRole() {
        JsJavaBridge.submitExtendData("2", "r1", "Hero", "10", "z1", "Zone 1", "", "", "3", "acc1");
        idle();
        String report = last(logged("QuickSDK"));
        // GameRoleInfo.toString lists fields in the order they were set, so this substring also
        // checks the order in which PlatformSDK calls the setters.
        assertTrue(report, report.contains("serverID=z1, serverName=Zone 1, gameRoleName=Hero, gameRoleID=r1"));
        assertTrue(report, report.contains("vipLevel=3, gameUserLevel=10"));
        assertTrue(report, report.endsWith("isCreate=true"));
    }

    @Test
    public void submitExtendDataReportsAnyOtherValueAsAnUpdate() {
        JsJavaBridge.submitExtendData("1", "r1", "Hero", "11", "z1", "Zone 1", "", "", "3", "acc1");
        idle();
        assertTrue(last(logged("QuickSDK")).endsWith("isCreate=false"));
    }

    @Test
    public void payAsksTheSdkToPayTheOrderWithTheStoredRole() {
        // Both tasks are queued on the main looper and run in call order before idle returns, so
        // pay sees role r7 from this submitExtendData.
        JsJavaBridge.submitExtendData("1", "r7", "Hero", "10", "z1", "Zone 1", "", "", "3", "acc1");
        JsJavaBridge.pay(ORDER);
        idle();
        String pay = last(logged("QuickSDK"));
        // OrderInfo.toString also lists fields in the order they were set, so this prefix checks
        // that order and the string-to-number conversions.
        assertTrue(pay, pay.startsWith("pay OrderInfo{cpOrderID=order-1, goodsName=Gems, count=2, amount=6.0, goodsID=g1"));
        assertTrue(pay, pay.contains("gameRoleID=r7"));
    }

    @Test
    public void anOrderMissingAKeyIsCaughtAndNotPaid() {
        // Renaming goodsID removes a key the order needs; the JSONException is caught in
        // JsJavaBridge.pay, so nothing reaches Payment.
        JsJavaBridge.pay(ORDER.replace("\"goodsID\"", "\"id\""));
        idle();
        assertTrue(logged("QuickSDK").isEmpty());
    }

    @Test
    public void showAlertShowsAToast() {
        JsJavaBridge.showAlert("Server full", Toast.LENGTH_LONG);
        idle();
        assertEquals("Server full", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void showExitAsksToConfirmAndStayingKeepsTheGame() {
        JsJavaBridge.showExit(true);
        idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("狠心退出", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // The positive button is the choice to stay: it only dismisses the dialog and the activity
        // keeps running.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void copyStringPutsTheTextOnTheClipboard() {
        JsJavaBridge.copyString("invite-123");
        idle();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("invite-123", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theLifecycleReachesTheSdk() {
        controller.pause().stop().restart().resume().newIntent(new Intent());
        // Called directly; the test shares the package, which gives it access to this protected
        // method.
        activity.onActivityResult(7, Activity.RESULT_OK, null);
        controller.pause().stop().destroy();
        List<String> calls = new ArrayList<>();
        for (String message : logged("QuickSDK")) {
            // Only the first word of each log line is kept, since onNewIntent and onActivityResult
            // append their arguments.
            calls.add(message.split(" ")[0]);
        }
        // containsAll ignores order and repeats; onPause and onStop are each logged twice here.
        assertTrue(calls.toString(), calls.containsAll(List.of("onPause", "onStop", "onRestart", "onStart",
                "onResume", "onNewIntent", "onActivityResult", "onDestroy")));
    }

    @Test
    public void loginWaitsForTheScriptsAndInitAndIsRetriedOnInitSuccess() throws Exception {
        // The static flags are set by hand: isluaend is public, and isInit is private and reached
        // by reflection.
        PlatformSDK.isluaend = false;
        JsJavaBridge.login();
        idle();
        // While the scripts are not loaded, the SDK is asked for no login.
        assertTrue(sdkLogins().isEmpty());

        Field isInit = PlatformSDK.class.getDeclaredField("isInit");
        isInit.setAccessible(true);
        isInit.setBoolean(null, false);
        JsJavaBridge.initedGameEngine();
        JsJavaBridge.login();
        idle();
        // isluaend is true again, but the SDK counts as not initialised, so there is still no
        // login.
        assertTrue(sdkLogins().isEmpty());

        // Sdk.init calls the init notifier's onSuccess before it returns, so the retried login
        // happens within this idle; a single login shows the two earlier requests were not both
        // replayed.
        Sdk.getInstance().init(activity, "code", "key");
        idle();
        assertEquals(1, sdkLogins().size());
        assertEquals(sdkLogins().get(0), enteredGames().get(0).getString("accountId"));
    }

    @Test
    public void aParkedPayloadWaitsForFocusIsDeliveredOnceAndOnlyTheLatestIsKept() throws JSONException {
        // Without focus, both login results are parked, and a pause and resume alone does not
        // release them.
        controller.windowFocusChanged(false);
        JsJavaBridge.login();
        JsJavaBridge.login();
        controller.pause().resume();
        idle();
        assertTrue(enteredGames().isEmpty());

        controller.windowFocusChanged(true);
        // Focus returns, then again after a resume; exactly one enterGame shows the parked payload
        // is dropped once it has been sent.
        controller.pause().resume().windowFocusChanged(true);
        idle();
        List<JSONObject> entered = enteredGames();
        assertEquals(1, entered.size());
        // Index 1 is the second guest, so the second payload replaced the first.
        assertEquals(sdkLogins().get(1), entered.get(0).getString("accountId"));
    }

    @Test
    public void theDeviceIdStaysAndSavedVersionsReachThePayload() throws JSONException {
        // commit writes synchronously, so the value is stored before the logins below run.
        activity.getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE).edit()
                .putString("serverVersion", "42").commit();
        JsJavaBridge.login();
        JsJavaBridge.login();
        idle();
        List<JSONObject> entered = enteredGames();
        // The device id stays the same across logins, while each login creates a new account.
        assertEquals(entered.get(0).getString("deviceId"), entered.get(1).getString("deviceId"));
        assertNotEquals(entered.get(0).getString("accountId"), entered.get(1).getString("accountId"));
        assertEquals("42", entered.get(1).getString("serverVersion"));
        // No anncVersion was saved, so the payload carries "0".
        assertEquals("0", entered.get(1).getString("anncVersion"));
    }
}

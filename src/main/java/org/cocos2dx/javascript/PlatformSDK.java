/*
 * Bridges the Cocos JavaScript game and the QuickSDK channel SDK through static methods that share
 * static state. initSDK registers callbacks for init, login, logout, account switch, pay and exit,
 * then starts the SDK; a login asked for too early is remembered and replayed when init succeeds.
 * A successful login or switch is turned into an escaped JSON payload and passed to JsJavaBridge,
 * but while the activity is paused or unfocused it is parked in loginZKP and sent later by
 * onResume or onWindowFocusChanged. submitExtendData builds the roleInfo that payForVcoin later
 * hands to the payment call, and the lifecycle methods forward to Sdk.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.kyzh.sdk2.R;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class PlatformSDK {
    private static Cocos2dxJavascriptJavaBridge CocosJavascriptJavaBridge;
    
    /**
     * Passed with productKey to Sdk.init at the end of initSDK.
     */
    private static String productCode = "YOUR_PRODUCT_CODE";
    private static String productKey = "YOUR_PRODUCT_KEY";
    public static boolean isloginScene = false;
    /**
     * Public flag that loginSDK requires to be true, together with isInit, before it calls the SDK
     * login.
     */
    public static boolean isluaend = false;
    private static String TAG = "COCOS_KAPAI";
    private static boolean mShowExit;
    private static boolean isInit;
    /**
     * Set when loginSDK is called before it may log in; the init success callback checks it and
     * retries the login.
     */
    private static boolean isInitBeforeLogin;
    /**
     * Last UID and token delivered by the login or account-switch callback.
     */
    private static String token,account_id;
    /**
     * While true, the next login success is ignored once and the flag is reset.
     */
    private static boolean isChangeAccount;
    /**
     * Window focus and pause state; onLogin sends the payload only when the activity is not paused
     * and has focus.
     */
    private static boolean ishasFocus, isPause;
    /**
     * Pending enter-game payload; an empty string means nothing is waiting.
     */
    private static String loginZKP = "";
    private static String loginZKP_temp = "";
    private static int channelId;

    /**
     * Copies of the values last passed to submitExtendData.
     */
    private static String mAccountId,mRoleId, mRoleName, mRoleLevel, mZoneId, mZoneName;
    /**
     * Built by submitExtendData and passed into every payment.
     */
    private static GameRoleInfo roleInfo;
    /**
     * Registers each notifier before calling init and onCreate on the Sdk; isInit only becomes
     * true in the init success callback.
     */
    public static void initSDK(final Activity sActivity){
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onSuccess() {
                Log.d(TAG,"initsuccesss=====");
                isInit = true;
                // Replays a login requested before init finished; loginSDK still checks isluaend,
                // so if that is false the request stays pending.
                if(isInitBeforeLogin){
                    loginSDK(sActivity);
                }
            }

            @Override
            public void onFailed(String s, String s1) {
                Log.d(TAG,"initfail=====");
            }
        });

        QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                if(isChangeAccount){
                    Log.d(TAG,"[setLoginNotifier] isChangeAccount true =====");
                    isChangeAccount = false;
                    return;
                }
                Log.d(TAG,"loginsuccess=====");
                account_id = userInfo.getUID();
                token = userInfo.getToken();
                Log.d(TAG,"login succ account====="+account_id);
                // Builds the payload and either enters the game now or parks it until the activity
                // is resumed and focused.
                onLogin(account_id,token);
            }

            @Override
            public void onCancel() {

                Log.d(TAG,"loginCancel=====");
            }

            @Override
            public void onFailed(String s, String s1) {
                Log.d(TAG,"loginFailed====="+s);
            }
        });

        QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onSuccess() {
                Log.d(TAG,"setLogoutNotifier==");
                // evalString runs JavaScript, so it is posted to the GL thread where the Cocos
                // script engine runs.
                Cocos2dxHelper.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("window.closeSocket()");
                    }
                });
            }

            @Override
            public void onFailed(String s, String s1) {

            }
        });

        QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {
            @Override
            public void onSuccess(final UserInfo userInfo) {
                // 切换账号登出操作
                account_id = userInfo.getUID();
                token = userInfo.getToken();
                Log.d(TAG,"setSwitchAccountNotifier account====="+account_id);

                // Closes the old connection and then logs in with the new credentials, in that
                // order, on the GL thread.
                Cocos2dxHelper.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("window.closeSocket()");
                        // Reads the static fields when the runnable runs, so a later switch that
                        // lands first supplies its newer UID and token.
                        onLogin(account_id,token);
                    }
                });
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onFailed(String s, String s1) {

            }
        });

        QuickSDK.getInstance().setPayNotifier(new PayNotifier() {
            @Override
            public void onSuccess(String s, String s1, String s2) {

            }

            @Override
            public void onFailed(String s, String s1, String s2) {

            }

            @Override
            public void onCancel(String s) {

            }
        });

        QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {

            @Override
            public void onSuccess() {

                // After the SDK exit flow succeeds, the activity is finished and the process is
                // ended.
                sActivity.finish();
                System.exit(0);
            }

            @Override
            public void onFailed(String s, String s1) {

            }
        });

        Log.d(TAG,"init===========");
        Sdk.getInstance().init(sActivity, productCode,productKey);
        Sdk.getInstance().onCreate(sActivity);
    }
    /**
     * Sends build settings from string resources to the JavaScript side once the engine is up.
     */
    public static void initedGameEngine(Activity activity){
       String gDist=activity.getString(R.string.dist);
        try {
            JSONObject bodyData = new JSONObject();
            bodyData.put("dist", gDist);

            bodyData.put("sku", activity.getString(R.string.sku));

            bodyData.put("channelId", activity.getString(R.string.channel_id));
            bodyData.put("GLOBAL_VERSION", activity.getString(R.string.global_version));
            bodyData.put("login_type", activity.getString(R.string.login_type));
            // Whitespace runs are removed even inside values, so "a b" becomes "ab"; each quote is
            // then preceded by a backslash, so {"dist":"x"} becomes {\"dist\":\"x\"}.
            String str = bodyData.toString().replaceAll("\n|\r|\\s+", "");
            String binUrlData = str.replace("\"", "\\\"");
            System.out.println("555555555进入"+binUrlData);
            JsJavaBridge.callJsFuncOnInitPlatform(binUrlData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Logs in only after init has succeeded and isluaend is true; otherwise it sets
     * isInitBeforeLogin so the init callback can try again.
     */
    public static void loginSDK(Activity activity){
        if(isInit && isluaend){
            isInitBeforeLogin = false;
            Log.d(TAG,"loginSDK =====1111");
            User.getInstance().login(activity);
        }else{
            Log.d(TAG,"loginSDK =====2222");
            isInitBeforeLogin = true;
        }
    }

    /**
     * Logs out through the SDK user API and closes the game socket on the GL thread.
     */
    public static void reloginSDK(Activity activity){
        User.getInstance().logout(activity);
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("window.closeSocket()");
            }
        });

    }
    /**
     * Expects {"code","message","data":{...}} with amount, goodsName, goodsID, goodsdesc,
     * cpOrderID, count and extrasParams inside data; any missing key throws JSONException to the
     * caller. code and message must be present even though only data is used.
     */
    public static void payForVcoin(Activity activity, String orderData) throws JSONException {
        Log.i("vadadad","vaadada1");
        JSONObject jsonObject = new JSONObject(orderData);
        String code = jsonObject.getString("code");
        String message = jsonObject.getString("message");
        JSONObject dataObject = jsonObject.getJSONObject("data");
        String price = dataObject.getString("amount");
        String goodsName = dataObject.getString("goodsName");
        String productId = dataObject.getString("goodsID");
        String orderDesc = dataObject.getString("goodsdesc");
        String orderID = dataObject.getString("cpOrderID");
        String count = dataObject.getString("count");
        String extras = dataObject.getString("extrasParams");

        OrderInfo order = new OrderInfo();
        order.setCpOrderID(orderID);//订单号唯一,不能为空
        order.setGoodsName(goodsName);//商品名称
        // count and amount are text in the JSON; text that does not parse throws
        // NumberFormatException, e.g. "6" becomes 6 and "6.00" becomes 6.0.
        order.setCount(Integer.parseInt(count));//购买数量
        order.setAmount(Double.parseDouble(price));//支付金额
        order.setGoodsID(productId);//商品ID
        order.setGoodsDesc(orderDesc);
        order.setExtrasParams(extras);
        Log.i("vadadad",order.toString()+"---"+roleInfo.toString());
        Payment.getInstance().pay(activity,order,roleInfo);
    }
    /**
     * Stores the role fields and rebuilds roleInfo from them; fields the game does not send are
     * filled with fixed values.
     */
    public static void submitExtendData(final Activity activity, final String isCreate,final String mRoleId,final String mRoleName,final String mRoleLevel,final String mZoneId,final String mZoneName,final String extra1,final String extra2,final String vipLevel,final String mAccountId) {
        PlatformSDK.mRoleId = mRoleId;
        PlatformSDK.mRoleName = mRoleName;
        PlatformSDK.mRoleLevel = mRoleLevel;
        PlatformSDK.mZoneId = mZoneId;
        PlatformSDK.mZoneName = mZoneName;
        PlatformSDK.mAccountId = mAccountId;
        roleInfo = new GameRoleInfo();
        roleInfo.setServerID(PlatformSDK.mZoneId);   //游戏当前区服ID,如果没有，则填入"1"
        roleInfo.setServerName(PlatformSDK.mZoneName);  //游戏当前区服名称,如果没有，则填入"转盘专用服"
        roleInfo.setGameRoleName(mRoleName);    //游戏当前角色名称
        roleInfo.setGameRoleID(mRoleId);   //游戏当前帐号角色ID
        roleInfo.setGameBalance("0");     //用户游戏币余额
        roleInfo.setVipLevel(vipLevel);    //vip等级
        roleInfo.setGameUserLevel(PlatformSDK.mRoleLevel);   //游戏角色等级
        roleInfo.setPartyName("无");        //工会,帮派
        roleInfo.setRoleCreateTime("0");   //创建角色的时间
        roleInfo.setPartyId("0");        //工会ID
        roleInfo.setGameRoleGender("无");    //性别
        roleInfo.setGameRolePower("0");     //角色战力
        roleInfo.setPartyRoleId("0");      //角色在工会的ID
        roleInfo.setPartyRoleName("无");    //角色在工会的名称
        roleInfo.setProfessionId("0");    //职业ID
        roleInfo.setProfession("战士");        //职业名称
        roleInfo.setFriendlist("无");    //好友关系列表

        // Only "2" reports a newly created role; any other value reports an update or selection. A
        // null isCreate throws NullPointerException here.
        if (isCreate.equals("2")) {
            //在创建完角色后，需要提交关于角色的参数信息，调用的方法是 User.getInstance().setGameRoleInfo(this, roleInfo, true); true为创建角色
                User.getInstance().setGameRoleInfo(activity, roleInfo, true);
        } else {
            //提交关于角色的参数信息，调用的方法是 User.getInstance().setGameRoleInfo(this, roleInfo, false); false为更新角色/选择角色
                User.getInstance().setGameRoleInfo(activity, roleInfo, false);

        }
    }

    /**
     * Delegates to YileUtil.showToast.
     */
    public static void showAlert(Activity activity, String content, int duration){
    	YileUtil.showToast(activity,content,duration);
    }

    /**
     * Uses the SDK's own exit dialog when it has one, and otherwise shows a local confirmation
     * dialog.
     */
    public static void showExit(final Activity sActivity,boolean isManual){
        if(QuickSDK.getInstance().isShowExitDialog()){
            Sdk.getInstance().exit(sActivity);
        }else{
            AlertDialog.Builder builder = new AlertDialog.Builder(sActivity);
            builder.setTitle("退出游戏");
            builder.setMessage("真的要狠心退出游戏吗？");
    
            // Has no action, so the dialog just closes and the game keeps running.
            builder.setPositiveButton("再玩一会", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });
    
            builder.setNegativeButton("狠心退出", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    mShowExit = false;
                    sActivity.finish();
                    System.exit(0);
                }
            });
    
            builder.setCancelable(true);
            builder.show();
        }
    }

    /**
     * Static synchronized, so it shares the class lock with onResume and onWindowFocusChanged and
     * they see a consistent loginZKP.
     */
    public static synchronized void onLogin(String accountId,String token){

       // Uses AppActivity.instance, not a passed activity, so that field must already be set when
       // a login callback arrives.
       Activity instance = AppActivity.instance;
        try {
            String gDist=instance.getString(R.string.dist);
            JSONObject bodyData = new JSONObject();
            bodyData.put("deviceOs", Build.VERSION.RELEASE);
            bodyData.put("deviceVender", Build.MANUFACTURER);
            bodyData.put("deviceId", YileUtil.getUUID(instance));
            bodyData.put("deviceType", Build.MODEL);
            // Versions saved earlier under these keys, or "0" when none are stored.
            bodyData.put("serverVersion",YileUtil.getStringForKey(instance,"serverVersion","0"));
            bodyData.put("anncVersion", YileUtil.getStringForKey(instance,"anncVersion","0"));
            bodyData.put("versionCode", YileUtil.getVersionCode(instance));
            bodyData.put("token", token);
            bodyData.put("accountId", accountId);
            bodyData.put("sku", instance.getString(R.string.sku));

            bodyData.put("dist", gDist);

            bodyData.put("channelId", instance.getString(R.string.channel_id));
            bodyData.put("GLOBAL_VERSION", instance.getString(R.string.global_version));
            bodyData.put("login_type", instance.getString(R.string.login_type));
            String str = bodyData.toString().replaceAll("\n|\r|\\s+", "");
            final String binUrlData = str.replace("\"", "\\\"");
            // Defer entering the game until the activity is resumed and focused
            if(isPause || !ishasFocus){
                // A second login before the activity resumes overwrites this value, so only the
                // newest payload is sent.
                loginZKP = binUrlData;
                Log.d(TAG,"on LoginZk=====111111111");
            }else{
                Log.d(TAG,"on LoginZk=====222222222");
                // Clears any older pending payload so that resume or focus does not send it again.
                loginZKP = "";
                loginZKP_temp = binUrlData;
                JsJavaBridge.callJsFuncEnterGame(loginZKP_temp);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onStart(Activity activity){
        Log.d(TAG,"onstart=====");
        Sdk.getInstance().onStart(activity);
    }
    public static void onRestart(Activity activity){
        Log.d(TAG,"onRestart=====");
        Sdk.getInstance().onRestart(activity);
    }
    /**
     * Clears isPause first; the pending payload is sent only if focus is held, otherwise
     * onWindowFocusChanged sends it.
     */
    public static synchronized void onResume(Activity activity){
        Log.d(TAG,"onResume=====");
        Sdk.getInstance().onResume(activity);
        isPause = false;
        if(null == loginZKP || "".equals(loginZKP)) {
            Log.d(TAG,"onResume=====loginZKP is null");
            return;
        }
        if(!ishasFocus){
            Log.d(TAG,"onResume=====ishasFocus is false");
            return;
        }
        loginZKP_temp = loginZKP;
        Log.d(TAG,"on LoginZk==onResume===");
        JsJavaBridge.callJsFuncEnterGame(loginZKP_temp);
        // Cleared after sending, so the payload goes out only once.
        loginZKP = "";
    }
    public static void onPause(Activity activity){
        Log.d(TAG,"onPause=====");
        // Set before forwarding, so a login callback from here on parks its payload.
        isPause = true;
        Sdk.getInstance().onPause(activity);
    }

    /**
     * Stores the focus state and sends a parked payload only when the window has focus and the
     * activity is not paused.
     */
    public static synchronized void onWindowFocusChanged(boolean hasFocus){
        Log.d(TAG,"sdk onWindowFocusChanged====="+hasFocus);
        ishasFocus = hasFocus;
        if(!hasFocus || isPause) {
            return ;
        }
        if(null == loginZKP || "".equals(loginZKP)) {
            Log.d(TAG,"onWindowFocusChanged=====loginZKP is null");
            return;
        }
        loginZKP_temp = loginZKP;
        Log.d(TAG,"on LoginZk==onWindowFocusChanged===");
        JsJavaBridge.callJsFuncEnterGame(loginZKP_temp);
        loginZKP = "";
    }
    
    public static void onDestroy(Activity activity){
        Log.d(TAG,"onDestroy=====");
        Sdk.getInstance().onDestroy(activity);
    }
    public static void onStop(Activity activity){
        Log.d(TAG,"onStop====="+activity);
        Sdk.getInstance().onStop(activity);
    }
    public static void onNewIntent(Intent intent){
        Log.d(TAG,"onNewIntent=====");
        Sdk.getInstance().onNewIntent(intent);
    }
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data){
        Log.d(TAG,"onActivityResult=====");
        Sdk.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    /**
     * Posts to the UI thread because the clipboard write and the Toast are done from there.
     */
    public static void copyString(final String copystring,final Activity sActivity) {
        sActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ClipboardManager cmb = (ClipboardManager) sActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Label", copystring);
                cmb.setPrimaryClip(clip);
                Toast.makeText(sActivity, "复制成功", Toast.LENGTH_LONG).show();
            }
        });
    }
}

/*
 * Connects the game bridge's IAYLXSdkProxy interface to a channel SDK reached through
 * MCApiFactory.getMCApi(). It covers init, login, payment, role upload, privacy consent, logout
 * and exit. Bridge calls go straight to the channel SDK. The channel's asynchronous results come
 * back through callback fields, which turn its result codes and strings into calls on the
 * listeners that AYLXSDKReflection.getInstance() holds. When a listener is not registered, the
 * callback drops the result without any report. init stores the Activity and registers the logout
 * and real-name handlers, and a successful login stores the extra login parameter that later pay
 * calls attach to orders.
 */
package com.evlaro.channel.longzhanwl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;

import com.weldatra.open.AuthenticationResult;
import com.weldatra.open.GPExitResult;
import com.weldatra.open.GPUserResult;
import com.weldatra.open.IGPExitObsv;
import com.weldatra.open.IGPSDKInitObsv;
import com.weldatra.open.IGPUserObsv;
import com.weldatra.open.IPrivacyAuthorizationCallback;
import com.weldatra.open.LogoutCallback;
import com.weldatra.open.MCApiFactory;
import com.weldatra.open.OrderInfo;
import com.weldatra.open.PayCallback;
import com.weldatra.open.RealNameAuthenticationCallback;
import com.weldatra.open.RoleInfo;
import com.weldatra.open.UploadRoleCallBack;
import com.yzjz.jh.bridge.channel.aylxreflection.AYLXSDKReflection;
import com.yzjz.jh.bridge.channel.aylxreflection.IAYLXSdkProxy;
import com.yzjz.jh.bridge.entity.BridgeAccountEntity;
import com.yzjz.jh.bridge.entity.BridgePaymentEntity;
import com.yzjz.jh.bridge.entity.BridgeRealNameInfo;
import com.yzjz.jh.bridge.entity.BridgeRoleInfoEntity;
import com.yzjz.jh.bridge.uitl.BridgeLog;

public class LongZhanWlSDK implements IAYLXSdkProxy {

    private static final String TAG = "dyna_LongZhanWlSdk";
    /**
     * Set only in init. The logout callback passes it to stopFloating, so it stays null until init
     * has run.
     */
    public Activity mActivity;

    @Override
    public void attachBaseContext(Application application, Context base) {
        BridgeLog.i(TAG, "attachBaseContext");
    }

    @Override
    public void exit(Activity activity) {
        BridgeLog.i(TAG, "exit");
        // The outcome of the exit dialog arrives later in mExitObsv; this method reports nothing
        // itself.
        MCApiFactory.getMCApi().exitDialog(activity, mExitObsv);
    }

    @Override
    public void handleIntent(Activity activity, Intent intent) {
        BridgeLog.i(TAG, "handleIntent");
    }

    @Override
    public void init(final Activity activity) {
        BridgeLog.i(TAG, "init");
        this.mActivity = activity;
        // The logout and real-name handlers are the final fields declared below. The channel only
        // knows about them once init has registered them, before its own init call.
        MCApiFactory.getMCApi().initLogoutCallback(logoutCallback);
        MCApiFactory.getMCApi().initRealNameAuthenticationCallback(authenticationCallback);

        // The int passed to onInitFinish is ignored. The bridge's init listener gets onInitSucess
        // for every value, and nothing is reported when no listener is registered.
        MCApiFactory.getMCApi().init(activity, true, new IGPSDKInitObsv() {
            @Override
            public void onInitFinish(int result) {
                BridgeLog.w(TAG, "onInitFinish");
                if (AYLXSDKReflection.getInstance().getSdkChannelInitListener() != null) {
                    AYLXSDKReflection.getInstance().getSdkChannelInitListener()
                            .onInitSucess("初始化成功");
                }
            }
        });
    }

    @Override
    public void initApplication(Application application) {
        BridgeLog.i(TAG, "mCHApplication");
        // Application-level setup for the channel, separate from the Activity-level init that
        // needs a live Activity.
        MCApiFactory.getMCApi().initApplication(application);
    }

    /**
     * The channel reports logout as a string. "1" means success and also stops the floating widget
     * on the Activity stored by init. Any other non-empty string is reported as a failure with
     * code -1. A null or empty string leads to no listener call at all.
     */
    private final LogoutCallback logoutCallback = new LogoutCallback() {
        @Override
        public void logoutResult(String result) {
            if (!TextUtils.isEmpty(result)) {
                if ("1".equals(result)) {
                    Log.i(TAG, "sdk注销回调：注销成功");
                    //关闭悬浮球
                    MCApiFactory.getMCApi().stopFloating(mActivity);
                    if (AYLXSDKReflection.getInstance().getSdkChannelLogoutListener() != null) {
                        AYLXSDKReflection.getInstance().getSdkChannelLogoutListener()
                                .onLogoutSucess();
                    }

                } else {
                    Log.e(TAG, "sdk注销回调：注销失败");
                    if (AYLXSDKReflection.getInstance().getSdkChannelLogoutListener() != null) {
                        AYLXSDKReflection.getInstance().getSdkChannelLogoutListener()
                                .onLogoutFail(-1, "注销失败");
                    }
                }
            }
        }
    };

    /**
     * Every result reaches the listener through onAuthenticationSucess, carrying the raw age
     * status and birthday in a BridgeRealNameInfo. A status of 2 only adds a log line saying the
     * player is an adult; it does not change what is reported.
     */
    private final RealNameAuthenticationCallback authenticationCallback = new RealNameAuthenticationCallback() {
        @Override
        public void authenticationResult(AuthenticationResult authenticationResult) {
            int ageStatus = AuthenticationResult.AgeStatus;
            String userBirthday = AuthenticationResult.UserBirthday;
            if (ageStatus == 2) {
                Log.i(TAG, "sdk实名认证回调：成功在sdk内进行了实名认证，且已满18周岁，现在游戏可以对该玩家解除相关防沉迷限制,该玩家生日为：" + userBirthday);
            }
            BridgeRealNameInfo bridgeRealNameInfo = new BridgeRealNameInfo();
            bridgeRealNameInfo.stauts = ageStatus;
            bridgeRealNameInfo.birthday = userBirthday;
            if (AYLXSDKReflection.getInstance().getSdkChannelAuthenticationListener() != null) {
                AYLXSDKReflection.getInstance().getSdkChannelAuthenticationListener()
                        .onAuthenticationSucess(bridgeRealNameInfo);
            }
        }
    };

    @Override
    public void login(Activity activity) {
        BridgeLog.i(TAG, "call  channel login");
        // The login outcome is delivered asynchronously to loginCallback, not returned here.
        MCApiFactory.getMCApi().startlogin(activity, loginCallback);
    }

    /**
     * Holds the extra parameter from the most recent successful login. It starts as "", so pay
     * leaves the order's extra parameter unset until some login has succeeded.
     */
    public String qijian_login_param = "";
    public final IGPUserObsv loginCallback = new IGPUserObsv() {
        @Override
        public void onFinish(GPUserResult gpUserResult) {
            // errCode错误码 1:成功 其他:失败
            int errCode = gpUserResult.getmErrCode();
            // 1 is the only success code. Any other code is passed to onLoginFail unchanged, so
            // the listener sees the channel's own error number.
            if (errCode == 1) {
                int ageStatus = gpUserResult.getAgeStatus();
                String userBirthday = gpUserResult.getBirthday();
                String uid = gpUserResult.getAccountNo();
                String token = gpUserResult.getToken();
                // Stored before the listener check, so pay can still attach it even when no login
                // listener is registered.
                qijian_login_param = gpUserResult.getExtra_param();
                // Any non-zero age status counts as authenticated: for example 2 gives true and 0
                // gives false.
                boolean authentication = ageStatus != 0;
                if (AYLXSDKReflection.getInstance().getSdkChannelLoginListener() != null) {
                    BridgeAccountEntity entity = new BridgeAccountEntity();
                    entity.setToken(token);
                    entity.setUid(uid);
                    entity.setBirthday(userBirthday);
                    entity.setLoginExtend(qijian_login_param);
                    entity.setAuthentication(authentication);
                    AYLXSDKReflection.getInstance().getSdkChannelLoginListener().onLoginSucess(entity);
                }
            } else {
                Log.e(TAG, "sdk登录回调：登录失败");
                if (AYLXSDKReflection.getInstance().getSdkChannelLoginListener() != null) {
                    AYLXSDKReflection.getInstance().getSdkChannelLoginListener()
                            .onLoginFail(errCode, "登录失败");
                }
            }
        }
    };

    @Override
    public void logout(Activity activity) {
        BridgeLog.i(TAG, "logout");
        // The result of this call is reported through the logoutCallback that init registered, not
        // here.
        MCApiFactory.getMCApi().loginout(activity);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        BridgeLog.i(TAG, "onActivityResult");
        // Only the request code, result code and intent are forwarded; the Activity argument is
        // not passed on.
        MCApiFactory.getMCApi().onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onBackPressed(Activity activity) {
        BridgeLog.i(TAG, "onBackPressed");
    }

    @Override
    public String getGameShareUrl(Activity activity) {
        // Returns whatever the channel gives, with no check for null or empty.
        return MCApiFactory.getMCApi().getGameShareUrl(activity);
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        BridgeLog.i(TAG, "onConfigurationChanged-activity");
    }

    @Override
    public void onApplcationConfigurationChanged(Application application, Configuration newConfig) {
        BridgeLog.i(TAG, "mChOnConfigurationChanged-mApplcation");

    }

    @Override
    public void onDestroy(Activity activity) {
        BridgeLog.i(TAG, "onDestroy");
        MCApiFactory.getMCApi().onDestroy();
    }

    @Override
    public void onPause(Activity activity) {
        BridgeLog.i(TAG, "onPause");
        // Only pause, resume, stop and destroy reach the channel. Start, restart, back press,
        // configuration changes, permission results, intents and terminate only write a log line.
        MCApiFactory.getMCApi().onPause(activity);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        BridgeLog.i(TAG, "onRequestPermissionsResult");
    }

    @Override
    public void onRestart(Activity activity) {
        BridgeLog.i(TAG, "onRestart");
    }

    @Override
    public void onResume(Activity activity) {
        BridgeLog.i(TAG, "onResume");
        MCApiFactory.getMCApi().onResume(activity);
    }

    @Override
    public void onStart(Activity activity) {
        BridgeLog.i(TAG, "onStart");
    }

    @Override
    public void onStop(Activity activity) {
        BridgeLog.i(TAG, "onStop");
        MCApiFactory.getMCApi().onStop(activity);
    }

    @Override
    public void onTerminate(Application application) {
        BridgeLog.i(TAG, "mChOnTerminate");

    }

    @Override
    public void privacyAuthorization(Activity activity) {
        MCApiFactory.getMCApi().startPrivacyAuthorization(activity, new IPrivacyAuthorizationCallback() {
            @Override
            public void privacyAuthorizationResult(int result) {
                // 1 is the only value treated as consent. Every other value, including error
                // codes, calls onRefuseAllowPrivacyAgreement.
                if (result == 1) {// 1：代表同意
                    if (AYLXSDKReflection.getInstance().getSdkChannelAllowPrivacyAgreementListener() != null) {
                        AYLXSDKReflection.getInstance().getSdkChannelAllowPrivacyAgreementListener().onAgreeAllowPrivacyAgreement();
                    }
                } else {//其他：代表不同意
                    if (AYLXSDKReflection.getInstance().getSdkChannelAllowPrivacyAgreementListener() != null) {
                        AYLXSDKReflection.getInstance().getSdkChannelAllowPrivacyAgreementListener().onRefuseAllowPrivacyAgreement();
                    }
                }
            }
        });
    }

    /**
     * The success string is "0" here, unlike logout and role upload, which use "1". Any other
     * non-empty string fails with code -1. A null or empty result is ignored after no logging, and
     * the raw string is logged before the check.
     */
    public final PayCallback payCallback = new PayCallback() {
        @Override
        public void callback(String result) {
            if (!TextUtils.isEmpty(result)) {
                Log.w(TAG, result);
                if ("0".equals(result)) {//支付成功
                    Log.i(TAG, "sdk支付回调：支付成功");
                    if (AYLXSDKReflection.getInstance().getSdkChannelPayListener() != null) {
                        AYLXSDKReflection.getInstance().getSdkChannelPayListener().onPaymentSucess();
                    }
                } else {
                    if (AYLXSDKReflection.getInstance().getSdkChannelPayListener() != null) {
                        AYLXSDKReflection.getInstance().getSdkChannelPayListener()
                                .onPaymentFail(-1, "支付失败");
                    }
                }
            }
        }
    };

    @Override
    public void pay(Activity activity, BridgePaymentEntity entity) {
        // Every field of the bridge entity is copied onto a fresh OrderInfo; the channel never
        // sees the bridge entity itself.
        BridgeLog.e(TAG, entity.toString());
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setProductName(entity.getProductName());
        orderInfo.setProductDesc(entity.getProductDesc());
        orderInfo.setAmount(entity.getAmount());
        orderInfo.setServerName(entity.getGameServerName());
        orderInfo.setGameServerId(entity.getGameServerId());
        orderInfo.setRoleName(entity.getRoleName());
        orderInfo.setRoleId(entity.getRoleId());
        orderInfo.setRoleLevel(entity.getRoleLevel());

        // When both the order id and the extra are non-empty they are joined: order id "A1" with
        // extra "x" gives "A1_xgsdk_x". If either is empty, only the order id is sent, which may
        // itself be empty or null.
        orderInfo.setExtendInfo(!TextUtils.isEmpty(entity.getOrderId()) && !TextUtils.isEmpty(entity.getExtra()) ? entity.getOrderId() + "_xgsdk_" + entity.getExtra() : entity.getOrderId());
        // The login extra from the most recent successful login is attached only when it is
        // non-empty. A failed login leaves the previous value in place, and nothing resets it on
        // logout.
        if (!TextUtils.isEmpty(qijian_login_param)) {
            orderInfo.setExtra_param(qijian_login_param);
        }
        // The pay outcome arrives later in payCallback, shared by all pay calls.
        MCApiFactory.getMCApi().pay(activity, orderInfo, payCallback);
    }

    @Override
    public void queryRealname(Activity activity) {
        // Only logs. Real-name data reaches the game solely through the callback registered in
        // init and the age status in the login result.
        BridgeLog.i(TAG, "queryRealname");
    }


    /**
     * Only "1" is success. Unlike the logout and pay callbacks, a null or empty result is not
     * skipped here: it is reported as a failure with code -1.
     */
    public final UploadRoleCallBack uploadRoleCallBack = new UploadRoleCallBack() {
        @Override
        public void onUploadComplete(String result) {
            if ("1".equals(result)) {
                Log.i(TAG, "sdk上传角色回调：上传角色成功");
                if (AYLXSDKReflection.getInstance().getSdkChannelRoleListener() != null) {
                    AYLXSDKReflection.getInstance().getSdkChannelRoleListener()
                            .onUploadRoleSucess();
                }
            } else {
                if (AYLXSDKReflection.getInstance().getSdkChannelRoleListener() != null) {
                    AYLXSDKReflection.getInstance().getSdkChannelRoleListener()
                            .onUploadRoleFail(-1, "角色信息上传失败");
                }
            }
        }
    };

    @Override
    public void submitRoleInfo(Activity activity, BridgeRoleInfoEntity entity) {
        // Server, role and combat fields are copied one to one. The outcome goes to
        // uploadRoleCallBack after uploadRole is called with the finished object.
        RoleInfo roleInfo = new RoleInfo();
        roleInfo.setServerId(entity.getServerId());
        roleInfo.setServerName(entity.getServerName());
        roleInfo.setRoleName(entity.getRoleName());
        roleInfo.setRoleId(entity.getRoleId());
        roleInfo.setRoleLevel(entity.getRoleLevel());
        Log.i(TAG, "submitRoleInfo" + entity.toString());
        roleInfo.setRoleCombat(entity.getRoleCombat());
        MCApiFactory.getMCApi().uploadRole(roleInfo, uploadRoleCallBack);
    }

    /**
     * -2 is the only code treated as the player confirming exit. Every other code goes to
     * onExitGameFail unchanged, so the listener can tell which channel result occurred.
     */
    public final IGPExitObsv mExitObsv = new IGPExitObsv() {
        @Override
        public void onExitFinish(GPExitResult exitResult) {
            // exitResult.mResultCode:
            // -2:在游戏点击了退出后的后续处理
            if (exitResult.mResultCode == -2) {
                // 点击了退出程序确认弹窗中确定按钮的后续处理
                Log.i(TAG, "退出回调:点击了退出程序确认弹窗中确定按钮");
                if (AYLXSDKReflection.getInstance().getSdkChannelExitListener() != null) {
                    AYLXSDKReflection.getInstance().getSdkChannelExitListener()
                            .onExitGameSucess();
                }
            } else {
                Log.e(TAG, "退出回调:调用退出弹窗失败");
                if (AYLXSDKReflection.getInstance().getSdkChannelExitListener() != null) {
                    AYLXSDKReflection.getInstance().getSdkChannelExitListener()
                            .onExitGameFail(exitResult.mResultCode, "调用退出弹窗失败");
                }
            }
        }
    };
}

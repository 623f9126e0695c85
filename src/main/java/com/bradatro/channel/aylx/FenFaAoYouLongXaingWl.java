/*
 * Adapts the XGApi singleton to the ISZHTWLSdkProxy interface. Lifecycle and platform calls from
 * the host are logged and passed straight through to XGApi. init registers one XGApi callback per
 * event type and turns each result into a call on the matching channel listener held by the
 * SZHTWLSDKReflection singleton. Those channel listeners are looked up at the moment each callback
 * fires, so they may be set before or after init, and a missing listener makes that callback do
 * nothing. In this class only init installs the login, pay, role, logout, real-name and exit
 * callbacks, while privacyAuthorization installs its own just before starting its request. Payment
 * and role data arrive as bridge entities and are copied field by field into XGApi's GamePropsInfo
 * and RolesInfo objects.
 */
package com.bradatro.channel.aylx;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;

import com.bririnix.baselibrary.XGApi;
import com.bririnix.baselibrary.entity.GamePropsInfo;
import com.bririnix.baselibrary.entity.RealNameInfo;
import com.bririnix.baselibrary.entity.RolesInfo;
import com.bririnix.baselibrary.entity.SdkInitResult;
import com.bririnix.baselibrary.entity.SdkLoginResult;
import com.bririnix.baselibrary.entity.SdkPayResult;
import com.bririnix.baselibrary.event.ISdkExitListener;
import com.bririnix.baselibrary.event.ISdkInitListener;
import com.bririnix.baselibrary.event.ISdkLoginListener;
import com.bririnix.baselibrary.event.ISdkLogoutListener;
import com.bririnix.baselibrary.event.ISdkPayListener;
import com.bririnix.baselibrary.event.ISdkPrivacyAgreementListener;
import com.bririnix.baselibrary.event.ISdkRealNameListener;
import com.bririnix.baselibrary.event.ISdkRoleListener;
import com.yzjz.jh.bridge.channel.shenzhonghuitongwlreflection.ISZHTWLSdkProxy;
import com.yzjz.jh.bridge.channel.shenzhonghuitongwlreflection.SZHTWLSDKReflection;
import com.yzjz.jh.bridge.entity.BridgeAccountEntity;
import com.yzjz.jh.bridge.entity.BridgePaymentEntity;
import com.yzjz.jh.bridge.entity.BridgeRealNameInfo;
import com.yzjz.jh.bridge.entity.BridgeRoleInfoEntity;
import com.yzjz.jh.bridge.uitl.BridgeLog;

public class FenFaAoYouLongXaingWl implements ISZHTWLSdkProxy {
    private static final String TAG = "dyna_FenFaHuanYuWl";
    /**
     * Set only by init and handed to XGApi.init there; every other method uses the Activity it is
     * given, so this holds the Activity from the most recent init call.
     */
    public Activity mActivity;

    @Override
    public void attachBaseContext(Application mApplication, Context base) {
        BridgeLog.i(TAG, "attachBaseContext");
        // The Application and base Context are forwarded unchanged; nothing is stored in this
        // class.
        XGApi.getInstance().attachBaseContext(mApplication,base);
    }

    @Override
    public void exit(Activity activity) {
        BridgeLog.i(TAG, "exit");
        XGApi.getInstance().exit(activity);
    }


    @Override
    public void handleIntent(Activity activity, Intent intent) {
        BridgeLog.i(TAG, "handleIntent");
        XGApi.getInstance().handleIntent(activity,intent);
    }

    @Override
    public void init(Activity activity) {
        BridgeLog.i(TAG, "init");

        // Kept in the field so that the XGApi.init call at the end of this method reads the same
        // Activity.
        this.mActivity = activity;
        // All seven XGApi listeners are registered before XGApi.init runs at the end of this
        // method, so an init result delivered during that call already finds its handler.
        XGApi.getInstance().setSdkInitListener(new ISdkInitListener() {
            @Override
            public void initResult(SdkInitResult result) {
        // A null result is dropped silently, so the host hears neither success nor failure for it.
        if (result == null) {
            return;
        }
        // 判断初始化是否成功
        if (result.getErrorCode() == 0) {
            //初始化成功,可以接sdk初始化成功回调了
            if(SZHTWLSDKReflection.getInstance().getSdkChannelInitListener()!=null){
                // Only error code 0 counts as success. The channel listener is fetched again for
                // the call rather than kept in a local, so it is read twice per event.
                SZHTWLSDKReflection.getInstance().getSdkChannelInitListener().onInitSucess("初始化成功");
            }
        } else { //初始化失败
            if(SZHTWLSDKReflection.getInstance().getSdkChannelInitListener()!=null){
                // Any non-zero code, negative or positive, is forwarded with XGApi's own code and
                // message unchanged.
                SZHTWLSDKReflection.getInstance().getSdkChannelInitListener().onInitFail(result.getErrorCode(),result.getErrorMesage());
            }
        }
            }
        });

        XGApi.getInstance().setSdkLoginListener(new ISdkLoginListener() {
            @Override
            public void loginResult(SdkLoginResult result) {
                // As with init, a null login result produces no call to the channel listener.
                if (result == null) {
                    return;
                }
                // 判断登录是否成功
                if (result.getErrorCode() == 0) {
                    // 用户ID
                    String userId = result.getUserId();
                     // userId and token are read before the listener check, but they are only used
                     // when a login listener exists.
                     String token = result.getToken();
                    Log.w(TAG, "该用户已经实名认证，生日为：" + result.getUserBirthday());
                    boolean isRealName = result.isUserCertification();
                    if(SZHTWLSDKReflection.getInstance().getSdkChannelLoginListener()!=null){
                        // The account entity is built only when a login listener is registered;
                        // with none, the successful login is not reported anywhere.
                        BridgeAccountEntity accountEntity = new BridgeAccountEntity();
                        accountEntity.setToken(token);
                        accountEntity.setUid(userId);
                        // The birthday string is copied as XGApi returns it, with no parsing or
                        // validation.
                        accountEntity.setBirthday(result.getUserBirthday());
                        // The authentication flag sent upward comes from isUserCertification.
                        accountEntity.setAuthentication(isRealName);
                        SZHTWLSDKReflection.getInstance().getSdkChannelLoginListener().onLoginSucess(accountEntity);
                    }
                    //登录成功，进入游戏
                } else { //登录失败
                    if(SZHTWLSDKReflection.getInstance().getSdkChannelLoginListener()!=null){
                        // A failed login forwards XGApi's code and message as received, with no
                        // mapping.
                        SZHTWLSDKReflection.getInstance().getSdkChannelLoginListener().onLoginFail(result.getErrorCode(),result.getErrorMesage());
                    }
                }
            }
        });
        XGApi.getInstance().setSdkPayListener(new ISdkPayListener() {
            @Override
            public void payResult(SdkPayResult result) {
                // This log line comes before the null check, so it is written even for a null
                // result.
                Log.w(TAG, "支付结果"  );
                if (result == null) {
                    return;
                }
                // 判断支付是否成功
                if (result.getErrorCode() == 0) {
                    if(SZHTWLSDKReflection.getInstance().getSdkChannelPayListener()!=null){
                        // Success carries no data, so the host gets no order details from this
                        // callback and must rely on its own record of the pending order.
                        SZHTWLSDKReflection.getInstance().getSdkChannelPayListener().onPaymentSucess();
                    }
                    // 支付成功
                } else {
                    if(SZHTWLSDKReflection.getInstance().getSdkChannelPayListener()!=null) {
                        SZHTWLSDKReflection.getInstance().getSdkChannelPayListener().onPaymentFail(result.getErrorCode(), result.getErrorMesage());
                    }
                }
            }
        });
        XGApi.getInstance().setSdkRoleListener(new ISdkRoleListener() {
            @Override
            public void submitResult(int resultCode) {

                // 0 is the only success code; every other value goes to the failure branch.
                if (resultCode == 0) {
                    //上传成功
                    if(SZHTWLSDKReflection.getInstance().getSdkChannelRoleListener()!=null){
                        SZHTWLSDKReflection.getInstance().getSdkChannelRoleListener().onUploadRoleSucess();
                    }

                } else {
                    //上传出错
                    if(SZHTWLSDKReflection.getInstance().getSdkChannelRoleListener()!=null){
                        // XGApi's result code is not passed on. Every non-zero code is reported as
                        // -1 with a fixed message, so for example codes 3 and 7 look identical to
                        // the listener.
                        SZHTWLSDKReflection.getInstance().getSdkChannelRoleListener().onUploadRoleFail(-1,"角色信息上传失败");
                    }
                }
            }
        });
        XGApi.getInstance().setSdkLogoutListener(new ISdkLogoutListener() {
            @Override
            public void logoutResult(int resultCode) {
                if (resultCode == 0) {
                    //注销成功
                    if(SZHTWLSDKReflection.getInstance().getSdkChannelLogoutListener()!=null){
                        SZHTWLSDKReflection.getInstance().getSdkChannelLogoutListener().onLogoutSucess();
                    }

                } else {
                    //注销失败
                    if(SZHTWLSDKReflection.getInstance().getSdkChannelLogoutListener()!=null){
                        // Unlike the role callback, a logout failure forwards XGApi's own non-zero
                        // code, paired with a fixed message.
                        SZHTWLSDKReflection.getInstance().getSdkChannelLogoutListener().onLogoutFail(resultCode,"注销登录失败");
                    }
                }
            }
        });

        XGApi.getInstance().setRealnameListener(new ISdkRealNameListener() {
            @Override
            public void submitResult(RealNameInfo Realname) {

                int status = Realname.stauts;         // 用户登录，如果有实名认证信息返回的信息
                String strBirthday = Realname.birthday;  // 用户登录，如果有实名认证信息返回的信息
                String strIdCard = Realname.idcard;
                String strRealName = Realname.realname;
                // Status 2 only adds this log line; it does not change what is forwarded below.
                if (status == 2) {
                    Log.i(TAG,"sdk实名认证回调：成功在sdk内进行了实名认证，且已满18周岁，现在游戏可以对该玩家解除相关防沉迷限制,该玩家生日为：" + strBirthday);
                }
                // The four fields are copied one to one into the bridge type, so the receiver sees
                // exactly the values XGApi reported.
                BridgeRealNameInfo realNameInfo = new BridgeRealNameInfo();
                realNameInfo.stauts = status;
                realNameInfo.idcard = strIdCard;
                realNameInfo.realname = strRealName;
                realNameInfo.birthday = strBirthday;
                // onAuthenticationSucess is called for every status, not only 2, and no failure
                // method is ever called here. The receiver must read stauts to tell the outcomes
                // apart.
                if(SZHTWLSDKReflection.getInstance().getSdkChannelAuthenticationListener()!=null){
                    SZHTWLSDKReflection.getInstance().getSdkChannelAuthenticationListener().onAuthenticationSucess(realNameInfo);
                }
            }
        });
        XGApi.getInstance().setSdkExitListener(new ISdkExitListener() {
            @Override
            public void exitResult(int resultCode) {
                if (resultCode == 0) {
                    //退出成功
                    if(SZHTWLSDKReflection.getInstance().getSdkChannelExitListener()!=null){
                        // Exit success is reported only for result code 0.
                        SZHTWLSDKReflection.getInstance().getSdkChannelExitListener().onExitGameSucess();
                    }
                } else {
                    //退出失败
                    if(SZHTWLSDKReflection.getInstance().getSdkChannelExitListener()!=null){
                        // Any non-zero exit code is forwarded unchanged with a fixed message.
                        SZHTWLSDKReflection.getInstance().getSdkChannelExitListener().onExitGameFail(resultCode,"退出游戏失败");
                    }
                }
            }
        });
        // Runs last, after every listener above is in place, and uses the stored Activity together
        // with a fixed false flag.
        XGApi.getInstance().init(mActivity,false);
    }

    @Override
    public void initApplication(Application mApplication) {
        BridgeLog.i(TAG, "mCHApplication");
       // Forwards the Application unchanged. Unlike init, no listeners are set up here.
       XGApi.getInstance().initApplication(mApplication);
    }

    @Override
    public void login(Activity activity) {
        BridgeLog.i(TAG, "call  channel login");
        // The login outcome arrives later through the login listener set in init, not as a return
        // value. Before init has run, nothing here installs that listener.
        XGApi.getInstance().login(activity);
    }

    @Override
    public void logout(Activity activity) {
        BridgeLog.i(TAG, "logout");
        // The outcome comes back through the logout listener registered in init.
        XGApi.getInstance().logout(activity);
    }


    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        BridgeLog.i(TAG, "onActivityResult");
        // Request code, result code and Intent are all forwarded untouched, so XGApi sees every
        // result, including those meant for the host.
        XGApi.getInstance().onActivityResult(activity,requestCode,resultCode,data);
    }

    @Override
    public void onBackPressed(Activity activity) {
        BridgeLog.i(TAG, "onBackPressed");
        XGApi.getInstance().onBackPressed(activity);
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        BridgeLog.i(TAG, "onConfigurationChanged-activity");
        XGApi.getInstance().onConfigurationChanged(activity, newConfig);
    }

    @Override
    public void onApplcationConfigurationChanged(Application mApplcation, Configuration newConfig) {
        BridgeLog.i(TAG, "mChOnConfigurationChanged-mApplcation");
        // The Application-level change goes to XGApi's onConfigurationChanged with the Application
        // in place of an Activity, so both overloads share one method name there.
        XGApi.getInstance().onConfigurationChanged(mApplcation, newConfig);
    }


    @Override
    public void onDestroy(Activity activity) {
        BridgeLog.i(TAG, "onDestroy");
        XGApi.getInstance().onDestroy(activity);
    }

    @Override
    public void onPause(Activity activity) {
        BridgeLog.i(TAG, "onPause");
        XGApi.getInstance().onPause(activity);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        BridgeLog.i(TAG, "onRequestPermissionsResult");
        // Permission arrays are passed through as received, including empty ones.
        XGApi.getInstance().onRequestPermissionsResult(activity,requestCode, permissions, grantResults);
    }

    @Override
    public void onRestart(Activity activity) {
        BridgeLog.i(TAG, "onRestart");
        XGApi.getInstance().onRestart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        BridgeLog.i(TAG, "onResume");
        XGApi.getInstance().onResume(activity);
    }

    @Override
    public void onStart(Activity activity) {
        BridgeLog.i(TAG, "onStart");
        XGApi.getInstance().onStart(activity);
    }

    @Override
    public void onStop(Activity activity) {
        BridgeLog.i(TAG, "onStop");
        XGApi.getInstance().onStop(activity);
    }


    @Override
    public void onTerminate(Application mApplication) {
        BridgeLog.i(TAG, "mChOnTerminate");
        XGApi.getInstance().onTerminate(mApplication);
    }

    @Override
    public void privacyAuthorization(Activity activity) {
        // The privacy listener is set again on every call, and it is set before the request starts
        // so that an immediate result still has a handler.
        XGApi.getInstance().setSdkPrivacyAgreementListener(new ISdkPrivacyAgreementListener() {
            @Override
            public void privacyAgreementResult(int resultCode) {
                if (resultCode == 0) {
                    //通过授权
                    if (SZHTWLSDKReflection.getInstance().getSdkChannelAllowPrivacyAgreementListener() != null) {
                        // Only result code 0 counts as agreement; any other code is treated as a
                        // refusal.
                        SZHTWLSDKReflection.getInstance().getSdkChannelAllowPrivacyAgreementListener().onAgreeAllowPrivacyAgreement();
                    }
                } else {
                    //未通过授权
                    if (SZHTWLSDKReflection.getInstance().getSdkChannelAllowPrivacyAgreementListener() != null) {
                        // A refusal carries no code or message, so the listener cannot tell
                        // different non-zero codes apart.
                        SZHTWLSDKReflection.getInstance().getSdkChannelAllowPrivacyAgreementListener().onRefuseAllowPrivacyAgreement();
                    }

                }
            }
        });
        XGApi.getInstance().privacyAuthorization(activity);
    }

    @Override
    public void pay(Activity activity, BridgePaymentEntity paymentInfo) {
        // The whole payment entity is logged through toString at error level before it is mapped.
        BridgeLog.e(TAG, paymentInfo.toString());

        // Each field is copied as it stands from the bridge entity; no amount, count or ID is
        // converted or checked here, so units and formats are whatever the caller supplied.
        GamePropsInfo prop = new GamePropsInfo();
        //   商品包ID
        prop.setPropsId(paymentInfo.getProductId());
        //  商品名称
        prop.setPropsName(paymentInfo.getProductName());
        //  商品描述
        prop.setPropsDesc(paymentInfo.getProductDesc());
        //  商品单价
        prop.setPropsPrice(paymentInfo.getAmount());
        //  商品数量
        prop.setPropsNumber(paymentInfo.getProductSum());
        // 角色id
        prop.setRoleId(paymentInfo.getRoleId());
        //  角色名
        prop.setRoleName(paymentInfo.getRoleName());
        //  等级
        prop.setRoleLevel(paymentInfo.getRoleLevel());
        //  服务器ID
        prop.setServerId(paymentInfo.getGameServerId());
        //  服务器名
        prop.setServerName(paymentInfo.getGameServerName());
        // 游戏服订单号
        prop.setGameOrderId(paymentInfo.getOrderId());
        //  透传参数,为空时使用游戏订单号
        String extParam = paymentInfo.getExtra();
        // TextUtils.isEmpty is true for null as well as for "", so a missing or empty extra makes
        // the order ID the pass-through value. For example, an extra of "" with order ID A1 sends
        // A1, and an extra of x sends x.
        if (extParam != null && !TextUtils.isEmpty(extParam)) {
            prop.setExtend(paymentInfo.getExtra());
        } else {
            prop.setExtend(paymentInfo.getOrderId());
        }
        // Count is filled from getCount, separately from the props number, which comes from
        // getProductSum.
        prop.setCount(paymentInfo.getCount());
        prop.setRoleVipLevel(paymentInfo.getRoleVipLevel());
        prop.setPartyName(paymentInfo.getPartyName());
        prop.setRoleBalance(paymentInfo.getRoleBalance());
        // The pay call returns nothing; the result comes back through the pay listener registered
        // in init.
        XGApi.getInstance().pay(activity, prop);
    }

    @Override
    public void queryRealname(Activity activity) {
        BridgeLog.i(TAG, "queryRealname");
        // The answer arrives through the real-name listener set in init, which reports every
        // status through onAuthenticationSucess.
        XGApi.getInstance().queryRealname(activity);
    }

    @Override
    public void submitRoleInfo(Activity activity, BridgeRoleInfoEntity roleInfo) {
        // The role entity is logged through toString before mapping.
        Log.i(TAG,"submitRoleInfo" + roleInfo.toString());

        // Fields are copied one to one from the bridge role entity; server ID and name fill the
        // zone slots.
        RolesInfo mRoles = new RolesInfo();
        // 角色id
        mRoles.setRoleId(roleInfo.getRoleId());
        // 角色名
        mRoles.setRoleName(roleInfo.getRoleName());
        //  等级
        mRoles.setLeval(roleInfo.getRoleLevel());
        //  余额
        mRoles.setBalance(roleInfo.getBalance());
        //  角色战力
        mRoles.setRoleCombat(roleInfo.getRoleCombat());
        //  vip等级
        mRoles.setVipLevel(roleInfo.getVipLevel());
        //  服务器ID
        mRoles.setZoneId(roleInfo.getServerId());
        //  服务器名称
        mRoles.setZoneName(roleInfo.getServerName());
        //  所属帮派
        mRoles.setGuildName(roleInfo.getGuildName());
        // The submit type is always the constant "1" here, whatever the role event.
        mRoles.setSubmitType("1");
        mRoles.setRoleGender(roleInfo.getRoleGender());
        mRoles.setPartyId(roleInfo.getPartyId());
        // 角色所在帮会角色名
        mRoles.setPartyRoleName(roleInfo.getPartyRoleName());
        //  帮会角色ID
        mRoles.setPartyRoleId(roleInfo.getPartyRoleId());
        //  角色职业Id
        mRoles.setProfessionId(roleInfo.getProfessionId());
        //  角色职业
        mRoles.setProfession(roleInfo.getProfession());
        //  好友角色Id列表
        mRoles.setFriendList(roleInfo.getFriendList());
        //  角色创建时间
        mRoles.setRoleCreateTime(roleInfo.getRoleCreateTime());

        // The outcome returns through the role listener from init, which treats 0 as success and
        // reports any other code as -1.
        XGApi.getInstance().submitRoleInfo(activity, mRoles);
    }


}

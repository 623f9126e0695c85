/*
 * Singleton facade between the game and the AYLX bridge, with this layer's own server calls placed
 * between bridge steps. Each setter stores the game's listener and registers a bridge callback
 * that converts bridge events into integer codes or result objects, with 0 meaning success. The
 * agree callback of the privacy step unlocks init. init fetches the login and pay switches and
 * then starts the bridge, except in a test packet, which skips the server. Bridge login success
 * triggers a server login, role reports go to the server before the bridge, and lifecycle calls
 * pass straight through.
 */
package com.bririnix.baselibrary;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.bririnix.baselibrary.constant.LoginContants;
import com.bririnix.baselibrary.constant.PayContants;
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
import com.bririnix.baselibrary.http.IHttpResult;
import com.bririnix.baselibrary.http.MCSdkRequest;
import com.bririnix.baselibrary.http.entity.HttpResultEntity;
import com.bririnix.baselibrary.interfaceevent.PayCreateEvent;
import com.bririnix.baselibrary.util.GetMetaData;
import com.bririnix.baselibrary.util.MyLog;
import com.yzjz.jh.bridge.callback.IBridgeAllowPrivacyAgreementCallBack;
import com.yzjz.jh.bridge.callback.IBridgeAuthenticationCallBack;
import com.yzjz.jh.bridge.callback.IBridgeExitGameCallBack;
import com.yzjz.jh.bridge.callback.IBridgeInitCallBack;
import com.yzjz.jh.bridge.callback.IBridgeLoginCallBack;
import com.yzjz.jh.bridge.callback.IBridgeLogoutCallBack;
import com.yzjz.jh.bridge.callback.IBridgeUploadRoleCallBack;
import com.yzjz.jh.bridge.channel.aylxreflection.AYLXSDKReflection;
import com.yzjz.jh.bridge.entity.BridgeAccountEntity;
import com.yzjz.jh.bridge.entity.BridgeRealNameInfo;
import com.yzjz.jh.bridge.entity.BridgeRoleInfoEntity;
import com.yzjz.jh.bridge.enums.BridgeRoleInfoDataTypeEnum;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 调用渠道事件分发入口类</br>
 * 本层服务器（初始化开关、登录、订单、角色）+ AYLX桥接渠道；结果码 0 成功，其他失败
 */
public class XGApi {
    private static final String TAG = "dyna_XGApi";

    /**
     * Set only by init; MCSdkRequest reads it for every server request.
     */
    private Activity mActivity;
    /**
     * 本层隐私授权状态：同意后为true，拒绝后为false；init 在同意前拒绝执行
     */
    private boolean isPrivacyAgreementSucess = false;

    /**
     * Each listener stays null until its setter runs. The callbacks then drop the result, and only
     * init and login log a warning. Bridge callbacks are registered only inside these setters, so
     * each setter must run before the matching bridge action.
     */
    private ISdkInitListener sdkInitListener;
    private ISdkLoginListener sdkLoginListener;
    private ISdkLogoutListener sdkLogoutListener;
    private ISdkRoleListener sdkRoleListener;
    private ISdkExitListener sdkExitListener;
    private ISdkRealNameListener sdkRealNameListener;
    private ISdkPrivacyAgreementListener sdkPrivacyAgreementListener;

    /**
     * The holder class defers creation to the first getInstance call, and JVM class initialisation
     * makes that creation happen once across threads.
     */
    private static class XGApiHolder {
        private static final XGApi INSTANCE = new XGApi();
    }

    private XGApi() {
    }

    public static final XGApi getInstance() {
        return XGApiHolder.INSTANCE;
    }

    public Activity getActivity() {
        return mActivity;
    }

    /**
     * 解析服务器返回，非json时为空对象
     */
    private static JSONObject toJson(HttpResultEntity entity) {
        try {
            return new JSONObject(entity.getResultStr());
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /**
     * 请求成功且服务器 code 为 "200"
     */
    private static boolean isOk(HttpResultEntity entity, JSONObject json) {
        return entity.getStatus() == 0 && "200".equals(json.optString("code", ""));
    }

    /* ---------------- 隐私协议 ---------------- */

    public void setSdkPrivacyAgreementListener(ISdkPrivacyAgreementListener listener) {
        this.sdkPrivacyAgreementListener = listener;
        // Agree sets the flag and reports 0; refuse clears it and reports 1. A refusal after an
        // agreement therefore blocks any later init again.
        AYLXSDKReflection.getInstance().setSdkAllowPrivacyAgreementListener(new IBridgeAllowPrivacyAgreementCallBack() {
            @Override
            public void onAgreeAllowPrivacyAgreement() {
                isPrivacyAgreementSucess = true;
                if (sdkPrivacyAgreementListener != null) {
                    sdkPrivacyAgreementListener.privacyAgreementResult(0);
                }
            }

            @Override
            public void onRefuseAllowPrivacyAgreement() {
                isPrivacyAgreementSucess = false;
                if (sdkPrivacyAgreementListener != null) {
                    sdkPrivacyAgreementListener.privacyAgreementResult(1);
                }
            }
        });
    }

    /**
     * 读取配置并开始隐私协议授权
     */
    public void privacyAuthorization(Activity activity) {
        // Config is read before the bridge asks the player, and init reads it again.
        GetMetaData.getInstance().readConfig(activity);
        MyLog.i(TAG, "-------- privacyAuthorization start --------");
        AYLXSDKReflection.getInstance().privacyAuthorization(activity);
    }

    /* ---------------- 初始化 ---------------- */

    private void initCallBack(int code, String msg) {
        SdkInitResult result = new SdkInitResult();
        result.setErrorCode(code);
        result.setErrorMesage(msg);
        if (sdkInitListener != null) {
            sdkInitListener.initResult(result);
        } else {
            MyLog.w(TAG, "未设置初始化回调:" + msg);
        }
    }

    public void setSdkInitListener(ISdkInitListener listener) {
        this.sdkInitListener = listener;
        // Bridge success always reports code 0 with the bridge's message; a bridge failure keeps
        // the bridge's own code.
        AYLXSDKReflection.getInstance().setSdkInitListener(new IBridgeInitCallBack() {
            @Override
            public void onInitSucess(String msg) {
                initCallBack(0, msg);
            }

            @Override
            public void onInitFail(int code, String msg) {
                initCallBack(code, msg);
            }
        });
    }

    /**
     * 初始化：本层服务器下发登录、支付开关（测试包跳过），然后初始化AYLX渠道
     *
     * @param isLandscape 是否横屏
     */
    public void init(Activity activity, boolean isLandscape) {
        MyLog.i(TAG, "-------- init start --------");
        // Both guards report code 1 and return before mActivity is touched, so a rejected call
        // leaves any earlier activity in place.
        if (!isPrivacyAgreementSucess) {
            initCallBack(1, "调用初始化失败,请先完成授权!");
            return;
        }
        if (activity == null) {
            initCallBack(1, "Activity is null");
            return;
        }
        mActivity = activity;
        GetMetaData.getInstance().readConfig(activity);
        // The test packet skips the server, so the login and pay switches are left unchanged by
        // init.
        if (GetMetaData.getInstance().isTestPacket()) {
            AYLXSDKReflection.getInstance().init(mActivity);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("joint_id", GetMetaData.getInstance().gameChannelId);
        new MCSdkRequest(new IHttpResult() {
            @Override
            public void noticeResult(HttpResultEntity entity) {
                JSONObject json = toJson(entity);
                JSONObject data = json.optJSONObject("data");
                // On failure the bridge is never initialised, so the game hears only this code-1
                // result with the server's msg, or the fallback text when msg is absent.
                if (!isOk(entity, json) || data == null) {
                    initCallBack(1, json.optString("msg", "数据请求异常"));
                    return;
                }
                // A missing switch counts as off. For example, data {"login_status":true} enables
                // login and disables pay. startLogin later refuses login when login_status is
                // false.
                LoginContants.getInstance().setLoginStatus(data.optBoolean("login_status", false));
                PayContants.getInstance().setPayStatus(data.optBoolean("pay_status", false));
                AYLXSDKReflection.getInstance().init(mActivity);
            }
        }).post("init", params);
    }

    /* ---------------- 登录 ---------------- */

    private void loginCallBack(SdkLoginResult result) {
        if (sdkLoginListener != null) {
            sdkLoginListener.loginResult(result);
        } else {
            MyLog.w(TAG, "未设置登录回调");
        }
    }

    /**
     * All local login failures are reported through an SdkLoginResult that carries only code and
     * message.
     */
    private void loginFail(int code, String msg) {
        SdkLoginResult result = new SdkLoginResult();
        result.setErrorCode(code);
        result.setErrorMesage(msg);
        loginCallBack(result);
    }

    public void setSdkLoginListener(ISdkLoginListener listener) {
        this.sdkLoginListener = listener;
        // Bridge success is not passed to the game directly; it goes through startLogin and the
        // server first. A bridge cancel becomes code 1.
        AYLXSDKReflection.getInstance().setSdkLoginListener(new IBridgeLoginCallBack() {
            @Override
            public void onLoginSucess(BridgeAccountEntity account) {
                startLogin(account);
            }

            @Override
            public void onLoginCancel() {
                loginFail(1, "登录取消");
            }

            @Override
            public void onLoginFail(int code, String message) {
                loginFail(code, message);
            }
        });
    }

    /**
     * 渠道登录成功后，用渠道uid和token登录本层服务器（测试包直接用渠道账号）
     */
    private void startLogin(BridgeAccountEntity account) {
        // In a test packet the channel account fields go straight into the result. The uid is
        // still stored, because submitRoleInfo reads the stored user id.
        if (GetMetaData.getInstance().isTestPacket()) {
            LoginContants.getInstance().setUserId(account.getUid());
            SdkLoginResult result = new SdkLoginResult();
            result.setUserId(account.getUid());
            result.setToken(account.getToken());
            result.setUserBirthday(account.getBirthday());
            result.setUserCertification(account.isAuthentication());
            loginCallBack(result);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("channel_uid", account.getUid());
        params.put("token", account.getToken());
        // Certification is sent as "1" or "0", and user_birthday is omitted entirely when it is
        // empty.
        params.put("user_certification", account.isAuthentication() ? "1" : "0");
        if (!TextUtils.isEmpty(account.getBirthday())) {
            params.put("user_birthday", account.getBirthday());
        }
        new MCSdkRequest(new IHttpResult() {
            @Override
            public void noticeResult(HttpResultEntity entity) {
                JSONObject json = toJson(entity);
                JSONObject data = json.optJSONObject("data");
                // Server failure is checked first and the login switch second. A login the server
                // accepts is therefore still refused when init turned login off.
                if (!isOk(entity, json) || data == null) {
                    loginFail(1, json.optString("msg", "登录失败"));
                } else if (!LoginContants.getInstance().isLoginStatus()) {
                    loginFail(1, "当前登录已被禁用");
                } else {
                    // The user id is stored before the game is called back, so a role report made
                    // inside the callback already sees it. optString without a default gives "" if
                    // user_id is absent.
                    LoginContants.getInstance().setUserId(data.optString("user_id"));
                    SdkLoginResult result = new SdkLoginResult();
                    result.setUserId(data.optString("user_id"));
                    result.setToken(data.optString("token"));
                    result.setUserBirthday(data.optString("user_birthday", ""));
                    result.setUserCertification(data.optBoolean("user_certification", false));
                    loginCallBack(result);
                }
            }
        }).post("login", params);
    }

    public void login(Activity activity) {
        MyLog.i(TAG, "------ login start ------");
        // A null activity fails with code 1 and the bridge login never starts.
        if (activity == null) {
            loginFail(1, "上下文是必须参数不能为空,请正确配置");
            return;
        }
        AYLXSDKReflection.getInstance().login(activity);
    }

    /* ---------------- 注销 ---------------- */

    public void setSdkLogoutListener(ISdkLogoutListener listener) {
        this.sdkLogoutListener = listener;
        AYLXSDKReflection.getInstance().setSdkLogoutListener(new IBridgeLogoutCallBack() {
            @Override
            public void onLogoutSucess() {
                // Success maps to 0 and cancel to 1, while a failure keeps the bridge's code.
                logoutCallBack(0);
            }

            @Override
            public void onLogoutCancel() {
                logoutCallBack(1);
            }

            @Override
            public void onLogoutFail(int code, String message) {
                logoutCallBack(code);
            }
        });
    }

    private void logoutCallBack(int code) {
        if (sdkLogoutListener != null) {
            sdkLogoutListener.logoutResult(code);
        }
    }

    public void logout(Activity activity) {
        // The stored user id is cleared before the bridge is asked, so it stays empty even if the
        // logout is later cancelled or fails.
        LoginContants.getInstance().setUserId("");
        AYLXSDKReflection.getInstance().logout(activity);
    }

    /* ---------------- 支付 ---------------- */

    public void setSdkPayListener(ISdkPayListener listener) {
        // The pay listener is held by PayCreateEvent, not by this class, and payFail reports
        // through the same place.
        PayCreateEvent.getInstance().setSdkPayListener(listener);
    }

    private void payFail(String msg) {
        SdkPayResult result = new SdkPayResult();
        // Every pay rejected here uses code 1.
        result.setErrorCode(1);
        result.setErrorMesage(msg);
        PayCreateEvent.getInstance().payCallBack(result);
    }

    public void pay(Activity activity, GamePropsInfo propsInfo) {
        MyLog.w(TAG, "fun#pay propsInfo:" + propsInfo.toString());
        // The checks run in order and only the first failure is reported. For example, a price of
        // 0 with no order id reports only the amount message. Only a price equal to 0 is caught by
        // this check.
        if (propsInfo.getPropsPrice() == 0) {
            payFail("支付金额必须大于0元!");
        } else if (TextUtils.isEmpty(propsInfo.getGameOrderId())) {
            payFail("请设置支付订单号!");
        } else if (activity == null) {
            payFail("上下文是必须参数不能为空,请正确配置");
        } else {
            // Each pay uses a new PayCreateEvent bound to the given activity.
            new PayCreateEvent(activity).startPayCreate(propsInfo);
        }
    }

    /* ---------------- 角色上报 ---------------- */

    public void setSdkRoleListener(ISdkRoleListener listener) {
        this.sdkRoleListener = listener;
        AYLXSDKReflection.getInstance().setSdkRoleListener(new IBridgeUploadRoleCallBack() {
            @Override
            public void onUploadRoleSucess() {
                // Success maps to 0, and a failure keeps the bridge's code.
                roleCallBack(0);
            }

            @Override
            public void onUploadRoleFail(int code, String message) {
                roleCallBack(code);
            }
        });
    }

    private void roleCallBack(int code) {
        if (sdkRoleListener != null) {
            sdkRoleListener.submitResult(code);
        }
    }

    /**
     * 先上报本层服务器（测试包跳过），成功后再上报AYLX渠道，结果只回调一次
     */
    public void submitRoleInfo(final Activity activity, final RolesInfo roleInfo) {
        // A test packet skips the server and reports straight to the bridge.
        if (GetMetaData.getInstance().isTestPacket()) {
            submitRoleToChannel(activity, roleInfo);
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The user id is the one stored by startLogin; it is "" after logout.
        params.put("user_id", LoginContants.getInstance().getUserId());
        params.put("server_id", roleInfo.getZoneId());
        params.put("server_name", roleInfo.getZoneName());
        params.put("role_id", roleInfo.getRoleId());
        params.put("role_name", roleInfo.getRoleName());
        params.put("level", roleInfo.getLeval());
        new MCSdkRequest(new IHttpResult() {
            @Override
            public void noticeResult(HttpResultEntity entity) {
                // On server success nothing is reported here; the game hears the result later
                // through the bridge role callback. On server failure it gets code 1 and the
                // bridge is never told.
                if (isOk(entity, toJson(entity))) {
                    submitRoleToChannel(activity, roleInfo);
                } else {
                    MyLog.w(TAG, "角色上报失败:" + entity.getResultStr());
                    roleCallBack(1);
                }
            }
        }).post("submit_role", params);
    }

    private void submitRoleToChannel(Activity activity, RolesInfo roleInfo) {
        // Every role field is copied across under the bridge's names, with zone mapped to server.
        BridgeRoleInfoEntity entity = new BridgeRoleInfoEntity();
        entity.setRoleId(roleInfo.getRoleId());
        entity.setRoleName(roleInfo.getRoleName());
        entity.setRoleLevel(roleInfo.getLeval());
        entity.setBalance(roleInfo.getBalance());
        entity.setRoleCombat(roleInfo.getRoleCombat());
        entity.setVipLevel(roleInfo.getVipLevel());
        entity.setServerId(roleInfo.getZoneId());
        entity.setServerName(roleInfo.getZoneName());
        entity.setGuildName(roleInfo.getGuildName());
        // 上报类型 "1" 为创建角色，其他按其他类型
        entity.setBridgeRoleInfoDataTypeEnum("1".equals(roleInfo.getSubmitType())
                ? BridgeRoleInfoDataTypeEnum.TYPE_CREATE_ROLE : BridgeRoleInfoDataTypeEnum.TYPE_OTHER);
        entity.setRoleGender(roleInfo.getRoleGender());
        entity.setPartyId(roleInfo.getPartyId());
        entity.setPartyRoleName(roleInfo.getPartyRoleName());
        entity.setPartyRoleId(roleInfo.getPartyRoleId());
        entity.setProfessionId(roleInfo.getProfessionId());
        entity.setProfession(roleInfo.getProfession());
        entity.setFriendList(roleInfo.getFriendList());
        entity.setRoleCreateTime(roleInfo.getRoleCreateTime());
        AYLXSDKReflection.getInstance().submitRoleInfo(activity, entity);
    }

    /* ---------------- 退出 ---------------- */

    public void setSdkExitListener(ISdkExitListener listener) {
        this.sdkExitListener = listener;
        AYLXSDKReflection.getInstance().setSdkExitListener(new IBridgeExitGameCallBack() {
            @Override
            public void onExitGameSucess() {
                // Success maps to 0 and cancel to 1, while a failure keeps the bridge's code.
                exitCallBack(0);
            }

            @Override
            public void onExitGameFail(int code, String message) {
                exitCallBack(code);
            }

            @Override
            public void onExitGameCancel() {
                exitCallBack(1);
            }
        });
    }

    private void exitCallBack(int code) {
        if (sdkExitListener != null) {
            sdkExitListener.exitResult(code);
        }
    }

    public void exit(Activity activity) {
        AYLXSDKReflection.getInstance().exit(activity);
    }

    /* ---------------- 实名认证 ---------------- */

    public void setRealnameListener(ISdkRealNameListener listener) {
        this.sdkRealNameListener = listener;
        AYLXSDKReflection.getInstance().setSDKRealnameListener(new IBridgeAuthenticationCallBack() {
            @Override
            public void onAuthenticationSucess(BridgeRealNameInfo info) {
                // The four fields are copied one by one into this layer's RealNameInfo, keeping
                // the stauts spelling on both sides.
                RealNameInfo realNameInfo = new RealNameInfo();
                realNameInfo.stauts = info.stauts;
                realNameInfo.birthday = info.birthday;
                realNameInfo.idcard = info.idcard;
                realNameInfo.realname = info.realname;
                if (sdkRealNameListener != null) {
                    sdkRealNameListener.submitResult(realNameInfo);
                }
            }
        });
    }

    public void queryRealname(Activity activity) {
        // The answer arrives only through the callback registered in setRealnameListener; nothing
        // is returned here.
        AYLXSDKReflection.getInstance().queryRealname(activity);
    }

    /* Android Application / Activity 生命周期，转发到AYLX渠道 */

    public void initApplication(Application application) {
        // Each of these forwards neither reads nor changes any XGApi field, so none depends on
        // init having run.
        AYLXSDKReflection.getInstance().initApplication(application);
    }

    public void attachBaseContext(Application application, Context base) {
        AYLXSDKReflection.getInstance().attachBaseContext(application, base);
    }

    public void onStart(Activity activity) {
        AYLXSDKReflection.getInstance().onStart(activity);
    }

    public void onResume(Activity activity) {
        AYLXSDKReflection.getInstance().onResume(activity);
    }

    public void onStop(Activity activity) {
        AYLXSDKReflection.getInstance().onStop(activity);
    }

    public void onRestart(Activity activity) {
        AYLXSDKReflection.getInstance().onRestart(activity);
    }

    public void onPause(Activity activity) {
        AYLXSDKReflection.getInstance().onPause(activity);
    }

    public void onDestroy(Activity activity) {
        AYLXSDKReflection.getInstance().onDestroy(activity);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        AYLXSDKReflection.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    public void onBackPressed(Activity activity) {
        AYLXSDKReflection.getInstance().onBackPressed(activity);
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        AYLXSDKReflection.getInstance().onConfigurationChanged(activity, newConfig);
    }

    /**
     * This overload takes an Application instead of an Activity and forwards to the bridge
     * overload of the same shape.
     */
    public void onConfigurationChanged(Application application, Configuration newConfig) {
        AYLXSDKReflection.getInstance().onConfigurationChanged(application, newConfig);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        AYLXSDKReflection.getInstance().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    public void onTerminate(Application application) {
        AYLXSDKReflection.getInstance().onTerminate(application);
    }

    /**
     * The intent is passed to the bridge unchanged, together with its activity.
     */
    public void handleIntent(Activity activity, Intent intent) {
        AYLXSDKReflection.getInstance().handleIntent(activity, intent);
    }
}

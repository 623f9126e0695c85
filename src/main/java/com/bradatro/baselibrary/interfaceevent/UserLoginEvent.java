/*
 * Completes a login that starts in the channel SDK. The bridge callback registered by
 * setLoginListener turns the channel account into a parameter map and passes it to startLogin,
 * which either posts it to the SDK server or, in a test package, builds a result locally. Server
 * replies arrive on the main thread through mhandler and are checked by handleResult before
 * reaching the ISdkLoginListener. The single instance keeps the listener and writes the channel
 * user id and user id into LoginContants along the way. The chain starts only after
 * setLoginListener has registered the bridge callback.
 */
package com.bradatro.baselibrary.interfaceevent;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.bradatro.baselibrary.constant.HttpContants;
import com.bradatro.baselibrary.constant.LoginContants;
import com.bradatro.baselibrary.entity.SdkLoginResult;
import com.bradatro.baselibrary.event.ISdkLoginListener;
import com.bradatro.baselibrary.http.entity.LoginEntity;
import com.bradatro.baselibrary.http.request.LoginRequest;
import com.bradatro.baselibrary.util.GetMetaData;
import com.bradatro.baselibrary.util.MyLog;
import com.yzjz.jh.bridge.callback.IBridgeLoginCallBack;
import com.yzjz.jh.bridge.channel.shenzhonghuitongwlreflection.SZHTWLSDKReflection;
import com.yzjz.jh.bridge.entity.BridgeAccountEntity;

import java.util.HashMap;
import java.util.Map;

public class UserLoginEvent {

    private final static String TAG = "dyna_LoginEvent";

    private ISdkLoginListener mLoginListener;

    private static class UserLoginEventHolder {
        private final static UserLoginEvent INSTANCE = new UserLoginEvent();
    }

    private UserLoginEvent() {
    }

    public final static UserLoginEvent getInstance() {

        return UserLoginEventHolder.INSTANCE;
    }

    /**
     * Runs on the main looper, so login results reach the listener on the UI thread. LOGIN_SUCCESS
     * carries a LoginEntity and LOGIN_FAIL carries an error String.
     */
    private final Handler mhandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 登录请求成功
                case HttpContants.LOGIN_SUCCESS:
                    LoginEntity entity = (LoginEntity) msg.obj;
                    handleResult(entity);
                    break;
                // 登录请求失败
                case HttpContants.LOGIN_FAIL:
                    String errorMsg = (String) msg.obj;
                    if (mLoginListener != null) {
                        mLoginListener.onLoginFail(1, errorMsg);
                    }
                    MyLog.w(TAG, errorMsg);
                    break;
            }
        }
    };

    /**
     * A result counts as success only when login is enabled in LoginContants, a listener is set
     * and the code is exactly the string "200". The disabled check comes first, so a disabled
     * login fails even with code "200". With no listener the server's user id is not stored, which
     * leaves the channel uid that startLogin wrote.
     */
    private void handleResult(LoginEntity result) {
        MyLog.w(TAG, result.toString());
        SdkLoginResult loginResult = new SdkLoginResult();
        //登录状态被禁用时直接回调失败
        if (!LoginContants.getInstance().isLoginStatus()) {
            if (null != mLoginListener) {
                    mLoginListener.onLoginFail(1, "当前登录已被禁用");
            }
        } else if (null != mLoginListener && "200".equals(result.getCode())) {
            loginResult.setUserId(result.getUserId());
            loginResult.setToken(result.getToken());
            loginResult.setUserBirthday(result.getUserBirthday());
            loginResult.setUserCertification(result.isUserCertification());
            // Replaces the channel uid stored by startLogin with the user id returned by the
            // server.
            LoginContants.getInstance().setUserId(result.getUserId());
            if (mLoginListener != null) {
                mLoginListener.onLoginSucess(loginResult);
            }
        } else {
            if (mLoginListener != null) {
                mLoginListener.onLoginFail(1, "登录失败");
            }
        }
    }

    public ISdkLoginListener getLoginListener() {

        return mLoginListener;
    }

    public void setLoginListener(ISdkLoginListener loginListener) {

        this.mLoginListener = loginListener;
        SZHTWLSDKReflection.getInstance().setSdkLoginListener(new IBridgeLoginCallBack() {
            @Override
            public void onLoginSucess(BridgeAccountEntity bridgeAccountEntity) {
                // Example: an authenticated account with uid "u1", token "t1" and no other details
                // gives channel_uid=u1, token=t1, user_certification=1; blank optional fields are
                // left out rather than sent empty.
                HashMap<String, String> params = new HashMap<>();
                params.put("channel_uid", bridgeAccountEntity.getUid());
                params.put("token", bridgeAccountEntity.getToken());
                if (!TextUtils.isEmpty(bridgeAccountEntity.getLoginExtend())){
                    params.put("login_extend", bridgeAccountEntity.getLoginExtend());
                }
                //实名认证结果(true=已认证,false=未认证)
                if (!bridgeAccountEntity.isAuthentication()) {
                    params.put("user_certification", "0");
                } else {
                    params.put("user_certification", "1");
                }
                if (!TextUtils.isEmpty(bridgeAccountEntity.getBirthday())) {
                    params.put("user_birthday", bridgeAccountEntity.getBirthday());
                }
                if (!TextUtils.isEmpty(bridgeAccountEntity.getAge())) {
                    params.put("user_age", bridgeAccountEntity.getAge());
                }
                if (!TextUtils.isEmpty(bridgeAccountEntity.getiDCard())) {
                    params.put("user_id_card", bridgeAccountEntity.getiDCard());
                }
                if (!TextUtils.isEmpty(bridgeAccountEntity.getRealName())) {
                    params.put("user_real_name", bridgeAccountEntity.getRealName());
                }
                // Stored before the request so later calls, such as submitRole in SubmitRoleEvent,
                // can send channel_uid.
                LoginContants.getInstance().setChannelUserId(bridgeAccountEntity.getUid());
                // Goes through the shared instance, which is the same object as this one, with
                // login type 1, the only type startLogin accepts.
                UserLoginEvent.getInstance().startLogin(1, params);
            }

            @Override
            public void onLoginCancel() {
                if (mLoginListener != null) {
                    mLoginListener.onLoginCancel();
                }
            }

            @Override
            public void onLoginFail(int code, String message) {
                if (mLoginListener != null) {
                    mLoginListener.onLoginFail(code, message);
                }
            }
        });
    }

    public void startLogin(int loginType, Map<String, String> params) {
        // Any loginType other than 1 fails at once with code 1.
        if (loginType == 1) {
            LoginContants.getInstance().setUserId(params.get("channel_uid"));
            if (!GetMetaData.getInstance().isTestPacket()) {//正式参数
                // The "status" key is removed before posting, so a caller-supplied status never
                // reaches the server; the reply returns through mhandler.
                params.remove("status");
                new LoginRequest(mhandler).post(params);
            } else {//自己生成假的参数
                // Test packages skip the server and answer the listener synchronously on the
                // calling thread. user_certification counts as true for any present value except
                // "0", so "1" gives true and a missing key gives false.
                SdkLoginResult loginResult = new SdkLoginResult();
                loginResult.setUserId(params.get("channel_uid"));
                loginResult.setToken(params.get("token"));
                if (params.containsKey("user_certification") && !"0".equals(params.get("user_certification"))) {
                    loginResult.setUserCertification(true);
                } else {
                    loginResult.setUserCertification(false);
                }
                loginResult.setUserBirthday(params.get("user_birthday"));
                if (mLoginListener != null) {
                    mLoginListener.onLoginSucess(loginResult);
                }
            }
        } else {
            if (mLoginListener != null) {
                mLoginListener.onLoginFail(1, "登录失败");
            }
        }
    }

}

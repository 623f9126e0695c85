/*
 * Public entry point for the game: initApplication stores the Application context and starts
 * analytics, init runs privacy setup and reports to its observer, startlogin logs in automatically
 * or shows a dialog, and the rest upload roles, pay, log out, show the exit dialog and forward
 * lifecycle events. Login state lives in UserSession, whose token the logout and role-upload
 * requests send, and in stored preferences. The logout and real-name callbacks are held in fields
 * and must be registered beforehand. The activity lifecycle methods keep the two analytics
 * sessions in step with the game and re-check orders when the game returns to the foreground.
 */
package com.weldatra.open;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.weldatra.paysdk.analytics.DouYinAnalytics;
import com.weldatra.paysdk.analytics.KuaiShouAnalytics;
import com.weldatra.paysdk.config.props.SdkProperties;
import com.weldatra.paysdk.db.DbManager;
import com.weldatra.paysdk.dialog.MCExitDialog;
import com.weldatra.paysdk.dialog.MCLoginDialog;
import com.weldatra.paysdk.floating.FloatingBall;
import com.weldatra.paysdk.http.MCHttp;
import com.weldatra.paysdk.pay.AccountLoader;
import com.weldatra.paysdk.pay.PayModel;
import com.weldatra.paysdk.pay.UserInfoHolder;
import com.weldatra.paysdk.pay.UserSession;
import com.weldatra.paysdk.privacy.PrivacyManager;
import com.weldatra.paysdk.utils.LogUtils;
import com.weldatra.paysdk.utils.PrefUtil;
import com.weldatra.paysdk.utils.PreferenceUtils;
import com.weldatra.paysdk.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * SDK对外接口，经 MCApiFactory.getMCApi() 取得
 */
public class MCApi {
    private static final String TAG = "MCApi";
    /**
     * Set only by initApplication; getContext returns null until then.
     */
    private Context context;
    private LogoutCallback logoutCallback;
    private RealNameAuthenticationCallback realNameAuthenticationCallback;

    /**
     * Package-private, so callers cannot build their own instance here.
     */
    MCApi() {
    }

    public Context getContext() {
        return context;
    }

    /**
     * Should run before the other methods, since it gives the database manager and analytics their
     * context.
     */
    public void initApplication(Application application) {
        context = application;
        DbManager.context = application;
        KuaiShouAnalytics.getInstance().init(application);
    }

    public void startPrivacyAuthorization(Activity activity, IPrivacyAuthorizationCallback callback) {
        PrivacyManager.getInstance().requestAuthorization(activity, callback);
    }

    //isLandscape: 游戏横竖屏，SDK弹窗按自身大小显示，不区分
    public void init(Activity activity, boolean isLandscape, IGPSDKInitObsv obsv) {
        // Reloads the analytics enabled state before init so the current setting applies.
        DouYinAnalytics.getInstance().refreshEnabled();
        DouYinAnalytics.getInstance().init(activity);
        //还没有同意隐私协议时先获取隐私信息并弹出提示，结果记入PrivacyState
        if (!PreferenceUtils.isPrivacyAgreed(activity)) {
            // Runs only while the agreement is not yet recorded as accepted, so later launches
            // skip it.
            PrivacyManager.getInstance().initPrivacy(activity);
        }
        // Reports 1 right away, whatever the privacy step above did.
        obsv.onInitFinish(1);
    }

    //有保存的帐号密码时自动登录，否则(或自动登录失败时)弹出登录框
    public void startlogin(final Activity activity, final IGPUserObsv obsv) {
        // Both a saved account and a saved password are needed; if either is empty, the dialog is
        // shown at once.
        if (StringUtil.isEmpty(PrefUtil.getString("account", activity))
                || StringUtil.isEmpty(PrefUtil.getString("password", activity))) {
            new MCLoginDialog(activity, obsv).show();
            return;
        }
        // Tries the saved credentials; the callback picks between finishing login and falling back
        // to the dialog.
        new AccountLoader(activity).loadAccount(new AccountLoader.LoadCallback() {
            @Override
            public void onResult(boolean success) {
                if (success) {
                    // On success, login completes without showing the dialog.
                    MCLoginDialog.loginFinished(activity, obsv);
                } else {
                    // On failure, the user logs in by hand through the same dialog.
                    new MCLoginDialog(activity, obsv).show();
                }
            }
        });
    }

    //注销：服务器结束会话，清空本地会话并删除保存的密码(不再自动登录)
    public void loginout(final Activity activity) {
        // Sends the current session token so the server can end that session.
        Map<String, String> params = new HashMap<>();
        params.put("token", UserSession.getInstance().getToken());
        MCHttp.post("user/logout", params, new MCHttp.Callback() {
            @Override
            public void onSuccess(JSONObject json) {
                // Local cleanup happens only after the server confirms, so a failed request keeps
                // the user logged in.
                UserSession.getInstance().clear();
                // Blanking the password makes the next startlogin show the dialog, because the
                // empty-password check fails.
                PrefUtil.putString("password", "", activity);
                // logoutCallback is read when the reply arrives, so a callback set after loginout
                // but before the reply still receives it.
                if (logoutCallback != null) {
                    logoutCallback.logoutResult("1");
                }
            }

            @Override
            public void onFailure(String msg) {
                // On failure the session and the saved password are left as they were.
                LogUtils.e(TAG, "loginout: " + msg);
                if (logoutCallback != null) {
                    logoutCallback.logoutResult("0");
                }
            }
        });
    }

    public void pay(Activity activity, OrderInfo orderInfo, PayCallback payCallback) {
        // Order creation, payment and the result callback are all handled by PayModel.
        PayModel.getInstance().startPay(activity, orderInfo, payCallback);
    }

    public void uploadRole(RoleInfo roleInfo, final UploadRoleCallBack callBack) {
        // The session token identifies the user; the other values come from RoleInfo unchanged.
        Map<String, String> params = new HashMap<>();
        params.put("token", UserSession.getInstance().getToken());
        params.put("server_id", roleInfo.getServerId());
        params.put("server_name", roleInfo.getServerName());
        params.put("role_id", roleInfo.getRoleId());
        params.put("role_name", roleInfo.getRoleName());
        params.put("role_level", roleInfo.getRoleLevel());
        params.put("role_combat", roleInfo.getRoleCombat());
        // Role data goes to the server in one request; the outcome is turned into a string code
        // below.
        MCHttp.post("role/upload", params, new MCHttp.Callback() {
            @Override
            public void onSuccess(JSONObject json) {
                // "1" means the upload succeeded, and the failure branch passes "0".
                callBack.onUploadComplete("1");
            }

            @Override
            public void onFailure(String msg) {
                LogUtils.e(TAG, "uploadRole: " + msg);
                callBack.onUploadComplete("0");
            }
        });
    }

    public void exitDialog(Activity activity, IGPExitObsv obsv) {
        // The dialog reports the user's choice to obsv as a GPExitResult.
        new MCExitDialog(activity, obsv).show();
    }

    public void stopFloating(Activity activity) {
        // Only hides the floating ball on the given activity.
        FloatingBall.hide(activity);
    }

    public void initLogoutCallback(LogoutCallback callback) {
        logoutCallback = callback;
    }

    public void initRealNameAuthenticationCallback(RealNameAuthenticationCallback callback) {
        realNameAuthenticationCallback = callback;
    }

    /**
     * Returns null until initRealNameAuthenticationCallback has been called.
     */
    public RealNameAuthenticationCallback getRealNameAuthenticationCallback() {
        return realNameAuthenticationCallback;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only logs the call; no result is handled here.
        LogUtils.d(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }

    //本渠道的游戏分享地址
    public String getGameShareUrl(Activity activity) {
        // Builds the share address from the SDK base URL, the current channel ID and this app's
        // package name as query values.
        return new SdkProperties().getSdkUrl() + "/share?promote_id=" + UserInfoHolder.getInstance().getChannelId()
                + "&package_name=" + activity.getPackageName();
    }

    public void onDestroy() {
        LogUtils.d(TAG, "onDestroy");
    }

    public void onPause(Activity activity) {
        // Pauses both analytics sessions for this activity; onResume resumes them.
        DouYinAnalytics.getInstance().pause(activity);
        KuaiShouAnalytics.getInstance().pausePage(activity);
    }

    //从支付页面回来后检测订单状态
    public void onResume(Activity activity) {
        DouYinAnalytics.getInstance().resume(activity);
        KuaiShouAnalytics.getInstance().resumePage(activity);
        // Re-checks order status each time the game comes back, which covers returning from an
        // external payment page.
        PayModel.getInstance().scheduleOrderCheck();
    }

    public void onStop(Activity activity) {
        // Only logs; no state changes on stop.
        LogUtils.d(TAG, "onStop");
    }
}

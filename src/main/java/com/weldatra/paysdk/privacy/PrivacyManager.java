/*
 * Tracks whether the user has accepted the privacy terms and reports the outcome as 1 or 0, either
 * to a one-shot callback or, when none is set, to PrivacyState. Fetching privacy info sends its
 * reply to messageHandler on the main thread. The handler then either shows the consent dialog or
 * accepts directly, and PreferenceUtils persists the choice. The loaded PrivacyInfo backs the
 * device-identifier getters, and a separate method limits how often READ_PHONE_STATE is requested.
 */
package com.weldatra.paysdk.privacy;

import android.Manifest;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.weldatra.open.IPrivacyAuthorizationCallback;
import com.weldatra.open.ToastUtil;
import com.weldatra.paysdk.bean.PrivacyInfo;
import com.weldatra.paysdk.callback.PermissionListener;
import com.weldatra.paysdk.callback.PermissionResultCallback;
import com.weldatra.paysdk.dialog.privacy.AllowPrivacyDialog;
import com.weldatra.paysdk.http.request.PrivacyInfoRequest;
import com.weldatra.paysdk.pay.PrivacyState;
import com.weldatra.paysdk.utils.LogUtils;
import com.weldatra.paysdk.utils.PermissionsUtils;
import com.weldatra.paysdk.utils.PreferenceUtils;
import com.weldatra.paysdk.utils.SdkStateHolder;

import java.util.List;

public class PrivacyManager {

    /**
     * Stays null until a load reply with what 5 arrives; until then every identifier getter below
     * returns an empty string.
     */
    private PrivacyInfo privacyInfo;

    /**
     * Consumed by notifyResult, which clears it after one delivery.
     */
    private IPrivacyAuthorizationCallback authCallback;
    private Activity activity;
    public boolean pending = false;
    public boolean infoLoaded = true;// 获取隐私信息是否成功
    public boolean agreed = false;// 是否同意

    /**
     * Created lazily in getInstance, so one shared instance keeps the activity and callback
     * between calls.
     */
    private static PrivacyManager instance;

    private PrivacyManager() {

    }

    public static PrivacyManager getInstance() {
        if (instance == null) {
            instance = new PrivacyManager();
        }
        return instance;
    }

    /**
     * Unlike requestAuthorization, this always fetches and sets no callback, so the outcome goes
     * to PrivacyState unless requestAuthorization sets a callback before the reply arrives.
     */
    public void initPrivacy(Activity activity) {
        this.activity = activity;
        agreed = PreferenceUtils.isPrivacyAgreed(activity);
        new PrivacyInfoRequest().send(messageHandler);
    }

    public void requestAuthorization(Activity activity, IPrivacyAuthorizationCallback authCallback) {
        this.authCallback = authCallback;
        this.activity = activity;
        agreed = PreferenceUtils.isPrivacyAgreed(activity);
        SdkStateHolder.getInstance().setState(1);

        // If the user already agreed, result 1 is delivered at once with no fetch; otherwise
        // messageHandler decides once the reply arrives.
        if (!agreed) {
            new PrivacyInfoRequest().send(messageHandler);
        } else {
            onPrivacyAgreed();
        }
    }

    private void showPrivacyDialog() {
        new AllowPrivacyDialog.Builder().setChoiceListener(new PrivacyChoiceListener() {
            @Override
            public void onChoice(boolean choice) {
                // Agreeing stops future dialogs and declining keeps the dialog due next time; the
                // agreed flag is persisted only after the result has been delivered.
                PreferenceUtils.setShowPrivacyDialog(activity, !choice);
                agreed = choice;
                if (agreed) {
                    onPrivacyAgreed();
                } else {
                    notifyResult(choice ? 1 : 0);
                }
                PreferenceUtils.setPrivacyAgreed(activity, agreed);
            }
        }).show(activity, activity.getFragmentManager());
    }

    private void onPrivacyAgreed() {
        notifyResult(1);
    }

    /**
     * Bound to the main looper, so reply handling, toasts and the dialog run on the UI thread
     * whichever thread the request answers from; other what codes are ignored.
     */
    Handler messageHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0: // 隐私信息加载失败
                    infoLoaded = false;
                    LogUtils.e("PrivacyManager",
                            "获取隐私信息失败！" + msg.obj);
                    if (activity != null) {
                        ToastUtil.show(activity, (String) msg.obj);
                    }

                    // A failed load reports 0 even when agreement was stored earlier.
                    notifyResult(0);
                    break;
                case 5: // 隐私信息加载完成
                    privacyInfo = (PrivacyInfo) msg.obj;
                    if (PreferenceUtils.shouldShowPrivacyDialog(activity)) {
                        // 弹出隐私提示
                        showPrivacyDialog();
                    } else {
                        //直接同意
                        onPrivacyAgreed();
                    }
                    break;
            }

            return false;
        }
    });

    /**
     * Each getter reads from the loaded PrivacyInfo and returns an empty string before it has
     * loaded.
     */
    public String getImei() {
        if (privacyInfo == null) {
            return "";
        }
        return privacyInfo.getImei();
    }

    public String getImsi() {
        if (privacyInfo == null) {
            return "";
        }
        return privacyInfo.getImsi();
    }

    public String getOaid() {
        if (privacyInfo == null) {
            return "";
        }
        return privacyInfo.getOaid();
    }

    public String getMacAddress() {
        if (privacyInfo == null) {
            return "";
        }
        return privacyInfo.getMacAddress();
    }

    public String getAndroidId() {
        if (privacyInfo == null) {
            return "";
        }
        return privacyInfo.getAndroidId();
    }

    public String getSerial() {
        if (privacyInfo == null) {
            return "";
        }
        return privacyInfo.getSerial();
    }

    public void notifyResult(int result) {
        // Example: requestAuthorization sets the callback, the dialog reports 1, and the callback
        // receives 1 and is cleared; a later result with no new callback is stored in PrivacyState
        // instead.
        if (authCallback == null) {
            // 没有回调时保存授权结果
            PrivacyState.getInstance().setPrivacyResult(result);
        }

        if (authCallback != null) {
            authCallback.privacyAuthorizationResult(result);
            authCallback = null;
        }
    }

    /**
     * 申请READ_PHONE_STATE权限
     */
    public void requestPhonePermission(Activity activity, final PermissionResultCallback permissionCallback) {
        // If already granted, onGranted is reported at once and the saved request time is left
        // unchanged.
        if (PermissionsUtils.with(activity)
                .isPermissionGranted(Manifest.permission.READ_PHONE_STATE)) {
            if (permissionCallback != null) {
                permissionCallback.onGranted();
            }
            return;
        }

        long lastTime = PreferenceUtils.getPhonePermissionRequestTime(activity);
        long curTime = System.currentTimeMillis();
        // Example: with a saved time of 1000 and a current time of 17281001, the gap is exactly
        // 17280000, which is not greater, so there is no prompt and onDenied is reported; one
        // millisecond later the prompt runs.
        if (curTime - lastTime > 17280000L) {
            // The time is saved before prompting, so the waiting window starts even if the user
            // dismisses the prompt without answering.
            PreferenceUtils.savePhonePermissionRequestTime(activity);
            PermissionsUtils.with(activity)
                    .addPermissions(new String[]{Manifest.permission.READ_PHONE_STATE})
                    .request(new PermissionListener() {
                        @Override
                        public void onResult(List<String> permissions, boolean granted) {
                            if (permissionCallback != null) {
                                if (granted) {
                                    permissionCallback.onGranted();
                                } else {
                                    permissionCallback.onDenied();
                                }
                            }
                        }
                    });
        } else {
            if (permissionCallback != null) {
                permissionCallback.onDenied();
            }
        }
    }
}

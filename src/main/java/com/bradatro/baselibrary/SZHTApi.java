/*
 * Exposes one shared entry point that game code calls for the channel SDK. Listener setters store
 * each callback on its feature's event singleton. init, login and pay check their arguments first
 * and report failures to the registered listener. Login, logout, real-name queries and all
 * lifecycle and activity callbacks are forwarded unchanged to SZHTWLSDKReflection. The required
 * order is privacyAuthorization, then init: init does nothing until PrivacyAgreementEvent reports
 * success. sdkInitListener and sdkPayListener are also kept here so argument failures can be
 * reported directly.
 */
package com.bradatro.baselibrary;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;

import com.bradatro.baselibrary.constant.LoginContants;
import com.bradatro.baselibrary.constant.SDKContants;
import com.bradatro.baselibrary.entity.GamePropsInfo;
import com.bradatro.baselibrary.entity.RolesInfo;
import com.bradatro.baselibrary.event.ISdkExitListener;
import com.bradatro.baselibrary.event.ISdkInitListener;
import com.bradatro.baselibrary.event.ISdkLoginListener;
import com.bradatro.baselibrary.event.ISdkLogoutListener;
import com.bradatro.baselibrary.event.ISdkPayListener;
import com.bradatro.baselibrary.event.ISdkPrivacyAgreementListener;
import com.bradatro.baselibrary.event.ISdkRealNameListener;
import com.bradatro.baselibrary.event.ISdkRoleListener;
import com.bradatro.baselibrary.interfaceevent.ExitEvent;
import com.bradatro.baselibrary.interfaceevent.InitEvent;
import com.bradatro.baselibrary.interfaceevent.PayCreateEvent;
import com.bradatro.baselibrary.interfaceevent.PrivacyAgreementEvent;
import com.bradatro.baselibrary.interfaceevent.RealNameEvent;
import com.bradatro.baselibrary.interfaceevent.SubmitRoleEvent;
import com.bradatro.baselibrary.interfaceevent.UserLoginEvent;
import com.bradatro.baselibrary.interfaceevent.UserLogoutEvent;
import com.bradatro.baselibrary.util.GetMetaData;
import com.bradatro.baselibrary.util.MyLog;
import com.yzjz.jh.bridge.channel.shenzhonghuitongwlreflection.SZHTWLSDKReflection;

/**
 * 调用渠道事件分发入口类</br>
 * 从此类进行跳转
 *
 */
public class SZHTApi {
    private static final String TAG = "dyna_SZHTWLApi";
    /**
     * Held here and also given to InitEvent, so init can report a null activity itself; null until
     * setSdkInitListener is called.
     */
    private ISdkInitListener sdkInitListener;
    /**
     * Used only by pay's argument checks; if no pay listener has been set, those failures are
     * reported to no one.
     */
    private ISdkPayListener sdkPayListener;
    /**
     * Stays null until an init call passes both its checks, and then holds the activity from the
     * last such call.
     */
    private Activity mActivity;


    /**
     * The holder class is loaded only on the first getInstance call, so the single instance is
     * created lazily and the JVM makes its creation thread-safe.
     */
    private static class SZHTApiHolder {
        private static final SZHTApi INSTANCE = new SZHTApi();
    }

    private SZHTApi() {
    }

    public static final SZHTApi getInstance() {
        return SZHTApiHolder.INSTANCE;
    }

    public Activity getActivity() {
        return mActivity;
    }


    /**
     * 设置初始化监听
     *
     * @param sdkInitListener
     */
    public void setSdkInitListener(ISdkInitListener sdkInitListener) {
        // Storing the listener here as well as on InitEvent lets the null-activity branch of init
        // call onInitFail without going through InitEvent.
        this.sdkInitListener = sdkInitListener;
        InitEvent.getInstance().setInitListener(sdkInitListener);
    }

    /**
     * 设置登录监听
     *
     * @param sdkLoginListener
     */
    public void setSdkLoginListener(ISdkLoginListener sdkLoginListener) {
        UserLoginEvent.getInstance().setLoginListener(sdkLoginListener);
    }

    /**
     * 设置注销监听
     *
     * @param sdkLogoutListener
     */
    public void setSdkLogoutListener(ISdkLogoutListener sdkLogoutListener) {
        UserLogoutEvent.getInstance().setLogoutListener(sdkLogoutListener);
    }


    /**
     * 实名认证监听
     *
     * @param sdkRealNameListener
     */
    public void setRealnameListener(ISdkRealNameListener sdkRealNameListener) {
        RealNameEvent.getInstance().setRealnameListener(sdkRealNameListener);
    }

    /**
     * 设置退出监听
     *
     * @param sdkExitListener
     */
    public void setSdkExitListener(ISdkExitListener sdkExitListener) {
        ExitEvent.getInstance().setExitListener(sdkExitListener);
    }

    /**
     * 设置支付监听
     *
     * @param sdkPayListener
     */
    public void setSdkPayListener(ISdkPayListener sdkPayListener) {
        // Kept locally so pay can report rejected arguments; PayCreateEvent gets the same listener
        // for the later payment steps.
        this.sdkPayListener = sdkPayListener;
        PayCreateEvent.getInstance().setSdkPayListener(sdkPayListener);
    }

    /**
     * 设置提交角色信息监听
     *
     * @param roleListener
     */
    public void setSdkRoleListener(ISdkRoleListener roleListener) {
        SubmitRoleEvent.getInstance().setSdkRoleListener(roleListener);
    }

    /**
     * 设置隐私协议监听
     * @param sdkPrivacyAgreementListener
     */
    public void setSdkPrivacyAgreementListener(ISdkPrivacyAgreementListener sdkPrivacyAgreementListener){
        PrivacyAgreementEvent.getInstance().setSdkPrivacyAgreementListener(sdkPrivacyAgreementListener);
    }

    /**
     * 读取配置并开始隐私协议授权
     * @param context
     */
    public void privacyAuthorization(Activity context) {
        // Reads the config, with logs off unless the manifest's DEBUG turns them on, so the privacy
        // step can run before init, which reads it again.
        GetMetaData.getInstance().readConfig(context, false);
        MyLog.i(TAG, "-------- privacyAuthorization start --------");
        PrivacyAgreementEvent.getInstance().startPrivacyAgreement(context);
    }

    /**
     * 初始化接口，此接口是必须实现的。</br>
     *
     * 参数 Activity用于启动Activity </br>
     * 参数 boolean 是否是横屏，true横屏，false竖屏</br>
     *
     * @param activity
     * @param isLandscape
     */
    public void init(Activity activity, boolean isLandscape) {
        Log.i(TAG, "-------- init start --------");
        // The privacy check comes before anything else, and this branch only logs, so an init
        // listener gets no onInitFail when authorization has not finished.
        if(!PrivacyAgreementEvent.getInstance().isPrivacyAgreementSucess()){
            Log.e(TAG, "调用初始化失败,请先完成授权!");
            return;
        }
        // A null activity is reported as RESULT_FAIL (1) with a message, and mActivity keeps its
        // previous value.
        if (activity == null) {
            if (sdkInitListener != null) {
                sdkInitListener.onInitFail(SDKContants.RESULT_FAIL, "Activity is null");
            }
            MyLog.e(TAG, "Activity is null， 初始化失败");
            return;
        }

        mActivity = activity;

        // Reads the config again, this time with the caller's orientation, in place of the false
        // passed during privacyAuthorization.
        GetMetaData.getInstance().readConfig(activity,isLandscape);

        InitEvent.getInstance().startInit(activity, sdkInitListener);

    }


    /**
     * 登录接口，此接口是必须实现的</br>
     * <p>
     * 上下文用于启动Activity </br>
     *
     * @param context
     */
    public void login(Activity context) {
        MyLog.e(TAG, "------ login start ------");
        // This class keeps no login listener of its own, so the failure goes to the one stored on
        // UserLoginEvent, if any.
        if (context == null) {
            MyLog.e(TAG, "上下文不能为空");
            if (UserLoginEvent.getInstance().getLoginListener() != null) {
                UserLoginEvent.getInstance().getLoginListener().onLoginFail(SDKContants.RESULT_FAIL, "上下文是必须参数不能为空,请正确配置");
            }

            return;
        }

        SZHTWLSDKReflection.getInstance().login(context);

    }


    /**
     * 注销接口
     *
     * <p>
     * 参数 context不能为null
     */
    public void logout(Activity context) {
        // User id and account are set to empty strings before the channel call, so they are
        // cleared even if the channel logout does nothing. The token and channel user id are left
        // unchanged.
        LoginContants.getInstance().setUserId("");
        LoginContants.getInstance().setAccount("");
        SZHTWLSDKReflection.getInstance().logout(context);

    }

    /**
     * 提交角色信息，此接口也是必须调用的</br>
     * <p>
     * <p>
     * 参数 Activity用于启动Activity </br>
     * 参数 RolesInfo角色信息</br>
     *
     * @param roleInfo
     */
    public void submitRoleInfo(Activity activity, RolesInfo roleInfo) {
        SubmitRoleEvent.getInstance().submitRole(activity, roleInfo);
    }


    /**
     * 支付接口，此接口是必须实现的</br>
     * <p>
     * <p>
     * 参数 Activity用于启动Activity </br>
     * 参数 GamePropsInfo商品信息</br>
     *
     * @param activity
     * @param propsInfo
     */
    public void pay(Activity activity, GamePropsInfo propsInfo) {
        // propsInfo must not be null, because it is dereferenced here before any check.
        MyLog.w(TAG, "fun#pay propsInfo:"+propsInfo.toString());
        // The checks run in a fixed order: price, order id, activity. Only the first failure is
        // reported before returning; for example, a price of 0 with a null activity reports only
        // the amount message.
        if (propsInfo.getPropsPrice() == 0) {
            if (sdkPayListener != null) {
                sdkPayListener.onPaymentFail(SDKContants.RESULT_FAIL, "支付金额必须大于0元!");
            }
            return;
        }
        // TextUtils.isEmpty treats both null and "" as a missing order id.
        if (TextUtils.isEmpty(propsInfo.getGameOrderId())) {
            if (sdkPayListener != null) {
                sdkPayListener.onPaymentFail(SDKContants.RESULT_FAIL, "请设置支付订单号!");
            }
            return;
        }
        if (activity == null) {
            MyLog.e(TAG, "上下文不能为空");
            if (sdkPayListener != null) {
                sdkPayListener.onPaymentFail(SDKContants.RESULT_FAIL, "上下文是必须参数不能为空,请正确配置");
            }
            return;
        }
        // Each payment uses a new PayCreateEvent bound to this activity, while the pay listener
        // was registered through PayCreateEvent.getInstance().
        new PayCreateEvent(activity).startPayCreate(propsInfo);
    }

    /**
     * 获取sdk版本号
     *
     * @return
     */

    public String sdkVerision() {
        // Returns a fixed literal string; it is not read from VersionContants.JHVERSION, which
        // holds a separate value.
        return "V1.0.0";
    }


    /**
     * 获取实名信息
     */
    public void queryRealname(Activity activity) {
        // Only starts the query; no listener is passed, so results depend on whatever was
        // registered through setRealnameListener.
        SZHTWLSDKReflection.getInstance().queryRealname(activity);
    }

    /**
     * 获取实名认证状态监听，返回实体类RealNameInfo
     *
     * @param activity                   activity
     * @param sdkRealNameResultListener listener
     */
    @Deprecated
    public void queryRealname(Activity activity, ISdkRealNameListener sdkRealNameResultListener) {
        // Replaces the listener set by setRealnameListener before querying, so the new listener
        // stays in place for later one-argument queries.
        RealNameEvent.getInstance().setRealnameListener(sdkRealNameResultListener);
        // 获取实名认证状态
        SZHTWLSDKReflection.getInstance().queryRealname(activity);
    }

    /*
     * Android Application声明周期函数，非必须调用
     *
     */
    public void initApplication(Application application) {
        // The Application hooks here, like the Activity hooks below, pass their arguments straight
        // to the reflection singleton with no null checks or state changes.
        SZHTWLSDKReflection.getInstance().initApplication(application);
    }

    public void attachBaseContext(Application application, Context base) {
        SZHTWLSDKReflection.getInstance().attachBaseContext(application, base);
    }

    /* Android Activity生命周期函数,必须调用 */

    public void onStart(Activity activity) {
        // None of the lifecycle methods checks whether init has run; each call is simply
        // forwarded.
        SZHTWLSDKReflection.getInstance().onStart(activity);
    }

    public void onResume(Activity activity) {
        SZHTWLSDKReflection.getInstance().onResume(activity);
    }

    public void onStop(Activity activity) {
        SZHTWLSDKReflection.getInstance().onStop(activity);
    }

    public void onRestart(Activity activity) {
        SZHTWLSDKReflection.getInstance().onRestart(activity);
    }

    public void onPause(Activity activity) {
        SZHTWLSDKReflection.getInstance().onPause(activity);
    }

    public void onDestroy(Activity activity) {
        SZHTWLSDKReflection.getInstance().onDestroy(activity);
    }

    /* activity其它方法，非必须调用 */
    public void onActivityResult(Activity activity,int requestCode, int resultCode, Intent data) {
        SZHTWLSDKReflection.getInstance().onActivityResult(activity,requestCode, resultCode, data);
    }
    public void exit(Activity activity) {
        // Exit is forwarded as it is; outcomes can only reach the ExitEvent listener through the
        // channel side, since this method reports nothing itself.
        SZHTWLSDKReflection.getInstance().exit(activity);
    }

    public void onBackPressed(Activity activity) {
        SZHTWLSDKReflection.getInstance().onBackPressed(activity);
    }

    public void onConfigurationChanged(Activity activity,Configuration newConfig) {
        SZHTWLSDKReflection.getInstance().onConfigurationChanged(activity,newConfig);
    }

    /**
     * This overload is for configuration changes that arrive at Application level rather than on
     * an Activity.
     */
    public void onConfigurationChanged(Application application,Configuration newConfig) {
        SZHTWLSDKReflection.getInstance().onConfigurationChanged(application,newConfig);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        SZHTWLSDKReflection.getInstance().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    public void onTerminate(Application application) {
        SZHTWLSDKReflection.getInstance().onTerminate(application);
    }

    /**
     * handleIntent 可不调用
     */
    public void handleIntent(Activity activity,Intent intent) {
        SZHTWLSDKReflection.getInstance().handleIntent(activity, intent);
    }

}

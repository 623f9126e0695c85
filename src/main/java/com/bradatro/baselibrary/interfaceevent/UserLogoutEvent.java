/*
 * Relays logout results from the channel SDK to the app's ISdkLogoutListener, logging each
 * outcome.
 */
package com.bradatro.baselibrary.interfaceevent;

import com.bradatro.baselibrary.event.ISdkLogoutListener;
import com.bradatro.baselibrary.util.MyLog;
import com.yzjz.jh.bridge.callback.IBridgeLogoutCallBack;
import com.yzjz.jh.bridge.channel.shenzhonghuitongwlreflection.SZHTWLSDKReflection;

public class UserLogoutEvent {

    private final static String TAG = "dyna_LoginEvent";

    private ISdkLogoutListener mLogoutListener;

    private static class UserLogoutEventHolder {
        private final static UserLogoutEvent INSTANCE = new UserLogoutEvent();
    }

    private UserLogoutEvent() {
    }

    public final static UserLogoutEvent getInstance() {

        return UserLogoutEventHolder.INSTANCE;
    }

    /**
     * Stores the listener and registers a bridge callback with the channel SDK. The callback reads
     * the field when it fires, so a later call changes where success, cancel and failure go. Until
     * this is first called, this class relays no logout result.
     */
    public void setLogoutListener(ISdkLogoutListener logoutListener) {
        this.mLogoutListener = logoutListener;
        SZHTWLSDKReflection.getInstance().setSdkLogoutListener(new IBridgeLogoutCallBack() {
            @Override
            public void onLogoutSucess() {
                MyLog.i(TAG, "sdk注销回调：注销成功");
                if (null != mLogoutListener) {
                    mLogoutListener.onLogoutSucess();
                }
            }

            @Override
            public void onLogoutCancel() {
                MyLog.e(TAG, "sdk注销回调：注销取消");
                if (null != mLogoutListener) {
                    mLogoutListener.onLogoutCancel();
                }
            }

            // The failure code and message are passed through unchanged.
            @Override
            public void onLogoutFail(int code, String message) {
                MyLog.e(TAG, "sdk注销回调：注销失败");
                if (mLogoutListener != null) {
                    mLogoutListener.onLogoutFail(code, message);
                }
            }
        });
    }
}

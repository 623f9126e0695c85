/*
 * Drives the user-center sign-in flow. showDialog() stores the activity and fragment manager, then
 * posts either a sign request (type 0) or a sign-detail request (any other type). The request
 * results come back as messages to a Handler bound to the looper of the thread that creates this
 * object. The handler reads the stored activity and fragment manager, so showDialog() must run
 * before any result arrives.
 */
package com.weldatra.paysdk.utils;

import android.app.FragmentManager;
import android.os.Handler;
import android.os.Message;

import com.weldatra.open.ToastUtil;
import com.weldatra.paysdk.activity.MCHUserCenterActivity;
import com.weldatra.paysdk.dialog.MCSignDialog;
import com.weldatra.paysdk.http.sign.SignDetailRequest;
import com.weldatra.paysdk.http.sign.SignRequest;
import com.weldatra.paysdk.pay.SignItem;

public class UserCenterHandler {
    private MCHUserCenterActivity activity;
    private FragmentManager fragmentManager;

    /**
     * Dispatches on msg.what; codes not listed below are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Refreshes the activity, then posts a new sign-detail request to this same
                // handler, whose result arrives later as another message. msg.obj's text is shown
                // as a toast.
                case 296:
                    // 刷新后重新获取签到信息
                    activity.refresh();
                    new SignDetailRequest().post(handler);
                    ToastUtil.show(activity, msg.obj.toString());
                    break;
                case 372:
                    // This code expects msg.obj to be a SignItem, which is shown in a dialog.
                    SignItem item = (SignItem) msg.obj;
                    MCSignDialog signDialog = new MCSignDialog(item);
                    signDialog.show(fragmentManager, "MCSignDialog");
                    break;
                // Both codes only show msg.obj's text.
                case 297:
                case 373:
                    ToastUtil.show(activity, msg.obj.toString());
                    break;
            }
        }
    };

    /**
     * Overwrites the stored activity and fragment manager on each call, so later messages use the
     * most recent ones.
     */
    public void showDialog(MCHUserCenterActivity activity, FragmentManager fragmentManager, int type) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        // For example, type 1 or -1 both post a SignDetailRequest.
        if (0 == type) {
            new SignRequest().post(handler);
        } else {
            new SignDetailRequest().post(handler);
        }

    }

}

/*
 * Asks the user to accept or refuse the user agreement and privacy policy in a dialog that cannot
 * be cancelled. Builder.show creates the fragment, hands it the listener and adds it to the given
 * FragmentManager. Both buttons go through choose, which closes the dialog first and then reports
 * the boolean to the listener if one was set. The listener is held only in a field, so a fragment
 * the system recreates has a null listener, and choose then only dismisses.
 */
package com.weldatra.paysdk.dialog.privacy;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weldatra.paysdk.privacy.PrivacyChoiceListener;
import com.weldatra.paysdk.utils.ResourceUtil;

/**
 * 用户协议与隐私政策提示，同意/不同意交给PrivacyChoiceListener
 */
public class AllowPrivacyDialog extends DialogFragment {
    private Context context;
    /**
     * Set only by Builder.show and may be null, which choose allows for.
     */
    private PrivacyChoiceListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        setStyle(STYLE_NO_TITLE, ResourceUtil.getResourceId(context, "style", "mch_BaseDialogStyle"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceUtil.getLayoutId(context, "mch_dialog_privacy"), container, false);
        view.findViewById(ResourceUtil.getId(context, "mch_btn_privacy_agree")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose(true);
            }
        });
        view.findViewById(ResourceUtil.getId(context, "mch_btn_privacy_refuse")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose(false);
            }
        });
        // 只能通过两个按钮关闭
        setCancelable(false);
        return view;
    }

    /**
     * true means agree and false means refuse; the dialog is dismissed before the listener runs.
     */
    private void choose(boolean choice) {
        dismissAllowingStateLoss();
        if (listener != null) {
            listener.onChoice(choice);
        }
    }

    public static class Builder {
        private PrivacyChoiceListener listener;

        public Builder setChoiceListener(PrivacyChoiceListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The activity argument is not used. The commit allows state loss, so calling this after
         * onSaveInstanceState does not throw. The returned dialog may not be attached yet, because
         * the transaction is committed asynchronously.
         */
        public AllowPrivacyDialog show(Activity activity, FragmentManager fragmentManager) {
            AllowPrivacyDialog dialog = new AllowPrivacyDialog();
            dialog.listener = listener;
            fragmentManager.beginTransaction().add(dialog, "AllowPrivacyDialog").commitAllowingStateLoss();
            return dialog;
        }
    }
}

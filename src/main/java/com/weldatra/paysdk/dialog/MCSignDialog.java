/*
 * Shows a frameless dialog fragment with a sign-in summary taken from a SignItem. The item travels
 * in the fragment's arguments bundle under the key "item", so onCreate can read it back even when
 * the system recreates the fragment through the no-argument constructor. onCreateView then fills
 * three text views from the item and wires the close button. onCreate reads the arguments
 * directly, so the fragment relies on the one-argument constructor having set them.
 */
package com.weldatra.paysdk.dialog;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldatra.paysdk.pay.SignItem;
import com.weldatra.paysdk.utils.ResourceUtil;

//签到详情：累计签到天数、积分、今日是否已签到
public class MCSignDialog extends DialogFragment {
    private Context context;
    private SignItem item;

    /**
     * Empty constructor the framework uses to recreate the fragment; arguments saved earlier are
     * restored before onCreate runs.
     */
    public MCSignDialog() {
    }

    /**
     * Puts the item in the arguments instead of a field so that it survives recreation; this is
     * why SignItem implements Serializable.
     */
    public MCSignDialog(SignItem item) {
        Bundle args = new Bundle();
        args.putSerializable("item", item);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached here because every resource lookup in onCreateView uses it, so it must be set
        // before the view is inflated.
        context = getActivity();
        item = (SignItem) getArguments().getSerializable("item");
        setStyle(STYLE_NO_FRAME, ResourceUtil.getResourceId(context, "style", "mch_MCTipDialog"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceUtil.getLayoutId(context, "mch_dialog_sign"), container, false);
        ((TextView) view.findViewById(ResourceUtil.getId(context, "mch_tv_sign_days"))).setText("累计签到：" + item.getSignDays() + " 天");
        ((TextView) view.findViewById(ResourceUtil.getId(context, "mch_tv_sign_points"))).setText("当前积分：" + item.getPoints());
        ((TextView) view.findViewById(ResourceUtil.getId(context, "mch_tv_sign_today"))).setText(item.isSignedToday() ? "今日已签到" : "今日未签到");
        view.findViewById(ResourceUtil.getId(context, "mch_btn_sign_close")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses even after the activity state has been saved, where a plain dismiss
                // could throw.
                dismissAllowingStateLoss();
            }
        });
        return view;
    }
}

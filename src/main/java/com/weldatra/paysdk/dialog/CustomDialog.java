/*
 * Non-cancelable dialog with a single title text; setTitle is overridden to write into that text
 * view instead of the window title.
 */
package com.weldatra.paysdk.dialog;

import android.content.Context;
import android.widget.TextView;

import com.weldatra.paysdk.utils.ResourceUtil;

//支付前的安全验证等待框
public class CustomDialog extends BaseDialog {
    private TextView tvTitle;

    public CustomDialog(Context context, int theme) {
        super(context, theme);
        setContentView(ResourceUtil.getLayoutId(context, "mch_dialog_custom"));
        tvTitle = findViewById(ResourceUtil.getId(context, "mch_tv_custom_title"));
        // Back presses and outside taps cannot close it, so code must dismiss it.
        setCancelable(false);
    }

    @Override
    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }
}

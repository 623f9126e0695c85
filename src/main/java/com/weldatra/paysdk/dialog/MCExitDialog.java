/*
 * Non-cancelable confirm dialog. Each button first dismisses it and then notifies the observer
 * once with its GPExitResult code.
 */
package com.weldatra.paysdk.dialog;

import android.content.Context;
import android.view.View;

import com.weldatra.open.GPExitResult;
import com.weldatra.open.IGPExitObsv;
import com.weldatra.paysdk.utils.ResourceUtil;

//退出确认框：确定 -2，取消 -1
public class MCExitDialog extends BaseDialog {

    public MCExitDialog(Context context, final IGPExitObsv obsv) {
        super(context);
        setContentView(ResourceUtil.getLayoutId(context, "mch_dialog_exit"));
        // With cancel disabled, back cannot close the dialog silently, so the observer always
        // hears from one of the two buttons.
        setCancelable(false);
        findViewById(ResourceUtil.getId(context, "mch_btn_exit_confirm")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The confirm button reports -2; the cancel button below reports -1.
                obsv.onExitFinish(new GPExitResult(-2));
            }
        });
        findViewById(ResourceUtil.getId(context, "mch_btn_exit_cancel")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                obsv.onExitFinish(new GPExitResult(-1));
            }
        });
    }
}

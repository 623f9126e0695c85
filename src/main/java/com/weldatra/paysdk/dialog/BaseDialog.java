/*
 * Dialog base that, unless a theme id is passed, themes itself with a style found by name at
 * runtime.
 */
package com.weldatra.paysdk.dialog;

import android.app.Dialog;
import android.content.Context;

import com.weldatra.paysdk.utils.ResourceUtil;

public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        this(context, getStyleId(context, "mch_BaseDialogStyle"));
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Looks up the style's id by name at runtime rather than through a compiled resource
     * reference.
     */
    public static int getStyleId(Context context, String name){
        return ResourceUtil.getResourceId(context, "style", name);
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
    }
}

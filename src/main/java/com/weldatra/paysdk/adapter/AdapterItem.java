/*
 * Base for list row holders: subclasses build the view in createView and fill it in bindData, and
 * setData is the public entry for binding.
 */
package com.weldatra.paysdk.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * 列表的一行：构造时创建视图，并把自己放进视图的tag，复用时从tag取回
 */
public abstract class AdapterItem<T> {
    private View rootView;

    public AdapterItem(Context context) {
        // createView runs from the base constructor, before the subclass constructor body, so
        // subclass fields are still unset inside it.
        rootView = createView(context);
        rootView.setTag(this);
    }

    public void setData(T item, int position, Activity activity) {
        bindData(item, position, activity);
    }

    public View getRootView() {
        return rootView;
    }

    protected abstract void bindData(T item, int position, Activity activity);

    protected abstract View createView(Context context);
}

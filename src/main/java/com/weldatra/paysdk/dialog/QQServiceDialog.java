/*
 * Shows a frameless, non-cancelable dialog that lists contact numbers, each with a button that
 * opens a chat in an external app or shows a toast when that app is missing. The static builder
 * creates the fragment with a context and the list, then adds it through a FragmentTransaction.
 * The inner adapter fills one item view per number. While the view exists, the host Activity's
 * window is dimmed to half alpha, and onDestroyView restores it.
 */
package com.weldatra.paysdk.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.weldatra.open.ToastUtil;
import com.weldatra.paysdk.adapter.AdapterItem;
import com.weldatra.paysdk.utils.LogUtils;
import com.weldatra.paysdk.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

public class QQServiceDialog extends DialogFragment {

    /**
     * Starts empty, so a fragment re-created through the no-argument constructor lists nothing
     * unless setItems is called.
     */
    List<String> items = new ArrayList<String>();
    /**
     * Used for every resource lookup and cast to Activity for the dimming, so it must be an
     * Activity by onCreateView.
     */
    private Context context;
    private ListView listView;

    /**
     * The framework uses this constructor to re-create the fragment; onCreate then takes its
     * Activity as the context.
     */
    public QQServiceDialog() {}

    public QQServiceDialog(Context context) {
        this.context = context;
    }


    /**
     * The adapter gets this fragment's list reference as it stands when the view is built.
     */
    private void initViews(View view) {
        view.findViewById(ResourceUtil.getResourceId(context, "id", "mch_tv_qqservice_close")).setOnClickListener(closeListener);
        listView = view.findViewById(ResourceUtil.getId(context, "list_qq_service"));
        QQServiceAdapter qqServiceAdapter = new QQServiceAdapter(items,context);
        listView.setAdapter(qqServiceAdapter);

    }

    View.OnClickListener closeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Works even after the Activity state is saved; since cancelable is off, back presses
            // and outside taps do not close the dialog.
            dismissAllowingStateLoss();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (context == null) {
            context = getActivity();
        }
        setStyle(STYLE_NO_FRAME, ResourceUtil.getResourceId(context, "style", "mch_MCTipDialog"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        int layoutId = ResourceUtil.getResourceId(context, "layout", "mch_dialog_qq_service");
        View view = inflater.inflate(layoutId, container, false);

        /*Changing Window alpha below...*/
        WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
        // Dims the host Activity's window, not the dialog's own window.
        params.alpha = 0.5f;
        ((Activity) context).getWindow().setAttributes(params);
        //Changing Window alpha above...

        initViews(view);
        setCancelable(false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //Changing Window alpha below...
        WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
        // Undoes the dimming from onCreateView, however the dialog was closed.
        params.alpha = 1f;
        ((Activity) context).getWindow().setAttributes(params);
        //Changing Window alpha above...
    }


    @Override
    public void onStart() {
        Window window = getDialog().getWindow();
        WindowManager m = window.getWindowManager();
        Point size = new Point();

        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
        d.getSize(size);

        int screenWidth = size.x;
        int screenHeight = size.y;
        int mWidth = 0;
        int mHeight = 0;

        // Both branches size from the shorter side: a 1920x1080 landscape screen gives 918x950
        // (1080*0.85, 1080*0.88 truncated), and a 1080x1920 portrait screen gives 848x878
        // (1080*0.786, 1080*0.8138 truncated).
        if (screenWidth >= screenHeight) {
            //横屏
            mWidth = (int) (screenHeight * 0.85);
            mHeight = (int) (screenHeight * 0.88);
        } else {
            //竖屏
            mWidth = (int) (screenWidth * 0.786);
            mHeight = (int) (screenWidth * 0.8138);
        }

        // Written into the window's attribute object before super.onStart() shows the dialog.
        window.getAttributes().width = mWidth;  // 宽度
        window.getAttributes().height = mHeight;// 高度
        window.setGravity(Gravity.CENTER);
        super.onStart();
    }

    /**
     * Reports one row per entry of the list it holds, so changing that list changes the count.
     */
    public class QQServiceAdapter extends BaseAdapter{
        private final Context context;
        private final List<String> items;

        public QQServiceAdapter(List<String> items, Context context) {
            this.items = items;
            this.context = context;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AdapterItem<String> item;
            // A row object is built only when there is no view to recycle; otherwise the row kept
            // in the recycled view's tag is rebound.
            if (convertView == null){
                item = new QQServiceItemView(context);
            }else{
                item = (QQServiceItemView) convertView.getTag();
            }
            item.setData(items.get(position),position,null);

            return item.getRootView();
        }
    }

    /**
     * bindData fills the text views that createView finds and stores, so they must exist before
     * any binding.
     */
    public class QQServiceItemView extends AdapterItem<String>{

        private final Context context;
        private LayoutInflater inflater;


        private TextView tvNumber;
        private TextView btnService;

        public QQServiceItemView(Context context) {
            super(context);
            this.context = context;
        }
        @Override
        protected void bindData(final String item, int position, Activity activity) {
            tvNumber.setText(item);

            // The listener is replaced on every bind, so a recycled row opens the chat for its
            // current number.
            btnService.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openQQChat(item);
                }
            });
        }

        @Override
        protected View createView(Context context) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            int layoutId = ResourceUtil.getLayoutId(context, "mch_item_qqservice");
            View view = inflater.inflate(layoutId, null);

            tvNumber = view.findViewById(ResourceUtil.getResourceId(context, "id", "tv_qq_number"));
            btnService = view.findViewById(ResourceUtil.getResourceId(context, "id", "tv_btn_service"));

            return view;
        }

        private void openQQChat(String item) {
            if (isAppInstalled(context,"com.tencent.mobileqq")){
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse
                        ("mqqwpa://im/chat?chat_type=wpa&uin=" + item + "&version=1"));
                QQServiceDialog.this.startActivity(intent);
            }else{
                ToastUtil.show(context,"本机未安装QQ应用");
            }
        }


        /**
         * Null or empty names give false; otherwise an app counts as installed when its
         * application info resolves, and the flag also matches packages that were uninstalled with
         * their data kept.
         */
        public boolean isAppInstalled(Context context, String packageName) {
            if (packageName == null || "".equals(packageName))
                return false;
            try {
                context.getPackageManager()
                        .getApplicationInfo(packageName,
                                PackageManager.GET_UNINSTALLED_PACKAGES);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

    }

    /**
     * The argument bundle stays empty, so the items reach the fragment only through setItems and
     * are not part of its saved arguments.
     */
    public static class QQServiceDialogBuilder {
        private Bundle args = new Bundle();
        private List<String> items;


        public QQServiceDialogBuilder setItems(List<String>items) {
            this.items = items;
            return this;
        }


        private QQServiceDialog build(Context context) {
            QQServiceDialog fragment = new QQServiceDialog(context);
            fragment.setArguments(args);
            fragment.setItems(items);
            return fragment;
        }

        /**
         * Add the created QQServiceDialog fragment to the specified FragmentManager.
         */
        public QQServiceDialog show(Context context, FragmentManager fragmentManager) {

            // With no manager, nothing is built and null is returned, so callers must check the
            // result.
            if (fragmentManager == null) {
                LogUtils.e("PlatformLogin", "show error : fragment manager is null.");
                return null;
            }

            // Create the fragment based on the current state of the builder.
            final QQServiceDialog dialog = build(context);

            LogUtils.i("PlatformLogin", "show QQServiceDialog.");
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(dialog, "PlatformLogin");
            transaction.show(dialog);
            // Allowed after the Activity saved its state; the commit runs later, so the returned
            // dialog has no view yet.
            transaction.commitAllowingStateLoss();
            return dialog;
        }
    }

    /**
     * Call before the view is built, because the adapter keeps the reference it was given in
     * initViews.
     */
    public void setItems(List<String> items) {
        this.items = items;
    }

}

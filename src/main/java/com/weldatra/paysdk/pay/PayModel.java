/*
 * Runs one payment at a time through a lazily created singleton. startPay checks for a login
 * token, keeps the context, order and callback, shows a verification dialog, and one second later
 * runs a PayTask that replies to the main-thread handler. Message 340 opens either a real-name
 * dialog or MCHPayActivity. Once setOrderAndPayType has stored an order number and pay type,
 * scheduleOrderCheck posts 406 three seconds later to query the order status. A success reply
 * (104) reports the purchase to the enabled analytics platforms.
 */
package com.weldatra.paysdk.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.weldatra.open.OrderInfo;
import com.weldatra.open.PayCallback;
import com.weldatra.open.ToastUtil;
import com.weldatra.paysdk.http.process.OrderStatusQuery;
import com.weldatra.paysdk.http.process.PayTask;
import com.weldatra.paysdk.activity.MCHPayActivity;
import com.weldatra.paysdk.dialog.CustomDialog;
import com.weldatra.paysdk.dialog.realname.RealNameDialog;
import com.weldatra.paysdk.analytics.DouYinAnalytics;
import com.weldatra.paysdk.analytics.KuaiShouAnalytics;
import com.weldatra.paysdk.analytics.ThirdRecordUtil;
import com.weldatra.paysdk.utils.LogUtils;
import com.weldatra.paysdk.utils.ResourceUtil;
import com.weldatra.paysdk.utils.StringUtil;

public class PayModel {
    private static PayModel instance;
    private PayCallback callback;

    private OrderInfo orderInfo = null;

    private Context context;
    private CustomDialog dialog;

    /**
     * These are set by setOrderAndPayType; orderNo is cleared after a success reply, so later
     * status checks do nothing until a new order is set.
     */
    private String orderNo;
    private String payType;

    private PayModel() {
    }

    public static PayModel getInstance() {
        if (instance == null) {
            instance = new PayModel();
        }
        return instance;
    }

    public void setOrderAndPayType(String orderNo, String payType) {
        this.payType = payType;
        this.orderNo = orderNo;
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    /**
     * Bound to the main looper, so dialogs, toasts and startActivity run on the UI thread whatever
     * thread the tasks reply from.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Every reply closes the security dialog from startPay, including codes not handled
            // below.
            dismissDialog();

            switch (msg.what) {
                case 104:
                    Log.i("MCPayModel", "检测订单状态：支付成功" + " orderNo=" + orderNo + " PayType=" + payType);
                    uploadPurchaseInfo();
                    // Cleared so the same order is not checked or reported again.
                    orderNo = null;
                    break;
                case 105:
                    Log.i("MCPayModel", "检测订单状态：支付失败" + " orderNo=" + orderNo + " PayType=" + payType);
                    break;
                case 341:
                    // The text in obj is shown as a toast only when it is non-empty and a context
                    // is stored.
                    if (!StringUtil.isEmpty(msg.obj.toString())) {
                        if (context != null) {
                            ToastUtil.show(context, msg.obj.toString());
                        }
                    }
                    break;
                case 340:
                    PayResult result = (PayResult) msg.obj;
                    if (result.getCode() == 1 && UserSession.getInstance().userInfo.getRealNameStatus().equals("0")) {
                        //开了实名认证支付，但当前帐号未认证，弹出认证框
                        LogUtils.w("MCPayModel", "开了实名认证支付，当前帐号没认证，弹出认证框");
                        RealNameDialog realNameDialog = new RealNameDialog(context, ResourceUtil.getResId(context, "style", "mch_MCSelectPTBTypeDialog"), result.getMessage(), true);
                        realNameDialog.show();
                    } else {
                        // Any other result code, or any status besides "0", opens the payment page
                        // with the context saved by startPay.
                        Intent intent = new Intent(context, MCHPayActivity.class);
                        context.startActivity(intent);
                    }
                    break;
                case 406:
                    Log.i("MCPayModel", "开始检测订单状态 orderNo=" + orderNo + " PayType=" + payType);
                    //开始检查用户是否支付成功
                    if (!StringUtil.isEmpty(orderNo) && !StringUtil.isEmpty(payType)) {
                        OrderStatusQuery orderStatusQuery = new OrderStatusQuery();
                        orderStatusQuery.setOrderNo(orderNo);
                        // The query replies to this same handler, where 104 and 105 are handled.
                        orderStatusQuery.query(handler);
                    }
                    break;
            }
        }
    };

    private void dismissDialog() {
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void uploadPurchaseInfo() {
        Log.i("MCPayModel", "开始上传购买信息至第三方平台");
        if (KuaiShouAnalytics.getInstance().isEnabled()) {
            // Kuaishou gets the float price in yuan, while Douyin gets it rounded to whole yuan:
            // 6.5 becomes 7 and 6.49 becomes 6.
            float priceOfYuan = orderInfo.getFloatGoodsPriceYuan();
            KuaiShouAnalytics.getInstance().reportPay(priceOfYuan);
            Log.i("MCPayModel", "上传消费信息至快手平台成功 priceOfYuan=" + priceOfYuan);
        }
        if (DouYinAnalytics.getInstance().isEnabled()) {
            int price = Math.round(orderInfo.getFloatGoodsPriceYuan());
            LogUtils.d("MCPayModel", "price:" + price);
            DouYinAnalytics.getInstance().trackPurchase("gift", orderInfo.getProductName(), payType, true, price);
            Log.i("MCPayModel", "上传消费信息至抖音平台成功 price=" + price);
        }
    }

    public void startPay(final Context context, OrderInfo orderInfo, PayCallback callback) {
        this.context = context;
        // Without a token the method returns before storing anything, so the previous order and
        // callback stay in place.
        if (StringUtil.isEmpty(UserSession.getInstance().getToken())) {
            ToastUtil.show(context, "用户未登录");
            return;
        }
        this.callback = callback;
        this.orderInfo = orderInfo;
        showSecurityDialog(context);
        // new Handler() uses the caller's looper, so startPay must be called on a looper thread;
        // PayTask runs one second after the dialog is shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                PayTask payTask = new PayTask(context);
                payTask.execute(handler);
            }
        }, 1000);
    }

    /**
     * used to detect the state of orders
     */
    public void scheduleOrderCheck() {
        if (!StringUtil.isEmpty(orderNo) && !StringUtil.isEmpty(payType)) {
            Log.i("MCPayModel", "延时3s 检测订单状态 orderNo=" + orderNo + " PayType=" + payType);
            // Posts a single check that does not repeat on its own; each call adds another delayed
            // 406.
            handler.sendEmptyMessageDelayed(406, 3000);
        }
    }

    /**
     * Only result "0" reports anything: one event of type "2" per enabled platform, keyed by the
     * user id for Kuaishou or the Douyin app id. The price is sent as text, for example "6.5" for
     * Kuaishou and "7" for Douyin. In every case the stored callback is returned.
     */
    public PayCallback reportPayment(String result, String payType, String model, String adCode, String packageName) {
        if ("0".equals(result)) {
            if (KuaiShouAnalytics.getInstance().isEnabled()) {
                float priceOfYuan = orderInfo.getFloatGoodsPriceYuan();
                ThirdRecordUtil.getInstance().reportEvent(UserInfoHolder.getInstance().getUserId(), "2", priceOfYuan + "", model, adCode, packageName);
            }
            if (DouYinAnalytics.getInstance().isEnabled()) {
                int price = Math.round(orderInfo.getFloatGoodsPriceYuan());
                LogUtils.d("MCPayModel", "price:" + price);
                ThirdRecordUtil.getInstance().reportEvent(DouYinAnalytics.getInstance().getAppId(), "2", price + "", model, adCode, packageName);
            }
        }
        return this.callback;
    }

    /**
     * Replaces the field, so dismissDialog closes only the most recent dialog.
     */
    private void showSecurityDialog(Context context) {
        //每次按发起支付的页面新建，旧页面的窗口不能再用
        dialog = new CustomDialog(context, ResourceUtil.getResId(context, "style", "mch_MCCustomDialog"));
        dialog.setTitle("安全验证");
        dialog.show();
    }

}

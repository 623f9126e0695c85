/*
 * Before this activity starts, PayModel must hold an OrderInfo; a null order would throw in
 * onCreate. A button press posts pay/create, stores the returned order number and pay type in
 * PayModel, then runs one OrderStatusQuery whose reply arrives on the main-thread handler. Both
 * the network failure path and the query reply end in finishPay, which reports the result and
 * closes the screen.
 */
package com.weldatra.paysdk.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.weldatra.open.OrderInfo;
import com.weldatra.open.ToastUtil;
import com.weldatra.paysdk.http.MCHttp;
import com.weldatra.paysdk.http.process.OrderStatusQuery;
import com.weldatra.paysdk.pay.PayModel;
import com.weldatra.paysdk.pay.UserSession;
import com.weldatra.paysdk.utils.LogUtils;
import com.weldatra.paysdk.utils.ResourceUtil;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付页：显示商品和价格，选择支付方式后在服务器下单，再查询一次订单状态，
 * 结果通过 PayModel.reportPayment 返回的回调通知游戏("0" 成功，"1" 失败)。
 * 购买信息的上报由回到游戏页面后的订单检测完成(MCApi.onResume -> PayModel.scheduleOrderCheck -> 104)。
 */
public class MCHPayActivity extends Activity {
    private static final String TAG = "MCHPayActivity";
    /**
     * Remembered across the asynchronous request, because finishPay runs later from the callbacks
     * and reports which method was tried.
     */
    private String payType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getLayoutId(this, "mch_activity_pay"));
        // The product name and the yuan price shown come from this order; for example, 600 fen
        // displays as ¥6.0.
        OrderInfo orderInfo = PayModel.getInstance().getOrderInfo();
        ((TextView) findViewById(ResourceUtil.getId(this, "mch_tv_pay_product"))).setText(orderInfo.getProductName());
        ((TextView) findViewById(ResourceUtil.getId(this, "mch_tv_pay_price"))).setText("¥" + orderInfo.getFloatGoodsPriceYuan());
        // Each button calls createOrder with the literal pay_type string that is sent to the
        // server.
        findViewById(ResourceUtil.getId(this, "mch_btn_pay_alipay")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createOrder("alipay");
            }
        });
        findViewById(ResourceUtil.getId(this, "mch_btn_pay_wechat")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createOrder("wechat");
            }
        });
    }

    private void createOrder(String type) {
        payType = type;
        // Read again at click time rather than reusing the copy from onCreate.
        OrderInfo orderInfo = PayModel.getInstance().getOrderInfo();
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", UserSession.getInstance().getToken());
        params.put("pay_type", type);
        // Sent in fen as a decimal string, so 600 becomes "600", not the yuan value shown on
        // screen.
        params.put("amount", String.valueOf(orderInfo.getAmount()));
        params.put("product_name", orderInfo.getProductName());
        params.put("product_desc", orderInfo.getProductDesc());
        params.put("server_id", orderInfo.getGameServerId());
        params.put("server_name", orderInfo.getServerName());
        params.put("role_id", orderInfo.getRoleId());
        params.put("role_name", orderInfo.getRoleName());
        params.put("role_level", orderInfo.getRoleLevel());
        params.put("extend", orderInfo.getExtendInfo());
        params.put("extra_param", orderInfo.getExtra_param());
        MCHttp.post("pay/create", params, new MCHttp.Callback() {
            @Override
            public void onSuccess(JSONObject json) {
                // order_no comes from the reply's data object; optString yields an empty string if
                // that key is absent.
                String orderNo = json.optJSONObject("data").optString("order_no");
                LogUtils.i(TAG, "下单成功 orderNo=" + orderNo);
                // Stored in PayModel before the status query, so the order number and pay type
                // outlive this activity.
                PayModel.getInstance().setOrderAndPayType(orderNo, payType);
                OrderStatusQuery query = new OrderStatusQuery();
                query.setOrderNo(orderNo);
                // The query answers through handler, which treats only message code 104 as paid.
                query.query(handler);
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.show(MCHPayActivity.this, msg);
                finishPay(false);
            }
        });
    }

    /**
     * Bound to the main looper, so finishPay, finish and the game callback run on the UI thread
     * whatever thread the query posts from.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Any other what value counts as failure; for example, 103 leads to result "1".
            finishPay(msg.what == 104);
        }
    };

    private void finishPay(boolean paid) {
        LogUtils.i(TAG, "支付结果 paid=" + paid);
        // Follows the PayCallback convention: "0" when paid, "1" otherwise.
        String result = paid ? "0" : "1";
        // reportPayment receives the result, pay type, device model, an empty string and the
        // package name, and returns the callback that is then given the same result.
        PayModel.getInstance().reportPayment(result, payType, Build.MODEL, "", getPackageName()).callback(result);
        // Closes on both outcomes, so a failed payment is not retried from this screen.
        finish();
    }
}

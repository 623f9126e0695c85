/*
 * Asks pay/status whether the order set through setOrderNo has been paid, sending the session
 * token with it. Both outcomes reach the handler: a reply whose data.paid is true sends 104, and
 * anything else sends 105. The obj also differs: after a server reply it is the order number,
 * after a failure it is the error text.
 */
package com.weldatra.paysdk.http.process;

import android.os.Handler;
import android.os.Message;

import com.weldatra.paysdk.http.MCHttp;
import com.weldatra.paysdk.pay.UserSession;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

//查询订单状态：已支付 104，未支付或查询失败 105
public class OrderStatusQuery {
    private String orderNo;

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void query(final Handler handler) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", UserSession.getInstance().getToken());
        params.put("order_no", orderNo);
        MCHttp.post("pay/status", params, new MCHttp.Callback() {
            @Override
            public void onSuccess(JSONObject json) {
                JSONObject data = json.optJSONObject("data");
                // A missing data object counts as unpaid; for example a reply of only
                // {"code":"200"} gives 105 with the order number.
                boolean paid = data != null && data.optBoolean("paid");
                handler.sendMessage(Message.obtain(handler, paid ? 104 : 105, orderNo));
            }

            @Override
            public void onFailure(String msg) {
                handler.sendMessage(Message.obtain(handler, 105, msg));
            }
        });
    }
}

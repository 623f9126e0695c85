/*
 * Fetches the payment configuration from pay/config using the session token and sends it to the
 * handler. real_name_pay becomes the PayResult code, paired with the reply's msg. A failure sends
 * the error text instead, under a different what.
 */
package com.weldatra.paysdk.http.process;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.weldatra.paysdk.http.MCHttp;
import com.weldatra.paysdk.pay.PayResult;
import com.weldatra.paysdk.pay.UserSession;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

//获取支付配置(是否需要实名认证后支付)：成功 340 PayResult，失败 341 文字
public class PayTask {
    private Context context;

    public PayTask(Context context) {
        this.context = context;
    }

    public void execute(final Handler handler) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", UserSession.getInstance().getToken());
        MCHttp.post("pay/config", params, new MCHttp.Callback() {
            @Override
            public void onSuccess(JSONObject json) {
                JSONObject data = json.optJSONObject("data");
                // For example, data {"real_name_pay":1} gives code 1, so verification is needed
                // before paying; a missing data object or key gives 0.
                int code = data == null ? 0 : data.optInt("real_name_pay");
                handler.sendMessage(Message.obtain(handler, 340, new PayResult(code, json.optString("msg"))));
            }

            @Override
            public void onFailure(String msg) {
                handler.sendMessage(Message.obtain(handler, 341, msg));
            }
        });
    }
}

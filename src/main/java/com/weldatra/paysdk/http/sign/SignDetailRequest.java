/*
 * Loads the session user's sign-in totals from sign/detail and builds a SignItem, the object
 * MCSignDialog displays. A success reply without a data object is sent through onFailure, so the
 * handler gets 373 for both kinds of error and never a SignItem built from absent data.
 */
package com.weldatra.paysdk.http.sign;

import android.os.Handler;
import android.os.Message;

import com.weldatra.paysdk.http.MCHttp;
import com.weldatra.paysdk.pay.SignItem;
import com.weldatra.paysdk.pay.UserSession;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

//签到详情：成功 372 SignItem，失败 373 文字
public class SignDetailRequest {

    public void post(final Handler handler) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", UserSession.getInstance().getToken());
        MCHttp.post("sign/detail", params, new MCHttp.Callback() {
            @Override
            public void onSuccess(JSONObject json) {
                JSONObject data = json.optJSONObject("data");
                if (data == null) {
                    onFailure("数据解析错误");
                    return;
                }
                // Keys missing inside data still take defaults: days and points become 0 and
                // signed_today becomes false.
                SignItem item = new SignItem(data.optInt("days"), data.optInt("points"), data.optBoolean("signed_today"));
                handler.sendMessage(Message.obtain(handler, 372, item));
            }

            @Override
            public void onFailure(String msg) {
                handler.sendMessage(Message.obtain(handler, 373, msg));
            }
        });
    }
}

/*
 * Performs the daily sign-in for the session user at sign/sign_in and passes the server's text to
 * the handler, 296 on success and 297 on failure. Only text comes back; updated totals need a
 * SignDetailRequest.
 */
package com.weldatra.paysdk.http.sign;

import android.os.Handler;
import android.os.Message;

import com.weldatra.paysdk.http.MCHttp;
import com.weldatra.paysdk.pay.UserSession;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

//每日签到：成功 296 服务器文字，失败(如今天已签到) 297 服务器文字
public class SignRequest {

    public void post(final Handler handler) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", UserSession.getInstance().getToken());
        MCHttp.post("sign/sign_in", params, new MCHttp.Callback() {
            @Override
            public void onSuccess(JSONObject json) {
                // Falls back to a fixed success text when the reply has no msg.
                handler.sendMessage(Message.obtain(handler, 296, json.optString("msg", "签到成功")));
            }

            @Override
            public void onFailure(String msg) {
                handler.sendMessage(Message.obtain(handler, 297, msg));
            }
        });
    }
}

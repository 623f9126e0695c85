/*
 * Reports device and role values to record/third. Callers fill the public fields and then call
 * post. Every field starts as an empty string, so an unset value is sent as "" rather than left
 * out. Parameter names are snake_case forms of the field names. The handler is optional, so the
 * report can be sent without waiting for its result.
 */
package com.weldatra.paysdk.http.record;

import android.os.Handler;

import com.weldatra.paysdk.http.MCHttp;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 第三方平台(抖音/快手)事件记录，上报到SDK服务器。handler可为null；否则成功发 what 1，失败发 what 2(错误文字)
 */
public class ThirdRecordRequest {
    public String oaid = "";
    public String androidId = "";
    public String deviceId = "";
    public String roleId = "";
    public String serverCode = "";
    public String nickname = "";
    public String roleName = "";
    public String packageName = "";
    public String level = "";

    public void post(final Handler handler) {
        Map<String, String> params = new HashMap<>();
        params.put("oaid", oaid);
        params.put("android_id", androidId);
        params.put("device_id", deviceId);
        params.put("role_id", roleId);
        params.put("server_code", serverCode);
        params.put("nickname", nickname);
        params.put("role_name", roleName);
        params.put("package_name", packageName);
        params.put("level", level);
        MCHttp.post("record/third", params, new MCHttp.Callback() {
            @Override
            public void onSuccess(JSONObject json) {
                // Passes on the server's msg, or "" when the reply has none.
                if (handler != null) handler.obtainMessage(1, json.optString("msg")).sendToTarget();
            }

            @Override
            public void onFailure(String msg) {
                if (handler != null) handler.obtainMessage(2, msg).sendToTarget();
            }
        });
    }
}

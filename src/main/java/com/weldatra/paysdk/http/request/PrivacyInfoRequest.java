/*
 * Sends the package name, the Android ID and the OAID from ThirdRecordUtil to privacy/info, then
 * turns the response data into a PrivacyInfo. The context comes from MCApiFactory, so the SDK must
 * be initialized before send is called.
 */
package com.weldatra.paysdk.http.request;

import android.content.Context;
import android.os.Handler;
import android.provider.Settings;

import com.weldatra.open.MCApiFactory;
import com.weldatra.paysdk.analytics.ThirdRecordUtil;
import com.weldatra.paysdk.bean.PrivacyInfo;
import com.weldatra.paysdk.http.MCHttp;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 向服务器登记本机标识并取回隐私信息：成功发 what 5(PrivacyInfo)，失败发 what 0(错误文字)
 */
public class PrivacyInfoRequest {

    public void send(final Handler handler) {
        Context context = MCApiFactory.getMCApi().getContext();
        Map<String, String> params = new HashMap<>();
        params.put("package_name", context.getPackageName());
        // Read fresh on each call and sent as returned, without any check.
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        params.put("android_id", androidId);
        params.put("oaid", ThirdRecordUtil.getInstance().getOaid());
        MCHttp.post("privacy/info", params, new MCHttp.Callback() {
            @Override
            public void onSuccess(JSONObject json) {
                // optJSONObject gives null when data is absent, and that null is handed to
                // PrivacyInfo as it is.
                handler.obtainMessage(5, new PrivacyInfo(json.optJSONObject("data"))).sendToTarget();
            }

            @Override
            public void onFailure(String msg) {
                handler.obtainMessage(0, msg).sendToTarget();
            }
        });
    }
}

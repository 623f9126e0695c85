/*
 * Single route by which the request classes here reach the SDK server. post builds the URL from
 * the configured base and the path, wraps the form parameters in an MCBaseRequest and queues it
 * with the SDK context. The response listener parses the body into a JSONObject and picks success
 * or failure from its code field. Callers only implement Callback and never handle Volley types.
 */
package com.weldatra.paysdk.http;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bririnix.baselibrary.http.MCBaseRequest;
import com.weldatra.open.MCApiFactory;
import com.weldatra.paysdk.config.props.SdkProperties;
import com.weldatra.paysdk.utils.LogUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 向SDK服务器(mch.properties的sdk_url)发送POST请求，结果在主线程回调：
 * code为200时onSuccess(整个应答)，否则onFailure(服务器的msg或固定的错误文字)
 */
public final class MCHttp {

    private static final String TAG = "MCHttp";

    public interface Callback {
        void onSuccess(JSONObject json);

        void onFailure(String msg);
    }

    private MCHttp() {
    }

    public static void post(String path, Map<String, String> params, final Callback callback) {
        // A new SdkProperties is created on each call. path has no leading slash; for example
        // "user/login" becomes base + "/user/login".
        String url = new SdkProperties().getSdkUrl() + "/" + path;
        LogUtils.d(TAG, "post " + url + " " + params);
        MCBaseRequest request = new MCBaseRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    // code is read as a string, so both 200 and "200" in the JSON match; any other
                    // value, or no code at all, goes to onFailure.
                    if ("200".equals(json.optString("code"))) {
                        callback.onSuccess(json);
                    } else {
                        callback.onFailure(json.optString("msg", "请求失败"));
                    }
                } catch (JSONException e) {
                    // A body that is not a JSON object reports a fixed parse error through
                    // onFailure instead of throwing.
                    callback.onFailure("数据解析错误");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtils.e(TAG, "post " + path + " error:" + error);
                // For network and HTTP errors the caller gets only a fixed text; the details
                // appear only in the log.
                callback.onFailure("网络异常，请稍后再试");
            }
        });
        request.setHttpParams(params);
        // Needs MCApiFactory's context to be set before the first request.
        request.addRequest(MCApiFactory.getMCApi().getContext());
    }
}

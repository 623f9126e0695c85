/*
 * Wraps one form POST to the platform server. post adds a device field to the caller's map, builds
 * an MCBaseRequest with the two Volley listeners held as fields, and passes it to addRequest with
 * the current activity's context. Whichever listener fires wraps the outcome in a fresh
 * HttpResultEntity and hands it to the IHttpResult given to the constructor.
 */
package com.bradatro.baselibrary.http;

import android.content.Context;
import android.provider.Settings;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bririnix.baselibrary.http.MCBaseRequest;
import com.bradatro.baselibrary.SZHTApi;
import com.bradatro.baselibrary.http.entity.HttpResultEntity;
import com.bradatro.baselibrary.util.GetMetaData;
import com.bradatro.baselibrary.util.MyLog;

import java.util.Map;

/**
 * 综合平台表单POST请求：GetMetaData.sdkDemainUrl + "/" + path。
 * 成功 errorCode 0，结果为返回内容；失败 errorCode 为HTTP状态码，无响应时为-1。
 */
public class YZYZSdkRequest {

    private static final String TAG = "dyna_YZYZSdkRequest";

    private IHttpResult mHttpResult;

    public YZYZSdkRequest(IHttpResult result) {
        this.mHttpResult = result;
    }

    /**
     * A null receiver means results are dropped without notice.
     */
    private void returnResult(HttpResultEntity result) {
        if (mHttpResult != null) {
            mHttpResult.noticeResult(result);
        }
    }

    private Response.Listener<String> listener = new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
            MyLog.w(TAG, "response:" + response);
            HttpResultEntity result = new HttpResultEntity();
            result.setErrorCode(0);
            result.setResultStr(response);
            returnResult(result);
        }
    };

    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            HttpResultEntity result = new HttpResultEntity();
            NetworkResponse networkResponse = error.networkResponse;
            if (networkResponse != null) {
                result.setErrorCode(networkResponse.statusCode);
                // The error body is decoded with the platform default charset.
                result.setResultStr(new String(networkResponse.data));
            } else {
                MyLog.d(TAG, "fun#http errorListener:" + error.getMessage());
                // The -1 code covers every failure where no HTTP response arrived at all.
                result.setErrorCode(-1);
                result.setResultStr("服务器错误");
            }
            returnResult(result);
        }
    };

    // post方式访问
    public void post(String urlPath, Map<String, String> params) {
        // SZHTApi must already hold an activity, because its content resolver is needed here. The
        // caller's map is modified in place to add equipment_num, so an immutable map would throw.
        Context context = SZHTApi.getInstance().getActivity();
        params.put("equipment_num", Settings.System
                .getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));

        // The path is joined after a single slash. For example, "sdk/init" gives domain +
        // "/sdk/init", so a domain ending in a slash yields a doubled slash.
        String url = GetMetaData.getInstance().sdkDemainUrl + "/" + urlPath;
        MyLog.w(TAG, "fun#url: " + url + "  post params map:" + params.toString());

        MCBaseRequest request = new MCBaseRequest(url, listener, errorListener);
        request.setHttpParams(params);
        request.addRequest(context);
    }
}

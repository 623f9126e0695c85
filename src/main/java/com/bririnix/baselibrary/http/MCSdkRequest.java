/*
 * Sends form POST requests to the SDK server and turns Volley's callbacks into HttpResultEntity
 * objects for the one IHttpResult given at construction. Both post methods add the device's
 * ANDROID_ID under "equipment_num" to the caller's map. They build the URL from the configured
 * base plus a fixed path segment and queue an MCBaseRequest wired to the shared listener pair.
 * Results use status 0 for a response body and status 1 for any Volley error.
 */
package com.bririnix.baselibrary.http;

import android.content.Context;
import android.provider.Settings;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bririnix.baselibrary.XGApi;
import com.bririnix.baselibrary.http.entity.HttpResultEntity;
import com.bririnix.baselibrary.util.GetMetaData;
import com.bririnix.baselibrary.util.MyLog;

import java.util.Map;

public class MCSdkRequest {

    private static final String TAG = "dyna_MCSdkRequest";

    /**
     * Stays null if the constructor receives null; every result is then dropped in returnResult.
     */
    private IHttpResult mHttpResult;

    public MCSdkRequest(IHttpResult result) {
        if (result != null) {
            this.mHttpResult = result;
        }
    }

    /**
     * Drops the result silently when there is no callback, so a null callback is never an error.
     */
    private void returnResult(HttpResultEntity result) {
        if (mHttpResult != null && result != null) {
            mHttpResult.noticeResult(result);
        }
    }

    /**
     * Success path: status 0, and the raw response body is passed through unparsed as the result
     * string.
     */
    private Response.Listener<String> listener = new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
            MyLog.w(TAG, "response:" + response);
            HttpResultEntity result = new HttpResultEntity();
            result.setStatus(0);
            result.setResultStr(response);
            returnResult(result);
        }
    };
    /**
     * Failure path, always status 1. With an HTTP response, the code is the HTTP status and the
     * body is decoded with the platform default charset. Without one, such as no connection or a
     * timeout, the code is -1 and a fixed message is used.
     */
    private Response.ErrorListener errorListener = new Response.ErrorListener() {

        @Override
        public void onErrorResponse(VolleyError error) {
            HttpResultEntity result = new HttpResultEntity();
            result.setStatus(1);
            NetworkResponse networkResponse = error.networkResponse;
            if (networkResponse != null) {
                result.setErrorCode(networkResponse.statusCode);
                result.setResultStr(new String(error.networkResponse.data));
            } else {
                MyLog.d(TAG, "fun#http errorListener:" + error.getMessage());
                result.setErrorCode(-1);
                result.setResultStr("服务器错误");
            }
            returnResult(result);
        }
    };

    // post方式访问
    public void post(String urlPath, Map<String, String> params) {
        // Needs XGApi to hold an activity before any post, because its content resolver is read
        // here.
        Context context = XGApi.getInstance().getActivity();
        String androidId = Settings.System
                .getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Writes into the caller's map, replacing any "equipment_num" it already held.
        params.put("equipment_num", androidId);

        // For a base B and urlPath P, the request goes to B + "/issuesy/" + P.
        String urlPre = GetMetaData.getInstance().sdkDemainUrl + "/issuesy/";
        MyLog.w(TAG,
                "fun#urlPre: " + (urlPre + urlPath) + "  post params map:" + params.toString());

        MCBaseRequest basexgRequest =
                new MCBaseRequest(urlPre + urlPath, listener, errorListener);
        basexgRequest.setHttpParams(params);
        basexgRequest.addRequest();
    }

    public void postPrivacyAgreement(String urlPath, Map<String, String> params) {
        Context context = XGApi.getInstance().getActivity();
        String androidId = Settings.System
                .getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        params.put("equipment_num", androidId);

        // Same flow as post, differing only in the "/sdk/" path segment.
        String urlPre = GetMetaData.getInstance().sdkDemainUrl + "/sdk/";
        MyLog.w(TAG,
                "fun#urlPre: " + (urlPre + urlPath) + "  post params map:" + params.toString());

        MCBaseRequest basexgRequest =
                new MCBaseRequest(urlPre + urlPath, listener, errorListener);
        basexgRequest.setHttpParams(params);
        basexgRequest.addRequest();
    }
}

/*
 * Sends form-encoded POST requests through Volley, with one RequestQueue shared by all instances.
 * A caller builds the request with its listeners, sets the parameter map, then calls addRequest,
 * which creates the queue on first use and enqueues the request. Volley later calls getParams to
 * build the form body.
 */
package com.bririnix.baselibrary.http;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bririnix.baselibrary.XGApi;

import java.util.HashMap;
import java.util.Map;

/**
 * Volley表单POST请求，所有请求共用一个队列
 */
public class MCBaseRequest extends StringRequest {

    /**
     * Static so every request shares one queue; it is created lazily by the first addRequest call.
     */
    private static RequestQueue requestQueue;

    private Map<String, String> httpParams = new HashMap<>();

    public MCBaseRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, listener, errorListener);
    }

    public void setHttpParams(Map<String, String> params) {
        // The caller's map is kept, not copied, and getParams later writes into it.
        this.httpParams = params;
    }

    @Override
    protected Map<String, String> getParams() {
        // Volley拒绝空值，空值按空字符串发送
        for (Map.Entry<String, String> entry : httpParams.entrySet()) {
            // Null values are replaced in place, so the caller's map ends up holding empty strings
            // where it held null.
            if (entry.getValue() == null) {
                entry.setValue("");
            }
        }
        return httpParams;
    }

    public void addRequest() {
        // Uses the Activity held by XGApi only to reach the application context below.
        addRequest(XGApi.getInstance().getActivity());
    }

    public void addRequest(Context context) {
        // Locking on the class keeps two first calls from each building a queue.
        synchronized (MCBaseRequest.class) {
            if (requestQueue == null) {
                // The application context is used so the long-lived queue does not hold on to
                // whichever Activity made the first request.
                requestQueue = Volley.newRequestQueue(context.getApplicationContext());
            }
        }
        // Runs outside the lock because the queue reference no longer changes after creation.
        requestQueue.add(this);
    }
}

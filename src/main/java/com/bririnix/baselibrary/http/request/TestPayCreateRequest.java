/*
 * Creates a test order by posting the same parameters as PayCreateRequest to a separate path, then
 * reports through the Handler: what 5 when code is "200", what 6 otherwise. Both messages carry a
 * String, either the server's msg or a local error text.
 */
package com.bririnix.baselibrary.http.request;

import android.os.Handler;
import android.os.Message;

import com.bririnix.baselibrary.entity.GamePropsInfo;
import com.bririnix.baselibrary.http.IHttpResult;
import com.bririnix.baselibrary.http.MCSdkRequest;
import com.bririnix.baselibrary.http.entity.HttpResultEntity;
import com.bririnix.baselibrary.util.MyLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 测试订单 "callback/pay_create_test"：code "200" 时 what 5，否则 what 6，都带服务器msg或错误信息。
 */
public class TestPayCreateRequest implements IHttpResult {

	private static final String TAG = "dyna_TestPayCreateRequest";
	private Handler mhandler;

	public TestPayCreateRequest(Handler mhandler) {
		this.mhandler = mhandler;
	}

	/**
	 * A null Handler means results are dropped silently.
	 */
	private void returnResult(int what, Object obj) {
		if (mhandler != null) {
			Message msg = new Message();
			msg.what = what;
			msg.obj = obj;
			mhandler.sendMessage(msg);
		}
	}

	@Override
	public void noticeResult(HttpResultEntity entity) {
		// A nonzero status skips parsing and reports a request error.
		if (entity.getStatus() != 0) {
			returnResult(6, "数据请求异常");
			return;
		}
		try {
			JSONObject json = new JSONObject(entity.getResultStr());
			// Unlike PayCreateRequest, success carries only the server's msg, for example what 5
			// with an empty string when msg is absent, and no order object.
			returnResult("200".equals(json.optString("code", "")) ? 5 : 6, json.optString("msg", ""));
		} catch (JSONException e) {
			// Only the log line differs from PayCreateRequest; the Handler still gets what 6.
			MyLog.e(TAG, "test pay result json analysis error!" + e.getMessage());
			returnResult(6, "数据解析错误");
		}
	}

	public void post(GamePropsInfo props) {
		// Reuses PayCreateRequest.params, so both requests always send the same keys and values.
		new MCSdkRequest(this).post("callback/pay_create_test", PayCreateRequest.params(props));
	}
}

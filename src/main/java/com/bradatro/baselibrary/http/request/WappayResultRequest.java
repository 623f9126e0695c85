/*
 * Asks the server for the result of a pay order by its order number and reports success or failure
 * to a handler. setOrderId must come before post, because post sends whatever orderId holds at
 * that moment. The reply comes back through noticeResult, which maps it to a what code and sends
 * it with returnResult.
 */
package com.bradatro.baselibrary.http.request;

import android.os.Handler;
import android.os.Message;

import com.bradatro.baselibrary.constant.HttpContants;
import com.bradatro.baselibrary.http.IHttpResult;
import com.bradatro.baselibrary.http.YZYZSdkRequest;
import com.bradatro.baselibrary.http.entity.HttpResultEntity;
import com.bradatro.baselibrary.util.MyLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WappayResultRequest implements IHttpResult {

	private static final String TAG = "WappayResultRequest";
	/**
	 * Null when the constructor gets null, and then results are dropped.
	 */
	private Handler mhandler;
	private String orderId;

	public WappayResultRequest(Handler mhandler) {
		if(mhandler != null) {
			this.mhandler = mhandler;
		}
	}

	private void returnResult(int what, Object obj) {
		if (mhandler != null) {
			Message msg = new Message();
			msg.what = what;
			msg.obj = obj;
			mhandler.sendMessage(msg);

		}
	}

	/**
	 * A null entity sends nothing. On code "200" the server text is replaced by a fixed success
	 * text, and any other code forwards the server's msg, or an empty string if it is missing.
	 */
	@Override
	public void noticeResult(HttpResultEntity entity) {
		if(entity != null) {
			int errorCode = entity.getErrorCode();
			if(errorCode == 0) {
				//获取结果
				try {
					JSONObject json = new JSONObject(entity.getResultStr());

					String code = json.optString("code", "");
					String msg = json.optString("msg", "");

					int what;
					if(code.equals("200")) {
						what = HttpContants.WAPPAY_RESULT_SUCCESS;
						msg = "支付成功";
					} else {
						what = HttpContants.WAPPAY_RESULT_FAIL;
					}
					returnResult(what, msg);

				} catch (JSONException e) {
					MyLog.e(TAG, "init result json analysis error!" + e.getMessage());
					returnResult(HttpContants.WAPPAY_RESULT_FAIL, "数据解析错误");
				}
			} else {
				returnResult(HttpContants.WAPPAY_RESULT_FAIL, "数据请求异常");
			}
		}
	}

	public void post() {

		Map<String, String> params = new HashMap<String, String>();
		// If setOrderId was never called, the value put here is null.
		params.put("orderno", orderId);

		YZYZSdkRequest r = new YZYZSdkRequest(this);
		r.post("sdk/pay_result", params);
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
}

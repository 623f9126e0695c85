/*
 * post sends the caller's role params to sdk/submit_role. noticeResult sends one Handler message
 * and parses no data object. Unlike the other requests, both outcomes carry the server's msg as
 * obj.
 */
package com.bradatro.baselibrary.http.request;

import android.os.Handler;
import android.os.Message;

import com.bradatro.baselibrary.constant.HttpContants;
import com.bradatro.baselibrary.http.IHttpResult;
import com.bradatro.baselibrary.http.YZYZSdkRequest;
import com.bradatro.baselibrary.http.entity.HttpResultEntity;
import com.bradatro.baselibrary.util.MyLog;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 角色上报 "sdk/submit_role"：code "200" 时 UP_ROLE_SUCCESS，否则 UP_ROLE_FAIL，都带服务器msg或错误信息。
 */
public class SubmitRoleRequest implements IHttpResult {

	private static final String TAG = "dyna_SubmitRoleRequest";
	private Handler mhandler;

	/**
	 * A null handler leaves the field null, so results are discarded.
	 */
	public SubmitRoleRequest(Handler mhandler) {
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

	@Override
	public void noticeResult(HttpResultEntity entity) {
		if(entity != null) {
			int errorCode = entity.getErrorCode();
			if(errorCode == 0) {
				try {
					JSONObject json = new JSONObject(entity.getResultStr());

					String code = json.optString("code", "");
					// msg is "" when absent. Only "200" (string or number) selects
					// UP_ROLE_SUCCESS; every other code, including none, selects UP_ROLE_FAIL.
					String msg = json.optString("msg", "");
					returnResult(code.equals("200") ? HttpContants.UP_ROLE_SUCCESS : HttpContants.UP_ROLE_FAIL, msg);

				} catch (JSONException e) {
					MyLog.e(TAG, "role result json analysis error!" + e.getMessage());
					returnResult(HttpContants.UP_ROLE_FAIL, "数据解析错误");
				}
			} else {
				// A transport failure reports this text instead of any server msg.
				returnResult(HttpContants.UP_ROLE_FAIL, "数据请求异常");
			}
		}
	}

	public void post(Map<String, String> params) {
		YZYZSdkRequest r = new YZYZSdkRequest(this);
		r.post("sdk/submit_role", params);
	}
}

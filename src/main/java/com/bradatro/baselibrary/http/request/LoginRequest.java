/*
 * post sends the caller's params to sdk/login; YZYZSdkRequest adds equipment_num to that same map.
 * noticeResult then parses the reply into one Handler message. Only user_id and token are
 * required; birthday and certification fall back to "" and false.
 */
package com.bradatro.baselibrary.http.request;

import android.os.Handler;
import android.os.Message;

import com.bradatro.baselibrary.constant.HttpContants;
import com.bradatro.baselibrary.http.IHttpResult;
import com.bradatro.baselibrary.http.YZYZSdkRequest;
import com.bradatro.baselibrary.http.entity.HttpResultEntity;
import com.bradatro.baselibrary.http.entity.LoginEntity;
import com.bradatro.baselibrary.util.MyLog;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录请求 "sdk/login"：code "200" 时 LOGIN_SUCCESS 带 LoginEntity，否则 LOGIN_FAIL 带错误信息。
 */
public class LoginRequest implements IHttpResult {

	private static final String TAG = "dyna_LoginRequest";
	private Handler mhandler;

	/**
	 * A null handler leaves the field null, and results are then discarded.
	 */
	public LoginRequest(Handler mhandler) {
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
		// A null entity produces no message at all.
		if(entity != null) {
			int errorCode = entity.getErrorCode();
			if(errorCode == 0) {
				try {
					JSONObject json = new JSONObject(entity.getResultStr());

					// A numeric 200 also matches, because optString stringifies numbers.
					String code = json.optString("code", "");
					if(code.equals("200")) {
						JSONObject data = json.getJSONObject("data");
						LoginEntity loginEntity = new LoginEntity();
						loginEntity.setCode(code);
						// A missing user_id or token throws JSONException, which turns into
						// LOGIN_FAIL with the parse message instead of a partial entity.
						loginEntity.setUserId(data.getString("user_id"));
						loginEntity.setToken(data.getString("token"));
						loginEntity.setUserBirthday(data.optString("user_birthday", ""));
						loginEntity.setUserCertification(data.optBoolean("user_certification", false));
						returnResult(HttpContants.LOGIN_SUCCESS, loginEntity);
					} else {
						returnResult(HttpContants.LOGIN_FAIL, json.optString("msg", ""));
					}

				} catch (JSONException e) {
					MyLog.e(TAG, "login result json analysis error!" + e.getMessage());
					returnResult(HttpContants.LOGIN_FAIL, "数据解析错误");
				}
			} else {
				// The transport status is not passed on; every non-zero code gets this same text.
				returnResult(HttpContants.LOGIN_FAIL, "数据请求异常");
			}
		}
	}

	public void post(Map<String, String> params) {
		YZYZSdkRequest r = new YZYZSdkRequest(this);
		r.post("sdk/login", params);
	}
}

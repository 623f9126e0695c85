/*
 * post sends the channel id as joint_id. YZYZSdkRequest later calls noticeResult, which parses the
 * body and sends exactly one Message to the handler given at construction, unless the entity is
 * null or there is no handler. The caller learns the outcome only through that handler's queue.
 */
package com.bradatro.baselibrary.http.request;

import android.os.Handler;
import android.os.Message;

import com.bradatro.baselibrary.constant.HttpContants;
import com.bradatro.baselibrary.http.IHttpResult;
import com.bradatro.baselibrary.http.YZYZSdkRequest;
import com.bradatro.baselibrary.http.entity.HttpResultEntity;
import com.bradatro.baselibrary.http.entity.InitEntity;
import com.bradatro.baselibrary.util.GetMetaData;
import com.bradatro.baselibrary.util.MyLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 初始化请求 "sdk/init"：code "200" 时 INIT_SUCCESS 带 InitEntity（登录、支付开关），否则 INIT_FAIL 带错误信息。
 */
public class InitRequest implements IHttpResult {

	private static final String TAG = "dyna_InitRequest";
	private Handler mhandler;

	/**
	 * With a null handler the field stays null and every result is discarded.
	 */
	public InitRequest(Handler mhandler) {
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
		// A null entity sends no message, so the handler never hears about this request.
		if(entity != null) {
			int errorCode = entity.getErrorCode();
			if(errorCode == 0) {
				try {
					JSONObject json = new JSONObject(entity.getResultStr());

					// optString turns a numeric 200 into "200", so both {"code":200} and
					// {"code":"200"} pass.
					String code = json.optString("code", "");
					if(code.equals("200")) {
						// A missing data object, or a login_status or pay_status that is missing
						// or not a boolean, throws JSONException and ends as INIT_FAIL with the
						// parse message.
						JSONObject data = json.getJSONObject("data");
						InitEntity initEntity = new InitEntity();
						initEntity.setLoginStatus(data.getBoolean("login_status"));
						initEntity.setPayStatus(data.getBoolean("pay_status"));
						returnResult(HttpContants.INIT_SUCCESS, initEntity);
					} else {
						returnResult(HttpContants.INIT_FAIL, json.optString("msg", ""));
					}

				} catch (JSONException e) {
					MyLog.e(TAG, "init result json analysis error!" + e.getMessage());
					returnResult(HttpContants.INIT_FAIL, "数据解析错误");
				}
			} else {
				// Any non-zero errorCode, whether an HTTP status or -1, collapses into one generic
				// message and the status is lost.
				returnResult(HttpContants.INIT_FAIL, "数据请求异常");
			}
		}
	}

	public void post() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("joint_id", GetMetaData.getInstance().gameChannelId); //渠道ID

		YZYZSdkRequest r = new YZYZSdkRequest(this);
		r.post("sdk/init", params);
	}
}

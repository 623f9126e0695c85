/*
 * Builds a test order from game props and the channel user id, posts it through the shared SDK
 * request class with itself as callback, and turns the server reply into a handler message. post
 * starts the flow, and noticeResult receives the reply and passes a what code and a text to
 * returnResult, which sends them to the handler given at construction.
 */
package com.bradatro.baselibrary.http.request;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.bradatro.baselibrary.constant.HttpContants;
import com.bradatro.baselibrary.constant.LoginContants;
import com.bradatro.baselibrary.entity.GamePropsInfo;
import com.bradatro.baselibrary.http.IHttpResult;
import com.bradatro.baselibrary.http.YZYZSdkRequest;
import com.bradatro.baselibrary.http.entity.HttpResultEntity;
import com.bradatro.baselibrary.util.MyLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a test order to "callback/pay_create_test" and reports to the handler as PAY_CREATE_SUCCESS
 * when the server code is "200", or PAY_CREATE_FAIL for any other code, unparsable JSON or a
 * failed request.
 */
public class TestPayCreateRequest implements IHttpResult {

	private static final String TAG = "dyna_TestPayCreateRequest";
	/**
	 * Stays null when the constructor gets null, and then every result is dropped without a
	 * message.
	 */
	private Handler mhandler;

	public TestPayCreateRequest(Handler mhandler) {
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
	 * A null entity sends no message at all, so the handler never hears back. For error code 0 the
	 * body must be a JSON object, and its "msg" text, or an empty string if absent, goes out with
	 * either outcome.
	 */
	@Override
	public void noticeResult(HttpResultEntity entity) {
		if(entity != null) {
			int errorCode = entity.getErrorCode();
			if(errorCode == 0) {
				//获取结果
				MyLog.e(TAG, "pay_order:" + entity.getResultStr());
				try {
					JSONObject json = new JSONObject(entity.getResultStr());

					String code = json.optString("code", "");
					String msg = json.optString("msg", "");

					int what;
					if(code.equals("200")) {
						what = HttpContants.PAY_CREATE_SUCCESS;
					} else {
						what = HttpContants.PAY_CREATE_FAIL;
					}
					returnResult(what, msg);

				} catch (JSONException e) {
					MyLog.e(TAG, "init result json analysis error!" + e.getMessage());
					returnResult(HttpContants.PAY_CREATE_FAIL, "数据解析错误");
				}
			} else {
				returnResult(HttpContants.PAY_CREATE_FAIL, "数据请求异常");
			}
		}
	}

	public void post(GamePropsInfo props) {

		//如果游戏cp方传了额外参数，追加在原游戏订单号的后面
		String orderId = props.getGameOrderId();
		// Example: order id "A1" with extend "B" becomes "A1_xgsdk_B". If either one is empty, the
		// plain game order id is sent as it is.
		if(!TextUtils.isEmpty(props.getGameOrderId()) && !TextUtils.isEmpty(props.getExtend())) {
			orderId = props.getGameOrderId() + "_xgsdk_" + props.getExtend();
		}

		Map<String, String> params = new HashMap<String, String>();
		params.put("channel_uid", LoginContants.getInstance().getChannelUserId());
		params.put("server_name", props.getServerName()); //游戏服名称
		params.put("server_id", props.getServerId()); //游戏服id
		params.put("level", props.getRoleLevel()); //角色等级
		params.put("role_id", props.getRoleId()); //角色ID
		params.put("role_name", props.getRoleName()); //角色名称
		params.put("props_name", props.getPropsName()); //充值的道具或者充值的钱
		params.put("pay_amount", props.getPropsPriceAtYuan()); //充值金额
		params.put("pay_notify_url", props.getPayCallbackUrl()); //回调地址
		// This key carries the possibly suffixed order id, not the raw extend value.
		params.put("extend", orderId); //游戏方订单号

		YZYZSdkRequest r = new YZYZSdkRequest(this);
		r.post("callback/pay_create_test", params);
	}
}

/*
 * Creates a distribution order: post builds form parameters from a GamePropsInfo and the logged-in
 * user ID and sends them through MCSdkRequest, which reports back to noticeResult. noticeResult
 * turns every outcome into exactly one Handler message, what 5 with a PayCreateEntity or what 6
 * with an error string, so the Handler owner receives the result on its own thread.
 */
package com.bririnix.baselibrary.http.request;

import android.os.Handler;
import android.os.Message;

import com.bririnix.baselibrary.constant.LoginContants;
import com.bririnix.baselibrary.entity.GamePropsInfo;
import com.bririnix.baselibrary.http.IHttpResult;
import com.bririnix.baselibrary.http.MCSdkRequest;
import com.bririnix.baselibrary.http.entity.HttpResultEntity;
import com.bririnix.baselibrary.http.entity.PayCreateEntity;
import com.bririnix.baselibrary.util.MyLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建分发订单 "pay_create"：code "200" 时 what 5 带 PayCreateEntity，否则 what 6 带错误信息。
 */
public class PayCreateRequest implements IHttpResult {

	private static final String TAG = "dyna_PayCreateRequest";
	/**
	 * May be null; then results are parsed but no message is sent.
	 */
	private Handler mhandler;

	public PayCreateRequest(Handler mhandler) {
		this.mhandler = mhandler;
	}

	/**
	 * Each call sends a single message; obj is a PayCreateEntity for what 5 and a String for what
	 * 6.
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
		// Any nonzero status, such as 1 for a network error, ends here without reading resultStr.
		if (entity.getStatus() != 0) {
			returnResult(6, "数据请求异常");
			return;
		}
		// Logs the raw response, which appears only when MyLog.isDebug is true.
		MyLog.e(TAG, "pay_order:" + entity.getResultStr());
		try {
			// A response that is not a JSON object throws and is reported as a parse error below.
			JSONObject json = new JSONObject(entity.getResultStr());
			// The code is compared as a string, and a missing code becomes an empty string, which
			// counts as failure.
			if ("200".equals(json.optString("code", ""))) {
				// Throws when data is absent or not an object even though code is 200, which also
				// ends in the parse-error branch.
				JSONObject data = json.getJSONObject("data");
				PayCreateEntity payCreateEntity = new PayCreateEntity();
				payCreateEntity.setOrderNo(data.optString("order_no", ""));
				payCreateEntity.setChannelPay(data.optBoolean("channel_pay", false));
				payCreateEntity.setExtraParam(data.optString("extra_param", ""));
				returnResult(5, payCreateEntity);
			} else {
				// Passes the server's message on, or an empty string when msg is absent.
				returnResult(6, json.optString("msg", ""));
			}
		} catch (JSONException e) {
			// Logs only in debug mode; the Handler still receives what 6 either way.
			MyLog.e(TAG, "pay result json analysis error!" + e.getMessage());
			returnResult(6, "数据解析错误");
		}
	}

	/**
	 * 订单参数，除用户ID外都已由 GamePropsInfo.dataNotEmpty 检查为非空
	 */
	static Map<String, String> params(GamePropsInfo props) {
		// Shared with TestPayCreateRequest, so a key changed here changes both requests.
		Map<String, String> params = new HashMap<String, String>();
		// Null until LoginContants.setUserId has run, so this request should follow a successful
		// login.
		params.put("user_id", LoginContants.getInstance().getUserId());
		params.put("server_name", props.getServerName()); //游戏服名称
		params.put("server_id", props.getServerId()); //游戏服id
		params.put("level", props.getRoleLevel()); //角色等级
		params.put("role_id", props.getRoleId()); //角色ID
		params.put("role_name", props.getRoleName()); //角色名称
		params.put("props_name", props.getPropsName()); //充值的道具
		// The amount is sent in yuan, as a string from GamePropsInfo.
		params.put("pay_amount", props.getPropsPriceAtYuan()); //充值金额（元）
		params.put("order_id", props.getGameOrderId()); //游戏方订单号
		params.put("extend", props.getExtend()); //透传参数
		return params;
	}

	public void post(GamePropsInfo props) {
		// Each call builds a fresh MCSdkRequest with this object as its result callback, so one
		// PayCreateRequest can post more than once.
		new MCSdkRequest(this).post("pay_create", params(props));
	}
}

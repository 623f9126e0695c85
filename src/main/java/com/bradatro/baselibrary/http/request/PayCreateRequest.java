/*
 * post builds the order fields from a GamePropsInfo plus the stored channel user id, and sends
 * them to sdk/pay_create. noticeResult parses a "200" reply into a PayCreateEntity whose fields
 * all have defaults, so only a missing data object or a non-JSON body becomes a parse failure.
 * Every outcome reaches the caller as one Message on the handler given at construction, provided
 * the entity is non-null and a handler was given.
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
import com.bradatro.baselibrary.http.entity.PayCreateEntity;
import com.bradatro.baselibrary.util.MyLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建分发订单 "sdk/pay_create"：code "200" 时 PAY_CREATE_SUCCESS 带 PayCreateEntity，否则 PAY_CREATE_FAIL 带错误信息。
 */
public class PayCreateRequest implements IHttpResult {

	private static final String TAG = "dyna_PayCreateRequest";
	private Handler mhandler;

	/**
	 * A null handler leaves the field null, so results are discarded.
	 */
	public PayCreateRequest(Handler mhandler) {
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
				// Every reply that arrives with errorCode 0 is logged in full before parsing.
				MyLog.e(TAG, "pay_order:" + entity.getResultStr());
				try {
					JSONObject json = new JSONObject(entity.getResultStr());

					String code = json.optString("code", "");
					if(code.equals("200")) {
						// Only a missing or non-object data throws here, since the three fields
						// below use opt reads with defaults.
						JSONObject data = json.getJSONObject("data");
						PayCreateEntity payCreateEntity = new PayCreateEntity();
						payCreateEntity.setOrderNo(data.optString("order_no", ""));
						payCreateEntity.setChannelPay(data.optBoolean("channel_pay", false));
						payCreateEntity.setExtraParam(data.optString("extra_param", ""));
						returnResult(HttpContants.PAY_CREATE_SUCCESS, payCreateEntity);
					} else {
						returnResult(HttpContants.PAY_CREATE_FAIL, json.optString("msg", ""));
					}

				} catch (JSONException e) {
					MyLog.e(TAG, "pay result json analysis error!" + e.getMessage());
					returnResult(HttpContants.PAY_CREATE_FAIL, "数据解析错误");
				}
			} else {
				// Any HTTP status or -1 gives the same generic failure text.
				returnResult(HttpContants.PAY_CREATE_FAIL, "数据请求异常");
			}
		}
	}

	public void post(GamePropsInfo props) {

		//如果游戏cp方传了额外参数，追加在原游戏订单号的后面
		String orderId = props.getGameOrderId();
		// The extend value is appended only when both parts are non-empty. For example, order
		// "game-1" with extend "x" becomes "game-1_xgsdk_x"; with extend empty it stays "game-1".
		if(!TextUtils.isEmpty(props.getGameOrderId()) && !TextUtils.isEmpty(props.getExtend())) {
			orderId = props.getGameOrderId() + "_xgsdk_" + props.getExtend();
		}

		Map<String, String> params = new HashMap<String, String>();
		// The channel user id is read when post runs, so it reflects whatever id LoginContants
		// holds at that moment.
		params.put("channel_uid", LoginContants.getInstance().getChannelUserId());
		params.put("server_name", props.getServerName()); //游戏服名称
		params.put("server_id", props.getServerId()); //游戏服id
		params.put("level", props.getRoleLevel()); //角色等级
		params.put("role_id", props.getRoleId()); //角色ID
		params.put("role_name", props.getRoleName()); //角色名称
		params.put("props_id", props.getPropsId()); //道具ID
		params.put("props_name", props.getPropsName()); //充值的道具或者充值的钱
		// The amount is sent as the string that getPropsPriceAtYuan returns.
		params.put("pay_amount", props.getPropsPriceAtYuan()); //充值金额
		params.put("pay_notify_url", props.getPayCallbackUrl()); //回调地址
		// The extend parameter carries the composed order id from above, not the raw extend value.
		params.put("extend", orderId); //游戏方订单号

		YZYZSdkRequest r = new YZYZSdkRequest(this);
		r.post("sdk/pay_create", params);
	}
}

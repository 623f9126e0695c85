/*
 * Creates a pay order and starts channel payment. startPayCreate checks login and the props,
 * stores them and posts a create-order request. The main-thread handler gets the reply, and
 * handleResult checks the pay flag, the order number and the channel-pay flag before doPay builds
 * a bridge payment from the stored props and the server order. A test packet skips the request and
 * pays with the game's own order id. Bridge payment outcomes reach the listener through the
 * callback registered in setSdkPayListener; failures found in this class use code 1, and failures
 * from the bridge use -1.
 */
package com.bradatro.baselibrary.interfaceevent;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.bradatro.baselibrary.constant.HttpContants;
import com.bradatro.baselibrary.constant.LoginContants;
import com.bradatro.baselibrary.constant.PayContants;
import com.bradatro.baselibrary.entity.GamePropsInfo;
import com.bradatro.baselibrary.event.ISdkPayListener;
import com.bradatro.baselibrary.http.entity.PayCreateEntity;
import com.bradatro.baselibrary.http.request.PayCreateRequest;
import com.bradatro.baselibrary.http.request.TestPayCreateRequest;
import com.bradatro.baselibrary.util.GetMetaData;
import com.bradatro.baselibrary.util.MyLog;
import com.yzjz.jh.bridge.callback.IBridgePaymentCallBack;
import com.yzjz.jh.bridge.channel.shenzhonghuitongwlreflection.SZHTWLSDKReflection;
import com.yzjz.jh.bridge.entity.BridgePaymentEntity;

/**
 * 订单创建支付业务类
 */
public class PayCreateEvent {

	private static final String TAG = "dyna_PayCreateEvent";

	/**
	 * Set only by the Activity constructor. The singleton keeps null and passes that to the bridge
	 * pay call.
	 */
	private Activity mActivity;

	//充值道具信息
	private GamePropsInfo gamePropsInfo;

	/**
	 * On instances built with an Activity this is a copy taken at construction, so a later
	 * setSdkPayListener on the singleton does not reach them.
	 */
	private ISdkPayListener sdkPayListener;

	private PayCreateEvent() {
	}

	/**
	 * Creates an instance separate from getInstance(), with its own handlers and stored props; it
	 * reports to the listener set on getInstance().
	 */
	public PayCreateEvent(Activity activity) {
		if (activity != null) {
			mActivity = activity;
		}
		sdkPayListener = getInstance().sdkPayListener;
	}

	private static class PayCreateEventHolder {
		private static final PayCreateEvent instance = new PayCreateEvent();
	}

	public static final PayCreateEvent getInstance() {
		return PayCreateEventHolder.instance;
	}

	/**
	 * PAY_CREATE_SUCCESS must carry a PayCreateEntity, and PAY_CREATE_FAIL a String, because the
	 * casts below rely on it.
	 */
	private final Handler mhandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String errorMsg = null;
			switch (msg.what) {
				case HttpContants.PAY_CREATE_SUCCESS:
					PayCreateEntity payCreateEntity = (PayCreateEntity) msg.obj;
					handleResult(payCreateEntity);
					break;
				case HttpContants.PAY_CREATE_FAIL:
					errorMsg = (String) msg.obj;
					MyLog.w(TAG, errorMsg);
					if(sdkPayListener != null) {
						// Server-side create failures reach the game as code 1 with the server
						// text or the parse-error text.
						sdkPayListener.onPaymentFail(1, errorMsg);
					}
					break;
			}
		}
	};

	//用来测试的
	private final Handler mTestHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			// With no listener set, test results are dropped. Any code other than
			// PAY_CREATE_SUCCESS counts as a failure, and its obj must be a String.
			if(sdkPayListener != null) {
				if (msg.what == HttpContants.PAY_CREATE_SUCCESS) {
					sdkPayListener.onPaymentSucess();
				} else {
					sdkPayListener.onPaymentFail(1, (String) msg.obj);
				}
			}
		}
	};

	//处理回调数据
	private void handleResult(PayCreateEntity entity) {
		// The checks run in this order: payment disabled, then test packet (reported as success
		// without paying), then an empty server order number, then channel pay switched off. doPay
		// runs only when all of them pass.
		if (!PayContants.getInstance().isPayStatus()) {
			if(sdkPayListener != null) {
				sdkPayListener.onPaymentFail(1, "当前支付已被禁用");
			}
		} else {
			//是否是体验服
			if (GetMetaData.getInstance().isTestPacket()) {
				if(sdkPayListener != null) {
					sdkPayListener.onPaymentSucess();
				}
			} else {
				if (TextUtils.isEmpty(entity.getOrderNo())) {
					if(sdkPayListener != null) {
						sdkPayListener.onPaymentFail(1, "支付失败，分发订单信息为空");
					}
				} else {
					//是否启用渠道方支付
					if (entity.isChannelPay()) {
						// These are the props from the most recent startPayCreate call, so a
						// second call before this reply arrives makes this order pay with the
						// newer props.
						doPay(entity, gamePropsInfo);
					} else if(sdkPayListener != null) {
						sdkPayListener.onPaymentFail(1, "支付失败，未开启渠道支付");
					}
				}
			}
		}
	}

	//订单创建完成，执行渠道方的支付
	private void doPay(PayCreateEntity entity, GamePropsInfo props) {
		BridgePaymentEntity paymentEntity = new BridgePaymentEntity();

		String orderNo;
		// A null entity marks the test-packet path. The game's order id and its extend value then
		// take the place of the server's order number and extra parameter; for example,
		// startPayCreate on a test packet calls doPay(null, props), so the bridge gets
		// props.getGameOrderId().
		if(entity != null) {
			orderNo = entity.getOrderNo();
		} else {
			orderNo = props.getGameOrderId();
		}

		paymentEntity.setProductId(props.getPropsId());
		paymentEntity.setProductName(props.getPropsName());
		paymentEntity.setProductDesc(props.getPropsDesc());
		paymentEntity.setAmount(props.getPropsPrice());
		paymentEntity.setProductSum(props.getPropsNumber());
		paymentEntity.setRolenId(props.getRoleId());
		paymentEntity.setRoleName(props.getRoleName());
		paymentEntity.setRoleLevel(props.getRoleLevel());
		paymentEntity.setGameServerId(props.getServerId());
		paymentEntity.setGameServerName(props.getServerName());
		paymentEntity.setOrderId(orderNo);
		if(entity != null) {
			paymentEntity.setExtra(entity.getExtraParam());
		} else {
			paymentEntity.setExtra(props.getExtend());
		}

		paymentEntity.setCount(props.getCount());
		paymentEntity.setRoleVipLevel(props.getRoleVipLevel());
		paymentEntity.setPartyName(props.getPartyName());
		paymentEntity.setRoleBalance(props.getRoleBalance());
		paymentEntity.setPayCallbackUrl(props.getPayCallbackUrl());

		// The result comes back through the bridge callback set in setSdkPayListener, not through
		// this method.
		SZHTWLSDKReflection.getInstance().pay(mActivity, paymentEntity);
	}

	//设置支付监听
	public void setSdkPayListener(ISdkPayListener sdkPayListener) {
		this.sdkPayListener = sdkPayListener;

		// The relays read the field at callback time. Bridge failures are re-coded to -1 whatever
		// code the bridge gave, and a payment that is still being checked is reported as a failure
		// with its own text.
		SZHTWLSDKReflection.getInstance().setSdkPayListener(new IBridgePaymentCallBack() {

			@Override
			public void onPaymentSucess() {
				if(PayCreateEvent.this.sdkPayListener != null) {
					PayCreateEvent.this.sdkPayListener.onPaymentSucess();
				}
			}

			@Override
			public void onPaymentFail(int errorCode, String error) {
				if(PayCreateEvent.this.sdkPayListener != null) {
					PayCreateEvent.this.sdkPayListener.onPaymentFail(-1, error);
				}
			}

			@Override
			public void onPaymentCancel() {
				if(PayCreateEvent.this.sdkPayListener != null) {
					PayCreateEvent.this.sdkPayListener.onPaymentCancel();
				}
			}

			@Override
			public void onPaymentChecking() {
				if(PayCreateEvent.this.sdkPayListener != null) {
					PayCreateEvent.this.sdkPayListener.onPaymentFail(-1, "支付结果查询中");
				}
			}
		});
	}

	public void startPayCreate(GamePropsInfo gamePropsInfo) {

		//是否是体验服
		if (GetMetaData.getInstance().isTestPacket()) {
			// Test packet: no login check, no props validation and no stored props, and payment
			// starts straight away.
			doPay(null, gamePropsInfo);
		} else {
			if(TextUtils.isEmpty(LoginContants.getInstance().getUserId())) {
				if(sdkPayListener != null) {
					sdkPayListener.onPaymentFail(1, "请先登录再进行支付");
				}
			} else {
				// Stored before validation so that handleResult can use it when the reply arrives.
				// It is kept even if validation fails.
				this.gamePropsInfo = gamePropsInfo;

				String dataCheckResult = gamePropsInfo.dataNotEmpty();
				// dataNotEmpty must return exactly GamePropsInfo.NOTEMPTY; any other text is treated
				// as the error message.
				if (dataCheckResult.equals(GamePropsInfo.NOTEMPTY)) {
					MyLog.i(TAG, "订单参数：验证完毕");
					//调用游戏订单创建接口
					if (GetMetaData.getInstance().isTestPacket()) {
						//用来测试的
						TestPayCreateRequest testPayCreateRequest = new TestPayCreateRequest(mTestHandler);
						testPayCreateRequest.post(gamePropsInfo);
					} else {
						// The reply comes to mhandler on the main thread, and mhandler decides
						// whether doPay runs.
						PayCreateRequest payCreateRequest = new PayCreateRequest(mhandler);
						payCreateRequest.post(gamePropsInfo);
					}

				} else {
					if(sdkPayListener != null) {
						sdkPayListener.onPaymentFail(1, "订单参数：" + dataCheckResult);
					}
					MyLog.i(TAG, "订单参数：" + dataCheckResult);
				}
			}
		}

	}
}

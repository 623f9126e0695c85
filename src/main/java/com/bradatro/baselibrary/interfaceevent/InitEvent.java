/*
 * Singleton that runs SDK start-up. For a test packet it starts the channel SDK at once; otherwise
 * it posts an init request and, on success, stores the login and pay flags before it starts the
 * channel SDK. Request results arrive on the main-thread handler, but the channel's own init
 * result reaches the listener only through the bridge callback that setInitListener registers.
 * startInit alone stores the listener, which is then told only about request failures.
 */
package com.bradatro.baselibrary.interfaceevent;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bradatro.baselibrary.constant.HttpContants;
import com.bradatro.baselibrary.constant.LoginContants;
import com.bradatro.baselibrary.constant.PayContants;
import com.bradatro.baselibrary.event.ISdkInitListener;
import com.bradatro.baselibrary.http.entity.InitEntity;
import com.bradatro.baselibrary.http.request.InitRequest;
import com.bradatro.baselibrary.util.GetMetaData;
import com.bradatro.baselibrary.util.MyLog;
import com.yzjz.jh.bridge.callback.IBridgeInitCallBack;
import com.yzjz.jh.bridge.channel.shenzhonghuitongwlreflection.SZHTWLSDKReflection;

/**
 * 初始化业务类
 */
public class InitEvent {

	private static final String TAG = "dyna_InitEvent";

	/**
	 * Set only by startInit with a non-null activity. initChannelSdk passes it as it is, so it is
	 * null if no activity was ever given.
	 */
	private Activity mActivity;

	private ISdkInitListener mInitListener;

	private InitEvent() {

	}

	private static class InitEventHolder {

		private static final InitEvent instance = new InitEvent();
	}

	public static InitEvent getInstance() {

		return InitEventHolder.instance;
	}

	/**
	 * Uses the main looper, so init results reach the listener on the UI thread. Only INIT_SUCCESS (an
	 * InitEntity) and INIT_FAIL (an error text) are handled, and other values are ignored.
	 */
	private final Handler mhandler = new Handler(Looper.getMainLooper()) {
		@Override
		@SuppressLint("HandlerLeak")
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			String errorMsg = null;
			switch (msg.what) {
				case HttpContants.INIT_SUCCESS:
					// The cast relies on the request sending an InitEntity with INIT_SUCCESS. A
					// request success is not reported to the listener here; only the later channel
					// init result is.
					InitEntity entity = (InitEntity) msg.obj;
					handleResult(entity);
					break;
				case HttpContants.INIT_FAIL:
					errorMsg = (String) msg.obj;
					if(mInitListener != null) {
						// The listener gets the message code INIT_FAIL as its error code, not a
						// server code.
						mInitListener.onInitFail(msg.what, errorMsg);
					}
					MyLog.w(TAG, "error:" + errorMsg);
					break;
			}
		}
	};

	private void handleResult(InitEntity entity) {

		MyLog.e(TAG, entity.toString());

		//设置体验服状态
		LoginContants.getInstance().setLoginStatus(entity.isLoginStatus());
		// The pay flag set here is what PayCreateEvent checks before any channel payment. The
		// test-packet path in startInit skips this step.
		PayContants.getInstance().setPayStatus(entity.isPayStatus());

		//调用渠道方初始化接口
		initChannelSdk();
	}

	/**
	 * 渠道SDK初始化
	 */
	public void initChannelSdk() {
		SZHTWLSDKReflection.getInstance().init(mActivity);
	}

	/**
	 * SDK初始化监听
	 *
	 * @param initListener
	 */
	public void setInitListener(ISdkInitListener initListener) {
		this.mInitListener = initListener;
		SZHTWLSDKReflection.getInstance().setSdkInitListener(new IBridgeInitCallBack() {
			@Override
			public void onInitSucess(String channelId) {
				if (mInitListener != null) {
					mInitListener.onInitSucess(channelId);
				}
			}

			@Override
			public void onInitFail(int errorCode, String error) {
				if (mInitListener != null) {
					mInitListener.onInitFail(errorCode, error);
				}
			}
		});
	}

	/**
	 * 开始SDK初始化
	 *
	 * @param activity 游戏activity
	 */
	public void startInit(Activity activity, ISdkInitListener initListener) {

		//引入游戏的activity
		if (activity != null) {
			this.mActivity = activity;
		}

		//引入SDK初始化监听
		if (initListener != null) {
			// A null listener keeps the earlier one, and no bridge callback is registered here.
			this.mInitListener = initListener;
		}

		//是否是体验服
		if (GetMetaData.getInstance().isTestPacket()) {
			//调用渠道方初始化接口
			initChannelSdk();
		} else {
			// On this path the handler receives either INIT_SUCCESS or INIT_FAIL from the request.
			InitRequest initRequest = new InitRequest(mhandler);
			initRequest.post();
		}
	}
}

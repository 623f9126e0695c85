/*
 * Singleton that passes the bridge layer's exit callbacks on to the game's exit listener. Setting
 * a listener stores it and registers one bridge callback that relays success, failure with its
 * code and text, and cancel.
 */
package com.bradatro.baselibrary.interfaceevent;

import com.bradatro.baselibrary.event.ISdkExitListener;
import com.yzjz.jh.bridge.callback.IBridgeExitGameCallBack;
import com.yzjz.jh.bridge.channel.shenzhonghuitongwlreflection.SZHTWLSDKReflection;

/**
 * 退出业务类
 */
public class ExitEvent {

	private ISdkExitListener mExitListener;

	private ExitEvent(){

	}

	private static class ExitEventHolder {

		private static final ExitEvent instance = new ExitEvent();
	}

	public static final ExitEvent getInstance() {
		return ExitEventHolder.instance;
	}

	/**
	 * 退出游戏监听
	 * @param mExitListener
	 */
	public void setExitListener(ISdkExitListener mExitListener) {
		this.mExitListener = mExitListener;
		// Each relay reads the field when the callback fires, so the listener set last is the one
		// told. If that field is null, the callbacks are ignored.
		SZHTWLSDKReflection.getInstance().setSdkExitListener(new IBridgeExitGameCallBack() {
			@Override
			public void onExitGameSucess() {
				if (ExitEvent.this.mExitListener != null) {
					ExitEvent.this.mExitListener.onExitGameSucess();
				}
			}

			@Override
			public void onExitGameFail(int errorCode, String error) {
				if (ExitEvent.this.mExitListener != null) {
					ExitEvent.this.mExitListener.onExitGameFail(errorCode, error);
				}
			}

			@Override
			public void onExitGameCancel() {
				if(ExitEvent.this.mExitListener != null) {
					ExitEvent.this.mExitListener.onExitGameCancel();
				}
			}
		});
	}
}

/*
 * Singleton that relays the channel layer's real-name success to the game. Setting a listener
 * stores it and registers a bridge callback that copies the result into the SDK's own RealNameInfo
 * type.
 */
package com.bradatro.baselibrary.interfaceevent;

import com.bradatro.baselibrary.entity.RealNameInfo;
import com.bradatro.baselibrary.event.ISdkRealNameListener;
import com.yzjz.jh.bridge.callback.IBridgeAuthenticationCallBack;
import com.yzjz.jh.bridge.channel.shenzhonghuitongwlreflection.SZHTWLSDKReflection;
import com.yzjz.jh.bridge.entity.BridgeRealNameInfo;

/**
 * 实名认证事件
 */
public class RealNameEvent {

	private static final String TAG = "dyna_RealNameEvent";

	private ISdkRealNameListener mRealnameListener;

	private RealNameEvent() {

	}

	private static class RealNameEventHolder {
		private static final RealNameEvent instance = new RealNameEvent();
	}

	public static final RealNameEvent getInstance() {
		return RealNameEventHolder.instance;
	}

	public void setRealnameListener(ISdkRealNameListener realnameListener) {
		this.mRealnameListener = realnameListener;

		SZHTWLSDKReflection.getInstance().setSDKRealnameListener(new IBridgeAuthenticationCallBack() {
			@Override
			public void onAuthenticationSucess(BridgeRealNameInfo info) {
				// Copies four fields: status, id card, birthday and real name. The copy is made
				// even when no listener is set.
				RealNameInfo realNameInfo = new RealNameInfo();
				realNameInfo.setStauts(info.stauts);
				realNameInfo.setIdcard(info.idcard);
				realNameInfo.setBirthday(info.birthday);
				realNameInfo.setRealname(info.realname);

				// The field is read when the callback fires, so the listener set last is the one
				// told.
				if (mRealnameListener != null) {
					mRealnameListener.onAuthenticationSucess(realNameInfo);
				}
			}
		});
	}
}

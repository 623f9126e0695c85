/*
 * Singleton that asks the channel layer for privacy consent and remembers the answer.
 * startPrivacyAgreement triggers the prompt, and the answer comes back through the bridge callback
 * set in setSdkPrivacyAgreementListener, which updates the flag and tells the listener.
 */
package com.bradatro.baselibrary.interfaceevent;

import android.app.Activity;

import com.bradatro.baselibrary.event.ISdkPrivacyAgreementListener;
import com.yzjz.jh.bridge.callback.IBridgeAllowPrivacyAgreementCallBack;
import com.yzjz.jh.bridge.channel.shenzhonghuitongwlreflection.SZHTWLSDKReflection;

/**
 * 用户协议，根据不同的渠道实现
 */
public class PrivacyAgreementEvent {

	private static final String TAG = "dyna_PrivacyAgreementEvent";

	private Activity mActivity;
	/**
	 * Stays false until an agree callback arrives; in this class that callback is registered only
	 * by setSdkPrivacyAgreementListener. A refusal sets it back to false.
	 */
	private boolean isPrivacyAgreementSucess = false;

	private ISdkPrivacyAgreementListener mISdkPrivacyAgreementListener;

	private PrivacyAgreementEvent() {

	}

	private static class PrivacyAgreementEventHolder {
		private static final PrivacyAgreementEvent instance = new PrivacyAgreementEvent();
	}

	public static PrivacyAgreementEvent getInstance() {
		return PrivacyAgreementEventHolder.instance;
	}

	public boolean isPrivacyAgreementSucess() {
		return isPrivacyAgreementSucess;
	}

	public void setSdkPrivacyAgreementListener(ISdkPrivacyAgreementListener isdkPrivacyAgreementListener) {
		this.mISdkPrivacyAgreementListener = isdkPrivacyAgreementListener;

		SZHTWLSDKReflection.getInstance().setSdkAllowPrivacyAgreementListener(new IBridgeAllowPrivacyAgreementCallBack() {
			@Override
			public void onAgreeAllowPrivacyAgreement() {
				// The flag is set before the listener runs, so the listener can already read true
				// from isPrivacyAgreementSucess.
				isPrivacyAgreementSucess = true;
				if(mISdkPrivacyAgreementListener != null) {
					mISdkPrivacyAgreementListener.onAgreeAllowPrivacyAgreement();
				}
			}

			@Override
			public void onRefuseAllowPrivacyAgreement() {
				isPrivacyAgreementSucess = false;
				if(mISdkPrivacyAgreementListener != null) {
					mISdkPrivacyAgreementListener.onRefuseAllowPrivacyAgreement();
				}
			}
		});
	}

	public void startPrivacyAgreement(Activity activity) {
		if(activity != null) {
			this.mActivity = activity;
		}

		// The argument is passed on as given, even when it is null; mActivity changes only for a
		// non-null activity.
		SZHTWLSDKReflection.getInstance().privacyAuthorization(activity);
	}
}

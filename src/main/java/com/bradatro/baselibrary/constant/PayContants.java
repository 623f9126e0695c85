/*
 * Singleton that holds a single payment-callback status flag, false until set, with plain
 * unsynchronized accessors.
 */
package com.bradatro.baselibrary.constant;

/**
 * 封装支付常量类
 *
 */
public class PayContants {
	private static class PayContantsHolder{
		private static final PayContants INSTANCE = new PayContants();
	}

	public static final PayContants getInstance() {
		return PayContantsHolder.INSTANCE;
	}
	//支付回调监听状态
	private boolean payStatus;

	public boolean isPayStatus() {
		return payStatus;
	}

	public void setPayStatus(boolean payStatus) {
		this.payStatus = payStatus;
	}
}

/*
 * Holds the process-wide pay switch sent down by the server at initialization, in one instance
 * reached through getInstance().
 */
package com.bririnix.baselibrary.constant;

/**
 * 封装支付常量类
 */
public class PayContants {
	/**
	 * INSTANCE is built on the first getInstance() call, once, by class initialization.
	 */
	private static class PayContantsHolder {
		private static final PayContants INSTANCE = new PayContants();
	}

	public static final PayContants getInstance() {
		return PayContantsHolder.INSTANCE;
	}

	//服务器初始化下发的支付开关
	private boolean payStatus;

	public boolean isPayStatus() {
		return payStatus;
	}

	public void setPayStatus(boolean payStatus) {
		this.payStatus = payStatus;
	}
}

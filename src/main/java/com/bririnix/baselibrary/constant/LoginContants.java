/*
 * Holds the process-wide login switch sent down by the server at initialization and the user ID
 * from this layer's server login, in one lazily created instance reached through getInstance().
 */
package com.bririnix.baselibrary.constant;

/**
 * 封装登录常量类
 */
public class LoginContants {
	/**
	 * The nested holder class delays building INSTANCE until getInstance() first runs, and class
	 * initialization guarantees a single instance across threads.
	 */
	private static class LoginContantsHolder {
		private static final LoginContants INSTANCE = new LoginContants();
	}

	public static final LoginContants getInstance() {
		return LoginContantsHolder.INSTANCE;
	}

	//服务器初始化下发的登录开关
	private boolean loginStatus;
	//本层服务器登录返回的用户ID
	private String userId;

	public boolean isLoginStatus() {
		return loginStatus;
	}

	public void setLoginStatus(boolean loginStatus) {
		this.loginStatus = loginStatus;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}

/*
 * Process-wide singleton that keeps login state: user id, account, token, channel user id, a
 * status flag, a repeat-create flag and a raw parameter map. Every field has only a plain getter
 * and setter, with no synchronization. The strings and map start as null and the flags as false
 * until set. SZHTApi.logout resets only the user id and account, to empty strings.
 */
package com.bradatro.baselibrary.constant;

import java.util.HashMap;

/**
 * 封装登录常量类
 *
 */
public class LoginContants {
	private static class LoginContantsHolder{
		private static final LoginContants INSTANCE = new LoginContants();
	}

	public static final LoginContants getInstance() {
		return LoginContantsHolder.INSTANCE;
	}

	/**
	 * 登录参数，全局共享
	 */
	private HashMap loginParams;

	private boolean loginStatus;
	private String userId;
	private String account;
	private String token;
	private String channelUserId;
	private boolean mRepeatCreate = false;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public boolean isLoginStatus() {
		return loginStatus;
	}

	public void setLoginStatus(boolean loginStatus) {
		this.loginStatus = loginStatus;
	}


	public HashMap getLoginParams() {
		return loginParams;
	}

	public void setLoginParams(HashMap mLoginParams) {
		this.loginParams = mLoginParams;
	}

	public boolean ismRepeatCreate() {
		return mRepeatCreate;
	}

	public void setmRepeatCreate(boolean mRepeatCreate) {
		this.mRepeatCreate = mRepeatCreate;
	}

	public String getChannelUserId() {
		return channelUserId;
	}

	public void setChannelUserId(String channelUserId) {
		this.channelUserId = channelUserId;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}

/*
 * Result codes passed to the init, login and pay listeners: 0 for success, 1 for failure.
 */
package com.bradatro.baselibrary.constant;

/**
 * 封装SDK日常常量类
 *
 */
public class SDKContants {
	//默认无需修改
	public static final int RESULT_SUCCESS=0;
	public static final int RESULT_FAIL=1;
}

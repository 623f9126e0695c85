package com.bradatro.baselibrary.constant;

/**
 * 封装版本号常量类
 *
 */
public class VersionContants {
	//版本号
	public static final String JHVERSION = "1.0.1";
}

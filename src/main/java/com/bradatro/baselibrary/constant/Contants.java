/*
 * Holds the config file name, the JHSDKNAME string and the log tag, which has the same value as
 * SZHTApi.TAG.
 */
package com.bradatro.baselibrary.constant;

/**
 * 封装常量类
 *
 */
public class Contants {
	public static final String CONFIGPARAMETERFILENAME="szhtjhconfig.ini";
	public static final String JHSDKNAME = "fujianshenzhonghuitongfenfa_sdk_";
	public static final String TAG = "dyna_SZHTWLApi";
}

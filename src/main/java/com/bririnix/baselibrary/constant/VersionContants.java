package com.bririnix.baselibrary.constant;

/**
 * JH当前版本号
 */
public class VersionContants {

    /**
     * JH的版本号，统一管理
     */
    public static final String JHVERSION = "1.2.4";

}

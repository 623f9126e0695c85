package com.bun.miitmdid.interfaces;

/**
 * 移动安全联盟设备标识(OAID)服务的替身：标识提供者。
 */
public interface IdSupplier {
    boolean isSupported();

    /**
     * The real IdSupplier also declares getVAID and getAAID, absent here.
     */
    String getOAID();
}

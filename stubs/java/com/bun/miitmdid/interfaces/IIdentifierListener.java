package com.bun.miitmdid.interfaces;

/**
 * 移动安全联盟设备标识(OAID)服务回调的替身。
 */
public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier idSupplier);
}

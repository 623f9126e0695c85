package com.yzjz.jh.bridge.enums;

/**
 * 聚合桥接库角色上报类型的替身：创建、进入游戏、升级、退出、其他。
 */
public enum BridgeRoleInfoDataTypeEnum {
    TYPE_CREATE_ROLE, TYPE_ROLE_LOGIN, TYPE_ROLE_LEVEL_UP, TYPE_ROLE_LOGOUT, TYPE_OTHER
}

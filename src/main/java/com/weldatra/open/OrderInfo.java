/*
 * Mutable bean for one in-game purchase. Each getter returns exactly what its setter stored. The
 * only derived value is the yuan price computed from the amount.
 */
package com.weldatra.open;

//游戏下单信息，金额单位为分
public class OrderInfo {
    /**
     * Every field starts as null, and amount starts at 0, until its setter runs; nothing here
     * checks that required fields were filled.
     */
    private String productName;
    private String productDesc;
    /**
     * Price in fen (1/100 yuan). As an int it has no fractional fen, and no range is enforced
     * here.
     */
    private int amount;
    private String serverName;
    private String gameServerId;
    private String roleName;
    private String roleId;
    private String roleLevel;
    /**
     * Opaque free-form text; this class never reads or checks it, and it is only carried along
     * with the order.
     */
    private String extendInfo;
    /**
     * A second opaque string, kept separate from extendInfo and likewise never interpreted here.
     */
    private String extra_param;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    //分转元，600 -> 6.0
    public float getFloatGoodsPriceYuan() {
        // Dividing by the float 100f keeps the fraction, so 650 gives 6.5; dividing by the int 100
        // would give 6.
        return amount / 100f;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getGameServerId() {
        return gameServerId;
    }

    public void setGameServerId(String gameServerId) {
        this.gameServerId = gameServerId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getExtendInfo() {
        return extendInfo;
    }

    public void setExtendInfo(String extendInfo) {
        this.extendInfo = extendInfo;
    }

    public String getExtra_param() {
        return extra_param;
    }

    public void setExtra_param(String extra_param) {
        this.extra_param = extra_param;
    }
}

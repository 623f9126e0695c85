package com.yzjz.jh.bridge.entity;

/**
 * 聚合桥接库支付实体的替身：交给渠道支付的订单信息（amount 单位为分）。
 */
public class BridgePaymentEntity {

    private String productId;
    private String productName;
    private String productDesc;
    private int amount;
    private int productSum;
    private String roleId;
    private String roleName;
    private String roleLevel;
    private String gameServerId;
    private String gameServerName;
    private String orderId;
    private String extra;
    private int count;
    private String roleVipLevel;
    private String partyName;
    private String roleBalance;
    private String payCallbackUrl;

    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }
    public String getProductName() { return productName; }
    public void setProductName(String productName) { this.productName = productName; }
    public String getProductDesc() { return productDesc; }
    public void setProductDesc(String productDesc) { this.productDesc = productDesc; }
    public int getAmount() { return amount; }
    public void setAmount(int amount) { this.amount = amount; }
    public int getProductSum() { return productSum; }
    public void setProductSum(int productSum) { this.productSum = productSum; }
    public String getRoleId() { return roleId; }
    public void setRolenId(String roleId) { this.roleId = roleId; }
    public String getRoleName() { return roleName; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public String getRoleLevel() { return roleLevel; }
    public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }
    public String getGameServerId() { return gameServerId; }
    public void setGameServerId(String gameServerId) { this.gameServerId = gameServerId; }
    public String getGameServerName() { return gameServerName; }
    public void setGameServerName(String gameServerName) { this.gameServerName = gameServerName; }
    public String getOrderId() { return orderId; }
    public void setOrderId(String orderId) { this.orderId = orderId; }
    public String getExtra() { return extra; }
    public void setExtra(String extra) { this.extra = extra; }
    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
    public String getRoleVipLevel() { return roleVipLevel; }
    public void setRoleVipLevel(String roleVipLevel) { this.roleVipLevel = roleVipLevel; }
    public String getPartyName() { return partyName; }
    public void setPartyName(String partyName) { this.partyName = partyName; }
    public String getRoleBalance() { return roleBalance; }
    public void setRoleBalance(String roleBalance) { this.roleBalance = roleBalance; }
    public void setPayCallbackUrl(String payCallbackUrl) { this.payCallbackUrl = payCallbackUrl; }

    @Override
    public String toString() {
        return "BridgePaymentEntity{productId=" + productId + ", productName=" + productName
                + ", productDesc=" + productDesc + ", amount=" + amount + ", productSum=" + productSum
                + ", roleId=" + roleId + ", roleName=" + roleName + ", roleLevel=" + roleLevel
                + ", gameServerId=" + gameServerId + ", gameServerName=" + gameServerName
                + ", orderId=" + orderId + ", extra=" + extra + ", count=" + count
                + ", roleVipLevel=" + roleVipLevel + ", partyName=" + partyName
                + ", roleBalance=" + roleBalance + ", payCallbackUrl=" + payCallbackUrl + "}";
    }
}

package com.yzjz.jh.bridge.entity;

import com.yzjz.jh.bridge.enums.BridgeRoleInfoDataTypeEnum;

/**
 * 聚合桥接库角色实体的替身：上报给渠道的角色信息及上报类型。
 */
public class BridgeRoleInfoEntity {

    private String roleId;
    private String roleName;
    private String roleLevel;
    private String balance;
    private String roleCombat;
    private String vipLevel;
    private String serverId;
    private String serverName;
    private String guildName;
    private BridgeRoleInfoDataTypeEnum bridgeRoleInfoDataTypeEnum;
    private String roleGender;
    private String partyId;
    private String partyRoleName;
    private String partyRoleId;
    private String professionId;
    private String profession;
    private String friendList;
    private String roleCreateTime;

    public String getRoleId() { return roleId; }
    public void setRoleId(String roleId) { this.roleId = roleId; }
    public String getRoleName() { return roleName; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public String getRoleLevel() { return roleLevel; }
    public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }
    public String getBalance() { return balance; }
    public void setBalance(String balance) { this.balance = balance; }
    public String getRoleCombat() { return roleCombat; }
    public void setRoleCombat(String roleCombat) { this.roleCombat = roleCombat; }
    public String getVipLevel() { return vipLevel; }
    public void setVipLevel(String vipLevel) { this.vipLevel = vipLevel; }
    public String getServerId() { return serverId; }
    public void setServerId(String serverId) { this.serverId = serverId; }
    public String getServerName() { return serverName; }
    public void setServerName(String serverName) { this.serverName = serverName; }
    public String getGuildName() { return guildName; }
    public void setGuildName(String guildName) { this.guildName = guildName; }
    public void setBridgeRoleInfoDataTypeEnum(BridgeRoleInfoDataTypeEnum type) { this.bridgeRoleInfoDataTypeEnum = type; }
    public String getRoleGender() { return roleGender; }
    public void setRoleGender(String roleGender) { this.roleGender = roleGender; }
    public String getPartyId() { return partyId; }
    public void setPartyId(String partyId) { this.partyId = partyId; }
    public String getPartyRoleName() { return partyRoleName; }
    public void setPartyRoleName(String partyRoleName) { this.partyRoleName = partyRoleName; }
    public String getPartyRoleId() { return partyRoleId; }
    public void setPartyRoleId(String partyRoleId) { this.partyRoleId = partyRoleId; }
    public String getProfessionId() { return professionId; }
    public void setProfessionId(String professionId) { this.professionId = professionId; }
    public String getProfession() { return profession; }
    public void setProfession(String profession) { this.profession = profession; }
    public String getFriendList() { return friendList; }
    public void setFriendList(String friendList) { this.friendList = friendList; }
    public String getRoleCreateTime() { return roleCreateTime; }
    public void setRoleCreateTime(String roleCreateTime) { this.roleCreateTime = roleCreateTime; }

    @Override
    public String toString() {
        return "BridgeRoleInfoEntity{type=" + bridgeRoleInfoDataTypeEnum + ", roleId=" + roleId
                + ", roleName=" + roleName + ", roleLevel=" + roleLevel + ", balance=" + balance
                + ", roleCombat=" + roleCombat + ", vipLevel=" + vipLevel + ", serverId=" + serverId
                + ", serverName=" + serverName + ", guildName=" + guildName + ", roleGender=" + roleGender
                + ", partyId=" + partyId + ", partyRoleName=" + partyRoleName + ", partyRoleId=" + partyRoleId
                + ", professionId=" + professionId + ", profession=" + profession
                + ", friendList=" + friendList + ", roleCreateTime=" + roleCreateTime + "}";
    }
}

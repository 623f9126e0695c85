/*
 * Plain bean for the role data a game reports, one string per attribute with matching getters and
 * setters. Numeric-looking values such as level, balance, combat power, VIP level and IDs are all
 * kept as strings, and nothing here parses, trims or checks them. A caller fills in only the
 * fields it knows, and the rest stay empty strings.
 */
package com.bririnix.baselibrary.entity;

/**
 * 角色信息实体类
 */
public class RolesInfo {

    /**
     * Every field starts as an empty string, so a getter returns null only when its setter was
     * handed null.
     */
    private String roleId = ""; //角色id
    private String roleName = ""; //角色名
    /**
     * The name leval is used as it stands by its getter and setter; renaming it changes the public
     * accessor names.
     */
    private String leval = ""; //等级
    /**
     * The balance is stored as text, so any numeric format or currency unit is up to whoever fills
     * it in.
     */
    private String balance = ""; //余额
    private String roleCombat = ""; //角色战力
    private String vipLevel = ""; //vip等级
    private String zoneId = ""; //服务器ID
    private String zoneName = ""; //服务器名称
    private String guildName = ""; //所属帮派
    /**
     * Any string is accepted as the report type; no set of allowed values is enforced here.
     */
    private String submitType = ""; //上报类型
    private String roleGender = ""; //角色性别
    private String partyId = ""; //帮会ID
    private String partyRoleName = ""; //帮会角色名
    private String partyRoleId = ""; //帮会角色ID
    private String professionId = ""; //职业ID
    private String profession = ""; //职业
    /**
     * The friend role IDs travel as one string; no separator is applied or split here.
     */
    private String friendList = ""; //好友角色Id列表
    /**
     * The creation time is kept as supplied text, with no time zone or format conversion.
     */
    private String roleCreateTime = ""; //角色创建时间

    /**
     * Accessors only read or replace the field, with no copying or validation.
     */
    public String getRoleId() { return roleId; }
    public void setRoleId(String roleId) { this.roleId = roleId; }
    public String getRoleName() { return roleName; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public String getLeval() { return leval; }
    public void setLeval(String leval) { this.leval = leval; }
    public String getBalance() { return balance; }
    public void setBalance(String balance) { this.balance = balance; }
    public String getRoleCombat() { return roleCombat; }
    public void setRoleCombat(String roleCombat) { this.roleCombat = roleCombat; }
    public String getVipLevel() { return vipLevel; }
    public void setVipLevel(String vipLevel) { this.vipLevel = vipLevel; }
    public String getZoneId() { return zoneId; }
    public void setZoneId(String zoneId) { this.zoneId = zoneId; }
    public String getZoneName() { return zoneName; }
    public void setZoneName(String zoneName) { this.zoneName = zoneName; }
    public String getGuildName() { return guildName; }
    public void setGuildName(String guildName) { this.guildName = guildName; }
    public String getSubmitType() { return submitType; }
    public void setSubmitType(String submitType) { this.submitType = submitType; }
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
}

/*
 * Holds the role details a game reports and checks that every one of them has been filled in. All
 * eighteen fields start as empty strings and are package-private, so code in the same package can
 * set them directly as well as through the setters. dataNotEmpty rebuilds a shared list of name
 * and value pairs, then returns NOTEMPTY or a message naming the first empty field. Unlike
 * GamePropsInfo, it has no optional field and no numeric check, and every value, counts and times
 * included, is kept as text.
 */
package com.bradatro.baselibrary.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 上报角色信息类
 */
public class RolesInfo {

    /**
     * Success sentinel; any other return from dataNotEmpty is error text. It holds the same text
     * as GamePropsInfo.NOTEMPTY, so a result from either class compares equal to either constant.
     */
    public static final String NOTEMPTY = "DataNotEmpty";

    /**
     * Scratch list filled only by dataNotEmpty; its contents carry no meaning between calls.
     */
    List<RoleEntry> list = new ArrayList<>();

    //角色ID
    String roleId = "";
    //角色名称
    String roleName = "";
    //角色余额
    String balance = "";
    //角色等级
    String leval = "";
    //角色VIP等级
    String vipLevel = "";
    //角色所属服务器ID
    String zoneId = "";
    //角色所属服务器名称
    String zoneName = "";
    //工会名称
    String guildName = "";
    //提交类型
    String submitType = "";
    //角色战斗力
    String roleCombat = "";
    //角色性别
    String roleGender = "";
    //角色所属帮派/联盟ID
    String partyId = "";
    //角色所属帮派/联盟名称
    String partyRoleName = "";
    //角色所属帮派/联盟角色ID
    String partyRoleId = "";
    //角色职位id
    String professionId = "";
    //角色职位名
    String profession = "";
    //好友列表
    String friendList = "";
    //角色创建时间
    String roleCreateTime = "";

    /**
     * 校验游戏传入的角色参数
     *
     * @return 校验通过时返回 {@link #NOTEMPTY}，否则返回错误提示
     */
    public String dataNotEmpty() {
        // Cleared first so each call checks exactly the eighteen current values; without this the
        // list would grow and keep stale entries.
        list.clear();
        // Entries go in a fixed order, and that order decides which field is reported when several
        // are empty. With roleId set and both roleName and balance empty, the result names
        // roleName. Each key is the field name as written, so the messages use those spellings.
        list.add(new RoleEntry("roleId", roleId));
        list.add(new RoleEntry("roleName", roleName));
        list.add(new RoleEntry("balance", balance));
        list.add(new RoleEntry("leval", leval));
        list.add(new RoleEntry("vipLevel", vipLevel));
        list.add(new RoleEntry("zoneId", zoneId));
        list.add(new RoleEntry("zoneName", zoneName));
        list.add(new RoleEntry("guildName", guildName));
        list.add(new RoleEntry("submitType", submitType));
        list.add(new RoleEntry("roleCombat", roleCombat));
        list.add(new RoleEntry("roleGender", roleGender));
        list.add(new RoleEntry("partyId", partyId));
        list.add(new RoleEntry("partyRoleName", partyRoleName));
        list.add(new RoleEntry("partyRoleId", partyRoleId));
        list.add(new RoleEntry("professionId", professionId));
        list.add(new RoleEntry("profession", profession));
        list.add(new RoleEntry("friendList", friendList));
        // Every field of the class is in this list, so the check passes only when all eighteen
        // values are non-empty.
        list.add(new RoleEntry("roleCreateTime", roleCreateTime));

        //校验字段信息
        for (int i = 0; i < list.size(); i++) {

            //如果字段为空 返回错误提示
            if (TextUtils.isEmpty(list.get(i).value)) {
                // TextUtils.isEmpty treats null and "" alike, so an unset field or one set to null
                // yields, for example, "zoneId不能为空", while whitespace-only text counts as filled.
                // The loop stops at the first hit, so a call reports at most one field.
                return list.get(i).key + "不能为空";
            }
        }
        //校验通过
        return NOTEMPTY;
    }

    public String getBalance() {
        return balance;
    }

    public String getFriendList() {
        return friendList;
    }

    public String getGuildName() {
        return guildName;
    }

    public String getLeval() {
        return leval;
    }

    public String getPartyId() {
        return partyId;
    }

    public String getPartyRoleId() {
        return partyRoleId;
    }

    public String getPartyRoleName() {
        return partyRoleName;
    }

    public String getProfession() {
        return profession;
    }

    public String getProfessionId() {
        return professionId;
    }

    public String getRoleCombat() {
        return roleCombat;
    }

    public String getRoleCreateTime() {
        return roleCreateTime;
    }

    public String getRoleGender() {
        return roleGender;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getSubmitType() {
        return submitType;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public String getZoneId() {
        return zoneId;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setFriendList(String friendList) {
        this.friendList = friendList;
    }

    public void setGuildName(String guildName) {
        this.guildName = guildName;
    }

    public void setLeval(String leval) {
        this.leval = leval;
    }

    public void setPartyId(String partyId) {
        this.partyId = partyId;
    }

    public void setPartyRoleId(String partyRoleId) {
        this.partyRoleId = partyRoleId;
    }

    public void setPartyRoleName(String partyRoleName) {
        this.partyRoleName = partyRoleName;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setProfessionId(String professionId) {
        this.professionId = professionId;
    }

    public void setRoleCombat(String roleCombat) {
        this.roleCombat = roleCombat;
    }

    public void setRoleCreateTime(String roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public void setRoleGender(String roleGender) {
        this.roleGender = roleGender;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setSubmitType(String submitType) {
        this.submitType = submitType;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    @Override
    public String toString() {
        // Prints all eighteen fields under their own names, in the same order as the validation
        // list; the scratch list is left out.
        return "RolesInfo{" +
                "roleId='" + roleId + '\'' +
                ", roleName='" + roleName + '\'' +
                ", balance='" + balance + '\'' +
                ", leval='" + leval + '\'' +
                ", vipLevel='" + vipLevel + '\'' +
                ", zoneId='" + zoneId + '\'' +
                ", zoneName='" + zoneName + '\'' +
                ", guildName='" + guildName + '\'' +
                ", submitType='" + submitType + '\'' +
                ", roleCombat='" + roleCombat + '\'' +
                ", roleGender='" + roleGender + '\'' +
                ", partyId='" + partyId + '\'' +
                ", partyRoleName='" + partyRoleName + '\'' +
                ", partyRoleId='" + partyRoleId + '\'' +
                ", professionId='" + professionId + '\'' +
                ", profession='" + profession + '\'' +
                ", friendList='" + friendList + '\'' +
                ", roleCreateTime='" + roleCreateTime + '\'' +
                '}';
    }

    /**
     * Name and value pair for one field during validation; as an inner class, each entry keeps a
     * reference to the RolesInfo that created it.
     */
    private class RoleEntry {
        String key = "";
        String value = "";

        /**
         * Stores the value reference as it is at call time, so changing a field after dataNotEmpty
         * has built the list does not alter the entry.
         */
        RoleEntry(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

}

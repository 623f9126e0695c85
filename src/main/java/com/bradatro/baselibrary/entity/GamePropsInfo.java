/*
 * Holds the order details a game supplies for buying an in-game prop, and checks them before use.
 * Setters fill the fields, which start as empty strings, a price of 0 and a quantity of 1.
 * dataNotEmpty then returns either NOTEMPTY or one message naming the first problem it finds. The
 * price is kept as an integer in fen, and getPropsPriceAtYuan renders it in yuan for display.
 * Validation rebuilds a shared list of name and value pairs on every call, so that scratch list is
 * state held beside the fields.
 */
package com.bradatro.baselibrary.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏道具类
 */
public class GamePropsInfo {

    /**
     * Returned by dataNotEmpty on success; any other return value is an error message, so callers
     * test equality with this constant.
     */
    public static final String NOTEMPTY = "DataNotEmpty";

    /**
     * Scratch list of field name and value pairs, used only inside dataNotEmpty; it is rebuilt on
     * each call and is not kept in step with the setters.
     */
    List<PropEntry> list = new ArrayList<>();

    /**
     * 游戏服务器ID，必传
     */
    private String serverId = "";
    /**
     * 道具ID
     */
    private String propsId = "";
    /**
     * 道具名称，必传
     */
    private String propsName = "";
    /**
     * 道具价格，单位分，必须大于0
     */
    private int propsPrice = 0;
    /**
     * 道具数量，必须大于0
     */
    private int propsNumber = 1;
    /**
     * 道具简介，必传
     */
    private String propsDesc = "";
    /**
     * 角色ID，必传
     */
    private String roleId = "";
    /**
     * 角色名，必传
     */
    private String roleName = "";
    /**
     * 角色等级，必传
     */
    private String roleLevel = "";
    /**
     * 服务器名称，必传
     */
    private String serverName = "";
    /**
     * 透传参数，必传
     */
    private String extend = "";
    /**
     * 游戏的订单号，必传
     */
    private String gameOrderId = "";
    /**
     * 角色VIP等级 （必传）
     */
    private String roleVipLevel = "";
    /**
     * 角色余额（必传）
     */
    private String roleBalance = "";
    /**
     * 工会名称（必传）
     */
    private String partyName = "";
    /**
     * 支付回调地址
     */
    private String payCallbackUrl;
    /**
     * 次数
     */
    private int count = 0;


    /**
     * 校验游戏传入的订单参数
     *
     * @return 校验通过时返回 {@link #NOTEMPTY}，否则返回错误提示
     */
    public String dataNotEmpty() {
        // Clearing first stops repeated calls from stacking old entries, which would make an
        // earlier empty value fail again after it has been set.
        list.clear();
        // The order of these entries decides which message comes back when several fields are
        // empty, with serverId reported before propsName and so on. propsId and payCallbackUrl are
        // never added, so they may stay empty or null.
        list.add(new PropEntry("serverId", serverId));
        list.add(new PropEntry("propsName", propsName));
        list.add(new PropEntry("propsDesc", propsDesc));
        list.add(new PropEntry("roleId", roleId));
        list.add(new PropEntry("roleName", roleName));
        list.add(new PropEntry("roleLevel", roleLevel));
        list.add(new PropEntry("serverName", serverName));
        list.add(new PropEntry("extend", extend));
        list.add(new PropEntry("gameOrderId", gameOrderId));
        list.add(new PropEntry("roleVipLevel", roleVipLevel));
        list.add(new PropEntry("roleBalance", roleBalance));
        list.add(new PropEntry("partyName", partyName));

        // Numbers are checked before any text field, so a price of 0 with an empty serverId
        // returns the price message, not the serverId one.
        if (propsPrice <= 0){
            return "propsPrice赋值必须大于0";

        }else if (propsNumber <= 0){
            // The quantity defaults to 1, so this fails only when a caller sets 0 or a negative
            // number.
            return "propsNumber赋值必须大于0";
        }

        //校验字段信息
        for (int i = 0; i < list.size(); i++) {

            //如果字段为空 返回错误提示
            if (TextUtils.isEmpty(list.get(i).value)) {
                // TextUtils.isEmpty is true for both null and "", so a field never set (still "")
                // and one set to null both fail, while a single space passes. Example: serverId
                // "s1" with propsName unset returns "propsName不能为空".
                return list.get(i).key + "不能为空";
            }
        }

        //校验通过
        return NOTEMPTY;
    }

    /**
     * count takes no part in validation; it is only stored, read back and printed by toString.
     */
    public int getCount() {
        return count;
    }

    public String getExtend() {
        return extend;
    }

    public String getGameOrderId() {
        return gameOrderId;
    }

    public String getPartyName() {
        return partyName;
    }

    public String getPayCallbackUrl() {
        return payCallbackUrl;
    }

    public String getPropsDesc() {
        return propsDesc;
    }

    public String getPropsId() {
        return propsId;
    }

    public String getPropsName() {
        return propsName;
    }

    public int getPropsNumber() {
        return propsNumber;
    }

    public int getPropsPrice() {
        return propsPrice;
    }

    /**
     * Converts fen to yuan with two decimals, so 1234 gives "12.34" and 5 gives "0.05". The value
     * passes through float, and String.format uses the default locale, so the decimal mark follows
     * the device settings.
     */
    public String getPropsPriceAtYuan(){
        return String.format("%.2f",(float) (propsPrice*0.01));
    }

    public String getRoleBalance() {
        return roleBalance;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleVipLevel() {
        return roleVipLevel;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public void setGameOrderId(String gameOrderId) {
        this.gameOrderId = gameOrderId;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public void setPayCallbackUrl(String payCallbackUrl) {
        this.payCallbackUrl = payCallbackUrl;
    }

    public void setPropsDesc(String propsDesc) {
        this.propsDesc = propsDesc;
    }

    public void setPropsId(String propsId) {
        this.propsId = propsId;
    }

    public void setPropsName(String propsName) {
        this.propsName = propsName;
    }

    public void setPropsNumber(int propsNumber) {
        this.propsNumber = propsNumber;
    }

    public void setPropsPrice(int propsPrice) {
        this.propsPrice = propsPrice;
    }

    public void setRoleBalance(String roleBalance) {
        this.roleBalance = roleBalance;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleVipLevel(String roleVipLevel) {
        this.roleVipLevel = roleVipLevel;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    @Override
    public String toString() {
        // Some labels differ from the field names: serverName is printed as gameServer and
        // serverId as zoneId. propsId, roleId, roleName, roleLevel, gameOrderId and payCallbackUrl
        // are left out of the output.
        return "GamePropsInfo{" +
                ", extend='" + extend + '\'' +
                ", gameServer='" + serverName + '\'' +
                ", propsName='" + propsName + '\'' +
                ", propsDesc='" + propsDesc + '\'' +
                ", propsPrice=" + propsPrice +
                ", propsNumber=" + propsNumber +
                ", zoneId='" + serverId + '\'' +
                ", roleVipLevel='" + roleVipLevel + '\'' +
                ", roleBalance='" + roleBalance + '\'' +
                ", partyName='" + partyName + '\'' +
                ", count='" + count + '\'' +
                '}';
    }

    /**
     * Pairs a field's name, which builds the error message, with its current value; as an inner
     * class, each entry also holds a reference to its GamePropsInfo.
     */
    private class PropEntry {
        String key = "";
        String value = "";

        PropEntry(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

}

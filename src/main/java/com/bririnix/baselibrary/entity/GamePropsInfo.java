/*
 * Holds the details of one in-game item purchase: item, price in fen, quantity, role and server
 * data and the game's order id. Callers fill it through setters, which store values without
 * checking them, then call dataNotEmpty. That method returns NOTEMPTY only when price and quantity
 * are positive and all twelve listed string fields are non-empty; otherwise it returns a Chinese
 * message naming the first failure. getPropsPriceAtYuan turns the stored fen amount into a
 * two-decimal yuan string.
 */
package com.bririnix.baselibrary.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏道具实体类
 */
public class GamePropsInfo {
    private String serverId = "";
    private String propsId = "";
    private String propsName = "";

    /**
     * 单位人民币"分"
     */
    private int propsPrice = 0;
    /**
     * Starts at 1, so the quantity check in dataNotEmpty passes unless a caller sets zero or a
     * negative value.
     */
    private int propsNumber = 1;
    private String propsDesc = "";
    private String roleId = "";//玩家角色id
    private String roleName = "";
    private String roleLevel = "";
    private String serverName = "";
    private String extend = "";
    private String gameOrderId = "";
    private String roleVipLevel = "";
    private String roleBalance = "";

    private String partyName = "";
    private int count = 0;
    /**
     * Unlike the other string fields this one starts as null, and dataNotEmpty does not check it.
     */
    private String payCallbackUrl;

    /**
     * Returned by dataNotEmpty when every check passes, so callers compare the result against this
     * constant with equals to tell success from an error message.
     */
    public static final String NOTEMPTY = "XGDataNotEmpty";

    /**
     * Scratch list that dataNotEmpty rebuilds on each call; it holds the name and value pairs from
     * the most recent call only.
     */
    List<NameValue> list = new ArrayList<>();

    //name-value
    private class NameValue {
        String name = "";
        String value = "";

        NameValue(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }

    /**
     * Checks run in a fixed order: propsPrice first, then propsNumber, then the string fields in
     * the order added below, and the first failure is returned. For example, with price 0 and an
     * empty serverId the result is the price message. With price 600, quantity 1 and only roleName
     * empty, the result is "roleName不能为空". propsId, payCallbackUrl and count are never checked.
     */
    public String dataNotEmpty() {
        // Without this clear, entries from earlier calls would stay in the list, and values that
        // had since been filled in could still be reported as empty.
        list.clear();
        list.add(new NameValue("serverId", this.serverId));
        list.add(new NameValue("propsName", this.propsName));
        list.add(new NameValue("propsDesc", this.propsDesc));
        list.add(new NameValue("roleId", this.roleId));
        list.add(new NameValue("roleName", this.roleName));
        list.add(new NameValue("roleLevel", this.roleLevel));
        list.add(new NameValue("serverName", this.serverName));
        list.add(new NameValue("extend", this.extend));
        list.add(new NameValue("gameOrderId", this.gameOrderId));
        list.add(new NameValue("roleVipLevel", this.roleVipLevel));
        list.add(new NameValue("roleBalance", this.roleBalance));
        list.add(new NameValue("partyName", this.partyName));

        if (propsPrice <= 0) {
            return "propsPrice赋值必须大于0";
        } else if (propsNumber <= 0) {
            return "propsNumber赋值必须大于0";
        }

        // TextUtils.isEmpty treats both null and "" as empty, so a setter given null fails here.
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.isEmpty(list.get(i).value))
                return list.get(i).name + "不能为空";
        }
        return NOTEMPTY;
    }


    /**
     * 游戏订单号，自定义传入。
     *
     * @param id 游戏订单号
     */
    public void setGameOrderId(String id) {
        gameOrderId = id;
    }

    /**
     * 设置商品数量，默认为1
     *
     * @param n 数量
     */
    public void setPropsNumber(int n) {
        propsNumber = n;
    }


    /**
     * 商品价格
     *
     * @param n 商品价格（单位：分）
     */
    public void setPropsPrice(int n) {
        propsPrice = n;
    }

    /**
     * 设置道具描述<br>
     *
     * @param n 600钻石
     */
    public void setPropsDesc(String n) {
        propsDesc = n;
    }

    /**
     * 服务器id
     *
     * @param n 服务器id
     */
    public void setServerId(String n) {
        serverId = n;
    }

    /**
     * 游戏服务器
     *
     * @param n 服务器名称
     */
    public void setServerName(String n) {
        serverName = n;
    }

    /**
     * 商品名
     *
     * @param n 商品名称
     */
    public void setPropsName(String n) {
        propsName = n;
    }


    /**
     * 设置角色名
     *
     * @param name 角色名称
     */
    public void setRoleName(String name) {
        roleName = name;
    }

    /**
     * 设置角色id
     *
     * @param id 角色id
     */
    public void setRoleId(String id) {
        roleId = id;
    }


    /**
     * 设置角色等级
     *
     * @param level 角色等级
     */
    public void setRoleLevel(String level) {
        roleLevel = level;
    }

    /**
     * 扩展字段
     *
     * @param n 扩展字段
     */
    public void setExtend(String n) {
        extend = n;
    }

    /**
     * 获取游戏订单号ID
     *
     * @return 游戏订单号
     */
    public String getGameOrderId() {
        return gameOrderId;
    }

    /**
     * 获取商品ID
     *
     * @return 商品ID
     */
    public String getPropsId() {
        return propsId;
    }

    /**
     * propsId is not part of the dataNotEmpty checks, so an empty id still passes validation.
     */
    public void setPropsId(String n) {
        propsId = n;
    }

    /**
     * 获取商品名
     *
     * @return 商品名称
     */
    public String getPropsName() {
        return propsName;
    }

    /**
     * 商品描述
     *
     * @return 商品描述
     */
    public String getPropsDesc() {
        return propsDesc;
    }

    /**
     * 获取角色id
     *
     * @return 角色id
     */
    public String getRoleId() {
        return roleId;
    }

    /**
     * 获取角色名
     *
     * @return 角色名
     */
    public String getRoleName() {
        return roleName;
    }

    /**
     * 获取角色等级
     *
     * @return 角色等级
     */
    public String getRoleLevel() {
        return roleLevel;
    }


    /**
     * 获取服务器名
     *
     * @return 服务器名
     */
    public String getServerName() {
        return serverName;
    }

    /**
     * 服务器id
     *
     * @return 服务器id
     */
    public String getServerId() {
        return serverId;
    }

    /**
     * 商品数量
     *
     * @return 获取游戏商品数量
     */
    public int getPropsNumber() {
        return propsNumber;
    }

    /**
     * 商品金额
     *
     * @return 获取游戏商品金额
     */
    public int getPropsPrice() {
        return propsPrice;
    }

    /**
     * 获取商品金额 元
     *
     * @return 获取游戏商品金额 元
     */
    public String getPropsPriceAtYuan() {
        // Multiplies by 0.01 and formats to two decimals, so 600 gives "6.00" and 199 gives
        // "1.99". String.format without a Locale uses the device's default locale, so the decimal
        // separator can differ, for example a comma in some locales.
        return String.format("%.2f", (float) (propsPrice * 0.01));
    }

    /**
     * 附加数据
     *
     * @return 附加数据，默认为空字符串
     */
    public String getExtend() {
        return extend;
    }

    /**
     * 获取角色VIP等级
     */
    public String getRoleVipLevel() {
        return roleVipLevel;
    }

    /**
     * 点币余额
     */
    public String getRoleBalance() {
        return roleBalance;
    }

    /**
     * 获取公会名
     */
    public String getPartyName() {
        return partyName;
    }

    public int getCount() {
        return count;
    }

    /**
     * Returns the same field as getRoleVipLevel.
     */
    public String getl() {
        return roleVipLevel;
    }

    /**
     * 设置角色VIP等级
     *
     * @param n 玩家当前VIP等级
     */
    public void setRoleVipLevel(String n) {
        roleVipLevel = n;
    }

    /**
     * 设置点币余额
     *
     * @param n 玩家的点币余额
     */
    public void setRoleBalance(String n) {
        roleBalance = n;
    }

    /**
     * 设置公会名
     *
     * @param n 公会（帮派）名称
     */
    public void setPartyName(String n) {
        partyName = n;
    }

    /**
     * count is not read by any logic in this class apart from getCount and toString.
     */
    public void setCount(int n) {
        count = n;
    }

    /**
     * 游戏回调地址
     *
     * @param n 回调地址
     */
    public void setPayCallbackUrl(String n) {
        payCallbackUrl = n;
    }

    /**
     * 游戏回调地址
     *
     * @return String 地址
     */
    public String getPayCallbackUrl() {
        return payCallbackUrl;
    }

    @Override
    public String toString() {
        // Prints serverName under the label gameServer and serverId under zoneId. It leaves out
        // the role id, name and level, gameOrderId, propsId and payCallbackUrl.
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
}

/*
 * Mutable bean holding a game character's server and role details as strings. Every getter returns
 * what its setter stored, or null until then.
 */
package com.weldatra.open;

public class RoleInfo {
    /**
     * The server id and the server name are stored independently, and nothing keeps them
     * consistent.
     */
    private String serverId;
    private String serverName;
    private String roleName;
    private String roleId;
    /**
     * The level is kept as text, so callers format numbers themselves and no range is enforced.
     */
    private String roleLevel;
    /**
     * Combat power is also plain text with no numeric check.
     */
    private String roleCombat;

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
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

    public String getRoleCombat() {
        return roleCombat;
    }

    public void setRoleCombat(String roleCombat) {
        this.roleCombat = roleCombat;
    }
}

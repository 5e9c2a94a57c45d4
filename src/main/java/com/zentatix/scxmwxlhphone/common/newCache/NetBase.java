/*
 * Holds the gateway login response: a session token and user info with role names and permission
 * names. There are no constructors or setters apart from setPermissions, so the values can only be
 * filled in by reflection, such as a JSON mapper.
 */
package com.zentatix.scxmwxlhphone.common.newCache;

import java.util.List;

/**
 * 网关登录返回数据
 */
public class NetBase {
    private String token; // 用客户端公钥加密的会话 token
    private user userInfo; // 用户信息

    public String getToken() {
        return token;
    }

    public user getUserInfo() {
        return userInfo;
    }

    public static class user {
        private List<String> roles; // 角色
        private List<permission> permissions; // 权限（模块）

        public List<String> getRoles() {
            return roles;
        }

        public List<permission> getPermissions() {
            return permissions;
        }

        /**
         * Lets the caller replace the permission list after parsing.
         */
        public void setPermissions(List<permission> permissions) {
            this.permissions = permissions;
        }
    }

    /**
     * Only the name of each permission is kept.
     */
    public static class permission {
        private String name; // 权限名称

        public String getName() {
            return name;
        }
    }
}

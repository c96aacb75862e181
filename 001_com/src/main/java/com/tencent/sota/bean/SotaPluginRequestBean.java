/*
 * Plain request body with public fields: one client-info block and a list of plugins. Both are
 * created up front, so callers can fill them without null checks.
 */
package com.tencent.sota.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Update check request: the host app and the installed plugins with their versions.
 */
public class SotaPluginRequestBean {
    public ClientInfoBean clientInfo = new ClientInfoBean();
    public List<PluginsBean> plugins = new ArrayList<>();

    public static class ClientInfoBean {
        public String deviceId;
        public String wecarId;
        public String userId;
        public String channel;
        public String pkgName;
        public String pkgVer;
        public int pkgVerCode;
    }

    public static class PluginsBean {
        public String pkgName;
        public String pkgVer;
        public int pkgVerCode;

        /**
         * Stores all three values as given, null names included.
         */
        public PluginsBean(String pkgName, String pkgVer, int pkgVerCode) {
            this.pkgName = pkgName;
            this.pkgVer = pkgVer;
            this.pkgVerCode = pkgVerCode;
        }
    }
}

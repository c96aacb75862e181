/*
 * Request body for a config update check: client info, API version, and one item for each config
 * file.
 */
package com.tencent.taes.cloudres.bean;

import com.tencent.taes.cloudres.tools.ClientInfoCollector;

import java.util.List;

/**
 * 配置更新检查请求
 */
public class CheckConfigUpgradeReq {

    /**
     * Fields are write-only here; no getters read them back.
     */
    private ClientInfoCollector.ClientInfo clientInfo;
    private String apiVer;
    private List<CheckItemsBean> checkItems;

    public void setClientInfo(ClientInfoCollector.ClientInfo clientInfo) {
        this.clientInfo = clientInfo;
    }

    public void setApiVer(String apiVer) {
        this.apiVer = apiVer;
    }

    public void setCheckItems(List<CheckItemsBean> checkItems) {
        this.checkItems = checkItems;
    }

    /**
     * Describes one config file to check by its name, version and SHA-256 string.
     */
    public static class CheckItemsBean {

        private String configFileName;
        private String configFileVer;
        private String fileSha256;

        public void setConfigFileName(String configFileName) {
            this.configFileName = configFileName;
        }

        public void setConfigFileVer(String configFileVer) {
            this.configFileVer = configFileVer;
        }

        public void setFileSha256(String fileSha256) {
            this.fileSha256 = fileSha256;
        }
    }
}

/*
 * Request body for a resource update check: client info, API version, and one item for each
 * resource.
 */
package com.tencent.taes.cloudres.bean;

import com.tencent.taes.cloudres.tools.ClientInfoCollector;

import java.util.List;

/**
 * 资源更新检查请求
 */
public class CheckResUpgradeReq {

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
     * Describes one resource to check by its name, version and SHA-256 string.
     */
    public static class CheckItemsBean {

        private String resName;
        private String resVer;
        private String fileSha256;

        public void setResName(String resName) {
            this.resName = resName;
        }

        public void setResVer(String resVer) {
            this.resVer = resVer;
        }

        public void setFileSha256(String fileSha256) {
            this.fileSha256 = fileSha256;
        }
    }
}

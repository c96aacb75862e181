/*
 * Plain getter and setter holder for one config file sent from the cloud: its name and version,
 * download URL, size, SHA-256, stat tag and app version.
 */
package com.tencent.taes.cloudres.bean;

/**
 * 云端下发的配置文件信息
 */
public class ConfigListBean {

    private String configFileName;
    private String configFileVer;
    private String fileUrl;
    /**
     * A long, so sizes past the int range fit.
     */
    private long fileSize;
    private String fileSha256;
    /**
     * A string field of the same name appears in SotaEventBean and in
     * ReportEventReq.EventInfoBean.
     */
    private String statTag;
    /**
     * Kept as a string; this class does not parse or compare it.
     */
    private String appVer;

    public String getConfigFileName() {
        return configFileName;
    }

    public void setConfigFileName(String configFileName) {
        this.configFileName = configFileName;
    }

    public String getConfigFileVer() {
        return configFileVer;
    }

    public void setConfigFileVer(String configFileVer) {
        this.configFileVer = configFileVer;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileSha256() {
        return fileSha256;
    }

    public void setFileSha256(String fileSha256) {
        this.fileSha256 = fileSha256;
    }

    public String getStatTag() {
        return statTag;
    }

    public void setStatTag(String statTag) {
        this.statTag = statTag;
    }

    public String getAppVer() {
        return appVer;
    }

    public void setAppVer(String appVer) {
        this.appVer = appVer;
    }
}

/*
 * Describes one download task: its source, expected SHA-256, destination and progress, with two
 * derived paths for the in-progress copy and the verified copy that is not yet swapped in. The
 * derived paths are built from localPath on every call, so localPath must be set before they are
 * used. readLength is the offset FileUtils.writeCache seeks to when it appends a resumed body. The
 * API handle is transient, so Java serialization and Gson leave it out of the persisted form.
 */
package com.tencent.taes.cloudres.download;

import com.tencent.taes.cloudres.download.api.DownloadApi;

/**
 * 下载任务信息，以json形式持久化，用于断点续传
 */
public class DownloadInfo {

    /**
     * The suffixes go straight onto localPath: "/a/b.zip" gives "/a/b.zip.downloading" and
     * "/a/b.zip.waiting".
     */
    private static final String SUFFIX_DOWNLOADING = ".downloading";
    private static final String SUFFIX_WAITING = ".waiting";

    private String id;
    private String name;
    private String url;
    private String sha256;
    private String version;
    private String statTag;
    private String localPath;
    private int type;
    private long contentLength;
    /**
     * Bytes already on disk; writeCache writes the next response byte at this offset but does not
     * change the value.
     */
    private long readLength;
    private boolean isComplete;
    private int shaErrorCount;
    /**
     * Being transient, it is not restored from the persisted form, and after Gson reloads the
     * object it stays null until setService is called.
     */
    private transient DownloadApi service;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSha256() {
        return sha256;
    }

    public void setSha256(String sha256) {
        this.sha256 = sha256;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getStatTag() {
        return statTag;
    }

    public void setStatTag(String statTag) {
        this.statTag = statTag;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    /**
     * 下载中的临时文件
     */
    public String getDownloadingPath() {
        return localPath + SUFFIX_DOWNLOADING;
    }

    /**
     * 已下载并校验通过、等待替换的文件
     */
    public String getWaitingPath() {
        return localPath + SUFFIX_WAITING;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getContentLength() {
        return contentLength;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public long getReadLength() {
        return readLength;
    }

    public void setReadLength(long readLength) {
        this.readLength = readLength;
    }

    public boolean getIsComplete() {
        return isComplete;
    }

    public void setIsComplete(boolean isComplete) {
        this.isComplete = isComplete;
    }

    public int getShaErrorCount() {
        return shaErrorCount;
    }

    public void setShaErrorCount(int shaErrorCount) {
        this.shaErrorCount = shaErrorCount;
    }


    public void setService(DownloadApi service) {
        this.service = service;
    }
}

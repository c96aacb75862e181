package com.tencent.rdelivery.reshub.api;

/**
 * A resource known to the hub: its config and, once downloaded, the local file.
 */
public interface IRes {
    String getResId();

    String getResType();

    String getFileExtra();

    Long getSize();

    String getMd5();

    String getDownloadUrl();

    String getLocalPath();

    String getDescription();

    Long getDiffPkgSize(Long version);

    String getTaskId();

    Long getVersion();

    ISubRes getSubRes(String subResId);

    Boolean isLoadFromPresetAssets();
}

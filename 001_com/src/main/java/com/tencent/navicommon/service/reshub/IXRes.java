/*
 * Read-only description of a downloaded or preset resource: identity, size, checksum, source URL,
 * local path and version. The Long and Boolean results are boxed, so they can be null.
 */
package com.tencent.navicommon.service.reshub;

public interface IXRes {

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

    IXSubRes getSubRes(String subResId);

    Boolean isLoadFromPresetAssets();

}

/*
 * Seven states; ResHub.getStatus returns only LOCAL_ONLY or NOT_EXIST.
 */
package com.tencent.rdelivery.reshub.api

/**
 * 本地资源状态
 */
enum class LocalResStatus {
    GOOD,
    NEED_UPDATE,
    LOCAL_ONLY,
    DISABLED,
    FILE_INVALID,
    NOT_EXIST,
    NEED_DOWNLOAD
}

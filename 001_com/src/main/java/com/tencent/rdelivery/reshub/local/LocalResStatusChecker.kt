/*
 * Works out the status of a resource by combining its latest local config with the remote config
 * read from RDelivery. getStatus branches on which side exists. When both exist,
 * compareLocalAndRDConfig orders them by version. Any outcome that would use the local copy passes
 * through statusWhenLocalValid, which can turn it into DISABLED or FILE_INVALID.
 */
package com.tencent.rdelivery.reshub.local

import com.tencent.rdelivery.RDelivery
import com.tencent.rdelivery.reshub.ResConfig
import com.tencent.rdelivery.reshub.api.LocalResStatus
import com.tencent.rdelivery.reshub.fetch.toResConfig

class LocalResStatusChecker(
    private val localRes: LocalResConfigManager,
    private val rDelivery: RDelivery,
    private val validator: LocalResValidator
) {
    private fun compareLocalAndRDConfig(localConfig: ResConfig, rdConfig: ResConfig): LocalResStatus {
        // Equal versions give GOOD and a higher local version gives LOCAL_ONLY, both validated. A
        // lower local version, such as local 3 against remote 5, returns NEED_UPDATE with no
        // validation.
        return if (localConfig.version == rdConfig.version) {
            statusWhenLocalValid(LocalResStatus.GOOD, localConfig)
        } else if (localConfig.version < rdConfig.version) {
            // 远端版本高于本地版本，需要更新
            LocalResStatus.NEED_UPDATE
        } else {
            statusWhenLocalValid(LocalResStatus.LOCAL_ONLY, localConfig)
        }
    }

    private fun statusWhenLocalValid(status: LocalResStatus, localConfig: ResConfig): LocalResStatus {
        // Disabled is checked before file validity, so a config failing both reports DISABLED. A
        // non-null result from either check counts as failure.
        if (validator.checkDisabled(localConfig) != null) {
            return LocalResStatus.DISABLED
        }

        if (validator.checkFileInvalid(localConfig) != null) {
            return LocalResStatus.FILE_INVALID
        }

        return status
    }

    fun getStatus(resId: String): LocalResStatus {
        val localConfig = localRes.getLatestResConfig(resId)
        val rdData = rDelivery.getRDeliveryDataByKey(resId, withMainThreadBlock = true)
        val rdConfig = rdData?.toResConfig()
        // With no local config the validator is never consulted.
        return if (localConfig == null) {
            if (rdConfig == null) {
                // 本地资源不存在，远端资源也不存在
                LocalResStatus.NOT_EXIST
            } else {
                // 本地资源不存在，远端资源存在（但没下载）
                LocalResStatus.NEED_DOWNLOAD
            }
        } else {
            if (rdConfig == null) {
                // 本地资源存在，远端资源不存在
                statusWhenLocalValid(LocalResStatus.LOCAL_ONLY, localConfig)
            } else {
                // 本地资源存在，远端资源存在
                compareLocalAndRDConfig(localConfig, rdConfig)
            }
        }
    }
}

/*
 * Applies big-resource patches. A patch counts as available only when both the patch info and the
 * patch URL are set. The diff is chosen by the local big-resource version, the merged output goes
 * into the request's unzip directory, and BigResPatchMerger does the merge. After a successful
 * patch, the request is flagged as patch-checked.
 */
package com.tencent.rdelivery.reshub.processor

import com.tencent.rdelivery.reshub.ResConfig
import com.tencent.rdelivery.reshub.findBigResDiffInfo
import com.tencent.rdelivery.reshub.getUnZipResDir
import com.tencent.rdelivery.reshub.core.ResLoadRequest
import com.tencent.rdelivery.reshub.model.DiffInfo
import com.tencent.rdelivery.reshub.patch.AbstractTryPatchProcessor
import com.tencent.rdelivery.reshub.patch.BigResPatchMerger
import com.tencent.rdelivery.reshub.report.ErrorInfo

/**
 * 大资源patch处理器
 * 
 * 使用BigResPatchMerger进行资源合并
 */
class BigResPatchProcessor : AbstractTryPatchProcessor(
    resName = "BigRes",
    canDiff = true
) {

    override val priority: Int = 500

    override fun hasPatchInfo(remoteConfig: ResConfig): Boolean {
        return remoteConfig.patchInfo != null && remoteConfig.patchUrl != null
    }

    override fun getSuitableDiffInfo(remoteConfig: ResConfig, localConfig: ResConfig): DiffInfo? {
        // The diff is selected by the version held locally, so this depends on localConfig
        // carrying the current bigResVersion.
        return remoteConfig.findBigResDiffInfo(localConfig.bigResVersion)
    }

    override fun getNewResTargetPath(req: ResLoadRequest): String {
        return getUnZipResDir(req)
    }

    override fun performPatchMerge(
        patchPath: String,
        targetPath: String,
        localConfig: ResConfig,
        remoteConfig: ResConfig
    ): ErrorInfo {
        // 使用大资源专用的patch合并器
        val bigResPatchMerger = BigResPatchMerger()

        // A new merger is built for each call, and its ErrorInfo is returned to the caller
        // unchanged.
        return bigResPatchMerger.mergeNewBigRes(
            srcApkPath = patchPath,
            targetApkPath = targetPath,
            localResConfig = localConfig,
            remoteResConfig = remoteConfig
        )
    }

    override fun afterPatchSuccess(req: ResLoadRequest) {
        // 标记patch检查已完成
        req.bigResPatchChecked = true
    }
}

/*
 * onComplete gets an all-success flag plus two String-keyed maps, one of IRes values and one of
 * IResLoadError values.
 */
package com.tencent.rdelivery.reshub.api

/**
 * 批量加载回调：全部完成时回调一次结果，过程中回调整体进度
 */
interface IBatchCallback {
    fun onComplete(isAllSuccess: Boolean, resultMap: Map<String, IRes>, errorMap: Map<String, IResLoadError>)

    fun onProgress(completeCount: Int, totalCount: Int, progress: Float)
}

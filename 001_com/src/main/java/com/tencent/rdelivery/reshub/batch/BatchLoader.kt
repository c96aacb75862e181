/*
 * Runs one ResLoader operation over a set of resource ids and merges the results into a single
 * batch callback. Each public entry method first calls prepareLoadingResIds, which resets the
 * pending set and the progress map. It then issues one loader request per id, each with its own
 * BatchItemCallback. Item results and progress come back through the synchronized onItemFinish and
 * onItemProgress. Once the pending set is empty, the user callback gets the overall success flag
 * together with the result and error maps.
 */
package com.tencent.rdelivery.reshub.batch

import com.tencent.rdelivery.reshub.ResHubLog
import com.tencent.rdelivery.reshub.api.IBatchCallback
import com.tencent.rdelivery.reshub.api.IRes
import com.tencent.rdelivery.reshub.api.IResCallback
import com.tencent.rdelivery.reshub.api.IResLoadError
import com.tencent.rdelivery.reshub.api.filterEmptyString
import com.tencent.rdelivery.reshub.core.ResHubCenter
import com.tencent.rdelivery.reshub.core.ResLoader
import com.tencent.rdelivery.reshub.util.doUserBatchCompleteCallback

/**
 * resAndTaskIds is read only by loadSpecific, which pairs each resource id with a task id.
 */
class BatchLoader(
    private val resIds: Set<String>,
    private val batchCallback: IBatchCallback?,
    private val loader: ResLoader,
    private val resAndTaskIds: Map<String, Long> = emptyMap()
) {

    /**
     * Starts true and is ANDed with each item outcome, so a single failure makes the whole batch
     * report failure. prepareLoadingResIds does not reset it.
     */
    private var isAllSuccess = true

    /**
     * Holds ids still waiting for onComplete. The batch completes when this set becomes empty.
     */
    private val pendingResIds = HashSet<String>()

    private val resultMap = HashMap<String, IRes>()

    private val errorMap = HashMap<String, IResLoadError>()

    /**
     * Holds the last reported progress for each id. It is seeded with 0 so the average counts ids
     * that have not reported yet.
     */
    private val progressMap = HashMap<String, Float>()

    /**
     * With the flag off this returns null, so the loader requests carry no shared batch context.
     */
    private fun createBatchContext(ids: Set<String>): BatchContext? {
        // 只有在开启“批量任务优先”时才生成 Context
        return if (ResHubCenter.enableBatchPriorityCallDownload) {
            BatchContext(ids)
        } else {
            null
        }
    }

    @Synchronized
    private fun checkAllFinished() {
        // 所有任务都finish的时候才回调
        if (pendingResIds.isNullOrEmpty()) {
            batchCallback?.doUserBatchCompleteCallback(isAllSuccess, resultMap, errorMap)
        }
    }

    fun load() {
        val loadIds = prepareLoadingResIds()
        ResHubLog.e(TAG, "Start Batch Load($loadIds)...")
        if (loadIds.isEmpty()) {
            checkAllFinished()
            return
        }
        val batchContext = createBatchContext(loadIds)
        for (id in loadIds) {
            loader.load(
                id,
                BatchItemCallback(id),
                batchContext
            )
        }
    }

    fun loadSpecific() {
        val loadIds = prepareLoadingResIds()
        // Keeps only the task-id pairs whose resource id survived filtering.
        val resTaskIds = resAndTaskIds.filter {
            loadIds.contains(it.key)
        }
        ResHubLog.e(TAG, "Start Batch Load Task($resTaskIds)...")
        val batchContext = createBatchContext(resTaskIds.keys)
        for ((id, taskId) in resTaskIds) {
            loader.loadSpecific(
                id,
                taskId,
                BatchItemCallback(id),
                batchContext
            )
        }
    }

    fun fetchConfig() {
        val loadIds = prepareLoadingResIds()
        ResHubLog.e(TAG, "Start Batch Fetch Config($loadIds)...")
        for (id in loadIds) {
            loader.fetchConfig(
                id,
                BatchItemCallback(id)
            )
        }
    }

    fun loadLatest() {
        val loadIds = prepareLoadingResIds()
        ResHubLog.e(TAG, "Start Batch Load Latest($loadIds)...")
        val batchContext = createBatchContext(loadIds)
        for (id in loadIds) {
            loader.loadLatest(
                id,
                BatchItemCallback(id),
                batchContext
            )
        }
    }

    fun preloadLatest() {
        val loadIds = prepareLoadingResIds()
        ResHubLog.e(TAG, "Start Batch Preload Latest($loadIds)...")
        for (id in loadIds) {
            loader.preloadLatest(
                id,
                BatchItemCallback(id)
            )
        }
    }

    @Synchronized
    private fun onItemFinish(
        resId: String,
        isSuccess: Boolean,
        res: IRes?,
        error: IResLoadError
    ) {
        // A reported success with a null result still counts as a failure and records the error. A
        // non-null result is stored even when the item failed.
        val success = isSuccess && res != null
        isAllSuccess = isAllSuccess && success
        if (!success) {
            errorMap[resId] = error
        }
        res?.let {
            resultMap[resId] = it
        }
        // The id is removed before the check, so the last item to finish triggers the batch
        // callback. Removing an id that is absent changes nothing.
        pendingResIds.remove(resId)
        ResHubLog.e(TAG, "Batch Item($resId) Finished. Success: $isSuccess ErrorCode: ${error.code()}, ${error.message()}")
        checkAllFinished()
    }

    @Synchronized
    private fun onItemProgress(resId: String, progress: Float) {
        progressMap[resId] = progress
        // Example: three ids at 1.0, 0.5 and 0 give an average of 0.5. If one of them has
        // finished, completeCount is 3 minus 2 pending, which is 1.
        val totalCount = progressMap.keys.size
        if (totalCount == 0) {
            return
        }
        val totalProgress = progressMap.values.sum()
        val averageProgress = totalProgress / totalCount
        val completeCount = totalCount - pendingResIds.size
        batchCallback?.onProgress(completeCount, totalCount, averageProgress)
    }

    /**
     * The filtered ids become both the pending set and the zero-progress entries for this run.
     */
    @Synchronized
    private fun prepareLoadingResIds(): Set<String> {
        val filteredIds = resIds.filterEmptyString()
        pendingResIds.clear()
        pendingResIds.addAll(filteredIds)
        progressMap.clear()
        filteredIds.forEach {
            progressMap[it] = 0f
        }
        return filteredIds
    }

    /**
     * Binds each callback to one resId. Forwarding into the outer synchronized methods serializes
     * concurrent item callbacks on this BatchLoader.
     */
    inner class BatchItemCallback(val resId: String) : IResCallback {

        override fun onComplete(isSuccess: Boolean, result: IRes?, error: IResLoadError) {
            onItemFinish(resId, isSuccess, result, error)
        }

        override fun onProgress(progress: Float) {
            onItemProgress(resId, progress)
        }

    }

    companion object {
        private const val TAG = "ResHubBatchLoader"
    }

}

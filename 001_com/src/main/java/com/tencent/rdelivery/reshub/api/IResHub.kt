package com.tencent.rdelivery.reshub.api

import com.tencent.rdelivery.RDelivery
import com.tencent.rdelivery.listener.CombinedSuccessListener
import com.tencent.rdelivery.listener.SimpleSuccessListener

/**
 * Resource access entry point for one app instance. The get* methods return null when the resource
 * is absent, while the load* methods report through a nullable callback.
 */
interface IResHub {

    // 读取资源
    fun load(resId: String, callback: IResCallback?)

    // 读取最新资源，不强制请求远程配置
    fun loadLatest(resId: String, callback: IResCallback?) {
        // The two-argument overload forwards with false explicitly, so callers never trigger a
        // forced remote config request through it.
        loadLatest(resId, callback, false)
    }

    // 读取最新资源，可指定是否强制请求远程配置
    fun loadLatest(resId: String, callback: IResCallback?, forceRequestRemoteConfig: Boolean = false)

    // 读取指定 taskId 的资源
    fun loadSpecific(resId: String, taskId: Long, callback: IResCallback?)

    // 预加载远端最新版
    fun preloadLatest(resId: String, callback: IResCallback?)

    // 取消正在下载中的资源
    fun cancelDownloading(resId: String): Boolean

    // 删除资源
    fun deleteRes(res: IRes)

    /**
     * Deletes by id alone, unlike deleteSpecificTaskRes, which also takes a taskId.
     */
    fun deleteRes(resId: String)

    // 删除指定 taskId 的资源
    fun deleteSpecificTaskRes(resId: String, taskId: Long)

    // 删除所有
    fun deleteAll()

    // 根据 resId 返回资源
    //
    // @param resId            the id of Res
    // @param validateResFile  是否校验当前资源文件的完整性
    // @return Res，没有时返回 null
    fun get(resId: String, validateResFile: Boolean = true): IRes?

    // 根据 resId 和指定的 taskId 返回资源
    //
    // @param resId            the id of Res
    // @param taskId           the id of Res Task
    // @param validateResFile  是否校验当前资源文件的完整性
    // @return res，没有时返回 null
    fun getSpecific(resId: String, taskId: Long, validateResFile: Boolean = true): IRes?

    // 根据 resId 返回最新版本的资源
    //
    // @param resId            the id of Res
    // @param validateResFile  是否校验当前资源文件的完整性
    // @return res，没有时返回 null
    fun getLatest(resId: String, validateResFile: Boolean = true): IRes?

    // 根据 resId 返回本地资源状态
    fun getStatus(resId: String): LocalResStatus

    // 返回预置的资源配置，如果没有，则返回 null
    fun getPresetResConfig(resId: String): IRes?

    // 设置资源更新监听器
    fun setResRefreshListener(listener: IResRefreshListener)

    /**
     * Pairs with setResRefreshListener. The setter takes a non-null listener, so this is the only
     * way to detach one.
     */
    fun clearResRefreshListener()

    // 设置全量配置更新的 listener
    fun setFullResConfigUpdateListener(listener: SimpleSuccessListener?)

    // 设置远程加载拦截器
    fun setRemoteLoadInterceptor(interceptor: IRemoteLoadInterceptor)

    /**
     * Pairs with setRemoteLoadInterceptor, which likewise accepts only a non-null interceptor.
     */
    fun clearRemoteLoadInterceptor()

    // 返回服务端拉取的资源配置，如果没有，则返回 null
    fun getFetchedResConfig(resId: String): IRes?

    // 请求全量配置
    fun requestFullRemoteResConfig(listener: SimpleSuccessListener? = null)

    // 请求指定keys的配置
    fun requestMultiRemoteResConfig(keys: List<String>, listener: CombinedSuccessListener)

    // 批量获取资源配置
    fun batchFetchResConfig(ids: Set<String>, batchCallback: IBatchCallback?)

    // 批量读取资源接口
    fun batchLoad(ids: Set<String>, batchCallback: IBatchCallback?)

    // 批量读取远端最新资源接口。
    fun batchLoadLatest(ids: Set<String>, batchCallback: IBatchCallback?)

    // 批量读取指定资源接口。
    fun batchLoadSpecific(resAndTaskIds: Map<String, Long>, batchCallback: IBatchCallback?)

    // 批量预拉取远端最新资源。
    fun batchPreloadLatest(ids: Set<String>, batchCallback: IBatchCallback?)

    /**
     * Nullable, so callers must handle an instance without an RDelivery object.
     */
    fun getRDeliveryInstance(): RDelivery?

    // 获取最后一次请求全量接口的服务器时间
    fun getLastFullRequestServerTime(): Long

    // 更新自定义参数
    fun updateCustomProperties(key: String, value: String?)

    // 获取命中的子任务标签
    fun getHitSubTaskTags(): String

    // 获取上一次获取对应key的请求的serverTime
    fun getLastRequestServerTime(key: String): Long

    // 查询资源文件是否有效
    fun isResFileValid(res: IRes): Boolean

    // 按场景批量获取资源配置
    fun batchFetchResConfigByScene(sceneId: Long, batchCallback: IBatchCallback?)

    // 批量读取资源接口（按场景）
    fun batchLoadByScene(sceneId: Long, batchCallback: IBatchCallback?)

    // 批量读取远端最新资源接口。（按场景）
    fun batchLoadLatestByScene(sceneId: Long, batchCallback: IBatchCallback?)
}

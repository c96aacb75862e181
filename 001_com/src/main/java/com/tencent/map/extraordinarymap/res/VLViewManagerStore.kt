/*
 * Keeps a registry of live MapVLCardView instances, grouped by bundleName and then keyed by
 * bundleUrl, and sends named events with JSON payloads to them. Views are held only through
 * WeakReference; views that have been garbage-collected are skipped during dispatch but not
 * removed from the maps. Every public method is @Synchronized on this object, so registration,
 * removal and dispatch are serialised. The inner maps are plain mutable maps and rely on that
 * lock.
 */
package com.tencent.map.extraordinarymap.res

import com.tencent.map.extraordinarymap.utils.Logger
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

object VLViewManagerStore {
    private const val TAG = "VLViewManagerStore"

    // 存储结构：外层key是bundleName，内层key是bundleUrl，value是弱引用的视图
    private val viewStores = ConcurrentHashMap<String, MutableMap<String, WeakReference<MapVLCardView>>>()

    @Synchronized
    fun clearAll() {
        viewStores.clear()
        Logger.d(TAG, "clearAll done")
    }

    /**
     * 广播事件到所有已注册的视图
     * @param event 事件名称
     * @param data 参数JSONObject
     */
    @Synchronized
    fun dispatchEventToAll(event: String?, data: JSONObject?) {
        if (event.isNullOrEmpty()) {
            Logger.w(TAG, "广播事件到视图失败: event为空")
            return
        }

        // A null payload becomes an empty JSONObject, so each view gets a non-null object.
        val params = data ?: JSONObject()

        // The views are collected into a list before sending. An exception from one view is logged
        // and does not stop delivery to the rest.
        viewStores.values
            .flatMap { it.values }
            .mapNotNull { it.get() }
            .forEach { view ->
                try {
                    view.sendEventToVLCard(event, params)
                } catch (e: Exception) {
                    Logger.w(TAG, "广播事件[$event]到视图[${view.bundleName}]失败", e)
                }
            }
    }

    /**
     * 发送事件到vlcard，允许bundleName为空
     * @param bundleName bundle名称，可按需使用
     * @param event 事件名称
     * @param data 参数JSONObject
     */
    @Synchronized
    fun dispatchEventToBundle(bundleName: String?, event: String?, data: JSONObject?) {
        if (event.isNullOrEmpty()) {
            Logger.w(TAG, "发送事件[$event]失败: bundleName或event为空")
            return
        }
        if (bundleName.isNullOrEmpty()) {
            // 如果为空，广播到所有视图
            dispatchEventToAll(event, data)
            return
        }
        // An unknown bundleName returns without sending anything to any view.
        val bundleViews = viewStores[bundleName] ?: run {
            Logger.w(TAG, "发送事件[$event]到[$bundleName]失败: 该bundle不存在")
            return
        }
        // 空值默认使用空JSONObject
        val params = data ?: JSONObject()
        bundleViews.values.forEach { weakRef ->
            weakRef.get()?.let { view ->
                try {
                    view.sendEventToVLCard(event, params)
                } catch (e: Exception) {
                    Logger.w(TAG, "发送事件[$event]到[$bundleName]的视图[${view.bundleName}]失败", e)
                }
            }
        }
    }


    /**
     * 注册VLCardView到缓存中
     * @param bundleName bundle名称
     * @param bundleUrl bundle地址
     * @param view 要注册的MapVLCardView实例
     */
    @Synchronized
    fun registerView(bundleName: String?, bundleUrl: String?, view: MapVLCardView?) {
        if (bundleName.isNullOrEmpty() || bundleUrl.isNullOrEmpty() || view == null) {
            Logger.e(TAG, "registerView error, bundleName:$bundleName, bundleUrl:$bundleUrl, view:$view")
            return
        }
        // 直接使用WeakReference存储视图，避免内存泄漏
        viewStores.getOrPut(bundleName) { mutableMapOf() }[bundleUrl] = WeakReference(view)
        // The size counts bundle names, not registered views.
        Logger.d(TAG, "registerView bundleName:$bundleName, current size:${viewStores.size}")
    }

    /**
     * 取消注册VLCardView
     * @param bundleName bundle名称
     * @param bundleUrl bundle地址
     */
    @Synchronized
    fun unregisterView(bundleName: String?, bundleUrl: String?) {
        if (bundleName.isNullOrEmpty() || bundleUrl.isNullOrEmpty()) {
            Logger.e(TAG, "unregisterView error, bundleName:$bundleName, bundleUrl:$bundleUrl")
            return
        }
        // Removing the last url drops the whole bundle entry, so later dispatchEventToBundle calls
        // log that the bundle does not exist.
        viewStores[bundleName]?.let { innerMap ->
            innerMap.remove(bundleUrl)
            // 如果内层map为空，移除整个外层entry
            if (innerMap.isEmpty()) {
                viewStores.remove(bundleName)
            }
        }
        Logger.d(
            TAG,
            "unregisterView bundleName:$bundleName, bundleUrl:$bundleUrl, current size:${viewStores.size}"
        )
    }
}

/*
 * Declares the contract of a renderable card. A card attaches to and detaches from ITDFSurface
 * instances. It takes data through a KeyPath, a string key path or a whole JSONObject. It builds
 * synchronously, asynchronously or at a given width and height, and it can be destroyed either
 * directly or asynchronously, with isDestroyed reporting that state. Callers reach rendered views
 * by DOM node ID and can route clicks through a ViewRenderer delegate.
 */
package com.tencent.tdf.card

import android.view.View
import com.tencent.tdf.core.node.ITDFCardBusinessDelegate
import com.tencent.tdf.core.surface.ITDFSurface
import org.json.JSONObject
import selritra.keypath.KeyPath
import card.CardConfigurations
import app.render2.ViewRenderer

/**
 * setBusinessDelegate and setClickDelegate accept null, as do both arguments of
 * updateData(KeyPath?, Any?). manageCardData takes a lambda that receives a JSONObject, rather
 * than returning data to the caller.
 */
interface ITDFCard {

    /**
     * 读取Card token
     */
    fun getToken(): Any

    /**
     * 设置业务代理
     */
    fun setBusinessDelegate(delegate: ITDFCardBusinessDelegate?)

    /**
     * 将Card与某个Surface绑定
     */
    fun attachSurface(surface: ITDFSurface<*>)

    /**
     * 解除绑定关系
     */
    fun detachSurface(surface: ITDFSurface<*>)

    /**
     * 触发Card执行渲染
     */
    fun build()

    /**
     * 支持异步build，与上面一个接口相比，多了一个async参数
     */
    fun build(async: Boolean)

    /**
     * 销毁TDFCard
     */
    fun destroy()

    /**
     * 异步销毁
     */
    fun destroyAsync()

    /**
     * 强制刷新当前Card
     */
    fun forceInvalidate()

    /**
     * 按指定尺寸触发Card的构建
     */
    fun buildWithSize(width: Int, height: Int)

    /**
     * 支持异步更新，与上面一个接口相比，多了一个async参数
     */
    fun buildWithSize(async: Boolean, width: Int, height: Int)

    /**
     * 设置点击事件的代理
     */
    fun setClickDelegate(delegate: ViewRenderer?)

    /**
     * 根据 DOM Node ID 获取 View
     */
    fun getNodeView(nodeId: Int): View?

    /**
     * 操作Card的数据
     */
    fun manageCardData(cardDataHandler: (JSONObject) -> Unit)

    /**
     * 设置Card的configuration
     */
    fun updateCardConfigurations(cardConfigs: CardConfigurations)

    /**
     * 设置Card的数据
     */
    fun updateData(path: KeyPath?, value: Any?)

    /**
     * 设置Card的数据
     */
    fun updateData(keyPath: String, value: Any?)

    /**
     * 设置Card的数据
     */
    fun updateData(value: JSONObject)

    /**
     * 判断Card是否已经destroy
     */
    fun isDestroyed(): Boolean

    /**
     * 触发Card渲染
     */
    fun triggerRender(execute: Boolean, enforce: Boolean, expectSize: Pair<Int, Int>?)
}

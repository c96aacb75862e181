/*
 * Holds per-card state that card and component contexts share: the data source, expression table,
 * stylesheet, script environment and image-path caches. Subclasses supply node creation and the
 * card-level delegates. Node ids come from a per-instance counter starting at 1, while the
 * companion's card id counter is shared by every context. Image lookups pass through a local cache
 * keyed by the raw url and then a parent cache keyed by the joined url, which component contexts
 * receive from their parent. release() tears down this card's script side.
 */
package com.tencent.tdf.core

import com.tencent.tdf.bundle.TDFBundle
import com.tencent.tdf.card.IDomTaskScheduler
import com.tencent.tdf.core.node.ITDFCardBusinessDelegate
import com.tencent.tdf.core.node.ITDFNativeRenderViewPool
import com.tencent.tdf.core.node.TDFForContext
import com.tencent.tdf.core.node.TDFNode
import com.tencent.tdf.core.node.TDFNodeInfo
import com.tencent.tdf.core.node.custom.TDFCustomNode
import com.tencent.tdf.core.node.render.TDFRenderNode
import com.tencent.tdf.css.TDFStyleSheet
import com.tencent.tdf.expression.TDFExpression
import com.tencent.tdf.expression.ast.TDFAST
import com.tencent.selritra.easyscript.ScriptContext
import com.tencent.selritra.vnutil.tool.ConfigHolder
import app.player.PlayerController
import app.render2.ViewRenderer
import app.script.ScriptValue
import app.url.CardPageUrl
import app.url.ImageUrl
import observable.ObserverRegistry
import selritra.keypath.KeyPath
import jallera.VLBundleDataSource
import java.util.concurrent.atomic.AtomicInteger

abstract class TDFCardLikeContext(
    val bundle: TDFBundle,
    val cardUrl: CardPageUrl,
    val dataSource: VLBundleDataSource,
    val expression: TDFExpression,
    val styleSheet: TDFStyleSheet,
    val playerManager: PlayerController,
    val domTaskScheduler: IDomTaskScheduler,
    val scriptEnv: ScriptContext,
    val cardScript: ScriptValue?,
    parentImageCache: HashMap<String, ImageUrl.ResolvedImage>? = null
) {

  companion object {
    /**
     * Shared by all contexts; the factory takes the next value, starting at 1, for each script it
     * loads.
     */
    val cardIdGenerator = AtomicInteger(1)
  }

  // 消息中心。比如获取订阅的 Observer
  val reactivity: ObserverRegistry = dataSource.context
  // 自定义标签
  val customNodes: Map<String, Class<out TDFCustomNode>> = bundle.customNodes
  // 原生 Widget 的 recycler pool
  val nativeRenderViewPool: ITDFNativeRenderViewPool = bundle.getNativeWidgetViewPool()

  // 用于 Resolve 图片路径的缓存，会传给每个组件的 CardContext
  private val parentImageInfoCache: HashMap<String, ImageUrl.ResolvedImage> =
      parentImageCache ?: HashMap()
  /**
   * Keyed by the url exactly as this card writes it, and never handed to other contexts.
   */
  private val matchImageInfoCache = HashMap<String, ImageUrl.ResolvedImage>()

  val parentImageCache: HashMap<String, ImageUrl.ResolvedImage>
    get() = parentImageInfoCache

  private val nodeIdGenerator = AtomicInteger(1)

  /**
   * Comes from the script object's $cardId, or 0 when there is no script or it is undefined;
   * release() passes it to the bundle.
   */
  val cardScriptId: Int =
      cardScript?.takeIf { !it.isUndefined() }?.getInteger("\$cardId") ?: 0


  open fun allocateNodeId(): Int = nodeIdGenerator.getAndIncrement()

  fun getExpression(astId: String): TDFAST? {
    return expression.getAST(astId)
  }

  fun getMatchImageInfo(url: String): ImageUrl.ResolvedImage? {
    return when {
      url.isEmpty() || url.contains(":/") -> null
      // Inline base64 data urls also return null without caching.
      url.startsWith("data:") && "base64," in url -> null
      else -> matchImageInfoCache.getOrPut(url) {
        // On a local miss, the url joined against the card url keys the parent cache, so
        // resolveResource runs only once per joined path across the contexts sharing that cache.
        val urlToCheck = ImageUrl(url, cardUrl).joinUrl(cardUrl.name)
        parentImageInfoCache.getOrPut(urlToCheck) {
          ImageUrl.resolveResource(urlToCheck)
        }
      }
    }
  }

  fun queryValue(keyPath: KeyPath): Any? = dataSource.getValue(keyPath)

  abstract fun createNode(
      nodeInfo: TDFNodeInfo, forContext: TDFForContext = TDFForContext(),
      parentNode: TDFNode? = null, parentRenderNode: TDFRenderNode? = null
  ): TDFNode?

  abstract val businessDelegate: ITDFCardBusinessDelegate?

  abstract val cardConfig: ConfigHolder<ScriptValue>?

  abstract val clickDelegate: ViewRenderer?

  abstract fun hasExpandRootNode(): Boolean

  abstract fun invalidateSurface()

  /**
   * Rebinds the data source to the script environment, clears the card's script object, runs the
   * environment's cleanup, and then notifies the bundle with cardScriptId, which is 0 when there
   * was no script.
   */
  fun release() {
    dataSource.bindScript(scriptEnv)
    cardScript?.clearAndRelease()
    scriptEnv.cleanupCollected()
    bundle.notifyCardScriptRelease(cardScriptId)
  }

}

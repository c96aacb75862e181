/*
 * Hosts a pluggable custom node inside the render tree. It creates the given class by reflection,
 * attaches itself, and forwards each lifecycle step to the custom node after running the base
 * behavior: style attach and refresh, property changes, animation descriptions, script API
 * registration and release. It is also the delegate the custom node calls back into, for unit
 * conversion, property lookup, script values, DOM-thread tasks, event triggering and creating or
 * destroying child nodes. Children made here are expanded and kept in childrenNode, yet
 * getRenderableChildren reports none.
 */
package com.tencent.tdf.core.node.custom

import com.tencent.tdf.card.TDFMultiDomThreadHolder
import com.tencent.tdf.core.TDFCardLikeContext
import com.tencent.tdf.core.node.ITDFCardBusinessDelegate
import com.tencent.tdf.core.node.ITDFNativeRenderViewPool
import com.tencent.tdf.core.node.TDFForContext
import com.tencent.tdf.core.node.TDFForInfo
import com.tencent.tdf.core.node.TDFNode
import com.tencent.tdf.core.node.TDFNodeInfo
import com.tencent.tdf.core.node.render.TDFRenderNode
import com.tencent.tdf.core.node.render.TDFRenderNodeScriptElement
import com.tencent.selritra.core.anim.AnimationConfig
import app.script.ScriptCallback
import app.script.ScriptValue
import util.ImmutableUtils.immutableCopy

class TDFNativeNode(
  customNodeClass: Class<out TDFCustomNode>,
  cardContext: TDFCardLikeContext,
  forContext: TDFForContext,
  nodeInfo: TDFNodeInfo,
  parentNode: TDFNode?,
  parentRenderNode: TDFRenderNode?,
) : TDFRenderNode(cardContext, forContext, nodeInfo, parentNode, parentRenderNode),
  ITDFNativeNodeDelegate {

  /**
   * Built with the class's no-argument constructor and attached during this node's construction,
   * so the delegate is in place before any lifecycle call reaches the custom node.
   */
  val customNode: TDFCustomNode = customNodeClass.newInstance().also {
    it.attach(this)
  }

  /**
   * The context is copied shallowly but the loop info deeply, so setting the index on the copy
   * leaves the parent loop and sibling children untouched; the copy becomes the innermost loop
   * level.
   */
  private fun createChildForContext(forContext: TDFForContext, index: Int, forInfo: TDFForInfo): TDFForContext {
    val childForContext = forContext.shallowCopy()
    val newForInfo = forInfo.deepCopy()
    newForInfo.setCurIndexWithoutChangeData(index)
    childForContext.push(newForInfo)
    return childForContext
  }

  override fun convertUnit(input: String, unit: String): Float {
    return cardContext.styleSheet.cssContext.convertUnit(input, unit)
  }

  internal fun createForInfo(forPropertyKey: String, forItemKey: String, forIndexKey: String): TDFForInfo? {
    // Returns null when no dynamic property holds a list under forPropertyKey.
    val listProperty = renderAttribute.dynamicProperties[forPropertyKey] ?: return null
    return TDFForInfo(forItemKey, forIndexKey, listProperty)
  }

  internal fun createNode(nodeInfo: TDFNodeInfo, forInfo: TDFForInfo?, index: Int?): TDFNode? {
    // Uses this node's own context unless both forInfo and index are given; either one alone is
    // ignored.
    val forContext = if (forInfo == null || index == null) forContext else createChildForContext(forContext, index, forInfo)
    val child = cardContext.createNode(nodeInfo, forContext, this, null)
    // A null child is returned as is and never tracked.
    if (child != null) {
      child.performNodeTreeExpansion()
      childrenNode.add(child)
    }
    return child
  }

  internal fun destroyNode(node: TDFNode?) {
    if (node != null) {
      // Removed from tracking first, then detached, then released.
      childrenNode.remove(node)
      node.performDetachNode()
      node.release()
    }
  }

  override fun getAbsoluteUrl(url: String): String {
    // Falls back to the given url when no image info matches.
    return cardContext.getMatchImageInfo(url)?.url ?: url
  }

  override fun getCardBusinessDelegate(): ITDFCardBusinessDelegate? {
    return cardContext.businessDelegate
  }

  internal fun getChildNodeInfoList(): Array<TDFNodeInfo> {
    return nodeInfo.children
  }

  override fun getCssAttribute(name: String): Any? {
    // Unknown attribute names return null rather than an initial value.
    val attribute = findAttrType(name) ?: return null
    val runtimeAttribute = viewRender.getAppliedAttribute(attribute)
    val result =
      if (runtimeAttribute?.isFixed() == true) {
        runtimeAttribute.executedValue
      } else {
        runtimeAttribute?.execute(cardContext.styleSheet.cssContext, -1)
      }
    return result ?: attribute.initValue
  }

  override fun getDelegateProperty(propertyKey: String): Any? {
    // A dynamic property shadows a static attribute with the same key.
    val propertyValue = renderAttribute.dynamicProperties[propertyKey]
    if (propertyValue != null) {
      return immutableCopy(propertyValue.finalValue)
    }
    return renderNodeParams.staticAttributes[propertyKey]?.rawValue
  }

  override fun getNativeRenderViewPool(): ITDFNativeRenderViewPool {
    return cardContext.nativeRenderViewPool
  }

  override fun getRenderableChildren(): List<TDFRenderNode> {
    return emptyList()
  }

  override fun getType(): String {
    return renderNodeParams.tagName
  }

  override fun newArray(): ScriptValue {
    return cardContext.scriptEnv.newArray()
  }

  override fun newObject(): ScriptValue {
    return cardContext.scriptEnv.newObject()
  }

  override fun onAnimDescReceived(animDslDesc: AnimationConfig) {
    super.onAnimDescReceived(animDslDesc)
    customNode.onAnimDescReceived(animDslDesc)
  }

  override fun onCreateScriptElement(): TDFRenderNodeScriptElement {
    return NativeScriptElement(this)
  }

  override fun onDynamicPropertyValueChanged(key: String, value: Any?) {
    super.onDynamicPropertyValueChanged(key, value)
    customNode.updateProperty(key, immutableCopy(value))
  }

  override fun performAttachStyle() {
    super.performAttachStyle()
    customNode.attachStyles()
    // Later sources overwrite earlier ones on equal keys: dynamic properties, then static
    // attributes, then static data set, then dynamic data set; for example a data-set key "title"
    // replaces a property "title". Null values are skipped.
    val properties = HashMap<String, Any>().apply {
      renderAttribute.dynamicProperties.forEach { (key, propertyValue) ->
        if (propertyValue.finalValue != null) {
          put(key, immutableCopy(propertyValue.finalValue))
        }
      }
      renderNodeParams.staticAttributes.forEach { (key, staticValue) ->
        staticValue?.rawValue?.let { value ->
          put(key, value)
        }
      }
      renderNodeParams.staticDataSet.forEach { (key, value) ->
        put(key, value)
      }
      // Entries with an empty key or a null final value are dropped.
      renderAttribute.dynamicDataSet.forEach { (key, value) ->
        if (key.isNotEmpty()) {
          value.finalValue?.let { finalValue ->
            put(key, finalValue)
          }
        }
      }
    }
    // Pushed only after attachStyles, so the custom node has its styles when the first values
    // arrive.
    properties.forEach { (key, value) ->
      customNode.updateProperty(key, value)
    }
  }

  override fun performRefreshStyle() {
    super.performRefreshStyle()
    customNode.refreshStyles()
  }

  override fun registerScriptApi(name: String, callback: ScriptCallback) {
    scriptElement.registerScriptApi(name, callback)
  }

  override fun release() {
    super.release()
    customNode.release()
  }

  override fun runOnDomThread(task: Runnable) {
    cardContext.domTaskScheduler.executeTask(task)
  }

  override fun setDelegateProperty(name: String, value: Any?) {
    // The attribute change runs on the script environment's thread, not on the caller's.
    TDFMultiDomThreadHolder.executeInScriptEnvThread(cardContext.scriptEnv) {
      super.setAttribute(name, value)
    }
  }

  override fun setMeasuredDimension(measuredWidth: Int, measuredHeight: Int) {
    (viewRender as TDFLithoNativeRender).setMeasuredDimension(measuredWidth, measuredHeight)
    cardContext.domTaskScheduler.executeTask {
      invalidate(1)
    }
  }

  override fun triggerEvent(event: String, params: ScriptValue?): Any? {
    // The event name gets an "@" prefix, so "tap" is triggered as "@tap".
    return eventHandler.triggerEventWithReturn(viewRender, "@$event", params, null)
  }

  /**
   * Inner, so it can reach customNode; the custom node registers its APIs after the base
   * registration.
   */
  inner class NativeScriptElement(node: TDFRenderNode) : TDFRenderNodeScriptElement(node) {
    override fun onScriptApiRegister() {
      super.onScriptApiRegister()
      customNode.registerScriptApi()
    }
  }
}

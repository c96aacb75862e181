/*
 * Builds and caches a Litho component builder for one render node, rebuilding only the parts
 * marked dirty by invalidate, setAttribute or applyCompiledStyles. Attribute and style changes go
 * through the attributes visitor, and changes that touch animation are forwarded to the animation
 * manager. getUITree reads the dirty bits, reconfigures animation, recreates the builder, walks
 * child renders recursively to collect their builders, and then resets the bits to zero. The mount
 * detector and component handle set on the builder are read back later to locate the mounted view
 * on screen.
 */
package com.tencent.tdf.core.node.render.litho

import android.graphics.Rect
import android.view.View
import androidx.annotation.CallSuper
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.Handle
import com.facebook.litho.b2_2
import com.facebook.litho.g_2
import com.tencent.tdf.common.report.TDFReporter
import com.tencent.tdf.core.animation.TDFCssAnimUtil
import com.tencent.tdf.core.animation.litho.TDFLithoAnimation
import com.tencent.tdf.core.animation.litho.TDFLithoMutableStates
import com.tencent.tdf.core.attribute.TDFAttributeType
import com.tencent.tdf.core.attribute.TDFLithoAttributesVisitor
import com.tencent.tdf.core.node.render.ITDFRenderProvider
import com.tencent.tdf.core.node.render.TDFBaseRender
import com.tencent.tdf.core.node.render.TDFRenderNode
import com.tencent.tdf.css.ITDFCssContext
import com.tencent.tdf.css.TDFCssContext
import com.tencent.tdf.css.compiled.TDFCompiledStyle
import com.tencent.tdf.css.value.TDFAttributeValue
import com.tencent.selritra.core.widget.LithoViewHolder
import java.lang.ref.WeakReference

abstract class TDFLithoRender(renderNode: TDFRenderNode) :
    TDFBaseRender<TDFLithoTree>(renderNode) {
  
  /**
   * Passed into every freshly created builder; getBoundsToScreen later asks it for the mounted
   * LithoView and returns null when there is none.
   */
  private val treeRootViewMountDetector = LithoViewHolder()
  public val lithoTree: TDFLithoTree = TDFLithoTree(this)
  val attributesVisitor: TDFLithoAttributesVisitor by lazy(LazyThreadSafetyMode.NONE) {
    createAttributeVisitor()
  }
  private val animationManager: TDFLithoAnimation by lazy(LazyThreadSafetyMode.NONE) {
    // The callback schedules invalidate(1) on the DOM task scheduler, so animation-driven changes
    // lead to a widget rebuild on the next getUITree.
    TDFLithoAnimation(getEventHandler(), attributesVisitor.mutableState.value) {
      renderNode.cardContext
        .domTaskScheduler
        .executeTask { renderNode.invalidate(1) }
    }
  }
  /**
   * Bits: 1 rebuild widget, 2 refresh children and also rebuild, 4 reconfigure animation, 8
   * refresh children only; the initial 15 sets all four, so the first getUITree does every step.
   */
  private var dirtyFlag = DIRTY_FLAG_INITIALIZED
  private var weakView: WeakReference<View>? = null
  private fun configAnimation() {
    attributesVisitor.getCssContext()?.let {
      animationManager.config(this, it)
      animationManager.getAnimDslDesc()?.let {
        renderNode.onAnimDescReceived(it)
      }
    }
  }
  abstract fun createAttributeVisitor(): TDFLithoAttributesVisitor
  abstract fun onCreateComponentBuilder(componentContext: ComponentContext): Component.Builder<*>
  private fun createLithoComponent(componentContext: ComponentContext): Component.Builder<*> {
    val lithoBuilder = onCreateComponentBuilder(componentContext)
    lithoBuilder.M0(treeRootViewMountDetector)
    lithoBuilder.J(lithoComponentHandler)
    return lithoBuilder
  }

  private fun createLithoComponentHidden(componentContext: ComponentContext): Component.Builder<*> {
    return g_2.e4(componentContext)
  }

  //TDF 节点是否设置了tap事件
  private fun hasSetTap(): Boolean {
    val event = renderNode.renderAttribute.getEventFunction("@tap")
    return !event.isNullOrEmpty()
  }

  @CallSuper
  override fun getUITree(forceUpdate: Boolean): TDFLithoTree {
    // Returns the cached tree only when no rebuild is forced, a builder already exists and no
    // dirty bit is pending.
    val treeNeedCreate = forceUpdate || !lithoTree.builderIsInitialized()
    if (!treeNeedCreate && dirtyFlag == 0) {
      return lithoTree
    }

    val context = TDFLithoRenderFactory.sRenderContext

    // A hidden node skips animation, children and wrapping, and the dirtyFlag = 0 below also drops
    // every bit that was pending.
    if (isHidden) {
      lithoTree.lithoBuilder = createLithoComponentHidden(context)
    } else {
      // 4: 重新配置动画
      if (dirtyFlag and 4 > 0) {
        dirtyFlag = dirtyFlag and 4.inv()
        configAnimation()
      }

      // 2 同时要求重建组件(1)
      if (dirtyFlag and 2 > 0) {
        dirtyFlag = dirtyFlag or 1
      }

      val shouldBuildWidget =
        dirtyFlag and 1 > 0 || treeNeedCreate
      if (shouldBuildWidget) {
        dirtyFlag = dirtyFlag and 1.inv()
        lithoTree.lithoBuilder = createLithoComponent(context)
        attributesVisitor.resetAll(animationManager)
      }
      val componentBuilder = lithoTree.lithoBuilder!!

      // 2 或 8: 刷新子节点
      if (shouldBuildWidget || (dirtyFlag and 2 > 0) || (dirtyFlag and 8 > 0)) {
        dirtyFlag =
          dirtyFlag and 2.inv() and 8.inv()

        var childContainsShadow = false
        // Stays null when no children were ever set, so updateChildrenAttribute can tell this case
        // apart from an empty list.
        val childrenBuilder: ArrayList<Component.Builder<*>>? =
          if (childrenList == null) null else ArrayList()
        childrenList?.forEach { renderProvider ->

          (renderProvider.render as? TDFLithoRender)?.let {

            val childUITree = it.getUITree(forceUpdate)
            // Hidden children are still built and counted for shadow; they are just left out of
            // the builder list.
            childContainsShadow = childContainsShadow || childUITree.lithoRender.hasOutsetShadow()
            //如果子节点隐藏了,那就不 add childrenBuilder
            if (!it.isHidden) {
              childrenBuilder?.add(childUITree.lithoBuilder!!)
            }
          }
        }
        if (childContainsShadow) {
          componentBuilder.m(false)
        }
        if (shouldBuildWidget) {
          updateChildrenAttribute(componentBuilder, childrenBuilder)
        }
      }

      tryWrapInView(componentBuilder)
    }

    dirtyFlag = 0

    return lithoTree
  }

  @CallSuper
  override fun refreshStyle(cssContext: TDFCssContext) {
    attributesVisitor.refreshStyle(cssContext)
  }

  @CallSuper
  override fun setAttribute(
    attrType: TDFAttributeType<*>,
    attrValue: TDFAttributeValue?
  ): Int {
    // A visitor result of 4 signals an animation-related attribute, so the manager is notified
    // before the flag goes back to the caller.
    val flag = attributesVisitor.setAttribute(attrType, attrValue)
    if (flag == 4) {
      animationManager.notifyAnimationAttributeModify(attrType)
    }
    return flag
  }

  override fun setChildren(children: List<ITDFRenderProvider>) {
    // Copies the given list, so later changes to the caller's list do not reach this render;
    // setChildrenList keeps the reference as passed.
    childrenList = ArrayList(children)
  }

  private var childrenList: List<ITDFRenderProvider>? = null

  fun getChildrenList() = childrenList

  fun setChildrenList(childrenList: List<ITDFRenderProvider>?) {
    this.childrenList = childrenList
  }

  @CallSuper
  override fun applyCompiledStyles(
    styles: MutableList<TDFCompiledStyle>,
    cssContext: ITDFCssContext,
    parentStyles: List<TDFCompiledStyle>?,
    parentCssContext: ITDFCssContext?
  ): Int {
    val diffList = mutableListOf<TDFAttributeType<*>>()
    attributesVisitor.applyCompiledStyles(
      styles,
      cssContext,
      parentStyles,
      parentCssContext
    ) { old, new ->
      TDFCssAnimUtil.diffAttributeTypes(old?.other?.animation, new.other?.animation, diffList)
    }
    for (it in diffList) {
      animationManager.notifyAnimationAttributeModify(it)
    }
    // Returns 1, or 5 when any animation attribute changed, for the caller to pass as invalidate
    // reasons.
    return 1 or
        if (diffList.isNotEmpty()) 4 else 0
  }

  @CallSuper
  override fun getAppliedAttribute(attrType: TDFAttributeType<*>): TDFAttributeValue? {
    return attributesVisitor.getAppliedAttribute(attrType)
  }

  open fun tryWrapInView(lithoBuilder: Component.Builder<*>) {

    // Only nodes that are reportable or have a non-empty @tap handler are wrapped, so that they
    // get a host view for the setter below.
    if (isReportable() || hasSetTap()) {
      lithoBuilder.R0()
      lithoBuilder.r(hostViewAttributeSetter)
    }
  }

  /**
   * 如果自己的chidlren列表有改动，需要更新自己的属性的时候，可以重写这个方法。
   */
  open fun updateChildrenAttribute(
    lithoBuilder: Component.Builder<*>,
    childrenBuilders: List<Component.Builder<*>>?
  ) {
  }

  override fun invalidate(dirtyReason: Int): Int {
    dirtyFlag = dirtyFlag or dirtyReason
    return dirtyFlag
  }

  override fun hasOutsetShadow(): Boolean {
    // Checks isInitialized first so a shadow query does not force the lazy mutable state to be
    // created.
    if (attributesVisitor.mutableState.isInitialized()) {
      val hasOutSet =
        (attributesVisitor.mutableState.value as TDFLithoMutableStates).hasShadow()
      return hasOutSet
    }
    return false
  }

  override fun getView(): View? = weakView?.get()

  //带一个输出定位信息的入参
  override fun getBoundsToScreen(outRootViewLocation: IntArray?): Rect? {
    val lithoView = this.treeRootViewMountDetector.getLithoView() ?: return null

    val componentTree = lithoView.componentTree ?: return null
    // A caller-supplied array receives the root view's screen location; otherwise a temporary
    // two-element array is used.
    val location = outRootViewLocation ?: IntArray(2)
    lithoView.getLocationOnScreen(location)

    //返回的是子节点相对根节点的位置, 所以需要再加上根视图在屏幕中的位置
    val rect = componentTree.O(lithoComponentHandler, null)
    val output = Rect(rect)
    output.offset(location[0], location[1])
    return output
  }

  private val hostViewAttributeSetter = object : b2_2() {
    override fun applyAttribute(view: View) {
      getReporter()?.bindReportData(view)
      // Held weakly, so getView does not keep a detached view alive and returns null once it has
      // been collected.
      weakView = WeakReference(view)
    }

    override fun unsetAttribute(view: View) {
      TDFReporter.resetReportData(view)
    }
  }
  private val lithoComponentHandler: Handle = object : Handle() {

    override fun toString(): String {
      // Includes the render id so each handle's text names its node.
      return "widget-component-handle:${this@TDFLithoRender.id}"
    }
  }
  private var lithoEventCallback: TDFLithoEventCallback? = TDFLithoEventCallback(this)
    public fun getLithoEventCallback(): TDFLithoEventCallback? {
      // Returns the callback only when it has click, long-click, layout-change or lifecycle work;
      // otherwise null.
      return if (lithoEventCallback!!.isClickable || lithoEventCallback!!.isLongClickable || needLifeCallback()
        || lithoEventCallback!!.isRegisterLayoutChange()
      ) lithoEventCallback else null
    }

  companion object {
    const val TAG = "TDFLithoRender"
    private const val WHAT_A_PITY = true
    private const val DIRTY_FLAG_INITIALIZED = 15
  }
}

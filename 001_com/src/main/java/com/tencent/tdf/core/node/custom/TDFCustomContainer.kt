/*
 * Base class for custom nodes that hold children. After attach, it hands for-loop info and child
 * node creation and destruction to the attached TDFNativeNode, and it can run work on the DOM
 * thread tied to the card's script environment. Node wraps one created TDFNode and lazily builds a
 * Litho ComponentTree from its TDFLithoRender. NodeHost is a FrameLayout whose single LithoView
 * shows the tree of whichever Node is bound to it. attach must run before any method that reaches
 * nativeNode.
 */
package com.tencent.tdf.core.node.custom

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.annotation.CallSuper

import com.facebook.litho.ComponentTree
import com.facebook.litho.LithoView
import com.tencent.tdf.card.TDFMultiDomThreadHolder
import com.tencent.tdf.core.node.TDFForInfo
import com.tencent.tdf.core.node.TDFNode
import com.tencent.tdf.core.node.TDFNodeInfo
import com.tencent.tdf.core.node.render.TDFRenderNode
import com.tencent.tdf.core.node.render.litho.TDFLithoRender
import com.tencent.tdf.core.node.render.litho.TDFLithoRenderFactory
import com.tencent.selritra.vnutil.dispatcher.VLDomCoroutineThread
import com.tencent.selritra.vnutil.dispatcher.VLMultiDomManager
import com.tencent.selritra.vnutil.tool.LogUtil

import kotlinx.coroutines.launch

import nativecomponent.BaseCustomNode

abstract class TDFCustomContainer : BaseCustomNode() {
    /**
     * Reading this before attach throws UninitializedPropertyAccessException.
     */
    private lateinit var nativeNode: TDFNativeNode
    override fun attach(delegate: ITDFNativeNodeDelegate) {
        // The delegate must be a TDFNativeNode, or the cast throws before super.attach runs.
        this.nativeNode = delegate as TDFNativeNode
        super.attach(delegate)
    }

    override fun isContainer(): Boolean = true

    /// 创建ForInfo
    fun createForInfo(forPropertyKey: String, forItemKey: String = "item", forIndexKey: String = "index"): TDFForInfo? {
        return nativeNode.createForInfo(forPropertyKey, forItemKey, forIndexKey)
    }

    // 创建Node
    fun createNode(nodeInfo: TDFNodeInfo, forInfo: TDFForInfo? = null, index: Int? = null): Node {
        val node = nativeNode.createNode(nodeInfo, forInfo, index)
        // The result is wrapped even when createNode returns null; such a Node has valid set to
        // false and never yields a component tree.
        return Node(node)
    }

    // 销毁Node
    fun destroyNode(node: Node) = nativeNode.destroyNode(node.node)

    // 获取该节点下设置给虚拟Node的节点信息
    fun getChildNodeInfoList(): Array<TDFNodeInfo> {
        return nativeNode.getChildNodeInfoList()
    }

    // 在脚本环境对应的Dom线程中执行block
    fun runInDomThread(block: () -> Unit) {
        val context = nativeNode.cardContext.scriptEnv
        // A released engine or an unknown thread id (-1) makes the call return silently, and block
        // is never run.
        if(context.isEngineReleased) {
            return
        }
        val threadId = TDFMultiDomThreadHolder.findThreadIdByScriptEnv(context)
        if (threadId == -1) {
            return
        }

        VLMultiDomManager.domScope.launch(VLDomCoroutineThread(threadId)) {
            // The engine is checked again because it may be released between scheduling and the
            // moment the coroutine runs; in that case block is dropped with a warning.
            if (context.isEngineReleased) {
                LogUtil.warn("TDFMultiDomThreadHolder", "executeInScriptEnvThread, threadId=$threadId, context_has_released")
            } else {
                block()
            }
        }
    }

    open class NodeHost(context: Context) : FrameLayout(context) {
        private val lithoView: LithoView = LithoView(context)
        private var currentNode: Node? = null

        init {
            addView(lithoView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT))
        }

        @CallSuper
        open fun bindNode(node: Node?) {
            // Binding the Node that is already bound does nothing. Binding a different Node
            // unbinds the old one first. Passing null only unbinds.
            if(node != currentNode) {
                unbindNode()
                if (node != null) {
                    currentNode = node
                    // The tree may be null for an invalid Node, which leaves the LithoView empty
                    // while currentNode is still set.
                    lithoView.componentTree = node.getComponentTree()
                }
            }
        }
        @CallSuper
        open fun notifyVisibleBoundsChanged() {
            lithoView.notifyVisibleBoundsChanged()
        }

        @CallSuper
        open fun unbindNode() {
            if(currentNode != null) {
                lithoView.componentTree = null
                currentNode = null
            }
        }
    }

    class Node(internal val node: TDFNode?) {
        private var _componentTree: ComponentTree? = null
        var incrementMount: Boolean = true

        /**
         * This is computed once, at construction, from the wrapped node's type.
         */
        val valid: Boolean = node != null && node is TDFRenderNode

        internal fun getComponentTree(): ComponentTree? {
            // The tree is cached after the first successful build. If no component comes back,
            // nothing is cached and the next call tries again.
            if(_componentTree == null && valid) {
                val renderNode = node as? TDFRenderNode
                val render = renderNode?.render as? TDFLithoRender
                val component = render?.getUITree(true)?.build()
                if(component != null) {
                    // incrementMount is read only here, so changing it after the tree is cached
                    // has no effect.
                    _componentTree = ComponentTree.H(TDFLithoRenderFactory.sRenderContext).F(incrementMount).B().also {
                        it?.Y0(component)
                    }
                }
            }
            return _componentTree
        }

        fun updateForIndex(newIndex: Int) {
            if (node != null) {
                val context = node.cardContext.scriptEnv
                // Same guards as runInDomThread: nothing happens if the engine is released or no
                // DOM thread matches the script environment.
                if (context.isEngineReleased) {
                    return
                }
                val threadId = TDFMultiDomThreadHolder.findThreadIdByScriptEnv(context)
                if (threadId == -1) {
                    return
                }

                VLMultiDomManager.domScope.launch(VLDomCoroutineThread(threadId)) {
                    if (context.isEngineReleased) {
                        LogUtil.warn("TDFMultiDomThreadHolder", "executeInScriptEnvThread, threadId=$threadId, context_has_released")
                    } else {
                        val forInfo = node.forContext.topForInfo
                        // Only the current index of the innermost for-info moves; the loop's data
                        // is left untouched, and nothing happens if there is no for-info.
                        forInfo?.setCurIndexWithoutChangeData(newIndex)
                    }
                }
            }
        }
    }
}

/*
 * Turns parsed template nodes into runtime node objects through two lookup tables: one keyed by
 * the XML tag name, the other by the serialized node's data type byte. createNodeParams wraps a
 * serialized Node in the params class for its data type. createNode then reads the tag name from
 * those params on the TDFNodeInfo and builds the matching built-in node. Because of this, the
 * params must already be attached to the node info before createNode is called. A tag without a
 * built-in entry falls back to a native node class registered in the card context's customNodes,
 * and otherwise yields null.
 */
package com.tencent.tdf.core.node.factory

import com.tencent.tdf.core.TDFCardLikeContext
import com.tencent.tdf.core.node.ITDFNodeParams
import com.tencent.tdf.core.node.TDFCollectionNodeParams
import com.tencent.tdf.core.node.TDFForContext
import com.tencent.tdf.core.node.TDFNode
import com.tencent.tdf.core.node.TDFNodeInfo
import com.tencent.tdf.core.node.cell.TDFCellNode
import com.tencent.tdf.core.node.component.TDFComponentNode
import com.tencent.tdf.core.node.component.TDFComponentParams
import com.tencent.tdf.core.node.custom.TDFNativeNode
import com.tencent.tdf.core.node.fornode.TDFForNode
import com.tencent.tdf.core.node.fornode.TDFForNodeParams
import com.tencent.tdf.core.node.ifnode.TDFIfNode
import com.tencent.tdf.core.node.ifnode.TDFIfNodeParams
import com.tencent.tdf.core.node.image.TDFImageNode
import com.tencent.tdf.core.node.list.TDFListFooterNode
import com.tencent.tdf.core.node.list.TDFListHeaderNode
import com.tencent.tdf.core.node.list.TDFListNode
import com.tencent.tdf.core.node.render.TDFRenderNode
import com.tencent.tdf.core.node.render.TDFRenderNodeParams
import com.tencent.tdf.core.node.scroll.TDFScrollNode
import com.tencent.tdf.core.node.slot.TDFSlotNode
import com.tencent.tdf.core.node.slot.TDFSlotNodeParams
import com.tencent.tdf.core.node.text.TDFTextNode
import com.tencent.tdf.core.node.tile.TDFTileViewNode
import com.tencent.tdf.core.node.view.TDFViewNode
import com.tencent.tdf.core.node.viewpager.TDFViewPagerNode
import schema.Node

object TDFNodeFactory {
    /**
     * Tag names are map keys, so a template tag must match one of these strings exactly, including
     * case and hyphens, to reach a built-in node.
     */
    const val XML_TAG_NAME_UNKNOWN = "unknown"
    const val XML_TAG_NAME_VIEW = "view"
    const val XML_TAG_NAME_FOR = "for"
    const val XML_TAG_NAME_TEXT = "text"
    const val XML_TAG_NAME_IF = "if"
    const val XML_TAG_NAME_LIST = "list"
    const val XML_TAG_NAME_CELL = "cell"
    const val XML_TAG_NAME_TILE_VIEW = "tile-view"
    const val XML_TAG_NAME_IMAGE = "image"
    const val XML_TAG_NAME_SMART_PAGER = "smart-pager"
    const val XML_TAG_NAME_VIEW_PAGER = "view-pager"
    const val XML_TAG_NAME_SCROLL = "scroll-view"
    const val XML_TAG_NAME_COMPONENT = "component"
    const val XML_TAG_NAME_HEADER = "header"
    const val XML_TAG_NAME_FOOTER = "footer"
    const val XML_TAG_NAME_SLOT = "slot"


    /**
     * The defaults let callers build a root node with a fresh TDFForContext and no parents. Child
     * nodes pass the loop context and parents they inherit.
     */
    fun createNode(
            cardContext: TDFCardLikeContext,
            nodeInfo: TDFNodeInfo,
            forContext: TDFForContext = TDFForContext(),
            parentNode: TDFNode? = null,
            parentRenderNode: TDFRenderNode? = null): TDFNode? {
        // Returns null before any lookup when the node info has no params or the params report no
        // tag name.
        val tagName = nodeInfo.params?.tagName() ?: return null
        // Each call to a creator lambda constructs a new node. The constructors take their
        // arguments in a different order from NodeBuilder (forContext before nodeInfo).
        var tarNode = sNodeCreator[tagName]?.invoke(
                NodeBuilder(
                        cardContext,
                        nodeInfo,
                        forContext,
                        parentNode,
                        parentRenderNode))
        // The custom-node fallback runs only when the built-in lookup misses. A tag such as "view"
        // registered in customNodes is therefore still built as TDFViewNode.
        if (tarNode == null) {
            // Fall back to a native node registered for this tag on the card context
            val clazz = cardContext.customNodes[tagName]
            // When the tag is neither built in nor registered as a custom node, tarNode stays null
            // and the caller receives null.
            if (clazz != null) {
                tarNode = TDFNativeNode(
                        clazz,
                        cardContext,
                        forContext,
                        nodeInfo,
                        parentNode,
                        parentRenderNode)
            }
        }
        return tarNode
    }

    /**
     * Returns null when the data type byte has no entry in sNodeParamsCreator; no exception is
     * thrown.
     */
    fun createNodeParams(fbNode: Node): ITDFNodeParams? {
        return sNodeParamsCreator[fbNode.dataType()]?.invoke(fbNode)
    }

    /**
     * Bundles the five createNode arguments so every entry in sNodeCreator can share the
     * single-parameter signature (NodeBuilder) -> TDFNode.
     */
    class NodeBuilder(val cardContext: TDFCardLikeContext,
                      val nodeInfo: TDFNodeInfo,
                      val forContext: TDFForContext,
                      val parentNode: TDFNode?,
                      val parentRenderNode: TDFRenderNode?)

    /**
     * The table is an immutable map built once with the object, so adding a built-in tag means
     * adding an entry here. Both "smart-pager" and "view-pager" map to TDFViewPagerNode, so the
     * two tags produce the same node type.
     */
    private val sNodeCreator: Map<String, (NodeBuilder) -> TDFNode> = mapOf(
            XML_TAG_NAME_VIEW to { it: NodeBuilder -> TDFViewNode(it.cardContext, it.forContext, it.nodeInfo, it.parentNode, it.parentRenderNode) },
            XML_TAG_NAME_FOR to { it: NodeBuilder -> TDFForNode(it.cardContext, it.forContext, it.nodeInfo, it.parentNode, it.parentRenderNode) },
            XML_TAG_NAME_TEXT to { it: NodeBuilder -> TDFTextNode(it.cardContext, it.forContext, it.nodeInfo, it.parentNode, it.parentRenderNode) },
            XML_TAG_NAME_IF to { it: NodeBuilder -> TDFIfNode(it.cardContext, it.forContext, it.nodeInfo, it.parentNode, it.parentRenderNode) },
            XML_TAG_NAME_SMART_PAGER to { it: NodeBuilder -> TDFViewPagerNode(it.cardContext, it.forContext, it.nodeInfo, it.parentNode, it.parentRenderNode) },
            XML_TAG_NAME_VIEW_PAGER to { it: NodeBuilder -> TDFViewPagerNode(it.cardContext, it.forContext, it.nodeInfo, it.parentNode, it.parentRenderNode) },
            XML_TAG_NAME_LIST to { it: NodeBuilder -> TDFListNode(it.cardContext, it.forContext, it.nodeInfo, it.parentNode, it.parentRenderNode) },
            XML_TAG_NAME_CELL to { it: NodeBuilder -> TDFCellNode(it.cardContext, it.forContext, it.nodeInfo, it.parentNode, it.parentRenderNode) },
            XML_TAG_NAME_TILE_VIEW to { it: NodeBuilder -> TDFTileViewNode(it.cardContext, it.forContext, it.nodeInfo, it.parentNode, it.parentRenderNode) },
            XML_TAG_NAME_IMAGE to { it: NodeBuilder -> TDFImageNode(it.cardContext, it.forContext, it.nodeInfo, it.parentNode, it.parentRenderNode) },
            XML_TAG_NAME_SCROLL to { it: NodeBuilder -> TDFScrollNode(it.cardContext, it.forContext, it.nodeInfo, it.parentNode, it.parentRenderNode) },
            XML_TAG_NAME_COMPONENT to { it: NodeBuilder -> TDFComponentNode(it.cardContext, it.forContext, it.nodeInfo, it.parentNode, it.parentRenderNode) },
            XML_TAG_NAME_HEADER to { it: NodeBuilder -> TDFListHeaderNode(it.cardContext, it.forContext, it.nodeInfo, it.parentNode, it.parentRenderNode) },
            XML_TAG_NAME_FOOTER to { it: NodeBuilder -> TDFListFooterNode(it.cardContext, it.forContext, it.nodeInfo, it.parentNode, it.parentRenderNode) },
            XML_TAG_NAME_SLOT to { it: NodeBuilder -> TDFSlotNode(it.cardContext, it.forContext, it.nodeInfo, it.parentNode, it.parentRenderNode) })


    // Keyed by the data type byte of the serialized node
    private val sNodeParamsCreator: Map<Byte, (Node) -> ITDFNodeParams> = mapOf(
            1.toByte() to { it: Node -> TDFRenderNodeParams(it) },
            3.toByte() to { it: Node -> TDFForNodeParams(it) },
            4.toByte() to { it: Node -> TDFIfNodeParams(it) },
            2.toByte() to { it: Node -> TDFCollectionNodeParams(it) },
            6.toByte() to { it: Node -> TDFComponentParams(it) },
            5.toByte() to { it: Node -> TDFSlotNodeParams(it) })
}

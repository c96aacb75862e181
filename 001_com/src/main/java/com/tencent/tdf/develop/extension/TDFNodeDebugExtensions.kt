/*
 * Turns a node tree into plain maps and JSON for a debugging client. debugDomData walks the tree
 * recursively through debugChildrenNode and tags each node with an identifier taken from its hash
 * code. debugNodeAttributes gathers one node's computed styles, its attribute and data-set values
 * and its reactive data. Non-render nodes give empty maps for those per-node sections, and
 * attribute values are flattened to strings by stringifyAttributeValue.
 */
package com.tencent.tdf.develop.extension

import android.graphics.Rect
import com.tencent.tdf.core.attribute.TDFAttributeTypes
import com.tencent.tdf.core.node.TDFNode
import com.tencent.tdf.core.node.component.TDFComponentNode
import com.tencent.tdf.core.node.render.TDFRenderNode
import com.tencent.tdf.core.node.render.TDFRenderNodeParams
import com.tencent.tdf.core.node.text.TDFTextNode
import observable.ObservableJsonObject
import org.json.JSONArray
import org.json.JSONObject

/**
 * The identifier is the hash code as text, so two nodes with equal hash codes share the same id.
 */
fun TDFNode.debugNodeId() = hashCode().toString()

fun TDFNode.debugDomData(): Map<String, Any> = hashMapOf<String, Any>().apply {
  put("pointer", debugNodeId())
  // A component node reports its params tag name when it has one; otherwise the tag name comes
  // from nodeInfo.
  put("tagName", (this@debugDomData as? TDFComponentNode)?.params?.tagName ?: nodeInfo.tagName)
  (nodeInfo.params as? TDFRenderNodeParams)?.let {
    put("id", it.nodeId)
    put("class", it.classList.joinToString(" "))
  }
  (this@debugDomData as? TDFTextNode)?.run {
    put("content", getAttributeString(TDFAttributeTypes.CONTENT.name) ?: "")
  }

  val childrenNode = debugChildrenNode()
  // Leaf nodes get no children key at all, rather than an empty list.
  if(childrenNode.isNotEmpty()) {
    put("children", childrenNode.map {
      it.debugDomData()
    })
  }
}

fun TDFNode.debugNodeAttributes(): Map<String, Any> = hashMapOf<String, Any>().apply {
  put("computedAttributes", debugComputedAttributes())
  put("dynamicProperties", debugDynamicProperties())
  put("reactiveData", debugReactiveData())
  put("dynamicDataSet", debugDynamicDataSet())
}

fun TDFNode.debugComputedAttributes(): Map<String, Any> = if (this is TDFRenderNode) {
  hashMapOf<String, Any>().also {
    // The maps are merged from the end of the list backward, so for a key found in several maps
    // the entry nearest the front of computedStyles is written last and wins.
    renderAttribute.computedStyles.asReversed().forEach { sortedStyleMap ->
      it.putAll(sortedStyleMap.debugAttributes(this))
    }
  }
} else {
  emptyMap()
}

fun TDFNode.debugDynamicProperties(): Map<String, String> = if (this is TDFRenderNode) {
  hashMapOf<String, String>().also {
    (nodeInfo.params as? TDFRenderNodeParams)?.also { params ->
      params.staticAttributes?.forEach { (k, v) ->
        it[k] = v?.rawValue ?: ""
      }
    }
    // Dynamic values are written after the static ones, so a key present in both shows its dynamic
    // final value.
    renderAttribute.dynamicProperties.forEach { (k, v) ->
      it[k] = stringifyAttributeValue(v.finalValue)
    }
  }
} else {
  emptyMap()
}

fun TDFNode.debugDynamicDataSet(): Map<String, String> = if (this is TDFRenderNode) {
  hashMapOf<String, String>().also {
    (nodeInfo.params as? TDFRenderNodeParams)?.also { params ->
      params.staticDataSet?.forEach { (k, v) ->
        it[k] = v
      }
    }

    renderAttribute.dynamicDataSet.forEach { (k, v) ->
      it[k] = stringifyAttributeValue(v.finalValue)
    }
  }
} else {
  emptyMap()
}

fun TDFNode.debugReactiveData(): JSONObject {
  // A component node reads its inner page data source and any other node reads the card context's;
  // a null source or null jsonData yields an empty JSONObject.
  val dataSource = if (this is TDFComponentNode) innerPageDataSource else cardContext.dataSource
  return dataSource?.jsonData?.let {
    JSONObject(ObservableJsonObject.stringify(it))
  } ?: JSONObject()
}

fun TDFNode.debugChildrenNode(): List<TDFNode> {
  return if (this is TDFComponentNode) {
    // A component node with an inner node exposes only that node as its child; without one, the
    // elvis falls through to the renderable children, as for every other node.
    innerNode?.let { listOf(it) }
  } else {
    null
  } ?: getRenderableChildren()
}

fun TDFNode.debugBoundsToScreen(): Rect? {
  return (this as? TDFRenderNode)?.viewRender?.getBoundsToScreen()
}

/**
 * Null becomes an empty string, JSON objects and arrays go through ObservableJsonObject.stringify,
 * and anything else uses toString.
 */
private fun stringifyAttributeValue(value: Any?): String {
  return when (value) {
    is JSONObject -> ObservableJsonObject.stringify(value)
    is JSONArray -> ObservableJsonObject.stringify(value)
    null -> ""
    else -> value.toString()
  }
}

/*
 * Debug helpers for inspecting a TDF card and rebuilding it. Almost every helper starts from the
 * card's root node, which comes from TDFCard.UnitTestBox, and reads the card context, URL and
 * bundle from it. The helpers produce identity strings, a nested map of the DOM, and a lookup of
 * nodes by debug id. A view can be rendered into a scaled, Base64-encoded PNG. A card can be
 * recreated for the same page path with the current data and configurations.
 */
package com.tencent.tdf.develop.extension

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.text.TextUtils
import android.util.Base64
import android.view.View
import card.SelriTraConfig
import com.tencent.tdf.bundle.TDFBundle
import com.tencent.tdf.card.ITDFCard
import com.tencent.tdf.card.TDFCard
import com.tencent.tdf.core.node.TDFNode
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Stack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * These two limits bound a snapshot. The scale is the smaller of the two ratios, so the aspect
 * ratio is kept and both limits hold.
 */
const val SNAPSHOT_IMG_MAX_WIDTH = 300f
const val SNAPSHOT_IMG_MAX_HEIGHT = 600f

fun TDFCard.getRootNode(): TDFNode? {
    return TDFCard.UnitTestBox.getRootNode(this)
}

/**
 * This is the decimal hash code of the card, and debugDomData reports it as the card's "pointer".
 */
fun ITDFCard.debugCardId(): String {
    return this.hashCode().toString()
}

fun TDFCard.debugCardData(): JSONObject? {
    return this.debugCardData
}

fun TDFCard.debugCardUrl(): String {
    return this.getRootNode()?.cardContext?.cardUrl?.path ?: ""
}

fun TDFCard.debugBundleId(): String {
    val items = (this.getRootNode()?.cardContext?.bundle?.bundleUrl ?: "").split(File.separator)
    // Empty segments from leading or trailing separators are skipped. Returns an empty id
    // when every segment is empty, including when there is no bundle URL.
    return items.lastOrNull { !TextUtils.isEmpty(it) } ?: ""
}

/**
 * The Card entry holds at most one child, the root node's own debug map. When there is no root
 * node, the children list is empty.
 */
fun TDFCard.debugDomData(): Map<String, Any> {
    val children = ArrayList<Any>()
    this.getRootNode()?.debugDomData()?.let {
        children.add(it)
    }
    return hashMapOf(
        "pointer" to this.debugCardId(),
        "tagName" to "Card",
        "id" to this.debugCardUrl(),
        "children" to children
    )
}

fun TDFCard.debugCardAttributes(): Map<String, Any> {
    return hashMapOf("dynamicProperties" to hashMapOf<String, Any>("bundleUrl" to (this.getRootNode()?.cardContext?.bundle?.bundleUrl ?: ""), "cardUrl" to (this.getRootNode()?.cardContext?.cardUrl?.path ?: "")))
}

/**
 * A view that has not been laid out has zero size, so it gives null instead of an empty bitmap.
 */
suspend fun View.debugViewSnapshotAsync(): Map<String, String>? {
    if (width <= 0 || height <= 0) {
        return null
    }
    val widthScale = SNAPSHOT_IMG_MAX_WIDTH / width
    val heightScale = SNAPSHOT_IMG_MAX_HEIGHT / height
    // For a 600x600 view, widthScale is 0.5 and heightScale is 1.0, so the scale is 0.5 and the
    // bitmap is 300x300.
    val scale = widthScale.coerceAtMost(heightScale)
    // Truncation to Int can round a dimension down to 0 for a very thin view, and createBitmap
    // rejects a zero size, so each dimension is kept at least 1.
    val destWidth = (width * scale).toInt().coerceAtLeast(1)
    val destHeight = (height * scale).toInt().coerceAtLeast(1)

    val bitmap = Bitmap.createBitmap(destWidth, destHeight, Bitmap.Config.ARGB_8888)
    // drawing the view has to happen on the main thread
    withContext(Dispatchers.Main) {
        val canvas = Canvas(bitmap)
        val matrix = Matrix()
        matrix.postScale(scale, scale)
        canvas.setMatrix(matrix)
        this@debugViewSnapshotAsync.draw(canvas)
    }

    val stream = ByteArrayOutputStream()
    // PNG is lossless, so the quality value of 90 has no effect on the output.
    bitmap.compress(Bitmap.CompressFormat.PNG, 90, stream)
    val imgData = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT)
    return mapOf(
        "width" to destWidth.toString(),
        "height" to destHeight.toString(),
        "data" to imgData,
    )
}

/**
 * This is a depth-first, pre-order search that returns the first node whose debug id matches. It
 * gives null when there is no root node or no node matches.
 */
fun TDFCard.getNodeByDebugId(nodeId: String): TDFNode? {
    val stack = Stack<TDFNode>()
    this.getRootNode()?.let {
        stack.push(it)
    }
    if (stack.isEmpty()) {
        return null
    }
    while (stack.isNotEmpty()) {
        val node = stack.pop()
        if (node.debugNodeId() == nodeId) {
            return node
        } else {
            val children = node.debugChildrenNode()
             if (children.isNotEmpty()) {
                 for (index in children.size-1 downTo 0) { // 子节点逆序压栈
                     stack.push(children[index])
                 }
             }
        }
    }
    return null
}

/**
 * This builds a new card for the same page path from the current bundle. It gives null if the
 * context, the path or card creation is missing. Data passed in takes the place of the current
 * card's debugCardData. The card's configurations are copied over, and build runs last.
 */
suspend fun TDFCard.debugCreateNewCard(data: JSONObject?): ITDFCard? {
    val currentCardContext = this.getRootNode()?.cardContext ?: return null
    val currentCardPagePath = currentCardContext.cardUrl.path ?: return null
    val currentBundle = currentCardContext.bundle
    val nextCard = currentBundle.createCard(currentCardPagePath).getOrNull() ?: return null
    (data ?: debugCardData)?.let { nextCard.updateData(it) }
    configurations?.let { nextCard.updateCardConfigurations(it) }
    nextCard.build(true)
    return nextCard
}

/**
 * Unlike debugCreateNewCard, this creates the card from a new TDFBundle rooted at "/" using the
 * classes from SelriTraConfig, not the current bundle. It always reuses this card's own data.
 */
suspend fun TDFCard.debugCreateHMRCard(): ITDFCard? {
    val currentCardContext = this.getRootNode()?.cardContext ?: return null
    val currentCardPagePath = currentCardContext.cardUrl.path ?: return null
    val nextCard = TDFBundle("/", SelriTraConfig.getInstance().classes).apply {
        this.bundleName = "*"
    }.createCard(currentCardPagePath).getOrNull() ?: return null
    this.debugCardData?.let { nextCard.updateData(it) }
    this.configurations?.let { nextCard.updateCardConfigurations(it) }
    nextCard.build(true)
    return nextCard
}

/*
 * Builds a card template from a Scene2 record, holding the script source and bytecode, DOM node
 * info, style sheet, expression evaluator and recursively built dependency templates. Render data
 * is parsed from JSON when the template is constructed, but props are parsed only when first read.
 * create builds every part in sequence, while createAsync builds the parts concurrently on
 * Dispatchers.Default. Both give the template and its style sheet the same TDFExpression instance.
 * cardUrl and absoluteFilePath must be assigned from outside before they are read.
 */
package com.tencent.tdf.card

import app.url.CardPageUrl
import com.tencent.tdf.core.node.TDFNodeInfo
import com.tencent.tdf.css.TDFStyleSheet
import com.tencent.tdf.expression.TDFExpression
import com.tencent.tdf.safeToString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import org.json.JSONObject
import schema.Scene2
import java.nio.ByteBuffer

class TDFCardTemplate(
    val script: Pair<String, String>?,
    val scriptByteCode: ByteBuffer?,
    dataString: String?,
    propsString: String?,
    val dom: TDFNodeInfo,
    val dependencies: Array<Pair<String, TDFCardTemplate>>,
    val expression: TDFExpression,
    val styleSheet: TDFStyleSheet,
    val filePath: String?,
) {

    private var propsField: JSONObject? = null
    /**
     * A null or empty string yields null, and malformed JSON is printed and also yields null, so
     * construction never fails on bad data.
     */
    internal val renderData = if (dataString.isNullOrEmpty()) {
        null
    } else {
        try {
            JSONObject(dataString)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
    /**
     * Kept as a mutable copy of the constructor argument so the props getter can clear it.
     */
    private var propsString: String? = propsString

    // Parsed on first access; the raw string is dropped afterwards and an empty object is not kept.
    internal val props: JSONObject?
        get() {
            if (propsField == null && propsString != null) {
                try {
                    val props = JSONObject(propsString!!)
                    if (props.length() > 0) {
                        propsField = props
                    }
                } catch (ignored: Exception) {
                }
                // Cleared even when parsing throws, so a bad string is never parsed again and
                // props stays null.
                propsString = null
            }
            return propsField
        }

    /**
     * Reading either lateinit property before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var cardUrl: CardPageUrl
    internal lateinit var absoluteFilePath: String
    internal var isHMRTemplate: Boolean = false

    companion object {
        const val TAG = "TDFCardTemplate"
        fun create(fbCard: Scene2): TDFCardTemplate {
            // The evaluator is initialised from the whole record, and the same instance is then
            // set on the style sheet so both evaluate against one state.
            val expression = TDFExpression().also {
                it.initExpression(fbCard)
            }
            return TDFCardTemplate(
                script = fbCard.config?.let {
                    // The pair is (value, name), with missing parts becoming empty strings; a
                    // record without config gives a null script.
                    Pair(
                        it.value() ?: "",
                        it.name() ?: ""
                    )
                },
                scriptByteCode = fbCard.preview,
                dataString = fbCard.indexBuffer
                    ?.safeToString(TAG, "renderData", "{}"),
                propsString = fbCard.payload?.safeToString(TAG, "props", "{}"),
                dom = TDFNodeInfo(fbCard.transform),
                dependencies = Array(fbCard.entityCount) {
                    val entity = fbCard.getEntity(it)
                    // Each entity's options are built by a recursive create call, so an
                    // entityCount of 0 gives an empty array.
                    Pair(entity.key, create(entity.options))
                },
                expression = expression,
                styleSheet = TDFStyleSheet.createWithFB(fbCard.chunk).also {
                    it.expression = expression
                },
                filePath = fbCard.title,
            )
        }

        suspend fun createAsync(fbCard: Scene2): TDFCardTemplate {
            return withContext(Dispatchers.Default) {
                val script = async {
                    fbCard.config?.let {
                        Pair(
                            it.value() ?: "",
                            it.name() ?: ""
                        )
                    }
                }

                val scriptByteCode = async {
                    fbCard.preview
                }

                val dataString = async {
                    fbCard.indexBuffer
                        ?.safeToString(TAG, "renderData", "{}")
                }

                val propsString = async {
                    fbCard.payload?.safeToString(TAG, "props", "{}")
                }

                val dom = async {
                    TDFNodeInfo(fbCard.transform)
                }

                val dependencies = async {
                    Array(fbCard.entityCount) {
                        val entity = fbCard.getEntity(it)
                        // The nested createAsync calls run one after another inside this single
                        // async block.
                        Pair(entity.key, createAsync(entity.options))
                    }
                }

                val styleSheet = async {
                    TDFStyleSheet.createWithFB(fbCard.chunk)
                }

                val filePath = fbCard.title

                // Built on this coroutine while the async blocks above run, and linked to the
                // style sheet only after that sheet is awaited.
                val expression = TDFExpression().also {
                    it.initExpression(fbCard)
                }

                // If any async block throws, withContext cancels the remaining blocks and rethrows
                // before the template is built.
                TDFCardTemplate(
                    script.await(),
                    scriptByteCode.await(),
                    dataString.await(),
                    propsString.await(),
                    dom.await(),
                    dependencies.await(),
                    expression,
                    styleSheet.await().also { it.expression = expression },
                    filePath
                )
            }
        }
    }
}

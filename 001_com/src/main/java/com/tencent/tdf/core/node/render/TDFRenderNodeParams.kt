/*
 * Decodes a schema Node into read-only properties once, at construction: getWidgetParams fills a
 * Project from the node, and the init block copies its strings, flags, string arrays, key/value
 * entries and nested style tables into Kotlin strings, arrays and maps. Nested entries are read
 * through per-thread accessor objects held in the companion, which are passed in and refilled on
 * each read. Most missing strings become empty strings, but data set values may stay null.
 */
package com.tencent.tdf.core.node.render

import com.tencent.tdf.core.node.ITDFNodeParams
import com.tencent.tdf.css.compiled.TDFCompiledStyle
import com.tencent.tdf.css.value.TDFAttributeValue
import schema.FieldTable
import schema.LabelTable2
import schema.Node
import schema.Project
import schema.Token
import schema.ValueTable
import java.util.HashMap

open class TDFRenderNodeParams constructor(tdfNode: Node) : ITDFNodeParams {

    /**
     * Filled only during init, from dynamic property entries whose kind byte is non-zero; if a
     * name repeats, the last kind read wins.
     */
    val dynamicModifiers: MutableMap<String, Byte> by lazy { HashMap<String, Byte>() }

    val nodeId: String
    val tagName: String
    val classList: Array<String>
    val compiledStyle: TDFCompiledStyle?
    val isDynamicStyle: Boolean
    val identifier: String
    val inlinedStyle: TDFCompiledStyle?
    val dynamicProperties: Array<Pair<String, String>>
    val staticAttributes: Map<String, TDFAttributeValue>
    val events: Map<String, String>
    val staticDataSet: Array<Pair<String, String>>
    val dynamicDataSet: Array<Pair<String, String>>
    val matchedStyles: Array<String>

    init {
        val widgetParams = getWidgetParams(tdfNode)
        nodeId = widgetParams.title ?: ""
        tagName = widgetParams.label ?: ""
        // A null name becomes an empty string, so the array length always equals nameCount.
        classList = Array(widgetParams.nameCount) { widgetParams.getNameAt(it) ?: "" }
        compiledStyle = TDFCompiledStyle.createWithFB(widgetParams.header)
        isDynamicStyle = widgetParams.isEnabled
        identifier = widgetParams.description ?: ""
        inlinedStyle = TDFCompiledStyle.createWithFB(widgetParams.footer)

        dynamicProperties = Array(widgetParams.entryCount) {
            // The same thread-local Token is passed for every index, so its name, kind and value
            // are copied out before the next iteration refills it.
            val keyValuePair = widgetParams.getEntryAt(TEMP_PROP_VALUE_PAIR.get(), it)
            val key = keyValuePair.name
            val modifierText = keyValuePair.kind
            // A kind of zero means no modifier is stored; for example, an entry "width" with kind
            // 2 records width -> 2, while kind 0 records nothing.
            if(modifierText != 0.toByte()){
                dynamicModifiers[key] = modifierText
            }
            val value = keyValuePair.value
            key to value
        }

        staticAttributes = HashMap<String, TDFAttributeValue>().apply {
            for (index in 0 until widgetParams.optionCount) {
                widgetParams.getOptionAt(TEMP_KEY_ATTRIBUTE.get(), index).run {
                    // Entries whose value makes createWithFB return null are dropped, and a
                    // repeated name keeps the last value put.
                    TDFAttributeValue.createWithFB(getMeta(TEMP_ATTRIBUTE.get()))?.let { put(name, it) }
                }
            }
        }

        events = HashMap<String, String>().apply {
            for (index in 0 until widgetParams.typeCount) {
                // An event is stored only when both title and summary are present; a repeated
                // title overwrites the earlier handler.
                widgetParams.getTypeAt(TEMP_KEY_VALUE_PAIR.get(), index)?.run {
                    val first = title()
                    if (first != null) {
                        val second = summary()
                        if (second != null) {
                            put(first, second)
                        }
                    }
                }
            }
        }

        // Unlike events, data set pairs are kept even when title or summary is missing; a missing
        // title becomes an empty key and a missing summary stays null.
        staticDataSet = Array(widgetParams.groupCount) { index ->
            widgetParams.getGroupAt(TEMP_KEY_VALUE_PAIR.get(), index).let { (it.title() ?: "") to it.summary() }
        }

        dynamicDataSet = Array(widgetParams.itemCount) { index ->
            widgetParams.getItemAt(TEMP_KEY_VALUE_PAIR.get(), index).let { (it.title() ?: "") to it.summary() }
        }

        // Null tags become empty strings, keeping positions aligned with tagCount.
        matchedStyles = Array(widgetParams.tagCount) { widgetParams.getTagAt(it) ?: "" }

    }

    /**
     * Subclasses may override this, but it runs from the base init block, so an override runs
     * before the subclass's own properties are initialized.
     */
    open fun getWidgetParams(tdfNode: Node): Project {
        return Project().apply { tdfNode.data(this) }
    }

    override fun tagName(): String {
        return this.tagName
    }

    companion object {
        // Per-thread accessor objects, reused while reading node data to avoid allocations
        private val TEMP_KEY_VALUE_PAIR = object : ThreadLocal<LabelTable2>() {
            override fun initialValue(): LabelTable2 {
                return LabelTable2()
            }
        }

        private val TEMP_PROP_VALUE_PAIR = object : ThreadLocal<Token>() {
            override fun initialValue(): Token {
                return Token()
            }
        }

        private val TEMP_KEY_ATTRIBUTE = object : ThreadLocal<FieldTable>() {
            override fun initialValue(): FieldTable {
                return FieldTable()
            }
        }

        private val TEMP_ATTRIBUTE = object : ThreadLocal<ValueTable>() {
            override fun initialValue(): ValueTable {
                return ValueTable()
            }
        }
    }
}

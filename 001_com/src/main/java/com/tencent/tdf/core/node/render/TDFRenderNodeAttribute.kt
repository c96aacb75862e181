/*
 * Holds the CSS-facing state of one render node: its id, class list, dynamic properties, data-set
 * values and "@"-prefixed events, each wrapped in a TDFPropertyValue whose changes come back
 * through onValueChanged. performCalculateDynamicProperties evaluates all these values against the
 * render node. performMatchNodeStyle and recomputeStyles fill computedStyles from the card's style
 * sheet, with the inlined style appended last. A changed id or class marks styles for rematching,
 * and value changes reach the render node only when they happen outside a calculation pass.
 */
package com.tencent.tdf.core.node.render

import com.tencent.tdf.core.TDFCardLikeContext
import com.tencent.tdf.core.property.TDFPropertyValue
import com.tencent.tdf.css.TDFStyleSheet
import com.tencent.tdf.css.compiled.TDFCompiledStyle
import com.tencent.tdf.expression.eval.isEqual

class TDFRenderNodeAttribute(
    cardContext: TDFCardLikeContext,
    val renderNode: TDFRenderNode,
    private val renderParams: TDFRenderNodeParams,
    private val parentRenderNode: TDFRenderNode?
) : ITDFCssNode {
    companion object {
        /**
         * Compares position by position, so order matters: styles "a","b" against identifiers
         * "b","a" is unequal, and differing lengths return false at once.
         */
        private fun matchedStylesEqual(
            matchCssStyles: List<TDFCompiledStyle>,
            matchedStyleIdentifiers: Array<String>
        ) = when {
            matchCssStyles.size != matchedStyleIdentifiers.size -> false

            matchCssStyles.indices.all {
                isEqual(matchCssStyles[it].identifier, matchedStyleIdentifiers[it])
            } -> true

            else -> false
        }
    }

    private var nodeId: String = renderParams.nodeId

    private var classListValue = renderParams.classList.copyOf()

    private val styleSheet: TDFStyleSheet

    private var isParsing = false

    /**
     * 记录样式匹配结果
     */
    var matchedStyleIdentifiers: Array<String>

    /**
     * 样式计算结果
     */
    val computedStyles = mutableListOf<TDFCompiledStyle>()

    /**
     * One shared callback is given to every TDFPropertyValue built here, so all value changes pass
     * through onValueChanged.
     */
    private val propertyObserver = { k: String, v: Any? ->
        onValueChanged(k, v)
    }

    /**
     * 动态自定义属性映射表
     */
    private var dynamicEvents: HashMap<String, TDFPropertyValue>? = null

    /**
     * 扩展属性数据
     */
    val dynamicProperties: HashMap<String, TDFPropertyValue> = renderParams.dynamicProperties.mapNotNull {
        // Keys starting with "@" go into dynamicEvents, which is created on the first such key,
        // and mapNotNull drops them from dynamicProperties. Pairs "@tap" and "color" give one
        // event and one property. dynamicEvents is declared above this initializer, so its null
        // default is set before the map is filled rather than after.
        TDFPropertyValue(it.first, it.second, propertyObserver).let { v ->
            val name = it.first
            when {
                name.startsWith("@") -> {
                    if (dynamicEvents == null) {
                        dynamicEvents = hashMapOf()
                    }
                    dynamicEvents?.put(name, v)
                    null
                }

                else -> it.first to v
            }
        }
    }.toMap(hashMapOf())

    /**
     * DataSet参数
     */
    val dynamicDataSet = renderParams.dynamicDataSet.associateTo(hashMapOf()) {
        TDFPropertyValue(it.first, it.second, propertyObserver).let { v -> it.first to v }
    }

    private var cssHashCode = 0L

    private var classString: String? = null

    /**
     * Set by an id or class change and cleared when recomputeStyles rematches.
     */
    private var needRecomputeStyles = false

    override val parentCssNode: ITDFCssNode?
        get() = parentRenderNode?.asCssNode()

    override val id: String
        get() = nodeId

    override val classList: Array<String>
        get() = classListValue

    override val tagName: String
        get() = renderParams.tagName

    init {
        matchedStyleIdentifiers = renderParams.matchedStyles
        styleSheet = cardContext.styleSheet
    }

    fun release() {
    }

    /**
     * False when no dynamic events exist; otherwise the key must carry the "@" prefix and be
     * registered.
     */
    fun isDynamicEvent(key: String): Boolean {
        return dynamicEvents?.let {
            key.startsWith("@") && it.containsKey(key)
        } ?: false
    }

    fun getDynamicAttribute(key: String): Any? {
        return when {
            // An empty id or class list falls through to the dynamicProperties lookup.
            key.equals("id", true) && nodeId.isNotEmpty() -> nodeId
            key.equals("class", true) && classListValue.isNotEmpty() -> {
                // The joined class string is cached. Classes "a","b" give "a b", and
                // onValueChanged replaces the cache when the class changes.
                if (classString == null) {
                    classString = buildString {
                        classListValue.forEach {
                            if (isNotEmpty()) {
                                append(" ")
                            }
                            append(it)
                        }
                    }
                }
                classString
            }

            else -> dynamicProperties[key]?.finalValue
        }
    }

    fun getEventFunction(functionKey: String): String? {
        val event = dynamicEvents?.get(functionKey)
        // When a dynamic event exists but its value is not a String, null is returned and the
        // static events map is not consulted.
        return if (event != null) {
            event.finalValue as? String
        } else {
            renderParams.events[functionKey] as String?
        }
    }

    fun updateDynamicProperty(
        key: String, value: Any?, updateNew: (TDFPropertyValue) -> Unit
    ): TDFPropertyValue {
        // An existing property is reused. Otherwise a new one with an empty expression is
        // calculated, passed to updateNew and stored. Either way, its final value is then
        // overwritten with value.
        return (dynamicProperties[key] ?: TDFPropertyValue(key, "", propertyObserver).also {
            it.performCalculate(renderNode)
            updateNew(it)
            dynamicProperties[key] = it
        }).also {
            it.setFinalValue(value)
        }
    }

    fun hasFunction(key: String?): Boolean {
        // A dynamic event counts only when its evaluated value is a non-blank String; otherwise
        // membership in the static events map decides.
        val event = key?.let { dynamicEvents?.get(key) }
        if (event != null) {
            val finalValue = event.finalValue
            return finalValue is String && finalValue.isNotBlank()
        }
        return key != null && renderParams.events.containsKey(key)
    }

    fun performCalculateDynamicProperties() {
        // While isParsing is set, id and class bookkeeping still runs, but changes are not
        // forwarded to the render node.
        isParsing = true
        dynamicProperties.forEach {
            it.value.performCalculate(renderNode)
        }
        dynamicDataSet.forEach {
            it.value.performCalculate(renderNode)
        }
        dynamicEvents?.forEach {
            it.value.performCalculate(renderNode)
        }
        isParsing = false
    }

    /**
     * 继承样式和自身样式计算
     */
    fun performMatchNodeStyle() {
        computedStyles.clear()
        // The precompiled style is used directly only when the node is not dynamic and the sheet
        // has no cascading or media rules. On the matching path the change flag is ignored, but
        // matchedStyleIdentifiers is still updated.
        if (!renderParams.isDynamicStyle && !styleSheet.hasCascadingRules && !styleSheet.hasRulesInMedia && renderParams.compiledStyle != null) {
            computedStyles.add(renderParams.compiledStyle!!)
        } else {
            matchCssStyle()
        }
        renderParams.inlinedStyle?.let { computedStyles.add(it) }
    }

    /**
     * 匹配样式并记录命中的样式标识，返回匹配结果是否有变化。
     */
    private fun matchCssStyle(): Boolean {
        val matchedStyles = styleSheet.matchCSS(this)
        computedStyles.addAll(matchedStyles)
        return if (matchedStylesEqual(matchedStyles, matchedStyleIdentifiers)) {
            false // 如果两个数组相等就说明没变化，就不需要重排样式。
        } else {
            matchedStyleIdentifiers = Array(matchedStyles.size) { matchedStyles[it].identifier }
            true
        }
    }

    /**
     * 根据情况决定是否需要重新计算样式
     */
    override fun recomputeStyles(): Boolean {
        // Reads the style sheet through the render node's card context rather than the stored
        // field.
        val styleSheet = renderNode.cardContext.styleSheet
        // Rematches only for media or cascading rules or after an id or class change, and returns
        // whether the matched identifiers differ from the last recorded ones.
        return if (styleSheet.hasRulesInMedia || styleSheet.hasCascadingRules || needRecomputeStyles) {
            needRecomputeStyles = false
            computedStyles.clear()
            matchCssStyle().also {
                renderParams.inlinedStyle?.let { computedStyles.add(it) }
            }
        } else {
            false
        }
    }

    private fun onValueChanged(key: String, value: Any?) {
        if (key.equals("id", true)) {
            (value as? String)?.trim().orEmpty().let {
                if (it != nodeId) {
                    nodeId = it
                    needRecomputeStyles = true
                }
            }
        } else if (key.equals("class", true)) {
            (value as? String)?.trim().orEmpty().let {
                if (it != classString) {
                    // A value of " a  b " is trimmed to "a  b", which is stored as classString,
                    // while the list becomes "a","b".
                    classListValue = it.split(" ").filter(String::isNotEmpty).toTypedArray()
                    classString = it
                    needRecomputeStyles = true
                }
            }
        }
        // Returning here keeps a calculation pass from notifying the render node once per value.
        if (isParsing) return

        renderNode.onDynamicPropertyValueChanged(key, value)
    }

}

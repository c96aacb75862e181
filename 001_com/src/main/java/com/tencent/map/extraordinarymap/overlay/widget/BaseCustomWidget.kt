/*
 * Base for map overlay widgets that are driven by styled node properties. Each property update
 * first re-reads border radius, width and color from the node's attributes. It then routes the key
 * through shared parsing and the subclass hook onPropUpdate, and finally schedules a main-thread
 * refresh. The companion's opt* helpers turn loosely typed values into strings, colors, booleans,
 * numbers or maps, falling back to a default and reporting each outcome to a logging listener. The
 * refresh copies the shared fields onto the mounted ExView and calls refreshUI, or calls
 * onNoMountedViewRefresh when nothing is mounted; mounting triggers the same refresh.
 */
package com.tencent.map.extraordinarymap.overlay.widget

import android.content.Context
import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.MainThread
import com.google.gson.Gson
import com.tencent.map.extraordinarymap.overlay.animation.AnimationDescription
import com.tencent.map.extraordinarymap.utils.Logger
import com.tencent.map.extraordinarymap.utils.runOnMainThread
import com.tencent.tdf.css.value.TDFInsetsValue
import com.tencent.tdf.css.value.TDFLengthUnitValue
import com.tencent.selritra.core.anim.AnimationConfig
import nativecomponent.BaseCustomNode

abstract class BaseCustomWidget : BaseCustomNode() {
    companion object {
        const val DEFAULT_STR_VAL = ""
        const val DEFAULT_INT_VAL = -1
        const val DEFAULT_FLOAT_VAL = 0F
        const val DEFAULT_COLOR_VAL = "#00FAFF"
        const val UNIQUE_ID = "tm-unique-id"
        const val Z_ORDER = "z-order"
        const val CANCLICK = "enable"
        const val MIN_LEVEL = "min-level"
        const val MAX_LEVEL = "max-level"
        const val BORDER_RADIUS = "border-radius"
        const val BORDER_WIDTH = "border-width"
        const val BORDER_COLOR = "border-color"
        const val DATA_UNIQUE_ID = "data-tm-unique-id"
        const val Mutable = "mutable"

        /**
         * Default reporter for every opt* helper: success logs at debug level and failure at error
         * level, with the property name and the value that was kept.
         */
        private var onPropParseListener: ((String, Boolean, String, Any) -> Unit) = { tag: String, res: Boolean, name: String, value: Any ->
            if (res) {
                Logger.d(tag, "$name parse success，val is $value")
            } else {
                Logger.e(tag, "$name parse fail! val is $value")
            }
        }

        @JvmStatic
        fun assignCommonPropsToView(view: ExView, uniqueId: Int, zOrder: Int, canClick: Boolean, mutable: Boolean, minLevel: Int, maxLevel: Int) {
            // -1 marks an id or z-order that was never parsed, so the view keeps its own value;
            // clickability and mutability are always overwritten.
            if (uniqueId != DEFAULT_INT_VAL) {
                view.uniqueId = uniqueId
            }
            if (zOrder != DEFAULT_INT_VAL) {
                view.zOrder = zOrder
            }
            view.isViewClickable = canClick
            view.isMutable = mutable
        }

        @JvmStatic
        fun optString(tag: String, propertyKey: String, propertyValue: Any, defaultVal: String = DEFAULT_STR_VAL
                      , block: ((String, Boolean, String, Any) -> Unit)? = onPropParseListener): String {
            // Only an actual String is accepted; any other type, such as a number, yields
            // defaultVal, and the failure report carries that default rather than the input.
            var result = defaultVal
            if (propertyValue is String) {
                block?.invoke(tag, true, propertyKey, propertyValue)
                result = propertyValue
            } else {
                block?.invoke(tag, false, propertyKey, result)
            }

            return result
        }

        // 9 位颜色值由 #RRGGBBAA 转为 #AARRGGBB
        @JvmStatic
        fun optStringColor(tag: String, propertyKey: String, propertyValue: Any, defaultVal: String = DEFAULT_STR_VAL
                           , block: ((String, Boolean, String, Any) -> Unit)? = onPropParseListener): String {
            var result = defaultVal
            if (propertyValue is String) {
                block?.invoke(tag, true, propertyKey, propertyValue)
                result = propertyValue
                // Example: "#11223344" becomes "#44112233"; a 7-character "#RRGGBB" and any other
                // length pass through unchanged.
                if (result.length == 9) {
                    result = "#" + result.substring(7, 9) + result.substring(1, 7)
                }
            } else {
                block?.invoke(tag, false, propertyKey, result)
            }

            return result
        }

        @JvmStatic
        fun optBoolean(tag: String, propertyKey: String, propertyValue: Any, defaultVal: Boolean = false
                       , block: ((String, Boolean, String, Any) -> Unit)? = onPropParseListener): Boolean {
            var result = defaultVal
            try {
                //这里传过来的值可能是1或0
                result = if (propertyValue.toString() == "1") {
                    true
                } else if (propertyValue.toString() == "0") {
                    false
                } else {
                    // Kotlin's toBoolean is true only for "true" in any letter case, so values
                    // like "yes" or "2" give false and are still reported as success.
                    propertyValue.toString().toBoolean()
                }

                block?.invoke(tag, true, propertyKey, result)
            } catch (e: Exception) {
                block?.invoke(tag, false, propertyKey, defaultVal)
            }

            return result
        }

        @JvmStatic
        fun optFloat(tag: String, propertyKey: String, propertyValue: Any, defaultVal: Float = DEFAULT_FLOAT_VAL
                     , block: ((String, Boolean, String, Any) -> Unit)? = onPropParseListener): Float {
            var result = defaultVal
            try {
                // Parsing goes through toString, so numeric and string inputs both work; a
                // NumberFormatException lands in the catch and leaves defaultVal.
                result = propertyValue.toString().toFloat()
                block?.invoke(tag, true, propertyKey, result)
            } catch (e: Exception) {
                block?.invoke(tag, false, propertyKey, defaultVal)
            }

            return result
        }

        @JvmStatic
        fun optInt(tag: String, propertyKey: String, propertyValue: Any, defaultVal: Int = DEFAULT_INT_VAL
                   , block: ((String, Boolean, String, Any) -> Unit)? = onPropParseListener): Int {
            var result = defaultVal
            try {
                // Decimal text such as "3.5" fails toInt and returns defaultVal, which is -1
                // unless the caller passes another.
                result = propertyValue.toString().toInt()
                block?.invoke(tag, true, propertyKey, result)
            } catch (e: Exception) {
                block?.invoke(tag, false, propertyKey, defaultVal)
            }

            return result
        }

        @JvmStatic
        fun optStringMap(tag: String, propertyKey: String, propertyValue: Any, defaultVal: Map<String, String>? = null
                         , block: ((String, Boolean, String, Any) -> Unit)? = onPropParseListener): Map<String, String>? {
            var result = defaultVal
            try {
                // The input's string form is read as a JSON object; on a parse failure the result
                // stays defaultVal (null by default), and the raw input is reported.
                result = Gson().fromJson(propertyValue.toString(), Map::class.java) as Map<String, String>
                block?.invoke(tag, true, propertyKey, result.toString())
            } catch (e: Exception) {
                block?.invoke(tag, false, propertyKey, propertyValue)
            }

            return result
        }
    }

    abstract val tag: String
    var uniqueId: Int = DEFAULT_INT_VAL
    var zOrder: Int = DEFAULT_INT_VAL
    var borderRadius: Float = DEFAULT_FLOAT_VAL
    var borderWidth: Float = DEFAULT_FLOAT_VAL
    var borderColor: String = DEFAULT_COLOR_VAL
    var minLevel: Int = DEFAULT_INT_VAL
    var maxLevel: Int = DEFAULT_INT_VAL
    var canClick: Boolean = false
    var imgUrl: String = DEFAULT_STR_VAL;
    var mutable: Boolean = false
        get() = field || anim != null
    /**
     * Set by onAnimDescReceived; createView reads it only when the view is built.
     */
    var anim: AnimationConfig? = null

    // 默认以 dp 为单位
    private fun parseBorderRadius() {
        val attr = getAttribute(BORDER_RADIUS)
        // Only a TDFInsetsValue attribute is used; otherwise borderRadius keeps its previous
        // value.
        if (attr is TDFInsetsValue) {
            borderRadius = optDimen(tag, BORDER_RADIUS, attr.rawValue, "dp", DEFAULT_FLOAT_VAL)
        }
    }

    // 默认以 dp 为单位
    private fun parseBorderWidth() {
        val attr = getAttribute(BORDER_WIDTH)
        if (attr is TDFInsetsValue) {
            borderWidth = optDimen(tag, BORDER_WIDTH, attr.rawValue, "dp", DEFAULT_FLOAT_VAL)
        }
    }

    private fun parseBorderColor() {
        val attr = getAttribute(BORDER_COLOR)
        // A rawValue in #RRGGBBAA form is reordered to #AARRGGBB by optStringColor.
        if (attr is TDFInsetsValue) {
            borderColor = optStringColor(tag, BORDER_COLOR, attr.rawValue)
        }
    }
    private fun parseParamsFromProps(customWidget: BaseCustomWidget, tag: String, propertyKey: String, propertyValue: Any) {
        when (propertyKey) {
            UNIQUE_ID -> {
                customWidget.uniqueId = optInt(tag, propertyKey, propertyValue)
            }

            Z_ORDER -> {
                customWidget.zOrder = optInt(tag, propertyKey, propertyValue)
            }

            CANCLICK -> {
                // Reads the stored attribute rather than propertyValue, so anything other than a
                // Boolean gives false.
                customWidget.canClick = getAttribute(CANCLICK) as? Boolean ?: false
            }

            MIN_LEVEL -> {
                customWidget.minLevel = optInt(tag, propertyKey, propertyValue)
            }

            MAX_LEVEL -> {
                customWidget.maxLevel = optInt(tag, propertyKey, propertyValue)
            }

            DATA_UNIQUE_ID -> {
                // Shares the field with UNIQUE_ID; whichever of the two keys was updated last
                // wins.
                customWidget.uniqueId = optInt(tag, propertyKey, propertyValue)
            }
            Mutable -> {
                customWidget.mutable = optBoolean(tag, propertyKey, propertyValue)
            }
        }
    }

    override fun createView(context: Context): View {
        val view = super.createView(context)
        // The description is attached only at creation, so an animation config must arrive before
        // createView to reach the view here.
        if (view is ExMutableView) {
            view.setAnimationDescription(AnimationDescription(anim))
        }
        return view
    }

    override fun onAnimDescReceived(animDslDesc: AnimationConfig) {
        super.onAnimDescReceived(animDslDesc)
        this.anim = animDslDesc
    }


    final override fun onPropertyUpdate(propertyKey: String, propertyValue: Any?) {
        super.onPropertyUpdate(propertyKey, propertyValue)
        // Borders are re-read on every update, whatever the key, and before the null check, so
        // even a null value refreshes them.
        parseBorderRadius()
        parseBorderWidth()
        parseBorderColor()
        // A null value skips shared parsing, the subclass hook and the view refresh.
        if (propertyValue == null) {
            return
        }
        //解析大部分 Wideget 共有的属性
        parseParamsFromProps(this, tag, propertyKey, propertyValue)
        // 子类自己解析特有的属性
        onPropUpdate(propertyKey, propertyValue)
        // Runs after onPropUpdate so that subclass fields are current when refreshUI reads them.
        tryRefreshViewOnMainThread()
    }
    @CallSuper
    open fun onPropUpdate(propertyKey: String, propertyValue: Any) {

    }

    private fun tryRefreshViewOnMainThread() {
        val widget = this
        runOnMainThread {
            // Looked up inside the posted block, so it reflects the mount state when the block
            // runs, not when it was posted.
            val currentView = widget.getMountedView()
            if (currentView == null) {
                onNoMountedViewRefresh()
            } else {
                // canClick is taken again from the attribute at refresh time, overriding what
                // parsing stored.
                canClick = getAttribute(CANCLICK) as? Boolean ?: false
                // The cast throws if the mounted view is not an ExView, so subclasses must create
                // ExView instances.
                assignCommonPropsToView(currentView as ExView, uniqueId, zOrder, canClick, mutable, minLevel, maxLevel)
                refreshUI(currentView)
            }
        }
    }

    @CallSuper
    @MainThread
    open fun refreshUI(mountedView: View) {
        Logger.d(tag, "onPropUpdate: ")
    }

    @CallSuper
    open fun onNoMountedViewRefresh() {
    }

    @CallSuper
    override fun onMountView(view: View) {
        // Refreshing on mount applies properties that arrived while no view was mounted.
        tryRefreshViewOnMainThread()
    }

    fun optDimen(
        tag: String,
        propertyKey: String,
        propertyValue: Any,
        expectUnit: String,
        defaultVal: Float = DEFAULT_FLOAT_VAL,
        block: ((String, Boolean, String, Any) -> Unit)? = onPropParseListener
    ): Float {
        // Empty strings and non-strings give defaultVal and a failure report.
        if (propertyValue is String && propertyValue.isNotEmpty()) {
            // Example: "4" fails the unit check, so it becomes "4dp" before convertUnit expresses
            // it in expectUnit; a value the check accepts is passed as is.
            val valueWithUnit = if (!TDFLengthUnitValue.isLengthUnitValue(propertyValue)) {
                // 设置默认单位为 dp
                propertyValue + "dp"
            } else {
                propertyValue
            }
            val result = convertUnit(valueWithUnit, expectUnit)
            block?.invoke(tag, true, propertyKey, result)
            return result
        } else {
            block?.invoke(tag, false, propertyKey, defaultVal)
        }
        return defaultVal
    }
}

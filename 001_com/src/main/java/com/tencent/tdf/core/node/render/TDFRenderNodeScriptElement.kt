package com.tencent.tdf.core.node.render

import android.graphics.Rect
import app.render2.EventHandlerRegistry
import app.script.ScriptValue
import com.tencent.tdf.core.attribute.TDFAttributeTypes
import com.tencent.tdf.core.node.TDFNode
import com.tencent.tdf.core.node.TDFScriptElement
import com.tencent.tdf.css.TDFCssContext
import com.tencent.selritra.core.widget.WidgetDomUtil
import com.tencent.selritra.easyscript.ScriptContext
import org.json.JSONArray

/**
 * Exposes one render node to script code. It registers named script APIs that read the node's id,
 * type, data set, parent and children, geometry and attributes, and that forward animation,
 * tracking and injected clicks to the node's collaborators.
 */
open class TDFRenderNodeScriptElement(private val renderNode: TDFRenderNode) :
    TDFScriptElement(renderNode) {

    /**
     * Owned by this element: built lazily by scriptDataSet, patched in place by
     * updateScriptDataSet and released by clearDataSet, so that callers only ever receive twins of
     * it.
     */
    private var cachedDataSet: ScriptValue? = null

    /**
     * Resolved once at construction; every geometry value handed to script passes through its
     * px2Target, so script sees target units rather than raw view pixels.
     */
    val cssContext: TDFCssContext = renderNode.cardContext.styleSheet.cssContext

    /**
     * Each of these helpers converts one edge or extent of a pixel Rect into target units with the
     * same cssContext conversion.
     */
    private fun nodeTop(rect: Rect): Float {
        return cssContext.px2Target(rect.top.toFloat())
    }

    private fun nodeLeft(rect: Rect): Float {
        return cssContext.px2Target(rect.left.toFloat())
    }

    private fun nodeRight(rect: Rect): Float {
        return cssContext.px2Target(rect.right.toFloat())
    }

    private fun nodeBottom(rect: Rect): Float {
        return cssContext.px2Target(rect.bottom.toFloat())
    }

    private fun nodeWidth(rect: Rect): Float {
        return cssContext.px2Target(rect.width().toFloat())
    }

    private fun nodeHeight(rect: Rect): Float {
        return cssContext.px2Target(rect.height().toFloat())
    }

    /**
     * Delegates to the node's view; the result may be null, and when an array is passed it is
     * given to the view together with the request.
     */
    private fun getBoundsToScreen(locationOnScreen: IntArray?): Rect? {
        return renderNode.viewRender.getBoundsToScreen(locationOnScreen)
    }

    /**
     * Releasing and then nulling means the next scriptDataSet read rebuilds the object from the
     * node's current static and dynamic entries.
     */
    fun clearDataSet() {
        cachedDataSet?.release()
        cachedDataSet = null
    }

    fun getAttribute(key: String?): String? {
        // A null key returns null at once; otherwise the key is trimmed, so "  id " looks up "id"
        // and a blank key such as "   " becomes empty and returns null.
        val safeKey: String? = key?.trim() ?: return null
        if (safeKey.isNullOrEmpty()) {
            return null
        }
        return node.getAttributeString(safeKey)
    }

    /**
     * Unlike getAttribute, the key is not trimmed; only null or empty keys are ignored.
     */
    fun setAttribute(key: String?, value: Any?) {
        if (key.isNullOrEmpty()) {
            return
        }
        node.setAttribute(key, value)
    }

    /**
     * Animation is driven purely through the play-state attribute: "running" here and "paused" in
     * stopAnimation.
     */
    fun startAnimation() {
        setAttribute(TDFAttributeTypes.ANIMATION_PLAY_STATE.name, "running")
    }

    fun stopAnimation() {
        setAttribute(TDFAttributeTypes.ANIMATION_PLAY_STATE.name, "paused")
    }

    fun getElementById(id: String?): TDFScriptElement? {
        return TDFNode.run { node.findScriptElement(id) }
    }

    /**
     * The base registrations run first; each lambda below ignores its first argument and reads its
     * inputs from the script argument array.
     */
    override fun onScriptApiRegister() {
        super.onScriptApiRegister()
        registerScriptApi("getId") { _, _ ->
            id
        }
        registerScriptApi("getType") { _, _ ->
            type
        }
        registerScriptApi("getNodeId") { _, _ ->
            nodeId
        }
        registerScriptApi("getDataSet") { _, _ ->
            scriptDataSet
        }
        registerScriptApi("getParentElement") { _, _ ->
            parentScriptElement
        }
        registerScriptApi("getChildElements") { _, _ ->
            childrenScriptElements
        }
        registerScriptApi("getElementById") { _, args ->
            getElementById(args.getString(0))?.asScriptObject()?.twin()
        }
        registerScriptApi("getAttribute") { _, args ->
            getAttribute(args.getString(0))
        }
        registerScriptApi("setAttribute") { _, args ->
            val key: String? = args.getString(0)
            val value: Any? = args.get(1)
            setAttribute(key, value)
            // The value may be a script handle; it is released after setAttribute has used it, so
            // the node must not keep the handle itself.
            ScriptContext.releaseIfHandle(value)
        }
        registerScriptApi("startAnimation") { _, _ ->
            startAnimation()
        }
        registerScriptApi("stopAnimation") { _, _ ->
            stopAnimation()
        }
        registerScriptApi("getPositionRect") { _, _ ->
            positionRect
        }
        registerScriptApi("getBoundingClientRect") { _, _ ->
            boundingClientRect
        }
        registerScriptApi("isMounted"){ _, _ ->
            node.viewRender.isVisible
        }
        registerScriptApi("track"){ _, args ->
            val eventKey: String = args.getString(0)
            val param: ScriptValue = args.getScriptValue(1)
            // The parameter object is converted to a map for the report controller and then
            // released.
            reportEvent(eventKey, param)
            ScriptContext.releaseIfHandle(param)
        }
        registerScriptApi("traverseExposure"){ _, _ ->
            traverseExposure()
        }
        registerScriptApi("getExtraReportInfo"){ _, _ ->
            extraReportInfo
        }
        registerScriptApi("injectClick"){ _, args ->
            injectClick(args)
        }
    }

    /**
     * Only an existing, unreleased cache is patched; when there is none, nothing is done because
     * the next scriptDataSet read builds it from the node's current data.
     */
    override fun updateScriptDataSet(propertyKey: String, propertyValue: Any?) {
        val dataSet = cachedDataSet
        if (dataSet != null && !dataSet.isReleased) {
            WidgetDomUtil.setDataSetValue(dataSet, propertyKey, propertyValue)
        }
    }

    /**
     * Yields three cases. With a parent whose screen bounds are known, the rect is made relative
     * to the parent's top-left corner: a child at screen (100,200,150,260) inside a parent at
     * (40,50,…) gives (60,150,110,210). A parent without bounds gives an empty Rect. Without a
     * parent, the screen bounds are shifted by locationOnScreen. Missing own bounds also gives an
     * empty Rect.
     */
    val boundsToParent: Rect
        get() {
            val locationOnScreen = IntArray(2)
            val boundsToScreen = getBoundsToScreen(locationOnScreen) ?: return Rect()
            val parentRenderNode = renderNode.parentRenderNode
            var parentBounds: Rect? = null
            if (parentRenderNode != null) {
                parentBounds = parentRenderNode.viewRender.getBoundsToScreen(null)
                if (parentBounds != null) {
                    parentBounds = Rect(
                        boundsToScreen.left - parentBounds.left,
                        boundsToScreen.top - parentBounds.top,
                        boundsToScreen.width() + (boundsToScreen.left - parentBounds.left),
                        boundsToScreen.height() + (boundsToScreen.top - parentBounds.top)
                    )
                }
                if (null == parentBounds) {
                    parentBounds = Rect()
                }
            }
            if (null == parentBounds) {
                // The copy keeps boundsToScreen unchanged while the root case is offset by the
                // location filled in by getBoundsToScreen.
                parentBounds = Rect(boundsToScreen)
                parentBounds.offset(-locationOnScreen[0], -locationOnScreen[1])
            }
            return parentBounds
        }

    /**
     * When there are no screen bounds, every field is 0. left and top repeat x and y, right is
     * x+width and bottom is y+height, so a rect at x=10 with width=30 reports right=40.
     */
    private val boundingClientRect: ScriptValue
        get() {
            val rect: Rect? = getBoundsToScreen(null)
            val x = if (rect == null) 0.0f else nodeLeft(rect).toFloat()
            val y = if (rect == null) 0.0f else nodeTop(rect).toFloat()
            val width = if (rect == null) 0.0f else nodeWidth(rect).toFloat()
            val height = if (rect == null) 0.0f else nodeHeight(rect).toFloat()
            val result: ScriptValue = createObjectScriptValue()
            result["x"] = x.toDouble()
            result["y"] = y.toDouble()
            result["left"] = x.toDouble()
            result["top"] = y.toDouble()
            result["width"] = width
            result["height"] = height
            result["right"] = x + width
            result["bottom"] = y + height
            return result
        }

    /**
     * Builds a fresh array on each read from the renderable children's script objects; unlike
     * parentScriptElement, these are pushed without twin().
     */
    val childrenScriptElements: ScriptValue
        get() {
            val children: ScriptValue = createArrayScriptValue()
            for (cn in node.getRenderableChildren()) {
                val i = cn.scriptElement.asScriptObject()
                children.push(i)
            }
            return children
        }

    val id: String
        get() {
            val renderAttribute = node.renderAttribute
            return renderAttribute.id
        }

    val nodeId: Int
        get() = node.nodeId

    /**
     * Null for a node without a parent render node; otherwise a twin of the parent's script
     * object.
     */
    val parentScriptElement: ScriptValue?
        get() {
            val parent = node.parentRenderNode
            if (parent == null) {
                return null
            }
            return parent.scriptElement.asScriptObject().twin()
        }

    /**
     * Uses boundsToParent and returns a four-item array in the order top, right, bottom, left.
     */
    val positionRect: ScriptValue
        get() {
            val boundsToParent = this.boundsToParent
            val rect: ScriptValue = createArrayScriptValue()
            rect.push(nodeTop(boundsToParent))
            rect.push(nodeRight(boundsToParent))
            rect.push(nodeBottom(boundsToParent))
            rect.push(nodeLeft(boundsToParent))
            return rect
        }

    val scriptDataSet: ScriptValue
        get() {
            var cached = cachedDataSet
            // Rebuilt only when there is no cache or it has been released. Static entries are
            // written before dynamic ones, and entries with empty keys are skipped.
            if (cached == null || cached.isReleased) {
                cached = cardContext.scriptEnv.newObject()
                val staticDataSet = node.renderNodeParams.staticDataSet
                for (entry in staticDataSet) {
                    val key = entry.first
                    val value = entry.second
                    if (key.isNotEmpty()) {
                        WidgetDomUtil.setDataSetValue(cached, key, value)
                    }
                }
                val dynamicDataSet = renderNode.renderAttribute.dynamicDataSet
                for (entry in dynamicDataSet) {
                    val key = entry.key
                    val value = entry.value.finalValue
                    if (key.isNotEmpty()) {
                        WidgetDomUtil.setDataSetValue(cached, key, value)
                    }
                }
                cachedDataSet = cached
            }
            // Callers get a twin, so this element keeps ownership of the cached object and
            // clearDataSet can release it.
            return cached!!.twin()
        }

    val type: String
        get() {
            val renderAttribute = node.renderAttribute
            return renderAttribute.tagName
        }


    /**
     * Both factories assert with !! that the script environment returned a value, so a null result
     * throws instead of propagating.
     */
    fun createObjectScriptValue(): ScriptValue {
        return renderNode.cardContext.scriptEnv.newObject()!!
    }

    fun createArrayScriptValue(): ScriptValue {
        return renderNode.cardContext.scriptEnv.newArray()!!
    }

    /**
     * After the base release, the cached data set is released as well.
     */
    override fun release() {
        super.release()
        clearDataSet()
    }

    private val extraReportInfo: Map<String, String>?
        get() = node.reportController.getExtraReportInfo()

    private fun injectClick(args: ScriptValue) {
        // Arguments that are not an array, or an empty array, are ignored.
        if (!args.isArray || args.length() == 0) {
            return
        }
        // A trailing function argument receives the click result; the others are passed as params
        val last = args.get(args.length() - 1)
        var callback: ScriptValue? = null
        if (last is ScriptValue) {
            callback = last
        }
        // For args ["a", fn], params becomes ["a"] and fn receives the result, with each script
        // item converted and released. Without a trailing function, the whole argument array is
        // converted, and a result that is not a JSONArray becomes an empty array.
        val params = if (callback != null && callback.isFunction) {
            val arr = JSONArray()
            val paramCount = args.length() - 1
            for (i in 0 until paramCount) {
                val item = args.get(i)
                if (item is ScriptValue) {
                    arr.put(i, ScriptContext.toJavaValue(item))
                    ScriptContext.releaseIfHandle(item)
                } else {
                    arr.put(i, item)
                }
            }
            arr
        } else {
            val converted = ScriptContext.toJavaValue(args)
            if (converted is JSONArray) converted else JSONArray()
        }
        // The card's own click delegate takes precedence over the registry's handler; when neither
        // exists, the callback is released so the handle is not left open.
        val handler = cardContext.clickDelegate ?: EventHandlerRegistry.getHandler()
        if (handler == null) {
            ScriptContext.releaseIfHandle(callback)
            return
        }
        // The handler receives the node's view, the converted params and the script engine, and
        // reports back through injectClickCallback.
        handler.renderView(
            renderNode.viewRender.getView(),
            params,
            cardContext.scriptEnv.engine,
            { result -> injectClickCallback(callback, result) }
        )
    }

    private fun injectClickCallback(callback: ScriptValue?, result: Any?) {
        // The callback is invoked only if it is a live function, and it is released in every case,
        // so each callback is used at most once.
        if (callback != null && callback.isFunction && !callback.isReleased) {
            callback.call(null, result)
        }
        ScriptContext.releaseIfHandle(callback)
    }

    private fun reportEvent(event: String, param: ScriptValue) {
        // The script parameter is converted to a map before being passed to the report controller.
        node.reportController.track(event, ScriptContext.toMap(param))
    }

    private fun traverseExposure() {
        node.reportController.traverseExposure()
    }

}

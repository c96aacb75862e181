/*
 * Serves as the base for custom nodes: subclasses supply view creation, mounting and unmounting,
 * while property, CSS attribute, script and thread requests go to an ITDFNativeNodeDelegate set
 * once through attach. attach must come first, because every delegate-backed method reads the
 * lateinit delegate and throws before it is set. The public entry points such as attachStyles,
 * refreshStyles, updateProperty, release and registerScriptApi each call a matching hook for
 * subclasses to override. Measured sizes are cached here and passed to the delegate only when they
 * change.
 */
package com.tencent.tdf.core.node.custom

import android.content.Context
import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.UiThread
import app.script.ScriptCallback
import app.script.ScriptValue
import com.tencent.tdf.core.node.ITDFCardBusinessDelegate
import com.tencent.tdf.core.node.ITDFNativeRenderViewPool
import com.tencent.selritra.core.anim.AnimationConfig
import com.tencent.selritra.easyscript.ScriptContext
import java.lang.ref.WeakReference

/**
 * 自定义节点的 creator
 */
abstract class TDFCustomNode: ITDFCustomViewCreator {

    @Volatile
    private lateinit var delegate: ITDFNativeNodeDelegate

    /**
     * A second call throws IllegalStateException, so a node binds to exactly one delegate.
     * onCreate runs only after the delegate is stored, so it may already use delegate-backed
     * methods.
     */
    open fun attach(delegate: ITDFNativeNodeDelegate) {
        if (this::delegate.isInitialized) {
            throw IllegalStateException("delegate is initialized!")
        }
        this.delegate = delegate
        onCreate()
    }

    open fun onCreate() {

    }

    @UiThread
    abstract fun onCreateView(context: Context): View

    fun attachStyles() {
        onAttachStyles()
    }

    open fun onAttachStyles() {

    }

    fun refreshStyles() {
        onRefreshStyles()
    }

    open fun onRefreshStyles() {

    }

    override fun isContainer(): Boolean {
        return false
    }

    override fun createView(context: Context): View {
        return this.onCreateView(context)
    }

    @UiThread
    abstract fun onMountView(view: View)

    override fun mountView(view: View) {
        viewRef = WeakReference(view)
        onMountView(view)
    }

    @UiThread
    abstract fun onUnmountView(view: View)

    override fun unmountView(view: View) {
        onUnmountView(view)
        // Cleared after the hook runs, so onUnmountView can still read the view through
        // getMountedView.
        viewRef = null
    }

    override fun getNativeRenderViewPool(): ITDFNativeRenderViewPool {
        return delegate.getNativeRenderViewPool()
    }

    override fun getPoolingClass(): Class<*>? {
        return javaClass
    }


    /**
     * Held weakly so this node does not keep the view alive. getMountedView returns null once
     * unmountView clears it or the view is collected.
     */
    @Volatile private var viewRef: WeakReference<View>? = null

    open fun getMountedView(): View? {
        return viewRef?.get()
    }

    open fun getProperty(propertyKey: String): Any? {
        return delegate.getDelegateProperty(propertyKey)
    }

    fun updateProperty(propertyKey: String, propertyValue: Any?) {
        onPropertyUpdate(propertyKey, propertyValue)
    }

    open fun onPropertyUpdate(propertyKey: String, propertyValue: Any?) {

    }

    fun release() {
        onDestroy()
    }

    @CallSuper
    open fun onDestroy() {

    }

    open fun getAttribute(key: String): Any? {
        // CSS attributes take priority, and getProperty is used only when the delegate returns
        // null for the key. Because of this, a CSS value of null and a missing CSS value behave
        // the same way.
        return delegate.getCssAttribute(key) ?: this.getProperty(key)
    }

    @CallSuper
    open fun onAnimDescReceived(animDslDesc: AnimationConfig) {

    }

    open fun setProperty(key: String, value: Any?) {
        delegate.setDelegateProperty(key, value)
    }

    open fun getType(): String = delegate.getType()


    open fun getCardBusinessDelegate(): ITDFCardBusinessDelegate? = delegate.getCardBusinessDelegate()

    open fun runOnDomThread(task: Runnable) {
        delegate.runOnDomThread(task)
    }


    fun registerScriptApi() {
        onRegisterScriptApi()
    }

     open fun onRegisterScriptApi() {

    }

    open fun registerScriptApi(name: String, callback: ScriptCallback) {
        delegate.registerScriptApi(name, callback)
    }

    open fun triggerEvent(event: String, params: ScriptValue?): Any? {
        // Once the delegate reports released, this returns null without calling it. Callers
        // therefore cannot tell a skipped event from an event whose result was null.
        if (isReleased()) {
            return null
        }
        return delegate.triggerEvent(event, params)
    }

    fun getAbsoluteUrl(url: String): String {
        return delegate.getAbsoluteUrl(url)
    }

    open fun convertUnit(input: String, unit: String): Float {
        return delegate.convertUnit(input, unit)
    }

    open fun isReleased(): Boolean {
        return delegate.isReleased()
    }

    open fun newObject(): ScriptValue {
       return delegate.newObject()
    }

    open fun newArray(): ScriptValue {
        return delegate.newArray()
    }

    open fun releaseScript(arg: Any?) {
        ScriptContext.releaseIfHandle(arg)
    }

    // ------------------ measure ------------------ //
    @Volatile
    private var widthMeasureSpec: Int? = null
    @Volatile
    private var heightMeasureSpec: Int? = null
    @Volatile
    private var measuredWidth: Int = 0
    @Volatile
    private var measuredHeight: Int = 0

    override fun getWidthMeasureSpec(): Int? {
        return widthMeasureSpec
    }

    override fun getHeightMeasureSpec(): Int? {
        return heightMeasureSpec
    }

    override fun setMeasureSpec(widthSpec: Int, heightSpec: Int) {
        widthMeasureSpec = widthSpec
        heightMeasureSpec = heightSpec
    }

    override fun setMeasuredDimension(measuredWidth: Int, measuredHeight: Int) {
        // Unchanged sizes are not forwarded. Since both fields start at 0, a first report of 0 by
        // 0 is dropped, while 100 by 0 updates both fields and calls the delegate.
        if (measuredWidth == this.measuredWidth && measuredHeight == this.measuredHeight) {
            return
        }
        this.measuredWidth = measuredWidth
        this.measuredHeight = measuredHeight
        delegate.setMeasuredDimension(measuredWidth, measuredHeight)
    }

}

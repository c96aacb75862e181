/*
 * Services a native node offers to custom code: release state and type, CSS attributes and
 * delegate properties, script objects, arrays and API registration, event triggering, URL and unit
 * conversion, the view pool, DOM-thread tasks and the card business delegate.
 */
package com.tencent.tdf.core.node.custom

import com.tencent.tdf.core.node.ITDFCardBusinessDelegate
import com.tencent.tdf.core.node.ITDFNativeRenderViewPool

import app.script.ScriptCallback
import app.script.ScriptValue

interface ITDFNativeNodeDelegate {
    fun isReleased(): Boolean
    fun getType(): String
    fun getCssAttribute(name: String): Any?
    fun setDelegateProperty(name: String, value: Any?)
    fun getDelegateProperty(propertyKey: String): Any?
    fun newObject(): ScriptValue
    fun newArray(): ScriptValue
    fun registerScriptApi(name: String, callback: ScriptCallback);
    fun setMeasuredDimension(measuredWidth: Int, measuredHeight: Int)
    fun getAbsoluteUrl(url: String): String
    fun triggerEvent(event: String, params: ScriptValue?): Any?
    fun getNativeRenderViewPool(): ITDFNativeRenderViewPool
    fun runOnDomThread(task: Runnable)
    fun getCardBusinessDelegate(): ITDFCardBusinessDelegate?
    fun convertUnit(input: String, unit: String): Float
}

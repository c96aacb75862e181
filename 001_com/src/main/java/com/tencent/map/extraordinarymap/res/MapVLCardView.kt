/*
 * A card view that owns a CardBundle and a Card and connects the host to them through a per-view
 * EventBus. Host calls such as sendEventToVLCard, changeDayNightMode and onSizeChanged emit JSON
 * events on that bus, while card "onFunctionCall" events are passed on to the host's
 * commonEventListener. init must run first, because it creates the bus, registers the common
 * handler, builds the configuration builder and registers the view in VLViewManagerStore. destroy
 * reverses this: it clears the bus, unregisters the view from both stores and releases the bundle
 * and the card.
 */
package com.tencent.map.extraordinarymap.res

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.WindowInsets
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import card.Card
import card.CardBundle
import card.CardConfigurations
import card.EventBus
import com.google.gson.Gson
import com.tencent.map.extraordinarymap.utils.Logger
import com.tencent.map.extraordinarymap.utils.VlDebugHelper
import com.tencent.map.extraordinarymap.utils.px2Dp
import com.tencent.map.paas.threads.Threads
import com.tencent.selritra.VLCardView
import observable.ObservableJsonObject
import org.json.JSONException
import org.json.JSONObject
import java.lang.ref.WeakReference

class MapVLCardView constructor(
    context: Context, attrs: AttributeSet? = null,
) : VLCardView(context, attrs) {

    companion object {
        const val TAG = "MapVLCardView"
    }

    class VLScriptModule(
        val function: String,
        val callback: VLJSCallBackCommandResponse
    )

    interface VLJSCallBackCommandResponse {
        fun invoke(data: JSONObject?, responseCallback: VLJSCallBackCommandResponseCallback?)
    }

    interface VLJSCallBackCommandResponseCallback {
        fun onResponse(responseData: JSONObject?)
    }

    private val gson = Gson()
    /**
     * Held weakly and always read through get(), so once the bundle is collected, every call that
     * works on the bundle silently does nothing.
     */
    private var vlBundle: WeakReference<CardBundle>? = null
    private var vlCard: Card? = null
    /**
     * Null until init, so setEventBus and sendEventToVLCard have no effect before init.
     */
    private var eventBus: EventBus? = null
    private var commonEventListener: OnEventListener? = null
    var bundleName: String? = null
    /**
     * Kept between calls, so changeDayNightMode only changes the colour scheme and rebuilds from
     * the existing settings.
     */
    private var mCardConfigBuilder: CardConfigurations.CardConfigurationsBuilder? = null

    interface OnEventListener {
        fun onEvent(event: String, params: JSONObject)
    }

    fun getVLBundle(): CardBundle? {
        return vlBundle?.get()
    }

    /**
     * Reposts itself every 500 ms for as long as the view has no children, with no limit. Once
     * content exists, it waits another 500 ms and then adds the badge after the card's own views.
     */
    private fun addDebugUIFlag() {
        Logger.d(TAG, "[addDebugUIFlag] run")
        if (childCount == 0) {
            postDelayed({
                addDebugUIFlag()
            }, 500)
        } else {
            postDelayed({
                addDebugTextView()
            }, 500)
        }
    }

    /**
     * Adds a red "TM_DEBUG" label at the top-start corner; tapping it shows a long toast.
     */
    private fun addDebugTextView() {
        Logger.d(TAG, "[addDebugTextView] run")
        val textView = TextView(context)
        textView.text = "TM_DEBUG"
        textView.setOnClickListener {
            Toast.makeText(context, "详情参考文档【https://docs.example/p/4015891854】", Toast.LENGTH_LONG).show()
        }
        textView.setTextColor(Color.BLACK)
        textView.setBackgroundColor(Color.RED)
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.gravity = Gravity.START or Gravity.TOP
        addView(textView, layoutParams)
    }

    /**
     * Only "onFunctionCall" is forwarded to commonEventListener. The bus is then assigned to the
     * bundle, if the bundle is still alive.
     */
    private fun setCommonEventBus() {
        // common 事件
        eventBus?.register("onFunctionCall") { eventId, data ->
            when (eventId) {
                "onFunctionCall" -> {
                    commonEventListener?.onEvent(eventId, data)
                }
            }
        }
        vlBundle?.get()?.eventBus = eventBus
    }

    fun setCommonEventListener(listener: OnEventListener) {
        commonEventListener = listener
    }

    /**
     * 接收VLCard的事件
     */
    fun setEventBus(eventId: String, eventHandler: card.OnEventListener) {
        // The bundle's bus is assigned again so that a bundle replaced through setVLBundle after
        // init also receives it.
        eventBus?.register(eventId, eventHandler)
        vlBundle?.get()?.eventBus = eventBus
    }

    fun setVLCard(vlCard: Card?) {
        this.vlCard = vlCard
    }

    fun setVLBundle(bundle: CardBundle?) {
        this.vlBundle = WeakReference(bundle)
    }

    fun addScriptModule(moduleName: String, modules: List<VLScriptModule>) {
        // The modules are wrapped in one handler; they are dropped if the bundle has been
        // collected.
        val mapScriptModuleHandler = MapScriptModuleHandler(modules)
        vlBundle?.get()?.addScriptModule(moduleName, mapScriptModuleHandler)
    }

    /**
     * The order matters: eventBus must exist before setCommonEventBus registers on it, and the
     * registration made here is undone in destroy with the same bundleName and bundleUrl.
     */
    fun init(vlBundle: CardBundle?, vlCard: Card?, bundleName: String?) {
        this.vlBundle = WeakReference(vlBundle)
        // Debug mode is decided from the bundle's toString().
        if (VlDebugHelper.isDebugBundle(vlBundle?.toString())) {
            addDebugUIFlag()
        }
        this.vlCard = vlCard
        this.bundleName = bundleName
        this.eventBus = EventBus()
        setCommonEventBus()
        mCardConfigBuilder = CardConfigurations.CardConfigurationsBuilder().also {
            if (context is Activity) {
                it.setActivity(context as Activity)
            }
            it.reset()
        }
        VLViewManagerStore.registerView(bundleName, vlBundle?.bundleUrl, this)
    }

    /**
     * change is night mode
     */
    fun changeDayNightMode(isNight: Boolean) {
        // For example, isNight=true gives "dark": the card configuration is rebuilt, and
        // "DarkModeDidChange" is emitted with {"colorScheme":"dark"}.
        val mode = if (isNight) "dark" else "light"
        mCardConfigBuilder?.setColorScheme(mode)
        vlCard?.updateCardConfigurations(mCardConfigBuilder?.build())
        val json = JSONObject()
        try {
            json.put("colorScheme", mode)
        } catch (e: JSONException) {
            Logger.e(TAG, "changeDayNightMode", e)
        }
        sendEventToVLCard("DarkModeDidChange", json)
    }

    /**
     * send data to VLCard
     */
    fun sendEventToVLCard(event: String, data: Any) {
        Threads.cpu.run {
            try {
                // A JSONObject is passed through unchanged, a String is parsed as JSON, and
                // anything else is serialised with Gson and then parsed. If parsing fails, the
                // value is wrapped instead. For example, listOf(1,2) becomes "[1,2]", which is not
                // an object, so the result is {"data":"[1, 2]"}.
                val json = try {
                    if (data is JSONObject) {
                        data
                    } else if (data is String) {
                        JSONObject(data)
                    } else {
                        JSONObject(gson.toJson(data))
                    }
                } catch (e: Exception) {
                    JSONObject().put("data", data.toString())
                }
                Logger.d(TAG, "sendEventToVLCard $event , $json")
                eventBus?.emitData(event, json)
            } catch (e: Exception) {
                Logger.e(TAG, "sendEventToVLCard $event", e)
            }
        }
    }

    /**
     * set data to VLBundle
     */
    fun updateData(data: String, refresh: Boolean = true, block: () -> Unit = {}) {
        // With refresh=false nothing happens, and block is not called either.
        if (refresh) {
            // The card data is replaced as a whole, not merged. block runs only after a successful
            // replace; invalid JSON, or card data that is not an ObservableJsonObject, throws
            // inside manageCardData before block runs.
            vlCard?.manageCardData { cardData ->
                val json = JSONObject(data)
                (cardData as ObservableJsonObject).replaceJson(json)
                block()
            }
        }
    }

    /**
     * remove scriptModule in VLJS
     */
    fun removeScriptModule(moduleName: String?) {
        vlBundle?.get()?.let {
            it.removeScriptModule(moduleName)
        }
    }

    fun destroy() {
        try {
            // The url is read before the bundle is released, because the store unregistration
            // below needs it.
            val bundleUrl = vlBundle?.get()?.bundleUrl
            eventBus?.clear()
            VLViewManagerStore.unregisterView(bundleName, bundleUrl)
            // Removes whichever msgId entry still points to this exact bundle.
            VLBundleMsgStore.unregister(vlBundle?.get())
            vlBundle?.get()?.release()
            vlCard?.destroy()
            Logger.i(TAG, "destroy $bundleName , $bundleUrl}")
        } catch (e: Exception) {
            Logger.e(TAG, "destroy", e)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The first layout, from 0x0, is not reported; only later size changes are sent.
        if (oldw == 0 && oldh == 0) {
            // 忽略初始化
            return
        }
        val data = mutableMapOf<String, Any?>().apply {
            put("width", w.px2Dp())
            put("height", h.px2Dp())
            put("oldWidth", oldw.px2Dp())
            put("oldHeight", oldh.px2Dp())
        }
        // Cutout insets are added only on API 30 and above, and only while the view is attached
        // (rootWindowInsets non-null). The IgnoringVisibility variant still reports cutouts when
        // they are hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                val rootInset = rootWindowInsets
                if (rootInset != null) {
                    val insets = rootInset.getInsetsIgnoringVisibility(
                        WindowInsets.Type.displayCutout()
                    )
                    data.put("displayCutoutLeft", insets.left.px2Dp())
                    data.put("displayCutoutTop", insets.top.px2Dp())
                    data.put("displayCutoutRight", insets.right.px2Dp())
                    data.put("displayCutoutBottom", insets.bottom.px2Dp())
                }
            } catch (e: Exception) {
                Logger.e(TAG, "onSizeChanged", e)
            }
        }
        // The map has no JSON form of its own, so it is converted through the Gson path of
        // sendEventToVLCard.
        sendEventToVLCard("onSizeChanged", data)
    }

}

/*
 * Supplies overlay views from either an Android layout resource wrapped in XmlViewContainer or a
 * card loaded through VlBundleResManager from an asset, local path, URL or Base64 string and bound
 * to a VLCardView. Both variants hand the view to the caller's callback inside runOnMainThread.
 * The Dsl variant passes null once loading has failed past its retry limit. Dsl also keeps the
 * loaded card and the latest JSON, so updateData can push new data into a card that createView has
 * already loaded. Level range, offsets and animation names are plain settings that callers read
 * and write.
 */
package com.tencent.map.extraordinarymap.overlay.inflator

import android.os.SystemClock
import android.view.View
import card.Card
import com.tencent.map.extraordinarymap.res.VlBundleResManager
import com.tencent.map.extraordinarymap.utils.ContextHolder
import com.tencent.map.extraordinarymap.utils.Logger
import com.tencent.map.extraordinarymap.utils.MD5
import com.tencent.map.extraordinarymap.utils.Reporter
import com.tencent.map.extraordinarymap.utils.runOnMainThread
import com.tencent.selritra.VLCardView
import java.util.HashMap
import observable.ObservableJsonObject
import org.json.JSONObject

/**
 * Sealed, so Xml and Dsl below are the only implementations a when over Inflater must cover.
 */
sealed interface Inflater {

    var minLevel: Int
    var maxLevel: Int

    var offsetX: Int

    var offsetY: Int

    var clusterAnimate: String

    var unClusterAnimate: String

    var initAnimate: String

    var exitAnimate: String

    /**
     * Xml returns its layout id and Dsl returns the hash of the MD5 of res, so two Dsl inflaters
     * with the same res share an id whatever their source.
     */
    val uniqueId: Int

    fun createView(isRenderAsync: Boolean, block: (View?) -> Unit)

    class Xml(
        private val layout: Int,
        override var minLevel: Int = 0,
        override var maxLevel: Int = 30,
        override var offsetX: Int = 0,
        override var offsetY: Int = 0,
        override var initAnimate: String,
        override var exitAnimate: String,
        override var clusterAnimate: String,
        override var unClusterAnimate: String,
    ) : Inflater {

        // isRenderAsync is ignored here. The view is built on the calling thread and only the
        // callback is posted to the main thread. The non-null assertion throws if ContextHolder
        // has no context yet.
        override fun createView(isRenderAsync: Boolean, block: (View?) -> Unit) {
            val context = ContextHolder.context!!
            val view = XmlViewContainer(context, layout)
            Logger.d(TAG, "XmlInflater createView --> layout=$layout view=$view")
            runOnMainThread { block(view) }
        }

        override val uniqueId: Int
            get() = layout

        companion object {
            private const val TAG = "ExtraOrdinaryMap_XmlInflater"
        }
    }

    class Dsl(
        private val res: String = "",
        private val source: SOURCE,
        private var jsonObject: JSONObject? = null,
        override var minLevel: Int = 0,
        override var maxLevel: Int = 30,
        override var offsetX: Int = 0,
        override var offsetY: Int = 0,
        override var initAnimate: String,
        override var exitAnimate: String,
        override var clusterAnimate: String,
        override var unClusterAnimate: String,
    ) : Inflater {
        val data: JSONObject?
            get() = jsonObject

        /**
         * Set only in onSuccess, so updateData can refresh a card only after a load has succeeded.
         */
        private var vlCardField: Card? = null
        private var vlCardViewField: VLCardView? = null

        /**
         * Never reset and kept per instance, so the retries are spread over all createView calls
         * on this inflater, not counted per call.
         */
        private var retryCount: Int = 0

        override fun createView(
            isRenderAsync: Boolean,
            block: (View?) -> Unit,
        ) {

            val cardListener: (VlBundleResManager.OnResListener.() -> Unit) = {
                onSuccess { _, vlCard ->
                    vlCardField = vlCard
                    // Data is applied to the card before binding, so the first render already
                    // shows it.
                    if (jsonObject != null) {
                        vlCard.updateData(Card.CardData(jsonObject!!))
                    }
                    runOnMainThread {
                        val context = ContextHolder.context!!
                        val view = VLCardView(context)
                        vlCardViewField = view
                        // The cost covers bindCard only, not the resource load that came before
                        // it.
                        val t = SystemClock.elapsedRealtime()
                        view.bindCard(vlCard, isRenderAsync)
                        val costTime = SystemClock.elapsedRealtime() - t
                        block(view)
                        val map = HashMap<String, String>()
                        map["retryCount"] = retryCount.toString()
                        map["loadCostTime"] = costTime.toString()
                        Reporter.accumulateTower("extra_map_inflater_create_view_success", map)
                    }
                }
                onFail {
                    Logger.e(
                        TAG,
                        "DslInflater createView --> fail " +
                            ",retryCount=$retryCount res=$res source=$source jsonObj=$jsonObject",
                    )
                    // Failures with retryCount 0, 1 and 2 each raise the count, delete the cached
                    // folder for res and reload. The failure at 3 reports the error and delivers
                    // null, so an instance makes at most four load attempts in total.
                    if (retryCount < 3) {
                        retryCount++
                        VlBundleResManager.deleteVLFolder(res)
                        createView(isRenderAsync, block)
                    } else {
                        val map = HashMap<String, String>()
                        map["errorInfo"] = it.message ?: "unknown"
                        map["res"] = res
                        Reporter.accumulateTower("extra_map_inflater_create_view_fail", map)
                        runOnMainThread { block(null) }
                    }
                }
            }

            when (source) {
                SOURCE.ASSET -> {
                    Logger.d(
                        TAG,
                        "DslInflater createView --> getCardFromAsset ,res=$res source=$source jsonObj=$jsonObject",
                    )
                    VlBundleResManager.getCardFromAsset(res, null, cardListener)
                }

                SOURCE.LOCAL -> {
                    Logger.d(
                        TAG,
                        "DslInflater createView --> getCardFromLocal ,res=$res source=$source jsonObj=$jsonObject",
                    )
                    VlBundleResManager.getCardFromLocal(res, cardListener)
                }

                SOURCE.NET -> {
                    Logger.d(
                        TAG,
                        "DslInflater createView --> getCardByUrl ,res=$res source=$source jsonObj=$jsonObject",
                    )
                    VlBundleResManager.getCardByUrl(res, cardListener)
                }

                SOURCE.BASE64 -> {
                    Logger.d(
                        TAG,
                        "DslInflater createView --> getCardFromBase64 ,res=$res source=$source jsonObj=$jsonObject",
                    )
                    VlBundleResManager.getCardFromBase64(res, cardListener)
                }
            }
        }

        override val uniqueId: Int
            get() = MD5.toMD5(res).hashCode()

        /**
         * The data is always stored, so a later createView applies it even when refresh is false.
         * block runs only when refresh is true and a card has been loaded; otherwise it is never
         * called.
         */
        fun updateData(
            data: JSONObject,
            refresh: Boolean = true,
            block: () -> Unit = {},
        ) {
            jsonObject = data
            if (refresh) {
                vlCardField?.manageCardData {
                    (it as ObservableJsonObject).replaceJson(JSONObject(data.toString()))
                    block()
                }
            }
        }

        companion object {
            private const val TAG = "ExtraOrdinaryMap_DslInflater"
        }


        enum class SOURCE {
            ASSET,
            LOCAL,
            NET,
            BASE64,
        }
    }
}

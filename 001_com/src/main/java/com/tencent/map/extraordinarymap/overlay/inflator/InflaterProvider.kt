/*
 * Hands out shared Inflater objects from two maps that live in the companion object and so last
 * for the whole process. XML inflaters are keyed by layout id and DSL inflaters by an MD5 of their
 * construction parameters. On a miss, each getter builds the inflater and stores it. On a hit, it
 * returns the stored instance. getDslInflater may also push new JSON into a cached Dsl inflater
 * through updateData.
 */
package com.tencent.map.extraordinarymap.overlay.inflator

import com.tencent.map.extraordinarymap.utils.Logger
import com.tencent.map.extraordinarymap.utils.MD5
import org.json.JSONObject

class InflaterProvider {

    companion object {
        private const val TAG = "ExtraOrdinaryMap_InflaterProvider"

        /**
         * Keyed only by layout id, so a later call with the same layout but other levels, offsets
         * or animations gets the first inflater unchanged.
         */
        private val xmlInflaterCache = HashMap<Int, Inflater>()
        /**
         * No entry is removed here, so each distinct parameter combination keeps its inflater.
         */
        private val dslInflaterCache = HashMap<String, Inflater>()

        /**
         * The parts are joined with a separator, so that e.g. minLevel 1, maxLevel 23 and
         * minLevel 12, maxLevel 3 give distinct strings.
         */
        private fun calDslCacheKey(
            jsonObject: JSONObject?, res: String,
            minLevel: Int, maxLevel: Int, offsetX: Int, offsetY: Int,
            initAnimate: String = "", exitAnimate: String = "", clusterAnimate: String = ""
        ): String =
            MD5.stringToMD5("$res|${jsonObject?.toString()}|$minLevel|$maxLevel|$offsetX|$offsetY|$initAnimate|${exitAnimate}|$clusterAnimate")

        @JvmStatic
        @JvmOverloads
        fun getDslInflater(
            res: String,
            source: Inflater.Dsl.SOURCE,
            jsonObject: JSONObject? = null,
            minLevel: Int = 0, maxLevel: Int = 30, offsetX: Int = 0, offsetY: Int = 0,
            initAnimate: String? = "", exitAnimate: String? = "", clusterAnimate: String? = "", unClusterAnimate: String? = ""
        ): Inflater {
            // Null animation strings become "" before hashing, so passing null or "" yields the
            // same key and the same inflater.
            val cacheKey = calDslCacheKey(
                jsonObject,
                res = res,
                minLevel = minLevel,
                maxLevel = maxLevel,
                offsetX = offsetX,
                offsetY = offsetY,
                initAnimate = initAnimate ?: "",
                exitAnimate = exitAnimate ?: "",
                clusterAnimate = clusterAnimate ?: ""
            ) + "|${source.name}|${unClusterAnimate ?: ""}"
            // The key also carries source and unClusterAnimate, so calls differing only in those
            // get separate Dsl inflaters.
            val inflater = if (!dslInflaterCache.containsKey(cacheKey)) {
                Logger.d(TAG, "getDslInflater --> create new res=$res source=${source.name} jsonObj=$jsonObject  cacheKey=$cacheKey ")
                Inflater.Dsl(res, source, jsonObject, minLevel, maxLevel, offsetX, offsetY, initAnimate ?: "", exitAnimate ?: "", clusterAnimate ?: "", unClusterAnimate ?: "")
                    .apply { dslInflaterCache[cacheKey] = this }
            } else {
                Logger.d(TAG, "getDslInflater --> from cache res=$res source=${source.name} jsonObj=$jsonObject  cacheKey=$cacheKey ")
                dslInflaterCache[cacheKey].also {
                    if (it is Inflater.Dsl) {
                        // The key already hashes jsonObject's text, so a hit means the request
                        // JSON equals the JSON the entry was created with. This branch updates
                        // only when the inflater's current data has drifted from it.
                        val pastData = (it.data?.toString() ?: "")
                        val nowData = jsonObject?.toString() ?: ""
                        // A null jsonObject never overwrites the cached data; it leaves it as is.
                        if (pastData != nowData && jsonObject != null) {
                            it.updateData(jsonObject, false)
                        }
                    }
                }
            }
            // Not null here, because the entry was either just stored or found by containsKey.
            return inflater!!
        }

        @JvmStatic
        @JvmOverloads
        fun getXmlInflater(
            layout: Int,
            minLevel: Int = 0, maxLevel: Int = 30, offsetX: Int = 0, offsetY: Int = 0,
            initAnimate: String? = "", exitAnimate: String? = "", clusterAnimate: String? = "", unClusterAnimate: String? = ""
        ): Inflater {
            if (!xmlInflaterCache.containsKey(layout)) {
                Logger.d(TAG, "getXmlInflater --> create new $layout ")
                xmlInflaterCache[layout] = Inflater.Xml(layout, minLevel, maxLevel, offsetX, offsetY, initAnimate ?: "", exitAnimate ?: "", clusterAnimate ?: "", unClusterAnimate ?: "")
            } else {
                Logger.d(TAG, "getXmlInflater --> from cache $layout ")
            }
            return xmlInflaterCache[layout]!!
        }
    }
}

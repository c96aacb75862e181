package com.tencent.map.extraordinarymap.overlay.cluster

import com.tencent.map.extraordinarymap.overlay.inflator.Inflater
import org.json.JSONArray
import org.json.JSONObject

/**
 * Param: for cluster
 *
 * @property clusterCanvas str->DslParam.dsl json.
 */
class ClusterParam(
    val clusterCanvas: Map<String, DslParam>,
    val maxAnimCount: Long? = 25,
    val animationInfo: String? = "",
    val priority: Int? = 9,
    val radius: JSONArray? = null,
    val maxShowNum: Int? = 99,
    val displayMinLevel: Int? = 0,
    val displayMaxLevel: Int? = 30,
    val clusterMinLevel: Int? = 0,
    val clusterMaxLevel: Int? = 30,
    val clusterType: Int? = 0,
    val avoidAnnotationMinLevel: Int? = 0,
    val avoidAnnotationMaxLevel: Int? = 30,
) {

    /**
     * Dsl param.
     *
     * @property minLevel           default:0.
     * @property maxLevel           default:30.
     */
    data class DslParam(
        val res: String = "",
        val source: Inflater.Dsl.SOURCE,
        var jsonObject: JSONObject? = null,
        var minLevel: Int = 0,
        var maxLevel: Int = 30,
        var offsetX: Int = 0,
        var offsetY: Int = 0,
        var initAnimate: String? = "",
        var exitAnimate: String? = "",
        var clusterAnimate: String? = ""
    ) {
    }
}

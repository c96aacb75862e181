/*
 * Builds a TDFReportData for one render node and attaches it to a host view for reporting. Page
 * fields come only from the node's static attributes. Element id, reuse id and params prefer an
 * entry from a report_infos object, found in list or card data and keyed by the node's
 * REPORT_VLR_ID attribute; otherwise they fall back to static attributes. The built data and the
 * VLR entry are cached in fields, and onAttributeChange clears them so the next getReportData call
 * rebuilds them. bindReportData computes the data on the DOM task scheduler and applies it to the
 * view on the main thread.
 */
package com.tencent.tdf.core.node

import android.net.Uri
import android.text.TextUtils
import android.view.View
import com.tencent.tdf.common.report.TDFReportData
import com.tencent.tdf.common.report.TDFReporter
import com.tencent.tdf.core.attribute.TDFAttributeTypes
import com.tencent.tdf.core.node.render.TDFRenderNode
import com.tencent.selritra.vnutil.tool.ConfigHelper
import com.tencent.selritra.vnutil.tool.ThreadManager2
import java.lang.ref.WeakReference
import policy.RouteShareApi
import org.json.JSONArray
import org.json.JSONObject

class TDFReportController(private val renderNode: TDFRenderNode) {

    companion object {
        // static report properties names
        private val reportProperties = setOf(
            TDFAttributeTypes.REPORT_PAGE_ID.name,
            TDFAttributeTypes.REPORT_PAGE_PARAMS.name,
            TDFAttributeTypes.REPORT_PAGE_POLICY.name,
            TDFAttributeTypes.REPORT_ID.name,
            TDFAttributeTypes.REPORT_REUSE_ID.name,
            TDFAttributeTypes.REPORT_PARAMS.name,
            TDFAttributeTypes.REPORT_POLICY.name
        )
        private const val BRACKET_LEFT = '{'
        private const val BRACKET_RIGHT = '}'
        // static report vlrData property name
        private const val VLR_REPORT_ID = "report_id"
        private const val VLR_REPORT_REUSE_ID = "report_reuse_id"
        private const val VLR_REPORT_DICT = "report_dict"
        private const val VLR_REPORT_INFO = "report_infos"
    }

    /**
     * Held weakly; once the view is gone, getExtraReportInfo returns null, track does nothing and
     * traverseExposure passes null.
     */
    private var hostView: WeakReference<View>? = null

    /**
     * Cache for getReportData; null means not yet built or cleared by onAttributeChange.
     */
    private var appliedReportData: TDFReportData? = null

    /**
     * Cache for the VLR entry; a failed lookup leaves it null, so findVlrReportData runs again on
     * the next key request.
     */
    private var appliedVlrData: JSONObject? = null

    /**
     * bind host view and report data
     */
    fun bindReportData(view: View) {
        hostView = WeakReference(view)
        // Report data is built off the main thread, then the view changes are posted to main; the
        // lambda captures the view directly, not through hostView.
        renderNode.cardContext.domTaskScheduler.executeTask {
            val reportData = getReportData()
            ThreadManager2.getInstance().postToMain {
                // With this config flag on (default true), old data is cleared first, even when
                // the new data is null or is neither page nor element.
                if (ConfigHelper.getBooleanValue("key_vl_litho_report_unset_opt", true)) {
                    TDFReporter.resetReportData(view)
                }
                if (reportData != null && (reportData.isPage || reportData.isElement)) {
                    TDFReporter.setReportData(view, reportData)
                }
            }
        }
    }

    /**
     * convert JsonObject to HashMap
     */
    private fun convertJsonToMap(data: JSONObject?): Map<String, Any>? {
        // Null input returns null; only flat values are kept, e.g. {"a":1,"b":{"c":2}} becomes
        // {a=1}.
        val keysItr: Iterator<String> = data?.keys() ?: return null
        val map: MutableMap<String, Any> = HashMap()
        while (keysItr.hasNext()) {
            val key = keysItr.next()
            val value = data.opt(key)
            if (value is JSONArray || value is JSONObject || value == null) {
                continue
            }
            map[key] = value
        }
        return map
    }

    /**
     * 对 value 进行URLDecode 操作
     */
    private fun convertStringToMap(value: String?): Map<String, Any>? {
        val str = value?.trim() ?: return null
        if (TextUtils.isEmpty(str)) {
            return null
        }
        // A trimmed string that starts with '{' and ends with '}' is parsed as JSON; a parse
        // failure returns null instead of trying the query-string form.
        if (isJson(str)) {
            var json: JSONObject? = null
            try {
                json = JSONObject(str)
            } catch (e: Exception) {
                //do nothing
            }

            return if (json != null) convertJsonToMap(json) else null
        }
        // Otherwise the string is read as a query string, e.g. "a=1&b=x%20y" gives {a=1, b=x y};
        // trailing empty pieces are dropped, so "&&" yields an empty list and the method returns
        // null.
        val params = str.split("&").dropLastWhile { it.isEmpty() }
        if (params.isNotEmpty()) {
            val map: MutableMap<String, Any> = HashMap(params.size)
            for (param in params) {
                if (param.isEmpty()) {
                    continue
                }
                val idx = param.indexOf('=')
                // Pieces without '=' (idx -1) or with an empty key such as "=v" (idx 0) are
                // skipped; only the value is URL-decoded, and a repeated key keeps its last value.
                if (idx <= 0) {
                    continue
                }
                map[param.substring(0, idx)] = Uri.decode(param.substring(idx + 1))
            }
            return map
        }
        return null
    }

    private fun findVlrReportData(): JSONObject? {
        val vlrId = renderNode.getAttributeString(TDFAttributeTypes.REPORT_VLR_ID.name)
        // Without a VLR id there is no VLR data, and every getter falls back to static attributes.
        if (vlrId == null || TextUtils.isEmpty(vlrId)) {
            return null
        }
        // 优先从list data中获取vlr数据
        val listData = renderNode.forContext.topForInfo?.getValue()
        var vlrInfos: Any? = null
        if (listData is JSONObject) {
            vlrInfos = listData.optJSONObject(VLR_REPORT_INFO)
        }
        // 如果没有listData，那么就从cardContext里面找
        if (vlrInfos == null) {
            // The card data source is consulted only when the list data is not a JSONObject or
            // lacks report_infos; if list-level report_infos exists but has no entry for vlrId,
            // the result is null.
            vlrInfos = renderNode.cardContext.dataSource.optValue(VLR_REPORT_INFO)
        }
        return if (vlrInfos is JSONObject) {
            vlrInfos.optJSONObject(vlrId)
        } else {
            null
        }
    }

    private fun getElementId(): String? {
        // A non-null VLR report_id takes precedence; if it is not a String the result is null,
        // with no fallback to the REPORT_ID attribute.
        val vlrElementId = getVlrDataByKey(VLR_REPORT_ID)
        return if (vlrElementId != null) {
            vlrElementId as? String
        } else {
            renderNode.getAttributeString(TDFAttributeTypes.REPORT_ID.name)
        }
    }

    private fun getElementParams(): Map<String, Any>? {
        // VLR report_dict takes precedence over the static REPORT_PARAMS attribute; both go
        // through parseReportParams.
        val vlrParams = getVlrDataByKey(VLR_REPORT_DICT)
        return if (vlrParams != null) {
            parseReportParams(vlrParams)
        } else {
            parseReportParams(renderNode.getAttribute(TDFAttributeTypes.REPORT_PARAMS.name))
        }
    }

    private fun getElementPolicy(): Int {
        val elementPolicyValue = renderNode.getAttributeString(TDFAttributeTypes.REPORT_POLICY.name)
        return parseReportPolicy(elementPolicyValue)
    }

    /**
     * 返回结果为前缀 + 节点hashCode + reuseId
     */
    private fun getElementReuseId(): String {
        // The node's hashCode makes the id distinct per node instance, e.g. hashCode 12345 with
        // reuse id "abc" gives "vl_12345_abc"; with no reuse id the result is "vl_12345".
        val sb = StringBuilder("vl_")
        sb.append(renderNode.hashCode())
        // Any non-null VLR value is appended in its string form, and the attribute is then not
        // checked.
        val vlrElementReuseId = getVlrDataByKey(VLR_REPORT_REUSE_ID)
        if (vlrElementReuseId != null) {
            sb.append('_').append(vlrElementReuseId)
            return sb.toString()
        }
        val reportReuseId = renderNode.getAttributeString(TDFAttributeTypes.REPORT_REUSE_ID.name)
        if (!TextUtils.isEmpty(reportReuseId)) {
            sb.append('_').append(reportReuseId)
        }
        return sb.toString()
    }

    private fun getPageId(): String? {
        return renderNode.getAttributeString(TDFAttributeTypes.REPORT_PAGE_ID.name)
    }

    private fun getPageParams(): Map<String, Any>? {
        return parseReportParams(renderNode.getAttribute(TDFAttributeTypes.REPORT_PAGE_PARAMS.name))
    }

    private fun getPagePolicy(): Int {
        val pagePolicyValue = renderNode.getAttributeString(TDFAttributeTypes.REPORT_PAGE_POLICY.name)
        // Page policy is only on or off: missing, empty or "none" gives 0 and any other value
        // gives 1, unlike the token parsing of the element policy.
        return if (pagePolicyValue.isNullOrEmpty() || pagePolicyValue == "none") {
            0
        } else {
            1
        }
    }

    private fun getReportData(): TDFReportData? {
        // 所有数据 应该在 appliedReportData 中 缓存上
        if (appliedReportData != null) {
            return appliedReportData
        }
        val pageId = getPageId()
        val elementId = getElementId()
        // When neither id is present nothing is cached, so every later call repeats the attribute
        // and VLR lookups.
        if (TextUtils.isEmpty(pageId) && TextUtils.isEmpty(elementId)) {
            return null
        }
        val reportData = TDFReportData.Builder()
            .setPageId(pageId)
            .setPageParams(getPageParams())
            .setPagePolicy(getPagePolicy())
            .setElementId(elementId)
            .setElementReuseId(getElementReuseId())
            .setElementParams(getElementParams())
            .setElementPolicy(getElementPolicy())
            .build()
        appliedReportData = reportData
        return reportData
    }

    /**
     * VLR 数据缓存在 appliedVlrData 中
     */
    private fun getVlrDataByKey(key: String): Any? {
        if (appliedVlrData == null) {
            appliedVlrData = findVlrReportData()
        }
        return appliedVlrData?.opt(key)
    }

    private fun isJson(str: String): Boolean {
        // Callers pass a non-empty trimmed string; first() and last() would throw on an empty one.
        if (str.first() == BRACKET_LEFT && str.last() == BRACKET_RIGHT) {
            return true
        }
        return false
    }

    /**
     * 解析静态或VLR上报上下文内容
     *
     * @param value 静态参数或VLR上下文
     * @return 上报上下文
     */
    private fun parseReportParams(value: Any?): Map<String, Any>? {
        return when (value) {
            is String -> {
                convertStringToMap(value)
            }
            is JSONObject -> {
                convertJsonToMap(value)
            }
            else -> {
                // Any other type is returned only if it is already a Map, through an unchecked
                // generic cast; otherwise the result is null.
                value as? Map<String, Any>
            }
        }
    }

    private fun parseReportPolicy(policyValue: String?): Int {
        var exposure = 0
        var endExposure = false
        var click = false
        // A null policy returns 0 directly; otherwise tokens separated by '|' are applied left to
        // right, and later tokens override earlier ones.
        val splits = policyValue?.split("|") ?: return 0
        for (policy in splits) {
            // Unknown tokens are ignored. "none" and "all" set all three flags and stop the loop,
            // so "click_all|none" enables nothing, while "all|click_none" keeps click on;
            // "exposure_first|click_all" gives exposure 1, no end exposure and click on.
            when (policy) {
                "none" -> {
                    exposure = 0
                    endExposure = false
                    click = false
                    break
                }
                "all" -> {
                    exposure = 2
                    endExposure = true
                    click = true
                    break
                }
                "exposure_all" -> {
                    exposure = 2
                }
                "exposure_none" -> {
                    exposure = 0
                }
                "exposure_first" -> {
                    exposure = 1
                }
                "end_exposure_all" -> {
                    endExposure = true
                }
                "end_exposure_none" -> {
                    endExposure = false
                }
                "click_all" -> {
                    click = true
                }
                "click_none" -> {
                    click = false
                }
            }
        }
        return RouteShareApi.buildReportPolicy(exposure, endExposure, click)
    }

    fun getExtraReportInfo(): Map<String, String>? {
        val hostView = hostView?.get() ?: return null
        return TDFReporter.getExtraReportInfo(hostView)
    }

    /**
     * 判断当前节点是否需要上报
     */
    fun needReport(): Boolean {
        val reportData = getReportData()
        return reportData != null && (reportData.isPage || reportData.isElement)
    }

    fun onAttributeChange(key: String, value: Any?) {
        // Static report attributes clear only the built data; the VLR entry stays cached.
        if (appliedReportData != null && reportProperties.contains(key)) {
            appliedReportData = null
        }
        // Both "report_id" and the REPORT_VLR_ID attribute name clear the VLR data and the cached
        // report data.
        if (key == VLR_REPORT_ID || key == TDFAttributeTypes.REPORT_VLR_ID.name) { // report_id 变化时清理 Vlr 数据
            appliedVlrData = null
            appliedReportData = null
        }
    }

    fun track(eventId: String, params: Map<String, Any>?) {
        // Events are dropped when no view is bound or the view has been collected.
        val hostView = hostView?.get() ?: return
        TDFReporter.reportEvent(eventId, hostView, params)
    }

    fun traverseExposure() {
        // Posted to the main thread; if the view has been collected, null is passed to
        // TDFReporter.
        ThreadManager2.getInstance().postToMain {
            TDFReporter.traverseExposure(hostView?.get())
        }
    }
}

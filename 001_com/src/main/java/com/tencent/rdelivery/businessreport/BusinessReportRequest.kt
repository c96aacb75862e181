/*
 * Builds one signed JSON report for a batch of events, posts it and turns the server reply into
 * listener callbacks. createRequest copies app and device fields from RDeliverySetting, stamps the
 * time, signs with the batch size and attaches the events. doRequest then serialises the object
 * and POSTs it to the business-report URL. The network callback hands the reply to handleSuccess,
 * which reads the return code. On success it reports batch size, delay and sampling rates through
 * onSuccess; otherwise it reports a code and message through onFail, and a transport failure calls
 * onFail with ERR_CODE_NET_ERR without parsing.
 */
package com.tencent.rdelivery.businessreport

import com.tencent.raft.standard.net.IRNetwork
import com.tencent.rdelivery.RDeliverySetting
import com.tencent.rdelivery.net.BaseProto
import com.tencent.rdelivery.net.ServerUrlGenerator
import com.tencent.rdelivery.util.Logger
import com.tencent.rdelivery.util.SecureHelper
import com.tencent.rdelivery.util.getFinalTag
import org.json.JSONArray
import org.json.JSONObject

class BusinessReportRequest {

    /**
     * 上报的时间戳
     */
    var reportTime: Long = 0L

    var ext1: String? = null
    var ext2: String? = null
    var ext3: String? = null

    /**
     * 请求Id
     */
    var reportReqId: String = RequestHandler.getCurrentTimeStamp().toString()

    var appId: String = ""

    /**
     * Fixed to the Android platform value and sent as the platform field.
     */
    val platformValue: Int = BaseProto.Platform.ANDROID.value

    /**
     * 当前终端机型
     */
    var devModel: String = ""

    /**
     * 当前终端品牌
     */
    var devManufacturer: String = ""
    /**
     * Sent as dev_id and also used as the first part of the signed content.
     */
    var qimei: String? = null

    /**
     * 请求Sign
     */
    var sign: String? = null

    var listener: BusinessReportResultListener? = null

    /**
     * 当前消息列表
     */
    var eventList: MutableList<EventMsg> = mutableListOf()

    companion object RequestHandler {

        const val TAG = "BusinessReportRequest"
        // Passed to onFail only by doRequest's transport-failure callback.
        const val ERR_CODE_NET_ERR = -100
        // Message given to onFail when the reply could not be parsed into a JSON object.
        private const val ERR_RET = "get_req_ret_error"

        fun createRequest(
            eventList: List<EventMsg>,
            listener: BusinessReportResultListener? = null,
            setting: RDeliverySetting
        ): BusinessReportRequest {
            setting.logger?.d(getFinalTag(TAG, setting.extraTagStr), "createRequest ")
            return BusinessReportRequest().apply {
                this.appId = setting.appId
                this.reportTime = getCurrentTimeStamp()
                this.qimei = setting.qimei
                this.devModel = setting.devModel
                this.devManufacturer = setting.devManufacturer

                // Must follow the reportTime and qimei assignments above, since generateSign reads
                // both. The count it signs is the batch size, which matches the events added next.
                this.sign =
                    this.generateSign(
                        setting.appKey,
                        eventList.size,
                        setting.extraTagStr,
                        setting.logger
                    )

                this.eventList.addAll(eventList)
                this.listener = listener
            }
        }

        fun doRequest(
            request: BusinessReportRequest,
            netInterface: IRNetwork,
            setting: RDeliverySetting
        ) {
            // If building the JSON throws, the error is logged and an empty body is still posted.
            val payload = kotlin.runCatching {
                request.getRequestJsonString()
            }.onFailure { throwable ->
                setting.logger?.e(
                    getFinalTag(TAG, setting.extraTagStr), "getFinalRequestString err", throwable
                )
            }.getOrDefault("")
            setting.logger?.d(TAG, "doRequest payload = $payload")
            netInterface.requestWithMethod(IRNetwork.HttpMethod.POST,
                getServerUrl(setting),
                mapOf("content-type" to "application/json"),
                emptyMap(),
                payload,
                object : IRNetwork.INetworkResult {
                    override fun onSuccess(resultContent: Any) {
                        setting.logger?.d(
                            getFinalTag(TAG, setting.extraTagStr),
                            "doRequest onSuccess = $resultContent",
                            setting.enableDetailLog
                        )
                        // A reply that is not a String is passed on as null.
                        handleSuccess(
                            resultContent as? String, request.listener, setting.logger
                        )
                    }

                    override fun onFail(resultInfo: IRNetwork.ResultInfo) {
                        setting.logger?.d(TAG, "doRequest onFail")
                        request.listener?.onFail(ERR_CODE_NET_ERR, resultInfo.errorMessage ?: "")
                    }
                })
        }

        /**
         * 注意: timestamp in milliseconds
         */
        fun getCurrentTimeStamp(): Long {
            return System.currentTimeMillis()
        }

        fun getServerUrl(
            setting: RDeliverySetting
        ): String {
            return ServerUrlGenerator.getServerUrl(
                setting,
                ServerUrlGenerator.ProtocolPathInUrl.BUSINESS_REPORT
            ).apply {
                setting.logger?.d(TAG, "getServerUrl, result = $this")
            }
        }

        fun handleSuccess(
            result: String?, listener: BusinessReportResultListener?, logger: Logger?
        ) {
            logger?.d(TAG, "handleSuccess result = $result")
            // Stays -1 when parsing throws, which sends control to the onFail branch.
            var code = -1
            var jsonObject: JSONObject? = null
            try {
                jsonObject = JSONObject(result)
                code = jsonObject.optInt(BusinessReportProto.ReportRsp.KEY_RET_CODE, -1)
            } catch (e: Exception) {
                logger?.e(TAG, "handleSuccess fail to decode code", e)
            }
            if (code == BaseProto.Code.SUCCESS.value) {
                var maxBatchSize: Int? = null
                var reportDelay = 0

                // parse
                jsonObject?.run {
                    // Becomes -1 when the reply has no max_batch_size.
                    maxBatchSize = optInt(BusinessReportProto.ReportRsp.KEY_MAX_BATCH_SIZE, -1)
                    reportDelay = optInt(BusinessReportProto.ReportRsp.KEY_REPORT_DELAY, 0)
                }

                // Builds a map from event name to sampling string. Missing fields become empty
                // strings, and a repeated event name keeps its last entry: entries (a, 0.1) then
                // (a, 0.5) give a=0.5. With no sampling_list the map is empty.
                val samplingInfoMap =
                    jsonObject?.optJSONArray(BusinessReportProto.ReportRsp.KEY_SAMPLING_LIST)?.let {
                        List(it.length()) { i ->
                            val jsonItem = it.getJSONObject(i)
                            val sampling =
                                jsonItem.optString(BusinessReportProto.SamplingInfo.KEY_EVENT_NAME) to jsonItem.optString(
                                    BusinessReportProto.SamplingInfo.KEY_SAMPLING
                                )
                            sampling
                        }
                    }?.toMap(mutableMapOf()) ?: mutableMapOf()
                listener?.run {
                    // reportDelay arrives in seconds and is handed over in milliseconds, so 30
                    // becomes 30000.
                    onSuccess(maxBatchSize, reportDelay * 1000, samplingInfoMap)
                }
            } else {
                // With no parsed body the fixed ERR_RET message is used; otherwise the server's
                // message is used, which is empty if absent.
                val msg = if (jsonObject == null) ERR_RET else jsonObject.optString(
                    BusinessReportProto.ReportRsp.KEY_RET_MSG
                )
                listener?.onFail(code, msg)
            }
        }
    }

    /**
     * 签名生成算法如下
     *
     * 签名key："rdelivery"拼接appKey
     * 签名内容：qimei，timestamp（秒），msg_count, key，以$拼接后取md5
     */
    fun generateSign(
        appKey: String, eventSize: Int, extraTag: String?, logger: Logger?
    ): String {
        // Worked example: with qimei q1, reportTime 5432 ms, 3 events and appKey K, the content is
        // q1$5$3$rdeliveryK, and its md5 is the sign. A null qimei is written into the content as
        // the text null.
        val key = "rdelivery$appKey"
        val content = "${qimei}$" +
                "${reportTime / 1000}$" +
                "${eventSize}$" +
                key

        val result = SecureHelper.md5(content)
        logger?.d(getFinalTag(TAG, extraTag), "generateSign $result")
        return result
    }

    /**
     * putOpt drops null values, so a null sign or qimei leaves its key out of base_info. msg_list
     * holds one object per event, in list order.
     */
    fun getRequestJsonString(): String = JSONObject().apply {
        putOpt(BusinessReportProto.ReportReq.KEY_BASE_INFO, JSONObject().apply {
            putOpt(BusinessReportProto.BaseInfo.KEY_REQ_ID, reportReqId)
            putOpt(BusinessReportProto.BaseInfo.KEY_APP_ID, appId)
            putOpt(BusinessReportProto.BaseInfo.KEY_PLATFORM, platformValue)
            putOpt(BusinessReportProto.BaseInfo.KEY_DEV_TYPE, devModel)
            putOpt(BusinessReportProto.BaseInfo.KEY_DEV_MANU, devManufacturer)
            putOpt(BusinessReportProto.BaseInfo.KEY_CLIENT_TIME, reportTime)
            putOpt(BusinessReportProto.BaseInfo.KEY_SIGN, sign)
            putOpt(BusinessReportProto.BaseInfo.KEY_DEV_ID, qimei)
        })
        putOpt(BusinessReportProto.ReportReq.KEY_MSG_LIST, JSONArray().apply {
            eventList.forEach { put(it.toJsonObject()) }
        })
    }.toString()
}

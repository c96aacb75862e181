/*
 * Queues business events in per-instance storage, samples them on entry, and sends them in batches
 * from the main looper. addReportEvent applies the sampling rate from reportConfig, builds an
 * EventMsg and saves it under its uuid. It then either posts the report runnable at once or
 * debounces it by reportDelay. triggerBatchReport loads up to maxBatchSize stored events, drops
 * any retried five times, stores retry-counted copies and hands the batch to a network task.
 * isReporting keeps batches from overlapping, and a successful reply updates and caches the
 * config, deletes the sent events and reschedules while others remain.
 */
package com.tencent.rdelivery.businessreport

import android.os.Handler
import android.os.Looper
import com.tencent.raft.standard.storage.IRStorage
import com.tencent.raft.standard.task.IRTask
import com.tencent.rdelivery.DependencyInjector
import com.tencent.rdelivery.RDeliverySetting
import com.tencent.rdelivery.util.getFinalTag
import org.json.JSONObject
import java.util.UUID

/**
 *
 * 管理事件事件，事件的存储和调度由当前类管理
 * 事件上报的代码逻辑，由其他类管理，比如BusinessReportRequest
 *
 *
 */
class BusinessReportManager(private val dependencyInjector: DependencyInjector,
                            private val setting: RDeliverySetting) {
    companion object {
        // 初始延时时间（5秒）
        private const val INITIAL_DELAY = 5000L
        /**
         * Both prefixes are followed by the instance identifier, so each RDelivery instance keeps
         * its own event storage and its own config key.
         */
        private const val STORAGE_ID_PREFIX_BUSINESS_REPORT_DATA = "busi_report_data_"
        private const val STORAGE_KEY_PREFIX_REPORT_CONFIG = "key_report_config_"
    }

    //上报配置管理
    private var reportConfig: ReportConfig

    /**
     * Set when a batch starts and cleared on an empty batch, on success or on failure; a trigger
     * arriving while it is set returns without loading events.
     */
    @Volatile
    var isReporting = false
    /**
     * Bound to the main looper, so every report run, whether initial, delayed or immediate,
     * executes on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    // 上报runnable，用户定时上报
    private val reportRunnable: Runnable = Runnable { triggerBatchReport() }
    //存储在reportConfigKey中的值，是本地缓存的上报配置，
    //这组key，保存在eventMsgStorage
    private var eventMsgStorage: IRStorage
    /**
     * The config lives in the same storage as the events, so every key scan must skip this key.
     */
    private var reportConfigKey: String

    private val TAG = "RDelivery_BRManager"

    init {
        eventMsgStorage = dependencyInjector.storageFactory
            .createIRStorage(STORAGE_ID_PREFIX_BUSINESS_REPORT_DATA + "${setting.generateRDeliveryInstanceIdentifier()}")

        reportConfigKey = STORAGE_KEY_PREFIX_REPORT_CONFIG + "${setting.generateRDeliveryInstanceIdentifier()}"
        val cacheConfigStr: String = eventMsgStorage.getString(reportConfigKey, "") ?: ""
        // A missing or empty cached string falls back to the default ReportConfig; five seconds
        // after construction the first run sends events left over from earlier runs.
        this.reportConfig = if (cacheConfigStr.isNotEmpty()) ReportConfig(cacheConfigStr)
            else ReportConfig()

        //初始化后马上调度一次上报，处理上传下来的缓存数据
        handler.postDelayed(reportRunnable, INITIAL_DELAY)

        setting.logger?.d(TAG, "init reportConfig = ${this.reportConfig.toJsonString()}")
    }

    private fun deleteEvent(event: EventMsg) {
        eventMsgStorage.remove(event.uuid)
    }

    /**
     * Lazily parses stored entries other than the config key and silently skips values that fail
     * to parse. It stops after maxBatchSize events, so with maxBatchSize 20 and 50 stored events
     * only 20 are returned and the rest wait for a later run.
     */
    private fun loadAllEvents(maxBatchSize: Int): MutableList<EventMsg> {
        val result = eventMsgStorage.allKeys()?.asSequence()
            ?.filter { key -> key != reportConfigKey && key != null }
            ?.mapNotNull { key ->
                eventMsgStorage.getString(key, null)
                    ?.let { jsonStr ->
                        //把json转换成EventMsg
                        try {
                            EventMsg.fromJson(JSONObject(jsonStr))
                        } catch (t: Throwable) {
                            null
                        }
                    }
            }
            ?.take(maxBatchSize)
            ?.toMutableList()

        return result ?: mutableListOf()
    }

    private fun saveEvent(event: EventMsg) {
        eventMsgStorage.putString(event.uuid, event.toJsonObject().toString())
    }

    /**
     * Removing before posting makes repeated calls debounce: with reportDelay 10000 ms, events
     * added at 0 s and 4 s lead to a single run at 14 s.
     */
    private fun scheduleDelayedReport() {
        // 确保清除之前的回调
        handler.removeCallbacks(reportRunnable)
        // 安排新的延迟上报任务
        handler.postDelayed(reportRunnable, reportConfig.reportDelay.toLong())
    }

    //触发批量上报，上报数据来自消息队列
    private fun triggerBatchReport() {
        if (isReporting) {
            setting.logger?.d(getFinalTag(TAG, setting.extraTagStr),
                "triggerBatchReport return for last task not finish ")
            return
        }

        isReporting = true
        //提取消息队列
        val eventList: MutableList<EventMsg> = loadAllEvents(reportConfig.maxBatchSize)
        //过滤本地消息，如果消息过期则删除
        val iterator = eventList.iterator()
        while (iterator.hasNext()) {
            val curEvent = iterator.next()
            // A new event is stored with retryCount 0, and each batch that includes it rewrites it
            // with the count raised by one. After five attempts without success the stored count
            // is 5, and the event is deleted here unsent.
            if (curEvent.retryCount >= 5) {
                deleteEvent(curEvent)
                iterator.remove()
            }
        }

        //执行上报
        if (eventList.isEmpty()) {
            // Reached when nothing was stored or every loaded event was dropped or unparsable; any
            // remaining non-config key still triggers a delayed retry.
            isReporting = false
            setting.logger?.d(getFinalTag(TAG, setting.extraTagStr),
                "triggerBatchReport return for empty events ")
            val hasOtherKey = (eventMsgStorage.allKeys() ?: arrayOf())
                .any { key -> key != reportConfigKey }
            // 如果存在消息，安排延迟任务重新调用批量上报
            if (hasOtherKey) {
                scheduleDelayedReport()
            }
            return
        }

        val msgStr: String = eventList.joinToString(", ") { it.eventName }

        setting.logger?.d(getFinalTag(TAG, setting.extraTagStr),
            "Starting batch report for events: $msgStr")
        for (event in eventList) {
            // 存储一份重试次数加一的副本，上报列表中的事件保持不变
            val retryEvent = EventMsg(event)
            retryEvent.retryCount ++
            saveEvent(retryEvent)

        }
        //生成事件上报的request
        val batchRequest = BusinessReportRequest.RequestHandler.createRequest(
            eventList,
            object : BusinessReportResultListener {
                // Deletes only the events sent in this batch; events added in the meantime remain
                // and cause another delayed run.
                override fun onSuccess(batchSize: Int?,
                                       reportDelay: Int?,
                                       sampleMap: Map<String, String>?) {
                    setting.logger?.d(getFinalTag(TAG, setting.extraTagStr),
                        "reportBusinessEvent, batch onSuccess")
                    //根据服务端返回，更新缓存以及当前上报配置
                    updateReportConfig(batchSize, reportDelay, sampleMap)
                    //删除本地已经上传的事件消息
                    eventList.forEach { event -> deleteEvent(event) }
                    //检测消息队列是否为空，如果为空，标签正在上报变量
                    var hasOtherKey = (eventMsgStorage.allKeys() ?: arrayOf())
                        .any { key -> key != reportConfigKey }
                    isReporting = false
                    // 如果不为空，继续上报
                    if (hasOtherKey) {
                        scheduleDelayedReport()
                    }
                }

                // Only clears the flag and schedules nothing, so stored events with raised retry
                // counts wait for the next addReportEvent call or an already scheduled run.
                override fun onFail(errorCode: Int, reason: String) {
                    isReporting = false
                    setting.logger?.d(getFinalTag(TAG, setting.extraTagStr),
                        "reportBusinessEvent, batch onFail, err: $errorCode, reason: $reason")
                }

            },
            setting
        )
        //进行上报
        dependencyInjector.taskInterface.startTask(
            IRTask.TaskType.NETWORK_TASK,
            object : IRTask.Task("reportBusinessEvent", IRTask.Priority.NORMAL_PRIORITY) {
                // The request and its listener are built on the main looper, while doRequest runs
                // inside the task handed to IRTask as a network task.
                override fun run() {
                    BusinessReportRequest.RequestHandler.doRequest(
                        batchRequest, dependencyInjector.netInterface,
                        setting
                    )
                }
            }
        )
    }

    /**
     * 更新本地缓存以及SDK持有的参数
     */
    private fun updateReportConfig(batchSize: Int?,
                                   reportDelay: Int?,
                                   sampleMap: Map<String, String>?) {
        // The config is updated in memory first, then cached whole as JSON under reportConfigKey
        // so a later instance starts with it.
        reportConfig.update(batchSize,
            reportDelay,
            sampleMap)
        eventMsgStorage.putString(reportConfigKey, reportConfig.toJsonString())
    }

    /**
     * 业务方接口，添加事件消息
     */
    fun addReportEvent(event: String, cost: Long, errCode: Int,
                       extInfoMap: Map<String, String>,
                       reportImmediately: Boolean) {

        // A missing sampling entry, or one that toInt cannot parse, yields 1, which keeps every
        // event.
        val eventSamplingVal: Int = try {
            //使用服务端下发的事件名，匹配事件采样规则，是否允许该事件进入消息上报队列
            val eventSamplingStr: String? = reportConfig.samplingMap[event]
            eventSamplingStr?.toInt() ?: 1
        } catch (t: Throwable) {
            1
        }

        var isHitSampling = false
        // With value N, the event is kept only when a random draw from 0 until N equals 0, a 1 in
        // N chance, so "4" keeps about a quarter. Zero or negative values leave isHitSampling
        // false and drop the event.
        if (eventSamplingVal > 0) {
            (0 until eventSamplingVal).random().let {
                isHitSampling = it == 0
                setting.logger?.d(TAG, "addReportEvent isHitSampling," +
                        "event = $event, count = $eventSamplingVal, randomNum = $it")
            }
        }

        if (isHitSampling.not()) {
            setting.logger?.d(
                TAG,
                "addReportEvent return for not hit sampling," +
                        "event: $event"
            )
            return
        }

        //1.构造每个上报消息
        val eventMsg = EventMsg()
        eventMsg.eventName = event
        eventMsg.uuid = UUID.randomUUID().toString()
        eventMsg.systemId = setting.systemId
        eventMsg.appVer = setting.hostAppVersion
        eventMsg.sysVer = setting.androidSystemVersion
        eventMsg.eventTime = System.currentTimeMillis()
        eventMsg.sdkVer = "1.3.37"
        // The network status is captured when the event is created, not when it is sent.
        val netType = dependencyInjector.netInterface.getNetworkStatus()
        eventMsg.netType = netType.value
        eventMsg.cost = cost
        eventMsg.sampling = eventSamplingVal
        eventMsg.errCode = errCode
        eventMsg.extInfo.putAll(extInfoMap)
        addReportEvent(eventMsg, reportImmediately)
    }

    /**
     * isRealTime:true 马上上报，false，表示定时上报
     */
    private fun addReportEvent(event: EventMsg, isRealTime: Boolean) {
        //如果需要实时请求，则马上发射批量上报
        saveEvent(event)
        // Immediate mode removes any pending run before posting, so the report starts on the next
        // main-looper turn instead of after reportDelay.
        if (isRealTime) {
            handler.removeCallbacks(reportRunnable)
            handler.post(reportRunnable)
        } else {
            scheduleDelayedReport()
        }
    }

}

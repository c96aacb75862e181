/*
 * Holds the JSON field names for the business-report exchange, grouped by the object each name
 * belongs to: the request envelope, its base info block, each event message, the sampling entries
 * and the server response. BusinessReportRequest writes the request keys and reads the response
 * keys, so changing a value here changes the field names on the wire.
 */
package com.tencent.rdelivery.businessreport

object BusinessReportProto {
    object ReportReq {
        const val KEY_BASE_INFO = "base_info"
        const val KEY_MSG_LIST: String = "msg_list"
        const val KEY_EXT_INFO: String = "ext_info"
    }

    /**
     * Keys of the base_info object; getRequestJsonString fills req_id through dev_id, and dev_id
     * carries the qimei value.
     */
    object BaseInfo {
        const val KEY_REQ_ID: String = "req_id"
        const val KEY_APP_ID: String = "app_id"
        const val KEY_PLATFORM: String = "platform"
        const val KEY_DEV_TYPE: String = "dev_type"
        const val KEY_DEV_MANU: String = "dev_manu"
        const val KEY_CLIENT_TIME: String = "client_time"
        const val KEY_SIGN: String = "sign"
        const val KEY_DEV_ID: String = "dev_id"
        const val KEY_EXT1: String = "ext1"
        const val KEY_EXT2: String = "ext2"
        const val KEY_EXT3: String = "ext3"

    }

    object EventMsg {
        const val KEY_SYS_VER: String = "sys_ver"
        const val KEY_CONFIG_KEY: String = "config_key"
        const val KEY_APP_VER: String = "app_ver"
        const val KEY_SYSTEM_ID: String = "system_id"
        const val KEY_SDK_VER: String = "sdk_ver"
        const val KEY_EVENT_NAME: String = "event_name"
        const val KEY_ERR_CODE: String = "err_code"
        const val KEY_EXT_INFO: String = "ext_info"
        const val KEY_COST: String = "cost"
        const val KEY_SAMPLING: String = "sampling"
        const val KEY_NET_TYPE: String = "net_type"
        const val KEY_SUB_TASK_ID: String = "sub_task_id"
        const val KEY_EVENT_TIME: String = "event_time"
        const val KEY_RETRY_COUNT: String = "retry_count"
        const val KEY_EVENT_UUID: String = "event_uuid"
    }

    /**
     * handleSuccess reads each sampling_list entry as an event_name to sampling string pair.
     */
    object SamplingInfo {
        const val KEY_EVENT_NAME: String = "event_name"
        const val KEY_SAMPLING: String = "sampling"

    }

    object ReportRsp {
        const val KEY_MAX_BATCH_SIZE: String = "max_batch_size"
        /**
         * Read as seconds: handleSuccess multiplies it by 1000 before passing it on.
         */
        const val KEY_REPORT_DELAY: String = "report_delay"
        const val KEY_SAMPLING_LIST: String = "sampling_list"
        // Code返回值，利用BaseProto.Code
        const val KEY_RET_CODE: String = "code"
        const val KEY_RET_MSG: String = "message"
    }
}

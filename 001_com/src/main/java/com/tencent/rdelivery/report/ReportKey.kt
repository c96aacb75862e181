package com.tencent.rdelivery.report

/**
 * 上报字段定义，别名越短越好，流量记得^-^
 */
class ReportKey {
    /**
     * Each value is the field name written into a report. Renaming one breaks whatever reads the
     * reports, and names are kept short because every report carries them.
     */
    companion object {
        const val REQ_ID = "req_id" // 请求唯一id
        const val COST = "cost" // 请求耗时
        const val APP_ID = "app_id" // [公参]appId
        const val SYSTEM_ID = "sys_id" // [公参]系统ID Android、iOS
        const val SDK_VERSION = "sdk_ver" // [公参]sdk版本
        const val HOST_APP_VERSION = "host_app_ver" // [公参]宿主app版本
        const val SYSTEM_VERSION = "sys_ver" // [公参]系统版本
        const val DEV_MANUFACTURER = "dev_manu" // [公参]设备厂商
        const val DEV_TYPE = "dev_type" // [公参]设备型号
        const val MEM_SIZE = "mem_size" // [公参]内存大小, GB
        const val PLATFORM = "platform" // [公参]platform：Xxx
        const val NET_TYPE = "net_type" // [公参]net_type：Xxx
        const val DEVICE_ID = "dev_id" // [公参]deviceId
        const val BUNDLE_ID = "bundle_id" // 包名
        const val LOGIC_ENV_ID = "logic_env_id" // 规则id
        const val REQ_STEP = "req_step" // [公参]请求步骤
        const val ERROR_TYPE = "err_type" // 错误类型
        const val ERROR_CODE = "err_code" // 错误码
        const val ERROR_MESSAGE = "err_msg" // 错误信息
        const val SCENE_ID = "scene_id" // 场景id
        const val CFG_INFO = "cfg_info" // cfginfo
        const val REQ_TYPE = "req_type" // 请求类型
        const val REQ_KEYS = "req_keys" // 请求key
        const val IS_MERGE_REQ = "is_merge_req" // 是否合并请求
        /**
         * Zero means success and any other value means failure, the same rule DECODE_RESULT uses.
         */
        const val RESULT = "result" // 0表示成功，非0表示失败
        const val USER_ID = "user_id" // userId
        const val REQ_SIZE = "req_size" // 请求大小
        const val DECODE_RESULT = "decode_result" // 解密结果 0表示成功，非0表示失败
        const val COUNT = "count" // [公参]上报条数
        const val DECODE_COST = "decode_cost" // 解密耗时
        const val SCHEDULE_COST = "schedule_cost" // 调度耗时
        const val QUEUE_COST = "queue_cost" // 排队耗时
        const val STEP_COST = "s_cost" // 步骤耗时
        const val NET_COST = "net_cost" // 网络请求耗时
        const val TOTAL_COST = "t_cost" // 总耗时
        const val REQ_SRC = "req_src" // 请求实例：common，fconfig，fgroup
        const val REQ_RESULT = "req_result" // 请求结果：success，fail
        /**
         * This shares the instance names used by REQ_SRC, but sits under a separate field name.
         */
        const val INSTANCE_LIST = "instance_list" // 请求实例：common，fconfig，fgroup
        const val REQ_PULL_TARGET = "pull_target" // 向谁获取配置，Xxx
        /**
         * The value is in milliseconds.
         */
        const val CLIENT_TIME = "client_time" // 客户端上报时间（毫秒），include SystemClock.elapsedRealtime()
        /**
         * This holds the inverse of the sampling probability, so 100 means one event in a hundred
         * is reported.
         */
        const val SAMPLING = "sampling" // 当前上报采样概率倒数
        const val ENV_TYPE = "env_type" // prod，preview，sandbox
        const val TARGET_TYPE = "target_type" // decode，decrypt
    }
}

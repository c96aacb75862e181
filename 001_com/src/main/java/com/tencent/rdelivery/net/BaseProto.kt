/*
 * Holds the JSON key strings and integer codes that the delivery protocol's request and response
 * messages use, grouped into one nested object per message or sub-object. None of it has state or
 * methods, and nothing here needs calls in any order. Each key is a `const val`, so Kotlin inlines
 * the string at every place it is used. Changing a value therefore changes the wire format for all
 * callers once they are recompiled. Keys are compared case-sensitively in JSON, so "appID" and
 * "app_id" in different groups are not interchangeable.
 */
package com.tencent.rdelivery.net

/**
 * JSON field names used by the delivery protocol messages.
 */
object BaseProto {

    /**
     * The wire number is taken from `value`, not from the ordinal. For example, ANDROID has
     * ordinal 0 but value 1, so writing the ordinal would send the wrong number.
     */
    enum class Platform(val value: Int) {
        ANDROID(1)
    }

    /**
     * SUCCESS is the only named result, with value 0. Any other code a server returns has no
     * constant here and has to be handled as a raw integer.
     */
    enum class Code(val value: Int) {
        SUCCESS(0)
    }

    /**
     * PROJECT carries value 1 and is the only pull target defined. It is written under the various
     * "target" keys.
     */
    enum class PullTarget(val value: Int) {
        PROJECT(1)
    }

    /**
     * The first-version request uses camelCase keys and carries "sign" and "timestamp" in plain
     * fields.
     */
    object AddExpListRequest {
        const val KEY_APP_ID = "appID"
        const val KEY_QRCODE_ID = "QRCodeID"
        const val KEY_SIGN = "sign"
        const val KEY_SYSTEM_ID = "systemID"
        const val KEY_TIME_STAMP = "timestamp"
        const val KEY_PULL_TARGET = "target"
        const val KEY_ID_TYPE = "IDType"
        const val KEY_ID_VALUE = "IDValue"
        const val KEY_ENV_ID = "envID"
    }

    /**
     * These four keys match those of GetV2Request and PullV2Request exactly. The "cipher_text"
     * field takes the place of the plain fields of the first-version request.
     */
    object AddExpListRequestV2 {
        const val KEY_PULL_KEY = "pull_key"
        const val KEY_CIPHER_TEXT = "cipher_text"
        const val KEY_DEBUG_INFO = "debug_info"
        const val KEY_PUBLIC_KEY_VERSION = "public_key_version"
    }

    /**
     * First-version responses report their result under "code" and "msg". V2 and batch responses
     * use "ret_code" and "ret_msg" instead.
     */
    object AddExpListResponse {
        const val KEY_CODE = "code"
        const val KEY_MSG = "msg"
    }

    /**
     * Has the same key set as GetV2Response and PullV2Response.
     */
    object AddExpListResponseV2 {
        const val KEY_RET_CODE = "ret_code"
        const val KEY_RET_MSG = "ret_msg"
        const val KEY_CIPHER_TEXT = "cipher_text"
    }

    object AttaInfraConfig {
        const val KEY_ATTA_ID = "atta_id"
        const val KEY_ATTA_TOKEN = "atta_token"
    }

    /**
     * Has the same "app_key" string as DatongInfraConfig. The two differ only by the parent key
     * they sit under in ControlData.
     */
    object BeaconInfraConfig {
        const val KEY_APP_KEY = "app_key"
    }

    object Config {
        const val KEY_OP = "op"
        const val KEY_KEY = "key"
        const val KEY_VALUE = "value"
        const val KEY_DEBUGINFO = "debugInfo"
        const val KEY_REPORT = "report"
        const val KEY_BIZ_CONTENT = "bizContent"
    }

    /**
     * The three *_INFRA_CONFIG keys name nested objects whose own keys are listed in
     * AttaInfraConfig, BeaconInfraConfig and DatongInfraConfig.
     */
    object ControlData {
        const val KEY_ENABLE_REPORT = "enable_report"
        const val KEY_REPROT_INFRA = "report_infra"
        const val KEY_REPORT_TIME_INTERVAL = "report_time_interval"
        const val KEY_REFRESH_DURATION = "refresh_duration"
        const val KEY_ATTA_INFRA_CONFIG = "atta_infra_config"
        const val KEY_BEACON_INFRA_CONFIG = "beacon_infra_config"
        const val KEY_DATONG_INFRA_CONFIG = "datong_infra_config"
    }

    object DatongInfraConfig  {
        const val KEY_APP_KEY = "app_key"
    }

    /**
     * The "target" key is shared with AddExpListRequest and PullRequest (as KEY_PULLTARGET). Each
     * takes a PullTarget value.
     */
    object GetRequest {
        const val KEY_TASK_IDS = "taskIDs"
        const val KEY_APP_ID = "appID"
        const val KEY_SYSTEM_ID = "systemID"
        const val KEY_SIGN = "sign"
        const val KEY_TIME_STAMP = "timestamp"
        const val KEY_IS_DEBUG_PACKAGE = "isDebugPackage"
        const val KEY_GUID = "guid"
        const val KEY_PULL_TARGET = "target"
    }

    object GetResponse {
        const val KEY_TASK_ID_CONFIG_MAP = "taskIDConfig"
        const val KEY_CODE = "code"
        const val KEY_MSG = "msg"
    }

    /**
     * Unlike the camelCase first-version requests, this request uses snake_case for its app and
     * system IDs, apart from "uniqueId".
     */
    object GetSDKConfigRequest {
        const val KEY_UNIQUE_ID = "uniqueId"

        const val KEY_PLATFORM = "platform"

        const val KEY_APP_QIMEI = "qimei"

        const val KEY_APP_ID = "app_id"

        const val KEY_APP_VERSION = "app_version"

        const val KEY_SYSTEM_ID = "system_id"
    }

    /**
     * The "data" payload is keyed by the names in SDKConfigData.
     */
    object GetSDKConfigResponse {

        const val KEY_RET_CODE = "ret_code"

        const val KEY_RET_MSG = "ret_msg"

        const val KEY_DATA = "data"
    }

    object GetV2Request {
        const val KEY_PULL_KEY = "pull_key"
        const val KEY_CIPHER_TEXT = "cipher_text"
        const val KEY_DEBUG_INFO = "debug_info"
        const val KEY_PUBLIC_KEY_VERSION = "public_key_version"
    }

    object GetV2Response {
        const val KEY_RET_CODE = "ret_code"
        const val KEY_RET_MSG = "ret_msg"
        const val KEY_CIPHER_TEXT = "cipher_text"
    }

    /**
     * Lists the key names of a gray-policy entry, such as "bucket", "percentage" and the
     * "moduleBuckets" collection.
     */
    object GrayPolicyInfo {
        const val KEY_SGRAY_POLICY_ID = "sGrayPolicyId"
        const val KEY_EXPNAME = "expName"
        const val KEY_ASSIGNMENT = "assignment"
        const val KEY_BUCKET = "bucket"
        const val KEY_PARAMS = "params"
        const val KEY_MODULE_BUCKET = "moduleBuckets"
        const val KEY_PERCENTAGE = "percentage"
    }

    /**
     * All three keys carry the "config_"/"switch_" snake_case prefix. They do not match the
     * camelCase keys in Config.
     */
    object PortalConfig {
        const val KEY_VALUETYPE = "config_value_type"
        const val KEY_VALUE = "config_value"
        const val KEY_SWITCH = "switch_state"
    }

    /**
     * These are per-device property names, nested under PullParams' "properties" key.
     */
    object Properties {
        const val KEY_GUID = "guid"
        const val KEY_QIMEI = "qimei"
        const val KEY_UNIQUE_ID = "uniqueId"
        const val KEY_OSVERSION = "osVersion"
        const val KEY_APPVERSION = "appVersion"
        const val KEY_BUNDLEID = "bundleId"
        const val KEY_SDKVERSION = "sdkVersion"
        const val KEY_MODEL = "model"
        const val KEY_LANGUAGE = "language"
        const val KEY_MANUFACTURER = "manufacturer"
        const val KEY_PLATFORM = "platform"
        const val KEY_APPCHANNEL = "appChannel"
        const val KEY_IS_64_BIT_CPU = "is64Bit"
    }

    object PullEventReportRequest {
        const val KEY_DATA_LIST = "data_list"
    }

    object PullParams {
        const val KEY_KEYS = "keys"
        const val KEY_GROUPID = "groupID"
        const val KEY_PROPERTIES = "properties"
        const val KEY_CUSTOMPROPERTIES = "customProperties"
        const val KEY_KEY = "key"
        const val KEY_IS_DEBUG_PACKAGE = "isDebugPackage"
    }

    /**
     * The same "context" key name also appears in PullResponse, alongside "hasNext".
     */
    object PullRequest {
        const val KEY_APPID = "appID"
        const val KEY_PULLTYPE = "pullType"
        const val KEY_SYSTEMID = "systemID"
        const val KEY_CONTEXT = "context"
        const val KEY_PULLPARAMS = "pullParams"
        const val KEY_TIMESTAMP = "timestamp"
        const val KEY_SIGN = "sign"
        const val KEY_CONFIG_TYPE = "configType"
        const val KEY_ENV = "env"
        const val KEY_PULLTARGET = "target"
        const val KEY_TASK_CHECK_SUM = "taskChecksum"
        const val KEY_TASK_CHECK_COUNT = "taskCheckCount"
        const val KEY_SYSTEM_BIZ_PARAMS = "systemBizParams"
    }

    object PullRequestBatch {
        const val KEY_REQ_LIST = "req_list"
    }

    /**
     * Beyond "code" and "msg", this response carries paging keys ("hasNext", "context",
     * "serverTime") and reporting and interval keys ("interval", "hardInterval", "softInterval",
     * "sampling").
     */
    object PullResponse {
        const val KEY_CODE = "code"
        const val KEY_MSG = "msg"
        const val KEY_HIT_SUB_TASK_TAG = "hitSubTaskTag"
        const val KEY_BIZ_DATA = "bizData"
        const val KEY_RESP_DEBUG_INFO = "debugInfo"
        const val KEY_CONFIGS = "configs"
        const val KEY_CLOSE_BUGLY_REPORT = "closeBuglyReport"

        const val KEY_HAS_NEXT = "hasNext"
        const val KEY_CONTEXT = "context"
        const val KEY_SERVER_TIME = "serverTime"

        const val KEY_IS_RIGHTLY_FULL_REPORT = "isRightlyFullReport"

        const val KEY_IS_CFG_CHANGE_REPORT = "isCfgChangeReport"

        const val KEY_IS_OVERWRITE = "isOverwrite"

        const val KEY_INTERVAL = "interval"

        const val KEY_HARD_INTERVAL = "hardInterval"

        const val KEY_SOFT_INTERVAL = "softInterval"

        const val KEY_SAMPLING = "sampling"
    }

    /**
     * The "rsp_list" entries are keyed by PullResponse, just as "req_list" entries in
     * PullRequestBatch are keyed by PullRequest.
     */
    object PullResponseBatch {
        const val KEY_RET_CODE = "ret_code"
        const val KEY_RET_MSG = "ret_msg"
        const val KEY_RSP_LIST = "rsp_list"
        const val KEY_NOT_BATCH_MERGE = "not_batch_merge"
    }

    object PullV2Request {
        const val KEY_PULL_KEY = "pull_key"
        const val KEY_CIPHER_TEXT = "cipher_text"
        const val KEY_DEBUG_INFO = "debug_info"
        const val KEY_PUBLIC_KEY_VERSION = "public_key_version"
    }

    object PullV2Response {
        const val KEY_RET_CODE = "ret_code"
        const val KEY_RET_MSG = "ret_msg"
        const val KEY_CIPHER_TEXT = "cipher_text"
    }

    object Report {
        const val KEY_HIT_SUBTASK_ID = "hitSubTaskID"
    }

    /**
     * Lists the key names inside GetSDKConfigResponse's "data" object.
     */
    object SDKConfigData {

        const val KEY_LAZY_LOAD_DATA = "lazy_load_data"

        const val KEY_TAB_GRAY = "tab_gray"

        const val KEY_TAB_DATA_CHECK = "tab_data_check"
    }

    /**
     * The TYPE_* strings are values for the "type" key, not key names themselves. Exactly one of
     * "get_v1", "get_v2" or "batch" is written there.
     */
    object SDKReportRequest {

        const val KEY_TYPE = "type"

        const val KEY_JSON_DATA = "json_data"

        const val TYPE_GET_V1 = "get_v1"

        const val TYPE_GET_V2 = "get_v2"

        const val TYPE_BATCH = "batch"
    }

    object SystemBizConfigContent {
        const val KEY_TAB = "tab"
    }

    /**
     * The key chain runs from SystemBizData's "tabBizData" to the TABBizData keys "controlData"
     * and "gray".
     */
    object SystemBizData {
        const val KEY_TAB_BIZ_DATA = "tabBizData"
    }

    object SystemBizParams {
        const val KEY_TAB_BIZ_PARAMS = "tabBizParams"
    }

    object TABBizData {
        const val KEY_CONTROL_DATA = "controlData"
        const val KEY_GRAY = "gray"
    }

    /**
     * Holds the keys of the object written under SystemBizParams' "tabBizParams", which sits in
     * PullRequest's "systemBizParams".
     */
    object TABBizParams {
        const val KEY_SDK_VERSION = "sdk_version"

        const val KEY_IS_INIT_REQUEST = "isInitRequest"

        const val KEY_MODEL_SERVER_PARAMS = "model_server_params"

        const val KEY_EXTRA_PARAMS = "extra_params"
    }
}

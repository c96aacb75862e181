/*
 * Shared constants for the long-link client: command codes, timeouts, server and token endpoints
 * with production and test variants, compression and content-type identifiers, request-way flags
 * and setting keys. Most are internal to the module, while the compression, content-type and
 * request-way values are public so callers outside it can pass them.
 */
package com.tencent.map.longlinksdk.constant

internal const val CMD_TYPE_ENTER_GROUP: Long = 4//进组
internal const val CMD_TYPE_EXIT_GROUP: Long = 5//出组
internal const val CMD_TYPE_SWITCH_GROUP: Long = 6//切换推送组
internal const val CMD_OMIN_CHANGE_TOKEN: Long = 12//刷新token
internal const val CMD_OMIN_DOWN_CHANGE_TOKEN: Long = 65549//token失效上报，服务器需要主动要求客户端刷token
internal const val CMD_TYPE_BOX_ACK: Long = 9 //应答上报
internal const val CMD_TYPE_CLOSE_SESSION: Long = 10//踢下线
/**
 * In milliseconds, like the connecting timeout below that is written as 10 * 1000 for ten seconds,
 * so this is sixty seconds.
 */
internal const val DEFAULT_TIMEOUT_INTERVAL = 60000L
private const val SCHEME = "tcp://"
internal const val PLATFORM = "android"

internal const val SERVER_URL = SCHEME + "longlink.example:10010"
internal const val TEST_SERVER_URL = SCHEME + "longlink-test.example:10010"

/**
 * 长连接服务地址设置Key（系统属性）：设置后连接该地址，而非SERVER_URL
 */
internal const val KEY_SETTING_LONG_LINK_SERVER_URL = "longlink.server.url"

/**
 * 生产token接口
 */
internal const val TOKEN_URL = "https://token.example/omin/getToken"
internal const val TOKEN_TEST_URL = "https://token-test.example/omin/getToken"
/**
 * 应用类型
 */
internal const val APP_ID = "qqmap"
/**
 * 长连接协议版本，默认为1
 */
internal const val LONG_LINK_PROTOCOL_VERSION = 1

internal const val WILL_TOPIC = "AndroidTopic"

/**
 * 压缩算法：不压缩
 */
const val COMPRESS_ALGORITHM_NONE = ""

/**
 * 压缩算法：snappy
 */
const val COMPRESS_ALGORITHM_SNAPPY = "snappy"

/**
 * 压缩算法：gzip
 */
const val COMPRESS_ALGORITHM_GZIP = "gzip"

/**
 * 压缩算法：zstd
 */
const val COMPRESS_ALGORITHM_ZSTD = "zstd"

/**
 * 内容类型：pb
 */
const val CONTENT_TYPE_PB = 0

/**
 * 内容类型：jce
 */
const val CONTENT_TYPE_JCE = 1

/**
 * 内容类型：json
 */
const val CONTENT_TYPE_JSON = 2

/**
 * Selects how a request is sent: 0 for HTTP, 1 for the long link.
 */
const val WAY_REQUEST_HTTP = 0
const val WAY_REQUEST_LONG_LINK = 1

/**
 * 业务层正常状态码
 */
internal const val NET_CODE_SUCCESS = 200

/**
 * 长连接测试开关设置Key
 */
internal const val KEY_SETTING_LONG_LINK_TEST_SWITCH = "key_setting_long_link_test_switch"

//连接超时时长：10秒
internal const val CONNECTING_TIMEOUT_INTERVAL: Long = 10 * 1000

/*
 * Integer result codes: zero is success and every failure is negative, with timeout, wait-count
 * and subscribe-index errors grouped from -100 down.
 */
package com.tencent.map.longlinksdk.constant

// 成功
const val CODE_SUCCESS = 0

// 错误的请求参数
const val CODE_ERROR_PARAM = -10

// 长连接断开
const val CODE_ERROR_LONG_LINK_DISCONNECTED = -11

// 长连接解码失败
const val CODE_ERROR_DECODE = -12

// 长连接http错误
const val CODE_ERROR_HTTP = -1

// 长连接mqtt错误
const val CODE_ERROR_LONG_LINK_MQTT = -13

const val CODE_ERROR_LONG_LINK_TIMEOUT = -100
const val CODE_ERROR_LONG_LINK_MAX_WAIT_COUNT = -101

const val CODE_ERROR_LONG_LINK_SUBSCRIBE_MESSAGE_INDEX_ERROR = -102

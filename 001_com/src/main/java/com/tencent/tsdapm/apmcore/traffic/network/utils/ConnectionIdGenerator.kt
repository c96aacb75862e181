package com.tencent.tsdapm.apmcore.traffic.network.utils

/**
 * 管理TSDAPM的连接ID
 */
object ConnectionIdGenerator : IdGenerator()

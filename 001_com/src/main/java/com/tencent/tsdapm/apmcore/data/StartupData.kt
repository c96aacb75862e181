/*
 * Pairs a startup time value with a flag marking a cold start.
 */
package com.tencent.tsdapm.apmcore.data

data class StartupData(
    val startupTime: Long,
    val isColdStart: Boolean
)

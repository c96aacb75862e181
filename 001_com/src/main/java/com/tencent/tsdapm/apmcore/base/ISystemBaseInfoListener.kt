/*
 * Callback interface that receives SystemBaseInfoDumper.SystemBaseInfo snapshots through
 * updateBaseInfo.
 */
package com.tencent.tsdapm.apmcore.base

interface ISystemBaseInfoListener {
    fun updateBaseInfo(systemBaseInfo: SystemBaseInfoDumper.SystemBaseInfo)
}

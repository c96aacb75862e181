/*
 * Kotlin request object with seventeen mutable properties. All are nullable strings defaulting to
 * null, except currTime, a Long starting at 0.
 */
package com.tencent.taes.cloudres.cloudtask

/**
 * 任务列表拉取请求
 */
class TaskListReq {
    var seqId: String? = null
    var currTime: Long = 0
    var taaVer: String? = null
    var osVer: String? = null
    var modelName: String? = null
    var pkgVer: String? = null
    var platform: String? = null
    var pkgName: String? = null
    var appName: String? = null
    var wecarId: String? = null
    var userId: String? = null
    var channel: String? = null
    var panguVer: String? = null
    var txMapVer: String? = null
    var vinVer: String? = null
    var bizVer: String? = null
    var deviceId: String? = null
}

/*
 * Callback contract for app foreground/background switches and last-resumed activity changes.
 */
package com.tencent.tsdapm.apmcore.cpu.frame

/**
 * 前后台切换的统一事件回调
 */
interface ActivitySwitch {

    fun onForeground()

    fun onBackground()

    fun changeLastResumeActivity(lastResumeActivity: String?)
}

/*
 * Triggers a hot-reload update when the app comes back to the foreground after more than 30
 * seconds in the background. The background entry time is recorded with elapsedRealtime, and the
 * time away is measured from it on the foreground event.
 */
package com.tencent.rdelivery.update

import android.os.SystemClock
import com.tencent.rdelivery.net.RDeliveryRequest
import com.tencent.rdelivery.net.RequestManager

class HotReloadUpdater(
    requestManager: RequestManager
) : AbsUpdater(requestManager) {

    companion object {
        // 退到后台超过指定时间后再切回前台才触发热更新
        const val BACKGROUND_DURATION_THRESHOLD = 30 * 1000L
    }

    /**
     * Stays -1 until the first background event, so a foreground event that comes before any
     * background event never starts an update.
     */
    private var enterBackgroundTs = -1L

    private fun calcuAppBackgroundDuration(): Long {
        // elapsedRealtime keeps counting while the device sleeps, so deep-sleep time is included in the
        // background duration.
        val now = SystemClock.elapsedRealtime()
        return now - enterBackgroundTs
    }

    override val requestSrc: RDeliveryRequest.RequestSource
        get() = RDeliveryRequest.RequestSource.HOT_RELOAD

    override fun onNotifyEvent(event: Event) {
        if (event == Event.APP_ENTER_FOREGROUND && enterBackgroundTs > 0L) {
            val duration = calcuAppBackgroundDuration()
            // The check is strictly greater: exactly 30000 ms in the background does not update,
            // while 45000 ms does.
            if (duration > BACKGROUND_DURATION_THRESHOLD) {
                // 后台超过30秒后切回前台，进入热更新流程进行更新
                doUpdate()
            }
        } else if (event == Event.APP_ENTER_BACKGROUND) {
            // 记录进入后台的时间戳，用于切回前台后计算后台持续时长
            enterBackgroundTs = SystemClock.elapsedRealtime()
        }
    }

}

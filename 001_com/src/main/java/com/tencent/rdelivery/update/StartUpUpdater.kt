/*
 * Calls doUpdate with the SDK_INIT request source whenever the SDK_INIT event arrives. Foreground,
 * background and network events are ignored.
 */
package com.tencent.rdelivery.update

import com.tencent.rdelivery.net.RDeliveryRequest
import com.tencent.rdelivery.net.RequestManager

class StartUpUpdater(
    requestManager: RequestManager
) : AbsUpdater(requestManager) {


    override val requestSrc: RDeliveryRequest.RequestSource
        get() = RDeliveryRequest.RequestSource.SDK_INIT

    override fun onNotifyEvent(event: Event) {
        if (event == Event.SDK_INIT) {
            doUpdate()
        }
    }

}

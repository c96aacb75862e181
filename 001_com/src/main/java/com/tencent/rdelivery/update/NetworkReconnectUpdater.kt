/*
 * Calls doUpdate with the NETWORK_RECONNECT request source each time a network-reconnect event
 * arrives, with no time threshold. Every other event is ignored.
 */
package com.tencent.rdelivery.update

import com.tencent.rdelivery.net.RDeliveryRequest
import com.tencent.rdelivery.net.RequestManager

class NetworkReconnectUpdater(
    requestManager: RequestManager
) : AbsUpdater(requestManager) {

    override val requestSrc: RDeliveryRequest.RequestSource
        get() = RDeliveryRequest.RequestSource.NETWORK_RECONNECT

    override fun onNotifyEvent(event: Event) {
        if (event == Event.NETWORK_RECONNECT) {
            // 网络重新连接后触发更新
            doUpdate()
        }
    }
}

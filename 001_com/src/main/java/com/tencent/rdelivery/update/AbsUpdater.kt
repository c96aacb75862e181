package com.tencent.rdelivery.update

import com.tencent.rdelivery.net.RDeliveryRequest
import com.tencent.rdelivery.net.RequestManager

/**
 * An updater asks the request manager for the full remote data when its event comes.
 */
abstract class AbsUpdater(protected val requestManager: RequestManager) {

    enum class Event {
        SDK_INIT,
        APP_ENTER_FOREGROUND,
        APP_ENTER_BACKGROUND,
        NETWORK_RECONNECT
    }

    abstract val requestSrc: RDeliveryRequest.RequestSource

    abstract fun onNotifyEvent(event: Event)

    protected fun doUpdate() {
        requestManager.requestFullRemoteData(requestSrc)
    }
}

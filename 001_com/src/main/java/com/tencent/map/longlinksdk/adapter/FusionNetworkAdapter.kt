/*
 * Sends each GET or POST request over the long link or over HTTP, chosen by
 * LongLinkManager.isConnected at call time. When connected, only cmd and content are checked, and
 * the request goes to LongLinkNetworkImpl.sendMessage with its scene, timeout, action and retry
 * flag. Otherwise the URL and header are checked, plus a non-empty body for POST, and the request
 * goes to HttpNetworkImpl. Each path records a tracking event once the send has started. Invalid
 * parameters end at once with callback code -10 and are not tracked.
 */
package com.tencent.map.longlinksdk.adapter

import com.tencent.map.longlinksdk.LongLinkManager
import com.tencent.map.longlinksdk.entity.FusionRequestEntity
import com.tencent.map.longlinksdk.utils.trackFusionNetworkHttp
import com.tencent.map.longlinksdk.utils.trackFusionNetworkLongLink

class FusionNetworkAdapter : FusionNetworkDelegate {

    private val httpNetworkImpl = HttpNetworkImpl()
    private val longLinkNetworkImpl = LongLinkNetworkImpl()

    override fun asyncGet(requestEntity: FusionRequestEntity?, callback: FusionNetworkCallback?) {
        // The connection state alone picks the transport, so a connected request that lacks cmd or
        // content is rejected here, even if it carries a usable URL.
        if (LongLinkManager.isConnected) {
            // These checks let requestEntity, cmd and content be smart-cast to non-null for the
            // named arguments below.
            if (requestEntity?.cmd != null && requestEntity.content != null) {
                longLinkNetworkImpl.sendMessage(
                    cmd = requestEntity.cmd,
                    content = requestEntity.content,
                    callback = callback,
                    scene = requestEntity.scene,
                    timeoutInterval = requestEntity.timeoutInterval,
                    action = requestEntity.action,
                    forbidLongLinkRetry = requestEntity.forbidLongLinkRetry
                )
                // Tracking runs as soon as sendMessage returns, so it records that the request was
                // dispatched, not whether it succeeded.
                trackFusionNetworkLongLink(
                    cmd = requestEntity.cmd,
                    scene = requestEntity.scene,
                    action = requestEntity.action
                )
            } else {
                // -10 is the parameter-error code listed on FusionNetworkCallback. With a null
                // callback, no result is reported at all.
                callback?.onFinish(-10, "request param error")
            }
        } else {
            //执行http请求
            if (requestEntity?.url.isNullOrEmpty() || requestEntity?.header == null) {
                callback?.onFinish(-10, "request param error")
            } else {
                // Header is non-null here because of the check above, and GET passes no body.
                httpNetworkImpl.asyncGet(requestEntity.url, requestEntity.header, callback, requestEntity.scene, requestEntity.action)
                trackFusionNetworkHttp(
                    url = requestEntity.url,
                    scene = requestEntity.scene,
                    action = requestEntity.action
                )
            }
        }
    }

    override fun asyncPost(requestEntity: FusionRequestEntity?, callback: FusionNetworkCallback?) {
        if (LongLinkManager.isConnected) {
            if (requestEntity?.cmd != null && requestEntity.content != null) {
                longLinkNetworkImpl.sendMessage(
                    cmd = requestEntity.cmd,
                    content = requestEntity.content,
                    callback = callback,
                    scene = requestEntity.scene,
                    timeoutInterval = requestEntity.timeoutInterval,
                    action = requestEntity.action,
                    forbidLongLinkRetry = requestEntity.forbidLongLinkRetry
                )
                trackFusionNetworkLongLink(
                    cmd = requestEntity.cmd,
                    scene = requestEntity.scene,
                    action = requestEntity.action
                )
            } else {
                callback?.onFinish(-10, "request param error")
            }
        } else {
            //执行http请求
            if (requestEntity?.url.isNullOrEmpty() || requestEntity?.header == null || requestEntity?.body.isNullOrEmpty()) {
                // Unlike GET, HTTP POST also needs a body, so a null or empty body string ends
                // here with -10.
                callback?.onFinish(-10, "request param error")
            } else {
                // HttpNetworkImpl encodes the body string as UTF-8 and sets its own Content-Type.
                httpNetworkImpl.asyncPost(
                    requestEntity.url,
                    requestEntity.header,
                    requestEntity.body,
                    callback,
                    requestEntity.scene,
                    requestEntity.action
                )
                trackFusionNetworkHttp(
                    url = requestEntity.url,
                    scene = requestEntity.scene,
                    action = requestEntity.action
                )
            }
        }
    }
}

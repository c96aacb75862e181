/*
 * Callbacks for link status changes and for the requests and responses that BaseLinkServiceManager
 * receives from the peer.
 */
package com.tencent.libwecarlink.service;

import com.tencent.libwecarlink.protocol.LinkRequest;
import com.tencent.libwecarlink.protocol.LinkResponse;
import com.tencent.libwecarlink.utils.Constants;

// 传输消息回调
public interface IBaseLinkMsgListener {

    public abstract void onLinkStatusChanged(Constants.LINK_STATUS linkStatus);

    /**
     * Called when no request parser matches; the returned response is serialized and sent back to
     * the peer.
     */
    public abstract LinkResponse onLinkRequest(LinkRequest request);

    public abstract void onLinkRequestResult(LinkResponse response);
}

/*
 * Handles a close-link request by notifying a car listener and then replying through
 * sendResponseData with code 0, a null and an empty string.
 */
package com.tencent.libwecarlink.parser.car;

import com.tencent.libwecarlink.parser.IReqMsgParser;
import com.tencent.libwecarlink.protocol.LinkRequest;
import com.tencent.libwecarlink.service.BaseLinkServiceManager;
import com.tencent.libwecarlink.service.IBaseLinkMsgListener;
import com.tencent.libwecarlink.service.car.ICarLinkMsgListener;

public class MobileReqCloseLinkParser implements IReqMsgParser {
    @Override
    public void parse(LinkRequest linkRequest, IBaseLinkMsgListener linkMsgListener,
                      BaseLinkServiceManager linkServiceManager) {
        if (linkMsgListener instanceof ICarLinkMsgListener) {
            ICarLinkMsgListener carLinkMsgListener = (ICarLinkMsgListener)linkMsgListener;
            carLinkMsgListener.onMobileRequestCloseLink();
            // The reply is sent only after the listener returns, and only when the listener is a
            // car listener.
            linkServiceManager.sendResponseData(linkRequest, 0, null, "");
        }
    }
}

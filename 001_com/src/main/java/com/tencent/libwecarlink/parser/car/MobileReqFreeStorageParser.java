/*
 * Forwards the whole request to a car listener's free-storage callback and sends no reply here.
 * The listener receives the full request rather than single params.
 */
package com.tencent.libwecarlink.parser.car;

import com.tencent.libwecarlink.parser.IReqMsgParser;
import com.tencent.libwecarlink.protocol.LinkRequest;
import com.tencent.libwecarlink.service.BaseLinkServiceManager;
import com.tencent.libwecarlink.service.IBaseLinkMsgListener;
import com.tencent.libwecarlink.service.car.ICarLinkMsgListener;

public class MobileReqFreeStorageParser implements IReqMsgParser {
    @Override
    public void parse(LinkRequest linkRequest, IBaseLinkMsgListener linkMsgListener,
                      BaseLinkServiceManager linkServiceManager) {
        if (linkMsgListener instanceof ICarLinkMsgListener) {
            ICarLinkMsgListener carLinkMsgListener = (ICarLinkMsgListener)linkMsgListener;
            carLinkMsgListener.onMobileReplyFreeStorageSpace(linkRequest);
        }
    }
}

/*
 * Hands a response for message id 8080 straight to a car listener without reading it; other
 * listener types drop it.
 */
package com.tencent.libwecarlink.parser.car;

import com.tencent.libwecarlink.parser.IRespMsgParser;
import com.tencent.libwecarlink.protocol.LinkResponse;
import com.tencent.libwecarlink.service.IBaseLinkMsgListener;
import com.tencent.libwecarlink.service.car.ICarLinkMsgListener;

public class MobileRespHttpResponseParser implements IRespMsgParser {
    @Override
    public void parse(LinkResponse linkResponse, IBaseLinkMsgListener linkMsgListener) {
        if (linkMsgListener instanceof ICarLinkMsgListener) {
            ICarLinkMsgListener carLinkMsgListener = (ICarLinkMsgListener)linkMsgListener;
            carLinkMsgListener.onMobileReplyHttpRespond(linkResponse);
        }
    }
}

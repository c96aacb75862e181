/*
 * Handles the car's request to close the Link by notifying the mobile listener and then
 * acknowledging with RESULT_REQ_OK.
 */
package com.tencent.libwecarlink.parser.mobile;

import com.tencent.libwecarlink.parser.IReqMsgParser;
import com.tencent.libwecarlink.protocol.LinkRequest;
import com.tencent.libwecarlink.protocol.LinkResultCode;
import com.tencent.libwecarlink.service.BaseLinkServiceManager;
import com.tencent.libwecarlink.service.IBaseLinkMsgListener;
import com.tencent.libwecarlink.service.mobile.IMobileLinkMsgListener;

/**
 * 处理车端Link请求，车端请求关闭Link
 */
public class CarReqCloseLinkParser implements IReqMsgParser {
    @Override
    public void parse(LinkRequest request, IBaseLinkMsgListener listener, BaseLinkServiceManager linkServiceManager) {
        // The request carries no params to read. Other listener types get no callback and no
        // reply.
        if (listener instanceof IMobileLinkMsgListener) {
            ((IMobileLinkMsgListener) listener).onCarRequestCloseLink();
            // The listener is notified before the acknowledgement is sent.
            linkServiceManager.sendResponseData(request, LinkResultCode.RESULT_REQ_OK, null, "");
        }
    }
}

/*
 * Reports the file_type of a not-enough-storage request to a car listener and replies with code 0
 * once the listener returns.
 */
package com.tencent.libwecarlink.parser.car;

import com.tencent.libwecarlink.parser.IReqMsgParser;
import com.tencent.libwecarlink.protocol.LinkRequest;
import com.tencent.libwecarlink.service.BaseLinkServiceManager;
import com.tencent.libwecarlink.service.IBaseLinkMsgListener;
import com.tencent.libwecarlink.service.car.ICarLinkMsgListener;

public class MobileReqStorageSpaceNotEnoughParser implements IReqMsgParser {
    @Override
    public void parse(LinkRequest linkRequest, IBaseLinkMsgListener linkMsgListener,
                      BaseLinkServiceManager linkServiceManager) {
        // Listeners that are not car listeners get neither the callback nor a reply.
        if (linkMsgListener instanceof ICarLinkMsgListener) {
            ICarLinkMsgListener carLinkMsgListener = (ICarLinkMsgListener)linkMsgListener;
            String fileType = (String) linkRequest.params.get("file_type");
            carLinkMsgListener.onMobileFreeStorageSpaceNotEnough(fileType);
            linkServiceManager.sendResponseData(linkRequest, 0, null, "");
        }
    }
}

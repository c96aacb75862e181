/*
 * Passes the file_type param of a file-transmission-finished request to a car listener, then
 * replies with code 0.
 */
package com.tencent.libwecarlink.parser.car;

import com.tencent.libwecarlink.parser.IReqMsgParser;
import com.tencent.libwecarlink.protocol.LinkRequest;
import com.tencent.libwecarlink.service.BaseLinkServiceManager;
import com.tencent.libwecarlink.service.IBaseLinkMsgListener;
import com.tencent.libwecarlink.service.car.ICarLinkMsgListener;

public class MobileReqFileTransmitFinishedParser implements IReqMsgParser {
    @Override
    public void parse(LinkRequest linkRequest, IBaseLinkMsgListener linkMsgListener,
                      BaseLinkServiceManager linkServiceManager) {
        if (linkMsgListener instanceof ICarLinkMsgListener) {
            ICarLinkMsgListener carLinkMsgListener = (ICarLinkMsgListener)linkMsgListener;
            // The cast fails with ClassCastException if the param holds another type; a missing
            // key gives null, which is passed on unchanged.
            String fileType = (String) linkRequest.params.get("file_type");
            carLinkMsgListener.onFileTransmitFinished(fileType);
            linkServiceManager.sendResponseData(linkRequest, 0, null, "");
        }
    }
}

/*
 * Passes the raw task_progress string of a progress request to a car listener without parsing it,
 * and acknowledges with a LinkResponse of code 0.
 */
package com.tencent.libwecarlink.parser.car;

import com.tencent.libwecarlink.parser.IReqMsgParser;
import com.tencent.libwecarlink.protocol.LinkRequest;
import com.tencent.libwecarlink.protocol.LinkResponse;
import com.tencent.libwecarlink.service.BaseLinkServiceManager;
import com.tencent.libwecarlink.service.IBaseLinkMsgListener;
import com.tencent.libwecarlink.service.car.ICarLinkMsgListener;

public class  MobileReqTransmitProgressParser implements IReqMsgParser {
    public static final String TAG = "MobileReqTransmitProgressParser";

    @Override
    public void parse(LinkRequest linkRequest, IBaseLinkMsgListener linkMsgListener,
                      BaseLinkServiceManager linkServiceManager) {
        // This is read before the listener check, so a non-String value throws ClassCastException
        // whatever the listener type.
        String taskProgressStr = (String) linkRequest.params.get("task_progress");
        if (linkMsgListener instanceof ICarLinkMsgListener) {
            ICarLinkMsgListener carLinkMsgListener = (ICarLinkMsgListener)linkMsgListener;
            carLinkMsgListener.onMobileFileTransmitProgress(taskProgressStr);
            // Replies through sendResponse with a LinkResponse, unlike the sendResponseData
            // replies of the file parsers.
            linkServiceManager.sendResponse(new LinkResponse(linkRequest, 0));
        }
    }
}

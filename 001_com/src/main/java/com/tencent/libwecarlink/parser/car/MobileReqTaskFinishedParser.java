/*
 * Reads file_type and task_id from a task-finished request, passes both to a car listener and
 * replies with code 0.
 */
package com.tencent.libwecarlink.parser.car;

import com.tencent.libwecarlink.parser.IReqMsgParser;
import com.tencent.libwecarlink.protocol.LinkRequest;
import com.tencent.libwecarlink.service.BaseLinkServiceManager;
import com.tencent.libwecarlink.service.IBaseLinkMsgListener;
import com.tencent.libwecarlink.service.car.ICarLinkMsgListener;

public class MobileReqTaskFinishedParser implements IReqMsgParser {
    @Override
    public void parse(LinkRequest linkRequest, IBaseLinkMsgListener linkMsgListener,
                      BaseLinkServiceManager linkServiceManager) {
        if (linkMsgListener instanceof ICarLinkMsgListener) {
            ICarLinkMsgListener carLinkMsgListener = (ICarLinkMsgListener)linkMsgListener;
            String fileType = (String) linkRequest.params.get("file_type");
            // Both params are cast without checks; absent keys reach the listener as null.
            String taskId = (String) linkRequest.params.get("task_id");
            carLinkMsgListener.onTaskTransmitFinished(fileType, taskId);
            linkServiceManager.sendResponseData(linkRequest, 0, null, "");
        }
    }
}

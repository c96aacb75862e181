/*
 * Handles the car's file-verify-failed request on the phone side: it reads the task id and file
 * flow id from the request params, hands them to the mobile listener, then sends an OK
 * acknowledgement.
 */
package com.tencent.libwecarlink.parser.mobile;

import com.tencent.libwecarlink.parser.IReqMsgParser;
import com.tencent.libwecarlink.protocol.LinkParams;
import com.tencent.libwecarlink.protocol.LinkRequest;
import com.tencent.libwecarlink.protocol.LinkResultCode;
import com.tencent.libwecarlink.service.BaseLinkServiceManager;
import com.tencent.libwecarlink.service.IBaseLinkMsgListener;
import com.tencent.libwecarlink.service.mobile.IMobileLinkMsgListener;

/**
 * 处理车端Link请求，文件校验失败
 */
public class CarFileVerifyFailedParser implements IReqMsgParser {
    @Override
    public void parse(LinkRequest request, IBaseLinkMsgListener listener, BaseLinkServiceManager linkServiceManager) {
        // With any other listener type nothing happens, and the car gets no response to this
        // request.
        if (listener instanceof IMobileLinkMsgListener) {
            // A missing key gives null, which is passed on to the listener unchanged.
            String taskId = (String) request.params.get(LinkParams.PARAM_TASK_ID);
            String fileFlowId = (String) request.params.get(LinkParams.PARAM_FILE_FLOW_ID);
            ((IMobileLinkMsgListener) listener).onCarFileVerifyFailed(taskId, fileFlowId);
            // The acknowledgement is sent only after the listener callback returns, with a null
            // message and an empty body.
            linkServiceManager.sendResponseData(request, LinkResultCode.RESULT_REQ_OK, null, "");
        }
    }
}

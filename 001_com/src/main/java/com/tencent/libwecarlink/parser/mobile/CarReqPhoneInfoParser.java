/*
 * Handles the car's request for phone information by giving the request itself and the car's wecar
 * id to the mobile listener.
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
 * 处理车端Link请求，车端获取手机端信息
 */
public class CarReqPhoneInfoParser implements IReqMsgParser {
    @Override
    public void parse(LinkRequest request, IBaseLinkMsgListener listener, BaseLinkServiceManager linkServiceManager) {
        if (listener instanceof IMobileLinkMsgListener) {
            // The listener gets the whole request object along with the id. No acknowledgement is
            // sent in this branch.
            String wecarId = (String) request.params.get(LinkParams.PARAM_WECAR_ID);
            ((IMobileLinkMsgListener) listener).onCarRequestPhoneInfo(request, wecarId);
        } else {
            // Unlike the other car-request parsers, this acknowledgement is sent when the
            // listener is not a mobile listener.
            linkServiceManager.sendResponseData(request, LinkResultCode.RESULT_REQ_OK, null, "");
        }
    }
}

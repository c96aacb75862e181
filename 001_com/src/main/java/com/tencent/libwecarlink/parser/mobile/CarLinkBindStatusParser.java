/*
 * Handles the car's notice that the Link bind state changed: it parses the bind flag and the bound
 * car's wecar id, reports both to the mobile listener, then acknowledges with RESULT_REQ_OK.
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
 * 处理车端Link请求，Link的绑定状态改变
 */
public class CarLinkBindStatusParser implements IReqMsgParser {
    @Override
    public void parse(LinkRequest request, IBaseLinkMsgListener listener, BaseLinkServiceManager linkServiceManager) {
        // Non-mobile listeners are ignored and the request gets no reply.
        if (listener instanceof IMobileLinkMsgListener) {
            // Boolean.parseBoolean returns true only for "true" in any letter case. A missing
            // value or text such as "1" or "yes" gives false, so an absent param reads as not
            // bound.
            boolean isLinkBind = Boolean.parseBoolean((String) request.params.get(LinkParams.PARAM_LINK_IS_BIND));
            String wecarId = (String) request.params.get(LinkParams.PARAM_WECAR_ID);
            ((IMobileLinkMsgListener) listener).onCarLinkBindStatusChanged(isLinkBind, wecarId);
            // The reply goes out after the listener has been told.
            linkServiceManager.sendResponseData(request, LinkResultCode.RESULT_REQ_OK, null, "");
        }
    }
}

/*
 * Passes an HTTP request that the car wants redirected through the phone to the mobile listener,
 * and answers with an error only when the listener reports failure.
 */
package com.tencent.libwecarlink.parser.mobile;

import com.tencent.libwecarlink.parser.IReqMsgParser;
import com.tencent.libwecarlink.protocol.HttpLinkRequest;
import com.tencent.libwecarlink.protocol.LinkRequest;
import com.tencent.libwecarlink.protocol.LinkResultCode;
import com.tencent.libwecarlink.service.BaseLinkServiceManager;
import com.tencent.libwecarlink.service.IBaseLinkMsgListener;
import com.tencent.libwecarlink.service.mobile.IMobileLinkMsgListener;
import com.tencent.libwecarlink.utils.LogUtils;

public class CarReqHttpRedirectParser implements IReqMsgParser {
    @Override
    public void parse(LinkRequest request, IBaseLinkMsgListener listener, BaseLinkServiceManager linkServiceManager) {
        // Both checks must pass: the listener must be a mobile listener and the request must be an
        // HttpLinkRequest.
        if (listener instanceof IMobileLinkMsgListener) {
            // A plain LinkRequest with this cmd is dropped without any response.
            if (request instanceof HttpLinkRequest) {
                LogUtils.d("CarReqHttpRedirectParser", "parse " + request);
                // A non-zero return sends RESULT_ERROR_MOBILE_INTERNAL with message "Failed" and
                // an empty byte body. A return of 0 sends nothing from here.
                if (((IMobileLinkMsgListener) listener).onCarHttpRedirect((HttpLinkRequest) request) != 0) {
                    linkServiceManager.sendResponseData(request, LinkResultCode.RESULT_ERROR_MOBILE_INTERNAL, "Failed", new byte[0]);
                }
            }
        }
    }
}

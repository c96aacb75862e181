/*
 * Handles a bind request: builds a PhoneInfo from the phone_info param with Gson, hands it to a
 * car listener and replies with code 0.
 */
package com.tencent.libwecarlink.parser.car;

import com.google.gson.Gson;
import com.tencent.libwecarlink.entity.PhoneInfo;
import com.tencent.libwecarlink.parser.IReqMsgParser;
import com.tencent.libwecarlink.protocol.LinkRequest;
import com.tencent.libwecarlink.protocol.LinkResponse;
import com.tencent.libwecarlink.service.BaseLinkServiceManager;
import com.tencent.libwecarlink.service.IBaseLinkMsgListener;
import com.tencent.libwecarlink.service.car.ICarLinkMsgListener;

public class MobileReqBindParser implements IReqMsgParser {
    public static final String TAG = "MobileReqBindParser";

    @Override
    public void parse(LinkRequest linkRequest, IBaseLinkMsgListener linkMsgListener,
                      BaseLinkServiceManager linkServiceManager) {
        // Parsing happens before the listener check, so malformed JSON or a missing phone_info
        // throws even when the listener is not a car listener.
        PhoneInfo phoneInfo = new Gson().fromJson(linkRequest.params.get("phone_info").toString(), PhoneInfo.class);
        if (linkMsgListener instanceof ICarLinkMsgListener) {
            ICarLinkMsgListener carLinkMsgListener = (ICarLinkMsgListener)linkMsgListener;
            carLinkMsgListener.onMobileRequestBind(phoneInfo);
            linkServiceManager.sendResponse(new LinkResponse(linkRequest, 0));
        }
    }
}

/*
 * Decodes a phone-info response body into a PhoneInfo with Gson and hands it to a car listener; no
 * reply is sent.
 */
package com.tencent.libwecarlink.parser.car;

import com.google.gson.Gson;
import com.tencent.libwecarlink.entity.PhoneInfo;
import com.tencent.libwecarlink.parser.IRespMsgParser;
import com.tencent.libwecarlink.protocol.LinkResponse;
import com.tencent.libwecarlink.service.IBaseLinkMsgListener;
import com.tencent.libwecarlink.service.car.ICarLinkMsgListener;

public class MobileRespPhoneInfoParser implements IRespMsgParser {
    @Override
    public void parse(LinkResponse linkResponse, IBaseLinkMsgListener linkMsgListener) {
        // Decoding runs before the listener check; a null body yields a null PhoneInfo, which is
        // passed to the listener.
        PhoneInfo phoneInfo = new Gson().fromJson(linkResponse.body, PhoneInfo.class);
        if (linkMsgListener instanceof ICarLinkMsgListener) {
            ICarLinkMsgListener carLinkMsgListener = (ICarLinkMsgListener)linkMsgListener;
            carLinkMsgListener.onMobileReplyPhoneInfo(phoneInfo);
        }
    }
}

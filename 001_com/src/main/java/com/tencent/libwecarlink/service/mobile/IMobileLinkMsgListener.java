/*
 * Callbacks the phone side receives for car messages: free-space results, phone-info and hotspot
 * requests, bind status, HTTP redirects, link close and file-verification failures.
 */
package com.tencent.libwecarlink.service.mobile;

import com.tencent.libwecarlink.protocol.HttpLinkRequest;
import com.tencent.libwecarlink.protocol.LinkRequest;
import com.tencent.libwecarlink.service.IBaseLinkMsgListener;

public interface IMobileLinkMsgListener extends IBaseLinkMsgListener {

    void onCarGetFreeStorageSpace(long freeSpace);

    /**
     * The handler gets the original request so it can answer through
     * MobileLinkServiceManager.replyPhoneInfo.
     */
    void onCarRequestPhoneInfo(LinkRequest linkRequest, String wecarId);

    void onCarRequestSetAutoHotSpots(boolean isAuto, String wifiMac);

    void onCarLinkBindStatusChanged(boolean isBind, String wecarId);

    int onCarHttpRedirect(HttpLinkRequest linkRequest);

    void onCarRequestCloseLink();

    void onCarFileVerifyFailed(String taskId, String fileflowId);
}

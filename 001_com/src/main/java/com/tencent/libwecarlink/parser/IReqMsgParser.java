/*
 * Handler for one incoming request type: it reads the request, notifies the listener and can reply
 * through the service manager.
 */
package com.tencent.libwecarlink.parser;

import com.tencent.libwecarlink.protocol.LinkRequest;
import com.tencent.libwecarlink.service.BaseLinkServiceManager;
import com.tencent.libwecarlink.service.IBaseLinkMsgListener;

public interface IReqMsgParser {
    void parse(LinkRequest linkRequest, IBaseLinkMsgListener linkMsgListener,
               BaseLinkServiceManager linkServiceManager);
}

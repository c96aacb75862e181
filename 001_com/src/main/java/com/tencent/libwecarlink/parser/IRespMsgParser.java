/*
 * Handler for one incoming response type; it only notifies the listener and has no reply path.
 */
package com.tencent.libwecarlink.parser;

import com.tencent.libwecarlink.protocol.LinkResponse;
import com.tencent.libwecarlink.service.IBaseLinkMsgListener;

public interface IRespMsgParser {
    void parse(LinkResponse linkResponse, IBaseLinkMsgListener linkMsgListener);
}

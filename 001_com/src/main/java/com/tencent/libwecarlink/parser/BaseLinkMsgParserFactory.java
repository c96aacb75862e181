/*
 * Abstract factory that picks a request or response parser from a message id.
 */
package com.tencent.libwecarlink.parser;

public abstract class BaseLinkMsgParserFactory {
    public abstract IReqMsgParser createReqMsgParser(String msgId);

    public abstract IRespMsgParser createRespMsgParser(String msgId);
}

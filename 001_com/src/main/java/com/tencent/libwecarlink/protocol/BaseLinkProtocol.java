/*
 * Holds the fields shared by requests and responses sent over the Link.
 */
package com.tencent.libwecarlink.protocol;

public class BaseLinkProtocol {
    public static final String CONTENT_JSON = "BaseLinkProtocol.json";
    public static final String CONTENT_BYTES = "BaseLinkProtocol.bytes";

    /**
     * Stays JSON unless it is changed to CONTENT_BYTES.
     */
    public String contentType = CONTENT_JSON;
    public String cmd;
    public String operator;     // "request" or "response" -> [LinkCmd.REQUEST , LinkCmd.RESPONSE]
    /**
     * Responses copy this from their request.
     */
    public String sessionId;
}

/*
 * Provides a reply to a LinkRequest that carries the same cmd and sessionId, plus a result code,
 * an optional message and a text or binary body.
 */
package com.tencent.libwecarlink.protocol;

public class LinkResponse extends BaseLinkProtocol {
    public int resultCode;
    public String resultMsg;
    public String body;
    /**
     * This is not included in toString.
     */
    public byte[] rawBody; // for binary

    public LinkResponse(LinkRequest request, int resultCode) {
        this.operator = LinkCmd.RESPONSE;
        this.cmd = request.cmd;
        // The sessionId copied here ties this response to the request it answers.
        this.sessionId = request.sessionId;
        this.resultCode = resultCode;
    }

    public LinkResponse(LinkRequest request, int resultCode, String resultMsg) {
        this(request, resultCode);
        this.resultMsg = resultMsg;
    }

    @Override
    public String toString() {
        return "LinkResponse{" +
                "resultCode=" + resultCode +
                ", resultMsg='" + resultMsg + '\'' +
                ", body='" + body + '\'' +
                '}';
    }
}

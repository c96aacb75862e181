/*
 * Stand-in for the instant-messaging cloud SDK (IM v2): the content of a streamed reply.
 */
package com.tencent.imsdk.v2;

public class V2TIMStreamElem {
    private final String markdown;
    private final boolean streamEnded;
    private final byte[] data;

    V2TIMStreamElem(String markdown, boolean streamEnded, byte[] data) {
        this.markdown = markdown;
        this.streamEnded = streamEnded;
        this.data = data;
    }

    public String getMarkdown() {
        return markdown;
    }

    public boolean isStreamEnded() {
        return streamEnded;
    }

    public byte[] getData() {
        return data;
    }
}

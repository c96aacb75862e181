/*
 * Holds a quoted reply: the id of the message replied to and its quoted text. Both are null until
 * set, and toString prints both for logging.
 */
package com.tencent.tsdm.usercenter.im;

public class IMQuoteMessage {
    private String replyMessageId;
    private String content;

    public String getContent() { return content;} 
    public String getReplyMessageId() { return replyMessageId;} 

    public void setContent(String content) { this.content = content;} 
    public void setReplyMessageId(String replyMessageId) { this.replyMessageId = replyMessageId;} 

    @Override
    public String toString() {
        return "IMQuoteMessage{" +
                "replyMessageId='" + replyMessageId + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}

/*
 * Shared message variant carrying text content, sender, link, image, icon, button text and
 * activity details.
 */
package app.share.message;

public class ShareMessageText extends ShareMessageBean {
    public String content;
    public String sender;
    public String linkUrl;
    public String imageUrl;
    public String buttonText;
    public String iconUrl;
    public String activityId;
    public String msgType;
}

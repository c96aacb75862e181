/*
 * Shared message variant that adds a subtitle, a url and a user id.
 */
package app.share.message;

public class ShareMessageSimple extends ShareMessageBean {
    public String subtitle;
    public String url;
    public String userId;
}

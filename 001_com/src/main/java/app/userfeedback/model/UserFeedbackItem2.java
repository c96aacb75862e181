/*
 * Plain data holder for one feedback list entry: title, content, time, count, read flag and notify
 * status, exposed through public fields and getters.
 */
package app.userfeedback.model;

import com.tencent.navibiz.userfeedback.enumpack.UserFeedbackListNotifyStatus;

public class UserFeedbackItem2 {
    public boolean read;
    public int count;
    public String content;
    public String title;
    public long time;
    public UserFeedbackListNotifyStatus status;

    /**
     * Leaves every field at its default: read false, count and time 0, and title, content and
     * status null.
     */
    public UserFeedbackItem2() {
    }

    public String getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }

    public String getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }

    public UserFeedbackListNotifyStatus getStatus() {
        return status;
    }

    public boolean isRead() {
        return read;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setStatus(UserFeedbackListNotifyStatus status) {
        this.status = status;
    }

    /**
     * Sets status, read, count and content only; title and time stay null and 0 until setTitle and
     * setTime are called.
     */
    public UserFeedbackItem2(UserFeedbackListNotifyStatus status, boolean read, int count, String content) {
        this.status = status;
        this.read = read;
        this.count = count;
        this.content = content;
    }
}

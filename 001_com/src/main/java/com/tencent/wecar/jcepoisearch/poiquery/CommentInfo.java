/*
 * Holds ten string fields for one comment: a user, a user URL, comment_user_logol_id and its URL,
 * a picture id and URL, a detail id and URL, a time and the content. It encodes them in the Jce
 * tagged format. Tags 0 to 9 follow the constructor's parameter order, not the alphabetical order
 * of the field declarations. writeTo, readFrom, display and displaySimple all walk the fields in
 * that tag order. Every field is a string, so the only optional case is that a null field is left
 * out of the encoding.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Field declarations are sorted by name, but the tag order is: comment_user 0, comment_user_url 1,
 * comment_user_logol_id 2, comment_user_logol_url 3, comment_pic_id 4, comment_pic_url 5,
 * comment_detail_id 6, comment_detail_url 7, comment_time 8, comment_content 9.
 */
public final class CommentInfo extends JceStruct implements Cloneable {
    /**
     * Every field defaults to the empty string, which is not null, so a freshly built instance
     * still writes all ten tags.
     */
    public String comment_content = "";
    public String comment_detail_id = "";
    public String comment_detail_url = "";
    public String comment_pic_id = "";
    public String comment_pic_url = "";
    public String comment_time = "";
    public String comment_user = "";
    public String comment_user_logol_id = "";
    public String comment_user_logol_url = "";
    public String comment_user_url = "";

    public CommentInfo() {
    }

    /**
     * All ten parameters are strings in tag order, so the compiler cannot catch two arguments
     * given in the wrong position. Check the order against writeTo when calling it.
     */
    public CommentInfo(String comment_user, String comment_user_url, String comment_user_logol_id, String comment_user_logol_url, String comment_pic_id, String comment_pic_url, String comment_detail_id, String comment_detail_url, String comment_time, String comment_content) {
        this.comment_user = comment_user;
        this.comment_user_url = comment_user_url;
        this.comment_user_logol_id = comment_user_logol_id;
        this.comment_user_logol_url = comment_user_logol_url;
        this.comment_pic_id = comment_pic_id;
        this.comment_pic_url = comment_pic_url;
        this.comment_detail_id = comment_detail_id;
        this.comment_detail_url = comment_detail_url;
        this.comment_time = comment_time;
        this.comment_content = comment_content;
    }

    /**
     * className returns the short name with the poiquery prefix, while fullClassName returns the
     * full Java package path.
     */
    public String className() {
        return "poiquery.CommentInfo";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.poiquery.CommentInfo";
    }

    /**
     * The getters and setters read and write the public fields directly, with no checks.
     */
    public String getComment_user() {
        return this.comment_user;
    }

    public void setComment_user(String comment_user) {
        this.comment_user = comment_user;
    }

    public String getComment_user_url() {
        return this.comment_user_url;
    }

    public void setComment_user_url(String comment_user_url) {
        this.comment_user_url = comment_user_url;
    }

    public String getComment_user_logol_id() {
        return this.comment_user_logol_id;
    }

    public void setComment_user_logol_id(String comment_user_logol_id) {
        this.comment_user_logol_id = comment_user_logol_id;
    }

    public String getComment_user_logol_url() {
        return this.comment_user_logol_url;
    }

    public void setComment_user_logol_url(String comment_user_logol_url) {
        this.comment_user_logol_url = comment_user_logol_url;
    }

    public String getComment_pic_id() {
        return this.comment_pic_id;
    }

    public void setComment_pic_id(String comment_pic_id) {
        this.comment_pic_id = comment_pic_id;
    }

    public String getComment_pic_url() {
        return this.comment_pic_url;
    }

    public void setComment_pic_url(String comment_pic_url) {
        this.comment_pic_url = comment_pic_url;
    }

    public String getComment_detail_id() {
        return this.comment_detail_id;
    }

    public void setComment_detail_id(String comment_detail_id) {
        this.comment_detail_id = comment_detail_id;
    }

    public String getComment_detail_url() {
        return this.comment_detail_url;
    }

    public void setComment_detail_url(String comment_detail_url) {
        this.comment_detail_url = comment_detail_url;
    }

    public String getComment_time() {
        return this.comment_time;
    }

    public void setComment_time(String comment_time) {
        this.comment_time = comment_time;
    }

    public String getComment_content() {
        return this.comment_content;
    }

    /**
     * Setting a field to null, as with setComment_content(null), drops its tag from the writeTo
     * output, while equals still compares the field.
     */
    public void setComment_content(String comment_content) {
        this.comment_content = comment_content;
    }

    /**
     * Checks all ten strings in tag order through JceUtil.equals and stops at the first
     * difference. A null argument gives false.
     */
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        CommentInfo commentInfo = (CommentInfo) obj;
        if (!JceUtil.equals(this.comment_user, commentInfo.comment_user) || !JceUtil.equals(this.comment_user_url, commentInfo.comment_user_url) || !JceUtil.equals(this.comment_user_logol_id, commentInfo.comment_user_logol_id) || !JceUtil.equals(this.comment_user_logol_url, commentInfo.comment_user_logol_url) || !JceUtil.equals(this.comment_pic_id, commentInfo.comment_pic_id) || !JceUtil.equals(this.comment_pic_url, commentInfo.comment_pic_url) || !JceUtil.equals(this.comment_detail_id, commentInfo.comment_detail_id) || !JceUtil.equals(this.comment_detail_url, commentInfo.comment_detail_url) || !JceUtil.equals(this.comment_time, commentInfo.comment_time) || !JceUtil.equals(this.comment_content, commentInfo.comment_content)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Makes a shallow copy. Every field is an immutable string, so later setter calls on the clone
     * do not affect the original.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
            return null;
        }
    }

    /**
     * Each field is copied to a local, checked for null and written under its tag. A null field
     * leaves its tag out, so with comment_pic_id and comment_pic_url null the output holds tags 0
     * to 3 and 6 to 9.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        String user = this.comment_user;
        if (user != null) {
            jceOutputStream.write(user, 0);
        }
        String userUrl = this.comment_user_url;
        if (userUrl != null) {
            jceOutputStream.write(userUrl, 1);
        }
        String userLogoId = this.comment_user_logol_id;
        if (userLogoId != null) {
            jceOutputStream.write(userLogoId, 2);
        }
        String userLogoUrl = this.comment_user_logol_url;
        if (userLogoUrl != null) {
            jceOutputStream.write(userLogoUrl, 3);
        }
        String picId = this.comment_pic_id;
        if (picId != null) {
            jceOutputStream.write(picId, 4);
        }
        String picUrl = this.comment_pic_url;
        if (picUrl != null) {
            jceOutputStream.write(picUrl, 5);
        }
        String detailId = this.comment_detail_id;
        if (detailId != null) {
            jceOutputStream.write(detailId, 6);
        }
        String detailUrl = this.comment_detail_url;
        if (detailUrl != null) {
            jceOutputStream.write(detailUrl, 7);
        }
        String time = this.comment_time;
        if (time != null) {
            jceOutputStream.write(time, 8);
        }
        // comment_content holds the last tag, 9. A new field needs an unused tag, such as 10, so
        // that the existing tags keep their meaning.
        String content = this.comment_content;
        if (content != null) {
            jceOutputStream.write(content, 9);
        }
    }

    /**
     * All ten tags are read as optional strings in ascending order, matching writeTo. Changing a
     * tag number here without the same change in writeTo would put values into the wrong field or
     * drop them.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.comment_user = jceInputStream.readString(0, false);
        this.comment_user_url = jceInputStream.readString(1, false);
        this.comment_user_logol_id = jceInputStream.readString(2, false);
        this.comment_user_logol_url = jceInputStream.readString(3, false);
        this.comment_pic_id = jceInputStream.readString(4, false);
        this.comment_pic_url = jceInputStream.readString(5, false);
        this.comment_detail_id = jceInputStream.readString(6, false);
        this.comment_detail_url = jceInputStream.readString(7, false);
        this.comment_time = jceInputStream.readString(8, false);
        this.comment_content = jceInputStream.readString(9, false);
    }

    /**
     * The labels are the field names, so the rendered text names each value the same way as the
     * public fields.
     */
    public void display(StringBuilder sb, int indent) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, indent);
        jceDisplayer.display(this.comment_user, "comment_user");
        jceDisplayer.display(this.comment_user_url, "comment_user_url");
        jceDisplayer.display(this.comment_user_logol_id, "comment_user_logol_id");
        jceDisplayer.display(this.comment_user_logol_url, "comment_user_logol_url");
        jceDisplayer.display(this.comment_pic_id, "comment_pic_id");
        jceDisplayer.display(this.comment_pic_url, "comment_pic_url");
        jceDisplayer.display(this.comment_detail_id, "comment_detail_id");
        jceDisplayer.display(this.comment_detail_url, "comment_detail_url");
        jceDisplayer.display(this.comment_time, "comment_time");
        jceDisplayer.display(this.comment_content, "comment_content");
    }

    /**
     * Only comment_content is passed false, so no separator follows the last value.
     */
    public void displaySimple(StringBuilder sb, int indent) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, indent);
        jceDisplayer.displaySimple(this.comment_user, true);
        jceDisplayer.displaySimple(this.comment_user_url, true);
        jceDisplayer.displaySimple(this.comment_user_logol_id, true);
        jceDisplayer.displaySimple(this.comment_user_logol_url, true);
        jceDisplayer.displaySimple(this.comment_pic_id, true);
        jceDisplayer.displaySimple(this.comment_pic_url, true);
        jceDisplayer.displaySimple(this.comment_detail_id, true);
        jceDisplayer.displaySimple(this.comment_detail_url, true);
        jceDisplayer.displaySimple(this.comment_time, true);
        jceDisplayer.displaySimple(this.comment_content, false);
    }
}

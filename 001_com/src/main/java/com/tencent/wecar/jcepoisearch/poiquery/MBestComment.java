/*
 * Carries one featured comment on a place as three strings: its time, its text and its user. It
 * encodes them to and decodes them from the JCE tagged binary format under tags 0, 1 and 2.
 * writeTo, readFrom, display and displaySimple all handle the fields in that order, so changing a
 * field's tag means changing it in both writeTo and readFrom.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class MBestComment extends JceStruct implements Cloneable {

    public String className() {
        return "poiquery.MBestComment";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.poiquery.MBestComment";
    }

    public MBestComment() {
    }

    /**
     * Keeps the three arguments as given. Any of them may be null, in which case writeTo drops
     * that tag.
     */
    public MBestComment(String comment_time, String comment_content, String comment_user) {
        this.comment_time = comment_time;
        this.comment_content = comment_content;
        this.comment_user = comment_user;
    }

    /**
     * 评论时间
     */
    public String comment_time = "";

    public String getComment_time() {
        return comment_time;
    }

    public void setComment_time(String comment_time) {
        this.comment_time = comment_time;
    }

    /**
     * 评论内容
     */
    public String comment_content = "";

    public String getComment_content() {
        return comment_content;
    }

    public void setComment_content(String comment_content) {
        this.comment_content = comment_content;
    }

    /**
     * 用户
     */
    public String comment_user = "";

    public String getComment_user() {
        return comment_user;
    }

    public void setComment_user(String comment_user) {
        this.comment_user = comment_user;
    }

    @Override
    public boolean equals(Object o) {
        // The instanceof test makes null, and any object that is not an MBestComment, compare
        // unequal before the cast runs.
        if (!(o instanceof MBestComment)) {
            return false;
        }

        MBestComment other = (MBestComment) o;
        // The three strings are compared in tag order through JceUtil.equals, and the first
        // mismatch ends the check.
        return JceUtil.equals(this.comment_time, other.comment_time)
                && JceUtil.equals(this.comment_content, other.comment_content)
                && JceUtil.equals(this.comment_user, other.comment_user);
    }

    @Override
    public int hashCode() {
        // Prints the stack trace of an exception it throws and catches itself, then returns 0 for
        // every instance.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            // The copy is shallow, but all three fields are immutable Strings, so the clone shares
            // nothing that can change.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // A string is written only when it is not null. An empty string is still written under its
        // tag.
        if (null != this.comment_time) {
            _os.write(this.comment_time, 0);
        }
        if (null != this.comment_content) {
            _os.write(this.comment_content, 1);
        }
        if (null != this.comment_user) {
            _os.write(this.comment_user, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // All three are optional string reads, taken in the same tag order that writeTo uses.
        this.comment_time = _is.readString(0, false);

        this.comment_content = _is.readString(1, false);

        this.comment_user = _is.readString(2, false);
    }

    @Override
    public void display(StringBuilder sb, int _level) {
        JceDisplayer _ds = new JceDisplayer(sb, _level);
        _ds.display(this.comment_time, "comment_time");
        _ds.display(this.comment_content, "comment_content");
        _ds.display(this.comment_user, "comment_user");
    }

    @Override
    public void displaySimple(StringBuilder sb, int _level) {
        JceDisplayer _ds = new JceDisplayer(sb, _level);
        // The last field passes false so that no separator follows it, and the first two pass
        // true.
        _ds.displaySimple(this.comment_time, true);
        _ds.displaySimple(this.comment_content, true);
        _ds.displaySimple(this.comment_user, false);
    }

}

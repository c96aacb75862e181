/*
 * Carries one comment record (content lines, picture URLs, score, time and user) as a JCE struct
 * with tags 0 to 4. The two list fields start as null, and writeTo skips them, and both strings,
 * whenever they are null. readFrom decodes the lists by handing the stream the static cache lists
 * as type templates. Those templates are shared by every instance and are filled in by the static
 * block when the class loads.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class RichComment extends JceStruct implements Cloneable {
    /**
     * Template list for tag 0; its single empty string tells the JCE reader that the elements are
     * Strings, because the generic type is erased at run time.
     */
    static ArrayList<String> cache_commentContent = new ArrayList<>();
    /**
     * Declared without a value and created in the static block below, which runs before any
     * instance can call readFrom.
     */
    static ArrayList<String> cache_commentPicUrl;
    /**
     * Starts as null rather than empty, so a newly built struct written by writeTo carries no tag
     * 0.
     */
    public ArrayList<String> commentContent = null;
    public ArrayList<String> commentPicUrl = null;
    public int commentScore = 0;
    public String commentTime = "";
    public String commentUser = "";

    public RichComment() {
    }

    public String className() {
        return "poiquery.RichComment";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.poiquery.RichComment";
    }

    /**
     * Keeps the lists passed in by reference, so later changes made by the caller show up in this
     * struct and in what writeTo sends.
     */
    public RichComment(ArrayList<String> commentContent, ArrayList<String> commentPicUrl, int commentScore, String commentTime, String commentUser) {
        this.commentContent = commentContent;
        this.commentPicUrl = commentPicUrl;
        this.commentScore = commentScore;
        this.commentTime = commentTime;
        this.commentUser = commentUser;
    }

    public ArrayList<String> getCommentContent() {
        return this.commentContent;
    }

    public void setCommentContent(ArrayList<String> commentContent) {
        this.commentContent = commentContent;
    }

    public ArrayList<String> getCommentPicUrl() {
        return this.commentPicUrl;
    }

    public void setCommentPicUrl(ArrayList<String> commentPicUrl) {
        this.commentPicUrl = commentPicUrl;
    }

    public int getCommentScore() {
        return this.commentScore;
    }

    public void setCommentScore(int commentScore) {
        this.commentScore = commentScore;
    }

    public String getCommentTime() {
        return this.commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public String getCommentUser() {
        return this.commentUser;
    }

    public void setCommentUser(String commentUser) {
        this.commentUser = commentUser;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        RichComment t = (RichComment) o;
        // All five fields must match; they are compared in tag order through JceUtil.equals, lists
        // included.
        return JceUtil.equals(this.commentContent, t.commentContent) && JceUtil.equals(this.commentPicUrl, t.commentPicUrl) && JceUtil.equals(this.commentScore, t.commentScore) && JceUtil.equals(this.commentTime, t.commentTime) && JceUtil.equals(this.commentUser, t.commentUser);
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
            return null;
        }
    }

    public void writeTo(JceOutputStream _os) {
        // Each reference field is written only when non-null, and the primitive commentScore is
        // always written, so a freshly built struct emits only tags 2, 3 and 4.
        if (this.commentContent != null) {
            _os.write(this.commentContent, 0);
        }
        if (this.commentPicUrl != null) {
            _os.write(this.commentPicUrl, 1);
        }
        _os.write(this.commentScore, 2);
        if (this.commentTime != null) {
            _os.write(this.commentTime, 3);
        }
        if (this.commentUser != null) {
            _os.write(this.commentUser, 4);
        }
    }

    public void readFrom(JceInputStream _is) {
        // The read yields an untyped result, which is why the raw ArrayList cast is needed; tags 0
        // and 1 are both read as optional.
        this.commentContent = (ArrayList) _is.read(cache_commentContent, 0, false);
        this.commentPicUrl = (ArrayList) _is.read(cache_commentPicUrl, 1, false);
        this.commentScore = _is.read(this.commentScore, 2, false);
        this.commentTime = _is.readString(3, false);
        this.commentUser = _is.readString(4, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.commentContent, "commentContent");
        _ds.display(this.commentPicUrl, "commentPicUrl");
        _ds.display(this.commentScore, "commentScore");
        _ds.display(this.commentTime, "commentTime");
        _ds.display(this.commentUser, "commentUser");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Fields print in tag order with true after each one except commentUser, the last.
        _ds.displaySimple(this.commentContent, true);
        _ds.displaySimple(this.commentPicUrl, true);
        _ds.displaySimple(this.commentScore, true);
        _ds.displaySimple(this.commentTime, true);
        _ds.displaySimple(this.commentUser, false);
    }

    static {
        // Each template needs one element so the reader can see the element type, so both lists
        // get an empty string.
        cache_commentContent.add("");
        cache_commentPicUrl = new ArrayList<>();
        cache_commentPicUrl.add("");
    }
}

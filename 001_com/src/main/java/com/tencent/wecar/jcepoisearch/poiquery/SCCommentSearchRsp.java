/*
 * Holds a comment search reply as a JCE struct under tags 0 to 7: an error number and message, a
 * list of RichReviewTag, a source name, a total comment count, a comment URL, a list of
 * RichComment and a request URL. writeTo always emits tags 0, 1 and 4 and writes each other member
 * only when it is non-null. readFrom requires only tags 0 and 1. Static single-element lists tell
 * readFrom which element type each list holds. display and displaySimple print all eight fields in
 * tag order.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class SCCommentSearchRsp extends JceStruct implements Cloneable {
    public short shErrNo = (short) 0;
    public String strErrMsg = "";
    public ArrayList<RichReviewTag> reviewTag = null;
    public String sourceName = "";
    /**
     * Carried as its own value; nothing in this class ties it to the size of commentInfo.
     */
    public int totalCommentInfoNum = 0;
    public String commentUrl = "";
    public ArrayList<RichComment> commentInfo = null;
    public String reqUrl = "";

    public String className() {
        return "poiquery.SCCommentSearchRsp";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.poiquery.SCCommentSearchRsp";
    }

    /**
     * The lists are stored as given, not copied, so later changes the caller makes to them show up
     * in this reply.
     */
    public SCCommentSearchRsp(short shErrNo, String strErrMsg, ArrayList<RichReviewTag> reviewTag, String sourceName, int totalCommentInfoNum, String commentUrl, ArrayList<RichComment> commentInfo, String reqUrl) {
        this.shErrNo = shErrNo;
        this.strErrMsg = strErrMsg;
        this.reviewTag = reviewTag;
        this.sourceName = sourceName;
        this.totalCommentInfoNum = totalCommentInfoNum;
        this.commentUrl = commentUrl;
        this.commentInfo = commentInfo;
        this.reqUrl = reqUrl;
    }

    public short getShErrNo() {
        return this.shErrNo;
    }

    public void setShErrNo(short shErrNo) {
        this.shErrNo = shErrNo;
    }

    public String getStrErrMsg() {
        return this.strErrMsg;
    }

    public void setStrErrMsg(String strErrMsg) {
        this.strErrMsg = strErrMsg;
    }

    public ArrayList<RichReviewTag> getReviewTag() {
        return this.reviewTag;
    }

    public void setReviewTag(ArrayList<RichReviewTag> reviewTag) {
        this.reviewTag = reviewTag;
    }

    public String getSourceName() {
        return this.sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public int getTotalCommentInfoNum() {
        return this.totalCommentInfoNum;
    }

    public void setTotalCommentInfoNum(int totalCommentInfoNum) {
        this.totalCommentInfoNum = totalCommentInfoNum;
    }

    public String getCommentUrl() {
        return this.commentUrl;
    }

    public void setCommentUrl(String commentUrl) {
        this.commentUrl = commentUrl;
    }

    public ArrayList<RichComment> getCommentInfo() {
        return this.commentInfo;
    }

    public void setCommentInfo(ArrayList<RichComment> commentInfo) {
        this.commentInfo = commentInfo;
    }

    public String getReqUrl() {
        return this.reqUrl;
    }

    public void setReqUrl(String reqUrl) {
        this.reqUrl = reqUrl;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        SCCommentSearchRsp scCommentSearchRsp = (SCCommentSearchRsp) o;
        // All eight fields must match; the two lists are compared through JceUtil.equals like the
        // scalar fields.
        if (JceUtil.equals(this.shErrNo, scCommentSearchRsp.shErrNo) && JceUtil.equals(this.strErrMsg, scCommentSearchRsp.strErrMsg) && JceUtil.equals(this.reviewTag, scCommentSearchRsp.reviewTag) && JceUtil.equals(this.sourceName, scCommentSearchRsp.sourceName) && JceUtil.equals(this.totalCommentInfoNum, scCommentSearchRsp.totalCommentInfoNum) && JceUtil.equals(this.commentUrl, scCommentSearchRsp.commentUrl) && JceUtil.equals(this.commentInfo, scCommentSearchRsp.commentInfo) && JceUtil.equals(this.reqUrl, scCommentSearchRsp.reqUrl)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception exception) {
            exception.printStackTrace();
            return 0;
        }
    }

    public Object clone() {
        Object o = null;
        try {
            // Object.clone copies shallowly, so the clone shares both ArrayLists, and adding to a
            // list through one object changes it for the other.
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }

    public SCCommentSearchRsp() {
    }

    public void writeTo(JceOutputStream bos) {
        // Tags 0 and 1 are always written because readFrom treats them as required.
        bos.write(this.shErrNo, 0);
        bos.write(this.strErrMsg, 1);
        // Only null is checked: an empty reviewTag list is still written as tag 2 with zero
        // elements, while a null one leaves tag 2 out.
        if (this.reviewTag != null) {
            bos.write(this.reviewTag, 2);
        }
        if (this.sourceName != null) {
            bos.write(this.sourceName, 3);
        }
        // The int is written even when it is zero, although readFrom treats tag 4 as optional.
        bos.write(this.totalCommentInfoNum, 4);
        if (this.commentUrl != null) {
            bos.write(this.commentUrl, 5);
        }
        if (this.commentInfo != null) {
            bos.write(this.commentInfo, 6);
        }
        if (this.reqUrl != null) {
            bos.write(this.reqUrl, 7);
        }
    }

    /**
     * Class-wide list templates passed to readFrom for tags 2 and 6, shared by every instance.
     */
    static ArrayList<RichReviewTag> cache_reviewTag = new ArrayList<>();
    static ArrayList<RichComment> cache_commentInfo = new ArrayList<>();

    static {
        // The single element in each template is what gives the decoder the element type of the
        // list; this block runs once, when the class is initialised.
        cache_reviewTag.add(new RichReviewTag());
        cache_commentInfo.add(new RichComment());
    }

    public void readFrom(JceInputStream bis) {
        // Tags are read in ascending order to match writeTo; true marks tags 0 and 1 as mandatory.
        this.shErrNo = bis.read(this.shErrNo, 0, true);
        this.strErrMsg = bis.readString(1, true);
        // The raw ArrayList cast is unchecked: erasure means the element type is not verified at
        // runtime.
        this.reviewTag = (ArrayList) bis.read(cache_reviewTag, 2, false);
        this.sourceName = bis.readString(3, false);
        // If tag 4 is absent, the value passed in is returned, so totalCommentInfoNum keeps its
        // current value.
        this.totalCommentInfoNum = bis.read(this.totalCommentInfoNum, 4, false);
        this.commentUrl = bis.readString(5, false);
        // An absent tag 6 is accepted because the read is optional.
        this.commentInfo = (ArrayList) bis.read(cache_commentInfo, 6, false);
        this.reqUrl = bis.readString(7, false);
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        // Prints each value with its field name, in the same tag order used for serialization.
        jceDisplayer.display(this.shErrNo, "shErrNo");
        jceDisplayer.display(this.strErrMsg, "strErrMsg");
        jceDisplayer.display(this.reviewTag, "reviewTag");
        jceDisplayer.display(this.sourceName, "sourceName");
        jceDisplayer.display(this.totalCommentInfoNum, "totalCommentInfoNum");
        jceDisplayer.display(this.commentUrl, "commentUrl");
        jceDisplayer.display(this.commentInfo, "commentInfo");
        jceDisplayer.display(this.reqUrl, "reqUrl");
    }

    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.shErrNo, true);
        jceDisplayer.displaySimple(this.strErrMsg, true);
        jceDisplayer.displaySimple(this.reviewTag, true);
        jceDisplayer.displaySimple(this.sourceName, true);
        jceDisplayer.displaySimple(this.totalCommentInfoNum, true);
        jceDisplayer.displaySimple(this.commentUrl, true);
        jceDisplayer.displaySimple(this.commentInfo, true);
        // false on reqUrl, the last field, means no separator follows it.
        jceDisplayer.displaySimple(this.reqUrl, false);
    }
}

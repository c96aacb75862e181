/*
 * Holds a tag name, a count and a tag type, and converts them to and from JCE tags 0, 1 and 2.
 * writeTo and readFrom use the same numbering. display and displaySimple print the same three
 * fields.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RichReviewTag extends JceStruct implements Cloneable {
    public String tag_name;
    public int tag_num;
    public String tag_type;

    public RichReviewTag() {
        this.tag_name = "";
        this.tag_num = 0;
        this.tag_type = "";
    }

    /**
     * The defaults are replaced by the arguments as given, so null strings stay null, and writeTo
     * then omits their tags.
     */
    public RichReviewTag(String tag_name, int tag_num, String tag_type) {
        this.tag_name = "";
        this.tag_num = 0;
        this.tag_type = "";
        this.tag_name = tag_name;
        this.tag_num = tag_num;
        this.tag_type = tag_type;
    }

    public String className() {
        return "poiquery.RichReviewTag";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.poiquery.RichReviewTag";
    }

    public String getTag_name() {
        return this.tag_name;
    }

    public int getTag_num() {
        return this.tag_num;
    }

    public String getTag_type() {
        return this.tag_type;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public void setTag_num(int tag_num) {
        this.tag_num = tag_num;
    }

    public void setTag_type(String tag_type) {
        this.tag_type = tag_type;
    }

    public boolean equals(Object obj) {
        // The instanceof check returns false for null or any other type before the cast runs.
        if (!(obj instanceof RichReviewTag)) {
            return false;
        }
        RichReviewTag richReviewTag = (RichReviewTag) obj;
        // Equal only when name, count and type all match through JceUtil.equals.
        return JceUtil.equals(this.tag_name, richReviewTag.tag_name) && JceUtil.equals(this.tag_num, richReviewTag.tag_num) && JceUtil.equals(this.tag_type, richReviewTag.tag_type);
    }

    /**
     * Prints a stack trace on each call and returns 0 for every instance.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Shallow copy. The catch branch is not reached because the class implements Cloneable.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
            return null;
        }
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        String tagName = this.tag_name;
        if (tagName != null) {
            jceOutputStream.write(tagName, 0);
        }
        // tag_num is an int and is always written, even when it is 0. The two strings are skipped
        // when null.
        jceOutputStream.write(this.tag_num, 1);
        String tagType = this.tag_type;
        if (tagType != null) {
            jceOutputStream.write(tagType, 2);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.tag_name = jceInputStream.readString(0, false);
        // The current tag_num is passed as the fallback for an absent tag 1, so it stays 0 on a
        // freshly built object.
        this.tag_num = jceInputStream.read(this.tag_num, 1, false);
        this.tag_type = jceInputStream.readString(2, false);
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.tag_name, "tag_name");
        jceDisplayer.display(this.tag_num, "tag_num");
        jceDisplayer.display(this.tag_type, "tag_type");
    }

    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.tag_name, true);
        jceDisplayer.displaySimple(this.tag_num, true);
        // false on the last field only, so no separator follows tag_type.
        jceDisplayer.displaySimple(this.tag_type, false);
    }
}

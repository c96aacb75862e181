/*
 * Holds a tag name, an integer count and a type string. writeTo serialises them under JCE tags 0,
 * 1 and 2 in that order, readFrom reads them back in the same order, and the display methods
 * render them as text.
 */
package com.tencent.wecar.jcepoisearch.poicommon;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RichReviewTag extends JceStruct implements Cloneable {

    public String tag_name = "";
    public int tag_num = 0;
    public String tag_type = "";

    public String className() {
        return "poicommon.RichReviewTag";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.poicommon.RichReviewTag";
    }

    public RichReviewTag() {

    }

    /**
     * Stores the arguments unchanged. A null string here makes writeTo skip that string's tag.
     */
    public RichReviewTag(String tag_name, int tag_num, String tag_type) {
        this.tag_name = tag_name;
        this.tag_num = tag_num;
        this.tag_type = tag_type;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public int getTag_num() {
        return tag_num;
    }

    public void setTag_num(int tag_num) {
        this.tag_num = tag_num;
    }

    public String getTag_type() {
        return tag_type;
    }

    public void setTag_type(String tag_type) {
        this.tag_type = tag_type;
    }

    /**
     * Compares name, count and type through JceUtil.equals in tag order. A null argument gives
     * false.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        RichReviewTag richReviewTag = (RichReviewTag) o;
        return JceUtil.equals(this.tag_name, richReviewTag.tag_name) && JceUtil.equals(this.tag_num, richReviewTag.tag_num) && JceUtil.equals(this.tag_type, richReviewTag.tag_type);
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
     * Relies on Cloneable for super.clone. If the catch is reached with assertions disabled, the
     * method returns null.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    /**
     * tag_num is always written, but the two strings are written only when non-null. With tag_name
     * null and tag_type set, only tags 1 and 2 are emitted.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.tag_name != null) {
            _os.write(this.tag_name, 0);
        }
        _os.write(this.tag_num, 1);
        if (this.tag_type != null) {
            _os.write(this.tag_type, 2);
        }
    }

    /**
     * Reads all three tags as optional. If tag 1 is missing, tag_num keeps its current value,
     * which is passed as the fallback.
     */
    public void readFrom(JceInputStream _is) {
        this.tag_name = _is.readString(0, false);
        this.tag_num = _is.read(this.tag_num, 1, false);
        this.tag_type = _is.readString(2, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tag_name, "tag_name");
        _ds.display(this.tag_num, "tag_num");
        _ds.display(this.tag_type, "tag_type");
    }

    /**
     * Only the last value passes false, so the output ends without a separator.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.tag_name, true);
        _ds.displaySimple(this.tag_num, true);
        _ds.displaySimple(this.tag_type, false);
    }
}

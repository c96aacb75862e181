/*
 * Carries a set of price, comment-count, star, picture and text fields, plus a nested MBestComment
 * and MCoupon, and moves them through the JCE tagged binary format. writeTo emits each field under
 * a fixed tag from 0 to 13, and readFrom reads the same tags back in the same ascending order.
 * display and displaySimple render the fields as text in that same order. The two static cache
 * objects are shared by all instances and serve only as type prototypes that readFrom hands to the
 * stream for the nested structs. The tag numbers are the wire contract, so writeTo and readFrom
 * must change together.
 */
package com.tencent.wecar.jcepoisearch.poicommon;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RichInfo extends JceStruct implements Cloneable {

    /**
     * Shared by every RichInfo. readFrom passes it for tag 11 so the stream knows which struct
     * type to decode there.
     */
    static MBestComment cache_m_best_comment = new MBestComment();
    /**
     * Plays the same prototype role as cache_m_best_comment, for the coupon read under tag 13.
     */
    static MCoupon cache_m_coupon = new MCoupon();
    /**
     * Numbers start at zero and strings start empty rather than null. A freshly built instance
     * therefore writes these string tags as empty values instead of omitting them.
     */
    public float m_price = 0;
    public String m_poi_info = "";
    public String m_comment = "";
    public short comment_num = 0;
    public float price = 0;
    public short m_user_star = 0;
    public short star_level = 0;
    public String m_pic_id = "";
    public String m_intro = "";
    public String m_middle = "";
    public short m_comment_num = 0;
    /**
     * Starts as null, so writeTo leaves tag 11 out until a value is assigned.
     */
    public MBestComment m_best_comment = null;

    public String className() {
        return "poicommon.RichInfo";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.poicommon.RichInfo";
    }

    public RichInfo() {

    }

    /**
     * This field and m_coupon are declared after the no-arg constructor. Field initialisers still
     * run before any constructor body, so both constructors start from 0 and null here.
     */
    public short m_has_rich = 0;
    /**
     * Starts as null, so writeTo leaves tag 13 out until a value is assigned.
     */
    public MCoupon m_coupon = null;

    /**
     * Stores each argument as given, with no null checks or copying. Passing null for a string or
     * for either nested struct makes writeTo skip that tag.
     */
    public RichInfo(float m_price, String m_poi_info, String m_comment, short comment_num, float price, short m_user_star, short star_level, String m_pic_id, String m_intro, String m_middle, short m_comment_num, MBestComment m_best_comment, short m_has_rich, MCoupon m_coupon) {
        this.m_price = m_price;
        this.m_poi_info = m_poi_info;
        this.m_comment = m_comment;
        this.comment_num = comment_num;
        this.price = price;
        this.m_user_star = m_user_star;
        this.star_level = star_level;
        this.m_pic_id = m_pic_id;
        this.m_intro = m_intro;
        this.m_middle = m_middle;
        this.m_comment_num = m_comment_num;
        this.m_best_comment = m_best_comment;
        this.m_has_rich = m_has_rich;
        this.m_coupon = m_coupon;
    }

    public float getM_price() {
        return m_price;
    }

    public void setM_price(float m_price) {
        this.m_price = m_price;
    }

    public String getM_poi_info() {
        return m_poi_info;
    }

    public void setM_poi_info(String m_poi_info) {
        this.m_poi_info = m_poi_info;
    }

    public String getM_comment() {
        return m_comment;
    }

    public void setM_comment(String m_comment) {
        this.m_comment = m_comment;
    }

    public short getComment_num() {
        return comment_num;
    }

    public void setComment_num(short comment_num) {
        this.comment_num = comment_num;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public short getM_user_star() {
        return m_user_star;
    }

    public void setM_user_star(short m_user_star) {
        this.m_user_star = m_user_star;
    }

    public short getStar_level() {
        return star_level;
    }

    public void setStar_level(short star_level) {
        this.star_level = star_level;
    }

    public String getM_pic_id() {
        return m_pic_id;
    }

    public void setM_pic_id(String m_pic_id) {
        this.m_pic_id = m_pic_id;
    }

    public String getM_intro() {
        return m_intro;
    }

    public void setM_intro(String m_intro) {
        this.m_intro = m_intro;
    }

    public String getM_middle() {
        return m_middle;
    }

    public void setM_middle(String m_middle) {
        this.m_middle = m_middle;
    }

    public short getM_comment_num() {
        return m_comment_num;
    }

    public void setM_comment_num(short m_comment_num) {
        this.m_comment_num = m_comment_num;
    }

    public MBestComment getM_best_comment() {
        return m_best_comment;
    }

    public void setM_best_comment(MBestComment m_best_comment) {
        this.m_best_comment = m_best_comment;
    }

    public short getM_has_rich() {
        return m_has_rich;
    }

    public void setM_has_rich(short m_has_rich) {
        this.m_has_rich = m_has_rich;
    }

    public MCoupon getM_coupon() {
        return m_coupon;
    }

    public void setM_coupon(MCoupon m_coupon) {
        this.m_coupon = m_coupon;
    }

    /**
     * Compares all fourteen fields in declaration order through JceUtil.equals and stops at the
     * first mismatch. A null argument gives false.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        RichInfo richInfo = (RichInfo) o;
        return JceUtil.equals(this.m_price, richInfo.m_price) && JceUtil.equals(this.m_poi_info, richInfo.m_poi_info) && JceUtil.equals(this.m_comment, richInfo.m_comment) && JceUtil.equals(this.comment_num, richInfo.comment_num) && JceUtil.equals(this.price, richInfo.price) && JceUtil.equals(this.m_user_star, richInfo.m_user_star) && JceUtil.equals(this.star_level, richInfo.star_level) && JceUtil.equals(this.m_pic_id, richInfo.m_pic_id) && JceUtil.equals(this.m_intro, richInfo.m_intro) && JceUtil.equals(this.m_middle, richInfo.m_middle) && JceUtil.equals(this.m_comment_num, richInfo.m_comment_num) && JceUtil.equals(this.m_best_comment, richInfo.m_best_comment) && JceUtil.equals(this.m_has_rich, richInfo.m_has_rich) && JceUtil.equals(this.m_coupon, richInfo.m_coupon);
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
     * Because the class implements Cloneable, super.clone is expected to succeed. If the catch is
     * ever reached and assertions are disabled, null is returned.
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
     * Writes tags in ascending order from 0 to 13. Primitive fields are always written; strings
     * and nested structs are written only when non-null. For example, a default-constructed
     * RichInfo has both nested structs null, so it emits tags 0 through 10 and tag 12, with no 11
     * or 13.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(m_price, 0);
        if (m_poi_info != null) {
            _os.write(m_poi_info, 1);
        }
        if (m_comment != null) {
            _os.write(m_comment, 2);
        }
        _os.write(comment_num, 3);
        _os.write(price, 4);
        _os.write(m_user_star, 5);
        _os.write(star_level, 6);
        if (m_pic_id != null) {
            _os.write(m_pic_id, 7);
        }
        if (m_intro != null) {
            _os.write(m_intro, 8);
        }
        if (m_middle != null) {
            _os.write(m_middle, 9);
        }
        _os.write(m_comment_num, 10);
        if (m_best_comment != null) {
            _os.write(m_best_comment, 11);
        }
        _os.write(m_has_rich, 12);
        if (m_coupon != null) {
            _os.write(m_coupon, 13);
        }
    }

    /**
     * Reads the same tags in writeTo's ascending order, treating every tag as optional. For each
     * numeric read, the current field value is passed as the fallback, so a missing tag keeps
     * whatever the object already held.
     */
    public void readFrom(JceInputStream _is) {
        this.m_price = _is.read(this.m_price, 0, false);
        this.m_poi_info = _is.readString(1, false);
        this.m_comment = _is.readString(2, false);
        this.comment_num = _is.read(this.comment_num, 3, false);
        this.price = _is.read(this.price, 4, false);
        this.m_user_star = _is.read(this.m_user_star, 5, false);
        this.star_level = _is.read(this.star_level, 6, false);
        this.m_pic_id = _is.readString(7, false);
        this.m_intro = _is.readString(8, false);
        this.m_middle = _is.readString(9, false);
        this.m_comment_num = _is.read(this.m_comment_num, 10, false);
        // The cast is needed because the stream returns a general struct; the cached prototype
        // decides the concrete type that is built.
        this.m_best_comment = (MBestComment) _is.read(cache_m_best_comment, 11, false);
        this.m_has_rich = _is.read(this.m_has_rich, 12, false);
        this.m_coupon = (MCoupon) _is.read(cache_m_coupon, 13, false);
    }

    /**
     * Adds one labelled entry per field, in tag order, at indentation _level, including both
     * nested structs.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.m_price, "m_price");
        _ds.display(this.m_poi_info, "m_poi_info");
        _ds.display(this.m_comment, "m_comment");
        _ds.display(this.comment_num, "comment_num");
        _ds.display(this.price, "price");
        _ds.display(this.m_user_star, "m_user_star");
        _ds.display(this.star_level, "star_level");
        _ds.display(this.m_pic_id, "m_pic_id");
        _ds.display(this.m_intro, "m_intro");
        _ds.display(this.m_middle, "m_middle");
        _ds.display(this.m_comment_num, "m_comment_num");
        _ds.display(this.m_best_comment, "m_best_comment");
        _ds.display(this.m_has_rich, "m_has_rich");
        _ds.display(this.m_coupon, "m_coupon");
    }

    /**
     * Writes values without field names. Every call except the last passes true, so a separator
     * follows each value except m_coupon, and the output has no trailing separator.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.m_price, true);
        _ds.displaySimple(this.m_poi_info, true);
        _ds.displaySimple(this.m_comment, true);
        _ds.displaySimple(this.comment_num, true);
        _ds.displaySimple(this.price, true);
        _ds.displaySimple(this.m_user_star, true);
        _ds.displaySimple(this.star_level, true);
        _ds.displaySimple(this.m_pic_id, true);
        _ds.displaySimple(this.m_intro, true);
        _ds.displaySimple(this.m_middle, true);
        _ds.displaySimple(this.m_comment_num, true);
        _ds.displaySimple(this.m_best_comment, true);
        _ds.displaySimple(this.m_has_rich, true);
        _ds.displaySimple(this.m_coupon, false);
    }
}

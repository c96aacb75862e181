/*
 * Holds one road link's direction, kind, id, coordinate strings, speed limit and length, and
 * serialises them as a JCE struct under tags 0 to 6. writeTo and readFrom must give each field the
 * same tag and type, or data written by one side will not decode on the other. display and
 * displaySimple render the same seven fields, in tag order, into a StringBuilder.
 */
package com.tencent.wecar.jcepoisearch.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class LinkInfo extends JceStruct implements Cloneable {
    public int dir;
    public int len;
    public int lim_speed;
    public String kind;
    public long link_id;
    public String x;
    public String y;

    public LinkInfo() {
        this.dir = 0;
        this.kind = "";
        this.link_id = 0;
        this.x = "";
        this.y = "";
        this.lim_speed = 0;
        this.len = 0;
    }

    /**
     * Starts from the same defaults as the no-argument constructor, then overwrites every field. A
     * null string passed here stays null, and writeTo later leaves it out.
     */
    public LinkInfo(int dir, String kind, long link_id, String x, String y, int lim_speed, int len) {
        this.dir = 0;
        this.kind = "";
        this.link_id = 0;
        this.x = "";
        this.y = "";
        this.lim_speed = 0;
        this.len = 0;
        this.dir = dir;
        this.kind = kind;
        this.link_id = link_id;
        this.x = x;
        this.y = y;
        this.lim_speed = lim_speed;
        this.len = len;
    }

    /**
     * Returns the short package.Class form; fullClassName returns the fully qualified Java name.
     */
    public String className() {
        return "routesearch.LinkInfo";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.routesearch.LinkInfo";
    }

    public int getDir() {
        return this.dir;
    }

    public void setDir(int dir) {
        this.dir = dir;
    }

    public String getKind() {
        return this.kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public long getLink_id() {
        return this.link_id;
    }

    public void setLink_id(long link_id) {
        this.link_id = link_id;
    }

    public String getX() {
        return this.x;
    }

    public void setX(String x) {
        this.x = x;
    }

    public String getY() {
        return this.y;
    }

    public void setY(String y) {
        this.y = y;
    }

    public int getLim_speed() {
        return this.lim_speed;
    }

    public void setLim_speed(int lim_speed) {
        this.lim_speed = lim_speed;
    }

    public int getLen() {
        return this.len;
    }

    public void setLen(int len) {
        this.len = len;
    }

    /**
     * Returns true only when all seven fields match pairwise through JceUtil.equals.
     */
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        LinkInfo other = (LinkInfo) obj;
        if (JceUtil.equals(this.dir, other.dir) && JceUtil.equals(this.kind, other.kind) && JceUtil.equals(this.link_id, other.link_id) && JceUtil.equals(this.x, other.x) && JceUtil.equals(this.y, other.y) && JceUtil.equals(this.lim_speed, other.lim_speed) && JceUtil.equals(this.len, other.len)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    /**
     * Gives a field-by-field copy; every field is a primitive or an immutable String, so the copy
     * and the original share no mutable state.
     */
    public Object clone() {
        Object o = null;
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
            return o;
        }
    }

    /**
     * The primitives are always written, even at 0. A null string field is skipped, so its tag is
     * absent from the stream, which readFrom accepts because every read passes false for required.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.dir, 0);
        if (this.kind != null) {
            _os.write(this.kind, 1);
        }
        _os.write(this.link_id, 2);
        if (this.x != null) {
            _os.write(this.x, 3);
        }
        if (this.y != null) {
            _os.write(this.y, 4);
        }
        _os.write(this.lim_speed, 5);
        _os.write(this.len, 6);
    }

    /**
     * Reads every tag as optional. For each numeric field the current value is passed in with the
     * tag as the fallback, so a fresh LinkInfo keeps len 0 if tag 6 is missing. The string reads
     * pass no prior value.
     */
    public void readFrom(JceInputStream _is) {
        this.dir = _is.read(this.dir, 0, false);
        this.kind = _is.readString(1, false);
        this.link_id = _is.read(this.link_id, 2, false);
        this.x = _is.readString(3, false);
        this.y = _is.readString(4, false);
        this.lim_speed = _is.read(this.lim_speed, 5, false);
        this.len = _is.read(this.len, 6, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.dir, "dir");
        _ds.display(this.kind, "kind");
        _ds.display(this.link_id, "link_id");
        _ds.display(this.x, "x");
        _ds.display(this.y, "y");
        _ds.display(this.lim_speed, "lim_speed");
        _ds.display(this.len, "len");
    }

    /**
     * Writes values only, without field names. The trailing flag is true for every field except
     * the last one, len.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.dir, true);
        _ds.displaySimple(this.kind, true);
        _ds.displaySimple(this.link_id, true);
        _ds.displaySimple(this.x, true);
        _ds.displaySimple(this.y, true);
        _ds.displaySimple(this.lim_speed, true);
        _ds.displaySimple(this.len, false);
    }
}

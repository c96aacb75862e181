/*
 * Holds three ints and a string as a JCE struct that writes them under tags 0 to 3 and reads them
 * back from the same tags. writeTo and readFrom must keep the same tag-to-field mapping, because
 * the tag number links each value on the wire to its field, not the order of fields in the class.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RoomSight extends JceStruct implements Cloneable {

    /**
     * 方向
     */
    public int heading;

    /**
     * 倾斜
     */
    public int pitch;

    /**
     * 层级
     */
    public int zoom;

    public String svid;

    /**
     * svid starts as an empty string rather than null, so a fresh instance writes all four tags.
     */
    public RoomSight() {
        heading = 0;
        pitch = 0;
        zoom = 0;
        svid = "";
    }

    public RoomSight(int heading, int pitch, int zoom, String svid) {
        this.heading = heading;
        this.pitch = pitch;
        this.zoom = zoom;
        this.svid = svid;
    }

    /**
     * Short name with a package prefix; fullClassName gives the whole Java name.
     */
    public String className() {
        return "poiquery.RoomSight";
    }

    public int getHeading() {
        return heading;
    }

    public void setHeading(int heading) {
        this.heading = heading;
    }

    public int getPitch() {
        return pitch;
    }

    public void setPitch(int pitch) {
        this.pitch = pitch;
    }

    public int getZoom() {
        return zoom;
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
    }

    public String getSvid() {
        return svid;
    }

    public void setSvid(String svid) {
        this.svid = svid;
    }


    /**
     * Two instances match only when heading, pitch, zoom and svid all compare equal through
     * JceUtil.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        RoomSight other = (RoomSight) o;
        return (JceUtil.equals(this.heading, other.heading) &&
                JceUtil.equals(this.pitch, other.pitch) &&
                JceUtil.equals(this.zoom, other.zoom) &&
                JceUtil.equals(this.svid, other.svid));
    }

    @Override
    public int hashCode() {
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
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false; // impossible
        }
        return o;
    }

    /**
     * The ints are written unconditionally, but svid is skipped when null. For example, setting
     * svid to null leaves only tags 0, 1 and 2 in the output.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(heading, 0);
        _os.write(pitch, 1);
        _os.write(zoom, 2);
        if (null != svid) {
            _os.write(svid, 3);
        }
    }

    /**
     * Every tag is optional here. Each int read passes the field's current value, which the stream
     * returns when that tag is absent.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        this.heading = _is.read(heading, 0, false);
        this.pitch = _is.read(pitch, 1, false);
        this.zoom = _is.read(zoom, 2, false);
        this.svid = _is.readString(3, false);
    }

    @Override
    @SuppressWarnings("unused")
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(heading, "heading");
        _ds.display(pitch, "pitch");
        _ds.display(zoom, "zoom");
        _ds.display(svid, "svid");
    }

    /**
     * Every field but svid passes true, so svid closes the row.
     */
    @Override
    @SuppressWarnings("unused")
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(heading, true);
        _ds.displaySimple(pitch, true);
        _ds.displaySimple(zoom, true);
        _ds.displaySimple(svid, false);
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.poiquery.RoomSight";
    }
}

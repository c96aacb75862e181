/*
 * Carries a small JCE struct of nine tagged fields, mostly strings plus two Point values and a
 * RoomSight, and moves it between objects, the JCE binary stream and text. writeTo and readFrom
 * share tags 0 to 8 in declaration order, and readFrom decodes the nested structs against static
 * template objects. equals compares all nine fields, and the two display methods print them in the
 * same order.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.wecar.jcepoisearch.common.Point;

public final class XPInfo extends JceStruct implements Cloneable {
    public String heading = "";

    /**
     * mpoint, point and room_sight start null; all other fields start as empty strings.
     */
    public Point mpoint = null;

    public String pitch = "";

    public String src = "";

    public String svid = "";

    public Point point = null;

    public String zoom = "";

    public String road_name = "";

    public RoomSight room_sight = null;

    public XPInfo() {
    }

    ;

    /**
     * Stores each argument unchanged, nulls included; a null argument only means that field's tag
     * is left out on write.
     */
    public XPInfo(String heading, Point mpoint, String pitch, String src, String svid, Point point, String zoom, String road_name, RoomSight room_sight) {
        this.heading = heading;
        this.mpoint = mpoint;
        this.pitch = pitch;
        this.src = src;
        this.svid = svid;
        this.point = point;
        this.zoom = zoom;
        this.road_name = road_name;
        this.room_sight = room_sight;
    }

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public Point getMpoint() {
        return mpoint;
    }

    public void setMpoint(Point mpoint) {
        this.mpoint = mpoint;
    }

    public String getPitch() {
        return pitch;
    }

    public void setPitch(String pitch) {
        this.pitch = pitch;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getSvid() {
        return svid;
    }

    public void setSvid(String svid) {
        this.svid = svid;
    }

    public Point getPoint() {
        return point;
    }

    public void setPoint(Point point) {
        this.point = point;
    }

    public String getZoom() {
        return zoom;
    }

    public void setZoom(String zoom) {
        this.zoom = zoom;
    }

    public String getRoad_name() {
        return road_name;
    }

    public void setRoad_name(String road_name) {
        this.road_name = road_name;
    }

    public RoomSight getRoom_sight() {
        return room_sight;
    }

    public void setRoom_sight(RoomSight room_sight) {
        this.room_sight = room_sight;
    }

    /**
     * Null returns false; otherwise all nine fields are compared with JceUtil.equals, and the
     * first difference ends the check.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        XPInfo that = (com.tencent.wecar.jcepoisearch.poiquery.XPInfo) o;
        return (JceUtil.equals(this.heading, that.heading)) &&
                (JceUtil.equals(this.mpoint, that.mpoint)) &&
                (JceUtil.equals(this.pitch, that.pitch)) &&
                (JceUtil.equals(this.src, that.src)) &&
                (JceUtil.equals(this.svid, that.svid)) &&
                (JceUtil.equals(this.point, that.point)) &&
                (JceUtil.equals(this.zoom, that.zoom)) &&
                (JceUtil.equals(this.road_name, that.road_name)) &&
                (JceUtil.equals(this.room_sight, that.room_sight));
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
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false; // should not happen
        }
        return o;
    }

    /**
     * Every field is a reference, so every tag is optional. A default instance writes tags 0, 2,
     * 3, 4, 6 and 7 as empty strings, and omits tags 1, 5 and 8 because mpoint, point and
     * room_sight are null. Changing a tag here requires the same change in readFrom.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != this.heading) {
            _os.write(this.heading, 0);
        }
        if (null != this.mpoint) {
            _os.write(this.mpoint, 1);
        }
        if (null != this.pitch) {
            _os.write(this.pitch, 2);
        }
        if (null != this.src) {
            _os.write(this.src, 3);
        }
        if (null != this.svid) {
            _os.write(this.svid, 4);
        }
        if (null != this.point) {
            _os.write(this.point, 5);
        }
        if (null != this.zoom) {
            _os.write(this.zoom, 6);
        }
        if (null != this.road_name) {
            _os.write(this.road_name, 7);
        }
        if (null != this.room_sight) {
            _os.write(this.room_sight, 8);
        }
    }

    /**
     * mpoint and point each get their own Point template, and room_sight gets a RoomSight
     * template. They are static and shared by every instance, and serve only to give the stream
     * the type to decode.
     */
    static Point cache_mpoint = new Point();
    static Point cache_point = new Point();
    static RoomSight cache_room_sight = new RoomSight();

    /**
     * All reads are optional, and each nested read is cast back to its template's type; the
     * sequence of tags must mirror writeTo.
     */
    public void readFrom(JceInputStream _is) {
        this.heading = _is.readString(0, false);
        this.mpoint = (Point) _is.read(this.cache_mpoint, 1, false);
        this.pitch = _is.readString(2, false);
        this.src = _is.readString(3, false);
        this.svid = _is.readString(4, false);
        this.point = (Point) _is.read(this.cache_point, 5, false);
        this.zoom = _is.readString(6, false);
        this.road_name = _is.readString(7, false);
        this.room_sight = (RoomSight) _is.read(this.cache_room_sight, 8, false);
    }

    /**
     * Prints each field with its name at the given indent level, in tag order.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.heading, "heading");
        _ds.display(this.mpoint, "mpoint");
        _ds.display(this.pitch, "pitch");
        _ds.display(this.src, "src");
        _ds.display(this.svid, "svid");
        _ds.display(this.point, "point");
        _ds.display(this.zoom, "zoom");
        _ds.display(this.road_name, "road_name");
        _ds.display(this.room_sight, "room_sight");
    }

    public String className() {
        return "poiquery.XPInfo";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.poiquery.XPInfo";
    }

    /**
     * Unlabelled output in tag order; only the final room_sight call passes false, which ends the
     * field list without a trailing separator.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.heading, true);
        _ds.displaySimple(this.mpoint, true);
        _ds.displaySimple(this.pitch, true);
        _ds.displaySimple(this.src, true);
        _ds.displaySimple(this.svid, true);
        _ds.displaySimple(this.point, true);
        _ds.displaySimple(this.zoom, true);
        _ds.displaySimple(this.road_name, true);
        _ds.displaySimple(this.room_sight, false);
    }
}

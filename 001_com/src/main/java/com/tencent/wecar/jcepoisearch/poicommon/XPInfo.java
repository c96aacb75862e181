/*
 * Describes an indoor POI as a JCE struct. It holds heading, pitch and zoom as strings, a source
 * label, an svid key, two Point coordinates (map-display and actual), a road name and a nested
 * RoomSight. writeTo emits each non-null field under tags 0 to 8, and readFrom decodes the same
 * tags in the same order. The nested Point and RoomSight values are decoded against static
 * instances that are created on first use and shared by every XPInfo. The RoomSight under tag 8 is
 * encoded by its own tag rules, so a change to RoomSight's tags also changes this struct's encoded
 * form.
 */
package com.tencent.wecar.jcepoisearch.poicommon;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

// 室内信息

public final class XPInfo extends JceStruct implements Cloneable
{
    // 室内poi水平朝向
    public String heading = "";
    // 室内poi的地图显示坐标
    public Point mpoint = null;
    // 室内poi垂直朝向
    public String pitch = "";
    // 室内poi的来源,如：merchant,ugc
    public String src = "";
    // 室内poi的唯一关键id，目前来源是实景的svid
    public String svid = "";
    // 室内poi的实际坐标
    public Point point = null;
    // 室内poi的显示等级
    public String zoom = "";
    // 所在的街道
    public String road_name = "";
    // 所在的实景间
    public RoomSight room_sight = null;

    /**
     * Returns the short name without the package prefix. fullClassName gives the full package
     * path.
     */
    public String className()
    {
        return ("poicommon.XPInfo");
    }

    public String fullClassName()
    {
        return "com.tencent.wecar.jcepoisearch.poicommon.XPInfo";
    }

    public XPInfo()
    {
    }

    /**
     * Stores the given references as they are, nulls included. A null field is then skipped by
     * writeTo.
     */
    public XPInfo(String heading, Point mpoint, String pitch, String src, String svid, Point point, String zoom, String road_name, RoomSight room_sight)
    {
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

    public String getHeading()
    {
        return heading;
    }

    public void setHeading(String heading)
    {
        this.heading = heading;
    }

    public Point getMpoint()
    {
        return mpoint;
    }

    public void setMpoint(Point mpoint)
    {
        this.mpoint = mpoint;
    }

    public String getPitch()
    {
        return pitch;
    }

    public void setPitch(String pitch)
    {
        this.pitch = pitch;
    }

    public String getSrc()
    {
        return src;
    }

    public void setSrc(String src)
    {
        this.src = src;
    }

    public String getSvid()
    {
        return svid;
    }

    public void setSvid(String svid)
    {
        this.svid = svid;
    }

    public Point getPoint()
    {
        return point;
    }

    public void setPoint(Point point)
    {
        this.point = point;
    }

    public String getZoom()
    {
        return zoom;
    }

    public void setZoom(String zoom)
    {
        this.zoom = zoom;
    }

    public String getRoad_name()
    {
        return road_name;
    }

    public void setRoad_name(String road_name)
    {
        this.road_name = road_name;
    }

    public RoomSight getRoom_sight()
    {
        return room_sight;
    }

    public void setRoom_sight(RoomSight room_sight)
    {
        this.room_sight = room_sight;
    }

    /**
     * Requires all nine fields to match. The nested Point and RoomSight values are compared
     * through JceUtil.equals as well.
     */
    public boolean equals(Object o)
    {
        if (o != null)
        {
            XPInfo t = (XPInfo) o;
            return ((JceUtil.equals(this.heading, t.heading)) && (JceUtil.equals(this.mpoint, t.mpoint)) && (JceUtil.equals(this.pitch, t.pitch)) && (JceUtil.equals(this.src, t.src)) && (JceUtil.equals(this.svid, t.svid)) && (JceUtil.equals(this.point, t.point)) && (JceUtil.equals(this.zoom, t.zoom)) && (JceUtil.equals(this.road_name, t.road_name)) && (JceUtil.equals(this.room_sight, t.room_sight)));
        }
        return false;
    }

    /**
     * Every XPInfo hashes to 0 after a stack trace is printed. Hash-based collections therefore
     * put all instances in one bucket.
     */
    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return 0;
    }
    
    /**
     * The copy is one level deep: it shares the same Point and RoomSight objects, so a change made
     * to a nested object through one instance shows through the other.
     */
    public Object clone()
    {
        Object o = null;
        try
        {
            o = super.clone();

        }
        catch (CloneNotSupportedException ex)
        {
            assert false;
        }
        return o;
    }

    public void writeTo(JceOutputStream _os)
    {
        // Every field here is an object and can be null, so each is written only when set. A
        // missing tag is handled by the optional reads in readFrom.
        if (null != heading)
        {
            _os.write(heading, 0);
        }
        if (null != mpoint)
        {
            _os.write(mpoint, 1);
        }
        if (null != pitch)
        {
            _os.write(pitch, 2);
        }
        if (null != src)
        {
            _os.write(src, 3);
        }
        if (null != svid)
        {
            _os.write(svid, 4);
        }
        if (null != point)
        {
            _os.write(point, 5);
        }
        if (null != zoom)
        {
            _os.write(zoom, 6);
        }
        if (null != road_name)
        {
            _os.write(road_name, 7);
        }
        if (null != room_sight)
        {
            _os.write(room_sight, 8);
        }
    }

    /**
     * These static templates are shared by all XPInfo instances. Each one is created the first
     * time readFrom needs it and is then reused on every later decode.
     */
    static Point cache_mpoint;
    static Point cache_point;
    static RoomSight cache_room_sight;

    public void readFrom(JceInputStream _is)
    {
        this.heading = _is.readString(0, false);
        // The null check creates the template only once. After that, every call reuses the same
        // object.
        if (null == cache_mpoint)
        {
            cache_mpoint = new Point();
        }
        // The stream returns an Object, which is cast back to Point before it is assigned to this
        // instance's field.
        this.mpoint = (Point) _is.read(cache_mpoint, 1, false);
        this.pitch = _is.readString(2, false);
        this.src = _is.readString(3, false);
        this.svid = _is.readString(4, false);
        if (null == cache_point)
        {
            cache_point = new Point();
        }
        this.point = (Point) _is.read(cache_point, 5, false);
        this.zoom = _is.readString(6, false);
        this.road_name = _is.readString(7, false);
        if (null == cache_room_sight)
        {
            cache_room_sight = new RoomSight();
        }
        // The nested RoomSight is decoded under tag 8 after the eight simpler fields, in the same
        // order writeTo uses.
        this.room_sight = (RoomSight) _is.read(cache_room_sight, 8, false);
    }

    /**
     * Writes each field with its name, in tag order, into the given builder at the given indent
     * level.
     */
    public void display(StringBuilder _os, int _level)
    {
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

    /**
     * Prints values only. Every field except room_sight passes true, and the last one passes
     * false.
     */
    public void displaySimple(StringBuilder _os, int _level)
    {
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

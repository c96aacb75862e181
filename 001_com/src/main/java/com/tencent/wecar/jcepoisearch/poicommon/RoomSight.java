/*
 * Holds one sight setting (heading, pitch, zoom and an svid string) as a JCE struct that can be
 * encoded to and decoded from a tagged stream. writeTo and readFrom use tags 0 to 3 in field
 * order, so the two methods must keep the same tag numbers. display and displaySimple print the
 * same four fields in that order.
 */
package com.tencent.wecar.jcepoisearch.poicommon;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

// 室内信息

public final class RoomSight extends JceStruct implements Cloneable
{
    // 水平朝向
    public int heading = 0;
    // 垂直朝向
    public int pitch = 0;
    // 实景的显示等级
    public int zoom = 0;
    /**
     * Unlike the three int fields, this one can be null, and writeTo then leaves out tag 3.
     */
    public String svid = "";

    public String className()
    {
        return "poicommon.RoomSight";
    }

    public String fullClassName()
    {
        return "com.tencent.wecar.jcepoisearch.poicommon.RoomSight";
    }

    public RoomSight()
    {
    }

    public RoomSight(int heading, int pitch, int zoom, String svid)
    {
        this.heading = heading;
        this.pitch = pitch;
        this.zoom = zoom;
        this.svid = svid;
    }

    public int getHeading()
    {
        return heading;
    }

    public void setHeading(int heading)
    {
        this.heading = heading;
    }

    public int getPitch()
    {
        return pitch;
    }

    public void setPitch(int pitch)
    {
        this.pitch = pitch;
    }

    public int getZoom()
    {
        return zoom;
    }

    public void setZoom(int zoom)
    {
        this.zoom = zoom;
    }

    public String getSvid()
    {
        return svid;
    }

    public void setSvid(String svid)
    {
        this.svid = svid;
    }

    /**
     * Compares all four fields through JceUtil.equals. A null argument gives false.
     */
    public boolean equals(Object o)
    {
        if (o != null)
        {
            RoomSight t = (RoomSight) o;
            return ((JceUtil.equals(this.heading, t.heading)) && (JceUtil.equals(this.pitch, t.pitch)) && (JceUtil.equals(this.zoom, t.zoom)) && (JceUtil.equals(this.svid, t.svid)));
        }
        return false;
    }

    /**
     * Prints a stack trace and then returns 0 for every instance. The exception is caught here, so
     * callers never receive it.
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
     * Copies the fields one level deep through Object.clone. The fields are ints and an immutable
     * String, so the copy shares nothing that can be changed.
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
        // The ints are written unconditionally, so tags 0 to 2 are always present in the output.
        _os.write(heading, 0);
        _os.write(pitch, 1);
        _os.write(zoom, 2);
        if (null != svid)
        {
            _os.write(svid, 3);
        }
    }

    public void readFrom(JceInputStream _is)
    {
        // Each read is optional. The current field value is passed in as the fallback for a
        // missing tag, so an absent tag keeps the value that was there before.
        this.heading = _is.read(this.heading, 0, false);
        this.pitch = _is.read(this.pitch, 1, false);
        this.zoom = _is.read(this.zoom, 2, false);
        this.svid = _is.readString(3, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.heading, "heading");
        _ds.display(this.pitch, "pitch");
        _ds.display(this.zoom, "zoom");
        _ds.display(this.svid, "svid");
    }

    /**
     * Prints the values in display's order but without their names. The flag is false only on the
     * final field.
     */
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.heading, true);
        _ds.displaySimple(this.pitch, true);
        _ds.displaySimple(this.zoom, true);
        _ds.displaySimple(this.svid, false);
    }
}

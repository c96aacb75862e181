/*
 * Describes a bus stop as a JCE struct: id, name, POI type, indoor info, coordinates and realtime
 * bus data under tags 0 to 5. writeTo always emits the POI type and emits the other fields only
 * when non-null. readFrom reads all six as optional, in the same order. The nested XPInfo, Point
 * and BusRealtimeInfo values are decoded against static templates that are created on first use
 * and shared by every BriefBusStop. XPInfo itself carries nested Point and RoomSight structs, so
 * one stop's encoding spans several levels of tags.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.wecar.jcepoisearch.common.Point;

// 公交站信息
public final class BriefBusStop extends JceStruct implements Cloneable
{
    // 公交站id信息
    public String uid = "";
    // 公交站站名
    public String name = "";
    // POI type
    public short poiType = 0;
    // 室内信息
    public XPInfo tXPInfo = null;
    // 位置经纬度
    public Point tPoint = null;
    // 公交站实时数据
    public BusRealtimeInfo realtime = null;

    public String className()
    {
        return ("poiquery.BriefBusStop");
    }

    public String fullClassName()
    {
        return ("com.tencent.wecar.jcepoisearch.poiquery.BriefBusStop");
    }

    public BriefBusStop()
    {
    }

    /**
     * Stores every reference as given. The nested structs are not copied, so the caller and this
     * stop share them.
     */
    public BriefBusStop(String uid, String name, short poiType, XPInfo tXPInfo, Point tPoint, BusRealtimeInfo realtime)
    {
        this.uid = uid;
        this.name = name;
        this.poiType = poiType;
        this.tXPInfo = tXPInfo;
        this.tPoint = tPoint;
        this.realtime = realtime;
    }

    public String getUid()
    {
        return uid;
    }

    public void setUid(String uid)
    {
        this.uid = uid;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public short getPoiType()
    {
        return poiType;
    }

    public void setPoiType(short poiType)
    {
        this.poiType = poiType;
    }

    public XPInfo getTXPInfo()
    {
        return tXPInfo;
    }

    public void setTXPInfo(XPInfo tXPInfo)
    {
        this.tXPInfo = tXPInfo;
    }

    public Point getTPoint()
    {
        return tPoint;
    }

    public void setTPoint(Point tPoint)
    {
        this.tPoint = tPoint;
    }

    public BusRealtimeInfo getRealtime()
    {
        return realtime;
    }

    public void setRealtime(BusRealtimeInfo realtime)
    {
        this.realtime = realtime;
    }

    /**
     * Requires all six fields to match, including the nested XPInfo, Point and realtime structs,
     * each compared through JceUtil.equals.
     */
    public boolean equals(Object o)
    {
        if (o != null)
        {
            BriefBusStop t = (BriefBusStop) o;
            return ((JceUtil.equals(this.uid, t.uid)) && (JceUtil.equals(this.name, t.name)) && (JceUtil.equals(this.poiType, t.poiType)) && (JceUtil.equals(this.tXPInfo, t.tXPInfo)) && (JceUtil.equals(this.tPoint, t.tPoint)) && (JceUtil.equals(this.realtime, t.realtime)));
        }
        return false;
    }

    /**
     * Every BriefBusStop hashes to 0 after a stack trace is printed, so hash-based collections put
     * all stops in one bucket.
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
     * The copy is one level deep: the clone shares the original's XPInfo, Point and
     * BusRealtimeInfo objects.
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
        // uid and name are skipped when null, so an encoded stop may carry only some of the tags 0
        // to 5.
        if (null != uid) 
        {
            _os.write(uid, 0);
        }
        if (null != name)
        {
            _os.write(name, 1);
        }
        // poiType is a primitive short, so tag 2 is always written, even when it holds the default
        // 0.
        _os.write(poiType, 2);
        if (null != tXPInfo)
        {
            _os.write(tXPInfo, 3);
        }
        if (null != tPoint)
        {
            _os.write(tPoint, 4);
        }
        if (null != realtime)
        {
            _os.write(realtime, 5);
        }
    }

    /**
     * These static templates are shared by all BriefBusStop instances. Each one is created lazily
     * the first time readFrom needs it.
     */
    static XPInfo cache_tXPInfo;
    static Point cache_tPoint;
    static BusRealtimeInfo cache_realtime;

    public void readFrom(JceInputStream _is)
    {
        this.uid = _is.readString(0, false);
        this.name = _is.readString(1, false);
        // The current poiType is passed in as the fallback, so a missing tag 2 keeps the value the
        // field already held.
        this.poiType = _is.read(poiType, 2, false);
        // The null check creates the template only once. After that, every call reuses the same
        // XPInfo object as the decode template.
        if (null == cache_tXPInfo)
        {
            cache_tXPInfo = new XPInfo();
        }
        // Decoding the XPInfo also decodes the Point and RoomSight structs nested inside it, using
        // XPInfo's own static templates.
        this.tXPInfo = (XPInfo) _is.read(cache_tXPInfo, 3, false);
        if (null == cache_tPoint)
        {
            cache_tPoint = new Point();
        }
        this.tPoint = (Point) _is.read(cache_tPoint, 4, false);
        if (null == cache_realtime)
        {
            cache_realtime = new BusRealtimeInfo();
        }
        // realtime is decoded last, under tag 5, matching the order writeTo uses.
        this.realtime = (BusRealtimeInfo) _is.read(cache_realtime, 5, false);
    }

    /**
     * Writes each of the six fields with its name, in tag order, into the given builder at the
     * given level.
     */
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.uid, "uid");
        _ds.display(this.name, "name");
        _ds.display(this.poiType, "poiType");
        _ds.display(this.tXPInfo, "tXPInfo");
        _ds.display(this.tPoint, "tPoint");
        _ds.display(this.realtime, "realtime");
    }

    /**
     * Prints values only, in the same order. The flag is false only on realtime, the last field.
     */
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.uid, true);
        _ds.displaySimple(this.name, true);
        _ds.displaySimple(this.poiType, true);
        _ds.displaySimple(this.tXPInfo, true);
        _ds.displaySimple(this.tPoint, true);
        _ds.displaySimple(this.realtime, false);
    }
}

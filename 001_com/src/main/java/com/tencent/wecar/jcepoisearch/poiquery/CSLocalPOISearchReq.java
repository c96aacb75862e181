/*
 * Carries the fields of a local POI search request and encodes them in the JCE tagged format
 * through JceStruct. The fields are one Point, two shorts, two flags and two strings. writeTo
 * emits them under tags 0 to 6, and readFrom reads them back from the same tags, using the shared
 * cache_tPoint as the prototype for the nested Point at tag 0. Only tPoint, poi_name and poi_floor
 * can drop out of the encoding, when they are null; the two shorts and two booleans are always
 * written.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.wecar.jcepoisearch.common.Point;

public final class CSLocalPOISearchReq extends JceStruct implements Cloneable
{
    public Point tPoint = null;

    /**
     * Encoded as a short under tag 1; readFrom passes its current value as the fallback when that
     * tag is missing.
     */
    public short shPois = 0;

    public short shEnableXp = 0;

    /**
     * 默认为false
     */
    public boolean bNeedUrl = false;

    /**
     * Defaults to true, unlike bNeedUrl, and because tag 4 is always written, this default reaches
     * the encoding unless it is changed.
     */
    public boolean bNeedRich = true;

    public String poi_name = "";

    public String poi_floor = "";

    public CSLocalPOISearchReq()
    {
    }

    /**
     * Stores every argument as given; a null tPoint, poi_name or poi_floor later makes writeTo
     * skip tag 0, 5 or 6.
     */
    public CSLocalPOISearchReq(Point tPoint, short shPois, short shEnableXp, boolean bNeedUrl, boolean bNeedRich, String poi_name, String poi_floor)
    {
        this.tPoint = tPoint;
        this.shPois = shPois;
        this.shEnableXp = shEnableXp;
        this.bNeedUrl = bNeedUrl;
        this.bNeedRich = bNeedRich;
        this.poi_name = poi_name;
        this.poi_floor = poi_floor;
    }

    public Point getTPoint()
    {
        return tPoint;
    }

    public void setTPoint(Point tPoint)
    {
        this.tPoint = tPoint;
    }

    public short getShPois()
    {
        return shPois;
    }

    public void setShPois(short shPois)
    {
        this.shPois = shPois;
    }

    public short getShEnableXp()
    {
        return shEnableXp;
    }

    public void setShEnableXp(short shEnableXp)
    {
        this.shEnableXp = shEnableXp;
    }

    public boolean getBNeedUrl()
    {
        return bNeedUrl;
    }

    public void setBNeedUrl(boolean bNeedUrl)
    {
        this.bNeedUrl = bNeedUrl;
    }

    public boolean getBNeedRich()
    {
        return bNeedRich;
    }

    public void setBNeedRich(boolean bNeedRich)
    {
        this.bNeedRich = bNeedRich;
    }

    public String getPoi_name()
    {
        return poi_name;
    }

    public void setPoi_name(String poi_name)
    {
        this.poi_name = poi_name;
    }

    public String getPoi_floor()
    {
        return poi_floor;
    }

    public void setPoi_floor(String poi_floor)
    {
        this.poi_floor = poi_floor;
    }

    @Override
    public boolean equals(Object o)
    {
        // The instanceof test also rejects null, so equals returns false for null or any other
        // type before the cast is reached.
        if (!(o instanceof CSLocalPOISearchReq)) return false;
        CSLocalPOISearchReq t = (CSLocalPOISearchReq) o;
        return (JceUtil.equals(tPoint, t.tPoint) && JceUtil.equals(shPois, t.shPois) && JceUtil.equals(shEnableXp, t.shEnableXp) && JceUtil.equals(bNeedUrl, t.bNeedUrl) && JceUtil.equals(bNeedRich, t.bNeedRich) && JceUtil.equals(poi_name, t.poi_name) && JceUtil.equals(poi_floor, t.poi_floor));
    }

    @Override
    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object clone()
    {
        Object o = null;
        try
        {
            o = super.clone();
        } catch (CloneNotSupportedException e)
        {
            assert false;
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        // Tag numbers here must stay aligned with readFrom: tPoint 0, shPois 1, shEnableXp 2,
        // bNeedUrl 3, bNeedRich 4, poi_name 5 and poi_floor 6.
        if (null != tPoint)
        {
            _os.write(tPoint, 0);
        }
        _os.write(shPois, 1);
        _os.write(shEnableXp, 2);
        _os.write(bNeedUrl, 3);
        _os.write(bNeedRich, 4);
        if (null != poi_name)
        {
            _os.write(poi_name, 5);
        }
        if (null != poi_floor)
        {
            _os.write(poi_floor, 6);
        }
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        // Each tag is read as optional. For the shorts and booleans, the current value is the
        // fallback, so a missing tag 4 leaves bNeedRich true on a new instance.
        this.tPoint = (Point) _is.read(cache_tPoint, 0, false);
        this.shPois = _is.read(shPois, 1, false);
        this.shEnableXp = _is.read(shEnableXp, 2, false);
        this.bNeedUrl = _is.read(bNeedUrl, 3, false);
        this.bNeedRich = _is.read(bNeedRich, 4, false);
        this.poi_name = _is.readString(5, false);
        this.poi_floor = _is.readString(6, false);
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tPoint, "tPoint");
        _ds.display(this.shPois, "shPois");
        _ds.display(this.shEnableXp, "shEnableXp");
        _ds.display(this.bNeedUrl, "bNeedUrl");
        _ds.display(this.bNeedRich, "bNeedRich");
        _ds.display(this.poi_name, "poi_name");
        _ds.display(this.poi_floor, "poi_floor");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level)
    {
        // Every value but poi_floor is followed by a separator, because only the last call passes
        // false.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.tPoint, true);
        _ds.displaySimple(this.shPois, true);
        _ds.displaySimple(this.shEnableXp, true);
        _ds.displaySimple(this.bNeedUrl, true);
        _ds.displaySimple(this.bNeedRich, true);
        _ds.displaySimple(this.poi_name, true);
        _ds.displaySimple(this.poi_floor, false);
    }

    public String className()
    {
        return "poiquery.CSLocalPOISearchReq";
    }

    public String fullClassName()
    {
        return "com.tencent.wecar.jcepoisearch.poiquery.CSLocalPOISearchReq";
    }

    /**
     * Static prototype shared by all instances; readFrom passes it only to give the stream the
     * struct type expected at tag 0.
     */
    static Point cache_tPoint = new Point();
}

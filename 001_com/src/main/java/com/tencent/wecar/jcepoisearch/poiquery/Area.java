/*
 * Holds a city code/name pair and a centre Point as a JCE struct under tags 0 and 1. Both fields
 * start null and are written only when set. readFrom decodes them in the same tag order, creating
 * static CityCodeAndName and Point templates on first use; every Area then shares them for later
 * decodes. AdminDivision nests this struct under its own tag 0.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.wecar.jcepoisearch.common.Point;

// 位置信息
public final class Area extends JceStruct implements Cloneable
{
    // 城市名称及代码
    public CityCodeAndName code_name = null;
    // 中心点信息
    public Point point = null;

    public String className()
    {
        return "poiquery.Area";
    }

    public String fullClassName()
    {
        return "com.tencent.wecar.jcepoisearch.poiquery.Area";
    }

    public Area()
    {
    }

    /**
     * Stores both references as given. Passing null for either makes writeTo skip that tag.
     */
    public Area(CityCodeAndName code_name, Point point)
    {
        this.code_name = code_name;
        this.point = point;
    }

    public CityCodeAndName getCode_name()
    {
        return code_name;
    }

    public void setCode_name(CityCodeAndName code_name)
    {
        this.code_name = code_name;
    }

    public Point getPoint()
    {
        return point;
    }

    public void setPoint(Point point)
    {
        this.point = point;
    }

    /**
     * Compares the code/name pair and the point through JceUtil.equals. A null argument gives
     * false.
     */
    public boolean equals(Object o)
    {
        if (o != null)
        {
            Area t = (Area) o;
            return ((JceUtil.equals(this.code_name, t.code_name)) && (JceUtil.equals(this.point, t.point)));
        }
        return false;
    }

    /**
     * Every Area hashes to 0 after a stack trace is printed. The exception never leaves this
     * method.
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
     * The copy is one level deep: the clone and the original share the same CityCodeAndName and
     * Point objects.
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

    /**
     * Writes nothing for a null field, so an Area with neither field set produces an empty struct
     * body.
     */
    public void writeTo(JceOutputStream _os)
    {
        if (null != code_name)
        {
            _os.write(code_name, 0);
        }
        if (null != point)
        {
            _os.write(point, 1);
        }
    }

    /**
     * These static templates are shared by all Area instances. Each one is created the first time
     * readFrom needs it.
     */
    static CityCodeAndName cache_code_name;
    static Point cache_point;

    public void readFrom(JceInputStream _is)
    {
        // The null check creates the template only once. After that, later decodes reuse the same
        // object.
        if (null == cache_code_name)
        {
            cache_code_name = new CityCodeAndName();
        }
        this.code_name = (CityCodeAndName) _is.read(cache_code_name, 0, false);
        if (null == cache_point)
        {
            cache_point = new Point();
        }
        // The point is read after the code/name pair, matching the tag order writeTo uses.
        this.point = (Point) _is.read(cache_point, 1, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.code_name, "code_name");
        _ds.display(this.point, "point");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.code_name, true);
        _ds.displaySimple(this.point, false);
    }
}

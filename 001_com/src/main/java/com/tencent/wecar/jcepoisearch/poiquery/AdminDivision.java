/*
 * Pairs a location Area with a list of CityCodeAndName entries, one per administrative level
 * matched, as a JCE struct under tags 0 and 1. Both fields start null and are written only when
 * set. Decoding relies on static templates built once in the class initializer: an empty Area, and
 * a list holding one sample entry.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

// 所有的行政区划代码（可能来自或属于不同的层级），如北京市（层级：省），北京市（层级：市），东城区（层级：区县）
public final class AdminDivision extends JceStruct implements Cloneable
{
    // 位置信息
    public Area area = null;
    // 匹配出的所有行政区划代码及名称。列表中的行政区划各自属于不同的层级
    public ArrayList<CityCodeAndName> path = null;

    public String className()
    {
        return "poiquery.AdminDivision";
    }

    public String fullClassName()
    {
        return "com.tencent.wecar.jcepoisearch.poiquery.AdminDivision";
    }

    public AdminDivision()
    {
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show up
     * here.
     */
    public AdminDivision(Area area, ArrayList<CityCodeAndName> path)
    {
        this.area = area;
        this.path = path;
    }

    public Area getArea()
    {
        return area;
    }

    public void setArea(Area area)
    {
        this.area = area;
    }

    public ArrayList<CityCodeAndName> getPath()
    {
        return path;
    }

    public void setPath(ArrayList<CityCodeAndName> path)
    {
        this.path = path;
    }

    public boolean equals(Object o)
    {
        if (o != null)
        {
            AdminDivision t = (AdminDivision) o;
            // Two divisions are equal only when both the area and the path list match. Both
            // comparisons go through JceUtil.equals.
            return ((JceUtil.equals(this.area, t.area)) && (JceUtil.equals(this.path, t.path)));
        }
        return false;
    }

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
     * Each field is written only when non-null. The whole list goes under tag 1, and each entry in
     * it is encoded by CityCodeAndName's own struct rules.
     */
    public void writeTo(JceOutputStream _os)
    {
        if (null != area)
        {
            _os.write(area, 0);
        }
        if (null != path)
        {
            _os.write(path, 1);
        }
    }

    static Area cache_area;
    static ArrayList<CityCodeAndName> cache_path;

    /**
     * Runs once when the class loads, so readFrom can use both templates without a null check,
     * unlike the lazy creation in the sibling structs.
     */
    static
    {
        cache_area = new Area();
        cache_path = new ArrayList<CityCodeAndName>();
        CityCodeAndName _tmp_cityCodeAndName = null;
        _tmp_cityCodeAndName = new CityCodeAndName();
        cache_path.add(_tmp_cityCodeAndName);
    }

    public void readFrom(JceInputStream _is)
    {
        // The cached Area is the template handed to the stream for tag 0, and the result is cast
        // back to Area.
        this.area = (Area) _is.read(cache_area, 0, false);
        // The cast is unchecked: the list's generic element type is not verified at runtime.
        this.path = (ArrayList<CityCodeAndName>) _is.read(cache_path, 1, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.area, "area");
        _ds.display(this.path, "path");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.area, true);
        // Prints values only. The flag is true for area and false for path, the last field.
        _ds.displaySimple(this.path, false);
    }
}

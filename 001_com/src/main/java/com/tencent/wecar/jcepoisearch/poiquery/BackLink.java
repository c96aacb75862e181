/*
 * Carries an entry type, a city code and name, and a query string as a JCE struct under tags 0 to
 * 3. The short and int fields are always written, while the two strings are written only when
 * non-null. writeTo, readFrom, display and displaySimple all follow the same field order, so the
 * four must change together.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

// 反向链接
public final class BackLink extends JceStruct implements Cloneable
{
    // 入口类型
    public short type = 0;
    // 城市编码
    public int ccode = 0;
    // 城市名称
    public String cname = "";
    // 查询条件
    public String query = "";

    public String className()
    {
        return "poiquery.BackLink";
    }

    public String fullClassName()
    {
        return "com.tencent.wecar.jcepoisearch.poiquery.BackLink";
    }

    public BackLink()
    {
    }

    /**
     * Stores the values as given. A null cname or query is later skipped by writeTo.
     */
    public BackLink(short type, int ccode, String cname, String query)
    {
        this.type = type;
        this.ccode = ccode;
        this.cname = cname;
        this.query = query;
    }

    public short getType()
    {
        return type;
    }

    public void setType(short type)
    {
        this.type = type;
    }

    public int getCcode()
    {
        return ccode;
    }

    public void setCcode(int ccode)
    {
        this.ccode = ccode;
    }

    public String getCname()
    {
        return cname;
    }

    public void setCname(String cname)
    {
        this.cname = cname;
    }

    public String getQuery()
    {
        return query;
    }

    public void setQuery(String query)
    {
        this.query = query;
    }

    /**
     * Two links are equal only when type, city code, city name and query all match through
     * JceUtil.equals.
     */
    public boolean equals(Object o)
    {
        if (o != null)
        {
            BackLink t = (BackLink) o;
            return ((JceUtil.equals(this.type, t.type)) && (JceUtil.equals(this.ccode, t.ccode)) && (JceUtil.equals(this.cname, t.cname)) && (JceUtil.equals(this.query, t.query)));
        }
        return false;
    }

    /**
     * Returns 0 for every BackLink after a stack trace is printed. The exception is caught here,
     * so callers never receive it.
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
     * Copies the fields one level deep. The fields are primitives and immutable Strings, so the
     * copy shares nothing that can be changed.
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
        // type and ccode are always emitted, so tags 0 and 1 are present in every encoded
        // BackLink.
        _os.write(type, 0);
        _os.write(ccode, 1);
        if (null != cname)
        {
            _os.write(cname, 2);
        }
        if (null != query)
        {
            _os.write(query, 3);
        }
    }

    public void readFrom(JceInputStream _is)
    {
        // The current values of type and ccode are passed in as fallbacks, so a missing tag leaves
        // each of them unchanged.
        this.type = _is.read(type, 0, false);
        this.ccode = _is.read(ccode, 1, false);
        // The two strings are read as optional, in the same order as tags 2 and 3 in writeTo.
        this.cname = _is.readString(2, false);
        this.query = _is.readString(3, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.type, "type");
        _ds.display(this.ccode, "ccode");
        _ds.display(this.cname, "cname");
        _ds.display(this.query, "query");
    }

    /**
     * Prints values only, in tag order. The flag is false only on query, the last field.
     */
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.type, true);
        _ds.displaySimple(this.ccode, true);
        _ds.displaySimple(this.cname, true);
        _ds.displaySimple(this.query, false);
    }
}

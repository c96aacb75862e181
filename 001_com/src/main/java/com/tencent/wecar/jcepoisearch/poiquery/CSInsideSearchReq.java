/*
 * Holds the parameters of an indoor POI search request and converts them to and from the JCE
 * tagged binary format by extending JceStruct. A caller fills the public fields directly, through
 * the setters or through the all-argument constructor. writeTo then emits each field under a fixed
 * tag from 0 to 12, and readFrom restores the same fields from the same tags. The static cache_
 * instances at the end are shared by every instance, and readFrom uses them as type prototypes for
 * the nested structs. display and displaySimple render the thirteen fields into a StringBuilder in
 * tag order.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.wecar.jcepoisearch.common.Point;

public final class CSInsideSearchReq extends JceStruct implements Cloneable
{
    /**
     * POI检索关键字
     */
    public String wd = "";

    /**
     * 查询的城市代码
     */
    public String c = "";

    /**
     * 检索范围的一个角点
     */
    public Point b_lt = null;

    /**
     * 检索范围的另一个角点
     */
    public Point b_rb = null;

    /**
     * 返回结果数目
     */
    public int rn = 0;

    /**
     * 第几页
     */
    public int pn = 0;

    /**
     * 中心点
     */
    public Point cpos = null;

    /**
     * 室内地图 mapid
     */
    public String in_ma = "";

    public String in_name = "";

    /**
     * 室内检索时poi的经纬度
     */
    public Point in_pos = null;

    /**
     * 是否需要URL，默认为true
     */
    public boolean bNeedUrl = true;

    /**
     * 扩展字段
     */
    public ExtraInfo stExtraInfo = null;

    /**
     * 用户id
     */
    public long iUserId = 0;

    public CSInsideSearchReq()
    {
    }

    /**
     * Assigns every argument as given with no null checks; a null string or struct passed here
     * simply drops its tag from writeTo's output.
     */
    public CSInsideSearchReq(String wd, String c, Point b_lt, Point b_rb, int rn, int pn, Point cpos, String in_ma, String in_name, Point in_pos, boolean bNeedUrl, ExtraInfo stExtraInfo, long iUserId)
    {
        this.wd = wd;
        this.c = c;
        this.b_lt = b_lt;
        this.b_rb = b_rb;
        this.rn = rn;
        this.pn = pn;
        this.cpos = cpos;
        this.in_ma = in_ma;
        this.in_name = in_name;
        this.in_pos = in_pos;
        this.bNeedUrl = bNeedUrl;
        this.stExtraInfo = stExtraInfo;
        this.iUserId = iUserId;
    }

    public String getWd()
    {
        return wd;
    }

    public void setWd(String wd)
    {
        this.wd = wd;
    }

    public String getC()
    {
        return c;
    }

    public void setC(String c)
    {
        this.c = c;
    }

    public Point getB_lt()
    {
        return b_lt;
    }

    public void setB_lt(Point b_lt)
    {
        this.b_lt = b_lt;
    }

    public Point getB_rb()
    {
        return b_rb;
    }

    public void setB_rb(Point b_rb)
    {
        this.b_rb = b_rb;
    }

    public int getRn()
    {
        return rn;
    }

    public void setRn(int rn)
    {
        this.rn = rn;
    }

    public int getPn()
    {
        return pn;
    }

    public void setPn(int pn)
    {
        this.pn = pn;
    }

    public Point getCpos()
    {
        return cpos;
    }

    public void setCpos(Point cpos)
    {
        this.cpos = cpos;
    }

    public String getIn_ma()
    {
        return in_ma;
    }

    public void setIn_ma(String in_ma)
    {
        this.in_ma = in_ma;
    }

    public String getIn_name()
    {
        return in_name;
    }

    public void setIn_name(String in_name)
    {
        this.in_name = in_name;
    }

    public Point getIn_pos()
    {
        return in_pos;
    }

    public void setIn_pos(Point in_pos)
    {
        this.in_pos = in_pos;
    }

    public boolean getBNeedUrl()
    {
        return bNeedUrl;
    }

    public void setBNeedUrl(boolean bNeedUrl)
    {
        this.bNeedUrl = bNeedUrl;
    }

    public ExtraInfo getStExtraInfo()
    {
        return stExtraInfo;
    }

    public void setStExtraInfo(ExtraInfo stExtraInfo)
    {
        this.stExtraInfo = stExtraInfo;
    }

    public long getIUserId()
    {
        return iUserId;
    }

    public void setIUserId(long iUserId)
    {
        this.iUserId = iUserId;
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == null) return false;
        CSInsideSearchReq t = (CSInsideSearchReq) o;
        // Fields are compared one by one through JceUtil.equals in tag order, and the && chain
        // stops at the first mismatching field.
        return (JceUtil.equals(wd, t.wd) && JceUtil.equals(c, t.c) && JceUtil.equals(b_lt, t.b_lt) && JceUtil.equals(b_rb, t.b_rb) && JceUtil.equals(rn, t.rn) && JceUtil.equals(pn, t.pn) && JceUtil.equals(cpos, t.cpos) && JceUtil.equals(in_ma, t.in_ma) && JceUtil.equals(in_name, t.in_name) && JceUtil.equals(in_pos, t.in_pos) && JceUtil.equals(bNeedUrl, t.bNeedUrl) && JceUtil.equals(stExtraInfo, t.stExtraInfo) && JceUtil.equals(iUserId, t.iUserId));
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
            // If super.clone throws, this assert fails only when assertions are enabled; otherwise
            // o stays null and the method returns null.
            assert false;
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        // Each reference field is written only when non-null, while rn, pn, bNeedUrl and iUserId
        // are written unconditionally; every tag number here must match the one readFrom uses for
        // the same field.
        if (null != wd)
        {
            _os.write(wd, 0);
        }
        if (null != c)
        {
            _os.write(c, 1);
        }
        if (null != b_lt)
        {
            _os.write(b_lt, 2);
        }
        if (null != b_rb)
        {
            _os.write(b_rb, 3);
        }
        _os.write(rn, 4);
        _os.write(pn, 5);
        if (null != cpos)
        {
            _os.write(cpos, 6);
        }
        if (null != in_ma)
        {
            _os.write(in_ma, 7);
        }
        if (null != in_name)
        {
            _os.write(in_name, 8);
        }
        if (null != in_pos)
        {
            _os.write(in_pos, 9);
        }
        _os.write(bNeedUrl, 10);
        if (null != stExtraInfo)
        {
            _os.write(stExtraInfo, 11);
        }
        _os.write(iUserId, 12);
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        // The false argument marks each tag as optional, so a missing field does not stop
        // decoding. For primitives, the current field value is passed as the fallback, so an
        // absent tag 4 leaves rn at whatever it held, which is 0 on a new instance.
        this.wd = _is.readString(0, false);
        this.c = _is.readString(1, false);
        // cache_b_lt tells the stream which struct type to build for tag 2; the same static
        // prototype serves every instance.
        this.b_lt = (Point) _is.read(cache_b_lt, 2, false);
        this.b_rb = (Point) _is.read(cache_b_rb, 3, false);
        this.rn = _is.read(rn, 4, false);
        this.pn = _is.read(pn, 5, false);
        this.cpos = (Point) _is.read(cache_cpos, 6, false);
        this.in_ma = _is.readString(7, false);
        this.in_name = _is.readString(8, false);
        this.in_pos = (Point) _is.read(cache_in_pos, 9, false);
        // If tag 10 is absent, bNeedUrl keeps its prior value, which is true on a freshly
        // constructed request.
        this.bNeedUrl = _is.read(bNeedUrl, 10, false);
        this.stExtraInfo = (ExtraInfo) _is.read(cache_stExtraInfo, 11, false);
        this.iUserId = _is.read(iUserId, 12, false);
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
        // Each field is written with its own name as the label, in the same order as the tags.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.wd, "wd");
        _ds.display(this.c, "c");
        _ds.display(this.b_lt, "b_lt");
        _ds.display(this.b_rb, "b_rb");
        _ds.display(this.rn, "rn");
        _ds.display(this.pn, "pn");
        _ds.display(this.cpos, "cpos");
        _ds.display(this.in_ma, "in_ma");
        _ds.display(this.in_name, "in_name");
        _ds.display(this.in_pos, "in_pos");
        _ds.display(this.bNeedUrl, "bNeedUrl");
        _ds.display(this.stExtraInfo, "stExtraInfo");
        _ds.display(this.iUserId, "iUserId");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Every call but the last passes true, so a separator follows each value except the final
        // iUserId.
        _ds.displaySimple(this.wd, true);
        _ds.displaySimple(this.c, true);
        _ds.displaySimple(this.b_lt, true);
        _ds.displaySimple(this.b_rb, true);
        _ds.displaySimple(this.rn, true);
        _ds.displaySimple(this.pn, true);
        _ds.displaySimple(this.cpos, true);
        _ds.displaySimple(this.in_ma, true);
        _ds.displaySimple(this.in_name, true);
        _ds.displaySimple(this.in_pos, true);
        _ds.displaySimple(this.bNeedUrl, true);
        _ds.displaySimple(this.stExtraInfo, true);
        _ds.displaySimple(this.iUserId, false);
    }

    public String className()
    {
        // Returns the name with only the last package segment, while fullClassName returns the
        // complete qualified name.
        return "poiquery.CSInsideSearchReq";
    }

    public String fullClassName()
    {
        return "com.tencent.wecar.jcepoisearch.poiquery.CSInsideSearchReq";
    }

    /**
     * Static prototypes shared by all instances. Only readFrom uses them, to supply the expected
     * struct type for tags 2, 3, 6, 9 and 11.
     */
    static Point cache_b_lt = new Point();
    static Point cache_b_rb = new Point();
    static Point cache_cpos = new Point();
    static Point cache_in_pos = new Point();
    static ExtraInfo cache_stExtraInfo = new ExtraInfo();
}

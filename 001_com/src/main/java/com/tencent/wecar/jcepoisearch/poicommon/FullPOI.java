/*
 * Holds a full point-of-interest record as a JCE struct of fourteen fields that is serialized
 * under tags 0 to 13. writeTo and readFrom walk the fields in the same tag order: writeTo skips
 * null references but always writes shPOIType, is_inside and brand_id, and readFrom reads every
 * tag as optional. Nested structs are decoded through static template instances shared by every
 * FullPOI. equals compares all fourteen fields in that same order, and display and displaySimple
 * print them for inspection.
 */
package com.tencent.wecar.jcepoisearch.poicommon;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.tencent.wecar.jcepoisearch.common.POI;
import com.qq.taf.jce.JceUtil;

public final class FullPOI extends JceStruct implements Cloneable {
    /**
     * The five struct fields start null and are left out of the stream until set; the six string
     * fields start empty, so they are written unless set to null.
     */
    public POI tPOI = null;
    public NewRichInfo tNewRichInfo = null;
    /**
     * Primitive fields such as this one are written on every writeTo, even when they are 0.
     */
    public short shPOIType = 0;
    public String strBaseUrl = "";
    public String strPicUrlPrefix = "";
    public RichInfo tRichInfo = null;
    public XPInfo tXPInfo = null;
    public String floor_name = "";
    public int is_inside = 0;
    public String inside_class = "";
    public String in_ma = "";
    public int brand_id = 0;
    public String brand_name = "";
    public BusRealtimeInfo realtime = null;
    public String className() {
        return "poicommon.FullPOI";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.poicommon.FullPOI";
    }

    public FullPOI() {

    }

    /**
     * Argument order follows tag order from 0 to 13. Each value is stored as given, with no
     * copying, so nested structs stay shared with the caller.
     */
    public FullPOI(POI tPOI, NewRichInfo tNewRichInfo, short shPOIType, String strBaseUrl, String strPicUrlPrefix, RichInfo tRichInfo, XPInfo tXPInfo, String floor_name, int is_inside, String inside_class, String in_ma, int brand_id, String brand_name, BusRealtimeInfo realtime) {
        this.tPOI = tPOI;
        this.tNewRichInfo = tNewRichInfo;
        this.shPOIType = shPOIType;
        this.strBaseUrl = strBaseUrl;
        this.strPicUrlPrefix = strPicUrlPrefix;
        this.tRichInfo = tRichInfo;
        this.tXPInfo = tXPInfo;
        this.floor_name = floor_name;
        this.is_inside = is_inside;
        this.inside_class = inside_class;
        this.in_ma = in_ma;
        this.brand_id = brand_id;
        this.brand_name = brand_name;
        this.realtime = realtime;
    }

    /**
     * Returns the stored POI itself, so edits through it change this record.
     */
    public POI getTPOI() {
        return tPOI;
    }

    public void setTPOI(POI tPOI) {
        this.tPOI = tPOI;
    }

    public NewRichInfo getTNewRichInfo() {
        return tNewRichInfo;
    }

    public void setTNewRichInfo(NewRichInfo tNewRichInfo) {
        this.tNewRichInfo = tNewRichInfo;
    }

    public short getShPOIType() {
        return shPOIType;
    }

    public void setShPOIType(short shPOIType) {
        this.shPOIType = shPOIType;
    }

    public String getStrBaseUrl() {
        return strBaseUrl;
    }

    public void setStrBaseUrl(String strBaseUrl) {
        this.strBaseUrl = strBaseUrl;
    }

    public String getStrPicUrlPrefix() {
        return strPicUrlPrefix;
    }

    public void setStrPicUrlPrefix(String strPicUrlPrefix) {
        this.strPicUrlPrefix = strPicUrlPrefix;
    }

    public RichInfo getTRichInfo() {
        return tRichInfo;
    }

    public void setTRichInfo(RichInfo tRichInfo) {
        this.tRichInfo = tRichInfo;
    }

    public XPInfo getTXPInfo() {
        return tXPInfo;
    }

    public void setTXPInfo(XPInfo tXPInfo) {
        this.tXPInfo = tXPInfo;
    }

    public String getFloor_name() {
        return floor_name;
    }

    public void setFloor_name(String floor_name) {
        this.floor_name = floor_name;
    }

    public int getIs_inside() {
        return is_inside;
    }

    public void setIs_inside(int is_inside) {
        this.is_inside = is_inside;
    }

    public String getInside_class() {
        return inside_class;
    }

    public void setInside_class(String inside_class) {
        this.inside_class = inside_class;
    }

    public String getIn_ma() {
        return in_ma;
    }

    public void setIn_ma(String in_ma) {
        this.in_ma = in_ma;
    }

    public int getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public BusRealtimeInfo getRealtime() {
        return realtime;
    }

    public void setRealtime(BusRealtimeInfo realtime) {
        this.realtime = realtime;
    }

    /**
     * The argument is cast without a type check, so a non-null object of another class throws
     * ClassCastException. Checks run from tPOI to realtime and return false at the first differing
     * field; a null argument yields false.
     */
    public boolean equals(Object o) {
        boolean ret = false;
        if (o != null) {
            FullPOI pobj = (FullPOI)o;
            if (!JceUtil.equals(this.tPOI, pobj.tPOI)) {
                return false;
            }
            if (!JceUtil.equals(this.tNewRichInfo, pobj.tNewRichInfo)) {
                return false;
            }
            if (!JceUtil.equals(this.shPOIType, pobj.shPOIType)) {
                return false;
            }
            if (!JceUtil.equals(this.strBaseUrl, pobj.strBaseUrl)) {
                return false;
            }
            if (!JceUtil.equals(this.strPicUrlPrefix, pobj.strPicUrlPrefix)) {
                return false;
            }
            if (!JceUtil.equals(this.tRichInfo, pobj.tRichInfo)) {
                return false;
            }
            if (!JceUtil.equals(this.tXPInfo, pobj.tXPInfo)) {
                return false;
            }
            if (!JceUtil.equals(this.floor_name, pobj.floor_name)) {
                return false;
            }
            if (!JceUtil.equals(this.is_inside, pobj.is_inside)) {
                return false;
            }
            if (!JceUtil.equals(this.inside_class, pobj.inside_class)) {
                return false;
            }
            if (!JceUtil.equals(this.in_ma, pobj.in_ma)) {
                return false;
            }
            if (!JceUtil.equals(this.brand_id, pobj.brand_id)) {
                return false;
            }
            if (!JceUtil.equals(this.brand_name, pobj.brand_name)) {
                return false;
            }
            if (!JceUtil.equals(this.realtime, pobj.realtime)) {
                return false;
            }
            ret = true;
        }
        return ret;
    }

    /**
     * Each call prints a stack trace and then returns 0, so all FullPOI instances collide in
     * hash-based collections.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ee) {
            ee.printStackTrace();
        }
        return 0;
    }

    /**
     * Object.clone makes a shallow copy: the POI, both rich-info structs, XPInfo and realtime stay
     * shared with the original.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch(CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    /**
     * Tag numbers here must stay in step with readFrom. For example, a FullPOI whose strBaseUrl
     * and floor_name are null writes tags 0 to 2, 4 to 6 and 8 to 13, and leaves out 3 and 7.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.tPOI != null) {
            _os.write(this.tPOI, 0);
        }
        if (this.tNewRichInfo != null) {
            _os.write(this.tNewRichInfo, 1);
        }
        // Written without a null check because a short cannot be null; is_inside at tag 8 and
        // brand_id at tag 11 follow the same rule.
        _os.write(this.shPOIType, 2);
        if (this.strBaseUrl != null) {
            _os.write(this.strBaseUrl, 3);
        }
        if (this.strPicUrlPrefix != null) {
            _os.write(this.strPicUrlPrefix, 4);
        }
        if (this.tRichInfo != null) {
            _os.write(this.tRichInfo, 5);
        }
        if (this.tXPInfo != null) {
            _os.write(this.tXPInfo, 6);
        }
        if (this.floor_name != null) {
            _os.write(this.floor_name, 7);
        }
        _os.write(this.is_inside, 8);
        if (this.inside_class != null) {
            _os.write(this.inside_class, 9);
        }
        if (this.in_ma != null) {
            _os.write(this.in_ma, 10);
        }
        _os.write(this.brand_id, 11);
        if (this.brand_name != null) {
            _os.write(this.brand_name, 12);
        }
        if (this.realtime != null) {
            _os.write(this.realtime, 13);
        }
    }
    /**
     * The static templates below let readFrom decode each nested struct by type. They are
     * class-wide, so every readFrom call on any instance uses the same objects.
     */
    static POI cache_tPOI = new POI();

    static NewRichInfo cache_tNewRichInfo = new NewRichInfo();

    static RichInfo cache_tRichInfo = new RichInfo();

    static XPInfo cache_tXPInfo = new XPInfo();

    static BusRealtimeInfo cache_realtime = new BusRealtimeInfo();

    /**
     * All fourteen tags are optional, so data missing some tags still decodes. The struct reads
     * are cast back to their field types because the stream returns a general struct.
     */
    public void readFrom(JceInputStream _is) {
        this.tPOI = (POI) _is.read(cache_tPOI, 0, false);
        this.tNewRichInfo = (NewRichInfo) _is.read(cache_tNewRichInfo, 1, false);
        // The current field value is passed as the default and comes back unchanged when tag 2 is
        // absent; is_inside and brand_id read the same way.
        this.shPOIType = _is.read(this.shPOIType, 2, false);
        this.strBaseUrl = _is.readString(3, false);
        this.strPicUrlPrefix = _is.readString(4, false);
        this.tRichInfo = (RichInfo) _is.read(cache_tRichInfo, 5, false);
        this.tXPInfo = (XPInfo) _is.read(cache_tXPInfo, 6, false);
        this.floor_name = _is.readString(7, false);
        this.is_inside = _is.read(this.is_inside, 8, false);
        this.inside_class = _is.readString(9, false);
        this.in_ma = _is.readString(10, false);
        this.brand_id = _is.read(this.brand_id, 11, false);
        this.brand_name = _is.readString(12, false);
        this.realtime = (BusRealtimeInfo) _is.read(cache_realtime, 13, false);
    }

    /**
     * Writes one labeled entry per field at the given indent level, in tag order.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tPOI, "tPOI");
        _ds.display(this.tNewRichInfo, "tNewRichInfo");
        _ds.display(this.shPOIType, "shPOIType");
        _ds.display(this.strBaseUrl, "strBaseUrl");
        _ds.display(this.strPicUrlPrefix, "strPicUrlPrefix");
        _ds.display(this.tRichInfo, "tRichInfo");
        _ds.display(this.tXPInfo, "tXPInfo");
        _ds.display(this.floor_name, "floor_name");
        _ds.display(this.is_inside, "is_inside");
        _ds.display(this.inside_class, "inside_class");
        _ds.display(this.in_ma, "in_ma");
        _ds.display(this.brand_id, "brand_id");
        _ds.display(this.brand_name, "brand_name");
        _ds.display(this.realtime, "realtime");
    }

    /**
     * Each value asks for a separator after it except realtime, the last, which passes false so
     * the line does not end with one.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.tPOI, true);
        _ds.displaySimple(this.tNewRichInfo, true);
        _ds.displaySimple(this.shPOIType, true);
        _ds.displaySimple(this.strBaseUrl, true);
        _ds.displaySimple(this.strPicUrlPrefix, true);
        _ds.displaySimple(this.tRichInfo, true);
        _ds.displaySimple(this.tXPInfo, true);
        _ds.displaySimple(this.floor_name, true);
        _ds.displaySimple(this.is_inside, true);
        _ds.displaySimple(this.inside_class, true);
        _ds.displaySimple(this.in_ma, true);
        _ds.displaySimple(this.brand_id, true);
        _ds.displaySimple(this.brand_name, true);
        _ds.displaySimple(this.realtime, false);
    }

}

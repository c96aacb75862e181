/*
 * Describes one rich entry for a POI as a JCE struct: an id string, optional car wash and car
 * charging structs, and a free-form detail string. writeTo emits each non-null field under tags 0
 * to 3, and readFrom reads the same tags back in the same order, with none required. The two
 * nested structs are decoded through static template instances. equals compares all four fields
 * through JceUtil, and display and displaySimple print them in tag order. WecarRichInfo carries a
 * list of these items.
 */
package com.tencent.wecar.jcepoisearch.WecarRichCommon;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class WecarRichItem extends JceStruct  implements Cloneable{
    /**
     * Shared templates that tell the decoder which struct type to build for tags 1 and 2; they are
     * only read, never written.
     */
    static CarWashInfo cache_washInfo = new CarWashInfo();
    static CarChargeInfo cache_carchargeInfo = new CarChargeInfo();

    // POIID
    public String poiId = "";

    // car wash info
    public CarWashInfo washInfo = null;

    // car charge info
    public CarChargeInfo carchargeInfo = null;

    // store various detailed info
    public String richInfoStr = "";

    public String className() {
        return "WecarRichCommon.WecarRichItem";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.WecarRichCommon.WecarRichItem";
    }

    public WecarRichItem() {
    }

    public WecarRichItem(String poiId, CarWashInfo washInfo, CarChargeInfo carchargeInfo, String richInfoStr) {
        this.poiId = poiId;
        this.washInfo = washInfo;
        this.carchargeInfo = carchargeInfo;
        this.richInfoStr = richInfoStr;
    }

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public CarWashInfo getWashInfo() {
        return washInfo;
    }

    public void setWashInfo(CarWashInfo washInfo) {
        this.washInfo = washInfo;
    }

    public CarChargeInfo getCarchargeInfo() {
        return carchargeInfo;
    }

    public void setCarchargeInfo(CarChargeInfo carchargeInfo) {
        this.carchargeInfo = carchargeInfo;
    }

    public String getRichInfoStr() {
        return richInfoStr;
    }

    public void setRichInfoStr(String richInfoStr) {
        this.richInfoStr = richInfoStr;
    }

    public boolean equals(Object o) {
        if (null == o)
            return false;
        WecarRichItem t = (WecarRichItem) o;
        return (JceUtil.equals(this.poiId, t.poiId)) && (JceUtil.equals(this.washInfo, t.washInfo)) && (JceUtil.equals(this.carchargeInfo, t.carchargeInfo)) && (JceUtil.equals(this.richInfoStr, t.richInfoStr));
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * If super.clone throws, the assert trips only when assertions are enabled; otherwise the
     * method returns null.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return o;
    }

    /**
     * Null fields are skipped rather than written as empty values, so a null poiId gives a payload
     * with no tag 0. The tags here must match those in readFrom.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != this.poiId) {
            _os.write(poiId, 0);
        }
        if (null != this.washInfo) {
            _os.write(washInfo, 1);
        }
        if (null != this.carchargeInfo) {
            _os.write(carchargeInfo, 2);
        }
        if (null != this.richInfoStr) {
            _os.write(richInfoStr, 3);
        }
    }

    /**
     * Fields are read in ascending tag order, matching writeTo; all of them are optional, so a
     * payload missing any tag still reads without failing.
     */
    public void readFrom(JceInputStream _is) {
        this.poiId = _is.readString(0, false);
        this.washInfo = (CarWashInfo) _is.read(cache_washInfo, 1, false);
        this.carchargeInfo = (CarChargeInfo) _is.read(cache_carchargeInfo, 2, false);
        this.richInfoStr = _is.readString(3, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(poiId, "poiId");
        _ds.display(washInfo, "washInfo");
        _ds.display(carchargeInfo, "carchargeInfo");
        _ds.display(richInfoStr, "richInfoStr");
    }

    /**
     * The separator flag is true for every field but the last, so the four values come out as one
     * delimited line.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(poiId, true);
        _ds.displaySimple(washInfo, true);
        _ds.displaySimple(carchargeInfo, true);
        _ds.displaySimple(richInfoStr, false);
    }
}

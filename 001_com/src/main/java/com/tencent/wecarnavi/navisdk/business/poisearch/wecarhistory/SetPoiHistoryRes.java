/*
 * Response message for the history update, holding an integer error code and a list of POI info
 * entries in the JCE tagged format. writeTo always writes the error code under tag 0, and writes
 * the list under tag 1 only when it is non-null. readFrom reads the same tags, so the tag numbers
 * on both sides must match.
 */
package com.tencent.wecarnavi.navisdk.business.poisearch.wecarhistory;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class SetPoiHistoryRes extends JceStruct implements Cloneable {

    public int iErrCode = 0;
    public ArrayList<PoiInfo> pois = null;
    /**
     * Template list with one sample PoiInfo, filled by the static block, that tells the stream
     * which element type to decode for tag 1.
     */
    static ArrayList<PoiInfo> cache_pois = new ArrayList<>();



    public String className() {
        return "SetPoiHistoryRes";
    }

    
    public String fullClassName() {
        return "SetPoiHistoryRes";
    }

    public SetPoiHistoryRes() {
    }

    public SetPoiHistoryRes(int iErrCode, ArrayList<PoiInfo> pois) {
        this.iErrCode = iErrCode;
        this.pois = pois;
    }

    public int getIErrCode() {
        return iErrCode;
    }

    public void setIErrCode(int iErrCode) {
        this.iErrCode = iErrCode;
    }

    public ArrayList<PoiInfo> getPois() {
        return pois;
    }

    public void setPois(ArrayList<PoiInfo> pois) {
        this.pois = pois;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        SetPoiHistoryRes t = (SetPoiHistoryRes) o;
        return (
                JceUtil.equals(this.iErrCode, t.iErrCode)
                        && JceUtil.equals(this.pois, t.pois));
    }

    @Override
    public int hashCode() {
        // Same fixed behaviour as the request class: it logs a stack trace and gives 0 for all
        // instances.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            // The clone is shallow, so it shares the pois list with the original.
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false; 
        }
        return o;
    }

    static {
        PoiInfo poiInfo = new PoiInfo();
        cache_pois.add(poiInfo);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // An int has no null case, so tag 0 is always written, which matches the required read in
        // readFrom.
        _os.write(this.iErrCode, 0);
        if (this.pois != null) {
            _os.write(this.pois, 1);
        }
    }

    // 从InputStream里把所有的属性都读进来
    @Override
    public void readFrom(JceInputStream _is) {
        // Tag 0 is read with the required flag set while tag 1 is optional; the current iErrCode
        // is passed in as the default value.
        this.iErrCode = _is.read(this.iErrCode, 0, true);
        this.pois = _is.read(cache_pois, 1, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iErrCode, "iErrCode");
        _ds.display(this.pois, "pois");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.iErrCode, true);
        _ds.displaySimple(this.pois, false);
    }

}

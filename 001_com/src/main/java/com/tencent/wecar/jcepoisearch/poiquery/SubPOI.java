/*
 * Encodes and decodes the sub POIs of one result POI: the parent's uid at tag 0 and a FullPOI list
 * at tag 1, each written only when non-null and read as optional.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import java.util.ArrayList;

/**
 * The sub POIs of one result POI: the parent's uid and its sub POI list.
 */
public final class SubPOI extends JceStruct {
    /**
     * The list's one element tells read the element type of tag 1; the static block below must
     * fill it before any decode.
     */
    static ArrayList<FullPOI> cache_vPOIList = new ArrayList<>();

    static {
        cache_vPOIList.add(new FullPOI());
    }

    public String strUid = "";
    public ArrayList<FullPOI> vPOIList = null;

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.strUid != null) {
            _os.write(this.strUid, 0);
        }
        if (this.vPOIList != null) {
            _os.write(this.vPOIList, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.strUid = _is.readString(0, false);
        // A missing tag 1 leaves vPOIList without a decoded list rather than failing.
        this.vPOIList = _is.read(cache_vPOIList, 1, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.strUid, "strUid");
        _ds.display(this.vPOIList, "vPOIList");
    }
}

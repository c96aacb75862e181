/*
 * Holds an error code and a list of PoiInfo entries as JCE tags 0 and 1, with the same encode,
 * decode and text dump steps as the other response structs. The one-element cache_pois list tells
 * the reader which element type to build when it decodes tag 1.
 */
package com.tencent.wecarnavi.navisdk.api.favorite.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetHomeCompanyRes extends JceStruct {

    /**
     * Shared by all instances; the static block adds one empty PoiInfo at class load so the
     * prototype is ready before any readFrom.
     */
    static ArrayList<PoiInfo> cache_pois = new ArrayList<PoiInfo>();
    static {
        PoiInfo vInfo = new PoiInfo();
        cache_pois.add(vInfo);
    }

    public int iErrCode = 0;
    public ArrayList<PoiInfo> pois = null;

    public GetHomeCompanyRes() {
    }

    public GetHomeCompanyRes(int iErrCode, ArrayList<PoiInfo> pois) {
        this.iErrCode = iErrCode;
        this.pois = pois;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.iErrCode, 0);
        // A null list is skipped, so tag 1 is absent from the output; readFrom treats tag 1 as
        // optional and accepts that.
        if (this.pois != null) {
            jceOutputStream.write(this.pois, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // The error code is required, so input without tag 0 fails to decode; the list is
        // optional.
        this.iErrCode = jceInputStream.read(this.iErrCode, 0, true);
        this.pois = (ArrayList) jceInputStream.read(cache_pois, 1, false);
    }

    @Override
    public void display(StringBuilder stringBuilder, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, level);
        jceDisplayer.display(this.iErrCode, "iErrCode");
        jceDisplayer.display(this.pois, "pois");
    }

    @Override
    public void displaySimple(StringBuilder stringBuilder, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, level);
        jceDisplayer.displaySimple(this.iErrCode, true);
        // The list is the last field, so it passes false and no separator follows it.
        jceDisplayer.displaySimple(this.pois, false);
    }
}

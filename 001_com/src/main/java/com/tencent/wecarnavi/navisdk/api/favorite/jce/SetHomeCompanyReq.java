/*
 * Wraps a list of PoiRecord entries as JCE tag 0, with a one-element prototype list in
 * cache_poiRecords so the reader knows which element type to decode. Only display is overridden
 * for text output here, and it labels the list "pois".
 */
package com.tencent.wecarnavi.navisdk.api.favorite.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SetHomeCompanyReq extends JceStruct {

    static ArrayList<PoiRecord> cache_poiRecords = new ArrayList<PoiRecord>();
    static {
        PoiRecord vInfo = new PoiRecord();
        cache_poiRecords.add(vInfo);
    }

    public ArrayList<PoiRecord> poiRecords = null;

    public SetHomeCompanyReq() {
    }

    public SetHomeCompanyReq(ArrayList<PoiRecord> list) {
        this.poiRecords = list;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // A null list writes nothing, leaving the struct with no tags; readFrom reads tag 0 as
        // optional and accepts that.
        if (this.poiRecords != null) {
            jceOutputStream.write(this.poiRecords, 0);
        }
    }

    @Override
    public void display(StringBuilder stringBuilder, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, level);
        jceDisplayer.display(this.poiRecords, "pois");
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // The decoded list replaces whatever poiRecords held before.
        this.poiRecords = (ArrayList) jceInputStream.read(cache_poiRecords, 0, false);
    }
}

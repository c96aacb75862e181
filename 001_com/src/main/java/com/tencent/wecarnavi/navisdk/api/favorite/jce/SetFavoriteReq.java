/*
 * Wraps a list of PoiRecord entries as the single JCE tag 0, with encode, decode and two text
 * dumps for logging. The static cache_poiRecords list holds one empty PoiRecord so the reader
 * knows which element type to decode for that tag.
 */
package com.tencent.wecarnavi.navisdk.api.favorite.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SetFavoriteReq extends JceStruct {

    static ArrayList<PoiRecord> cache_poiRecords = new ArrayList<PoiRecord>();
    static {
        PoiRecord vInfo = new PoiRecord();
        cache_poiRecords.add(vInfo);
    }

    public ArrayList<PoiRecord> poiRecords = null;

    public SetFavoriteReq() {
    }

    public SetFavoriteReq(ArrayList<PoiRecord> poiRecords) {
        this.poiRecords = poiRecords;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // When the list is null nothing is written, so the encoded struct carries no tags;
        // readFrom reads tag 0 as optional and accepts that.
        if (this.poiRecords != null) {
            jceOutputStream.write(this.poiRecords, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // The decoded list replaces whatever poiRecords held before; the prototype only supplies
        // the element type.
        this.poiRecords = (ArrayList) jceInputStream.read(cache_poiRecords, 0, false);
    }

    @Override
    public void display(StringBuilder stringBuilder, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, level);
        jceDisplayer.display(this.poiRecords, "poiRecords");
    }

    @Override
    public void displaySimple(StringBuilder stringBuilder, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, level);
        jceDisplayer.displaySimple(this.poiRecords, false);
    }
}

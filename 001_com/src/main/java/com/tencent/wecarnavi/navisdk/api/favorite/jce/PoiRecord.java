/*
 * Pairs an operation name with one PoiInfo as JCE tags 1 and 2, and maps an int action code to an
 * operation name. The static cache_poiInfo is the prototype the reader uses to decode the nested
 * struct.
 */
package com.tencent.wecarnavi.navisdk.api.favorite.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 *  操作记录
 */
public final class PoiRecord extends JceStruct {

    static PoiInfo cache_poiInfo = new PoiInfo();

    /** 操作类型: add/delete/modify */
    public String op = "";
    public PoiInfo poiInfo = null;

    public PoiRecord() {
    }

    public PoiRecord(String op, PoiInfo poiInfo) {
        this.op = op;
        this.poiInfo = poiInfo;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Tags here start at 1, not 0, and readFrom must use the same numbers.
        jceOutputStream.write(this.op, 1);
        jceOutputStream.write(this.poiInfo, 2);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Both tags are required when reading, so a record missing its op or its PoiInfo fails to
        // decode.
        this.op = jceInputStream.readString(1, true);
        this.poiInfo = (PoiInfo) jceInputStream.read(cache_poiInfo, 2, true);
    }

    @Override
    public void display(StringBuilder stringBuilder, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, level);
        jceDisplayer.display(this.op, "op");
        jceDisplayer.display(this.poiInfo, "poiInfo");
    }

    @Override
    public void displaySimple(StringBuilder stringBuilder, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, level);
        jceDisplayer.displaySimple(this.op, true);
        jceDisplayer.displaySimple(this.poiInfo, false);
    }

    public static String getActionType(int action) {
        // Maps 0 to "add", 1 to "modify", 2 to "delete" and any other value, such as 3 or -1, to
        // "none"; the checks run in the order 0, 2, 1.
        return (action == 0) ? "add" : (action == 2) ? "delete" : (action == 1) ? "modify" : "none";
    }
}

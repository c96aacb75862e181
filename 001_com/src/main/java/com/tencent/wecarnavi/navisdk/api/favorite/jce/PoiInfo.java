/*
 * Describes one point of interest entry: three strings, a creation time, a sort index, a content
 * string and an int type, carried as JCE tags 0 to 4, 7 and 8. It is the element type of the
 * PoiInfo lists in the response structs and the nested payload of PoiRecord. writeTo and readFrom
 * must keep the same tag for each field, or data from the other side decodes into the wrong
 * fields.
 */
package com.tencent.wecarnavi.navisdk.api.favorite.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 单个poi信息
 */
public final class PoiInfo extends JceStruct {

    /**
     * String fields start as empty strings, so a freshly built entry writes all of its string
     * tags.
     */
    public String id = "";
    public String poiId = "";
    public String poiName = "";

    public long ctime = 0L; // 创建时间
    public long index = 0L; // 排序ID
    public String content = "";

    public int type = 0;

    public PoiInfo() {
    }

    public PoiInfo(String id, String poiId, String poiName, long ctime, long index, String content, int type) {
        this.id = id;
        this.poiId = poiId;
        this.poiName = poiName;
        this.ctime = ctime;
        this.index = index;
        this.content = content;
        this.type = type;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Each string is written only when non-null, so a null field leaves its tag out of the
        // output; the numeric fields are always written.
        if (this.id != null) {
            jceOutputStream.write(this.id, 0);
        }
        if (this.poiId != null) {
            jceOutputStream.write(this.poiId, 1);
        }
        if (this.poiName != null) {
            jceOutputStream.write(this.poiName, 2);
        }
        jceOutputStream.write(this.ctime, 3);
        jceOutputStream.write(this.index, 4);
        if (this.content != null) {
            // Tags 5 and 6 are unused, so content is tag 7 and type is tag 8; renumbering them
            // breaks decoding of data from the other side.
            jceOutputStream.write(this.content, 7);
        }
        jceOutputStream.write(this.type, 8);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Every tag is optional; strings come from readString, while the numeric reads fall back
        // to the field's current value when their tag is absent.
        this.id = jceInputStream.readString(0, false);
        this.poiId = jceInputStream.readString(1, false);
        this.poiName = jceInputStream.readString(2, false);
        this.ctime = jceInputStream.read(this.ctime, 3, false);
        this.index = jceInputStream.read(this.index, 4, false);
        this.content = jceInputStream.readString(7, false);
        this.type = jceInputStream.read(this.type, 8, false);
    }

    @Override
    public void display(StringBuilder stringBuilder, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, level);
        jceDisplayer.display(this.id, "id");
        jceDisplayer.display(this.poiId, "poiId");
        jceDisplayer.display(this.poiName, "poiName");
        jceDisplayer.display(this.ctime, "ctime");
        jceDisplayer.display(this.index, "index");
        jceDisplayer.display(this.content, "content");
        jceDisplayer.display(this.type, "type");
    }

    @Override
    public void displaySimple(StringBuilder stringBuilder, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, level);
        // All fields but type pass true, so a separator follows each value except the last.
        jceDisplayer.displaySimple(this.id, true);
        jceDisplayer.displaySimple(this.poiId, true);
        jceDisplayer.displaySimple(this.poiName, true);
        jceDisplayer.displaySimple(this.ctime, true);
        jceDisplayer.displaySimple(this.index, true);
        jceDisplayer.displaySimple(this.content, true);
        jceDisplayer.displaySimple(this.type, false);
    }
}

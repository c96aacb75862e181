/*
 * Holds a request of three numeric fields and converts it to and from the JCE tagged binary form,
 * with two text dumps for logging. writeTo emits index, version and pn as tags 0, 1 and 2, and
 * readFrom reads the same tags back in the same ascending order.
 */
package com.tencent.wecarnavi.navisdk.api.favorite.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetFavoriteReq extends JceStruct {

    public long index = 0L;
    public long version = 0L;
    public int pn = 0;

    public GetFavoriteReq() {
    }

    public GetFavoriteReq(long index, long version, int pn) {
        this.index = index;
        this.version = version;
        this.pn = pn;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // The tag numbers, not the field names, identify each value on the wire, so both sides
        // must use 0, 1 and 2 for the same fields.
        jceOutputStream.write(this.index, 0);
        jceOutputStream.write(this.version, 1);
        jceOutputStream.write(this.pn, 2);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Every tag is optional here, and each read passes the field's current value as its
        // fallback, so a missing tag leaves that field unchanged.
        this.index = jceInputStream.read(this.index, 0, false);
        this.version = jceInputStream.read(this.version, 1, false);
        this.pn = jceInputStream.read(this.pn, 2, false);
    }

    @Override
    public void display(StringBuilder stringBuilder, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, level);
        jceDisplayer.display(this.index, "index");
        jceDisplayer.display(this.version, "version");
        jceDisplayer.display(this.pn, "pn");
    }

    @Override
    public void displaySimple(StringBuilder stringBuilder, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, level);
        jceDisplayer.displaySimple(this.index, true);
        jceDisplayer.displaySimple(this.version, true);
        // Only the last field passes false, so a separator follows every value except the final
        // one.
        jceDisplayer.displaySimple(this.pn, false);
    }
}

/*
 * Carries a single int version as JCE tag 0, with encode, decode and two text dumps for logging.
 */
package com.tencent.wecarnavi.navisdk.api.favorite.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetHomeCompanyReq extends JceStruct {

    public int version = 0;

    public GetHomeCompanyReq() {
    }

    public GetHomeCompanyReq(int version) {
        this.version = version;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.version, 0);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Tag 0 is required here, so input without it fails to decode instead of keeping the
        // current value.
        this.version = jceInputStream.read(this.version, 0, true);
    }

    @Override
    public void display(StringBuilder stringBuilder, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, level);
        jceDisplayer.display(this.version, "version");
    }

    @Override
    public void displaySimple(StringBuilder stringBuilder, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, level);
        // The only field is also the last one, so it passes false and no separator follows it.
        jceDisplayer.displaySimple(this.version, false);
    }
}

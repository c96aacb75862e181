/*
 * A pair of ints, iStart and iEnd, as JCE tags 0 and 1; GetBarrageRsp carries it as stRange, and
 * both are always written.
 */
package com.tencent.mtt.video.internal.jce.MTT;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class BarrageRange extends JceStruct {
    public int iStart = 0;
    public int iEnd = 0;

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(iStart, 0);
        os.write(iEnd, 1);
    }

    @Override
    public void readFrom(JceInputStream is) {
        iStart = is.read(iStart, 0, false);
        iEnd = is.read(iEnd, 1, false);
    }
}

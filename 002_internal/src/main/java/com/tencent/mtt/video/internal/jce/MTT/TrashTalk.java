/*
 * Wraps a single BarrageRange at Jce tag 0; it is written only when non-null and read through the
 * shared static template cache_stRange.
 */
package com.tencent.mtt.video.internal.jce.MTT;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TrashTalk extends JceStruct {
    public BarrageRange stRange = null;

    static BarrageRange cache_stRange = new BarrageRange();

    @Override
    public void writeTo(JceOutputStream os) {
        if (stRange != null) os.write(stRange, 0);
    }

    @Override
    public void readFrom(JceInputStream is) {
        stRange = (BarrageRange) is.read(cache_stRange, 0, false);
    }
}

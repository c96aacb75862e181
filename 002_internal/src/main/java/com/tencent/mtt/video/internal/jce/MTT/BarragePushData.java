/*
 * Pushed batch of danmu: a list of BarrageInfo at JCE tag 0, omitted from the output while the
 * list is null.
 */
package com.tencent.mtt.video.internal.jce.MTT;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import java.util.ArrayList;

public final class BarragePushData extends JceStruct {
    public ArrayList<BarrageInfo> vBarrageInfo = null;

    /**
     * One-element prototype giving the list's element type to the reader, shared across instances.
     */
    static ArrayList<BarrageInfo> cache_vBarrageInfo = new ArrayList<>();

    static {
        cache_vBarrageInfo.add(new BarrageInfo());
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (vBarrageInfo != null) os.write(vBarrageInfo, 0);
    }

    @Override
    public void readFrom(JceInputStream is) {
        vBarrageInfo = is.read(cache_vBarrageInfo, 0, false);
    }
}

/*
 * Danmu response: a BarrageInfo list at tag 0, a BarrageRange at tag 1 and an int iHeartBeat at
 * tag 2.
 */
package com.tencent.mtt.video.internal.jce.MTT;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import java.util.ArrayList;

public final class GetBarrageRsp extends JceStruct {
    public ArrayList<BarrageInfo> vBarrageInfo = null;
    public BarrageRange stRange = null;
    public int iHeartBeat = 0;

    /**
     * Prototypes giving the element type of the list and the struct type of tag 1; the list holds
     * one blank BarrageInfo for that purpose.
     */
    static ArrayList<BarrageInfo> cache_vBarrageInfo = new ArrayList<>();
    static BarrageRange cache_stRange = new BarrageRange();

    static {
        cache_vBarrageInfo.add(new BarrageInfo());
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (vBarrageInfo != null) os.write(vBarrageInfo, 0);
        if (stRange != null) os.write(stRange, 1);
        os.write(iHeartBeat, 2);
    }

    @Override
    public void readFrom(JceInputStream is) {
        vBarrageInfo = is.read(cache_vBarrageInfo, 0, false);
        stRange = (BarrageRange) is.read(cache_stRange, 1, false);
        // iHeartBeat keeps its current value when tag 2 is absent from the input.
        iHeartBeat = is.read(iHeartBeat, 2, false);
    }
}

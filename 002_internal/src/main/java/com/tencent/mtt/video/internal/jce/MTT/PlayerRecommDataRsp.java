/*
 * Answer to PlayerRecomDataReq: a PlayerRecomData list at tag 0 and an sVideoRecomUrl string at
 * tag 1, each left out when null.
 */
package com.tencent.mtt.video.internal.jce.MTT;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import java.util.ArrayList;

public final class PlayerRecommDataRsp extends JceStruct {
    public ArrayList<PlayerRecomData> vPlayerRecomData = null;
    public String sVideoRecomUrl = "";

    /**
     * One-element prototype that tells the reader the list element type; it is shared and never
     * written.
     */
    static ArrayList<PlayerRecomData> cache_vPlayerRecomData = new ArrayList<>();

    static {
        cache_vPlayerRecomData.add(new PlayerRecomData());
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (vPlayerRecomData != null) os.write(vPlayerRecomData, 0);
        if (sVideoRecomUrl != null) os.write(sVideoRecomUrl, 1);
    }

    @Override
    public void readFrom(JceInputStream is) {
        vPlayerRecomData = is.read(cache_vPlayerRecomData, 0, false);
        sVideoRecomUrl = is.readString(1, false);
    }
}

/*
 * One video in a recommendation report, with its id, source, type, URL, strategy id and model id,
 * serialized at Jce tags 0 to 5.
 */
package com.tencent.mtt.video.internal.jce.MTT;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ReportTbsRecommendationVideo extends JceStruct {
    public long vid = 0L;
    public int src = 0;
    public int type = 0;
    public String url = "";
    public int strategyId = 0;
    public int modelId = 0;

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(vid, 0);
        os.write(src, 1);
        os.write(type, 2);
        // The URL is the only field that can be left out, when it is null; the other five are
        // always written.
        if (url != null) os.write(url, 3);
        os.write(strategyId, 4);
        os.write(modelId, 5);
    }

    @Override
    public void readFrom(JceInputStream is) {
        vid = is.read(vid, 0, false);
        src = is.read(src, 1, false);
        type = is.read(type, 2, false);
        url = is.readString(3, false);
        strategyId = is.read(strategyId, 4, false);
        modelId = is.read(modelId, 5, false);
    }
}

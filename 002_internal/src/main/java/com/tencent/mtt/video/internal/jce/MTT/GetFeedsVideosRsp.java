/*
 * Feeds videos answer: an int ret at tag 0 and the FeedsRecommendedVideo list at tag 1, the same
 * element type FeedsDataListener receives.
 */
package com.tencent.mtt.video.internal.jce.MTT;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import java.util.ArrayList;

public final class GetFeedsVideosRsp extends JceStruct {
    public int ret = 0;
    public ArrayList<FeedsRecommendedVideo> vFeedsRecommendedVideo = null;

    /**
     * One-element prototype naming the list's element type for the reader; it is shared by all
     * instances.
     */
    static ArrayList<FeedsRecommendedVideo> cache_vFeedsRecommendedVideo = new ArrayList<>();

    static {
        cache_vFeedsRecommendedVideo.add(new FeedsRecommendedVideo());
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(ret, 0);
        if (vFeedsRecommendedVideo != null) os.write(vFeedsRecommendedVideo, 1);
    }

    @Override
    public void readFrom(JceInputStream is) {
        ret = is.read(ret, 0, false);
        vFeedsRecommendedVideo = is.read(cache_vFeedsRecommendedVideo, 1, false);
    }
}

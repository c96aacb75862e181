/*
 * A RecommendedVideo paired with its page url sPageUrl as JCE tags 0 and 1; lists of it come back
 * in GetFeedsVideosRsp and reach FeedsDataListener and RecommendListener.
 */
package com.tencent.mtt.video.internal.jce.MTT;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FeedsRecommendedVideo extends JceStruct {
    public RecommendedVideo video = null;
    public String sPageUrl = "";

    /**
     * Prototype telling the reader the struct type at tag 0.
     */
    static RecommendedVideo cache_video = new RecommendedVideo();

    @Override
    public void writeTo(JceOutputStream os) {
        if (video != null) os.write(video, 0);
        if (sPageUrl != null) os.write(sPageUrl, 1);
    }

    @Override
    public void readFrom(JceInputStream is) {
        video = (RecommendedVideo) is.read(cache_video, 0, false);
        sPageUrl = is.readString(1, false);
    }
}

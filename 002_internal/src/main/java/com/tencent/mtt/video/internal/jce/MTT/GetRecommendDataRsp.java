/*
 * Wraps a single RecommendData at JCE tag 0; writeTo sends nothing while stRecommendData is null.
 */
package com.tencent.mtt.video.internal.jce.MTT;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetRecommendDataRsp extends JceStruct {
    public RecommendData stRecommendData = null;

    /**
     * Prototype telling the reader the struct type at tag 0.
     */
    static RecommendData cache_stRecommendData = new RecommendData();

    @Override
    public void writeTo(JceOutputStream os) {
        if (stRecommendData != null) os.write(stRecommendData, 0);
    }

    @Override
    public void readFrom(JceInputStream is) {
        stRecommendData = (RecommendData) is.read(cache_stRecommendData, 0, false);
    }
}

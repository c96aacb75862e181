// Stand-in for the host browser's JCE struct VideoStatPlayInfo (com.tencent.tbs.common.MTT, absent here).
package com.tencent.tbs.common.MTT;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VideoStatPlayInfo extends JceStruct {
    public int iFrom = 0;
    public int iSniff = 0;
    public long lSaveTime = 0L;
    public String sWebUrl = "";
    public VideoStatQualityNew stVideoStatQuality = null;
    public VideoStatBaseInfo videoBaseInfo = null;

    static VideoStatQualityNew cache_stVideoStatQuality = new VideoStatQualityNew();
    static VideoStatBaseInfo cache_videoBaseInfo = new VideoStatBaseInfo();

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(iFrom, 0);
        os.write(iSniff, 1);
        os.write(lSaveTime, 2);
        if (sWebUrl != null) os.write(sWebUrl, 3);
        if (stVideoStatQuality != null) os.write(stVideoStatQuality, 4);
        if (videoBaseInfo != null) os.write(videoBaseInfo, 5);
    }

    @Override
    public void readFrom(JceInputStream is) {
        iFrom = is.read(iFrom, 0, false);
        iSniff = is.read(iSniff, 1, false);
        lSaveTime = is.read(lSaveTime, 2, false);
        sWebUrl = is.readString(3, false);
        stVideoStatQuality = (VideoStatQualityNew) is.read(cache_stVideoStatQuality, 4, false);
        videoBaseInfo = (VideoStatBaseInfo) is.read(cache_videoBaseInfo, 5, false);
    }
}

// Stand-in for the host browser's JCE struct VideoSrcReportReq (com.tencent.tbs.common.MTT, absent here).
package com.tencent.tbs.common.MTT;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VideoSrcReportReq extends JceStruct {
    public byte[] sGUID = null;
    public String sIp = "";
    public VideoSrcInfo stVideoSrcInfo = null;

    static byte[] cache_sGUID = new byte[1];
    static VideoSrcInfo cache_stVideoSrcInfo = new VideoSrcInfo();

    @Override
    public void writeTo(JceOutputStream os) {
        if (sGUID != null) os.write(sGUID, 0);
        if (sIp != null) os.write(sIp, 1);
        if (stVideoSrcInfo != null) os.write(stVideoSrcInfo, 2);
    }

    @Override
    public void readFrom(JceInputStream is) {
        sGUID = is.read(cache_sGUID, 0, false);
        sIp = is.readString(1, false);
        stVideoSrcInfo = (VideoSrcInfo) is.read(cache_stVideoSrcInfo, 2, false);
    }
}

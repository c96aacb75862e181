// Stand-in for the host browser's JCE struct VideoStatQualityNew (com.tencent.tbs.common.MTT, absent here).
package com.tencent.tbs.common.MTT;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VideoStatQualityNew extends JceStruct {
    public int iErrorCode = 0;
    public int iHttpStatus = 0;
    public int iPlayerErrorCode = 0;
    public byte iPlayerType = 0;
    public int iRate = 0;
    public int iResolutionX = 0;
    public int iResolutionY = 0;
    public long lConnectTime = 0L;
    public long lDataFlowTime = 0L;
    public long lDownloadSize = 0L;
    public long lDownloadTime = 0L;
    public long lPlayErrorTime = 0L;
    public long lPlayStartTime = 0L;
    public long lPlayTime = 0L;
    public long lTotalTime = 0L;
    public long lVideoId = 0L;
    public String sCodingFormat = "";
    public String sContainerFormat = "";
    public String sErrorSrcJumpUrl = "";
    public String sJavaLog = "";
    public String sPlayIP = "";
    public String sPlayUrl = "";
    public byte[] strVideoName = null;

    static byte[] cache_strVideoName = new byte[1];

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(iErrorCode, 0);
        os.write(iHttpStatus, 1);
        os.write(iPlayerErrorCode, 2);
        os.write(iPlayerType, 3);
        os.write(iRate, 4);
        os.write(iResolutionX, 5);
        os.write(iResolutionY, 6);
        os.write(lConnectTime, 7);
        os.write(lDataFlowTime, 8);
        os.write(lDownloadSize, 9);
        os.write(lDownloadTime, 10);
        os.write(lPlayErrorTime, 11);
        os.write(lPlayStartTime, 12);
        os.write(lPlayTime, 13);
        os.write(lTotalTime, 14);
        os.write(lVideoId, 15);
        if (sCodingFormat != null) os.write(sCodingFormat, 16);
        if (sContainerFormat != null) os.write(sContainerFormat, 17);
        if (sErrorSrcJumpUrl != null) os.write(sErrorSrcJumpUrl, 18);
        if (sJavaLog != null) os.write(sJavaLog, 19);
        if (sPlayIP != null) os.write(sPlayIP, 20);
        if (sPlayUrl != null) os.write(sPlayUrl, 21);
        if (strVideoName != null) os.write(strVideoName, 22);
    }

    @Override
    public void readFrom(JceInputStream is) {
        iErrorCode = is.read(iErrorCode, 0, false);
        iHttpStatus = is.read(iHttpStatus, 1, false);
        iPlayerErrorCode = is.read(iPlayerErrorCode, 2, false);
        iPlayerType = is.read(iPlayerType, 3, false);
        iRate = is.read(iRate, 4, false);
        iResolutionX = is.read(iResolutionX, 5, false);
        iResolutionY = is.read(iResolutionY, 6, false);
        lConnectTime = is.read(lConnectTime, 7, false);
        lDataFlowTime = is.read(lDataFlowTime, 8, false);
        lDownloadSize = is.read(lDownloadSize, 9, false);
        lDownloadTime = is.read(lDownloadTime, 10, false);
        lPlayErrorTime = is.read(lPlayErrorTime, 11, false);
        lPlayStartTime = is.read(lPlayStartTime, 12, false);
        lPlayTime = is.read(lPlayTime, 13, false);
        lTotalTime = is.read(lTotalTime, 14, false);
        lVideoId = is.read(lVideoId, 15, false);
        sCodingFormat = is.readString(16, false);
        sContainerFormat = is.readString(17, false);
        sErrorSrcJumpUrl = is.readString(18, false);
        sJavaLog = is.readString(19, false);
        sPlayIP = is.readString(20, false);
        sPlayUrl = is.readString(21, false);
        strVideoName = is.read(cache_strVideoName, 22, false);
    }
}

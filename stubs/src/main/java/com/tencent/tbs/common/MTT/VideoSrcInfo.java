// Stand-in for the host browser's JCE struct VideoSrcInfo (com.tencent.tbs.common.MTT, absent here).
package com.tencent.tbs.common.MTT;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VideoSrcInfo extends JceStruct {
    public int iFrom = 0;
    public boolean bAutoPlay = false;
    public int iErrorCode = 0;
    public int iHttpStatus = 0;
    public int iNetType = 0;
    public int iPlayerErrorCode = 0;
    public byte iPlayerType = 0;
    public int iProxy = 0;
    public int iRate = 0;
    public int iResolutionX = 0;
    public int iResolutionY = 0;
    public int iSniff = 0;
    public int iVideoType = 0;
    public long lConnectTime = 0L;
    public long lDataFlowTime = 0L;
    public long lDownloadSize = 0L;
    public long lDownloadTime = 0L;
    public long lPlayErrorTime = 0L;
    public long lPlayRealTime = 0L;
    public long lPlayStartTime = 0L;
    public long lPlayTotalTime = 0L;
    public long lSaveTime = 0L;
    public long lStattisticTime = 0L;
    public long lTotalTime = 0L;
    public long lVideoId = 0L;
    public String sCodingFormat = "";
    public String sContainerFormat = "";
    public String sErroInfo = "";
    public String sJavaLog = "";
    public String sPackageName = "";
    public String sPlayIP = "";
    public String sSrcUrl = "";
    public String sTrackLog = "";
    public String sUpgradeQua = "";
    public String sWebUrl = "";
    public byte[] strVideoName = null;

    static byte[] cache_strVideoName = new byte[1];

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(iFrom, 0);
        os.write(bAutoPlay, 1);
        os.write(iErrorCode, 2);
        os.write(iHttpStatus, 3);
        os.write(iNetType, 4);
        os.write(iPlayerErrorCode, 5);
        os.write(iPlayerType, 6);
        os.write(iProxy, 7);
        os.write(iRate, 8);
        os.write(iResolutionX, 9);
        os.write(iResolutionY, 10);
        os.write(iSniff, 11);
        os.write(iVideoType, 12);
        os.write(lConnectTime, 13);
        os.write(lDataFlowTime, 14);
        os.write(lDownloadSize, 15);
        os.write(lDownloadTime, 16);
        os.write(lPlayErrorTime, 17);
        os.write(lPlayRealTime, 18);
        os.write(lPlayStartTime, 19);
        os.write(lPlayTotalTime, 20);
        os.write(lSaveTime, 21);
        os.write(lStattisticTime, 22);
        os.write(lTotalTime, 23);
        os.write(lVideoId, 24);
        if (sCodingFormat != null) os.write(sCodingFormat, 25);
        if (sContainerFormat != null) os.write(sContainerFormat, 26);
        if (sErroInfo != null) os.write(sErroInfo, 27);
        if (sJavaLog != null) os.write(sJavaLog, 28);
        if (sPackageName != null) os.write(sPackageName, 29);
        if (sPlayIP != null) os.write(sPlayIP, 30);
        if (sSrcUrl != null) os.write(sSrcUrl, 31);
        if (sTrackLog != null) os.write(sTrackLog, 32);
        if (sUpgradeQua != null) os.write(sUpgradeQua, 33);
        if (sWebUrl != null) os.write(sWebUrl, 34);
        if (strVideoName != null) os.write(strVideoName, 35);
    }

    @Override
    public void readFrom(JceInputStream is) {
        iFrom = is.read(iFrom, 0, false);
        bAutoPlay = is.read(bAutoPlay, 1, false);
        iErrorCode = is.read(iErrorCode, 2, false);
        iHttpStatus = is.read(iHttpStatus, 3, false);
        iNetType = is.read(iNetType, 4, false);
        iPlayerErrorCode = is.read(iPlayerErrorCode, 5, false);
        iPlayerType = is.read(iPlayerType, 6, false);
        iProxy = is.read(iProxy, 7, false);
        iRate = is.read(iRate, 8, false);
        iResolutionX = is.read(iResolutionX, 9, false);
        iResolutionY = is.read(iResolutionY, 10, false);
        iSniff = is.read(iSniff, 11, false);
        iVideoType = is.read(iVideoType, 12, false);
        lConnectTime = is.read(lConnectTime, 13, false);
        lDataFlowTime = is.read(lDataFlowTime, 14, false);
        lDownloadSize = is.read(lDownloadSize, 15, false);
        lDownloadTime = is.read(lDownloadTime, 16, false);
        lPlayErrorTime = is.read(lPlayErrorTime, 17, false);
        lPlayRealTime = is.read(lPlayRealTime, 18, false);
        lPlayStartTime = is.read(lPlayStartTime, 19, false);
        lPlayTotalTime = is.read(lPlayTotalTime, 20, false);
        lSaveTime = is.read(lSaveTime, 21, false);
        lStattisticTime = is.read(lStattisticTime, 22, false);
        lTotalTime = is.read(lTotalTime, 23, false);
        lVideoId = is.read(lVideoId, 24, false);
        sCodingFormat = is.readString(25, false);
        sContainerFormat = is.readString(26, false);
        sErroInfo = is.readString(27, false);
        sJavaLog = is.readString(28, false);
        sPackageName = is.readString(29, false);
        sPlayIP = is.readString(30, false);
        sSrcUrl = is.readString(31, false);
        sTrackLog = is.readString(32, false);
        sUpgradeQua = is.readString(33, false);
        sWebUrl = is.readString(34, false);
        strVideoName = is.read(cache_strVideoName, 35, false);
    }
}

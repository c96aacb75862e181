/*
 * Collects the statistics of a live stream's playback and serializes them at Jce tags 0 to 25:
 * frame cache, decode and encode rates, download speed, timings, status, network, errors,
 * resolution, stream rate, formats, URLs, logs, CDN node and CPU load. Ints fill tags 0 to 13,
 * strings 14 to 20 and 22, the start time as a long 21, and CPU and encode values 23 to 25, with
 * the same tag per field in writeTo and readFrom.
 */
package com.tencent.mtt.video.internal.jce.livestat;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class LiveStatData extends JceStruct {
    public int iCacheFrameNumber = 0;
    public int iDecFps = 0;
    public int iDecType = 0;
    public int iDownloadSpeed = 0;
    public int iFirstFrameTime = 0;
    public int iLagTime = 0;
    public int iLiveStatus = 0;
    public int iLiveTime = 0;
    public int iNetType = 0;
    public int iPlayerErrorCode = 0;
    public int iResolutionX = 0;
    public int iResolutionY = 0;
    public int iShowTime = 0;
    public int iStreamRate = 0;
    public String sBuildDisplay = "";
    public String sErrorInfo = "";
    public String sCodingFormat = "";
    public String sJavaLog = "";
    public String sVideoUrl = "";
    public String sWebUrl = "";
    public String sContainerFormat = "";
    public long lStartTime = 0L;
    public String sCdnNode = "";
    public int iAppCpu = 0;
    public int iGlobalCpu = 0;
    public int iEncFps = 0;

    @Override
    public void writeTo(JceOutputStream os) {
        // Every numeric field is written whatever its value, so a zero still appears in the
        // output.
        os.write(iCacheFrameNumber, 0);
        os.write(iDecFps, 1);
        os.write(iDecType, 2);
        os.write(iDownloadSpeed, 3);
        os.write(iFirstFrameTime, 4);
        os.write(iLagTime, 5);
        os.write(iLiveStatus, 6);
        os.write(iLiveTime, 7);
        os.write(iNetType, 8);
        os.write(iPlayerErrorCode, 9);
        os.write(iResolutionX, 10);
        os.write(iResolutionY, 11);
        os.write(iShowTime, 12);
        os.write(iStreamRate, 13);
        // From here the strings are written only when non-null, and a missing one leaves its tag
        // out of the message.
        if (sBuildDisplay != null) os.write(sBuildDisplay, 14);
        if (sErrorInfo != null) os.write(sErrorInfo, 15);
        if (sCodingFormat != null) os.write(sCodingFormat, 16);
        if (sJavaLog != null) os.write(sJavaLog, 17);
        if (sVideoUrl != null) os.write(sVideoUrl, 18);
        if (sWebUrl != null) os.write(sWebUrl, 19);
        if (sContainerFormat != null) os.write(sContainerFormat, 20);
        os.write(lStartTime, 21);
        if (sCdnNode != null) os.write(sCdnNode, 22);
        // The last three ints sit after the string block at 23 to 25. A new field needs an unused
        // tag, since every number up to 25 already carries a field on both sides.
        os.write(iAppCpu, 23);
        os.write(iGlobalCpu, 24);
        os.write(iEncFps, 25);
    }

    @Override
    public void readFrom(JceInputStream is) {
        // Reads mirror the writes tag for tag. Each numeric read gets the field's current value as
        // fallback, so an absent tag leaves that field unchanged.
        iCacheFrameNumber = is.read(iCacheFrameNumber, 0, false);
        iDecFps = is.read(iDecFps, 1, false);
        iDecType = is.read(iDecType, 2, false);
        iDownloadSpeed = is.read(iDownloadSpeed, 3, false);
        iFirstFrameTime = is.read(iFirstFrameTime, 4, false);
        iLagTime = is.read(iLagTime, 5, false);
        iLiveStatus = is.read(iLiveStatus, 6, false);
        iLiveTime = is.read(iLiveTime, 7, false);
        iNetType = is.read(iNetType, 8, false);
        iPlayerErrorCode = is.read(iPlayerErrorCode, 9, false);
        iResolutionX = is.read(iResolutionX, 10, false);
        iResolutionY = is.read(iResolutionY, 11, false);
        iShowTime = is.read(iShowTime, 12, false);
        iStreamRate = is.read(iStreamRate, 13, false);
        sBuildDisplay = is.readString(14, false);
        sErrorInfo = is.readString(15, false);
        sCodingFormat = is.readString(16, false);
        sJavaLog = is.readString(17, false);
        sVideoUrl = is.readString(18, false);
        sWebUrl = is.readString(19, false);
        sContainerFormat = is.readString(20, false);
        // The start time is read as a long, matching the long written at tag 21.
        lStartTime = is.read(lStartTime, 21, false);
        sCdnNode = is.readString(22, false);
        iAppCpu = is.read(iAppCpu, 23, false);
        iGlobalCpu = is.read(iGlobalCpu, 24, false);
        iEncFps = is.read(iEncFps, 25, false);
    }
}

/*
 * Batches several click reports under one guid for the Jce stream: the guid at tag 0 and the list
 * of ReportClickedVideosReq at tag 1.
 */
package com.tencent.mtt.video.internal.jce.MTT;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import java.util.ArrayList;

public final class ReportClickedVideosBatchReq extends JceStruct {
    public String sGuid = "";
    public ArrayList<ReportClickedVideosReq> vReportVideos = null;

    /**
     * Shared template list whose single element tells the reader which struct type the list at tag
     * 1 holds.
     */
    static ArrayList<ReportClickedVideosReq> cache_vReportVideos = new ArrayList<>();

    static {
        cache_vReportVideos.add(new ReportClickedVideosReq());
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (sGuid != null) os.write(sGuid, 0);
        if (vReportVideos != null) os.write(vReportVideos, 1);
    }

    @Override
    public void readFrom(JceInputStream is) {
        sGuid = is.readString(0, false);
        vReportVideos = is.read(cache_vReportVideos, 1, false);
    }
}

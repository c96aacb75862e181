/*
 * Describes one recommended video (id, title, page, image, run time, several play URLs, a file id,
 * a validity time, a sniff timeout, source and type) and serializes it at Jce tags 0 to 12, each
 * field keeping one tag in both directions.
 */
package com.tencent.mtt.video.internal.jce.MTT;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class RecommendedVideo extends JceStruct {
    public long vid = 0L;
    public String sTitle = "";
    public String sPageUrl = "";
    public String sImgUrl = "";
    public int iRunTime = 0;
    public String sPlayUrl = "";
    public String sBarePlayUrl = "";
    public String sCdnPlayUrl = "";
    public String sCdnFileId = "";
    public long lCdnValidTime = 0L;
    public int iSniffTimeOut = 0;
    public int iSrc = 0;
    public int iType = 0;

    @Override
    public void writeTo(JceOutputStream os) {
        // Numeric fields are written unconditionally. Only the string fields are skipped when
        // null, which leaves their tag absent.
        os.write(vid, 0);
        if (sTitle != null) os.write(sTitle, 1);
        if (sPageUrl != null) os.write(sPageUrl, 2);
        if (sImgUrl != null) os.write(sImgUrl, 3);
        os.write(iRunTime, 4);
        if (sPlayUrl != null) os.write(sPlayUrl, 5);
        if (sBarePlayUrl != null) os.write(sBarePlayUrl, 6);
        if (sCdnPlayUrl != null) os.write(sCdnPlayUrl, 7);
        if (sCdnFileId != null) os.write(sCdnFileId, 8);
        os.write(lCdnValidTime, 9);
        os.write(iSniffTimeOut, 10);
        os.write(iSrc, 11);
        os.write(iType, 12);
    }

    @Override
    public void readFrom(JceInputStream is) {
        // Each numeric read is handed the field's current value as its fallback, so an absent
        // optional tag leaves that field as it was.
        vid = is.read(vid, 0, false);
        sTitle = is.readString(1, false);
        sPageUrl = is.readString(2, false);
        sImgUrl = is.readString(3, false);
        iRunTime = is.read(iRunTime, 4, false);
        sPlayUrl = is.readString(5, false);
        sBarePlayUrl = is.readString(6, false);
        sCdnPlayUrl = is.readString(7, false);
        sCdnFileId = is.readString(8, false);
        lCdnValidTime = is.read(lCdnValidTime, 9, false);
        iSniffTimeOut = is.read(iSniffTimeOut, 10, false);
        iSrc = is.read(iSrc, 11, false);
        iType = is.read(iType, 12, false);
    }
}

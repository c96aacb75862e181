/*
 * Request for recommendation data about a page: three ints (iApnType and two web lengths) and six
 * strings, sGuid, sQua, video title and url, web url and web title, serialized as JCE tags 0 to 8.
 */
package com.tencent.mtt.video.internal.jce.MTT;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetRecommendDataReq extends JceStruct {
    public int iApnType = 0;
    public int iWebBodyLength = 0;
    public int iWebContentLength = 0;
    public String sGuid = "";
    public String sQua = "";
    public String sVideoTitle = "";
    public String sVideoUrl = "";
    public String sWebUrl = "";
    public String sWebTitle = "";

    @Override
    public void writeTo(JceOutputStream os) {
        // The ints are written unconditionally, so a zero still goes out, while each of the six
        // strings is skipped when null.
        os.write(iApnType, 0);
        os.write(iWebBodyLength, 1);
        os.write(iWebContentLength, 2);
        if (sGuid != null) os.write(sGuid, 3);
        if (sQua != null) os.write(sQua, 4);
        if (sVideoTitle != null) os.write(sVideoTitle, 5);
        if (sVideoUrl != null) os.write(sVideoUrl, 6);
        if (sWebUrl != null) os.write(sWebUrl, 7);
        if (sWebTitle != null) os.write(sWebTitle, 8);
    }

    @Override
    public void readFrom(JceInputStream is) {
        // Each tag is read back from the same number it was written under; an int tag absent from
        // the input leaves its field unchanged.
        iApnType = is.read(iApnType, 0, false);
        iWebBodyLength = is.read(iWebBodyLength, 1, false);
        iWebContentLength = is.read(iWebContentLength, 2, false);
        sGuid = is.readString(3, false);
        sQua = is.readString(4, false);
        sVideoTitle = is.readString(5, false);
        sVideoUrl = is.readString(6, false);
        sWebUrl = is.readString(7, false);
        sWebTitle = is.readString(8, false);
    }
}

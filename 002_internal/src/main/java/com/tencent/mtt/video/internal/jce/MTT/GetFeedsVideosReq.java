/*
 * Request for feeds videos: sQua, sGuid and sVideoId strings, an nLimit count, an optional
 * string-to-string map of parameters and a businessId, as JCE tags 0 to 5.
 */
package com.tencent.mtt.video.internal.jce.MTT;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import java.util.HashMap;
import java.util.Map;

public final class GetFeedsVideosReq extends JceStruct {
    public String sQua = "";
    public String sGuid = "";
    public String sVideoId = "";
    public int nLimit = 0;
    public Map<String, String> mParameters = null;
    public int businessId = 0;

    /**
     * Prototype map whose single empty key and value only tell the reader that tag 4 maps strings
     * to strings; it is shared and never written.
     */
    static Map<String, String> cache_mParameters = new HashMap<>();

    static {
        cache_mParameters.put("", "");
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (sQua != null) os.write(sQua, 0);
        if (sGuid != null) os.write(sGuid, 1);
        if (sVideoId != null) os.write(sVideoId, 2);
        os.write(nLimit, 3);
        // A null map leaves tag 4 out, so a reader sees it as missing rather than empty.
        if (mParameters != null) os.write(mParameters, 4);
        os.write(businessId, 5);
    }

    @Override
    public void readFrom(JceInputStream is) {
        sQua = is.readString(0, false);
        sGuid = is.readString(1, false);
        sVideoId = is.readString(2, false);
        nLimit = is.read(nLimit, 3, false);
        mParameters = is.read(cache_mParameters, 4, false);
        businessId = is.read(businessId, 5, false);
    }
}

/*
 * Request for a CDN play url: the long lVideoId at tag 0 plus the sFileId and sGuid strings at
 * tags 1 and 2, which are skipped when null.
 */
package com.tencent.mtt.video.internal.jce.MTT;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetCdnPlayUrlReq extends JceStruct {
    public long lVideoId = 0L;
    public String sFileId = "";
    public String sGuid = "";

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(lVideoId, 0);
        if (sFileId != null) os.write(sFileId, 1);
        if (sGuid != null) os.write(sGuid, 2);
    }

    @Override
    public void readFrom(JceInputStream is) {
        lVideoId = is.read(lVideoId, 0, false);
        sFileId = is.readString(1, false);
        sGuid = is.readString(2, false);
    }
}

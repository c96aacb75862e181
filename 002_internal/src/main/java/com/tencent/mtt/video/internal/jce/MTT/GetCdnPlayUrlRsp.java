/*
 * Answer to GetCdnPlayUrlReq: ret, sCdnPlayUrl, lCdnValidTime and the lVideoId it refers to, as
 * JCE tags 0 to 3; url, validity time and id line up with the arguments of
 * CdnUrlListener.onCdnUrlReceived.
 */
package com.tencent.mtt.video.internal.jce.MTT;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetCdnPlayUrlRsp extends JceStruct {
    public int ret = 0;
    public String sCdnPlayUrl = "";
    public long lCdnValidTime = 0L;
    public long lVideoId = 0L;

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(ret, 0);
        if (sCdnPlayUrl != null) os.write(sCdnPlayUrl, 1);
        os.write(lCdnValidTime, 2);
        os.write(lVideoId, 3);
    }

    @Override
    public void readFrom(JceInputStream is) {
        ret = is.read(ret, 0, false);
        sCdnPlayUrl = is.readString(1, false);
        lCdnValidTime = is.read(lCdnValidTime, 2, false);
        lVideoId = is.read(lVideoId, 3, false);
    }
}

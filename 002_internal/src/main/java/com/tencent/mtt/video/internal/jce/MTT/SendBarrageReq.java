/*
 * Request to send one barrage entry, serialized at Jce tags 0 to 6. It holds the user base, page
 * URL, barrage data, an id as raw bytes, a token, the play time and a store flag.
 */
package com.tencent.mtt.video.internal.jce.MTT;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SendBarrageReq extends JceStruct {
    public BarrageUserBase stUb = null;
    public String sWebUrl = "";
    public BarrageData stBarrageData = null;
    public byte[] sQBID = null;
    public String sToken = "";
    public int iPlayTime = 0;
    public boolean isNeedStore = false;

    /**
     * Static templates that tell the reader the struct types at tags 0 and 2 and the byte-array
     * type at tag 3. Being static, they are shared by all requests.
     */
    static BarrageUserBase cache_stUb = new BarrageUserBase();
    static BarrageData cache_stBarrageData = new BarrageData();
    static byte[] cache_sQBID = new byte[1];

    @Override
    public void writeTo(JceOutputStream os) {
        if (stUb != null) os.write(stUb, 0);
        if (sWebUrl != null) os.write(sWebUrl, 1);
        if (stBarrageData != null) os.write(stBarrageData, 2);
        if (sQBID != null) os.write(sQBID, 3);
        if (sToken != null) os.write(sToken, 4);
        os.write(iPlayTime, 5);
        os.write(isNeedStore, 6);
    }

    @Override
    public void readFrom(JceInputStream is) {
        // The cast is needed because reading a struct returns the base JceStruct type.
        stUb = (BarrageUserBase) is.read(cache_stUb, 0, false);
        sWebUrl = is.readString(1, false);
        stBarrageData = (BarrageData) is.read(cache_stBarrageData, 2, false);
        sQBID = is.read(cache_sQBID, 3, false);
        sToken = is.readString(4, false);
        iPlayTime = is.read(iPlayTime, 5, false);
        isNeedStore = is.read(isNeedStore, 6, false);
    }
}

/*
 * Danmu request: a web url, a BarrageUserBase, show and play times as ints, a token, a flag and
 * the raw sQBID bytes, as JCE tags 0 to 6.
 */
package com.tencent.mtt.video.internal.jce.MTT;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetBarrageReq extends JceStruct {
    public String sWebUrl = "";
    public BarrageUserBase stUb = null;
    public int iShowTime = 0;
    public int iPlayTime = 0;
    public String sToken = "";
    public int iFlag = 0;
    public byte[] sQBID = null;

    /**
     * Type prototypes for the struct at tag 1 and the byte array at tag 6, shared by every
     * instance.
     */
    static BarrageUserBase cache_stUb = new BarrageUserBase();
    static byte[] cache_sQBID = new byte[1];

    @Override
    public void writeTo(JceOutputStream os) {
        if (sWebUrl != null) os.write(sWebUrl, 0);
        // Null objects and strings are left out of the output; the three ints are always written,
        // zero included.
        if (stUb != null) os.write(stUb, 1);
        os.write(iShowTime, 2);
        os.write(iPlayTime, 3);
        if (sToken != null) os.write(sToken, 4);
        os.write(iFlag, 5);
        if (sQBID != null) os.write(sQBID, 6);
    }

    @Override
    public void readFrom(JceInputStream is) {
        sWebUrl = is.readString(0, false);
        stUb = (BarrageUserBase) is.read(cache_stUb, 1, false);
        iShowTime = is.read(iShowTime, 2, false);
        iPlayTime = is.read(iPlayTime, 3, false);
        sToken = is.readString(4, false);
        iFlag = is.read(iFlag, 5, false);
        sQBID = is.read(cache_sQBID, 6, false);
    }
}

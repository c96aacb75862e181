/*
 * An ePlayerType and an nShowTimes count, both ints at JCE tags 0 and 1 and always written;
 * PlayerRecommDataRsp carries a list of them.
 */
package com.tencent.mtt.video.internal.jce.MTT;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PlayerRecomData extends JceStruct {
    public int ePlayerType = 0;
    public int nShowTimes = 0;

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(ePlayerType, 0);
        os.write(nShowTimes, 1);
    }

    @Override
    public void readFrom(JceInputStream is) {
        ePlayerType = is.read(ePlayerType, 0, false);
        nShowTimes = is.read(nShowTimes, 1, false);
    }
}

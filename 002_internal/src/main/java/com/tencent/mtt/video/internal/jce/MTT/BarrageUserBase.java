/*
 * Sent as stUb inside GetBarrageReq: the sUID string at tag 0, omitted when null, and the int
 * eType at tag 1, always written.
 */
package com.tencent.mtt.video.internal.jce.MTT;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class BarrageUserBase extends JceStruct {
    public String sUID = "";
    public int eType = 0;

    @Override
    public void writeTo(JceOutputStream os) {
        if (sUID != null) os.write(sUID, 0);
        os.write(eType, 1);
    }

    @Override
    public void readFrom(JceInputStream is) {
        sUID = is.readString(0, false);
        eType = is.read(eType, 1, false);
    }
}

/*
 * One click report (guid, action id, action time as a long, extra info and network type),
 * serialized at Jce tags 0 to 4.
 */
package com.tencent.mtt.video.internal.jce.MTT;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ReportClickedVideosReq extends JceStruct {
    public String sGuid = "";
    public int iActionId = 0;
    public long iActionTime = 0L;
    public String sExtInfo = "";
    public int iNetType = 0;

    @Override
    public void writeTo(JceOutputStream os) {
        // Only the two strings can be left out, when null. The two ints and the long are always
        // written.
        if (sGuid != null) os.write(sGuid, 0);
        os.write(iActionId, 1);
        os.write(iActionTime, 2);
        if (sExtInfo != null) os.write(sExtInfo, 3);
        os.write(iNetType, 4);
    }

    @Override
    public void readFrom(JceInputStream is) {
        sGuid = is.readString(0, false);
        iActionId = is.read(iActionId, 1, false);
        iActionTime = is.read(iActionTime, 2, false);
        sExtInfo = is.readString(3, false);
        iNetType = is.read(iNetType, 4, false);
    }
}

/*
 * Player recommendation request: lTotalTime and lVideoId longs at tags 0 and 1, then sTitle,
 * sWebUrl and sPackageName strings at tags 2 to 4.
 */
package com.tencent.mtt.video.internal.jce.MTT;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PlayerRecomDataReq extends JceStruct {
    public long lTotalTime = 0L;
    public long lVideoId = 0L;
    public String sTitle = "";
    public String sWebUrl = "";
    public String sPackageName = "";

    @Override
    public void writeTo(JceOutputStream os) {
        // The longs are always written; each string is omitted when null, so fields are matched by
        // tag number rather than by position.
        os.write(lTotalTime, 0);
        os.write(lVideoId, 1);
        if (sTitle != null) os.write(sTitle, 2);
        if (sWebUrl != null) os.write(sWebUrl, 3);
        if (sPackageName != null) os.write(sPackageName, 4);
    }

    @Override
    public void readFrom(JceInputStream is) {
        lTotalTime = is.read(lTotalTime, 0, false);
        lVideoId = is.read(lVideoId, 1, false);
        sTitle = is.readString(2, false);
        sWebUrl = is.readString(3, false);
        sPackageName = is.readString(4, false);
    }
}

// Stand-in for the host browser's JCE struct VideoStatBaseInfo (com.tencent.tbs.common.MTT, absent here).
package com.tencent.tbs.common.MTT;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VideoStatBaseInfo extends JceStruct {
    public int iNetType = 0;
    public int iProxy = 0;
    public String sIp = "";

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(iNetType, 0);
        os.write(iProxy, 1);
        if (sIp != null) os.write(sIp, 2);
    }

    @Override
    public void readFrom(JceInputStream is) {
        iNetType = is.read(iNetType, 0, false);
        iProxy = is.read(iProxy, 1, false);
        sIp = is.readString(2, false);
    }
}

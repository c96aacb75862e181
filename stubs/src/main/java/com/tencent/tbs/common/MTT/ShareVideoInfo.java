// Stand-in for the host browser's JCE struct ShareVideoInfo (com.tencent.tbs.common.MTT, absent here).
package com.tencent.tbs.common.MTT;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ShareVideoInfo extends JceStruct {
    public String sTitle = "";
    public String sUrl = "";

    @Override
    public void writeTo(JceOutputStream os) {
        if (sTitle != null) os.write(sTitle, 0);
        if (sUrl != null) os.write(sUrl, 1);
    }

    @Override
    public void readFrom(JceInputStream is) {
        sTitle = is.readString(0, false);
        sUrl = is.readString(1, false);
    }
}

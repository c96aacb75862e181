/*
 * Holds a recommended text link, its URL, a position and a web URL, and moves them to and from the
 * tagged Jce stream, using tags 0 to 3 on both sides.
 */
package com.tencent.mtt.video.internal.jce.MTT;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class RecommendData extends JceStruct {
    public String sTextLinkContent = "";
    public String sTextLinkUrl = "";
    public int iPosition = 0;
    public String sWebUrl = "";

    @Override
    public void writeTo(JceOutputStream os) {
        // A null string is skipped, so that tag is simply missing from the output.
        if (sTextLinkContent != null) os.write(sTextLinkContent, 0);
        if (sTextLinkUrl != null) os.write(sTextLinkUrl, 1);
        os.write(iPosition, 2);
        if (sWebUrl != null) os.write(sWebUrl, 3);
    }

    @Override
    public void readFrom(JceInputStream is) {
        sTextLinkContent = is.readString(0, false);
        sTextLinkUrl = is.readString(1, false);
        iPosition = is.read(iPosition, 2, false);
        sWebUrl = is.readString(3, false);
    }
}

/*
 * One danmu item: show time, text, a raw sQBID byte array, nickname, avatar url and an isOp flag,
 * as JCE tags 0 to 5.
 */
package com.tencent.mtt.video.internal.jce.MTT;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class BarrageData extends JceStruct {
    public int iShowTime = 0;
    public String sContent = "";
    public byte[] sQBID = null;
    public String nickname = "";
    public String avatarUrl = "";
    public boolean isOp = false;

    /**
     * One-byte prototype that only tells the reader tag 2 holds a byte array; it is shared by all
     * instances.
     */
    static byte[] cache_sQBID = new byte[1];

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(iShowTime, 0);
        if (sContent != null) os.write(sContent, 1);
        // sQBID is written only when set; a null array leaves tag 2 out, unlike the int and
        // boolean, which always go out.
        if (sQBID != null) os.write(sQBID, 2);
        if (nickname != null) os.write(nickname, 3);
        if (avatarUrl != null) os.write(avatarUrl, 4);
        os.write(isOp, 5);
    }

    @Override
    public void readFrom(JceInputStream is) {
        iShowTime = is.read(iShowTime, 0, false);
        sContent = is.readString(1, false);
        sQBID = is.read(cache_sQBID, 2, false);
        nickname = is.readString(3, false);
        avatarUrl = is.readString(4, false);
        isOp = is.read(isOp, 5, false);
    }
}

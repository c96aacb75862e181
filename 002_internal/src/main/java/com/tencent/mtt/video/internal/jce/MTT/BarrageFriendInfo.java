/*
 * Friend details attached to a BarrageInfo: nickname and avatar url as JCE string tags 0 and 1,
 * each left out when null.
 */
package com.tencent.mtt.video.internal.jce.MTT;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class BarrageFriendInfo extends JceStruct {
    public String sNickName = "";
    public String sAvatarUrl = "";

    @Override
    public void writeTo(JceOutputStream os) {
        if (sNickName != null) os.write(sNickName, 0);
        if (sAvatarUrl != null) os.write(sAvatarUrl, 1);
    }

    @Override
    public void readFrom(JceInputStream is) {
        sNickName = is.readString(0, false);
        sAvatarUrl = is.readString(1, false);
    }
}

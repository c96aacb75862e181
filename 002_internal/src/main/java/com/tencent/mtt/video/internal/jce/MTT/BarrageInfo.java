/*
 * Wraps a BarrageData with an isFriend flag and an optional BarrageFriendInfo as JCE tags 0 to 2;
 * BarragePushData and GetBarrageRsp carry lists of it.
 */
package com.tencent.mtt.video.internal.jce.MTT;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class BarrageInfo extends JceStruct {
    public BarrageData stBarrageData = null;
    public boolean isFriend = false;
    public BarrageFriendInfo stFriendInfo = null;

    /**
     * Prototype instances that tell the reader which struct type sits at tags 0 and 2; each read
     * result is cast back to that type.
     */
    static BarrageData cache_stBarrageData = new BarrageData();
    static BarrageFriendInfo cache_stFriendInfo = new BarrageFriendInfo();

    @Override
    public void writeTo(JceOutputStream os) {
        if (stBarrageData != null) os.write(stBarrageData, 0);
        os.write(isFriend, 1);
        if (stFriendInfo != null) os.write(stFriendInfo, 2);
    }

    @Override
    public void readFrom(JceInputStream is) {
        stBarrageData = (BarrageData) is.read(cache_stBarrageData, 0, false);
        isFriend = is.read(isFriend, 1, false);
        stFriendInfo = (BarrageFriendInfo) is.read(cache_stFriendInfo, 2, false);
    }
}

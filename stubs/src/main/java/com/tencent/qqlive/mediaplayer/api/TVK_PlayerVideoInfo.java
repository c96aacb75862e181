// Stand-in for the online-video player SDK's video info (com.tencent.qqlive.mediaplayer, absent here).
package com.tencent.qqlive.mediaplayer.api;

import android.os.Bundle;

public class TVK_PlayerVideoInfo {
    private final int playType;
    private final String vid;
    private final String cid;
    private Bundle playerBundle;

    public TVK_PlayerVideoInfo(int playType, String vid, String cid) {
        this.playType = playType;
        this.vid = vid;
        this.cid = cid;
    }

    public String getVid() {
        return vid;
    }

    /**
     * This stub only stores the bundle; its player never reads it, nor the play type or cid.
     */
    public void setPlayerBundle(Bundle bundle) {
        playerBundle = bundle;
    }
}

// Stand-in for the online-video player SDK's preload cache (com.tencent.qqlive.mediaplayer, absent here).
package com.tencent.qqlive.mediaplayer.api;

import android.content.Context;

public interface TVK_ICacheMgr {
    void preLoadVideoById(Context context, TVK_UserInfo user, TVK_PlayerVideoInfo info, String definition);
}

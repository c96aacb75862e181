// Stand-in for the online-video player SDK's factory (com.tencent.qqlive.mediaplayer, absent here).
package com.tencent.qqlive.mediaplayer.api;

import android.content.Context;

public interface TVK_IProxyFactory {
    TVK_IMediaPlayer createMediaPlayer(Context context);

    TVK_ICacheMgr getCacheMgr(Context context);
}

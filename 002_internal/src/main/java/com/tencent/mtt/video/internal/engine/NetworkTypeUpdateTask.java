/*
 * Recomputes the owner's network code on the background thread, and acts only when the code
 * differs from the old one. In that case it stores the new code, posts a NetTypeChangedTask to the
 * main looper, and tells the wonder cache manager, if one exists, that the network changed.
 */
package com.tencent.mtt.video.internal.engine;

import android.os.Handler;
import android.os.Looper;

import com.tencent.common.utils.LogUtils;

class NetworkTypeUpdateTask implements Runnable {
    final EngineConfig owner;
    @Override
    public void run() {
        int updateNetType = this.owner.resolveNetType(this.owner.mNetType);
        final int oldNetType = this.owner.mNetType;
        if(oldNetType != updateNetType) {
            this.owner.mNetType = updateNetType;
            LogUtils.d("updateNetWorkType", "netTypeChanged  mNetType = " + owner.mNetType);
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(new NetTypeChangedTask(this));
            if(VideoManager.getInstance().isWonderCacheMgrExists()) {
                VideoManager.getInstance().getWonderCacheManager().onNetworkChanged();
            }
        }
    }

    NetworkTypeUpdateTask(EngineConfig owner) {
        this.owner = owner;
    }
}

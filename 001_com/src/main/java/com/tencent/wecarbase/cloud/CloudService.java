/*
 * Cloud channel binder kept by the SDK service: start and stop decide whether sends are accepted.
 * A send succeeds only when the channel is started, connected and given a non-null message.
 */
package com.tencent.wecarbase.cloud;

import android.content.Context;

import com.tencent.wecarbase.model.CloudMessage;
import com.tencent.wecarbase.utils.LogUtils;

/**
 * SDKService 中的云通道：启动后接受发送请求，未建立连接时发送失败
 */
public class CloudService extends com.tencent.wecarbase.CloudService.CloudServiceStub {
    private static final String TAG = "CloudService";
    private final Context mContext;
    private volatile boolean mStarted;
    /**
     * Volatile because binder threads call send and isConnected while start and stop may run on
     * other threads.
     */
    private volatile boolean mConnected;

    public CloudService(Context context) {
        mContext = context;
    }

    public void start() {
        LogUtils.d(TAG, "start, pkg = " + mContext.getPackageName());
        mStarted = true;
    }

    public void stop() {
        LogUtils.d(TAG, "stop");
        // Stopping also clears the connected flag, so after a later start sends fail until the
        // channel is connected again.
        mStarted = false;
        mConnected = false;
    }

    @Override
    public boolean send(CloudMessage msg) {
        if (!mStarted || !mConnected || msg == null) {
            LogUtils.d(TAG, "send failed, started = " + mStarted + ", connected = " + mConnected);
            return false;
        }
        return true;
    }

    @Override
    public boolean isConnected() {
        return mStarted && mConnected;
    }
}

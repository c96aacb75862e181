/*
 * Process-wide singleton that binds TtsService and exposes its remote TTS API. bindService keeps
 * the caller's context only weakly and binds with BIND_AUTO_CREATE through one shared
 * ServiceConnection. The connection callbacks attach or detach the binder on the single
 * TtsRemoteApi and update mConnected. getITtsApi returns that same API object whether or not a
 * binder is currently attached.
 */
package com.tencent.wecar.tts.client;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.tencent.taes.remote.api.impl.tts.TtsRemoteApi;
import com.tencent.taes.remote.api.tts.ITtsApi;
import com.tencent.wecar.tts.log.TtsLog;
import com.tencent.wecar.tts.server.TtsService;

import java.lang.ref.WeakReference;

public final class TtsManagerInner {
    public static final String TAG = "TtsManagerInner";

    /**
     * Volatile so a write made in the connection callbacks is seen by any thread that later calls
     * bindService.
     */
    public volatile boolean mConnected;
    public final TtsRemoteApi mTtsRemoteApi = new TtsRemoteApi();
    /**
     * Weak so the singleton doesn't keep the binding activity alive; it is read only in
     * bindService.
     */
    public WeakReference<Context> mWeakReference;

    private TtsManagerInner() {
    }

    public static TtsManagerInner getInstance() {
        return TtsManagerInner.SingletonHolder.INSTANCE;
    }

    public void bindService(Context context) {
        // No bind is attempted while connected through the same context; after
        // onServiceDisconnected clears the flag, or when a different context is passed, a later
        // call binds again.
        if (mConnected && mWeakReference != null && mWeakReference.get() == context) {
            return;
        }
        mWeakReference = new WeakReference<>(context);
        // A null context gives an empty reference here, so no bind is made.
        if (mWeakReference.get() != null) {
            Context mContext = mWeakReference.get();
            Intent intent = new Intent(mContext, TtsService.class);
            // Every bind uses the same connection object, so its callbacks update the shared API
            // and flag whichever context started the bind.
            mContext.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * 与 TtsService 的连接回调
     */
    public final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            TtsLog.d(TAG, "onServiceConnected: " + componentName);
            mTtsRemoteApi.binderConnect(iBinder);
            // The flag becomes true only after the binder has been handed to the API.
            mConnected = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            TtsLog.d(TAG, "onServiceDisconnected: " + componentName);
            // The binder is detached first, then the flag is cleared, which lets the next
            // bindService call bind again.
            mTtsRemoteApi.binderDisConnect();
            mConnected = false;
        }
    };

    /**
     * Calls made before onServiceConnected reach an API object that has no binder attached yet.
     */
    public ITtsApi getITtsApi() {
        return mTtsRemoteApi;
    }

    /**
     * 单例
     */
    public static class SingletonHolder {
        public static final TtsManagerInner INSTANCE = new TtsManagerInner();
    }

}

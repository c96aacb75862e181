/*
 * Gives IPC modules a common base that holds the Android context and remembers the client it was
 * attached to, so a concrete module only overrides the typed value calls it supports. Every get
 * and put here answers a failed IPCResult with ERROR_CALL_UNSUPPORTED_TYPE rather than throwing,
 * so a caller asking for an unsupported type receives a normal error result. attachClient must run
 * before clientName gives anything but null.
 */
package com.lanvenex.component.ipc;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import app.process.ProcessUtils;

/**
 * Base of every module registered with a client: it knows its process and the client that owns
 * it. Values are not supported unless a module overrides the getters and setters.
 */
public abstract class IPCBaseModule implements IPCModule {

    /**
     * Kept for subclasses and used on every process() call to look up the name of the process
     * running this module.
     */
    protected final Context mContext;

    /**
     * Set only by attachClient; stays null until then, and a later attach replaces the earlier
     * client.
     */
    private IIPCClient mClient;

    public IPCBaseModule(@NonNull Context context) {
        mContext = context;
    }

    @Override
    public void attachClient(@NonNull IIPCClient client) {
        mClient = client;
    }

    @Override
    public String clientName() {
        return mClient != null ? mClient.name() : null;
    }

    @Override
    public String process() {
        // Looked up on each call rather than cached.
        return ProcessUtils.getProcessName(mContext);
    }

    @Override
    public IPCResult<Boolean> getBoolean(String key) {
        // Override in a subclass to serve the key; this default reports the type as unsupported.
        return IPCResult.ofError(IPCResult.ERROR_CALL_UNSUPPORTED_TYPE);
    }

    @Override
    public IPCResult<Bundle> getBundle(String key) {
        return IPCResult.ofError(IPCResult.ERROR_CALL_UNSUPPORTED_TYPE);
    }

    @Override
    public IPCResult<Double> getDouble(String key) {
        return IPCResult.ofError(IPCResult.ERROR_CALL_UNSUPPORTED_TYPE);
    }

    @Override
    public IPCResult<Integer> getInt(String key) {
        return IPCResult.ofError(IPCResult.ERROR_CALL_UNSUPPORTED_TYPE);
    }

    @Override
    public IPCResult<Long> getLong(String key) {
        return IPCResult.ofError(IPCResult.ERROR_CALL_UNSUPPORTED_TYPE);
    }

    @Override
    public IPCResult<String> getString(String key) {
        return IPCResult.ofError(IPCResult.ERROR_CALL_UNSUPPORTED_TYPE);
    }

    @Override
    public IPCResult<Boolean> putBoolean(String key, boolean value) {
        return IPCResult.ofError(IPCResult.ERROR_CALL_UNSUPPORTED_TYPE);
    }

    @Override
    public IPCResult<Boolean> putBundle(String key, Bundle value) {
        return IPCResult.ofError(IPCResult.ERROR_CALL_UNSUPPORTED_TYPE);
    }

    @Override
    public IPCResult<Boolean> putDouble(String key, double value) {
        return IPCResult.ofError(IPCResult.ERROR_CALL_UNSUPPORTED_TYPE);
    }

    @Override
    public IPCResult<Boolean> putInt(String key, int value) {
        return IPCResult.ofError(IPCResult.ERROR_CALL_UNSUPPORTED_TYPE);
    }

    @Override
    public IPCResult<Boolean> putLong(String key, long value) {
        return IPCResult.ofError(IPCResult.ERROR_CALL_UNSUPPORTED_TYPE);
    }

    @Override
    public IPCResult<Boolean> putString(String key, String value) {
        return IPCResult.ofError(IPCResult.ERROR_CALL_UNSUPPORTED_TYPE);
    }
}

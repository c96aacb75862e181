/*
 * Platform side of the INS data. While InsService has clients, it keeps one
 * OnInsInfoChangeListener registered here and removes it when the last client leaves. The
 * listener's three methods mirror the IInsInfoListenerAidl signatures but throw no
 * RemoteException.
 */
package com.tencent.tai.pal.ins;

import com.tencent.tai.pal.INoProguardInterface;

import com.tencent.tai.pal.service.BaseAdapter;

public abstract class InsAdapter extends BaseAdapter {

    public abstract void registerOnInsInfoChangeListener(InsAdapter.OnInsInfoChangeListener insInfoChangeListener);

    public abstract void unregisterOnInsInfoChangeListener(InsAdapter.OnInsInfoChangeListener insInfoChangeListener);

    public interface OnInsInfoChangeListener extends INoProguardInterface {
        void onAccelerometerInfoChanged(float x, float y, float z, int status, long timestamp);

        void onGyroscopeInfoChanged(float x, float y, float z, float temperature, int status, long timestamp);

        void onSpeedChanged(float speed, int status, long timestamp);
    }
}

/*
 * Each capability service exposes its binder and receives its platform adapter through this
 * interface.
 */
package com.tencent.tai.pal.service;

import android.os.IBinder;

public interface IService {
    IBinder getBinder();

    void setAdapter(BaseAdapter adapter);
}

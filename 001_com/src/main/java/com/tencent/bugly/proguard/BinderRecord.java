/*
 * Cache record that additionally holds an Android IBinder.
 */
package com.tencent.bugly.proguard;

import android.os.IBinder;

public class BinderRecord extends CacheRecord {
    public IBinder binder;
}

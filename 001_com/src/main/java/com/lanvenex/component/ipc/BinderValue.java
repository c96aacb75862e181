/*
 * Wraps one IBinder as a Parcelable so that a binder interface can travel inside a Bundle.
 * putIInterfaceToBundle stores the value's asBinder() under the key. getIInterfaceFromBundle reads
 * the wrapper back, finds the requested interface's nested Stub class by reflection and calls its
 * asInterface. The parcel holds only the strong binder, written by writeToParcel and read back by
 * CREATOR.
 */
package com.lanvenex.component.ipc;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.Method;

/**
 * Carries a binder interface inside a Bundle; the reader turns it back into the interface through
 * that interface's Stub.asInterface.
 */
public class BinderValue implements Parcelable {

    private final IBinder mBinder;

    public BinderValue(IBinder binder) {
        mBinder = binder;
    }

    public static void putIInterfaceToBundle(Bundle bundle, String key, IInterface value) {
        bundle.putParcelable(key, value != null ? new BinderValue(value.asBinder()) : null);
    }

    public static <T> T getIInterfaceFromBundle(Bundle bundle, String key, Class<T> cls) {
        // The Bundle needs a loader that can find BinderValue to unparcel it when the Bundle
        // arrived from another process.
        bundle.setClassLoader(BinderValue.class.getClassLoader());
        BinderValue value = bundle.getParcelable(key);
        if (value == null || value.mBinder == null) {
            return null;
        }
        try {
            // Looks up the nested class Stub, for example IIPCCall$Stub for IIPCCall. A reflection
            // failure, such as a missing Stub or asInterface method, is logged and gives null.
            Class<?> stub = Class.forName(cls.getName() + "$Stub", true, cls.getClassLoader());
            Method asInterface = stub.getMethod("asInterface", IBinder.class);
            return cls.cast(asInterface.invoke(null, value.mBinder));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the binder goes into the parcel, and createFromParcel reads it back from the same
        // place.
        dest.writeStrongBinder(mBinder);
    }

    public static final Creator<BinderValue> CREATOR = new Creator<BinderValue>() {
        @Override
        public BinderValue createFromParcel(Parcel source) {
            return new BinderValue(source.readStrongBinder());
        }

        @Override
        public BinderValue[] newArray(int size) {
            return new BinderValue[size];
        }
    };
}

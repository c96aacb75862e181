/*
 * Binder client that queries a remote device-id service through raw `transact` calls under a fixed
 * interface token. Code 3 reads a readiness flag and code 1 reads a string. Each call obtains two
 * Parcels and recycles them in `finally`. A failure yields false or null instead of propagating.
 */
package c.t.m.location;

import android.os.IBinder;
import android.os.Parcel;

public class DeviceIdProxy implements StatusSource {
    public IBinder remote;

    public DeviceIdProxy(IBinder binder) {
        remote = binder;
    }

    @Override
    public IBinder asBinder() {
        // Returns null instead of the held `remote` binder.
        return null;
    }


    @Override
    public boolean isReady() {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        boolean bool = false;
        try {
            _data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");

            // The reply's first int is treated as a boolean, non-zero meaning ready; any
            // `Throwable`, including a remote exception raised by `readException`, leaves the
            // result false.
            remote.transact(3, _data, _reply, 0);
            _reply.readException();
            bool = _reply.readInt() != 0;


        } catch (Throwable e) {
            // any failure leaves the result false
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return bool;
    }

    @Override
    public String getName() {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
            // Returns the reply string, or null after logging when any `Exception` occurs.
            remote.transact(1, _data, _reply, 0);
            _reply.readException();
            return _reply.readString();
        } catch (Exception e) {
            Logger2.error("LenovoIDInterface", "a", e);
        } finally {
            _reply.recycle();
            _data.recycle();
        }

        return null;
    }
}

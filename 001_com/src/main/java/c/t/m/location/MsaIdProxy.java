/*
 * Client-side Binder proxy for a remote service identified by the interface token string:
 * transaction 3 returns an id string and transaction 1 returns a supported flag. Each call writes
 * the token, makes a blocking transact, checks the reply for a remote exception and recycles both
 * parcels; any failure gives null or false.
 */
package c.t.m.location;

import android.os.IBinder;
import android.os.Parcel;

public class MsaIdProxy implements MsaIdInterface {
    public IBinder remote;

    public MsaIdProxy(IBinder remoteBinder) {
        remote = remoteBinder;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    @Override
    public String getMsaId() {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        String result = null;

        try {
            data.writeInterfaceToken("com.bun.lib.MsaIdInterface");
            remote.transact(3, data, reply, 0);
            // readException rethrows an error the remote side wrote into the reply; the catch
            // turns it into a null result.
            reply.readException();
            result = reply.readString();
        } catch (Throwable ignored) { }

        data.recycle();
        reply.recycle();
        return result;
    }

    @Override
    public boolean isSupported() {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        boolean result = false;

        try {
            data.writeInterfaceToken("com.bun.lib.MsaIdInterface");
            this.remote.transact(1, data, reply, 0);
            reply.readException();
            result = reply.readInt() != 0;
        } catch (Exception ignored) {
        } finally {
            reply.recycle();
            data.recycle();
        }

        return result;
    }
}

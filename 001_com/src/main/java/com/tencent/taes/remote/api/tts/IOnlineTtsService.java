/*
 * Binder contract for online speech. playTts takes text and a callback for begin and completion,
 * and the setters take speaker, speed level and stream type as ints. The Stub binds its descriptor
 * in the constructor. asInterface returns the local implementation found under it, or null for a
 * null binder or any other binder.
 */
package com.tencent.taes.remote.api.tts;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import com.tencent.taes.remote.api.tts.listener.IOnlineTtsCallback;

public interface IOnlineTtsService extends IInterface {
    void playTts(String text, IOnlineTtsCallback listener) throws RemoteException;

    void setSpeaker(int speaker) throws RemoteException;

    void setSpeedLevel(int level) throws RemoteException;

    void setStreamType(int streamType) throws RemoteException;
    abstract class Stub extends Binder implements IOnlineTtsService {
        private static final String DESCRIPTOR = "com.tencent.taes.remote.api.tts.IOnlineTtsService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IOnlineTtsService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IOnlineTtsService) {
                return (IOnlineTtsService) iin;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

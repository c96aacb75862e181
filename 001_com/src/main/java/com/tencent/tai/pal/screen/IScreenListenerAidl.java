/*
 * Screen-change callback that a client passes to the screen service. It reports brightness
 * changes, mute changes for the main display, and mute changes keyed by a sub-display type. The
 * nested stub attaches itself under a fixed descriptor so in-process callers can get it back from
 * its binder.
 */
package com.tencent.tai.pal.screen;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IScreenListenerAidl extends IInterface {
    void onScreenBrightnessChange(int brightness) throws RemoteException;

    void onScreenMuteChange(boolean isMute) throws RemoteException;

    void onScreenMuteChangeForSubDisplay(int subDisplayType, boolean isMute) throws RemoteException;
    abstract class Stub extends Binder implements IScreenListenerAidl {
        private static final String DESCRIPTOR = "com.tencent.tai.pal.screen.IScreenListenerAidl";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns the local implementation only. A null binder, or any other binder, gives null.
         */
        public static IScreenListenerAidl asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IScreenListenerAidl) {
                return (IScreenListenerAidl) iin;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

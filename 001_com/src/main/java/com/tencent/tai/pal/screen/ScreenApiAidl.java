/*
 * Remote screen API offered to clients. It registers screen-change listeners, adjusts brightness
 * through two separate entry points, and reads the display type, the brightness, its maximum and
 * the mute state. The nested stub only binds itself to its descriptor and resolves in-process
 * implementations from a binder.
 */
package com.tencent.tai.pal.screen;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ScreenApiAidl extends IInterface {
    void registerOnScreenChangeListener(IScreenListenerAidl screenListenerAidl) throws RemoteException;

    void unregisterOnScreenChangeListener(IScreenListenerAidl screenListenerAidl) throws RemoteException;

    int adjustScreenBrightnessEx(int dimension, int brightness) throws RemoteException;


    int getDisplayType(int displayId) throws RemoteException;

    int getScreenBrightness() throws RemoteException;

    int getScreenMAXBrightness() throws RemoteException;

    boolean isScreenMute() throws RemoteException;

    /**
     * The parameter is named as a display id, while the adapter's matching
     * isScreenMuteForSubDisplay takes a display type.
     */
    boolean isScreenMuteForSubDisplay(int displayId) throws RemoteException;

    /**
     * Unlike adjustScreenBrightnessEx, which returns an int, this variant takes a logical display
     * id and returns a boolean.
     */
    boolean adjustScreenBrightness(int logicalDisplayId, int brightness) throws RemoteException;
    abstract class Stub extends Binder implements ScreenApiAidl {
        private static final String DESCRIPTOR = "com.tencent.tai.pal.screen.ScreenApiAidl";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ScreenApiAidl asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ScreenApiAidl) {
                return (ScreenApiAidl) iin;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

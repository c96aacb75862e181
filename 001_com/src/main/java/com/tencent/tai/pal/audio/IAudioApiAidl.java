/*
 * Binder interface for the audio service. It covers stream volume get/set/adjust, mute and
 * max-volume queries, attribute and stream-type mapping, audio and mic focus keyed by a dispatcher
 * and an id, and volume-listener registration. Every method declares RemoteException because each
 * call may cross processes. The nested Stub attaches itself under the descriptor string, and
 * asInterface maps an IBinder back to this interface.
 */
package com.tencent.tai.pal.audio;

import android.media.AudioAttributes;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IAudioApiAidl extends IInterface {
    void registerStreamVolumeListener(IStreamVolumeListenerAidl aidlCallback) throws RemoteException;

    void unregisterStreamVolumeListener(IStreamVolumeListenerAidl aidlCallback) throws RemoteException;

    int getStreamVolume(int stream) throws RemoteException;

    int setStreamVolumeWithFlag(int stream, int volume, int flags) throws RemoteException;

    int setStreamVolumeWithResult(int stream, int volume) throws RemoteException;

    void setStreamVolume(int stream, int volume) throws RemoteException;

    int adjustVolume(int direction, int flags) throws RemoteException;

    int adjustStreamVolume(int stream, int direction, int flags) throws RemoteException;

    boolean isStreamMute(int stream) throws RemoteException;

    int getStreamMaxVolume(int stream) throws RemoteException;

    AudioAttributes getAudioAttributes(int tx_stream, String tag) throws RemoteException;

    int getStreamType(int tx_stream) throws RemoteException;

    boolean shouldUseAudioAttributes() throws RemoteException;

    void onAudioEvent(int event, int action) throws RemoteException;

    int adjustAllVolume(int stream, int direction, int flags) throws RemoteException;

    /**
     * abandonAudioFocus takes the same dispatcher and id that are passed here, so callers keep
     * both to release focus.
     */
    int requestAudioFocus(int streamType, int focusDuration, IAudioFocusDispatcherAidl audioFocusDispatcherAidl, String id, String processId) throws RemoteException;

    int abandonAudioFocus(IAudioFocusDispatcherAidl audioFocusDispatcherAidl, String id) throws RemoteException;

    int requestMicFocus(int tx_mic, int focusDuration, IAudioFocusDispatcherAidl audioFocusDispatcherAidl, String id, String processId) throws RemoteException;

    int abandonMicFocus(IAudioFocusDispatcherAidl audioFocusDispatcherAidl, String id) throws RemoteException;

    int getCurrentActiveStream() throws RemoteException;
    abstract class Stub extends Binder implements IAudioApiAidl {
        /**
         * attachInterface registers under this string and queryLocalInterface looks it up, so the
         * two uses must stay identical.
         */
        private static final String DESCRIPTOR = "com.tencent.tai.pal.audio.IAudioApiAidl";

        public Stub() {
            // Registering here is what lets asInterface find this object through
            // queryLocalInterface.
            attachInterface(this, DESCRIPTOR);
        }

        public static IAudioApiAidl asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // Non-null only when the binder was attached locally under DESCRIPTOR.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IAudioApiAidl) {
                return (IAudioApiAidl) iin;
            }
            // A binder attached under another descriptor, or one with no local interface, ends
            // here with null.
            return null;
        }

        @Override
        public IBinder asBinder() {
            // The stub is its own Binder, so it returns itself.
            return this;
        }
    }
}

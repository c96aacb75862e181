/*
 * Binder interface of the media playback service. It covers playback state, queue and account
 * queries, transport controls, playlist and source selection, favorites, tuner scanning and
 * listener registration. Every method is declared to throw RemoteException as a cross-process
 * call. The nested Stub ties a service implementation to the descriptor string and gives it back
 * to callers in the same process.
 */
package nio.media;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import java.util.List;

public interface INioMediaService extends IInterface {
    void addToPlayList(String methodTag) throws RemoteException;

    boolean canPlay(int contentType) throws RemoteException;

    boolean canSetFavorite() throws RemoteException;

    boolean canSetRepeat() throws RemoteException;

    long duration() throws RemoteException;

    void enqueue(String methodTag, int mode) throws RemoteException;

    int getAudioChannel() throws RemoteException;

    long getAudioId() throws RemoteException;

    int getAudioSessionId() throws RemoteException;

    long getBufferProgress() throws RemoteException;

    NioMediaTrack getCurrentTrack() throws RemoteException;

    int getCurrentTrackFavorite() throws RemoteException;

    /**
     * The favorite tracks are delivered to the listener rather than returned.
     */
    void getFavoriteTracks(IFavoriteMediaTrackListener listener, int contentType) throws RemoteException;

    List<NioMediaTrack> getLocalRadios(int localRadioType) throws RemoteException;

    AccountInfo getMusicAccount() throws RemoteException;

    String getPath() throws RemoteException;

    List<NioMediaTrack> getPlayingList() throws RemoteException;

    long[] getQueueIds() throws RemoteException;

    int getQueuePosition() throws RemoteException;

    int getQueueSize() throws RemoteException;

    int getRepeatMode() throws RemoteException;

    List<String> getSearchHistory() throws RemoteException;

    int getShuffleMode() throws RemoteException;

    int getSoundType() throws RemoteException;

    String getSourceId() throws RemoteException;

    int getSourceType() throws RemoteException;

    NioMediaTrack getTrack(int index) throws RemoteException;

    int getTunerSeekingType() throws RemoteException;

    AccountInfo getXmlyAccount() throws RemoteException;

    boolean isLoading() throws RemoteException;

    boolean isPlaying() throws RemoteException;

    boolean isTunerScanning() throws RemoteException;

    void next() throws RemoteException;

    void openAudio(NioMediaTrack nioMediaTrack) throws RemoteException;

    void pause() throws RemoteException;

    void play() throws RemoteException;

    void playAlbum(int sourceType, long albumId, int position) throws RemoteException;

    void playList(String methodTag, int position, int contentType, String sourceId, int flags) throws RemoteException;

    void playListWithMode(String methodTag, int position, int contentType, int shuffleMode, String sourceId, int flags) throws RemoteException;

    void playPlayingListAtPosition(int position) throws RemoteException;

    void playSource(int sourceType, String sourceId, int flags) throws RemoteException;

    long position() throws RemoteException;

    void prev() throws RemoteException;

    void registerListener(INioMediaMessageListener listener) throws RemoteException;

    int removeTrack(long trackId) throws RemoteException;

    int removeTracks(int first, int last) throws RemoteException;

    long seek(long offset) throws RemoteException;

    void setFavorite(boolean favorite, boolean continuousTrack, int favoriteType) throws RemoteException;

    void setRepeatMode(int repeatMode) throws RemoteException;

    void setShuffleMode(int shuffleMode) throws RemoteException;

    void setSoundType(int soundType) throws RemoteException;

    void setSpeed(float speed) throws RemoteException;

    void startTunerScan(ITunerSeekListener scanListener, int sourceType) throws RemoteException;

    void stop() throws RemoteException;

    void stopTunerScanFor(ITunerSeekListener scanListener, boolean tuningTo) throws RemoteException;

    void unRegisterListener(INioMediaMessageListener listener) throws RemoteException;

    void updatePlayList(NioMediaTrack track, int position) throws RemoteException;
    abstract class Stub extends Binder implements INioMediaService {
        /**
         * Both the service and its callers must use this exact descriptor, because asInterface
         * looks up the local object by it.
         */
        private static final String DESCRIPTOR = "nio.media.INioMediaService";

        public Stub() {
            // Registers this object under the descriptor, so queryLocalInterface on this binder
            // returns it.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder and for any binder without a local interface under this
         * descriptor, such as one from another process, since no proxy is built here; callers must
         * null-check.
         */
        public static INioMediaService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof INioMediaService) {
                return (INioMediaService) iin;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            // The stub is its own binder.
            return this;
        }
    }
}

/*
 * A process-wide client for a bound media service: it binds to the service, keeps the AIDL proxy
 * in mService, and forwards playback, queue, tuner and account calls to it. Each forwarding method
 * logs and returns a fixed default when no proxy is held or the remote call throws. The
 * ServiceConnection callbacks set or clear the proxy, register the stored message listener again,
 * and notify tagged connection listeners; an unexpected disconnect also posts a Handler message
 * that rebinds three seconds later. Track lists are not sent across the binder directly: they are
 * serialized to a file under CACHEPATH and only the file's name is passed. Callers must run an
 * initService overload first, since binding and rebinding both use the context it stores.
 */
package nio.media;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.os.TransactionTooLargeException;
import android.os.UserHandle;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.List;

public class NioMediaManager {
    private static final String  TAG                                   = NioMediaManager.class.getSimpleName();

    /**
     * Shared scratch directory for serialized track lists. Each file in it is named by a method
     * tag built in addToPlayList, enqueue, playList or playListWithMode, and the service is given
     * only that name. The path is computed once, when the class loads, from the primary external
     * storage root.
     */
    public static final String CACHEPATH=Environment.getExternalStorageDirectory().getAbsolutePath()+"/Android/media/.temp/";
    /**
     * Result codes of playList and playListWithMode: 0 when the request reached the service, 1
     * when the binder rejected it as too large, and 10 for every other failure, including no
     * connection and a track list that could not be cached.
     */
    public static final int PLAY_LIST_SUCCESS=0;
    public static final int PLAY_LIST_TRANSACTION_TOO_LARGE_EXCEPTION=1;
    public static final int PLAY_LIST_REMOTE_EXCEPTION=10;
    /**
     * Handler what-code for the delayed rebind posted from onServiceDisconnected and removed again
     * by unbindMediaService.
     */
    private static final int                           MESSAGE = 0;
    /**
     * Connection listeners keyed by caller tag. LinkedHashMap keeps them in insertion order for
     * dispatch, and putting an existing tag replaces its listener rather than adding a second one.
     */
    LinkedHashMap<String, NioMediaServiceConnectedListener> mNioMediaServiceConnectedListeners = new LinkedHashMap<>();
    /**
     * Volatile so the unlocked first check in getInstance never sees a partly constructed manager.
     */
    private static volatile NioMediaManager                instance;
    /**
     * Application context stored by initService; it must be set before bindMediaService runs, and
     * that includes the delayed rebind.
     */
    private Context                                    mContext;
    /**
     * Proxy to the remote service, or null while unbound or disconnected; every forwarding method
     * tests it before calling and falls back to its default when it is null.
     */
    private INioMediaService                             mService;
    /**
     * Message listener stored by initService(Context, INioMediaMessageListener) and registered
     * with every new proxy in onServiceConnected, including after a rebind.
     */
    private INioMediaMessageListener messageListener;
    private ServiceConnection                          mServiceConnection;
    /**
     * True once the start and bind calls both returned without throwing; it guards unbindService
     * so that call is made only for a binding made here.
     */
    private boolean                                    mBound;
    /**
     * Performs the delayed rebind; created once in the constructor.
     */
    private Handler                                    mMediaHandler;

    private NioMediaManager() {
        // The platform runs these callbacks on the main thread. On connect, the proxy is installed
        // and the listener restored before anyone is notified, so listeners see a usable service.
        mServiceConnection = new ServiceConnection() {

            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                Log.i(TAG, "onServiceConnected");
                // asInterface returns the local object if the binder lives in this process,
                // otherwise a proxy that turns each call into a binder transaction.
                mService = INioMediaService.Stub.asInterface(binder);
                if (messageListener != null) {
                    registerListener(messageListener);
                }
                // Listeners are told only after mService is set, so they may call any forwarding
                // method from their onServiceConnected.
                onDispatchConnectEvent(true);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                Log.i(TAG, "onServiceDisconnected");
                // Cleared first, so calls made from the disconnect callbacks, and any made before
                // the rebind succeeds, return their defaults instead of reaching a dead binder.
                mService = null;
                if (messageListener != null) {
                    unRegisterListener(messageListener);
                }
                // wait sometime to reconnect
                mMediaHandler.sendEmptyMessageDelayed(MESSAGE, 3000);
                // Listeners are notified after the rebind is scheduled; the rebind itself runs
                // later on the handler, not here.
                onDispatchConnectEvent(false);
            }
        };
        // The no-argument Handler constructor takes the Looper of the thread running this
        // constructor. The first getInstance call must therefore come from a thread that has one,
        // such as the main thread, or construction throws.
        mMediaHandler = new MediaHandler(this);
    }

    /**
     * Static nested class holding only a weak reference, so a pending delayed message does not
     * keep the manager reachable through the handler.
     */
    public static class MediaHandler extends Handler {
        private WeakReference<NioMediaManager> mMediaManager;

        private MediaHandler(NioMediaManager manager) {
            mMediaManager = new WeakReference<NioMediaManager>(manager);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MESSAGE:
                    // Null once the manager has been collected; the rebind is then dropped.
                    NioMediaManager manager = mMediaManager.get();
                    if (manager == null)
                        return;
                    // bindMediaService does nothing while a proxy is held, so a message arriving
                    // after a reconnect starts no second bind.
                    manager.bindMediaService();
                    break;
            }
        }
    }

    /**
     * Starts and binds the service only when no proxy is held. The proxy arrives later through
     * onServiceConnected, so mService is still null when this method returns.
     */
    private void bindMediaService() {
        if (mService == null) {
            Log.d(TAG, "bindMediaService() --->");
            Intent intent = new Intent("com.nio.media.NioMediaService");
            intent.setPackage("com.nextev.mediacenter");
            try {
                // The explicit start keeps the service running after an unbind, because a started
                // service lives until it is stopped; the bind delivers the proxy. Both calls
                // target the user of Binder.getCallingUid(), which outside an incoming binder call
                // is this process's own uid.
                mContext.startServiceAsUser(intent, UserHandle.getUserHandleForUid(Binder.getCallingUid()));
                mContext.bindServiceAsUser(intent, mServiceConnection, Context.BIND_AUTO_CREATE, UserHandle.getUserHandleForUid(Binder.getCallingUid()));
                mBound = true;
            } catch (Exception e) {
                // Any failure, such as a permission error, is only logged. No retry is scheduled
                // from here, so the manager stays unbound until bindMediaService runs again.
                Log.e(TAG, "user permission failure", e);
            }
        }
    }

    /**
     * Returns a File for CACHEPATH plus objectTag, creating the directory if needed and replacing
     * any existing file with a new empty one. Failures are logged and the File is still returned,
     * so the caller finds out only when it opens the file.
     */
    private File createObjFile(String objectTag) {
        String path = CACHEPATH;
        path = path + objectTag;
        File file = new File(path);
        boolean isExists = file.exists();
        File dir = new File(CACHEPATH);
        boolean isDirExists = dir.exists();
        if (!isDirExists) {
            // mkdirs creates every missing parent of CACHEPATH. Its result is not checked; a
            // missing directory surfaces when the file is created.
            isDirExists = dir.mkdirs();
        }
        try {
            if (isExists) {
                file.delete();
            }
            file.createNewFile();

        } catch (Exception e) {

            Log.e(TAG, "create cache file failure", e);
        }
        return file;
    }

    /**
     * Walks the tree depth first and deletes only regular files. Directories, including the root
     * passed in, are left in place, so clearCache empties CACHEPATH without removing it.
     */
    private void detelteFile(File file) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                detelteFile(files[i]);
            }
        } else {
            if (file.exists()) {
                file.delete();
            }

        }
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists, and the second
     * check stops two racing threads from both constructing one.
     */
    public static NioMediaManager getInstance() {
        if (instance == null) {

            synchronized (NioMediaManager.class) {
                if (instance == null) {
                    instance = new NioMediaManager();
                }
            }
        }
        return instance;
    }

    private void onDispatchConnectEvent(boolean connect) {
        Log.i(TAG, "onDispatchConnectEvent() ---> size: " + mNioMediaServiceConnectedListeners.size());
        // Iterates over an array copy, so a listener that adds or removes listeners during its
        // callback cannot cause a ConcurrentModificationException in this loop.
        Object[] listeners = mNioMediaServiceConnectedListeners.values().toArray();
        if (listeners != null) {
            for (Object object : listeners) {
                // Each listener has its own try, so one that throws does not stop the remaining
                // listeners from being notified.
                try {
                    if (object instanceof NioMediaServiceConnectedListener) {
                        if (connect) {
                            ((NioMediaServiceConnectedListener) object).onServiceConnected();
                        } else {
                            ((NioMediaServiceConnectedListener) object).onServiceDisconnected();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void unbindMediaService() {
        // The pending rebind is removed first, so a release made during the three-second wait is
        // not undone by the handler.
        mMediaHandler.removeMessages(MESSAGE);
        if (mBound) {
            // unbindService does not trigger onServiceDisconnected, so connection listeners are
            // not told about a release.
            mContext.unbindService(mServiceConnection);
            mBound = false;
        }
        // Cleared here because no callback will clear it, so every forwarding method returns its
        // default from now on.
        mService = null;
    }

    /**
     * Serializes result into memory with Java object serialization, then writes the bytes to
     * CACHEPATH plus objectTag. Every object in the graph must be Serializable; otherwise
     * writeObject throws, the catch deletes any file at that path, and the caller's existence
     * check stops the request.
     */
    private void writeObjects(Object result, String objectTag) {
        ByteArrayOutputStream bo = null;
        ObjectOutputStream os = null;
        try {
            bo = new ByteArrayOutputStream();
            os = new ObjectOutputStream(bo);
            os.writeObject(result);
            os.flush();
            // The object stream is closed before toByteArray, so its buffered block data has
            // reached the byte array; reading any earlier could return a truncated stream.
            os.close();
            bo.close();
            byte[] dataToWrite = bo.toByteArray();
            File file = createObjFile(objectTag);
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(dataToWrite);
                out.flush();
            } finally {
                out.close();
            }
        } catch (Exception e) {
            Log.e(TAG, "write action failure from object to file", e);
            // Deleting on any failure means a failed write leaves no file at this path, which is
            // the only failure signal the callers use.
            new File(CACHEPATH + objectTag).delete();
        }
    }

    /**
     * Registers listener under tag; a null listener is ignored.
     */
    public void addNioMediaServiceConnectedListener(String tag, NioMediaServiceConnectedListener listener) {
        if (listener != null) {
            mNioMediaServiceConnectedListeners.put(tag, listener);
            // If the manager is already connected, the listener is called at once, since the
            // connect dispatch it missed will not be repeated.
            if (mService != null) {
                listener.onServiceConnected();
            }
        }
    }

    /**
     * Sends the list through the cache file: the service receives only methodTag and reads the
     * tracks from CACHEPATH under that name. When disconnected, or when the file could not be
     * written, it only logs.
     */
    public void addToPlayList(List<NioMediaTrack> trackList){
        try {
            // The tag is this manager's toString plus a suffix, for example
            // nio.media.NioMediaManager@1b6d3586-addToPlayList with the default Object.toString.
            // Because the manager is a singleton, each call reuses that name and replaces the
            // previous file.
            String methodTag=this+"-addToPlayList";
            if(mService!=null){
                writeObjects(trackList,methodTag);
                // Absence of the file means writeObjects failed, so nothing is sent to the
                // service.
                if(!new File(CACHEPATH+methodTag).exists()){
                    Log.e(TAG, "addToPlayList: track list not cached");
                    return;
                }
                mService.addToPlayList(methodTag);
            }else {
                Log.e(TAG, "addToPlayList: NioMedia service not initialized");
            }
        }catch (RemoteException e){
            e.printStackTrace();
        }
    }

    /**
     * Returns false both when disconnected and when the call fails, so a caller cannot tell those
     * cases from a real no.
     */
    public boolean canPlay(int contentType){
        boolean canPlay=false;
        try {
            if(mService!=null){
                canPlay=mService.canPlay(contentType);
            }else{
                Log.e(TAG, "canPlay: NioMedia service not initialized"+", soundType:"+contentType);
            }
        }catch (RemoteException e){
            e.printStackTrace();
        }
        return canPlay;
    }

    public boolean canSetFavorite(){
        boolean canSetFavorite=false;
        try {
            if(mService!=null){
                canSetFavorite=mService.canSetFavorite();
            }else {
                Log.e(TAG, "canSetFavorite: NioMedia service can't set favorite");
            }
        }catch (RemoteException e){
            e.printStackTrace();
        }
        return canSetFavorite;
    }

    public boolean canSetRepeat(){
        boolean canSetRepeat=false;
        try {
            if(mService!=null){
                canSetRepeat=mService.canSetRepeat();
            }else {
                Log.e(TAG, "canSetRepeat: NioMedia service can't set repeat");
            }
        }catch (RemoteException e){
            e.printStackTrace();
        }
        return canSetRepeat;
    }

    /**
     * Removes the cached track-list files of every method tag, including one the service may still
     * be about to read.
     */
    public void clearCache(){
        try {
            detelteFile(new File(CACHEPATH));
        } catch (Exception e) {
            Log.e(TAG, "clear nio media cache failure",e);
        }
    }

    /**
     * -1 stands for no answer, whether the manager is disconnected or the remote call throws.
     */
    public long duration() {
        long duration = -1;
        try {
            if (mService != null) {
                duration = mService.duration();
            } else {
                Log.e(TAG, "duration: NioMedia service not initialized");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return duration;
    }

    /**
     * Uses the same file hand-off as addToPlayList under its own suffix; mode is passed to the
     * service unchanged.
     */
    public void enqueue(List<NioMediaTrack> trackList, int mode) {
        try {
            String methodTag=this+"-enqueue";
            if(mService!=null){
                writeObjects(trackList,methodTag);
                if(!new File(CACHEPATH+methodTag).exists()){
                    Log.e(TAG, "enqueue: track list not cached");
                    return;
                }
                mService.enqueue(methodTag, mode);
            }else {
                Log.e(TAG, "enqueue: NioMedia service not initialized");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Falls back to 2, not 0, when no answer is obtained.
     */
    public int getAudioChannel(){
        int audioChannel=2;
        try {
            if(mService!=null){
                audioChannel=mService.getAudioChannel();
            }else {
                Log.e(TAG, "getAudioChannel: NioMedia service not initialized");
            }
        }catch (RemoteException e){
            e.printStackTrace();
        }
        return audioChannel;
    }

    public long getAudioId() {
        long audioId = -1;
        try {
            if (mService != null) {
                audioId=mService.getAudioId();
            } else {
                Log.e(TAG, "openFile: NioMedia service not initialized");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return audioId;
    }

    public int getAudioSessionId(){
        int audioSessionId=-1;
        try {
            if(mService !=null){
                audioSessionId=mService.getAudioSessionId();
            }else {
                Log.e(TAG, "getAudioSessionId: NioMedia service not initialized");
            }
        }catch (RemoteException e){
            e.printStackTrace();
        }
        return audioSessionId;
    }

    public long getBufferProgress(){
        long bufferProgress=0;
        try {
            if(mService!=null){
                bufferProgress=mService.getBufferProgress();
            }else {
                Log.e(TAG, "getBufferProgress: NioMedia service not initialized");
            }
        }catch (RemoteException e){
            e.printStackTrace();
        }
        return bufferProgress;
    }

    public NioMediaTrack getCurrentTrack(){
        NioMediaTrack currentTrack=null;
        try {
            if(mService!=null){
                currentTrack=mService.getCurrentTrack();
            }else {
                Log.e(TAG, "getCurrentTrack: NioMedia service not initialized");
            }
        }catch (RemoteException e){
            e.printStackTrace();
        }
        return currentTrack;
    }

    public int getCurrentTrackFavorite(){
        int favorite=0;
        try {
            if(mService!=null){
                favorite=mService.getCurrentTrackFavorite();
            }else {
                Log.e(TAG, "getCurrentTrack: NioMedia service not initialized");
            }
        }catch (RemoteException e){
            e.printStackTrace();
        }
        return favorite;
    }

    /**
     * Results come back through listener, not as a return value; when disconnected, listener is
     * never handed to the service, so it is never called.
     */
    public void getFavoriteTracks(IFavoriteMediaTrackListener listener,int contentType){
        try {
            if(mService!=null){
                mService.getFavoriteTracks(listener,contentType);
            }else {
                Log.e(TAG, "getFavoriteTracks: NioMedia service not initialized");
            }
        }catch (RemoteException e){
            e.printStackTrace();
        }
    }

    /**
     * Returns null when disconnected or on failure, so callers must check before iterating.
     */
    public List<NioMediaTrack> getLocalRadios(int localRadioType){
        List<NioMediaTrack> tracks=null;
        try {
            if(mService!=null){
                tracks=mService.getLocalRadios(localRadioType);
            }else {
                Log.e(TAG, "getLocalRadios: NioMedia service not initialized");
            }
        }catch (RemoteException e){
            e.printStackTrace();
        }
        return tracks;
    }


    public AccountInfo getMusicAccount(){
        AccountInfo accountInfo=null;
        try {
            if(mService!=null){
                accountInfo=mService.getMusicAccount();
            }else {
                Log.e(TAG, "getMusicAccount: NioMedia service not initialized");
            }
        }catch (RemoteException e){
            e.printStackTrace();
        }
        return accountInfo;
    }

    public String getPath(){
        String path=null;
        try {
            if(mService!=null){
                path=mService.getPath();
            }else {
                Log.e(TAG, "getPath: NioMedia service not initialized");
            }
        }catch (RemoteException e){
            e.printStackTrace();
        }
        return path;
    }

    /**
     * The whole list comes back inside one binder reply, unlike the file hand-off used to send
     * lists. It is null when no answer is obtained.
     */
    public List<NioMediaTrack> getPlayingList(){
        List<NioMediaTrack> nioMediaTracks=null;
        try{
            if(mService!=null){
                nioMediaTracks=mService.getPlayingList();
            }else {
                Log.e(TAG, "getPlayingList: NioMedia service not initialized");
            }
        }catch (RemoteException e){
            e.printStackTrace();
        }
        return nioMediaTracks;
    }

    /**
     * Null when no answer is obtained, rather than an empty array.
     */
    public long[] getQueueIds(){
        long[] queueIds=null;
        try {
            if(mService!=null){
                queueIds=mService.getQueueIds();
            }else {
                Log.e(TAG, "getQueueIds: NioMedia service not initialized");
            }
        }catch (RemoteException e){
            e.printStackTrace();
        }
        return queueIds;
    }

    /**
     * -1 when no answer is obtained, so it cannot be mistaken for the first index.
     */
    public int getQueuePosition() {
        int playIndex = -1;
        try {
            if (mService != null) {
                playIndex = mService.getQueuePosition();
            } else {
                Log.e(TAG, "getQueuePosition: NioMedia service not initialized");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return playIndex;
    }

    /**
     * 0 when no answer is obtained, the same value as an empty queue.
     */
    public int getQueueSize(){
        int size=0;
        try {
            if(mService!=null){
                size=mService.getQueueSize();
            }else {
                Log.e(TAG, "getQueueSize: NioMedia service not initialized");
            }
        }catch (RemoteException e){
            e.printStackTrace();
        }
        return size;
    }

    public int getRepeatMode(){
        int repeatMode=0;
        try {
            if(mService!=null){
                repeatMode= mService.getRepeatMode();
            }else {
                Log.e(TAG, "getRepeatMode: NioMedia service not initialized");
            }
        }catch (RemoteException e){
            e.printStackTrace();
        }
        return repeatMode;
    }

    public List<String> getSearchHistory(){
        List<String> searchHistory=null;
        try{
            if(mService!=null){
                searchHistory=mService.getSearchHistory();
            }else {
                Log.e(TAG, "getSearchHistory: NioMedia service not initialized");
            }
        }catch (RemoteException e){
            e.printStackTrace();
        }
        return searchHistory;
    }

    public int getShuffleMode() {
        int shuffleMode = 0;
        try {
            if (mService != null) {
                shuffleMode=mService.getShuffleMode();
            } else {
                Log.e(TAG, "setShuffleMode: NioMedia service not initialized");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return shuffleMode;
    }

    /**
     * -1 when no answer is obtained.
     */
    public int getSoundType(){
        int soundType=-1;
        try {
            if(mService!=null){
                soundType=mService.getSoundType();
            }else {
                Log.e(TAG, "getSoundType: NioMedia service not initialized");
            }
        }catch (RemoteException e){
            e.printStackTrace();
        }
        return soundType;
    }

    public String getSourceId(){
        String sourceId=null;
        try {
            if(mService!=null){
                sourceId=mService.getSourceId();
            }else {
                Log.e(TAG, "getSourceId: NioMedia service not initialized");
            }
        }catch (RemoteException e){
            e.printStackTrace();
        }
        return sourceId;
    }

    /**
     * -1 when no answer is obtained.
     */
    public int getSourceType(){
        int sourceType=-1;
        try {
            if(mService!=null){
                sourceType=mService.getSourceType();
            }else {
                Log.e(TAG, "getSourceType: NioMedia service not initialized");
            }
        }catch (RemoteException e){
            e.printStackTrace();
        }
        return sourceType;
    }

    public NioMediaTrack getTrack(int index){
        NioMediaTrack nioMediaTrack=null;
        try {
            if(mService!=null){
                nioMediaTrack=mService.getTrack(index);
            }else {
                Log.e(TAG, "getTrack: NioMedia service not initialized");
            }
        }catch (RemoteException e){
            e.printStackTrace();
        }
        return nioMediaTrack;
    }

    /**
     * -1 when no answer is obtained.
     */
    public int getTunerSeekingType(){
        int type=-1;
        try {
            if(mService!=null){
                type=mService.getTunerSeekingType();
            }else {
                Log.e(TAG, "getTunerSeekingType: NioMedia service not initialized");
            }
        }catch (RemoteException e){
            e.printStackTrace();
        }
        return type;
    }

    public AccountInfo getXmlyAccount(){
        AccountInfo xmlyAccount=null;
        try {
            if(mService!=null){
                xmlyAccount=mService.getXmlyAccount();
            }else {
                Log.e(TAG, "getXmlyAccount: NioMedia service not initialized");
            }
        }catch (RemoteException e){
            e.printStackTrace();
        }
        return xmlyAccount;
    }

    public void initService(Context context) {
        // The application context is stored instead of the caller's, so an Activity passed in is
        // not kept alive by the singleton.
        mContext = context.getApplicationContext();
        bindMediaService();
    }

    /**
     * Registers the listener before binding so it cannot miss the connect event; if already
     * connected, it is called at once by addNioMediaServiceConnectedListener.
     */
    public void initService(Context context, String tag, NioMediaServiceConnectedListener listener) {
        Log.d(TAG, "initService() ---> key: " + tag);
        mContext = context.getApplicationContext();
        addNioMediaServiceConnectedListener(tag, listener);
        bindMediaService();
    }

    /**
     * Only stores the listener here; the actual registration happens in onServiceConnected once a
     * proxy exists.
     */
    public void initService(Context context, INioMediaMessageListener messageListener) {
        mContext = context.getApplicationContext();
        this.messageListener=messageListener;
        bindMediaService();
    }

    public boolean isLoading() {
        boolean isLoading = false;
        try {
            if (mService != null) {
                isLoading=mService.isLoading();
            } else {
                Log.e(TAG, "isLoading: NioMedia service can't get loading state");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return isLoading;
    }

    public boolean isPlaying() {
        boolean isPlaying = false;
        try {
            if (mService != null) {
                isPlaying = mService.isPlaying();
            } else {
                Log.e(TAG, "isPlaying: NioMedia service not initialized");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return isPlaying;
    }

    /**
     * True only while a proxy is held: after onServiceConnected and before a disconnect or
     * releaseService.
     */
    public boolean isServiceInit() {
        return mService != null;
    }

    public boolean isTunerScanning(){
        boolean isScanning=false;
        try{
            if(mService!=null){
                isScanning=mService.isTunerScanning();
            }else {
                Log.e(TAG, "isTunerScanning: NioMedia service not initialized");
            }
        }catch (RemoteException e){
            e.printStackTrace();
        }
        return isScanning;
    }

    public void next() {
        try {
            if (mService != null) {
                mService.next();
            } else {
                Log.e(TAG, "next: NioMedia service not initialized");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void openAudio(NioMediaTrack nioMediaTrack) {
        try {
            if (mService != null) {
                mService.openAudio(nioMediaTrack);
            } else {
                Log.e(TAG, "openAudio: NioMedia service not initialized");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void pause(){
        try {
            if(mService!=null){
                mService.pause();
            }else {
                Log.e(TAG, "pause: NioMedia service not initialized");
            }
        }catch (RemoteException e){
            e.printStackTrace();
        }
    }

    public void play() {
        try {
            if (mService != null) {
                mService.play();
            } else {
                Log.e(TAG, "play: NioMedia service not initialized");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void playAlbum(int sourceType,long albumId,int position) {
        try {
            if (mService != null) {
                mService.playAlbum(sourceType,albumId,position);
            } else {
                Log.e(TAG, "playAlbum: NioMedia service not initialized");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Caches trackList under the playList tag and asks the service to play it from position,
     * returning one of the PLAY_LIST codes. For example, a disconnected manager returns 10 without
     * writing anything, and a binder size rejection returns 1.
     */
    public int playList(List<NioMediaTrack> trackList,int position,int contentType,String sourceId,int flags) {
		int requestResult=PLAY_LIST_SUCCESS;
        try {
            String methodTag=this+"-playList";
            if(mService!=null){
                writeObjects(trackList,methodTag);
                if(new File(CACHEPATH+methodTag).exists()){
                    mService.playList(methodTag, position,contentType,sourceId,flags);
                }else {
                    Log.e(TAG, "playList: track list not cached");
                    requestResult=PLAY_LIST_REMOTE_EXCEPTION;
                }
            }else {
                Log.e(TAG, "playList: NioMedia service not initialized");
                requestResult=PLAY_LIST_REMOTE_EXCEPTION;
            }
        }catch (TransactionTooLargeException e){
			// TransactionTooLargeException extends RemoteException, and Java requires the subclass
			// catch to come first; that order gives it its own code 1.
			requestResult=PLAY_LIST_TRANSACTION_TOO_LARGE_EXCEPTION;
            e.printStackTrace();
        }catch (RemoteException e){
			requestResult=PLAY_LIST_REMOTE_EXCEPTION;
            e.printStackTrace();
        }
        return requestResult;
    }

    /**
     * Same as playList with shuffleMode passed along. It has its own tag, so the two methods never
     * overwrite each other's cache file.
     */
    public int playListWithMode(List<NioMediaTrack> trackList,int position,int contentType,int shuffleMode, String sourceId,int flags) {
        int requestResult=PLAY_LIST_SUCCESS;
        try {
            String methodTag=this+"-playListWithMode";
            if(mService!=null){
                writeObjects(trackList,methodTag);
                if(new File(CACHEPATH+methodTag).exists()){
                    mService.playListWithMode(methodTag,position,contentType,shuffleMode,sourceId,flags);
                }else {
                    Log.e(TAG, "playListWithMode: track list not cached");
                    requestResult=PLAY_LIST_REMOTE_EXCEPTION;
                }
            }else {
                Log.e(TAG, "playListWithMode: NioMedia service not initialized");
                requestResult=PLAY_LIST_REMOTE_EXCEPTION;
            }
        }catch (TransactionTooLargeException e){
            requestResult=PLAY_LIST_TRANSACTION_TOO_LARGE_EXCEPTION;
            e.printStackTrace();
        }catch (RemoteException e){
            requestResult=PLAY_LIST_REMOTE_EXCEPTION;
            e.printStackTrace();
        }
        return requestResult;
    }

    public void playPlayingListAtPosition(int position){
        try {
            if(mService!=null){
                mService.playPlayingListAtPosition(position);
            }else {
                Log.e(TAG, "playPlayingListAtPosition: NioMedia service not initialized");
            }
        }catch (RemoteException e){
            e.printStackTrace();
        }
    }

    public void playSource(int sourceType,String sourceId,int flags){
        try {
            if(mService!=null){
                mService.playSource(sourceType,sourceId,flags);
            }else {
                Log.e(TAG, "playSource: NioMedia service not initialized");
            }
        }catch (RemoteException e){
            e.printStackTrace();
        }
    }

    public long position(){
        long position=-1;
        try {
            if(mService!=null){
                position=mService.position();
            }else {
                Log.e(TAG, "position: NioMedia service not initialized");
            }
        }catch (RemoteException e){
            e.printStackTrace();
        }
        return position;
    }

    public void prev() {
        try {
            if (mService != null) {
                mService.prev();
            } else {
                Log.e(TAG, "prev: NioMedia service not initialized");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers directly with the current proxy. When called while disconnected it is only logged
     * and not retried, unlike the listener stored by initService.
     */
    public void registerListener(INioMediaMessageListener listener) {
        try {
            if (mService != null) {
                mService.registerListener(listener);
            } else {
                Log.e(TAG, "registerListener: NioMedia service not initialized");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unbinds and drops the proxy but keeps the stored message listener and connection listeners,
     * so a later initService reconnects them.
     */
    public void releaseService() {
        unbindMediaService();
    }

    /**
     * Removing an unknown tag does nothing.
     */
    public void removeNioMediaServiceConnectedListener(String tag) {
        mNioMediaServiceConnectedListeners.remove(tag);
    }

    /**
     * 0 when disconnected or on failure.
     */
    public int removeTrack(long trackId){
        int result=0;
        try {
            if(mService!=null){
                result=mService.removeTrack(trackId);
            }else {
                Log.e(TAG, "removeTrack: NioMedia service not initialized");
            }
        }catch (RemoteException e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * first and last go to the service unchanged; 0 is returned when no answer is obtained.
     */
    public int removeTracks(int first, int last) {
        int numRemove = 0;
        try {
            if (mService != null) {
                numRemove = mService.removeTracks(first, last);
            } else {
                Log.e(TAG, "removeTracks: NioMedia service not initialized");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return numRemove;
    }

    /**
     * offset is passed on as is; the result is -1 when no answer is obtained, otherwise whatever
     * the service reports.
     */
    public long seek(long offset) {
        long searchTarget = -1;
        try {
            if (mService != null) {
                searchTarget=mService.seek(offset);
            } else {
                Log.e(TAG, "openFile: NioMedia service not initialized");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return searchTarget;
    }

    /**
     * All three arguments are forwarded unchanged; when disconnected, the request is only logged
     * and lost.
     */
    public void setFavorite(boolean favorite,boolean continuousTrack,int favoriteType){
        try {
            if(mService!=null){
                mService.setFavorite(favorite,continuousTrack,favoriteType);
            }else {
                Log.e(TAG, "setFavorite: NioMedia service not initialized");
            }
        }catch (RemoteException e){
            e.printStackTrace();
        }
    }

    /**
     * When disconnected the mode is not stored for later; the request is only logged.
     */
    public void setRepeatMode(int repeatMode){
        try {
            if(mService!=null){
                mService.setRepeatMode(repeatMode);
            }else {
                Log.e(TAG, "setRepeatMode: NioMedia service not initialized");
            }
        }catch (RemoteException e){
            e.printStackTrace();
        }
    }

    /**
     * When disconnected the mode is not stored for later; the request is only logged.
     */
    public void setShuffleMode(int shuffleMode){
        try {
            if(mService!=null){
                mService.setShuffleMode(shuffleMode);
            }else {
                Log.e(TAG, "setShuffleMode: NioMedia service not initialized");
            }
        }catch (RemoteException e){
            e.printStackTrace();
        }
    }

    public void setSoundType(int soundType){
        try {
            if(mService!=null){
                mService.setSoundType(soundType);
            }else {
                Log.e(TAG, "setSoundType: NioMedia service not initialized");
            }
        }catch (RemoteException e){
            e.printStackTrace();
        }
    }

    public void setSpeed(float speed){
        try {
            if(mService!=null){
                mService.setSpeed(speed);
            }else {
                Log.e(TAG, "setSpeed: NioMedia service not initialized");
            }
        }catch (RemoteException e){
            e.printStackTrace();
        }
    }

    /**
     * Scan progress reaches scanListener from the service; when disconnected, nothing is started
     * and the listener is never called.
     */
    public void startTunerScan(ITunerSeekListener scanListener,int sourceType){
        try {
            if(mService!=null){
                mService.startTunerScan(scanListener,sourceType);
            }else {
                Log.e(TAG, "startTunerScan: NioMedia service not initialized");
            }
        }catch (RemoteException e){
            e.printStackTrace();
        }
    }

    public void stop() {
        try {
            if (mService != null) {
                mService.stop();
            } else {
                Log.e(TAG, "stop: NioMedia service not initialized");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * scanListener and tuningTo are forwarded unchanged; when disconnected, the request is only
     * logged.
     */
    public void stopTunerScanFor(ITunerSeekListener scanListener,boolean tuningTo){
        try {
            if(mService!=null){
                mService.stopTunerScanFor(scanListener,tuningTo);
            }else {
                Log.e(TAG, "stopTunerScanFor: NioMedia service not initialized");
            }
        }catch (RemoteException e){
            e.printStackTrace();
        }
    }

    /**
     * Only reaches the service while connected. The listener stored by initService stays stored,
     * so the next connect registers it again regardless.
     */
    public void unRegisterListener(INioMediaMessageListener listener) {
        try {
            if (mService != null) {
                mService.unRegisterListener(listener);
            } else {
                Log.e(TAG, "unRegisterListener: NioMedia service not initialized");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a single track and its position directly in the binder call, not through the cache
     * file used for whole lists.
     */
    public void updatePlayList(NioMediaTrack track, int position){
        try {
            if(mService!=null){
                mService.updatePlayList(track,position);
            }else {
                Log.e(TAG, "updatePlayList: NioMedia service not initialized");
            }
        }catch (RemoteException e){
            e.printStackTrace();
        }
    }
}

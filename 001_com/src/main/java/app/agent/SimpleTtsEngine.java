/*
 * Adapts the platform TTS manager to the TtsPlayer interface and tags each speak request with a
 * random UUID, so a later stop or playing check can tell whether that request is the one now
 * sounding. init fetches the manager from the adapter service and must run before speak, otherwise
 * speak still returns an ID but plays nothing. A wrapping listener stores the ID in
 * playingSessionId when playback begins and clears it on cancel or completion. stopSpeaking and
 * isPlaying both compare against that value, and release drops the manager and the ID.
 */
package app.agent;

import android.text.TextUtils;

import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.INaviAdapterService;
import com.tencent.navicommon.service.adapter.base.ITtsManager;
import com.tencent.navicommon.service.adapter.constant.TtsPlayMode;
import com.tencent.navicommon.service.adapter.listener.ITtsPlayListener;

import java.util.UUID;

import app.voice.TtsPlayer;

public class SimpleTtsEngine implements TtsPlayer {
    private static final String TAG = "SimpleTtsEngine";
    public ITtsManager ttsManager;
    /**
     * Written from the playback callbacks and read by stopSpeaking and isPlaying, which each copy
     * it to a local once so the null check and the comparison see the same value.
     */
    public volatile String playingSessionId;
    @Override
    public String speak(String text, ITtsPlayListener listener) {
        // The ID is made before playback so it can be returned at once; it becomes
        // playingSessionId only when onPlayBegin fires, so right after speak returns a stop with
        // this ID may be ignored.
        String ttsPlayId =  UUID.randomUUID().toString();
        if (ttsManager != null) {
            // Every request interrupts what is playing, and the caller's listener is wrapped so
            // the session ID is updated before the caller is notified.
            ttsManager.playIndependentTts(text, TtsPlayMode.INTERRUPT, new ITtsPlayListener() {
                @Override
                public void onPlayBegin() {
                    playingSessionId = ttsPlayId;
                    TLog.d(TAG, "onPlayBegin mPlayingSessionId=" + playingSessionId);
                    if(listener!=null){
                        listener.onPlayBegin();
                    }
                }
                @Override
                public void onPlayCancelled() {
                    TLog.d(TAG, "onPlayCancelled mPlayingSessionId=" + playingSessionId);
                    playingSessionId=null;
                    if(listener!=null){
                        listener.onPlayCancelled();
                    }
                }
                @Override
                public void onPlayCompleted() {
                    TLog.d(TAG, "onPlayCompleted mPlayingSessionId=" + playingSessionId);
                    playingSessionId=null;
                    if(listener!=null){
                        listener.onPlayCompleted();
                    }
                }
            });
        }
        TLog.d(TAG, "playTts text=" + text + ", ttsPlayId=" + ttsPlayId);
        return ttsPlayId;
    }
    @Override
    public void stopSpeaking(String ttsPlayId) {
        String playingId = playingSessionId;
        TLog.d(TAG, "stopTtsPlay " + "playingSessionId=" + playingId + ", ttsPlayId=" + ttsPlayId);
        // Only the request that is currently playing may stop playback; a stale or unknown ID, or
        // no current session, is ignored, so stopping an old utterance cannot cut off a newer one.
        if (playingId==null||!playingId.equals(ttsPlayId)) {
            return;
        }
        if (ttsManager != null) {
            ttsManager.stopTtsPlay();
        }
    }
    @Override
    public void init() {
        TLog.d(TAG, "init");
        INaviAdapterService adapter = ServiceManager.getInstance().getAdapterService();
        if (adapter != null) {
            ttsManager = adapter.getTtsManager();
        }
    }
    @Override
    public boolean isPlaying() {
        String playingId = playingSessionId;
        // Needs both a recorded session and the manager reporting playback, so sound playing
        // through the manager without a session begun here does not count.
        boolean playing = !TextUtils.isEmpty(playingId) && ttsManager != null && ttsManager.isPlaying();
        TLog.d(TAG, "isPlaying playingId=" + playingId + ", result=" + playing);
        return playing;
    }
    @Override
    public void release() {
        TLog.d(TAG, "release");
        // After this, speak still returns IDs but plays nothing until init runs again.
        ttsManager = null;
        playingSessionId = null;
    }
}

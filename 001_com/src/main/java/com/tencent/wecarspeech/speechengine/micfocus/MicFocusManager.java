/*
 * Manages microphone focus through the PAL audio service behind the AudioFocusManager interface.
 * init takes the PALAudioManager if PAL is already connected and registers a state listener that
 * fetches it again on connect and clears it on disconnect, so each focus call first checks
 * audioManager for null. requestMicFocus wraps the caller's listener in a MicFocusRequest and
 * keeps at most one granted request in currentRequest. abandonMicFocus releases that request only
 * when its type matches.
 */
package com.tencent.wecarspeech.speechengine.micfocus;

import android.content.Context;
import android.media.AudioManager;

import androidx.annotation.NonNull;

import com.tencent.tai.pal.PlatformSupportInfo;
import com.tencent.tai.pal.client.PALAudioManager;
import com.tencent.tai.pal.client.PALServiceManager;
import com.tencent.wecarspeech.speechengine.utils.RecordLogger;

import audiofocus.AudioFocusManager;
import audiofocus.AudioFocusManager.FocusChangeListener;

/**
 * <pre>
 *     desc   : 麦克风焦点管理模块
 * </pre>
 */
public class MicFocusManager implements AudioFocusManager {

  private final static String Tag = "MicFocusManager";

  /**
   * Set by init or the connection listener and nulled on disconnect; while null, focus calls
   * return early.
   */
  public PALAudioManager audioManager;
  /**
   * The last granted request; its listener is what PAL receives when focus is abandoned.
   */
  public MicFocusRequest currentRequest;


  @Override
  public void init(Context context) {
    // Fetch now only if PAL is already up; otherwise the listener below supplies the service once
    // it connects.
    if(PALServiceManager.isServiceConnected()) {
      try {
        this.audioManager = PALServiceManager.getService(PALAudioManager.class);
      } catch(Exception e) {
        RecordLogger.logErrorWithThrowable(Tag, "getService : " + e.getMessage(), e);
      }
    }
    RecordLogger.logDebugTraced2(Tag, "init : " + this.audioManager);

    // 注册pal callback，并监听service回调,pal可能后起来
    PALServiceManager.registerManagerStateListener(
        new PALServiceManager.ManagerStateListener() {
          @Override
          public void onConnected(PlatformSupportInfo platformSupportInfo) {
            try {
              audioManager = PALServiceManager.getService(PALAudioManager.class);
              RecordLogger.logDebugTraced2(Tag, "onConnected : " + audioManager);
            } catch (Exception e) {
              RecordLogger.logErrorWithThrowable(
                  Tag, "getService : " + e.getMessage(), e);
            }

          }

          @Override
          public void onDisconnected() {
            audioManager = null;
            RecordLogger.logDebugTraced2(Tag, "onDisconnected");
          }

          @Override
          public void onError(int i) {
            RecordLogger.logErrorTraced(Tag, "PALServiceManager.ManagerStateListener#onError : " + i);
          }
        });
  }


  @Override
  public int requestMicFocus(int type, FocusChangeListener callback) {
    // Without a service, 1 is returned and PAL is never asked.
    if (this.audioManager == null) {
      RecordLogger.logDebugTraced2(Tag, "pal not connected");
      return 1;
    }

    // The platform must report support for requesting and abandoning mic focus; otherwise 1 is
    // returned without a request.
    if (!PALServiceManager.getPlatformSupportInfo().audio_requestMicFocus_abandonMicFocus_supported) {
      RecordLogger.logDebugTraced2(Tag, "audio_requestMicFocus_abandonMicFocus_supported : false");
      return 1;
    }

    MicFocusRequest request = MicFocusRequest.create(type, callback);


    int ret = audioManager.requestMicFocus(request.getFocusListener(), request.getRequestType(), 0);
    // Only a PAL result of 1 makes the new request current. The earlier request is abandoned only
    // after the new grant, so a refused request leaves the current one in place.
    if (ret == 1) {
      if (currentRequest != null) {
        releaseRequest(currentRequest);
      }
      currentRequest = request;
    } else {
      RecordLogger.logDebugTraced2(Tag, "PALAudioManager#requestMicFocus fail.");
    }

    RecordLogger.logDebugTraced2(Tag, "MicFocusManager#requestMicFocus ret : " + ret);
    return (ret == 1 ? 1 : 0);
  }

  @Override
  public int abandonMicFocus(int type) {
    if (this.audioManager == null) {
      RecordLogger.logDebugTraced2(Tag, "pal not connected");
      return 1;
    }
    int ret = 0;
    // Only the current request can be abandoned, and only by its own type. For example, with
    // current type 2, abandonMicFocus(3) releases nothing, logs a warning and returns 0.
    if (currentRequest != null && currentRequest.getRequestType() == type) {
      ret = (releaseRequest(currentRequest) == 1 ? 1 : 0);
    } else {
      RecordLogger
          .logWarnTraced(Tag, String.format("MicFocusManager#abandonMicFocus(%s) is Not curType(%s)",
              type, currentRequest != null ? currentRequest.getRequestType() : "null"));
    }

    RecordLogger.logDebugTraced2(Tag, "MicFocusManager#abandonMicFocus ret = " + ret);
    return ret;
  }


  /**
   * Returns PAL's own result. audioManager must be non-null here, and both callers check that
   * first.
   */
  public final int releaseRequest(@NonNull MicFocusRequest request) {
    return audioManager.abandonMicFocus(request.getFocusListener());
  }

  /**
   * Pairs a request type with the caller's listener and one platform listener built per request,
   * so the same listener object identifies the request when it is abandoned.
   */
  public static final class MicFocusRequest {

    public final int requestType;
    public final FocusChangeListener callback;
    public final AudioManager.OnAudioFocusChangeListener focusListener;

    public MicFocusRequest(int requestType, FocusChangeListener callback) {
      this.requestType = requestType;
      this.callback = callback;

      this.focusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
          RecordLogger.logDebugTraced2(Tag, "onAudioFocusChange focusChange : " + focusChange);
          // Only 1 and -1 are forwarded to the caller; any other focusChange is logged and
          // dropped.
          if (focusChange == 1) {
            if(callback != null) {
              callback.onFocusChange(1);
            }
          } else if( focusChange == -1 ) {

            if(callback != null) {
              callback.onFocusChange(-1);
            }
          } else {
            RecordLogger.logErrorTraced(Tag, "unknown type,should not arrive here!");
          }
        }
      };
    }

    public int getRequestType() {
      return requestType;
    }

    public static MicFocusRequest create(int requestType, FocusChangeListener callback) {
      return new MicFocusRequest(requestType, callback);
    }

    @NonNull
    public AudioManager.OnAudioFocusChangeListener getFocusListener() {
      return focusListener;
    }
  }

}

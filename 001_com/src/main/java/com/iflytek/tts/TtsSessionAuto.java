/*
 * Speaks text through a shared text-to-speech service, or plays an audio file through Android's
 * MediaPlayer, behind one session API that also manages audio focus around playback. The outer
 * object checks its arguments, fetches the service singleton into a static field and reports
 * readiness to a static init listener from a worker thread. Callers then get SessionEntity
 * objects, each fixed at creation to file or TTS mode, and drive them with init, start, pause,
 * resume, stop, setParam and unInit, which return int codes with 0 meaning success. Focus changes,
 * TTS callbacks and MediaPlayer completion feed back into the caller's IPlayerListener and the
 * entity's playing flag.
 */
package com.iflytek.tts;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;

import com.iflytek.speech.tts.ITTSListener;
import com.iflytek.speech.tts.ITTSService;
import com.iflytek.speech.tts.TtsPlayerInst;
import com.iflytek.speech.tts.TtsSolution;

import java.io.IOException;

public class TtsSessionAuto {
	private static int TtsSessionCnt = 0;
	private static int SessionEntityCnt = 0;
	/**
	 * Field initializers run before the constructor body, so the tag takes the count before it is
	 * incremented: the first session logs as TtsSessionAuto_0.
	 */
	private String tag = "TtsSessionAuto_" + TtsSessionCnt;
	/**
	 * Static, like the listener and the service below, so every valid new session overwrites the
	 * value for all sessions.
	 */
	private static String mResDir = null;
	private Context mContext = null;
	
	/**
	 * The constructor and the init callback thread both hold this lock, so the callback cannot
	 * reach the listener until the constructor has returned.
	 */
	private Object lock = new Object();
	
	/**
	 * Created with no arguments, so it binds to the Looper of the constructing thread; that thread
	 * must have one, and the init retries below run on it.
	 */
	private Handler mHandler = new Handler();
	private static final int QUICK_REINIT_TIME_INTERVAL = 1 * 1000; 
	
	private static ITtsInitListener mTtsInitListener = null;

	public TtsSessionAuto(Context context, ITtsInitListener ttsInitListener, String resDir) {
		synchronized (lock) {
			TtsSessionCnt++;
			Log.d(tag, "new TtsSession()");
			// On bad arguments nothing is stored and initService is not called, so no init
			// callback is delivered at all.
			if(null == context || null == ttsInitListener || null == resDir || 0 == resDir.length()) {
				Log.d(tag, "Invalid Param.");
				return;
			}
			mContext = context;
			mTtsInitListener = ttsInitListener;
			mResDir = resDir;

			initService();
		}
	}
	
	private void castInitState(boolean boolInitState, int intErrorCode) {
		if (null != mTtsInitListener) {
			Log.d(tag, "castInitState(" + boolInitState + ", " + intErrorCode + ")");
			mTtsInitListener.onTtsInited(boolInitState, intErrorCode);
		}
	}
	
	private static ITTSService mTTSService = null;
	
	public void initService() {
		Log.d(tag, "initService");
		// The service is static, so a later session reuses it and only reports success.
		if (null != mTTSService) {
			Log.d(tag, "Already binded.");
			new Thread(new OnTtsInitedRunnable(true, 0)).start();;
			return;
		}
		if (null == mContext) {
			Log.d(tag, "initService: mContext == null.");
			// Failure goes through the same asynchronous path as success, so the listener hears
			// back the same way in both cases.
			new Thread(new OnTtsInitedRunnable(false, 10106)).start();;
			return;
		}
		mTTSService = TtsSolution.getInstance();
		new Thread(new OnTtsInitedRunnable(true, 0)).start();;
	}
	
	// Reports the init state to the listener from a separate thread
	private class OnTtsInitedRunnable implements Runnable {
		public boolean mBoolInitState = false;
		public int mIntErrorCode = 0;
		
		public OnTtsInitedRunnable(boolean boolInitState, int intErrorCode) {
			mBoolInitState = boolInitState;
			mIntErrorCode = intErrorCode;
		}
		
		public void run() {
			synchronized (lock) {
				try {
					Thread.currentThread().sleep(5);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// Runs under the outer lock; the callback is made on this worker thread, not on
				// the caller's thread.
				castInitState(mBoolInitState, mIntErrorCode);
			}
		}
	}
	
	/**
	 * The entity constructor is private, so this is the only way to create one; each entity shares
	 * this object's context, handler and resource directory.
	 */
	public SessionEntity getSessionEntity(boolean boolPlayFile, IPlayerListener playerListener, int intAudioType, boolean boolNeedAudioFocus) {
		return new SessionEntity(boolPlayFile, playerListener, intAudioType, boolNeedAudioFocus);
	}
	
	public class SessionEntity {
		/**
		 * Uses the global entity count before this entity increments it, so tags count across all
		 * sessions.
		 */
		private String tag = "SessionEntity_" + SessionEntityCnt;
		
		private SessionEntity(boolean boolPlayFile, IPlayerListener playerListener, int intAudioType, boolean boolNeedAudioFocus) {
			SessionEntityCnt++;
			Log.d(tag, "new SessionEntity()");
			
			this.mBoolPlayFile = boolPlayFile;
			this.mPlayerListener = playerListener;
			this.mAudioType = intAudioType;
			this.mBoolNeedAudioFocus = boolNeedAudioFocus;
			
			if (null != mContext) {
				// Without a context mAudioManager stays null and every focus request and release
				// below is skipped.
				mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
			} else {
				Log.d(tag, "Invalid Param: mContext == null.");
			}
		}
		
		// Prepares the media player or begins a TTS session; on TTS failure retries after a delay
		public int init() {
			if (mBoolPlayFile) {
				if (null == mMediaPlayer) {
					mMediaPlayer = new MediaPlayer();
					mMediaPlayer.setAudioStreamType(mAudioType);
					mMediaPlayer.setOnCompletionListener(mOnCompletionListener);
				} else {
					// Reusing the player: reset returns it to the idle state, ready for a new data
					// source.
					mMediaPlayer.reset();
				}
			} else {
				if (null == mTTSService) {
					mTTSService = TtsSolution.getInstance();
				}
				
				if (null == mItts) {
					mItts = mTTSService.createTtsPlayerInst();
				} else {
					// A running session is stopped before a new one begins, so calling init again
					// restarts cleanly.
					mItts.sessionStop();
				}
				int nRet = mItts.sessionBegin(mResDir, mAudioType);
				
				if (nRet != 0) {
					// Each failure schedules another init, so retries repeat every 1000 ms until
					// sessionBegin returns 0 or unInit removes the callback; the failing code is
					// still returned now.
					mHandler.postDelayed(initRunnable, QUICK_REINIT_TIME_INTERVAL);
				}
				return nRet;
			}
			return 0;
		}
		
		private Runnable initRunnable = new Runnable() {
			public void run() {
				Log.d(tag, "initRunnable");
				init();
			}
		};
		
		public int start(String strText) {
			if (mBoolPlayFile) {
				try {
					if (null == mMediaPlayer) {
						Log.d(tag, "MediaPlayer not init");
						return 10111;
					}
					// reset puts the player into the idle state that setDataSource needs, whatever
					// state the previous playback left it in.
					mMediaPlayer.reset();
					mMediaPlayer.setDataSource(strText);
					
					// The flag is set before prepare; if prepare or start throws,
					// onMediaPlayerError clears it and releases focus again.
					mBoolToBePlayingFlag = true;
					if (mBoolToBePlayingFlag && null != mAudioManager && mBoolNeedAudioFocus) {
						mAudioManager.requestAudioFocus(mAudioFocusListener, mAudioType, AudioManager.AUDIOFOCUS_GAIN);
					}
					
					// prepare is synchronous and blocks the caller while the source loads; an
					// IOException here becomes 10102.
					mMediaPlayer.prepare();
					mMediaPlayer.start();
					if (null != mPlayerListener) {
						mPlayerListener.onPlayBegin();
					}
				} catch (IOException e) {
					onMediaPlayerError(e, "MediaPlayer IOException");
					return 10102;
				} catch (IllegalStateException e) {
					onMediaPlayerError(e, "MediaPlayer IllegalStateException");
					return -1;
				}
				return 0;
			} else {
				// Tts
				if (null == mTTSService) {
					mTTSService = TtsSolution.getInstance();
				}
				if (null == strText || 0 == strText.length()) {
					return 10106;
				}
				
				// A session is begun lazily when init was never called or unInit cleared it; on
				// failure the same one-second retry is scheduled.
				if (null == mItts) {
					mItts = mTTSService.createTtsPlayerInst();
					int nRet = mItts.sessionBegin(mResDir, mAudioType);
					if (0 != nRet) {
						mHandler.postDelayed(initRunnable, QUICK_REINIT_TIME_INTERVAL);
						return nRet;
					}
				}
				
				int intResult = mItts.startSpeak(strText, mTtsAidlListener);
				
				if (0 == intResult) {
					mBoolToBePlayingFlag = true;
				} else {
					mBoolToBePlayingFlag = false;
				}
				if (mBoolToBePlayingFlag && null != mAudioManager && mBoolNeedAudioFocus) {
					// Focus is requested after a successful start; the return value stays the
					// startSpeak code.
					mAudioManager.requestAudioFocus(mAudioFocusListener, mAudioType, AudioManager.AUDIOFOCUS_GAIN);
				}
				
				return intResult;
			}
		}
		
		public int stop() {
			// The flag is cleared and focus released before stopping, in both modes; pause does
			// the same.
			mBoolToBePlayingFlag = false;
			
			if (null != mAudioManager && mBoolNeedAudioFocus) {
				mAudioManager.abandonAudioFocus(mAudioFocusListener);
			}
			
			if (mBoolPlayFile) {
				try {
					if (null == mMediaPlayer) {
						Log.d(tag, "MediaPlayer not init");
						return 10111;
					}
					// The next start resets the player and prepares it again.
					mMediaPlayer.stop(); 
					if (null != mPlayerListener) {
						mPlayerListener.onPlayInterrupted();
					}
				} catch (IllegalStateException e) {
					onMediaPlayerError(e, "MediaPlayer IllegalStateException");
					return -1;
				}
				return 0;
			} else {
				// Tts
				if (null == mTTSService) {
					mTTSService = TtsSolution.getInstance();
				}
				if (null == mItts) {
					return 10000;// 合成服务未初始化
				} else {
					return mItts.stopSpeak();
				}
			}
		}
		
		public int resume() {
			if (mBoolPlayFile) {
				try {
					if (null == mMediaPlayer) {
						Log.d(tag, "MediaPlayer not init");
						return 10111;
					}
					
					// Focus is requested only when the flag is false, that is after pause or stop,
					// so repeated resume calls do not stack focus requests.
					if (!mBoolToBePlayingFlag) {
						mBoolToBePlayingFlag = true;
						if (mBoolToBePlayingFlag && null != mAudioManager && mBoolNeedAudioFocus) {
							mAudioManager.requestAudioFocus(mAudioFocusListener, mAudioType, AudioManager.AUDIOFOCUS_GAIN);
						}
					}
					
					mMediaPlayer.start();
					return 0;
				} catch (IllegalStateException e) {
					onMediaPlayerError(e, "MediaPlayer IllegalStateException");
				}
				return -1;
			} else {
				// Tts
				if (null == mTTSService) {
					mTTSService = TtsSolution.getInstance();
				}
				if (null == mItts) {
					return 10000;// 合成服务未初始化
				} else {
					int intResult = mItts.resumeSpeak();
					// Same rule as file mode, applied only when resumeSpeak returned 0.
					if (0 == intResult && !mBoolToBePlayingFlag) {
						mBoolToBePlayingFlag = true;
						if (mBoolToBePlayingFlag && null != mAudioManager && mBoolNeedAudioFocus) {
							mAudioManager.requestAudioFocus(mAudioFocusListener, mAudioType, AudioManager.AUDIOFOCUS_GAIN);
						}
					}
					
					return intResult;
				}
			}
		}
		
		public int pause() {
			mBoolToBePlayingFlag = false;
			
			if (null != mAudioManager && mBoolNeedAudioFocus) {
				mAudioManager.abandonAudioFocus(mAudioFocusListener);
			}
			
			if (mBoolPlayFile) {
				try {
					if (null == mMediaPlayer) {
						Log.d(tag, "MediaPlayer not init");
						return 10111;
					}
					mMediaPlayer.pause();
					if (null != mPlayerListener) {
						mPlayerListener.onPlayInterrupted();
					}
				} catch (IllegalStateException e) {
					onMediaPlayerError(e, "MediaPlayer IllegalStateException");
					return -1;
				}
				return 0;
			} else {
				// Tts
				if (null == mTTSService) {
					mTTSService = TtsSolution.getInstance();
				}
				if (null == mItts) {
					return 10000;// 合成服务未初始化
				} else {
					return mItts.pauseSpeak();
				}
			}
		}
		
		public int setParam(int intTypeParam, int IntValueParam) {
			if (mBoolPlayFile) {
				// Do nothing
			} else {
				// Tts
				if (null == mTTSService) {
					mTTSService = TtsSolution.getInstance();
				}
				if (null == mItts) {
					return 10000;// 合成服务未初始化
				} else {
					return mItts.setParam(intTypeParam, IntValueParam);
				}
			}
			// File mode has no parameters to set and ends here with 10000.
			return 10000;
		}
		
		public int unInit() {
			if (null != mAudioManager && mBoolNeedAudioFocus) {
				mAudioManager.abandonAudioFocus(mAudioFocusListener);
			}
			
			if (mBoolPlayFile) {
				if (null == mMediaPlayer) {
					Log.d(tag, "MediaPlayer not init");
					return 10111;
				}
				mMediaPlayer.release();
				// Nulling it makes the next init build a new player instead of resetting a
				// released one.
				mMediaPlayer = null;
				return 0;
			} else {
				// Tts
				if (null == mTTSService) {
					mTTSService = TtsSolution.getInstance();
				}
				if (null == mItts) {
					return 10000;// 合成服务未初始化
				} else {
					// The pending retry is removed first so a queued init cannot begin a new
					// session after teardown.
					mHandler.removeCallbacks(initRunnable);
					int intResult = mItts.sessionStop();
					// The next init or start then creates a new player instance.
					mItts = null;
					return intResult;
				}
			}
		}
		
		private boolean mBoolPlayFile = false;
		private IPlayerListener mPlayerListener = null;
		private int mAudioType = AudioManager.STREAM_MUSIC;
		private boolean mBoolNeedAudioFocus = false;
		
		/**
		 * Volatile because callbacks write it as well as the public methods, so a write from one
		 * thread is seen by the others.
		 */
		private volatile boolean mBoolToBePlayingFlag = false;
		// AudioFocus
		private AudioManager mAudioManager = null;
		/**
		 * Every kind of loss, including the duckable one, pauses instead of lowering volume and
		 * reports onPlayInterrupted; gain resumes. The TTS instance is used when it is non-null,
		 * otherwise the MediaPlayer.
		 */
		public AudioManager.OnAudioFocusChangeListener mAudioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
			@Override
			public void onAudioFocusChange(int focusChange) {
				switch (focusChange) {
				case AudioManager.AUDIOFOCUS_GAIN:
					Log.d(tag, "---> AUDIOFOCUS_GAIN");// 1 long
					if (null != mPlayerListener) {
						mPlayerListener.onFocusGain();
					}
				    // Resume playback
					if (null != mItts) {
						mItts.resumeSpeak();
					} else if (null != mMediaPlayer) {
						try {
							mMediaPlayer.start();
						} catch (IllegalStateException e) {
							onMediaPlayerError(e, "MediaPlayer IllegalStateException");
						}
					}
					break;
					
				case AudioManager.AUDIOFOCUS_LOSS:
					Log.d(tag, "---> AUDIOFOCUS_LOSS");// -1 long
					if (null != mItts) {
						mItts.pauseSpeak();
					} else if (null != mMediaPlayer) {
						try {
							mMediaPlayer.pause();
						} catch (IllegalStateException e) {
							onMediaPlayerError(e, "MediaPlayer IllegalStateException");
						}
					}
					if (null != mPlayerListener) {
						mPlayerListener.onPlayInterrupted();
					}
					break;
					
				case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
					Log.d(tag, "---> AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");// -3 short
					if (null != mItts) {
						mItts.pauseSpeak();
					} else if (null != mMediaPlayer) {
						try {
							mMediaPlayer.pause();
						} catch (IllegalStateException e) {
							onMediaPlayerError(e, "MediaPlayer IllegalStateException");
						}
					}
					if (null != mPlayerListener) {
						mPlayerListener.onPlayInterrupted();
					}
					
					break;
					
				case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
					Log.d(tag, "---> AUDIOFOCUS_LOSS_TRANSIENT");// -2 meduim
					if (null != mItts) {
						mItts.pauseSpeak();
					} else if (null != mMediaPlayer) {
						try {
							mMediaPlayer.pause();
						} catch (IllegalStateException e) {
							onMediaPlayerError(e, "MediaPlayer IllegalStateException");
						}
					}
					if (null != mPlayerListener) {
						mPlayerListener.onPlayInterrupted();
					}
					break;
				}
			}
		};

		// Tts 
		private TtsPlayerInst mItts = null;
		/**
		 * Forwards service callbacks to the caller's listener; on completion it also clears the
		 * flag and releases focus, so a finished utterance does not keep focus.
		 */
		private ITTSListener mTtsAidlListener = new ITTSListener() {
			@Override
			public void onTTSProgressReturn(int percent, int end) {
				if (null != mPlayerListener) {
					mPlayerListener.onProgress(percent, end);
				}
			}
			@Override
			public void onTTSPlayInterrupted() {
				if (null != mPlayerListener) {
					mPlayerListener.onPlayInterrupted();
				}
			}
			@Override
			public void onTTSPlayCompleted() {
				if (null != mPlayerListener) {
					mPlayerListener.onPlayCompleted();
				}
				
				mBoolToBePlayingFlag = false;
				// 播完放弃焦点
				if (null != mAudioManager && mBoolNeedAudioFocus) {
					mAudioManager.abandonAudioFocus(mAudioFocusListener);
				}
			}
			@Override
			public void onTTSPlayBegin() {
					if (null != mPlayerListener) {
						mPlayerListener.onPlayBegin();
					}
			}
		};
		
		// File
		private MediaPlayer mMediaPlayer = null;
		private MediaPlayer.OnCompletionListener mOnCompletionListener = new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) { 
				if (null != mPlayerListener) {
					mPlayerListener.onPlayCompleted();
				}
				
				if (null == mMediaPlayer) {
					Log.d(tag, "MediaPlayer not init");
					return;
				}
				
				// onPlayCompleted runs first and may start playback again; the isPlaying check
				// then skips cleanup, otherwise the flag is cleared, focus released and the player
				// reset to idle.
				if (!mMediaPlayer.isPlaying()) {
					mBoolToBePlayingFlag = false;
					// 播完放弃焦点
					if (null != mAudioManager && mBoolNeedAudioFocus) {
						mAudioManager.abandonAudioFocus(mAudioFocusListener);
					}
					
					mMediaPlayer.reset();
				}
			}
		};
		
		/**
		 * Shared MediaPlayer error path: clears the flag, resets the player to idle and releases
		 * focus; the public callers then return their own code (10102 or -1 from start, -1
		 * elsewhere).
		 */
		private void onMediaPlayerError(Exception e, String logMsg) {
			e.printStackTrace();
			Log.d(tag, logMsg);
			
			mBoolToBePlayingFlag = false;
			mMediaPlayer.reset();
			if (null != mAudioManager && mBoolNeedAudioFocus) {
				mAudioManager.abandonAudioFocus(mAudioFocusListener);
			}
		}
	}
	
}

/*
 * Plays PCM supplied by native code through an Android AudioTrack. setParam() picks the owner,
 * sample rate, encoding and channel layout; start() builds and plays the track and launches an
 * AudioFeedTask thread that keeps calling fillAudioBuffer() and writing the result. pause(),
 * resume(), flush() and stop() act on the track from the caller's thread, sharing the paused and
 * stopped flags, the buffer and the lock with that feed thread. The native handle is taken in the
 * constructor and freed in release(), which the feed thread calls when its loop ends.
 */
package com.tencent.mtt.video.internal.media;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.tencent.common.utils.LogUtils;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class AudioTrackCallBack {
	private int g_audio_mode = AudioTrack.MODE_STREAM;
	private int g_audio_sample_rate = 0;
	private int g_audio_encoding_format = 0;
	private int g_audio_channel = 0;
	boolean g_audio_paused = false;
	/**
	 * Read by the feed thread's loop condition and by start(); set by stop() under the lock,
	 * cleared by start().
	 */
	volatile boolean g_audio_stopped = false;
	private long g_LatencyUs = 0;
	private static final String TAG = "AudioTrackCallBack";
	public static final int WONDER_SOUND_BUFFER_SIZE = 64*1024;
	public static final int WONDER_FEED_STREAM_SLEEPTIME = 40;
	public static final int WONDER_FEED_STREAM_SIZE = 7056;
	/**
	 * Bytes requested per native fill; start() resets it to 40 ms of audio, capped at the buffer
	 * size.
	 */
	int Fixed_fill_size = WONDER_FEED_STREAM_SIZE;
    AudioTrack g_audio_track = null;
    byte[] g_pcm_buffer = null;
    long mOwner = 0;
	Lock lock  = null;
	private int mHandle = 0;
	private float mLeftVolume = (float) 1.0;
	private float mRightVolume = (float) 1.0;
	
	/**
	 * Both ends are inclusive, so 0.0 and 1.0 pass; NaN fails both comparisons and is rejected.
	 */
	private boolean isValidVolume(float volume) {
		return ((0.0 <= volume ) && (volume <= 1.0));
	}
	
	/**
	 * With no track the volume is dropped, not stored for the next start().
	 */
	public void audioTrackSetVolume(float volume){
		if (g_audio_track != null) {
			setVolume(volume, volume);
		}
	}
    public native int fillAudioBuffer(byte[] buffer, int buffersize, long Owner);
    public native int native_init();
    public native void native_release(int handle);

    public AudioTrackCallBack ()
    {
    	// The lock and buffer exist before start() so the feed thread can use them from its first
    	// pass.
    	lock = new ReentrantLock();
    	g_pcm_buffer = new byte[WONDER_SOUND_BUFFER_SIZE];
        mHandle = native_init();
    }

    /**
     * The pair is stored even when out of range or no track exists, so start() reapplies it to
     * each new track; a return of 0 from setStereoVolume means success.
     */
    public void setVolume(float left, float right) 
    {
    	mLeftVolume= left;
    	mRightVolume = right;
    	
		if (isValidVolume(left) && isValidVolume(right) && g_audio_track != null) {
			try {
				if (g_audio_track.setStereoVolume(left, right) == 0) {
					LogUtils.d(TAG, "setVolume successfully volume = " + left);
				} else {
					LogUtils.d(TAG, "setVolume wrong volume = " + right);
				}
			} catch (Throwable e) {
				//AudioTrack native exception
			}
		} else {
			LogUtils.d(TAG, "setVolume wrong, volume must in [0,1] volume = " + right);

		}
	}
    /**
     * Zeroing the handle makes repeated calls skip the native release, and nulling the track makes
     * the other methods skip it afterwards.
     */
    public void release()
    {
        if (mHandle != 0) {
            native_release(mHandle);
            mHandle = 0;
        }
		if (g_audio_track != null) {
			if (g_audio_track.getPlayState() != AudioTrack.PLAYSTATE_STOPPED) {
				LogUtils.d(TAG, "AudioTrack release.");
				g_audio_track.setPlaybackPositionUpdateListener(null);
				try {
					g_audio_track.flush();
					g_audio_track.stop();
				} catch (IllegalStateException e) {
					LogUtils.e(TAG, e);
				} catch (IllegalArgumentException e) {
					// ignored
				}
			}
			try {
				g_audio_track.release();
			} catch (IllegalStateException e) {
				LogUtils.e(TAG, e);
			}
			g_audio_track = null;
		}
    }
	
    public int start()
    {
    	int bufsize = 0;
    	int latency_bytes = 0;

		g_audio_paused = false;
		// Waits for a previous feed thread to finish: that thread's release() nulls the track,
		// which ends this loop; if no track exists it does not wait.
		while (g_audio_stopped && g_audio_track != null) {
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
			}
		}
		g_audio_stopped = false;

		try {
			bufsize = AudioTrack.getMinBufferSize(	this.g_audio_sample_rate, this.g_audio_channel,
					this.g_audio_encoding_format);
			LogUtils.d(TAG, "the min buffer size is " + bufsize);
			
			g_audio_track = new AudioTrack(AudioManager.STREAM_MUSIC,
					this.g_audio_sample_rate, this.g_audio_channel,
					this.g_audio_encoding_format, bufsize, this.g_audio_mode);
			setVolume(mLeftVolume, mRightVolume);
			
			// A track that fails to initialize is released and start() returns -1 without
			// launching a feed thread.
			if (g_audio_track.getState() == AudioTrack.STATE_INITIALIZED){
				g_audio_track.play();
				
				} else {
				g_audio_track.release();
				g_audio_track = null;
				return -1;
				}
		} catch (Exception e) {
			LogUtils.e(TAG, e);
			return -1;
		}
		
		int bytesPerSamples = (this.g_audio_encoding_format == AudioFormat.ENCODING_PCM_16BIT) ? 2
				: 1;
		int channel = (this.g_audio_channel == AudioFormat.CHANNEL_CONFIGURATION_STEREO) ? 2
				: 1;

		latency_bytes = bytesPerSamples * channel;
		// Example: 44100 Hz stereo 16-bit with bufsize 14144 gives 14144000 / 176400 = 80 ms after
		// integer division, so g_LatencyUs becomes 160.
		int latency_ms = bufsize * 1000 / (latency_bytes * this.g_audio_sample_rate);
		
		// Example: 16-bit stereo at 44100 Hz gives 2 * 2 * 44100 * 40 / 1000 = 7056 bytes per
		// fill.
		Fixed_fill_size =  (bytesPerSamples * channel * this.g_audio_sample_rate * WONDER_FEED_STREAM_SLEEPTIME /1000);
	
		LogUtils.d(TAG, "Fixed_fill_size =" + Fixed_fill_size);
		// For 16-bit stereo the cap only applies above 409600 Hz, where 40 ms would exceed 65536
		// bytes.
		Fixed_fill_size =  (Fixed_fill_size  >= WONDER_SOUND_BUFFER_SIZE) ? WONDER_SOUND_BUFFER_SIZE :  Fixed_fill_size;
		
		LogUtils.d(TAG,  "Fixed_fill_size = " + Fixed_fill_size + ", WONDER_SOUND_BUFFER_SIZE = " + WONDER_SOUND_BUFFER_SIZE);
		
		g_LatencyUs = latency_ms * 2;
    	LogUtils.d(TAG, "g_LatencyUs: " + g_LatencyUs);

		// Each successful start() launches a new feed thread bound to the track just created.
		new Thread(
				new  AudioFeedTask(this),"WonderPlayer:AudioTrack"
				).start();

        return 0;
    }

    public void pause()
    {
    	// Setting the flag first stops the feed thread from filling before the track itself is
    	// paused.
    	g_audio_paused  = true;
		if (g_audio_track != null){    
    		if(g_audio_track.getPlayState() !=  AudioTrack.PLAYSTATE_PAUSED){
	    		LogUtils.d(TAG, "AudioTrack pause.");
				g_audio_track.pause();
    		}
    	}
    }

    public void resume()
    {
    	g_audio_paused  = false; 
		// The flag is cleared even when the track is not paused, so filling resumes either way.
		if (g_audio_track != null && g_audio_track.getPlayState()== AudioTrack.PLAYSTATE_PAUSED){
    		LogUtils.d(TAG, "AudioTrack resume.");
			g_audio_track.play();
    	}
    }
    
    public void flush()
    {
    	if (g_audio_track != null){
    		try {
				g_audio_track.flush();
			} catch (IllegalStateException e) {
				LogUtils.e(TAG, e);
			} catch (NullPointerException e) {
				LogUtils.e(TAG, e);
			}
    	}

    }
    
    /**
     * Must run before start(), which reads these fields; encodingType 1 is 16-bit and 2 is 8-bit,
     * channelType 1 is mono and 2 is stereo, and any other value falls back to 16-bit or stereo.
     */
    public void setParam(long owner, int sample, int encodingType, int channelType)
    {
    	mOwner = owner;
		this.g_audio_sample_rate = sample;
		switch (encodingType){
		case 1:
			this.g_audio_encoding_format = AudioFormat.ENCODING_PCM_16BIT;
			break;
		case 2:
			this.g_audio_encoding_format = AudioFormat.ENCODING_PCM_8BIT;
			break;
		default:
			LogUtils.d(TAG, "g_audio_encoding_format use default");
			this.g_audio_encoding_format = AudioFormat.ENCODING_PCM_16BIT;
		}
		switch (channelType){
			case 1:
				this.g_audio_channel = AudioFormat.CHANNEL_CONFIGURATION_MONO;
				break;
			case 2:
				this.g_audio_channel = AudioFormat.CHANNEL_CONFIGURATION_STEREO;
				break;
			default:
				LogUtils.d(TAG, "g_audio_channel use default");
				this.g_audio_channel = AudioFormat.CHANNEL_CONFIGURATION_STEREO;				
		}
		LogUtils.d(TAG,"setParam SAMPLE_RATE = "+g_audio_sample_rate+
				"Encoding_format = "+g_audio_encoding_format+" channel = "+g_audio_channel);
    }
    
    /**
     * Stops the track first, then sets the flag under the lock, which waits for any in-progress
     * fill and write; the feed thread then exits and calls release(), which stop() does not call
     * itself.
     */
    public void stop()
    {
		if (g_audio_track != null) {
			try {
				LogUtils.d(TAG, "before audioTrack stop");
				g_audio_track.setPlaybackPositionUpdateListener(null);
				g_audio_track.stop();
				LogUtils.d(TAG, "after audioTrack stop");
			} catch (IllegalStateException e) {
				LogUtils.e(TAG, e);
			} catch (NullPointerException e) {
				LogUtils.e(TAG, e);
			}
		}
		lock.lock();
		LogUtils.d(TAG, "AudioTrack stop.");
		g_audio_stopped = true;
		lock.unlock();
	}

	/*
	 * return the buffer latency estimate: twice the minimum buffer duration in ms
	 */
	public long getLatencyUs() {
		return g_LatencyUs;
	}
}

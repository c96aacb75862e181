/*
 * Pulls PCM from native code on its own thread and writes it into the owner's AudioTrack until the
 * owner is stopped, the track is gone or native code returns -1, then releases the owner. Each
 * fill and write happens under the owner's lock, so a stop() that takes the same lock never lands
 * mid-write.
 */
package com.tencent.mtt.video.internal.media;

import com.tencent.common.utils.LogUtils;

class AudioFeedTask implements Runnable {
    final AudioTrackCallBack callBack;
    AudioFeedTask(AudioTrackCallBack callback){
        this.callBack = callback;
    }

    @Override
    public void run(){
        if (callBack.g_audio_track != null) {
			LogUtils.d("AudioTrackCallBack", "Begin audio run.");
			while (!callBack.g_audio_stopped) {
				if (callBack.g_audio_track == null) {
					LogUtils.d("AudioTrackCallBack", "break.");
					break;
				}

				// While paused the loop only sleeps in 200 ms steps, so resuming can take up to
				// 200 ms to refill.
				if(callBack.g_audio_paused) {
					try {
						Thread.sleep(200);
					} catch (InterruptedException e) {
					}
				} else {

					callBack.lock.lock();
					// Checked again after taking the lock because stop() may have set the flag
					// while this thread waited for it.
					if (callBack.g_audio_track == null || callBack.g_audio_stopped) {
						callBack.lock.unlock();
						break;
					}
					int bytes_filled = callBack.fillAudioBuffer(callBack.g_pcm_buffer,
							callBack.Fixed_fill_size, callBack.mOwner);
					// A result of 0 or a negative value other than -1 writes nothing and loops
					// again at once, without sleeping.
					if (bytes_filled > 0) {
						callBack.g_audio_track.write(callBack.g_pcm_buffer, 0, bytes_filled);
					} else if (bytes_filled == -1) {
						callBack.lock.unlock();
						break;
					}
					callBack.lock.unlock();
				}
			}
			callBack.release();
			LogUtils.d("AudioTrackCallBack", "stopped!");
		}
    }
}

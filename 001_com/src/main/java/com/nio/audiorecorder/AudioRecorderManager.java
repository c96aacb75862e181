/*
 * Runs an AudioRecorder on its own HandlerThread and pushes each captured PCM frame to a listener.
 * init opens the recorder on the caller's thread and copies its format fields; start, pause, stop,
 * denoise and release only post messages, returning -1 when init has not run or release has been
 * handled. On the handler thread a loop message reads one frame, calls the listener and posts
 * itself again, so frames keep coming until pause, stop or release clears pending loop messages or
 * a read error ends it.
 */
package com.nio.audiorecorder;

import android.media.MediaCodec;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

public class AudioRecorderManager {
    private static final String TAG = AudioRecorderManager.class.getName();
    private HandlerThread handlerThread = null;
    private AudioRecorderHandler audioRecorderHandler = null;
    private ICallbacks.OnAudioRecorderListener audioRecorderListener = null;
    private AudioRecorder audioRecorder = null;

    /*same as AudioRecorder member variable */
    public int sampleRate = 0;
    public int sampleFormat = 0;
    public int sampleBit = 0;
    public int channels = 0;
    public int bitRate = 0;

    public AudioRecorderManager(ICallbacks.OnAudioRecorderListener recorderListener) {
        this.audioRecorderListener = recorderListener;
        this.handlerThread = new HandlerThread("AudioRecorderHandler");
        // The thread starts here and its looper backs the handler, so every message below runs in
        // order on that one thread.
        this.handlerThread.start();
        this.audioRecorderHandler = new AudioRecorderHandler(this.handlerThread.getLooper());
    }

    private boolean checkEnv() {
        if (this.audioRecorderHandler == null || this.audioRecorder == null) {
            return false;
        }
        return true;
    }

    public int denoise(boolean denoise) {
        if (!checkEnv()) {
            return -1;
        }
        this.audioRecorderHandler.sendMessage(this.audioRecorderHandler.obtainMessage(AudioRecorderHandler.WHAT_DENOISE, Boolean.valueOf(denoise)));
        return 0;
    }

    public int init(int audioType) {
        // The recorder stays assigned even when its init fails, so checkEnv passes afterwards; the
        // format fields are copied only on success.
        this.audioRecorder = new AudioRecorder(audioType);
        int rc = this.audioRecorder.init();
        if (rc < 0) {
            Log.e(TAG, "AudioRecorder init error : " + rc);
            return rc;
        }
        this.sampleRate = this.audioRecorder.sampleRate;
        this.sampleFormat = this.audioRecorder.sampleFormat;
        this.sampleBit = this.audioRecorder.sampleBit;
        this.channels = this.audioRecorder.channels;
        this.bitRate = this.audioRecorder.bitRate;
        return rc;
    }

    public int pause() {
        if (!checkEnv()) {
            return -1;
        }
        this.audioRecorderHandler.sendEmptyMessage(AudioRecorderHandler.WHAT_PAUSE);
        return 0;
    }

    public int release() {
        if (!checkEnv()) {
            return -1;
        }
        this.audioRecorderHandler.sendEmptyMessage(AudioRecorderHandler.WHAT_RELEASE);
        return 0;
    }

    public int start() {
        if (!checkEnv()) {
            return -1;
        }
        this.audioRecorderHandler.sendEmptyMessage(AudioRecorderHandler.WHAT_START);
        return 0;
    }

    public int stop() {
        if (!checkEnv()) {
            return -1;
        }
        this.audioRecorderHandler.sendEmptyMessage(AudioRecorderHandler.WHAT_STOP);
        return 0;
    }

    public class AudioRecorderHandler extends Handler {
        static final int WHAT_DENOISE = 6;
        static final int WHAT_LOOP = 3;
        static final int WHAT_PAUSE = 2;
        static final int WHAT_RELEASE = 5;
        static final int WHAT_START = 1;
        static final int WHAT_STOP = 4;
        private byte[] byteData = null;
        private MediaCodec.BufferInfo bufferInfo = null;
        private boolean needDenoise = false;

        public AudioRecorderHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            DataStructure.Data data;
            switch (message.what) {
                case WHAT_START:
                    // The result of start is not checked; the first loop message is posted either
                    // way.
                    AudioRecorderManager.this.audioRecorder.start();
                    if (AudioRecorderManager.this.audioRecorderHandler != null) {
                        AudioRecorderManager.this.audioRecorderHandler.sendEmptyMessage(WHAT_LOOP);
                    }
                    break;
                case WHAT_PAUSE:
                    if (AudioRecorderManager.this.audioRecorderHandler != null) {
                        AudioRecorderManager.this.audioRecorderHandler.removeMessages(WHAT_LOOP);
                    }
                    AudioRecorderManager.this.audioRecorder.pause();
                    break;
                case WHAT_LOOP:
                    // Cleared first so a null frame from getPCMData does not resend the previous
                    // buffer.
                    this.byteData = null;
                    this.bufferInfo = null;
                    data = AudioRecorderManager.this.audioRecorder.getPCMData(this.needDenoise);
                    if (data != null) {
                        if (data.flags < 0) {
                            Log.e(AudioRecorderManager.TAG, "AudioRecorder error " + data.flags);
                            // An error clears every queued read, which stops the read loop.
                            AudioRecorderManager.this.audioRecorderHandler.removeMessages(WHAT_LOOP);
                            break;
                        } else {
                            // This is the recorder's own audioBuffer, overwritten by the next
                            // read, so the listener must copy or finish with it before returning.
                            this.byteData = data.buf;
                            this.bufferInfo = new MediaCodec.BufferInfo();
                            this.bufferInfo.offset = 0;
                            // data.timestamp is AudioRecorder's count of milliseconds since start,
                            // stored unchanged.
                            this.bufferInfo.presentationTimeUs = data.timestamp;
                            // The size is the full buffer length, also for a frame ended early by
                            // a stop or a zero status.
                            this.bufferInfo.size = data.buf.length;
                        }
                    }
                    if (!(AudioRecorderManager.this.audioRecorderListener == null || this.byteData == null || this.bufferInfo == null)) {
                        // The listener's boolean result is not read.
                        AudioRecorderManager.this.audioRecorderListener.onRecordPCMArrived(this.byteData, this.bufferInfo);
                    }
                    if (AudioRecorderManager.this.audioRecorderHandler != null) {
                        // The new loop message goes behind any stop, pause or other message
                        // already queued, so those run between frames.
                        AudioRecorderManager.this.audioRecorderHandler.sendEmptyMessage(WHAT_LOOP);
                        break;
                    }
                    break;
                case WHAT_STOP:
                    if (AudioRecorderManager.this.audioRecorderHandler != null) {
                        AudioRecorderManager.this.audioRecorderHandler.removeMessages(WHAT_LOOP);
                    }
                    AudioRecorderManager.this.audioRecorder.stop();
                    break;
                case WHAT_RELEASE:
                    // After quit, queued and later messages are not handled; the recorder is then
                    // released on this thread, and checkEnv fails from then on.
                    getLooper().quit();
                    if (AudioRecorderManager.this.audioRecorder != null) {
                        AudioRecorderManager.this.audioRecorder.release();
                        AudioRecorderManager.this.audioRecorder = null;
                        break;
                    }
                    break;
                case WHAT_DENOISE:
                    // Read on the next getPCMData call, so the change applies from the next frame.
                    this.needDenoise = ((Boolean) message.obj);
                    break;
            }
        }
    }
}

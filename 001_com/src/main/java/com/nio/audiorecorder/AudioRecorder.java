/*
 * Captures stereo 16-bit PCM from the microphone and hands it out in fixed-size frames. init
 * probes sample rates until an AudioRecord opens, start begins recording and notes the start time,
 * and each getPCMData call fills audioBuffer from 256-byte reads, optionally passing them through
 * MABAudioProcessor first. Processed bytes that did not fit one frame wait in mabProcessedData for
 * the next call.
 */
package com.nio.audiorecorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

public class AudioRecorder {
    private static final String TAG = AudioRecorder.class.getName();

    /**
     * Static, so constructing any AudioRecorder rewrites it for all instances; init caps each
     * frame buffer by it.
     */
    public static int FRAME_SIZE = 4608;
    private AudioRecord audioRecord = null;
    private MABAudioProcessor mabAudioProcessor = null;
    private byte[] audioBuffer = null;
    private int audioBufferDataSize = 0;
    private byte[] mabProcessedData = null;
    /**
     * Count of bytes at the tail of mabProcessedData not yet copied into audioBuffer.
     */
    private int mabProcessedDataSize = 0;
    private boolean isRunning = false;
    private boolean needDenoise = false;
    private long startRecordedTimestamp = 0;
    private long preRecordedTimestamp = 0;

    /*for AudioRecorderManager usage*/
    public int sampleRate = 0;
    public int sampleFormat = 0;
    public int sampleBit = 0;
    public int channels = 0;
    public int bitRate =0;

    /*for AudioRecord.read usage*/
    private byte[] audioRecorderBuffer = new byte[256];

    public AudioRecorder(int audioType) {
        // channels is still 0 here because init sets it later; getPCMData recreates the processor
        // with the real count when it is null.
        this.mabAudioProcessor = new MABAudioProcessor(this.channels);
        if (1 == audioType) {
            FRAME_SIZE = 2304 * 2;
        } else {
            FRAME_SIZE = 4096;
        }
    }

    /**
     * Blocks in AudioRecord.read until audioBuffer holds a full frame, recording stops, or a read
     * or denoise step returns a negative result. It returns the shared audioBuffer itself, not a
     * copy, so the next call overwrites what the caller got; flags carries 0 on the plain path,
     * the processor's write result, or the negative read result.
     */
    public DataStructure.Data getPCMData(boolean needDenoise) {
        byte[] bytes=null;
        boolean needDenoise2 = needDenoise;
        int readSz = 0;
        // the read offset is kept while the buffer is still partially filled and reset once it is full
        int rlen = 0;
        do {
            if (true == needDenoise2 && this.mabAudioProcessor == null) {
                this.mabAudioProcessor = new MABAudioProcessor(this.channels);
            }
            if (this.mabProcessedDataSize <= 0) {
                int len = 0;
                boolean filled = false;
                while (true) {
                    len = this.audioRecord.read(audioRecorderBuffer, rlen, (audioRecorderBuffer.length - rlen));
                    if (len > 0) {
                        int readEnd = rlen + len;
                        if (readEnd >= audioRecorderBuffer.length) {
                            rlen = 0;
                            filled = true;
                            break;
                        }
                        rlen = readEnd;
                        if (true != isRunning) {
                            break;
                        }
                    } else {
                        Log.d(TAG, "audio ignore, no data to read.");
                        break;
                    }
                }

                // Stopping mid-read drops the partly filled 256-byte block; bytes already in
                // audioBuffer stay there for the next call.
                if (!isRunning) {
                    return null;
                }
                // A zero-length read retries through the loop condition with rlen kept; a negative
                // read ends the loop and is reported as the frame's flags.
                if (!filled) {
                    if (len < 0) {
                        readSz = len;
                        break;
                    }
                    continue;
                }
                //only needDenoise==true, need to do denoise process
                if (true == needDenoise2 || true == this.needDenoise) {
                    if (true == needDenoise2) {
                        readSz = this.mabAudioProcessor.write(this.audioRecorderBuffer);
                    }
                    if (readSz < 0) {
                        break;
                    }
                    bytes = this.mabAudioProcessor.read();
                    mabProcessedData = bytes;
                    if (bytes != null) {
                        this.mabProcessedDataSize = bytes.length;
                    } else {
                        this.mabProcessedDataSize = 0;
                    }
                    if (!needDenoise2) {
                        this.needDenoise = false;
                        this.mabAudioProcessor.reset();
                    }
                } else {
                    //needDenoise==false&&needDenoise2==false
                    this.mabProcessedData = this.audioRecorderBuffer.clone();
                    this.mabProcessedDataSize = this.audioRecorderBuffer.length;
                }
            }
            if (this.mabProcessedDataSize > 0) {
                int mabSz = 0;
                // Copies as much as fits. Example: with a 4608-byte frame holding 4480 bytes and
                // 256 pending, 128 bytes go in now and the other 128 wait, read next time from
                // offset 256 - 128 = 128.
                if ((this.audioBuffer.length - this.audioBufferDataSize) >= this.mabProcessedDataSize) {
                    mabSz = this.mabProcessedDataSize;
                } else {
                    mabSz = (this.audioBuffer.length - this.audioBufferDataSize);
                }
                System.arraycopy(this.mabProcessedData, this.mabProcessedData.length - this.mabProcessedDataSize, this.audioBuffer, this.audioBufferDataSize, mabSz);
                this.audioBufferDataSize += mabSz;
                this.mabProcessedDataSize -= mabSz;
            }
        } while (this.audioBuffer.length > this.audioBufferDataSize && true == this.isRunning);
        if (this.audioBuffer.length <= this.audioBufferDataSize || readSz <= 0) {
            // Milliseconds since start, forced odd by clearing bit 0 then adding 1, and kept at
            // least 10 ms past the previous stamp. Example: elapsed 1238 gives 1239; if the
            // previous stamp was 1235 it becomes 1245.
            long timestamp = ((System.currentTimeMillis() - this.startRecordedTimestamp) & -2) + 1;
            if (timestamp - this.preRecordedTimestamp < 10) {
                timestamp = this.preRecordedTimestamp + 10;
            }
            this.preRecordedTimestamp = timestamp;
            // The size resets even for an error or partial frame, so the next call starts a new
            // frame.
            this.audioBufferDataSize = 0;
            return new DataStructure.Data(0, 0, this.audioBuffer, timestamp, readSz);
        }
        return null;
    }

    public int init() {
        // Rates are tried in this order and the first one that yields an initialized AudioRecord
        // is kept; -1 is returned when none does.
        int[] sampleRateList = new int[]{44100, 48000, 16000, 8000, 32000, 22050, 11025};
        for (int sampleRate : sampleRateList) {
            // Twice the platform minimum buffer.
            int minBufferSize = 2 * AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT);
            if (minBufferSize <= 0) {
                Log.e(TAG, "Create AudioRecord sampleRate : " + sampleRate + " minBufferSize : " + minBufferSize);
                continue;
            }
            AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, sampleRate, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT, minBufferSize);
            if (record.getState() != AudioRecord.STATE_INITIALIZED) {
                Log.e(TAG, "Create AudioRecord sampleRate : " + sampleRate + " state : " + record.getState());
                record.release();
            } else {
                this.sampleRate = sampleRate;
                this.sampleFormat = 2;
                this.sampleBit = 16;
                this.channels = 2;
                // Bits per second of the raw stream, for example 44100 * 2 * 16 = 1411200.
                this.bitRate = this.sampleRate * this.channels * this.sampleBit;

                this.audioRecord = record;
                // The frame is the smaller of FRAME_SIZE and the doubled minimum, e.g. min(4608,
                // 7680) = 4608 when the platform minimum is 3840.
                this.audioBuffer = new byte[Math.min(FRAME_SIZE, minBufferSize)];
                Log.d(TAG, String.format("AudioRecorder open rate=%dHZ, channels=%d, bits=%d, buffer=%d/%d, " + "state=%d", new Object[]{Integer.valueOf(sampleRate), Integer.valueOf(this.channels), Integer.valueOf(this.sampleBit), Integer.valueOf(minBufferSize), Integer.valueOf(this.audioBuffer.length), Integer.valueOf(record.getState())}));
                return 0;
            }
        }
        return -1;
    }

    public int pause() {
        return stop();
    }

    public void release() {
        if (this.audioRecord != null) {
            this.audioRecord.setRecordPositionUpdateListener(null);
            this.audioRecord.release();
            this.audioRecord = null;
        }
        if (this.mabAudioProcessor != null) {
            this.mabAudioProcessor.release();
            this.mabAudioProcessor = null;
        }
    }

    public int start() {
        // Timestamps count again from this moment after every start, including one that follows
        // pause.
        this.preRecordedTimestamp = 0;
        this.startRecordedTimestamp = System.currentTimeMillis();
        try {
            this.audioRecord.startRecording();
            this.isRunning = true;
            return 0;
        } catch (IllegalStateException e) {
            Log.e(TAG, "AudioRecorder.startRecording failed");
            return -1;
        }
    }

    public int stop() {
        // A repeated call returns 0 without touching audioRecord.
        if (!this.isRunning) {
            return 0;
        }
        if (this.audioRecord != null && true == this.isRunning) {
            this.audioRecord.stop();
        }
        this.isRunning = false;
        return 0;
    }
}

/*
 * Records audio to a file by chaining AudioRecorderManager for capture, AudioEncoder and
 * AudioMuxer, and does the work after setup on one HandlerThread. The constructor starts that
 * thread and gives the manager a listener that wraps each PCM buffer in DataStructure.Data and
 * posts it, so encoding and muxing run on the handler thread in arrival order. Setters only store
 * values, and prepare builds the format, encoder and muxer from them. prepare must run first with
 * an output file, because checkEnv refuses start, pause, stop, denoise, release and incoming PCM
 * while no muxer exists. Control calls post a message and return without waiting for it to be
 * handled.
 */
package com.nio.audiorecorder;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

/*
* @Name     NIOMediaRecorder
* @Desc     录音器
*
* @Usage    setAudioSource
*           setOutputFormat
*           setAudioSamplingRate
*           setAudioEncoder
*           setAudioEncodingBitRate
*           setOutputFile
*           prepare
*           start
*           pause
*           stop
*           release
*/

public class NIOMediaRecorder {
    private static final String TAG = NIOMediaRecorder.class.getName();
    private HandlerThread handlerThread = null;
    private AudioRecorderHandler audioRecorderHandler = null;
    private AudioRecorderManager audioRecorderManager = null;
    private AudioEncoder audioEncoder = null;
    private AudioMuxer audioMuxer = null;

    private MediaFormat audioFormat = null;

    private ICallbacks.OnAudioRecorderListener onAudioRecorderListener = null;

    private int audioSourceType = 0;
    private int outputFormat = 0;
    private int audioSamplingRate = 0;
    private String audioEncodeType = null;
    private int audioEncodingBitRate = 0;
    private String outputFilePath = null;

    /**
     * Runs on handlerThread's looper, so capture, encoder and muxer are driven from one thread,
     * one message at a time, in posting order.
     */
    public class AudioRecorderHandler extends Handler {
        private DataStructure.Data dataStructure = null;

        static final int WHAT_START = 1;
        static final int WHAT_PAUSE = 2;
        static final int WHAT_PCM_ARRIVED = 3;
        static final int WHAT_STOP = 4;
        static final int WHAT_DENOISE = 5;
        static final int WHAT_RELEASE = 6;

        private boolean needDenoise = false;

        public AudioRecorderHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_DENOISE:
                    // msg.obj is the Boolean that denoise boxed into the message, and any other
                    // type would fail the cast.
                    needDenoise = ((Boolean)msg.obj).booleanValue();
                    break;

                case WHAT_START:
                    if (null != audioRecorderManager) {
                        audioRecorderManager.start();
                    }
                    if (null != audioEncoder) {
                        audioEncoder.start();
                    }
                    break;

                case WHAT_PAUSE:
                    if (null != audioRecorderManager) {
                        audioRecorderManager.pause();
                    }
                    if (null != audioEncoder) {
                        audioEncoder.pause();
                    }
                    if (null != audioMuxer) {
                        audioMuxer.pause();
                    }
                    break;

                case WHAT_STOP:
                    if (null != audioRecorderManager) {
                        audioRecorderManager.stop();
                    }
                    if (null != audioEncoder) {
                        audioEncoder.stop();
                    }
                    if (null != audioMuxer) {
                        audioMuxer.stop();
                    }
                    break;

                case WHAT_RELEASE:
                    // quit drops messages still queued behind this one, such as PCM not yet
                    // processed, but this case still finishes releasing the manager and muxer.
                    Looper looper = getLooper();
                    looper.quit();

                    if (null != audioRecorderManager) {
                        audioRecorderManager.release();
                        // Nulling these makes checkEnv fail, so later public calls and incoming
                        // PCM are ignored.
                        audioRecorderManager = null;
                    }

                    if (null != audioMuxer) {
                        audioMuxer.release();
                        audioMuxer = null;
                    }

                    break;

                case WHAT_PCM_ARRIVED:
                    dataStructure = (DataStructure.Data)msg.obj;
                    processPCM(dataStructure);
                    break;

                default:
                    break;
            }
        }
    }

    public NIOMediaRecorder() {
        handlerThread = new HandlerThread("AudioRecorderHandler");
        handlerThread.start();
        // The handler is bound to the new thread's looper, so handleMessage runs there and not on
        // the caller's thread.
        audioRecorderHandler = new AudioRecorderHandler(handlerThread.getLooper());

        onAudioRecorderListener = new ICallbacks.OnAudioRecorderListener() {
            @Override
            public boolean onRecordPCMArrived(byte[] inData, MediaCodec.BufferInfo mediaBuffer) {
                // Buffers that arrive before prepare has created a muxer, or after release, are
                // dropped here.
                if (true != checkEnv()) {
                    return false;
                }
                // The timestamp is presentationTimeUs times 1000, so 20000 becomes 20000000.
                // processPCM passes that scaled value to the encoder, or uses it as
                // presentationTimeUs when there is no encoder.
                DataStructure.Data dataStructure = new DataStructure.Data(0, 0L, inData,
                        mediaBuffer.presentationTimeUs * 1000L, 0, null);
                Message msg = audioRecorderHandler.obtainMessage(AudioRecorderHandler.WHAT_PCM_ARRIVED,
                        0, 0, dataStructure);
                audioRecorderHandler.sendMessage(msg);
                return false;
            }
        };

        audioRecorderManager = new AudioRecorderManager(onAudioRecorderListener);
    }

    /**
     * Returns true only when handler, manager and muxer all exist. The muxer is created only by
     * prepare with an output path and a non-negative format, and release nulls it.
     */
    private boolean checkEnv() {
        if (null == audioRecorderHandler || null == audioRecorderManager ||
                // 判断文件句柄
                null == audioMuxer) {
            return false;
        }
        return true;
    }

    /**
     * Returns 0 for any non-null input. With an encoder, getEncodedData yields either EncodedData,
     * which is written to the muxer, or a MediaFormat, which initialises and starts the muxer
     * while writing nothing for that buffer. Without an encoder, the raw PCM is written as one
     * sample spanning the whole buffer.
     */
    private int processPCM(DataStructure.Data dataStructure) {
        if (null == dataStructure) {
            return -1;
        }

        byte[] encodeData = null;
        MediaCodec.BufferInfo mediaBuffer = null;
        if (null != dataStructure && null != audioEncoder) {
            Object encodeResult = audioEncoder.getEncodedData(dataStructure.buf, dataStructure.timestamp);
            if (encodeResult instanceof DataStructure.EncodedData) {
                DataStructure.EncodedData encodedData =  (DataStructure.EncodedData)encodeResult;
                mediaBuffer = encodedData.bufferInfo;
                encodeData = encodedData.data;
            } else if (encodeResult instanceof MediaFormat) {
                audioMuxer.init((MediaFormat)encodeResult);
                audioMuxer.start();
            }
        } else {
            encodeData = dataStructure.buf;
            mediaBuffer = new MediaCodec.BufferInfo();
            mediaBuffer.offset = 0;
            mediaBuffer.presentationTimeUs = dataStructure.timestamp;
            mediaBuffer.size = dataStructure.buf.length;
        }

        if (null != audioMuxer && null != encodeData && null != mediaBuffer) {
            audioMuxer.write(encodeData, mediaBuffer);
        }

        return 0;
    }

    public int denoise(boolean open) {
        if (true != checkEnv()) {
            return -1;
        }
        // obtainMessage(what, obj) autoboxes open into the Boolean that WHAT_DENOISE reads back.
        Message msg = audioRecorderHandler.obtainMessage(AudioRecorderHandler.WHAT_DENOISE, open);
        audioRecorderHandler.sendMessage(msg);
        return 0;
    }

    public void pause() {
        if (true != checkEnv()) {
            return;
        }
        audioRecorderHandler.sendEmptyMessage(AudioRecorderHandler.WHAT_PAUSE);
    }

    public void prepare() {
        // The manager is initialised with the source type only once an encoder type has been set.
        if (null != audioRecorderManager && null != audioEncodeType) {
            audioRecorderManager.init(audioSourceType);
        }

        // The format is built once, while audioFormat is still null, and only with an output path
        // and a positive bit rate. Its sample rate and channel count come from
        // audioRecorderManager.
        if (null == audioFormat && null != outputFilePath && audioEncodingBitRate > 0) {
            audioFormat = MediaFormat.createAudioFormat(audioEncodeType, audioRecorderManager.sampleRate, audioRecorderManager.channels);
            audioFormat.setInteger(MediaFormat.KEY_BIT_RATE, audioEncodingBitRate);
            // This allows input buffers of up to 10 * 64 * 1024 = 655360 bytes.
            audioFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 10 * 64 * 1024);
        }

        // A new encoder is made on every prepare, and audioFormat then takes the encoder's
        // audioFormat field, so once that is non-null a later prepare skips the block above.
        audioEncoder = new AudioEncoder();
        audioEncoder.init(audioFormat);
        audioFormat = audioEncoder.audioFormat;

        // Without a path, or with a negative format, no muxer is created, and checkEnv then
        // rejects start, pause, stop, denoise and release.
        if (null != outputFilePath && outputFormat >= 0) {
            audioMuxer = new AudioMuxer(outputFilePath, outputFormat);
        }
    }

    public void release() {
        if (true != checkEnv()) {
            return;
        }

        // The handler quits its looper and releases the manager and muxer only after the messages
        // already queued ahead of this one.
        audioRecorderHandler.sendEmptyMessage(AudioRecorderHandler.WHAT_RELEASE);
    }

    public void setAudioEncoder(String audioEncoder) {
        this.audioEncodeType = audioEncoder;
    }

    public void setAudioEncodingBitRate(int bitRate) {
        this.audioEncodingBitRate = bitRate;
    }

    public void setAudioSamplingRate(int samplingRate) {
        this.audioSamplingRate = samplingRate;
    }

    public void setAudioSource(int audioSource) {
        this.audioSourceType = audioSource;
    }

    public void setOutputFile(String path) {
        this.outputFilePath = path;
    }

    public void setOutputFormat(int outputFormat) {
        this.outputFormat = outputFormat;
    }

    public void start() {
        if (true != checkEnv()) {
            return;
        }
        // The call is ignored silently when checkEnv fails, and the handler starts capture first,
        // then the encoder.
        audioRecorderHandler.sendEmptyMessage(AudioRecorderHandler.WHAT_START);
    }

    public void stop() {
        if (true != checkEnv()) {
            return;
        }
        audioRecorderHandler.sendEmptyMessage(AudioRecorderHandler.WHAT_STOP);
    }
}

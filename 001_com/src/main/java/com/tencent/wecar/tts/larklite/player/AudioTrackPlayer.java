/*
 * Plays streamed 16-bit PCM text-to-speech audio through an Android AudioTrack on a worker thread.
 * A producer hands chunks to addTtsData, which queues them only for the current msgId. run drains
 * that queue through writeTtsData, applying gain, until an end chunk or stopPlay sets isFinish. It
 * then waits in blockUntilCompletion until the written frames have been played, and reports to the
 * ITtsListener. The track is built by setStreamType or setAudioAttributes, each of which releases
 * any earlier track first. reset must precede each run so the flags and queue start clean, and a
 * track must exist, because run releases it after a stop.
 */
package com.tencent.wecar.tts.larklite.player;

import android.annotation.SuppressLint;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.tencent.btts.api.Synthesizer;
import com.tencent.wecar.tts.larklite.interfaces.ITtsListener;
import com.tencent.wecar.tts.log.TtsLog;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The flags read by the run loop are volatile so that values set by stopPlay and addTtsData
 * callers on other threads are seen by the playback thread.
 */
public class AudioTrackPlayer implements Runnable {
    public static final String TAG = "TTS---AudioTrackPlayer";

    public ITtsListener ttsListener;

    public AudioAttributes mAttributes;
    public int mStreamType = AudioManager.STREAM_MUSIC;
    /**
     * These format fields feed both track constructors and bufferSize. blockUntilCompletion and
     * getFrameSizeInBytes instead assume 16000 Hz, mono, 16-bit, so changing these fields alone
     * would skew the completion wait.
     */
    public int sampleRateInHz = 16000;
    public int channelConfig = AudioFormat.CHANNEL_OUT_MONO;
    public int audioFormat = AudioFormat.ENCODING_PCM_16BIT;

    // 增益控制 范围：0.0f（静音）到 无上限（建议不超过3.0f，避免失真）
    public float mGain = 1.0f; // 默认无增益

    /**
     * Null until setStreamType or setAudioAttributes builds a track, and null again after release;
     * run reports error -10001 when it is null or not initialized. bufferSize below is computed
     * once from the three format fields above, which are already assigned because field
     * initializers run in order.
     */
    public AudioTrack mAudioTrack = null;
    //获取音频缓存：每次写入audioTrack的数据的大小
    public int bufferSize = AudioTrack.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);
    /**
     * Bytes handed to the track since the last reset or stopPlay; blockUntilCompletion divides it
     * by 2 to get frames written, so it must count only bytes actually written.
     */
    public long mWriteBufferSize;

    /**
     * Compared in addTtsData to reject chunks of other sentences and passed to every listener
     * callback.
     */
    public volatile String msgId;
    public String completeText;

    public volatile boolean isFinish = false; // 整句话的TTS是否合成完成；ture 收到end 或者 stop
    /**
     * isStop is set only by stopPlay and marks an interruption; isFinish also ends the write loop
     * on a normal end chunk or a thread interrupt.
     */
    public volatile boolean isStop = false;
    public boolean isFirstPackage = false;
    public int textIndex = 0;
    /**
     * Unbounded queue between addTtsData (producer) and writeTtsData (consumer on the run thread),
     * so put does not wait for space.
     */
    public BlockingQueue<TtsData> storage = new LinkedBlockingQueue<>();
    /**
     * Records which builder made the current track; both setters check it to force a rebuild when
     * switching between stream-type and attributes mode.
     */
    public boolean isUseAudioAttributes = false;

    /**
     * Only prepares default attributes; no track exists until one of the two setters is called.
     */
    public AudioTrackPlayer() {
        initAttributes();
    }

    /********************************************************************************************************************************************
     * *************************************************************setting function**************************************************************
     ********************************************************************************************************************************************/
    public void setTtsListener(ITtsListener ttsListener) {
        this.ttsListener = ttsListener;
    }

    public void setStreamType(int streamType) {
        // Rebuilds when there is no track, the type changed, or the current track was built from
        // attributes; otherwise the existing track is kept.
        if (mAudioTrack == null || mStreamType != streamType || isUseAudioAttributes) {
            TtsLog.i(TAG,"setStreamType: mStreamType = " + mStreamType + ";streamType = " + streamType);
            mStreamType = streamType;
            isUseAudioAttributes = false;
            createAudioTrackByStreamType(streamType);
        }
    }

    public void setAudioAttributes(AudioAttributes attributes) {
        // A non-null value rebuilds when no track exists, the attributes differ from the stored
        // ones, or the track came from a stream type. Null falls back to stream-type mode, which
        // rebuilds only if no track exists or attributes mode was active.
        if (attributes != null) {
            // 强制重建：attributes非null时，若AudioTrack未初始化或属性变化则重建
            if (mAudioTrack == null || !attributes.equals(mAttributes) || !isUseAudioAttributes) {
                TtsLog.i(TAG, "setAudioAttributes: attributes不相等" +
                        ", usage=" + attributes.getUsage() +
                        ", contentType=" + attributes.getContentType() +
                        ", flags=" + attributes.getFlags() +
                        ", toString=" + attributes.toString()
                );
                mAttributes = attributes;
                isUseAudioAttributes = true;
                createAudioTrackByAudioAttributes(mAttributes);
            }
        } else {
            // 切换回streamType模式（attributes为null时处理）
            setStreamType(mStreamType);
        }
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setCompleteText(String completeText) {
        this.completeText = completeText;
    }

    /**
     * 设置音频增益（线性增益模式）
     * @param gain 增益值 建议范围：0.5f（-6dB）~ 2.0f（+6dB），避免过高导致失真
     */
    public void setGain(float gain) {
        float oldGain = mGain;
        // Negative gain clamps to 0, which makes applyGain output silence. Values above 3.0 are
        // accepted but logged, and the new value applies from the next chunk written.
        mGain = Math.max(0.0f, gain);// 确保增益非负
        // 增益过大时提示削波风险
        if (mGain > 3.0f) {
            TtsLog.w(TAG, "setGain: 增益值 " + mGain + " 较大（建议不超过3.0），可能导致削波失真");
        }
        TtsLog.d(TAG, "setGain: " + oldGain + " -> " + mGain);
    }

    /********************************************************************************************************************************************
     * *************************************************************core function*****************************************************************
     ********************************************************************************************************************************************/

    @Override
    public void run() {
        TtsLog.d(TAG, "audioTrack run begin");
        // 增加线程调度优先级，确保音频播放线程不被频繁强占
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
        // Fails fast with error -10001 when no usable track exists, for example after a stop
        // released it and no setter rebuilt it; onPlayBegin is not sent in that case.
        if (mAudioTrack == null || mAudioTrack.getState() != AudioTrack.STATE_INITIALIZED) {
            TtsLog.e(TAG, "audioTrack is NOT INITIALIZED.");
            if (ttsListener != null) {
                ttsListener.onError(-10001, "AudioTrack initialize error.", msgId, getCompleteText());
            }
            return;
        }
        mAudioTrack.setVolume(1.0f);
        TtsLog.d(TAG, "audioTrack  before mAudioTrack.play");
        // A play failure is only logged; the loop still runs, and writeTtsData then discards
        // chunks because the play state is not PLAYING.
        try {
            mAudioTrack.play();
        } catch (IllegalStateException e) {
            TtsLog.e(TAG,"mAudioTrack.play() meet exception ==> " + e);
        }
        TtsLog.d(TAG, "audioTrack after play, playState=" + mAudioTrack.getPlayState() + ", streamType=" + mAudioTrack.getStreamType() + ", audioSessionId=" + mAudioTrack.getAudioSessionId() + ", state=" + mAudioTrack.getState());
        if (ttsListener != null) {
            ttsListener.onPlayBegin(msgId, completeText);
        }
        // 记录当前音频输出配置
        TtsLog.i(TAG, "msgId = " + msgId + (isUseAudioAttributes ? "; current Attributes: " + mAttributes.toString() : ("; current streamType: " + mStreamType)));

        TtsLog.d(TAG, "audioTrack  before writeTtsData");
        // Each pass waits at most 100 ms in poll, so a stopPlay from another thread is noticed
        // within about that time.
        while (!isFinish) {
            writeTtsData();
        }
        TtsLog.d(TAG, "audioTrack  try cancel isStop = " + isStop);
        // On a stop, the synthesizer is cancelled for this msgId and queued chunks are dropped.
        // pause and flush then discard audio still buffered in the track before release sets
        // mAudioTrack to null.
        if (isStop) {
            // 立即停止音频播放并释放内部AudioTrack实例
            Synthesizer.getInstance().cancel(msgId);
            storage.clear();

            mAudioTrack.pause();
            mAudioTrack.flush();
            mAudioTrack.stop();
            this.release();
        }
        TtsLog.d(TAG, "audioTrack  try block isStop=" + isStop + ", ttsListener is null?" + (ttsListener == null) + ", mAudioTrack is null?" + (mAudioTrack == null));
        // onPlayCompleted follows onPlayInterrupted too. After a stop, blockUntilCompletion
        // returns at once because the track was released. On a normal end it waits for the play
        // position to reach the written frames, then stops the track.
        if (ttsListener != null) {
            if (isStop) {
                TtsLog.d(TAG, "onPlayInterrupted");
                ttsListener.onPlayInterrupted(msgId, getCompleteText());
            }
            blockUntilCompletion();
            if (!isStop) {
                if (mAudioTrack != null) {
                    mAudioTrack.stop();
                }
            }
            TtsLog.d(TAG, "onPlayCompleted");
            ttsListener.onPlayCompleted(msgId, completeText);
        }
    }

    /**
     * Consumes at most one queued chunk per call. An interrupted thread sets isFinish but still
     * does one poll, and a null result after the 100 ms timeout only logs and returns.
     */
    private void writeTtsData() {
        TtsData ttsData = null;
        byte[] buffer;
        try {
            // 检查当前线程是否中断（线程池任务取消时会触发）
            if (Thread.currentThread().isInterrupted()) {
                TtsLog.e(TAG, "writeTtsData 当前线程被中断.");
                isFinish = true;
            }
            // 使用带超时的poll，避免无限期阻塞
            // 超时可根据实际场景调整（根据播放需求，通过测量取上下限范围）
            ttsData = storage.poll(100, TimeUnit.MILLISECONDS); // 100ms超时
        } catch (InterruptedException e) {
            e.printStackTrace();
            TtsLog.e(TAG, "writeTtsData meet InterruptedException == > " + e.getLocalizedMessage());
            isFinish = true;
        }

        if (ttsData == null) {
            TtsLog.w(TAG, "writeTtsData storage.poll() 超时.");
        }
        try {
            // Chunks that arrive while the track is not PLAYING are removed from the queue but
            // neither written nor counted; their progress and end flags still take effect below.
            if (ttsData != null && mAudioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
                buffer = ttsData.mBuff;

                //增益(线性放大+限幅，防削波溢出)
                buffer = applyGain(buffer, mGain);

                int writeSize = buffer == null ? 0 : buffer.length;
                // Counts the bytes after gain, since applyGain may drop an odd trailing byte.
                mWriteBufferSize += writeSize;
                if (buffer != null) {
                    this.mAudioTrack.write(buffer, 0, writeSize);
                } else {
                    TtsLog.w(TAG, "msgId = " + msgId + ", buffer is null!!");
                    // 跳过空数据
                }
            }

            // isPartEnd reports progress as textLen out of the full text length. An end chunk sets
            // isFinish, so run leaves its loop after this call.
            if (ttsData != null && ttsData.isPartEnd && ttsListener != null) {
                ttsListener.onProgressReturn(ttsData.textLen, completeText.length(), msgId, completeText);
            }

            if (ttsData != null && ttsData.isEnd) {
                isFinish = true;
            }
        } catch (Exception e) {
            // Any failure here, including a null completeText in the progress call, is logged and
            // the chunk is lost without ending the loop.
            TtsLog.e(TAG, "writeTtsData meet Exception == > " + e.getLocalizedMessage());
        }
    }

    /**
     * Polls the playback head and sleeps for the estimated time left. It leaves when played frames
     * reach written frames, the track stops playing, stopPlay sets isStop, or the head stalls too
     * long.
     */
    private void blockUntilCompletion(){
        if (mAudioTrack == null) {
            TtsLog.e(TAG,"blockUntilCompletion mAudioTrack is null");
            return;
        }
        long lastFrame = -1;
        long alreadySpeekTime = 0;
        // 通过超时监控主动等待播放完成，避免onPlayCompleted提前触发
        try{
            while (mAudioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING && !isStop) {
                // 获取音频已播放的采样帧数（关键指标：反映实际可听时长）
                long currentFrame = mAudioTrack.getPlaybackHeadPosition() & 0xFFFFFFFFL; // 无符号转换
                // 获取总写入音频的采样帧数（帧 = 采样数 × 通道数，PCM 16bit时1帧=2字节）
                long totalWriteFrame = mWriteBufferSize / (getFrameSizeInBytes()); // 16bit PCM，1帧=1采样×1通道×2字节（如为双声道则×2）
                TtsLog.d(TAG,"blockUntilCompletion: currentPosition " + currentFrame + ",totalWrittenFrames:" + totalWriteFrame);
                // 播放完成条件：已播放帧数 ≥ 总写入帧数
                if (currentFrame >= totalWriteFrame) {
                    return;
                }

                // 按实际剩余帧数计算等待时长（采样率按16000Hz计）
                // 剩余帧数 × (1000毫秒 / 采样率) = 剩余时长（毫秒）
                long remainingFrame = totalWriteFrame - currentFrame;
                // Example: 8000 frames left gives 8000*1000/16000 = 500 ms. clip keeps each sleep
                // between 20 and 2500 ms, so 100 frames left (6 ms) still waits 20 ms.
                long speedingTime = remainingFrame * 1000 /16000;
                speedingTime = clip(speedingTime, 20L, 2500L);

                // 进度卡住超2.5秒，主动退出
                if (currentFrame == lastFrame) {
                    // Sums the sleeps taken while the head has not moved. With 1600 frames stuck
                    // (100 ms sleeps), the 26th unchanged reading brings the total to 2600 ms and
                    // aborts. The first pass never counts, because lastFrame starts at -1.
                    alreadySpeekTime += speedingTime;
                    if (alreadySpeekTime > 2500L) {
                        TtsLog.e(TAG,"blockUntilCompletion: wait for " + alreadySpeekTime + " for AudioTrack to make progress, Aborting");
                        break;
                    }
                } else {
                    alreadySpeekTime = 0;
                }
                TtsLog.d(TAG,"blockUntilCompletion: for wait " + speedingTime + " for processing ....");
                // 等待剩余时长（精准等待，不浪费时间）
                SystemClock.sleep(speedingTime);
                lastFrame = currentFrame;
            }
        } catch (Exception e){
            TtsLog.e(TAG, "blockUntilCompletion meed exception ==> " + e.getLocalizedMessage());
        }
    }

    public static long clip(long value, long min, long max) {
        // Raises values below min to min and lowers values above max to max, e.g. clip(6, 20,
        // 2500) is 20 and clip(4000, 20, 2500) is 2500.
        return value < min ? min : Math.min(value, max);
    }

    public void addTtsData(@NonNull TtsData ttsData) {
        try {
            // Accepts a chunk only for the current msgId while the session is neither stopped nor
            // finished, so late chunks from a cancelled or ended sentence are dropped with a
            // warning; setMsgId and reset must come before the first chunk.
            if (ttsData.msgId.equals(msgId) && !isStop && !isFinish) {
                storage.put(ttsData);
            } else {
                TtsLog.w(TAG, "addTtsData 顺序错误. " + "isStop = " + isStop + "; isFinish = " + isFinish + "; " + "(ttsData.msgId : msgId) = " + ttsData.msgId + " : " + msgId);
            }
        } catch (Exception e) {
            TtsLog.e(TAG, "addTtsData meet Exception == > " + e.getLocalizedMessage());
        }
    }

    /**
     * Synchronized, and returns early once both flags are set, so repeated calls change nothing.
     * It only sets flags; the cancel, flush and release happen on the run thread.
     */
    public synchronized void stopPlay() {
        TtsLog.d(TAG, "stopPlay. msgId = " + msgId);

        // 幂等性实现
        if (isFinish && isStop) {
            return;
        }

        isFinish = true;
        // 立即停止音频播放并释放内部AudioTrack实例
        isStop = true;
        // 清空缓冲区缓冲计数
        mWriteBufferSize = 0;
    }

    /**
     * Prepares for the next run: it stops the current track without releasing it, clears both
     * flags and the queue, and zeroes the byte count. isFinish must be false before run starts, or
     * the write loop is skipped entirely.
     */
    public void reset() {
        TtsLog.d(TAG, "reset this = " + this + "call start , isFirstPackage = " + isFirstPackage);
        mWriteBufferSize = 0;
        try {
            if (mAudioTrack != null) {
                this.mAudioTrack.stop();
            }
        } catch (IllegalStateException e) {
            TtsLog.e(TAG, "reset meet IllegalStateException when call mAudioTrack.stop() ==> " + e.getLocalizedMessage());
        }
        isFirstPackage = true;
        isFinish = false;
        isStop = false;
        storage.clear();
        TtsLog.d(TAG, "reset this = " + this + ",isFirstPackage = " + isFirstPackage);
    }

    /********************************************************************************************************************************************
     * *************************************************************help function*****************************************************************
     ********************************************************************************************************************************************/

    @SuppressLint("WrongConstant")
    private void createAudioTrackByStreamType(int streamType) {
        // Releases any previous track first. If the constructor throws IllegalArgumentException,
        // mAudioTrack stays null and the next run reports -10001.
        try {
            release();
            mAudioTrack = new AudioTrack(streamType, sampleRateInHz, channelConfig, audioFormat, bufferSize, AudioTrack.MODE_STREAM);
            TtsLog.d(TAG, "createAudioTrackByStreamType mAudioTrack = " + mAudioTrack);
        } catch (IllegalArgumentException e) {
            TtsLog.e(TAG, "createAudioTrackByStreamType ex = " + e.getLocalizedMessage());
        }
    }

    // 16bit单声道PCM，每帧2字节
    private int getFrameSizeInBytes() {
        // Fixed at 2 bytes, which matches the default mono 16-bit format but does not follow
        // channelConfig or audioFormat.
        return 2;
    }

    /**
     * Copies only usage, content type and flags from the given attributes into a fresh builder,
     * and asks for a newly generated audio session. A constructor failure leaves mAudioTrack null,
     * as in the stream-type path.
     */
    @SuppressLint("WrongConstant")
    private void createAudioTrackByAudioAttributes(AudioAttributes attributes) {
        try {
            release();

            // 按原有的usage、contentType、flags重建AudioAttributes
            AudioAttributes rebuiltAttributes = new AudioAttributes.Builder()
                    .setUsage(attributes.getUsage())
                    .setContentType(attributes.getContentType())
                    .setFlags(attributes.getFlags())
                    .build();
            
            TtsLog.i(TAG, "createAudioTrackByAudioAttributes: original=" + attributes.toString() + ", rebuilt=" + rebuiltAttributes.toString());

            mAudioTrack = new AudioTrack(
                    rebuiltAttributes,
                    new AudioFormat.Builder()
                            .setSampleRate(sampleRateInHz)
                            .setEncoding(audioFormat)
                            .setChannelMask(channelConfig)
                            .build(),
                    bufferSize,
                    AudioTrack.MODE_STREAM,
                    AudioManager.AUDIO_SESSION_ID_GENERATE
            );

            TtsLog.d(TAG, "createAudioTrackByAudioAttributes mAudioTrack = " + mAudioTrack +
                    ", state=" + (mAudioTrack != null ? mAudioTrack.getState() : "null") +
                    ", streamType=" + (mAudioTrack != null ? mAudioTrack.getStreamType() : "null") +
                    ", audioSessionId=" + (mAudioTrack != null ? mAudioTrack.getAudioSessionId() : "null"));
        } catch (IllegalArgumentException e) {
            TtsLog.e(TAG, "createAudioTrackByAudioAttributes ex = " + e.getLocalizedMessage());
        }
    }

    /**
     * These defaults are what setAudioAttributes compares against until a caller supplies its own;
     * building them creates no track.
     */
    private void initAttributes() {
        try {
            // 默认使用媒体用途的Attributes
            mAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();
        } catch (Exception e) {
            TtsLog.e(TAG,"initAttributes meet Exception ==> " + e.getLocalizedMessage());
        }
    }

    /**
     * 对PCM（16位有符号位，小端）应用增益
     * 特点：线性增益+削波保护；不改变时长
     * @param pcm  原始PCM数据
     * @param gain 增益值（范围建议0.5~2.0）
     * @return 处理后的PCM数据（长度为奇数时丢弃最后一个字节）
     */
    private byte[] applyGain(byte[] pcm, float gain) {
        // Gain 1 returns the same array untouched. Otherwise samples are decoded little-endian,
        // scaled and clamped; e.g. 20000 at gain 2.0 gives 40000, which is stored as 32767 and
        // flagged as clipped. An odd-length input loses its last byte, and a new array is
        // returned.
        if (gain == 1.0f || pcm == null) {
            // 增益为1时直接返回，避免PCM被污染
            return pcm;
        }

        int len = pcm.length;
        if (len % 2 != 0) {
            // 警告：PCM数据长度为奇数，可能损坏（丢弃1个字节）
            TtsLog.w(TAG, "applyGain: 无效的PCM数据长度（奇数），可能数据损坏。长度=" + len);
            pcm = Arrays.copyOf(pcm, len - 1); // 丢弃最后一个字节（可能是残留数据）
            len -= 1;
        }

        // PCM（16位小端 -> short[]）
        int sampleNum = len / 2;
        short[] samples = new short[sampleNum];
        ByteBuffer.wrap(pcm)
                .order(ByteOrder.LITTLE_ENDIAN)
                .asShortBuffer()
                .get(samples);

        // 2. 增益
        boolean clipped = false; // 标记是否出现削波失真
        for (int i = 0; i < sampleNum; i++) {
            float boosted = samples[i] * gain;
            // 将增益后的浮点数强制转换为short，范围在-32768到32767之间
            short adjusted = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, boosted));
            // 检测是否触及削波边界
            if (Math.abs(boosted) > Short.MAX_VALUE) {
                clipped = true;
            }
            samples[i] = adjusted;
        }
        if (clipped) {
            // 记录失真信息，提醒可能需要调整增益值
            TtsLog.w(TAG, "applyGain: 检测到削波失真！增益值(" + gain + ")过大导致部分样本被截断");
        }

        // short[] -> byte[]（小端）
        ByteBuffer bb = ByteBuffer.allocate(sampleNum * 2);
        bb.order(ByteOrder.LITTLE_ENDIAN);
        bb.asShortBuffer().put(samples);
        return bb.array();
    }

    /**
     * Nulling the field makes repeat calls no-ops and leaves the player needing a rebuild by
     * setStreamType or setAudioAttributes.
     */
    public void release() {
        if (mAudioTrack != null) {
            mAudioTrack.release();
            mAudioTrack = null;
        }
    }

    public String getMsgId() {
        return msgId;
    }

    public String getCompleteText() {
        return completeText;
    }
}

package com.tencent.wecarspeech.fusionsdk.sdk.text;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * 录音的参数类
 * 录音的具体参数设置，依据不同录音方式，实现不同的业务需求等
 */
@Keep
public class AudioRecordParam implements Parcelable {

    /**
     * Not applied anywhere in this class; the Builder accepts it like any other long because
     * build() does no validation.
     */
    public static final int INFINITE_TIMEOUT = -1;  // 无断句、无超时

    // 录音类型常量
    public static final int TYPE_UNDEFINED = -2;    // 录音类型未定义
    public static final int TYPE_WECHAT_PASSTHROUGH = 10; // 微信录音类型 透传
    public static final int TYPE_WECHAT_VR = 11;    // 微信录音类型 VR
    public static final int TYPE_MINIPROGRAM_PASSTHROUGH = 12; // 小程序录音类型 透传
    public static final int TYPE_MINIPROGRAM_VR = 13;    // 小程序录音类型 VR
    public static final int TYPE_OTHER_PASSTHROUGH = 14; // 其他录音类型 透传
    public static final int TYPE_OTHER_VR = 15;    // 其他录音类型 VR

    // 参数设置
    private int mType;                  // 录音类型
    private long mSilenceTimeout;          // 无音频输入超时（单位：毫秒），默认值: 5001ms
    private long mVadEndTimeout;           // VAD终点超时（单位：毫秒），默认值: 5000ms
    /**
     * Public, so callers can change it after build() without going through the Builder.
     */
    public long mSpeechTimeout;           // 最长录音请求时间（单位：毫秒），超出此时间则超时结束 默认值：60s
    // 交互设置
    private String mCancelCmd;              // 取消命令词
    private String mCompleteCmd;            // 结束录音命令词
    // 业务设置
    private String mPcmPath;                // pcm文件本地缓存路径
    /**
     * Stored as an int rather than a boolean so it travels through the Parcel as writeInt/readInt;
     * the Builder only ever sets 1 or 0.
     */
    private int mAllowRecordInterrupted;    // 录音是否允许被打断（1-允许 0-不允许）
    private String mAppId;                  // 自定义参数

    /**
     * 返回录音是否允许打断
     *
     * @return 判断返回bool值
     */
    public boolean getAllowRecordInterrupted() {
        // Any stored value other than 1, including values read from a Parcel, counts as not
        // interruptible.
        return mAllowRecordInterrupted == 1;
    }

    /**
     * 获取AppId
     *
     * @return 返回 AppId
     */
    public String getAppId() {
        return mAppId;
    }

    /**
     * 获取取消录音的命令词。
     *
     * @return 返回命令词。若返回null,表示不支持该功能
     */
    public String getCancelCmd() {
        return mCancelCmd;
    }

    /**
     * 获取录音结束指令的命令词，录音过程中发送该指令则结束录音。
     *
     * @return 返回命令词。若返回null,表示不支持该功能
     */
    public String getCompleteCmd() {
        return mCompleteCmd;
    }

    /**
     * 获取缓存的PCM文件地址
     *
     * @return 返回地址。若返回null,表示不支持该功能
     */
    public String getPcmPath() {
        return mPcmPath;
    }

    /**
     * 获取静音超时
     * 默认值: 5.001s
     *
     * @return 返回时长
     */
    public long getSilenceTimeout() {
        return mSilenceTimeout;
    }

    /**
     * 获取 录音超时时长。
     * 默认值：60s
     *
     * @return 返回时长
     */
    public long getSpeechTimeout() {
        return mSpeechTimeout;
    }

    /**
     * 获取录音参数类型
     *
     * @return 返回 类型常量
     */
    public int getType() {
        return mType;
    }

    /**
     * 获取VadEnd超时时长。
     * 默认值：5s
     *
     * @return 返回时长
     */
    public long getVadEndTimeout() {
        return mVadEndTimeout;
    }


    // 序列化相关实现
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is the wire format: the Parcel constructor must read the same fields in
        // the same order and types, so any reordering, insertion or type change has to be mirrored
        // there or every later field is misread.
        dest.writeLong(mSilenceTimeout);
        dest.writeLong(mVadEndTimeout);
        dest.writeString(mCancelCmd);
        dest.writeString(mCompleteCmd);
        dest.writeString(mPcmPath);
        dest.writeInt(mAllowRecordInterrupted);
        dest.writeLong(mSpeechTimeout);
        dest.writeInt(mType);
        dest.writeString(mAppId);
    }

    /**
     * 私有构造。请使用 Builder 进行参数设置
     */
    private AudioRecordParam() {
        // 参数默认值设置
        this.mSilenceTimeout = 5001;
        // These defaults only survive if build() is bypassed, because build() overwrites every
        // field with the Builder values, whose defaults match these.
        this.mVadEndTimeout = 5000;
        this.mCancelCmd = null;
        this.mCompleteCmd = null;
        this.mPcmPath = null;
        this.mAllowRecordInterrupted = 1;
        // 60 * 1000 = 60000 ms, the 60 s default; the Builder repeats the same defaults, so change
        // both together.
        this.mSpeechTimeout = 60 * 1000;
        this.mType = TYPE_UNDEFINED;
        this.mAppId = null;
    }

    /**
     * Reads in exactly the order writeToParcel writes (silence, vad, cancel, complete, pcm,
     * interrupt flag, speech, type, appId); a Parcel from a differently ordered writer yields
     * shifted values rather than an error.
     */
    public AudioRecordParam(Parcel in) {
        this.mSilenceTimeout = in.readLong();
        this.mVadEndTimeout = in.readLong();
        this.mCancelCmd = in.readString();
        this.mCompleteCmd = in.readString();
        this.mPcmPath = in.readString();
        this.mAllowRecordInterrupted = in.readInt();
        this.mSpeechTimeout = in.readLong();
        this.mType = in.readInt();
        this.mAppId = in.readString();
    }

    public static final Creator<AudioRecordParam> CREATOR = new Creator<AudioRecordParam>() {
        @Override
        public AudioRecordParam createFromParcel(Parcel in) {
            return new AudioRecordParam(in);
        }

        @Override
        public AudioRecordParam[] newArray(int size) {
            return new AudioRecordParam[size];
        }
    };

    /**
     * AudioRecordParam的构建类
     */
    public static class Builder {
        // 默认参数设置，此部分命名前增加b
        private long bSilenceTimeout = 5001L; // 默认值: 5.001s
        private long bVadEndTimeout = 5000;
        private long bSpeechTimeout = 60 * 1000; // 默认值：60s
        private String bCancelCmd = null;
        private String bCompleteCmd = null;
        private String bPcmPath = null;
        private int bAllowRecordInterrupted = 1;
        private int bType = TYPE_UNDEFINED;
        private String bAppId = null;

        /**
         * 设置 是否允许录音被打断
         *
         * @param allowRecordInterrupted 布尔类型，是否允许
         * @return 当前 Builder  支持连续调用
         */
        public Builder setAllowRecordInterrupted(boolean allowRecordInterrupted) {
            // true maps to 1 and false to 0, matching the check in getAllowRecordInterrupted.
            this.bAllowRecordInterrupted = allowRecordInterrupted ? 1 : 0;
            return this;
        }

        /**
         * 设置 自定义 AppId
         *
         * @param appId 字符串。自定义AppId
         * @return 当前 Builder  支持连续调用
         */
        public Builder setAppId(String appId) {
            this.bAppId = appId;
            return this;
        }

        /**
         * 设置 取消录音的命令词。
         *
         * @param cancelCmd 字符串。取消命令词
         * @return 当前 Builder  支持连续调用
         */
        public Builder setCancelCmd(String cancelCmd) {
            this.bCancelCmd = cancelCmd;
            return this;
        }

        /**
         * 设置 结束录音指令的命令词。
         *
         * @param completeCmd 字符串。结束命令词
         * @return 当前 Builder  支持连续调用
         */
        public Builder setCompleteCmd(String completeCmd) {
            this.bCompleteCmd = completeCmd;
            return this;
        }

        /**
         * 设置 缓存音频数据的文件夹路径。
         *
         * @param pcmPath 字符串。路径地址
         * @return 当前 Builder  支持连续调用
         */
        public Builder setPCMPath(String pcmPath) {
            this.bPcmPath = pcmPath;
            return this;
        }

        /**
         * 设置 静音超时时间。
         *
         * @param silenceTimeout 长整型。静音超时时长
         * @return 当前 Builder  支持连续调用
         */
        public Builder setSilenceTimeout(long silenceTimeout) {
            this.bSilenceTimeout = silenceTimeout;
            return this;
        }

        /**
         * 设置 录音超时时间。
         *
         * @param speechTimeout 长整型。录音超时时长
         * @return 当前 Builder  支持连续调用
         */
        public Builder setSpeechTimeout(long speechTimeout) {
            this.bSpeechTimeout = speechTimeout;
            return this;
        }

        /**
         * 设置 录音类型
         *
         * @param type 录音类型常量
         * @return 当前 Builder  支持连续调用
         */
        public Builder setType(int type) {
            this.bType = type;
            return this;
        }

        /**
         * 设置 VadEnd超时
         *
         * @param vadEndTimeout 长整型。VadEnd超时时长
         * @return 当前 Builder  支持连续调用
         */
        public Builder setVadEndTimeout(long vadEndTimeout) {
            this.bVadEndTimeout = vadEndTimeout;
            return this;
        }

        /**
         * 生成 AudioRecordParam 实例
         *
         * @return 返回 AudioRecordParam 类。参数不做校验
         */
        public AudioRecordParam build() {
            // Every field is copied from the Builder, so a field added to the outer class also
            // needs a Builder field and a line here, or it silently keeps the constructor default.
            final AudioRecordParam param = new AudioRecordParam();

            param.mSilenceTimeout = bSilenceTimeout;
            param.mVadEndTimeout = bVadEndTimeout;
            param.mCancelCmd = bCancelCmd;
            param.mCompleteCmd = bCompleteCmd;
            param.mPcmPath = bPcmPath;
            param.mAllowRecordInterrupted = bAllowRecordInterrupted;
            param.mSpeechTimeout = bSpeechTimeout;
            param.mType = bType;
            param.mAppId = bAppId;

            return param;
        }
    }
}

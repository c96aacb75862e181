/*
 * Holds settings for a recording request and carries them across processes as a Parcelable. It has
 * the same six settings as RecordParam plus a speech timeout and an int type. Objects come from
 * Builder.build, which copies all eight builder values, or from CREATOR, which reads all eight
 * back from a parcel. The private no-arg constructor is reached only through build. Both mType and
 * bType default to -2, the value of TYPE_UNDEFINED.
 */
package com.tencent.wecarspeech.vframework;

import android.os.Parcel;
import android.os.Parcelable;

public class RecordSyncParam implements Parcelable {
    public static final int INFINITE_TIMEOUT = -1;
    public static final int TYPE_MINIPROGRAM_PASSTHROUGH = 12;
    public static final int TYPE_MINIPROGRAM_VR = 13;
    public static final int TYPE_OTHER_PASSTHROUGH = 14;
    public static final int TYPE_OTHER_VR = 15;
    public static final int TYPE_UNDEFINED = -2;
    public static final int TYPE_WECHAT_PASSTHROUGH = 10;
    public static final int TYPE_WECHAT_VR = 11;
    public static final Creator<RecordSyncParam> CREATOR = new Creator<RecordSyncParam>() {
        public RecordSyncParam createFromParcel(Parcel source) {
            return new RecordSyncParam(source);
        }

        public RecordSyncParam[] newArray(int size) {
            return new RecordSyncParam[size];
        }
    };
    /**
     * These initial values are overwritten on every construction path, and the Builder's matching
     * defaults are what a caller actually gets.
     */
    private long mSilenceTimeout = 5001;
    private long mVadEndTimeout = 5000;
    private int mAllowRecordInterrupted = 1;
    private String mCancelCmd = null;
    private String mCompleteCmd = null;
    private String mPcmPath = null;
    /**
     * Public, so callers can read or change it directly on an instance. writeToParcel sends
     * whatever it holds at that moment.
     */
    public long mSpeechTimeout = 60000;
    private int mType = -2;

    public int describeContents() {
        return 0;
    }

    /**
     * Only the int 1 reads as true, and any other value that arrives in a parcel reads as false.
     */
    public boolean getAllowRecordInterrupted() {
        return this.mAllowRecordInterrupted == 1;
    }

    public String getCancelCmd() {
        return this.mCancelCmd;
    }

    public String getCompleteCmd() {
        return this.mCompleteCmd;
    }

    public String getPcmPath() {
        return this.mPcmPath;
    }

    public long getSilenceTimeout() {
        return this.mSilenceTimeout;
    }

    public long getSpeechTimeout() {
        return this.mSpeechTimeout;
    }

    public int getType() {
        return this.mType;
    }

    public long getVadEndTimeout() {
        return this.mVadEndTimeout;
    }

    /**
     * The first six writes use the same order as RecordParam, and speech timeout and type follow.
     * The Parcel constructor must read in exactly this order, or every later field is misread.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.mSilenceTimeout);
        dest.writeLong(this.mVadEndTimeout);
        dest.writeString(this.mCancelCmd);
        dest.writeString(this.mCompleteCmd);
        dest.writeString(this.mPcmPath);
        dest.writeInt(this.mAllowRecordInterrupted);
        dest.writeLong(this.mSpeechTimeout);
        dest.writeInt(this.mType);
    }

    private RecordSyncParam() {
    }

    /**
     * Reads long, long, three strings, int, long, int, mirroring writeToParcel step by step.
     */
    public RecordSyncParam(Parcel source) {
        this.mSilenceTimeout = source.readLong();
        this.mVadEndTimeout = source.readLong();
        this.mCancelCmd = source.readString();
        this.mCompleteCmd = source.readString();
        this.mPcmPath = source.readString();
        this.mAllowRecordInterrupted = source.readInt();
        this.mSpeechTimeout = source.readLong();
        this.mType = source.readInt();
    }

    public static class Builder {
        private int bAllowRecordInterrupted = 1;
        private String bCancelCmd = null;
        private String bCompleteCmd = null;
        private String bPcmPath = null;
        private long bSilenceTimeout = 5001;
        private long bSpeechTimeout = 60000;
        /**
         * Stays at -2 (TYPE_UNDEFINED) unless setType is called. setType stores any int without
         * checking it against the TYPE_ constants.
         */
        private int bType = -2;
        private long bVadEndTimeout = 5000;

        public RecordSyncParam build() {
            RecordSyncParam rp = new RecordSyncParam();
            rp.mSilenceTimeout = this.bSilenceTimeout;
            rp.mVadEndTimeout = this.bVadEndTimeout;
            rp.mCancelCmd = this.bCancelCmd;
            rp.mCompleteCmd = this.bCompleteCmd;
            rp.mPcmPath = this.bPcmPath;
            rp.mAllowRecordInterrupted = this.bAllowRecordInterrupted;
            rp.mSpeechTimeout = this.bSpeechTimeout;
            rp.mType = this.bType;
            return rp;
        }

        public Builder setAllowRecordInterrupted(boolean allowRecordInterrupted) {
            this.bAllowRecordInterrupted = allowRecordInterrupted ? 1 : 0;
            return this;
        }

        public Builder setCancelCmd(String cancelCmd) {
            this.bCancelCmd = cancelCmd;
            return this;
        }

        public Builder setCompleteCmd(String completeCmd) {
            this.bCompleteCmd = completeCmd;
            return this;
        }

        public Builder setPCMPath(String path) {
            this.bPcmPath = path;
            return this;
        }

        public Builder setSilenceTimeout(long silenceTimeout) {
            this.bSilenceTimeout = silenceTimeout;
            return this;
        }

        /**
         * Overrides the 60000 default, and the value is copied into the built object without any
         * check.
         */
        public Builder setSpeechTimeout(long speechTimeout) {
            this.bSpeechTimeout = speechTimeout;
            return this;
        }

        public Builder setType(int type) {
            this.bType = type;
            return this;
        }

        public Builder setVadEndTimeout(long vadEndTimeout) {
            this.bVadEndTimeout = vadEndTimeout;
            return this;
        }
    }
}

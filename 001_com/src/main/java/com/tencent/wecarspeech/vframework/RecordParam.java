/*
 * Holds recording settings and carries them across processes as a Parcelable. The settings are two
 * timeouts, cancel and complete command strings, a PCM path and an interruption flag. Instances
 * come either from Builder.build, which copies every builder value, or from CREATOR, which reads
 * every field from a parcel. Every construction path assigns every field, so the Builder's
 * defaults are the effective ones: a fresh Builder yields silence timeout 5001, vad end timeout
 * 5000 and interruption allowed.
 */
package com.tencent.wecarspeech.vframework;

import android.os.Parcel;
import android.os.Parcelable;

public class RecordParam implements Parcelable {
    public static final Creator<RecordParam> CREATOR = new Creator<RecordParam>() {
        @Override
        public RecordParam createFromParcel(Parcel source) {
            return new RecordParam(source);
        }

        @Override
        public RecordParam[] newArray(int size) {
            return new RecordParam[size];
        }
    };
    public static final int INFINITE_TIMEOUT = -1;
    private long mSilenceTimeout = 5001L;
    private long mVadEndTimeout = 5000L;
    private int mAllowRecordInterrupted;
    private String mCancelCmd = null;
    private String mCompleteCmd = null;
    private String mPcmPath = null;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flag is kept as an int so it can be parcelled with writeInt. Only 1 reads as true, and
     * any other int from a parcel reads as false.
     */
    public boolean getAllowRecordInterrupted() {
        return (this.mAllowRecordInterrupted == 1);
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

    public long getVadEndTimeout() {
        return this.mVadEndTimeout;
    }

    /**
     * This write order is the wire format: long, long, three strings, int. The Parcel constructor
     * reads in the same order, so adding or moving a field needs the same change in both places.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.mSilenceTimeout);
        dest.writeLong(this.mVadEndTimeout);
        dest.writeString(this.mCancelCmd);
        dest.writeString(this.mCompleteCmd);
        dest.writeString(this.mPcmPath);
        dest.writeInt(this.mAllowRecordInterrupted);
    }

    private RecordParam() {
    }

    public RecordParam(Parcel source) {
        this.mSilenceTimeout = source.readLong();
        this.mVadEndTimeout = source.readLong();
        this.mCancelCmd = source.readString();
        this.mCompleteCmd = source.readString();
        this.mPcmPath = source.readString();
        this.mAllowRecordInterrupted = source.readInt();
    }

    public static class Builder {
        /**
         * These values are what a built RecordParam holds for any setting the caller leaves unset.
         */
        private int bAllowRecordInterrupted = 1;
        private long bSilenceTimeout = 5001;
        private long bVadEndTimeout = 5000;
        private String bCancelCmd = null;
        private String bCompleteCmd = null;
        private String bPcmPath = null;

        public RecordParam build() {
            RecordParam rp = new RecordParam();
            rp.mSilenceTimeout = this.bSilenceTimeout;
            rp.mVadEndTimeout = this.bVadEndTimeout;
            rp.mCancelCmd = this.bCancelCmd;
            rp.mCompleteCmd = this.bCompleteCmd;
            rp.mPcmPath = this.bPcmPath;
            rp.mAllowRecordInterrupted = this.bAllowRecordInterrupted;
            return rp;
        }

        /**
         * Stored as 1 or 0 to match the int field and its parcel encoding.
         */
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

        /**
         * No range check is made here, so any long, negative included, is copied into the built
         * object as is.
         */
        public Builder setSilenceTimeout(long silenceTimeout) {
            this.bSilenceTimeout = silenceTimeout;
            return this;
        }

        public Builder setVadEndTimeout(long vadEndTimeout) {
            this.bVadEndTimeout = vadEndTimeout;
            return this;
        }
    }
}

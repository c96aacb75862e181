/*
 * Read-only recording settings that cross process boundaries as a Parcelable: two timeouts, three
 * command or path strings, and an interrupt flag. The no-argument constructor is private and only
 * getters are exposed, so outside code gets instances by unmarshalling through CREATOR.
 * writeToParcel and the Parcel constructor share one field order: long, long, String, String,
 * String, int.
 */
package com.tencent.wecarbase.speech;

import android.os.Parcel;
import android.os.Parcelable;

public class RecordParam implements Parcelable {

    public static final int INFINITE_TIMEOUT = -1;
    private RecordParam() {
    }

    /**
     * These defaults (5001 and 5000) only hold for objects built by the private constructor,
     * because the Parcel constructor overwrites every field.
     */
    private long mSilenceTimeout = 5001;
    private long mVadEndTimeout = 5000;
    private String mCancelCmd = null;
    private String mCompleteCmd = null;
    private String mPcmPath = null;
    private int mAllowRecordInterrupted;

    public long getSilenceTimeout() {
        return mSilenceTimeout;
    }

    public long getVadEndTimeout() {
        return mVadEndTimeout;
    }

    public String getCancelCmd() {
        return mCancelCmd;
    }

    public String getCompleteCmd() {
        return mCompleteCmd;
    }

    public String getPcmPath() {
        return mPcmPath;
    }

    /**
     * The flag is kept as an int so it can travel with writeInt. Only exactly 1 reads as true; 0,
     * 2 or -1 all give false.
     */
    public boolean getAllowRecordInterrupted() {
        return mAllowRecordInterrupted==1;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeLong(mSilenceTimeout);
        dest.writeLong(mVadEndTimeout);
        dest.writeString(mCancelCmd);
        dest.writeString(mCompleteCmd);
        dest.writeString(mPcmPath);
        dest.writeInt(mAllowRecordInterrupted);
    }

    /**
     * Must mirror writeToParcel step for step. Any of the three strings may arrive as null, since
     * writeString and readString carry null through.
     */
    protected RecordParam(Parcel in) {
        mSilenceTimeout = in.readLong();
        mVadEndTimeout = in.readLong();
        mCancelCmd = in.readString();
        mCompleteCmd = in.readString();
        mPcmPath = in.readString();
        mAllowRecordInterrupted = in.readInt();
    }

    public static final Creator<RecordParam> CREATOR = new Creator<RecordParam>() {
        @Override
        public RecordParam createFromParcel(Parcel in) {
            return new RecordParam(in);
        }

        @Override
        public RecordParam[] newArray(int size) {
            return new RecordParam[size];
        }
    };
}

/*
 * Carries the outcome of a start-recording request across processes: an int result, a task id
 * string and a message string. It is created through Builder or read from a parcel by CREATOR, and
 * @Keep stops code shrinking from removing or renaming it.
 */
package com.tencent.wecarspeech.vframework;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class StartRecordResult implements Parcelable {
    public static final Creator<StartRecordResult> CREATOR = new Creator<StartRecordResult>() {
        @Override
        public StartRecordResult createFromParcel(Parcel source) {
            return new StartRecordResult(source);
        }

        @Override
        public StartRecordResult[] newArray(int size) {
            return new StartRecordResult[size];
        }
    };
    public static final int FAIL_ARBITRATION = -1;
    public static final int FAIL_OTHERS = -3;
    public static final int FAIL_REQUEST_MIC_FOCUS = -2;
    public static final int SUCCESS = 0;
    public String mMsg = "";
    /**
     * -3 equals FAIL_OTHERS, so a result whose ret was never set reads as a failure rather than
     * SUCCESS (0).
     */
    public int mRet = -3;
    public String mTaskId = "";

    public int describeContents() {
        return 0;
    }

    /**
     * Writes ret, task id and message in the order the Parcel constructor reads them back.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mRet);
        dest.writeString(this.mTaskId);
        dest.writeString(this.mMsg);
    }

    private StartRecordResult() {
    }

    public StartRecordResult(Parcel source) {
        this.mRet = source.readInt();
        this.mTaskId = source.readString();
        this.mMsg = source.readString();
    }

    public static class Builder {
        /**
         * Defaults are empty strings, but setMsg and setTaskId store whatever they are given, null
         * included.
         */
        private String bMsg = "";
        private int bRet = -3;
        private String bTaskId = "";

        public StartRecordResult build() {
            StartRecordResult result = new StartRecordResult();
            result.mRet = this.bRet;
            result.mTaskId = this.bTaskId;
            result.mMsg = this.bMsg;
            return result;
        }

        public Builder setMsg(String msg) {
            this.bMsg = msg;
            return this;
        }

        public Builder setRet(int ret) {
            this.bRet = ret;
            return this;
        }

        public Builder setTaskId(String taskId) {
            this.bTaskId = taskId;
            return this;
        }
    }
}

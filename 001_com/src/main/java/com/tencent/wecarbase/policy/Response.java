/*
 * Carries an integer result code and a task id between processes as a Parcelable. writeToParcel
 * and the Parcel constructor must keep the same field order, ret then taskId.
 */
package com.tencent.wecarbase.policy;

import android.os.Parcel;
import android.os.Parcelable;

public class Response implements Parcelable {

    private int ret;
    private int taskId;

    public Response() {
    }

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    /**
     * Reads in the same order writeToParcel writes. Both fields are ints, so swapping the order
     * would silently swap ret and taskId rather than fail.
     */
    protected Response(Parcel in) {
        ret = in.readInt();
        taskId = in.readInt();
    }

    public static final Creator<Response> CREATOR = new Creator<Response>() {
        @Override
        public Response createFromParcel(Parcel in) {
            return new Response(in);
        }

        @Override
        public Response[] newArray(int size) {
            return new Response[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ret);
        dest.writeInt(taskId);
    }
}

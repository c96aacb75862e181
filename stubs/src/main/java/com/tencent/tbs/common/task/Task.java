// Stand-in for the host browser's network task base (com.tencent.tbs.common, absent here): status, observers, response.
package com.tencent.tbs.common.task;

import com.tencent.common.http.MttResponse;
import com.tencent.common.http.Requester;
import com.tencent.common.utils.FileUtils;
import com.tencent.tbs.common.http.MttRequest;

import java.util.ArrayList;

public abstract class Task implements Runnable {
    protected MttRequest mMttRequest;
    protected Requester mRequester;
    protected MttResponse mMttResponse;
    protected volatile boolean mCanceled;
    protected byte mStatus;
    protected int mErrorCode;
    protected int mWasteTime;
    private byte mTaskType;
    private int mTaskAttr;
    private final ArrayList<TaskObserver> mObservers = new ArrayList<>();

    public abstract String getTaskUrl();

    public void setTaskType(byte type) {
        mTaskType = type;
    }

    public byte getStatus() {
        return mStatus;
    }

    public void setStatus(byte status) {
        mStatus = status;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public void removeTaskAttr(int attr) {
        mTaskAttr &= ~attr;
    }

    public synchronized void addObserver(TaskObserver observer) {
        if (observer != null && !mObservers.contains(observer)) mObservers.add(observer);
    }

    protected void fireObserverEvent() {
        ArrayList<TaskObserver> copy;
        synchronized (this) {
            copy = new ArrayList<>(mObservers);
        }
        for (TaskObserver o : copy) o.onTaskStatusChanged(this);
    }

    /** Replaces the held response, closing the previous one's stream. */
    protected void setMttResponse(MttResponse response) {
        closeQuietly();
        mMttResponse = response;
    }

    protected void closeQuietly() {
        if (mMttResponse != null && mMttResponse.getInputStream() != null) {
            FileUtils.closeQuietly(mMttResponse.getInputStream().getImpl());
        }
    }
}

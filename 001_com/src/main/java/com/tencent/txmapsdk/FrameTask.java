/*
 * Bundles a Runnable with scheduling data that getters read back: a priority (Low by default), a
 * type string (empty by default), the frame the task was born in, and a delay counted in frames,
 * both of which stay 0 until set.
 */
package com.tencent.txmapsdk;

public class FrameTask {
    Runnable mRunnable = null;
    TaskPriority mPrioroty = TaskPriority.Low;
    String mType = "";

    long mDelayRunFrame = 0;


    long mBornFrame = 0;

    public FrameTask(Runnable runnable) {
        mRunnable = runnable;

    }

    public long getBornFrame() {
        return mBornFrame;
    }

    public long getDelayRunFrame() {
        return mDelayRunFrame;
    }

    public TaskPriority getPriority() {
        return mPrioroty;
    }

    public String getType() {
        return mType;
    }

    public void run() {
        // A task built with a null Runnable runs as a no-op.
        Runnable runnable = mRunnable;
        if (runnable != null) {
            runnable.run();
        }
    }

    public void setBornFrame(long bornFrame) {
        mBornFrame = bornFrame;
    }


    public void setDelayRunFrame(long delayRunFrame) {
        mDelayRunFrame = delayRunFrame;
    }

    public void setPriority(TaskPriority prioroty) {
        mPrioroty = prioroty;
    }

    public void setType(String type) {
        mType = type;
    }
}

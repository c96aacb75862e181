/*
 * Measures the quality of one sensor stream from the frames passed to update. It counts frames,
 * repeats and irregular gaps, remembers the last timestamp and payload, and keeps the ten latest
 * unstable and loss gaps. The rate getters turn the counts into per-mille values rounded to two
 * decimals, and return 1001 while there is too little data. Gap limits come from the constructor's
 * frame rate, and reset clears everything so counting restarts at the next update.
 */
package com.tencent.signal.base.tools;

import com.tencent.signal.base.adapter.Log;
import com.tencent.signal.base.adapter.bean.AccSignal;
import com.tencent.signal.base.adapter.bean.GyroSignal;
import com.tencent.signal.base.adapter.bean.SpeedSignal;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * 信号来源于传感器，AD,RTK等
 */
public class Signal {
    private int FRAME = 10;

    /**
     * Locale.US fixes the decimal separator to a dot, which Double.parseDouble needs when the
     * getters parse the formatted text back.
     */
    protected DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));

    private long mCount;

    /**
     * Capacity 10 matches the size checks in update, which poll the oldest entry first so add
     * never meets a full queue. Each entry is {current, previous} timestamp.
     */
    private Queue<Long[]> mLossQueue = new ArrayBlockingQueue<>(10);
    private Queue<Long[]> mUnstableQueue = new ArrayBlockingQueue<>(10);
    private int INSTABILITY_MIN;
    private int INSTABILITY_MAX;

    private long mRepeatCount;
    private long mUnstableCount;
    private long mStartTime;
    private long mLastTimestamp;
    private Object mLastObj;

    /**
     * Example: frame 10 gives a nominal gap of 100. Gaps above 150 or below 50 count as unstable,
     * and gaps above 200 are queued as loss.
     */
    public Signal(int frame) {
        this.FRAME = frame;
        //定义帧不稳定阈值
        INSTABILITY_MAX = (int) ((1000 / frame) * 1.5);
        INSTABILITY_MIN = (int) ((1000 / frame) * 0.5);
    }

    public long getLastTimestamp() {
        return mLastTimestamp;
    }

    public List<Long[]> getLossFrameInfo() {
        return Arrays.asList(mLossQueue.toArray(new Long[0][0]));
    }

    /**
     * 丢帧率
     */
    public double getLossRate() {
        // Integer division: with FRAME 10, a span of 9999 expects 90 frames and 10000 expects 100.
        // With 95 frames counted, the rate is (5/100)*1000 = 50.00. It turns negative when more
        // frames arrive than expected.
        long expect = (mLastTimestamp - mStartTime) / 1000 * FRAME;
        if (expect == 0) {
            return 1001;
        }
        return Double.parseDouble(df.format(((expect - mCount) * 1.0 / expect) * 1000));
    }

    /**
     * 帧重复率
     */
    public double getRepeatRate() {
        if (mCount == 0) {
            return 1001;
        }
        return Double.parseDouble(df.format((mRepeatCount * 1.0 / mCount) * 1000));
    }

    public List<Long[]> getUnstableFrameInfo() {
        return Arrays.asList(mUnstableQueue.toArray(new Long[0][0]));
    }

    /**
     * 帧不稳定率
     */
    public double getUnstableRate() {
        if (mCount == 0) {
            return 1001;
        }
        return Double.parseDouble(df.format((mUnstableCount * 1.0 / mCount) * 1000));
    }

    /**
     * An equal timestamp counts as a repeat for any payload. Otherwise the payload is compared
     * field by field with the previous one, and the cast assumes both payloads share a type. A
     * speed of 0 twice in a row is not a repeat.
     */
    public boolean isRepat(long timestamp, Object obj) {
        if (timestamp == mLastTimestamp) {
            return true;
        }
        if (mLastObj == null) {
            return false;
        }

        if (obj instanceof AccSignal) {
            AccSignal curAcc = (AccSignal) obj;
            AccSignal lastAcc = (AccSignal) mLastObj;
            if (Math.abs(curAcc.getAccX() - lastAcc.getAccX()) == 0
                    && Math.abs(curAcc.getAccY() - lastAcc.getAccY()) == 0
                    && Math.abs(curAcc.getAccZ() - lastAcc.getAccZ()) == 0) {
                return true;
            }
        } else if (obj instanceof GyroSignal) {
            GyroSignal curGyro = (GyroSignal) obj;
            GyroSignal lastGyro = (GyroSignal) mLastObj;
            if (Math.abs(curGyro.getX() - lastGyro.getX()) == 0
                    && Math.abs(curGyro.getY() - lastGyro.getY()) == 0
                    && Math.abs(curGyro.getZ() - lastGyro.getZ()) == 0) {
                return true;
            }
        } else if (obj instanceof SpeedSignal) {
            SpeedSignal curSpeed = (SpeedSignal) obj;
            SpeedSignal lastSpeed = (SpeedSignal) mLastObj;
            if (Math.abs(curSpeed.getSpeed() - lastSpeed.getSpeed()) == 0 && curSpeed.getSpeed() != 0) {
                return true;
            }
        }
        return false;
    }

    public void log(String log) {
        Log.e("SignalAnalysis", log + "-count:" + mCount + " repeat:" + mRepeatCount + " unstable:" + mUnstableCount);
    }

    public void reset() {
        mStartTime = 0L;
        mCount = 0L;
        mUnstableCount = 0L;
        mRepeatCount = 0L;
        mLastObj = null;
        mLastTimestamp = 0;
        mLossQueue.clear();
        mUnstableQueue.clear();
    }

    /**
     * The first call after construction or reset fixes the start time and skips the gap checks,
     * because mLastTimestamp is still 0.
     */
    public void update(long timestmap, Object o) {
        if (mStartTime == 0) {
            mStartTime = timestmap;
        }
        //记录帧不稳定数据
        if (mLastTimestamp > 0 && (timestmap - mLastTimestamp > INSTABILITY_MAX || timestmap - mLastTimestamp < INSTABILITY_MIN)) {
            mUnstableCount++;
            if (mUnstableQueue.size() == 10) {
                mUnstableQueue.poll();
            }
            mUnstableQueue.add(new Long[]{timestmap, mLastTimestamp});
        }
        //记录帧重复数据
        if (isRepat(timestmap, o)) {
            mRepeatCount++;
        }

        //记录丢帧数据
        if (mLastTimestamp > 0 && timestmap - mLastTimestamp > (1000 / FRAME) * 2) {
            if (mLossQueue.size() == 10) {
                mLossQueue.poll();
            }
            mLossQueue.add(new Long[]{timestmap, mLastTimestamp});
        }
        // Every frame is counted, repeated and unstable ones included.
        mCount++;
        mLastTimestamp = timestmap;
        mLastObj = o;
    }
}

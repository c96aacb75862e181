/*
 * Thins a periodic input signal down to a lower output rate and measures how regular the passed-on
 * frames are. The caller invokes canOutput once per received frame. Depending on the mode chosen
 * at construction, it publishes either once enough time has passed since the last output or on
 * every Nth frame. Each published gap is checked against a stable window around the nominal output
 * gap. After a set number of outputs, outputLog turns the counts into loss and instability rates,
 * which the getters return.
 */
package com.tencent.niolocationsignal.sa;

import android.os.SystemClock;

public class SomeIpSignalController {
    private static final String TAG = SomeIpSignalController.class.getSimpleName();
    /* 默认的丢包率，取值范围0~1 */
    public final static float DEFAULT_LOSS_RATE = 1.0f;
    /* 不稳定信号超过阈值，当前设置为20% */
    public final static float UNSTABLE_THRESHOLD = 0.20f;
    /* 信号输入时间间隔定义，毫秒 */
    private long mSignalInputGapMilliSecGap = 0;
    /* 信号输出频率定义，Hz */
    private long mSignalOutputFrequency = 0;
    /* 信号输出时间间隔定义， 毫秒 */
    private long mSignalOutputGapMilliSecGap = 0;
    /* 信号输出过滤的个数 */
    private long mSignalFilterControl = 0;
    /* 预期的or计算的信号过滤个数 */
    private long mExpectSignalFilterControl = 0;
    /* 信号输出时间间隔监测控制 */
    private long mDeltaTimeGap = 0;
    /* 信号输出最大时间间隔监测控制 */
    private long mMaxDeltaTimeGap = 0;
    /* 信号输出最小时间间隔监测控制 */
    private long mMinDeltaTimeGap = 0;
    /* 当前累计输入信号的次数 */
    private long mSignalInputCount = 0;
    /* 当前累计输出信号的次数 */
    private long mSignalOutputCount = 0;
    /* 统计信号输出时间Count间隔 */
    private long mSatisticsOutputTimesGap = 0;
    /* 统计信号输出时间间隔 */
    private long mSatisticsOutputMilliSecGap = 0;
    /* 上次统计输出时间 */
    private long mSatisticsLastOutputTime = 0;
    /* 丢包和超时的打印日志时间间隔 */
    private long mLastLogOutputTime = 0;
    /* 信号名字*/
    private String mSignalName;
    /* 最新的输入时间戳 */
    private long mLastSignalInputTime = 0;
    /* 最新的输出时间戳 */
    private long mLastSignalOutputTime = 0;
    /**
     * Holds the constructor's second argument, which the code treats as an input rate: 1000
     * divided by it gives the input gap in milliseconds.
     */
    private long mSignalInputFrequency;
    /* 默认采用输入时间进行过滤 */
    private boolean mIsTimeControlOutputFilter = true;
    /* 上次信号输出的丢包率，0~1 */
    private float mLastLossRate = DEFAULT_LOSS_RATE;
    /* 上次信号输出的不稳定率，0~1 */
    private float mUnstableRate = DEFAULT_LOSS_RATE;
    /* 信号本周期超时帧数 */
    private long mOvertimeCount = 0;
    /* 信号本周期提前帧数 */
    private long mAheadtimeCount = 0;
    /* 信号本周期最大毫秒 */
    private long mMaxGapMS = 0;
    /* 信号本周期最小毫秒 */
    private long mMinGapMS = Long.MAX_VALUE;
    /* 信号最大稳定毫秒 */
    private long mMaxStableGapMS = 0;
    /* 信号最小稳定毫秒 */
    private long mMinStableGapMS = 0;

    /**
     * Example: input 100 and output 10 give a 10 ms input gap, a 100 ms output gap, a filter count
     * of 10 and a 20 ms tolerance (stable window 80 to 120 ms); 5 statistics seconds then close a
     * period every 50 outputs. Both rates must be non-zero, since the integer divisions by them
     * throw ArithmeticException.
     */
    public SomeIpSignalController(String sigName, long timeGapMilliSecSigInput,
                                  long timeGapMilliSecSigOutput, long satisticsSeconds, boolean timeBasedFilter) {
        mSignalName = sigName;
        mSignalInputFrequency = timeGapMilliSecSigInput;
        /* 计算信号输入时间间隔，毫秒 */
        mSignalInputGapMilliSecGap = 1000 / mSignalInputFrequency;

        /* 信号过滤的方式 */
        mIsTimeControlOutputFilter = timeBasedFilter;
        /* 计算信号有效变化的最大时间间隔，是输入信号间隔的N倍 */
        final long TimeGapScale = 10;
        mMaxDeltaTimeGap = mSignalInputGapMilliSecGap * TimeGapScale;
        mMinDeltaTimeGap = -mMaxDeltaTimeGap;

        /* 计算信号输出的时间间隔，毫秒 */
        mSignalOutputFrequency = timeGapMilliSecSigOutput;
        mSignalOutputGapMilliSecGap = 1000 / mSignalOutputFrequency;

        if (mSignalOutputFrequency != 0) {
            // Integer division: an input rate below the output rate, such as 5 over 10, gives 0,
            // and canOutput then never publishes.
            mSignalFilterControl = mSignalInputFrequency / mSignalOutputFrequency;
            mExpectSignalFilterControl = mSignalFilterControl;
            long wave_dev = (long) (mSignalOutputGapMilliSecGap * UNSTABLE_THRESHOLD);
            mMaxStableGapMS = mSignalOutputGapMilliSecGap + wave_dev;
            mMinStableGapMS = mSignalOutputGapMilliSecGap - wave_dev;
        }
        /* 统计外面传进来的是秒 */
        mSatisticsOutputTimesGap = satisticsSeconds * mSignalOutputFrequency;
        mSatisticsOutputMilliSecGap = satisticsSeconds * 1000;
        mSatisticsLastOutputTime = System.currentTimeMillis();
        mLastLogOutputTime = mSatisticsLastOutputTime;
    }

    private void outputLog() {
        long cur = System.currentTimeMillis();
        // mLastLogOutputTime starts at construction time, so the first period is measured from
        // there.
        long deltaSeconds = (cur - mLastLogOutputTime) / 1000;
        // Counts whole seconds only: 4.9 s at 10 Hz truncates to 40 expected outputs, so 49 real
        // ones give a loss rate of -0.225; a period under one second expects 0, and the float
        // division then gives an infinite rate instead of throwing.
        long expectTimes = deltaSeconds * mSignalOutputFrequency;
        long realTimes = mSignalOutputCount;
        // For example, 3 late plus 2 early frames out of 50 outputs give 0.1.
        float unstabalePercent = (float) (mOvertimeCount + mAheadtimeCount) / realTimes;
        float lossPercent = (float) (expectTimes - realTimes) / expectTimes;
        mLastLossRate = lossPercent;
        mUnstableRate = unstabalePercent;
        mSignalOutputCount = 0;
        mLastLogOutputTime = cur;
        mMaxGapMS = 0;
        mMinGapMS = Long.MAX_VALUE;
        mOvertimeCount = 0;
        mAheadtimeCount = 0;
    }

    public boolean canOutput() {
        long currentTime = SystemClock.elapsedRealtime();
        mLastSignalInputTime = currentTime;
        long deltaTimeBetweenUs = currentTime - mLastSignalOutputTime; /* 单位ms */
        // A zero filter count rejects every frame before the input counter is touched.
        if(mSignalFilterControl ==0){
            return false;
        }
        mSignalInputCount++; /* 用于记录接收到的信号次数 */
        // Time mode publishes once the gap passes the midpoint of the lower bound and the nominal
        // gap, e.g. (80 + 100) / 2 = 90 ms; count mode publishes on every mSignalFilterControl-th
        // frame, and the counter resets on each publish.
        boolean needPublishSingals = true;

        /* 控制策略为时间控制 */
        if (mIsTimeControlOutputFilter && deltaTimeBetweenUs > ((mMinStableGapMS + mSignalOutputGapMilliSecGap) / 2L)) {
            needPublishSingals = true;
        }
        /* 控制策略为心跳计数器控制 */
        else if ((!mIsTimeControlOutputFilter) && ((mSignalInputCount % mSignalFilterControl) == 0)) {
            needPublishSingals = true;
        } else {
            needPublishSingals = false;
        }

        if (needPublishSingals) {
            mSignalInputCount = 0;
            mSignalOutputCount++; /* 用于统计发布信号的次数 */
            /* 判断是否满足统计条件，满足则需要输出日志 */

            if (mLastSignalOutputTime != 0) {
                /* 检查超时和提前 */
                long gap = currentTime - mLastSignalOutputTime;
                // The first output has no predecessor and is not classified; with an 80 to 120 ms
                // window, 130 ms counts as late, 70 ms as early, and anything inside as neither.
                if (gap > mMaxStableGapMS) {
                    mOvertimeCount++;
                    if (gap > mMaxGapMS) {
                        mMaxGapMS = gap;
                    }
                } else if (gap < mMinStableGapMS) {
                    mAheadtimeCount++;
                    if (gap < mMinGapMS) {
                        mMinGapMS = gap;
                    }
                }
            }
            // Periods close on output count, not elapsed time; a zero count never closes one,
            // leaving both rates at DEFAULT_LOSS_RATE.
            if (mSatisticsOutputTimesGap != 0) {
                /* 基于计数进行统计 */
                if ((mSignalOutputCount % mSatisticsOutputTimesGap) == 0) {
                    outputLog();
                }
            }
            // Updated after the gap check so that check compares against the previous output.
            mLastSignalOutputTime = mLastSignalInputTime;
        }
        return needPublishSingals;
    }

    public long getLastInputTimetick() {
        return mLastSignalInputTime;
    }

    public float getLastLossRate() {
        return mLastLossRate;
    }

    public float getLastUnstableRate() {
        return mUnstableRate;
    }
}

/*
 * Plain mutable holder of timing fields with no behavior, marked deprecated.
 */
package c.t.m.location;

/**
 * 计时数据
 */
@Deprecated
public class TimingRecord {
    public int stateCode;
    public long startTimeMs;
    public long totalMs;
    public long endTimeMs;
    public long lastTimeMs;
    public int sampleCount;
    public int flags;
}

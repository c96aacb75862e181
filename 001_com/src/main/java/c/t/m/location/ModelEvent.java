/*
 * Holds one in/out judgement: its state, confidence and source default to -1, -1 and "un" until
 * set, and toString prints all three.
 */
package c.t.m.location;

/**
 * 局内外判定事件
 */
public class ModelEvent {

    public int inOutState = -1;
    public double confidence = -1; // 在/离开的概率
    public String source = "un";

    @Override
    public String toString() {
        return "LockerInOutStatus{" +
                "inOut=" + inOutState +
                ", conf=" + confidence +
                ", src='" + source + '\'' +
                '}';
    }
}

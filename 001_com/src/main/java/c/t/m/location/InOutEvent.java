/*
 * Holds one in/out decision: a result code, a confidence, a source label and a time. The defaults
 * (-1, -1.0, "un", 0) are what an event carries until its setters are called. Copies can be made
 * with the copy constructor or clone, and both copy the four fields, sharing the resultSrc string.
 */
package c.t.m.location;

import androidx.annotation.NonNull;

/**
 * 进出事件
 */
public class InOutEvent implements Cloneable {
    public int result = -1;
    public double conf = -1.0;
    public String resultSrc = "un";
    public long time = 0;

    public InOutEvent() {
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }

    public String getResultSrc() {
        return resultSrc;
    }

    @NonNull
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public long getTime() {
        return time;
    }

    @NonNull
    @Override
    public String toString() {
        return "InOutEvent{" +
                "result=" + result +
                ", conf=" + conf +
                ", resultSrc='" + resultSrc + '\'' +
                ", time=" + time +
                '}';
    }

    public double getConf() {
        return conf;
    }

    public void setConf(double conf) {
        this.conf = conf;
    }

    public void setResultSrc(String resultSrc) {
        this.resultSrc = resultSrc;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Copies all four fields from the given event, which must not be null.
     */
    public InOutEvent(InOutEvent inOutEvent) {
        this.result = inOutEvent.result;
        this.conf = inOutEvent.conf;
        this.resultSrc = inOutEvent.resultSrc;
        this.time = inOutEvent.time;
    }
}

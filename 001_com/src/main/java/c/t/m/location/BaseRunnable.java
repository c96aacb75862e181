package c.t.m.location;

/**
 * Task run by ThreadPoolUtil. The pool stamps each task with a sequence number and its start time,
 * and records how long it waited; the work itself goes in runInner.
 */
public abstract class BaseRunnable implements Runnable {
    private long seqNum;
    private long startTime;
    private long waitTime;

    public abstract void runInner();

    @Override
    public void run() {
        runInner();
    }

    public void setSeqNum(long seqNum) {
        this.seqNum = seqNum;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getWaitTime() {
        return waitTime;
    }

    public void setWaitTime(long waitTime) {
        this.waitTime = waitTime;
    }
}

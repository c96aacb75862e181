package maplistener;

/**
 * Callback fired when a typed task finishes, with its time point.
 */
public interface TaskFinishListener {
    /**
     * 当任务执行结束时调用
     *
     * @param taskType  任务类型
     * @param ts        时间点
     */
    void onTaskFinish(int taskType, long ts);
}

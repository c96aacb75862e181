package c.t.m.location;

/**
 * 活动状态回调的接口定义
 */
public interface ActivityListener {

    /**
     * 进入新状态标记
     */
    void onEnter(ActivityEvent event);

    /**
     * 退出状态标记
     */
    void onExit(ActivityEvent event);

    /**
     * 状态更新标记
     */
    void onUpdate(ActivityEvent event);
}

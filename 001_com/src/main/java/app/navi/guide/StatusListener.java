package app.navi.guide;

/**
 * 状态监听器
 */
public interface StatusListener {
    /**
     * 处理状态变化
     * @param type 状态类型
     */
    void onStatusChanged(int type, boolean param1, boolean param2, int param3, int param4, int param5, int param6, boolean param7, int param8);
}

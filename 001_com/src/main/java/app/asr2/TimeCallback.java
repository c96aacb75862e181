package app.asr2;

/**
 * 服务器时间回调
 */
public interface TimeCallback {

    /**
     * @param time 服务器时间（秒）, 取不到时为 0
     */
    void onTime(long time);
}

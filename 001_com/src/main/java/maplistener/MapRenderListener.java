package maplistener;

/**
 * Callbacks reporting map render timing and overlay changes.
 */
public interface MapRenderListener {

    /**
     * 当地图开始首次渲染到绘制完成时
     *
     * @param result     绘制结果
     * @param ts         时间点
     */
    void onMapDrawnResult(int result, long ts);

    /**
     * 当叠加层出现或消失时调用
     *
     * @param ts        时间点
     * @param isChange  是否改变UI,改变为true,没有改变为false
     */
    void onOverlayChanged(long ts, boolean isChange);
}

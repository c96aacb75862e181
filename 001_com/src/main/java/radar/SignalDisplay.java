package radar;

/**
 * GPS 信号展示的输出契约，由 {@link GpsPresenter} 回调。
 */
public interface SignalDisplay {

    /**
     * 展示某种信号状态。由 GpsPresenter 在收到状态变化时调用。
     *
     * @param iconResId  图标资源 id
     * @param text       展示文本（如"强"/"弱"/"道路级"/"车道级"）
     * @param colorResId 文本颜色资源 id（skin_xxx）
     */
    void showSignal(int iconResId, String text, int colorResId);
}

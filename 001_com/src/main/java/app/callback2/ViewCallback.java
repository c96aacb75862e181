package app.callback2;

import android.graphics.Bitmap;
import android.view.View;

/**
 * 视图回调接口，用于管理图片加载生命周期中的事件回调。
 */
public interface ViewCallback {
  /**
   * 视图状态类，用于记录视图的各种状态信息。
   *
   * <p>包含视图的启用、可见和缓存状态。
   */
  class ViewState {

    /** 视图是否已启用 */
    public boolean enabled;

    /** 视图是否可见 */
    public boolean visible;

    /** 视图是否已缓存 */
    public boolean cached;
  }

  /**
   * Marker interface with no methods, passed along to onImageLoaded.
   */
  interface ViewTag {}

  /**
   * Receives ViewState values whose enabled, visible and cached flags are public and mutable.
   */
  interface StateListener {

    /**
     * 当视图状态发生改变时调用
     *
     * @param viewState 视图当前状态
     */
    void onStateChanged(final ViewState viewState);
  }

  /**
   * Listeners added here are removed through removeListener with the same instance.
   */
  void addListener(final StateListener listener);

  /**
   * 判断视图是否应该重试加载图片。
   *
   * @param loadCount 已尝试加载的次数
   * @return 如果应该继续尝试加载返回true，否则返回false
   */
  boolean shouldRetry(final int maxCount, final int loadCount);

  /**
   * 判断视图是否处于启用状态。
   *
   * @return 如果视图处于启用状态返回true，否则返回false
   */
  boolean isEnabled();

  void removeListener(final StateListener listener);

  /**
   * 当图片缓存完成时调用。
   *
   * @param url 图片URL
   * @param bitmap 图片位图对象
   */
  void onImageLoaded(final View view, final String url, final Bitmap bitmap, ViewTag viewTag);

  /**
   * 判断视图是否可见。
   *
   * @param view 要检查的视图
   * @return 如果视图可见返回true，否则返回false
   */
  boolean isVisible(final View view);

  /**
   * 判断视图是否处于暂停状态。
   *
   * @return 如果视图处于暂停状态返回true，否则返回false
   */
  boolean isPaused();

  /**
   * 判断视图是否处于活动状态。
   *
   * @return 如果视图处于活动状态返回true，否则返回false
   */
  boolean isActive();

  /**
   * 判断视图是否支持当前图片加载
   *
   * @return 如果支持加载返回true，否则返回false
   */
  boolean isSupported();
}

/*
 * Gives ViewCallback an inert implementation: listeners are dropped, loaded images are ignored,
 * and every boolean query answers false.
 */
package app.callback2;

import android.graphics.Bitmap;
import android.view.View;

/**
 * 一个空的ViewCallback实现，不做任何实际操作。
 *
 * <p>所有方法都返回默认值，不执行任何实际操作。
 */
public class NullViewCallback implements ViewCallback {

  @Override
  public boolean shouldRetry(int errorCode, int retryCount) {
    // Returning false means a caller that asks whether to retry a failed load never retries.
    return false;
  }

  @Override
  public void addListener(StateListener listener) {}

  @Override
  public boolean isEnabled() {
    return false;
  }

  @Override
  public void removeListener(StateListener listener) {}

  @Override
  public void onImageLoaded(View v, String imageUriUrl, Bitmap bitmap, ViewTag viewTag) {}

  @Override
  public boolean isVisible(View view) {
    return false;
  }

  @Override
  public boolean isPaused() {
    return false;
  }

  @Override
  public boolean isActive() {
    return false;
  }

  @Override
  public boolean isSupported() {
    return false;
  }
}

package com.tencent.mtt.video.internal.player.ui.widget;

/**
 * A gallery of pages and the page selected in it.
 */
public class GalleryView {
  public interface OnPageSelectedListener {
    void onPageSelected(int page);
  }

  public static class Gallery {
    public OnPageSelectedListener pageListener;
    public int currentPage = -1;
    public int selectedPage;

    public boolean hasCurrentPage() {
      return currentPage >= 0;
    }
  }

  public final Gallery gallery = new Gallery();
}

package com.tencent.mtt.video.internal.player.ui.widget;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pages for the feeds pager: the adapter makes and drops the page views and tells the pager
 * when its data changed.
 */
public abstract class CustomPagerAdapter {
  public static final int POSITION_UNCHANGED = -1;
  public static final int POSITION_NONE = -2;
  private final DataSetObservable observable = new DataSetObservable();

  public abstract int getCount();

  public abstract Object instantiateItem(ViewGroup container, int position);

  public abstract void destroyItem(ViewGroup container, int position, Object object);

  public abstract boolean isViewFromObject(View view, Object object);

  public int getItemPosition(Object object) {
    return POSITION_UNCHANGED;
  }

  /**
   * The page's height as a share of the pager's.
   */
  public float getPageHeight(int position) {
    return 1f;
  }

  public void registerDataSetObserver(DataSetObserver observer) {
    observable.registerObserver(observer);
  }

  public void unregisterDataSetObserver(DataSetObserver observer) {
    observable.unregisterObserver(observer);
  }

  public void notifyDataSetChanged() {
    observable.notifyChanged();
  }
}

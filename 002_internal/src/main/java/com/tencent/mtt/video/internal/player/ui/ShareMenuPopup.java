/*
 * Builds one white text row per title, each row a fixed height read from a dimension resource, so
 * the whole menu's height is that row height times the row count.
 */
package com.tencent.mtt.video.internal.player.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mtt.video.internal.resource.ResourceUtils;

import java.util.ArrayList;

/**
 * A small vertical menu; each item's view id is the item's id, and clicks go to the listener.
 * State 1 shows it, 0 hides it.
 */
public class ShareMenuPopup extends LinearLayout {
  private final int itemHeight;
  private final int count;

  public ShareMenuPopup(Context context, ArrayList<String> titles, ArrayList<Integer> ids, OnClickListener listener, View anchor) {
    // The anchor view is never used; this form delegates with an anchor height of 0.
    this(context, titles, ids, listener, 0);
  }

  /**
   * anchorHeight goes unused. Titles and ids are paired by index, so ids needs at least as many
   * entries as titles or get throws.
   */
  public ShareMenuPopup(Context context, ArrayList<String> titles, ArrayList<Integer> ids, OnClickListener listener, int anchorHeight) {
    super(context);
    setOrientation(VERTICAL);
    itemHeight = ResourceUtils.getDimension("video_dp_40");
    count = titles.size();
    for (int i = 0; i < titles.size(); i++) {
      TextView item = new TextView(context);
      item.setText(titles.get(i));
      item.setTextColor(Color.WHITE);
      item.setId(ids.get(i));
      item.setOnClickListener(listener);
      addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight));
    }
  }

  /**
   * For example, three titles with a 40 px row height give 120.
   */
  public int getMenuHeight() {
    return itemHeight * count;
  }

  public void setMenuState(int state) {
    // Any state other than 1 hides the menu, not only 0.
    setVisibility(state == 1 ? VISIBLE : GONE);
  }

  public void setState(int state) {
    setMenuState(state);
  }
}

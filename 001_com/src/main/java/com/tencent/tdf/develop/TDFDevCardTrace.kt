/*
 * Keeps, per Activity, the set of card views attached to it; attach and detach callbacks fill and
 * empty the set, and findCardsByActivity reads it. Weak keys let an Activity's entry disappear
 * once the Activity is garbage collected.
 */
package com.tencent.tdf.develop

import android.app.Activity

import com.tencent.tdf.common.TDFUtils
import com.tencent.tdf.view.TDFCardView

import java.util.WeakHashMap

internal object TDFDevCardTrace {
  private val activityCardViews = WeakHashMap<Activity, HashSet<TDFCardView>>()

  /**
   * Returns null when no card was ever recorded for the activity.
   */
  fun findCardsByActivity(activity: Activity): Set<TDFCardView>? {
    return activityCardViews[activity]
  }

  /**
   * 当 CardView 从属于一个 Activity 后，将其记录
   */
  internal fun onCardAttachedToActivity(cardView: TDFCardView) {
    if (!TDFDebugBox.isEnable()) {
      return
    }

    TDFUtils.getActivityByView(cardView)?.let {
      activityCardViews.getOrPut(it) {
        HashSet()
      }.add(cardView)
    }
  }

  /**
   * 当 CardView 从 Activity 脱离后，将其从记录中移除
   */
  internal fun onCardDetachedFromActivity(cardView: TDFCardView) {
    // Removal still runs while the debug box is disabled if anything was recorded earlier, so
    // cards tracked before disabling can still be removed.
    if (!TDFDebugBox.isEnable() && activityCardViews.isEmpty()) {
      return
    }

    TDFUtils.getActivityByView(cardView)?.let {
      activityCardViews[it]?.remove(cardView)
    }
  }
}

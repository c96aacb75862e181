/*
 * Shows a turn icon with distance, distance unit and road name inside a BaseView container.
 * initView binds the four child views and creates a FloatingWindowPresenter with this view as its
 * argument. onFloatingInfoUpdated writes the values it receives straight into those views, and
 * visibility changes are forwarded to the presenter. The remaining overrides answer the
 * container's layout and animation questions with fixed values.
 */
package com.tencent.navibiz.navi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.navi.guide.FloatingInfoListener;
import app.navi.guide.FloatingWindowPresenter;
import app.navi.guide.VisibilityListener;

import com.tencent.navibiz.R;

public class SmallMapNoaInfoView extends BaseView implements FloatingInfoListener {

  public TextView distanceText;
  public TextView distanceUnitText;
  public TextView roadText;
  public ImageView turnIcon;
  public VisibilityListener presenter;
  public boolean canShow;
  public boolean recommendRouteShown;

  public SmallMapNoaInfoView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public int getLayout() {
    return R.layout.view_exit_distance;
  }

  @Override
  public void initView() {
    turnIcon = findViewById(R.id.iv_turn_icon);
    distanceText = findViewById(R.id.tv_turn_distance);
    distanceUnitText = findViewById(R.id.tv_turn_distance_unit);
    roadText = findViewById(R.id.tv_turn_road);
    // Created only in initView, so onVisibilityChanged relies on initView having run first.
    presenter = new FloatingWindowPresenter(this);
  }

  @Override
  public ViewGroup getRoot() {
    // No root ViewGroup is reported for this view.
    return null;
  }

  /**
   * All four animation hooks return false, so showing and hiding happen without animation or alpha
   * fades.
   */
  @Override
  public boolean isAnimationEnabledForHide() {
    return false;
  }

  @Override
  public boolean isAnimationEnabledForShow() {
    return false;
  }

  @Override
  public boolean shouldAnimateAlphaOnHide() {
    return false;
  }

  @Override
  public boolean shouldAnimateAlphaOnShow() {
    return false;
  }

  public void setCanShow(boolean canShow) {
    this.canShow = canShow;
  }

  public void setIsShowRecommendRouteView(boolean isShowRecommendRouteView) {
    recommendRouteShown = isShowRecommendRouteView;
  }

  @Override
  public boolean isAutoHideEnabled() {
    // Auto-hide follows the flag set by setCanShow, which is false until that method is called.
    return canShow;
  }

  @Override
  public void onVisibilityChanged(@NonNull View changedView, int visibility) {
    super.onVisibilityChanged(changedView, visibility);
    presenter.onVisibilityChanged(visibility);
  }

  @Override
  public int getCalculateHeight() {
    // The calculated height (dp_445) differs from the view height (dp_98) that getViewHeight
    // reports.
    return getResources().getDimensionPixelOffset(R.dimen.dp_445);
  }

  @Override
  public int getPriority() {
    return 9200;
  }

  @Override
  public int getViewHeight() {
    return getResources().getDimensionPixelOffset(R.dimen.dp_98);
  }

  public void bindData(Object data) {

  }

  @Override
  public void onFloatingInfoUpdated(
      int iconRes,
      String turnDistance,
      String distUnit,
      String roadName) {
    // The icon is set from a resource id, and the three strings are shown exactly as passed.
    turnIcon.setImageResource(iconRes);
    distanceText.setText(turnDistance);
    distanceUnitText.setText(distUnit);
    roadText.setText(roadName);
  }
}

/*
 * Binds a ConstraintLayout item root to seventeen required child views found by resource id: one
 * frame layout, three image views, two linear layouts, ten text views and one plain divider view.
 * The static bind method looks up each id under the given root in a fixed order, and the first id
 * not found stops the lookups and is reported by name in a NullPointerException. Only when all
 * seventeen are found does bind call the constructor, which stores each reference in a final
 * field. getRoot then hands back the root layout.
 */
package com.tencent.navibiz.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.navibiz.R;

public final class ItemCityActivityBinding implements ViewBinding {
  /**
   * The root the item was bound from; bind fills it by casting the passed view to
   * ConstraintLayout, so getRoot returns the very object given to bind.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout activityCoverLayout;

  @NonNull
  public final ImageView activityCoverImage;

  @NonNull
  public final ImageView activityRouteIcon;

  @NonNull
  public final ImageView activityStarIcon;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView activityBadgeText;

  @NonNull
  public final TextView activityDistanceText;

  @NonNull
  public final TextView activityInterestedText;

  @NonNull
  public final TextView activityItemDescText;

  @NonNull
  public final TextView activityItemIndexText;

  @NonNull
  public final TextView activityItemNameText;

  @NonNull
  public final TextView activityPriceText;

  @NonNull
  public final TextView activityScoreText;

  @NonNull
  public final TextView activityTypeText;

  @NonNull
  public final TextView activityVenueText;

  @NonNull
  public final View activityDividerView;

  /**
   * Stores each argument as given, in the same order as the fields, with no lookup or null check,
   * so a caller other than bind must pass the matching views itself.
   */
  public ItemCityActivityBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull FrameLayout activityCoverLayout, @NonNull ImageView activityCoverImage,
      @NonNull ImageView activityRouteIcon, @NonNull ImageView activityStarIcon,
      @NonNull LinearLayout actionLayout, @NonNull LinearLayout contentLayout,
      @NonNull TextView activityBadgeText, @NonNull TextView activityDistanceText,
      @NonNull TextView activityInterestedText, @NonNull TextView activityItemDescText,
      @NonNull TextView activityItemIndexText, @NonNull TextView activityItemNameText,
      @NonNull TextView activityPriceText, @NonNull TextView activityScoreText,
      @NonNull TextView activityTypeText, @NonNull TextView activityVenueText,
      @NonNull View activityDividerView) {
    this.rootLayout = rootLayout;
    this.activityCoverLayout = activityCoverLayout;
    this.activityCoverImage = activityCoverImage;
    this.activityRouteIcon = activityRouteIcon;
    this.activityStarIcon = activityStarIcon;
    this.actionLayout = actionLayout;
    this.contentLayout = contentLayout;
    this.activityBadgeText = activityBadgeText;
    this.activityDistanceText = activityDistanceText;
    this.activityInterestedText = activityInterestedText;
    this.activityItemDescText = activityItemDescText;
    this.activityItemIndexText = activityItemIndexText;
    this.activityItemNameText = activityItemNameText;
    this.activityPriceText = activityPriceText;
    this.activityScoreText = activityScoreText;
    this.activityTypeText = activityTypeText;
    this.activityVenueText = activityVenueText;
    this.activityDividerView = activityDividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Needs a rootView that is a ViewGroup holding every id below; findChildViewById searches the
   * descendants reached through the root's children and returns null when rootView is not a
   * ViewGroup, so a plain View fails on the first id.
   */
  @NonNull
  public static ItemCityActivityBinding bind(@NonNull View rootView) {
    // Holds the id being looked up at each step, so after a break it names exactly the view that
    // was not found.
    int id;
    // Labeled block used as an early exit: any break skips the return and lands on the shared
    // error code after the block, giving one failure path for all seventeen checks.
    missingId: {
      // Lookup order decides which id is reported: if both the cover frame and the venue text were
      // missing, only fl_activity_cover would appear in the message.
      id = R.id.fl_activity_cover;
      // The generic result is cast to the field type on assignment, so a view with this id but of
      // another class throws ClassCastException instead of reaching the null check.
      FrameLayout activityCoverLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityCoverLayout == null) {
        break missingId;
      }

      id = R.id.iv_activity_cover;
      ImageView activityCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (activityCoverImage == null) {
        break missingId;
      }

      id = R.id.iv_activity_route;
      ImageView activityRouteIcon = ViewBindings.findChildViewById(rootView, id);
      if (activityRouteIcon == null) {
        break missingId;
      }

      id = R.id.iv_activity_star;
      ImageView activityStarIcon = ViewBindings.findChildViewById(rootView, id);
      if (activityStarIcon == null) {
        break missingId;
      }

      id = R.id.ll_activity_action;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.ll_activity_content;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tv_activity_badge;
      TextView activityBadgeText = ViewBindings.findChildViewById(rootView, id);
      if (activityBadgeText == null) {
        break missingId;
      }

      id = R.id.tv_activity_distance;
      TextView activityDistanceText = ViewBindings.findChildViewById(rootView, id);
      if (activityDistanceText == null) {
        break missingId;
      }

      id = R.id.tv_activity_interested;
      TextView activityInterestedText = ViewBindings.findChildViewById(rootView, id);
      if (activityInterestedText == null) {
        break missingId;
      }

      id = R.id.tv_activity_item_desc;
      TextView activityItemDescText = ViewBindings.findChildViewById(rootView, id);
      if (activityItemDescText == null) {
        break missingId;
      }

      id = R.id.tv_activity_item_index;
      TextView activityItemIndexText = ViewBindings.findChildViewById(rootView, id);
      if (activityItemIndexText == null) {
        break missingId;
      }

      id = R.id.tv_activity_item_name;
      TextView activityItemNameText = ViewBindings.findChildViewById(rootView, id);
      if (activityItemNameText == null) {
        break missingId;
      }

      id = R.id.tv_activity_price;
      TextView activityPriceText = ViewBindings.findChildViewById(rootView, id);
      if (activityPriceText == null) {
        break missingId;
      }

      id = R.id.tv_activity_score;
      TextView activityScoreText = ViewBindings.findChildViewById(rootView, id);
      if (activityScoreText == null) {
        break missingId;
      }

      id = R.id.tv_activity_type;
      TextView activityTypeText = ViewBindings.findChildViewById(rootView, id);
      if (activityTypeText == null) {
        break missingId;
      }

      id = R.id.tv_activity_venue;
      TextView activityVenueText = ViewBindings.findChildViewById(rootView, id);
      if (activityVenueText == null) {
        break missingId;
      }

      // The divider is held as a plain View, so any view class carrying this id is accepted.
      id = R.id.v_activity_divider;
      View activityDividerView = ViewBindings.findChildViewById(rootView, id);
      if (activityDividerView == null) {
        break missingId;
      }

      // The root cast runs only after every lookup succeeds; a root of another class fails here
      // with ClassCastException, not with the missing-view error.
      return new ItemCityActivityBinding((ConstraintLayout) rootView, activityCoverLayout,
          activityCoverImage, activityRouteIcon, activityStarIcon, actionLayout, contentLayout,
          activityBadgeText, activityDistanceText, activityInterestedText, activityItemDescText,
          activityItemIndexText, activityItemNameText, activityPriceText, activityScoreText,
          activityTypeText, activityVenueText, activityDividerView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view raises the same NullPointerException type, so only the message tells
    // which id was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

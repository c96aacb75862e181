/*
 * Holds typed references to the tab bar, its spacers and the content frame that sit beneath a
 * RoundedShadowLayout root. The class offers only bind: a caller that already has the inflated
 * root passes it in. bind finds each required child by id in a fixed order, and the first absent
 * one aborts with a NullPointerException naming that id. A returned instance therefore has every
 * final field set.
 */
package com.tencent.navibiz.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.navibiz.R;
import com.tencent.navicommon.shadow.RoundedShadowLayout;

public final class FragmentFavoritesContainerBinding implements ViewBinding {
  @NonNull
  public final RoundedShadowLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final Space tabDivider1;

  @NonNull
  public final Space tabDivider2;

  @NonNull
  public final ConstraintLayout tabGroupLayout;

  @NonNull
  public final TextView favoriteRouteTab;

  @NonNull
  public final TextView locationTab;

  @NonNull
  public final TextView travelTab;

  /**
   * Assigns fields without any checks, so callers other than bind must supply non-null views
   * themselves.
   */
  public FragmentFavoritesContainerBinding(@NonNull RoundedShadowLayout rootView,
      @NonNull FrameLayout frameContainer, @NonNull Guideline topGuideline,
      @NonNull Space tabDivider1, @NonNull Space tabDivider2,
      @NonNull ConstraintLayout tabGroupLayout, @NonNull TextView favoriteRouteTab,
      @NonNull TextView locationTab, @NonNull TextView travelTab) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.topGuideline = topGuideline;
    this.tabDivider1 = tabDivider1;
    this.tabDivider2 = tabDivider2;
    this.tabGroupLayout = tabGroupLayout;
    this.favoriteRouteTab = favoriteRouteTab;
    this.locationTab = locationTab;
    this.travelTab = travelTab;
  }

  @Override
  @NonNull
  public RoundedShadowLayout getRoot() {
    return rootView;
  }

  /**
   * The lookup order decides which id is reported when several are missing: the earliest in this
   * sequence wins.
   */
  @NonNull
  public static FragmentFavoritesContainerBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.container;
      // findChildViewById searches the descendants of rootView, not rootView itself, so a matching
      // id on the root would not count.
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.gl_top_title;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      id = R.id.space_tab_divider_1;
      Space tabDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (tabDivider1 == null) {
        break missingId;
      }

      id = R.id.space_tab_divider_2;
      Space tabDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (tabDivider2 == null) {
        break missingId;
      }

      id = R.id.tab_group_layout;
      ConstraintLayout tabGroupLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabGroupLayout == null) {
        break missingId;
      }

      id = R.id.tv_tab_favorite_route;
      TextView favoriteRouteTab = ViewBindings.findChildViewById(rootView, id);
      if (favoriteRouteTab == null) {
        break missingId;
      }

      id = R.id.tv_tab_location;
      TextView locationTab = ViewBindings.findChildViewById(rootView, id);
      if (locationTab == null) {
        break missingId;
      }

      id = R.id.tv_tab_travel;
      TextView travelTab = ViewBindings.findChildViewById(rootView, id);
      if (travelTab == null) {
        break missingId;
      }

      // rootView must be a RoundedShadowLayout; any other root type fails this cast with
      // ClassCastException.
      return new FragmentFavoritesContainerBinding((RoundedShadowLayout) rootView, frameContainer,
          topGuideline, tabDivider1, tabDivider2, tabGroupLayout, favoriteRouteTab, locationTab,
          travelTab);
    }
    // id still holds the id whose lookup failed, for example space_tab_divider_2 if only that
    // Space is absent. getResourceName renders it as package:type/name, and it throws
    // Resources.NotFoundException for an id the resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

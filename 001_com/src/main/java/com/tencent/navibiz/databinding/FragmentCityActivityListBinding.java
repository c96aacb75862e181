/*
 * Holds typed references to the views of one inflated layout, including a nested binding for an
 * included placeholder layout. The static bind method searches the root's descendants for ten
 * required ids in order, builds the nested binding from one of them, and passes everything to the
 * constructor, which only stores the values. The first absent id stops the search and is reported
 * in a NullPointerException. Two fields, rootView and sflSearchinfoListAlong, refer to the same
 * root object.
 */
package com.tencent.navibiz.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.navibiz.R;
import com.tencent.navibiz.search.resultlist.searchfilter.FilterDownMenu;
import com.tencent.navibiz.widget.CustomFontTextView;
import com.tencent.navibiz.widget.GradientRecyclerViewAtBottom;
import com.tencent.navibiz.widget.MaxHeightFrameLayout;
import com.tencent.navibiz.widget.pulllayout.PullRefreshLayout;
import com.tencent.navicommon.shadow.RoundedShadowLayout;

public final class FragmentCityActivityListBinding implements ViewBinding {
  @NonNull
  public final MaxHeightFrameLayout rootView;

  @NonNull
  public final FilterDownMenu filterDownMenu;

  @NonNull
  public final ImageView ivTitleBack;

  @NonNull
  public final PullRefreshLayout pullRefreshLayout;

  @NonNull
  public final RoundedShadowLayout rslTitleContainerSearch;

  @NonNull
  public final RecyclerView rvActivityTags;

  @NonNull
  public final GradientRecyclerViewAtBottom rvCityActivityList;

  /**
   * Same object as rootView: bind takes it from the root cast, not from a child lookup, so changes
   * made through either field affect the same view.
   */
  @NonNull
  public final MaxHeightFrameLayout sflSearchinfoListAlong;

  /**
   * A binding object, not a view: bind builds it by passing the view found under
   * tv_city_activity_empty to that class's own bind method.
   */
  @NonNull
  public final LayoutAlongSearchResultPlaceholderBinding tvCityActivityEmpty;

  @NonNull
  public final CustomFontTextView tvSearchKeyword;

  @NonNull
  public final View vActivityDivider;

  @NonNull
  public final View viewFilterDownMenuShadow;

  public FragmentCityActivityListBinding(@NonNull MaxHeightFrameLayout rootView,
      @NonNull FilterDownMenu filterDownMenu, @NonNull ImageView ivTitleBack,
      @NonNull PullRefreshLayout pullRefreshLayout,
      @NonNull RoundedShadowLayout rslTitleContainerSearch, @NonNull RecyclerView rvActivityTags,
      @NonNull GradientRecyclerViewAtBottom rvCityActivityList,
      @NonNull MaxHeightFrameLayout sflSearchinfoListAlong,
      @NonNull LayoutAlongSearchResultPlaceholderBinding tvCityActivityEmpty,
      @NonNull CustomFontTextView tvSearchKeyword, @NonNull View vActivityDivider,
      @NonNull View viewFilterDownMenuShadow) {
    this.rootView = rootView;
    this.filterDownMenu = filterDownMenu;
    this.ivTitleBack = ivTitleBack;
    this.pullRefreshLayout = pullRefreshLayout;
    this.rslTitleContainerSearch = rslTitleContainerSearch;
    this.rvActivityTags = rvActivityTags;
    this.rvCityActivityList = rvCityActivityList;
    this.sflSearchinfoListAlong = sflSearchinfoListAlong;
    this.tvCityActivityEmpty = tvCityActivityEmpty;
    this.tvSearchKeyword = tvSearchKeyword;
    this.vActivityDivider = vActivityDivider;
    this.viewFilterDownMenuShadow = viewFilterDownMenuShadow;
  }

  @Override
  @NonNull
  public MaxHeightFrameLayout getRoot() {
    return rootView;
  }

  /**
   * Requires a MaxHeightFrameLayout root; here the root cast runs after the first six lookups
   * instead of at the end.
   */
  @NonNull
  public static FragmentCityActivityListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.filter_down_menu;
      FilterDownMenu filterDownMenu = ViewBindings.findChildViewById(rootView, id);
      if (filterDownMenu == null) {
        break missingId;
      }

      id = R.id.iv_title_back;
      ImageView ivTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleBack == null) {
        break missingId;
      }

      id = R.id.pull_refresh_layout;
      PullRefreshLayout pullRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshLayout == null) {
        break missingId;
      }

      id = R.id.rsl_title_container_search;
      RoundedShadowLayout rslTitleContainerSearch = ViewBindings.findChildViewById(rootView, id);
      if (rslTitleContainerSearch == null) {
        break missingId;
      }

      id = R.id.rv_activity_tags;
      RecyclerView rvActivityTags = ViewBindings.findChildViewById(rootView, id);
      if (rvActivityTags == null) {
        break missingId;
      }

      id = R.id.rv_city_activity_list;
      GradientRecyclerViewAtBottom rvCityActivityList = ViewBindings.findChildViewById(rootView, id);
      if (rvCityActivityList == null) {
        break missingId;
      }

      // No lookup: this field is the root itself, cast directly. A root of another type throws
      // ClassCastException here, before the last four ids are searched, so in that case none of
      // them is ever reported as missing.
      MaxHeightFrameLayout sflSearchinfoListAlong = (MaxHeightFrameLayout) rootView;

      id = R.id.tv_city_activity_empty;
      View tvCityActivityEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvCityActivityEmpty == null) {
        break missingId;
      }
      // Delegates to the included layout's own bind; any exception it throws for its own missing
      // views propagates out of this bind, since nothing here catches it.
      LayoutAlongSearchResultPlaceholderBinding binding_tvCityActivityEmpty = LayoutAlongSearchResultPlaceholderBinding.bind(tvCityActivityEmpty);

      id = R.id.tv_search_keyword;
      CustomFontTextView tvSearchKeyword = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchKeyword == null) {
        break missingId;
      }

      id = R.id.v_activity_divider;
      View vActivityDivider = ViewBindings.findChildViewById(rootView, id);
      if (vActivityDivider == null) {
        break missingId;
      }

      id = R.id.view_filter_down_menu_shadow;
      View viewFilterDownMenuShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewFilterDownMenuShadow == null) {
        break missingId;
      }

      // Passes the same root object twice, once as rootView and once as sflSearchinfoListAlong.
      return new FragmentCityActivityListBinding((MaxHeightFrameLayout) rootView, filterDownMenu,
          ivTitleBack, pullRefreshLayout, rslTitleContainerSearch, rvActivityTags, rvCityActivityList,
          sflSearchinfoListAlong, binding_tvCityActivityEmpty, tvSearchKeyword, vActivityDivider,
          viewFilterDownMenuShadow);
    }
    // id still holds the value from the failed lookup, so the message names the first missing view
    // in search order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

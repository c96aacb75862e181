/*
 * Binds the travel list screen layout: a pull-to-refresh container with the list, a no-network
 * panel with an icon and tip text, and two nested bindings for the title bar and the logged-out or
 * no-data guide area. inflate builds the layout and hands its root to bind, which resolves seven
 * children in a fixed order and throws with the name of the first missing id. Each nested binding
 * is built from the view found under its id before any of the lookups that follow it, and the
 * constructor runs only once every lookup has passed.
 */
package com.tencent.naviusercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.navicommon.shadow.RoundedShadowLayout;
import com.tencent.navicommon.widget.pulllayout.PullRefreshLayout;
import com.tencent.navicommon.widget.recyclerview.TouchRecyclerView;
import com.tencent.naviusercenter.R;

public final class FragmentUserTravelListLayoutBinding implements ViewBinding {
  @NonNull
  public final RoundedShadowLayout rootView;

  @NonNull
  public final ImageView noAvailableNetIcon;

  @NonNull
  public final ConstraintLayout noAvailableNetLayout;

  @NonNull
  public final TextView noAvailableNetTips;

  /**
   * Filled from R.id.rv_travel_list, not from an id that matches the field name.
   */
  @NonNull
  public final TouchRecyclerView travelListView;

  @NonNull
  public final UserConstraintTitleLayoutBinding titleLayout;

  /**
   * Wraps the view found under R.id.travel_list_logout_or_no_data_layout; reach the guide area's
   * children through this binding.
   */
  @NonNull
  public final UserTravelListLogoutOrNoDataLayoutBinding guideLayout;

  @NonNull
  public final PullRefreshLayout refreshLayout;

  public FragmentUserTravelListLayoutBinding(@NonNull RoundedShadowLayout rootView,
      @NonNull ImageView noAvailableNetIcon,
      @NonNull ConstraintLayout noAvailableNetLayout, @NonNull TextView noAvailableNetTips,
      @NonNull TouchRecyclerView travelListView,
      @NonNull UserConstraintTitleLayoutBinding titleLayout,
      @NonNull UserTravelListLogoutOrNoDataLayoutBinding guideLayout,
      @NonNull PullRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.noAvailableNetIcon = noAvailableNetIcon;
    this.noAvailableNetLayout = noAvailableNetLayout;
    this.noAvailableNetTips = noAvailableNetTips;
    this.travelListView = travelListView;
    this.titleLayout = titleLayout;
    this.guideLayout = guideLayout;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RoundedShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserTravelListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, and the root is attached by hand below, so parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_user_travel_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserTravelListLayoutBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.no_available_net_icon;
      ImageView noAvailableNetIcon = ViewBindings.findChildViewById(rootView, id);
      if (noAvailableNetIcon == null) {
        break missingId;
      }

      id = R.id.no_available_net_layout;
      ConstraintLayout noAvailableNetLayout = ViewBindings.findChildViewById(rootView, id);
      if (noAvailableNetLayout == null) {
        break missingId;
      }

      id = R.id.no_available_net_tips;
      TextView noAvailableNetTips = ViewBindings.findChildViewById(rootView, id);
      if (noAvailableNetTips == null) {
        break missingId;
      }

      // Field names and ids differ here and in the guide and refresh lookups below, so the
      // position of each argument in the constructor, not its name, ties each view to its field.
      id = R.id.rv_travel_list;
      TouchRecyclerView travelListView = ViewBindings.findChildViewById(rootView, id);
      if (travelListView == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      UserConstraintTitleLayoutBinding binding_titleLayout = UserConstraintTitleLayoutBinding.bind(titleLayout);

      id = R.id.travel_list_logout_or_no_data_layout;
      View guideLayout = ViewBindings.findChildViewById(rootView, id);
      if (guideLayout == null) {
        break missingId;
      }
      // Built as soon as the guide view is found. If the refresh layout lookup then fails, this
      // binding and the title binding are both dropped when bind throws.
      UserTravelListLogoutOrNoDataLayoutBinding binding_travelListLogoutOrNoDataLayout = UserTravelListLogoutOrNoDataLayoutBinding.bind(guideLayout);

      id = R.id.travel_list_refresh_layout;
      PullRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Reached only after all seven lookups pass; the cast then requires the layout's root to be
      // a RoundedShadowLayout.
      return new FragmentUserTravelListLayoutBinding((RoundedShadowLayout) rootView,
          noAvailableNetIcon,
          noAvailableNetLayout, noAvailableNetTips, travelListView, binding_titleLayout,
          binding_travelListLogoutOrNoDataLayout, refreshLayout);
    }
    // For example, if every lookup through the title succeeds but
    // travel_list_logout_or_no_data_layout is absent, id still holds that id, the title binding
    // has already been built, and the message names the guide resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a layout whose ScrollView root contains two included sub-layouts, each wrapped in its own
 * binding class. bind finds the root of each include by id, passes it to that binding's bind, and
 * stores the results. Only bind is offered, so the caller supplies an already inflated view. The
 * scrollView field and rootView refer to the same object.
 */
package com.tencent.naviusercenter.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.naviusercenter.R;

public final class UserTravelListLogoutOrNoDataLayoutBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final UserGuideViewBinding clUserGuideLayout;

  @NonNull
  public final UserLoginBaseLayoutBinding loginCard;

  @NonNull
  public final ScrollView scrollView;

  public UserTravelListLogoutOrNoDataLayoutBinding(@NonNull ScrollView rootView,
      @NonNull UserGuideViewBinding clUserGuideLayout,
      @NonNull UserLoginBaseLayoutBinding loginCard, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.clUserGuideLayout = clUserGuideLayout;
    this.loginCard = loginCard;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return this.rootView;
  }

  @NonNull
  public static UserTravelListLogoutOrNoDataLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_user_guide_layout;
      View clUserGuideLayout = ViewBindings.findChildViewById(rootView, id);
      if (clUserGuideLayout == null) {
        break missingId;
      }
      // The nested bind runs immediately, so a view missing inside the guide sub-layout throws
      // from that binding before the login card is looked up.
      UserGuideViewBinding binding_clUserGuideLayout = UserGuideViewBinding.bind(clUserGuideLayout);

      // The loginCard field is found under R.id.cl_user_login_layout, not under an id matching its
      // own name.
      id = R.id.cl_user_login_layout;
      View loginCard = ViewBindings.findChildViewById(rootView, id);
      if (loginCard == null) {
        break missingId;
      }
      UserLoginBaseLayoutBinding binding_clUserLoginLayout = UserLoginBaseLayoutBinding.bind(loginCard);

      // The root itself is the scroll view, so no child lookup is made for it; a root of another
      // type fails at this cast with ClassCastException.
      ScrollView scrollView = (ScrollView) rootView;

      return new UserTravelListLogoutOrNoDataLayoutBinding((ScrollView) rootView,
          binding_clUserGuideLayout, binding_clUserLoginLayout, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the view_mine_make_locator_list layout, whose root is a
 * RoundedShadowLayout. inflate builds the layout unattached, optionally adds it to the parent,
 * then hands the root to bind. bind looks up each required child by ID in a fixed order and, at
 * the first absent one, leaves the labelled block and throws a NullPointerException naming that
 * resource. The login sub-layout is wrapped in its own binding class, and the root is stored
 * twice, as rootView and shadowLayout.
 */
package com.tencent.navibiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.navibiz.R;
import com.tencent.navicommon.databinding.UserLoginBaseLayout2Binding;
import com.tencent.navicommon.shadow.RoundedShadowLayout;

public final class ViewMineMakeLocatorListBinding implements ViewBinding {
  @NonNull
  public final RoundedShadowLayout rootView;

  @NonNull
  public final AppCompatButton btnMake;

  /**
   * A nested binding built from the child with ID cl_user_login_layout, not a View itself.
   */
  @NonNull
  public final UserLoginBaseLayout2Binding userLoginLayout;

  @NonNull
  public final LinearLayout locatorListNoDataLayout;

  @NonNull
  public final RecyclerView locatorListRecycler;

  /**
   * Refers to the same object as rootView, since bind casts the root for both.
   */
  @NonNull
  public final RoundedShadowLayout shadowLayout;

  @NonNull
  public final ImageView noDataIcon;

  @NonNull
  public final TextView noDataText;

  public ViewMineMakeLocatorListBinding(@NonNull RoundedShadowLayout rootView,
      @NonNull AppCompatButton btnMake, @NonNull UserLoginBaseLayout2Binding userLoginLayout,
      @NonNull LinearLayout locatorListNoDataLayout, @NonNull RecyclerView locatorListRecycler,
      @NonNull RoundedShadowLayout shadowLayout, @NonNull ImageView noDataIcon,
      @NonNull TextView noDataText) {
    this.rootView = rootView;
    this.btnMake = btnMake;
    this.userLoginLayout = userLoginLayout;
    this.locatorListNoDataLayout = locatorListNoDataLayout;
    this.locatorListRecycler = locatorListRecycler;
    this.shadowLayout = shadowLayout;
    this.noDataIcon = noDataIcon;
    this.noDataText = noDataText;
  }

  @Override
  @NonNull
  public RoundedShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMineMakeLocatorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root instead of parent, so bind
    // always receives the inflated RoundedShadowLayout.
    View root = inflater.inflate(R.layout.view_mine_make_locator_list, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMineMakeLocatorListBinding bind(@NonNull View rootView) {
    // id always holds the ID being looked up, so after a break it identifies the missing view for
    // the error message.
    int id;
    missingId: {
      id = R.id.btn_make;
      AppCompatButton btnMake = ViewBindings.findChildViewById(rootView, id);
      if (btnMake == null) {
        break missingId;
      }

      id = R.id.cl_user_login_layout;
      View clUserLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (clUserLoginLayout == null) {
        break missingId;
      }
      // The found view is passed on so the nested binding resolves the sub-layout's own children.
      UserLoginBaseLayout2Binding userLoginLayout = UserLoginBaseLayout2Binding.bind(clUserLoginLayout);

      id = R.id.locator_list_no_data_ll;
      LinearLayout locatorListNoDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (locatorListNoDataLayout == null) {
        break missingId;
      }

      id = R.id.locator_list_rv;
      RecyclerView locatorListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (locatorListRecycler == null) {
        break missingId;
      }

      // The root is cast, not searched for; a root of another type fails here with
      // ClassCastException rather than the missing-view error.
      RoundedShadowLayout shadowLayout = (RoundedShadowLayout) rootView;

      id = R.id.multi_tts_no_data_iv;
      ImageView noDataIcon = ViewBindings.findChildViewById(rootView, id);
      if (noDataIcon == null) {
        break missingId;
      }

      id = R.id.multi_tts_no_data_tv;
      TextView noDataText = ViewBindings.findChildViewById(rootView, id);
      if (noDataText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded.
      return new ViewMineMakeLocatorListBinding((RoundedShadowLayout) rootView, btnMake,
          userLoginLayout, locatorListNoDataLayout, locatorListRecycler, shadowLayout, noDataIcon,
          noDataText);
    }
    // getResourceName turns the last attempted ID into its full package:type/entry name, so a
    // missing locator_list_rv is reported as that id entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

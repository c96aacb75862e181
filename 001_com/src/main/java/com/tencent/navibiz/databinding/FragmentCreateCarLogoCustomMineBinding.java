/*
 * Holds typed references to every required view of the fragment_create_car_logo_custom_mine
 * layout, which has a RoundedShadowLayout root. inflate builds the view tree from that layout and
 * passes its root to bind. bind looks up each child by id, wraps the login sub-layout in its own
 * UserLoginBaseLayoutBinding, and hands everything to the constructor. bind either returns a
 * complete binding or throws, so every final field of a returned instance is non-null.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.navibiz.R;
import com.tencent.navicommon.databinding.UserLoginBaseLayoutBinding;
import com.tencent.navicommon.shadow.RoundedShadowLayout;
import com.tencent.navicommon.widget.CustomFontButton;

public final class FragmentCreateCarLogoCustomMineBinding implements ViewBinding {
  @NonNull
  public final RoundedShadowLayout rootView;

  @NonNull
  public final CustomFontButton makeButton;

  /**
   * Nested binding for the login sub-layout, built from the view with id cl_user_login_layout
   * rather than holding the raw view.
   */
  @NonNull
  public final UserLoginBaseLayoutBinding userLoginLayout;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final LinearLayout noDataLayout;

  @NonNull
  public final ImageView noDataIcon;

  @NonNull
  public final TextView noDataText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  /**
   * Stores the views exactly as given and checks nothing; bind is the path that ensures each one
   * exists.
   */
  public FragmentCreateCarLogoCustomMineBinding(@NonNull RoundedShadowLayout rootView,
      @NonNull CustomFontButton makeButton, @NonNull UserLoginBaseLayoutBinding userLoginLayout,
      @NonNull Guideline guideline, @NonNull ImageView backIcon,
      @NonNull LinearLayout noDataLayout, @NonNull ImageView noDataIcon,
      @NonNull TextView noDataText, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.makeButton = makeButton;
    this.userLoginLayout = userLoginLayout;
    this.guideline = guideline;
    this.backIcon = backIcon;
    this.noDataLayout = noDataLayout;
    this.noDataIcon = noDataIcon;
    this.noDataText = noDataText;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RoundedShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateCarLogoCustomMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than parent, which is what
    // bind needs; parent is still passed so it supplies the layout params. Attaching afterwards
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_create_car_logo_custom_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateCarLogoCustomMineBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.btn_make;
      // ViewBindings.findChildViewById searches the descendants of rootView but not rootView
      // itself.
      CustomFontButton makeButton = ViewBindings.findChildViewById(rootView, id);
      if (makeButton == null) {
        break missingId;
      }

      id = R.id.cl_user_login_layout;
      // The login layout is fetched as a plain View and then handed to
      // UserLoginBaseLayoutBinding.bind, before the remaining ids below are looked up.
      View userLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (userLoginLayout == null) {
        break missingId;
      }
      UserLoginBaseLayoutBinding binding_userLoginLayout = UserLoginBaseLayoutBinding.bind(userLoginLayout);

      id = R.id.gl;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.mine_download_carlogo_no_data_ll;
      LinearLayout noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.mine_download_no_data_iv;
      ImageView noDataIcon = ViewBindings.findChildViewById(rootView, id);
      if (noDataIcon == null) {
        break missingId;
      }

      id = R.id.mine_download_no_data_tv;
      TextView noDataText = ViewBindings.findChildViewById(rootView, id);
      if (noDataText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RoundedShadowLayout; any other root type throws
      // ClassCastException here.
      return new FragmentCreateCarLogoCustomMineBinding((RoundedShadowLayout) rootView, makeButton,
          binding_userLoginLayout, guideline, backIcon, noDataLayout, noDataIcon, noDataText,
          recyclerView, titleText);
    }
    // Reached only through a break, with id still holding the lookup that failed. For example, if
    // only tv_title is absent, the message names tv_title rather than an earlier view.
    // getResourceName gives the full package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

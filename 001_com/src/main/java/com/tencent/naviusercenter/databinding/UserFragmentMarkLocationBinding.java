/*
 * Binds the inflated user_fragment_mark_location tree, rooted at a ConstraintLayout, into final
 * typed fields. The fields cover an action button, an alias edit field and its icon, the
 * point-selection icon, address, distance and name texts, and a nested title-bar binding. inflate
 * creates the tree and passes it to bind. bind validates each child in a fixed order and builds
 * the binding only if all are present. Otherwise it throws, naming the first absent id.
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

import com.tencent.navicommon.widget.CustomFontButton;
import com.tencent.navicommon.widget.CustomFontEditText;
import com.tencent.naviusercenter.R;

public final class UserFragmentMarkLocationBinding implements ViewBinding {
  /**
   * This field and contentLayout are filled from the same argument in bind, so both refer to the
   * one root instance.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomFontButton actionButton;

  @NonNull
  public final ConstraintLayout nickNameContent;

  /**
   * Filled from R.id.et_nick_name, and btnEditAlias comes from iv_nick_name_edit_icon, so the
   * field names differ from the ids.
   */
  @NonNull
  public final CustomFontEditText etAlias;

  @NonNull
  public final ImageView mapSelectPointIcon;

  @NonNull
  public final ImageView btnEditAlias;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout selectPointContent;

  @NonNull
  public final UserConstraintTitleLayoutBinding titleLayout;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final TextView nickNameCharsSum;

  /**
   * Filled from tv_poi_first_name, while tvPoiName comes from tv_poi_origin_name and is a separate
   * TextView from the title bar's own title.
   */
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvPoiName;

  @NonNull
  public final TextView titleHelperText;

  public UserFragmentMarkLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomFontButton actionButton, @NonNull ConstraintLayout nickNameContent,
      @NonNull CustomFontEditText etAlias, @NonNull ImageView mapSelectPointIcon,
      @NonNull ImageView btnEditAlias, @NonNull ConstraintLayout contentLayout,
      @NonNull ConstraintLayout selectPointContent,
      @NonNull UserConstraintTitleLayoutBinding titleLayout, @NonNull TextView addressText,
      @NonNull TextView distanceText, @NonNull TextView nickNameCharsSum,
      @NonNull TextView tvTitle, @NonNull TextView tvPoiName,
      @NonNull TextView titleHelperText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.nickNameContent = nickNameContent;
    this.etAlias = etAlias;
    this.mapSelectPointIcon = mapSelectPointIcon;
    this.btnEditAlias = btnEditAlias;
    this.contentLayout = contentLayout;
    this.selectPointContent = selectPointContent;
    this.titleLayout = titleLayout;
    this.addressText = addressText;
    this.distanceText = distanceText;
    this.nickNameCharsSum = nickNameCharsSum;
    this.tvTitle = tvTitle;
    this.tvPoiName = tvPoiName;
    this.titleHelperText = titleHelperText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFragmentMarkLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand, so the parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.user_fragment_mark_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFragmentMarkLocationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup records its id first, so a break at any point leaves id naming the view that
      // was not found.
      id = R.id.btn_action;
      CustomFontButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.edit_nick_name_content;
      ConstraintLayout nickNameContent = ViewBindings.findChildViewById(rootView, id);
      if (nickNameContent == null) {
        break missingId;
      }

      id = R.id.et_nick_name;
      CustomFontEditText etAlias = ViewBindings.findChildViewById(rootView, id);
      if (etAlias == null) {
        break missingId;
      }

      id = R.id.iv_map_select_point_icon;
      ImageView mapSelectPointIcon = ViewBindings.findChildViewById(rootView, id);
      if (mapSelectPointIcon == null) {
        break missingId;
      }

      id = R.id.iv_nick_name_edit_icon;
      ImageView btnEditAlias = ViewBindings.findChildViewById(rootView, id);
      if (btnEditAlias == null) {
        break missingId;
      }

      // The root view itself is also exposed as the content layout
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // This lookup and the ones after it run only after the root cast above has succeeded, so a
      // root that is not a ConstraintLayout throws ClassCastException before any later id is
      // checked.
      id = R.id.select_point_content;
      ConstraintLayout selectPointContent = ViewBindings.findChildViewById(rootView, id);
      if (selectPointContent == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The nested bind throws its own exception for a missing inner view, so that failure
      // surfaces before the address and name texts are checked.
      UserConstraintTitleLayoutBinding binding_titleLayout = UserConstraintTitleLayoutBinding.bind(titleLayout);

      id = R.id.tv_address;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = R.id.tv_nick_name_chars_sum;
      TextView nickNameCharsSum = ViewBindings.findChildViewById(rootView, id);
      if (nickNameCharsSum == null) {
        break missingId;
      }

      id = R.id.tv_poi_first_name;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_poi_origin_name;
      TextView tvPoiName = ViewBindings.findChildViewById(rootView, id);
      if (tvPoiName == null) {
        break missingId;
      }

      id = R.id.tv_title_helper;
      TextView titleHelperText = ViewBindings.findChildViewById(rootView, id);
      if (titleHelperText == null) {
        break missingId;
      }

      // contentLayout is passed twice, as both the root and the content layout, so getRoot() and
      // the contentLayout field always return the same view.
      return new UserFragmentMarkLocationBinding(contentLayout, actionButton,
          nickNameContent, etAlias, mapSelectPointIcon, btnEditAlias, contentLayout,
          selectPointContent, binding_titleLayout, addressText, distanceText, nickNameCharsSum,
          tvTitle, tvPoiName, titleHelperText);
    }
    // Only the first missing id in lookup order reaches this message, for example btn_action when
    // both it and tv_address are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

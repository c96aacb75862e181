/*
 * Binds the fragment_travel_edit_qrcode layout to typed final fields, including a nested binding
 * for the part of the layout under id title_layout. inflate inflates the layout and passes the
 * root to bind. bind finds each required child by id in a fixed order and wraps the title_layout
 * view in its own binding. It constructs the instance only once every lookup succeeds. A missing
 * child stops the lookups and raises a NullPointerException naming its id.
 */
package com.tencent.naviusercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.navicommon.shadow.RoundedShadowLayout;
import com.tencent.naviusercenter.R;

public final class FragmentTravelEditQrcodeBinding implements ViewBinding {
  @NonNull
  public final RoundedShadowLayout rootView;

  /**
   * A ConstraintLayout Group, bound from id group_qrcode_loading; the field name puts the words in
   * a different order than the id.
   */
  @NonNull
  public final Group qrcodeLoadingGroup;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final ProgressBar pbQrcodeLoading;

  @NonNull
  public final View qrcodeBackground;

  /**
   * Holds a binding object, not a view. bind wraps the view under id title_layout with
   * UserConstraintTitleLayoutBinding.bind, so code reaches that part of the layout through this
   * nested binding.
   */
  @NonNull
  public final UserConstraintTitleLayoutBinding titleLayout;

  @NonNull
  public final TextView tvQrRetry;

  @NonNull
  public final TextView tvQrcodeDesc;

  @NonNull
  public final TextView tvQrcodeLoading;

  @NonNull
  public final TextView tvQrcodeTitle;

  /**
   * Stores references only; titleLayout arrives here already wrapped, and no lookups or null
   * checks happen here.
   */
  public FragmentTravelEditQrcodeBinding(@NonNull RoundedShadowLayout rootView,
      @NonNull Group qrcodeLoadingGroup, @NonNull ImageView ivQrcode,
      @NonNull ProgressBar pbQrcodeLoading, @NonNull View qrcodeBackground,
      @NonNull UserConstraintTitleLayoutBinding titleLayout, @NonNull TextView tvQrRetry,
      @NonNull TextView tvQrcodeDesc, @NonNull TextView tvQrcodeLoading,
      @NonNull TextView tvQrcodeTitle) {
    this.rootView = rootView;
    this.qrcodeLoadingGroup = qrcodeLoadingGroup;
    this.ivQrcode = ivQrcode;
    this.pbQrcodeLoading = pbQrcodeLoading;
    this.qrcodeBackground = qrcodeBackground;
    this.titleLayout = titleLayout;
    this.tvQrRetry = tvQrRetry;
    this.tvQrcodeDesc = tvQrcodeDesc;
    this.tvQrcodeLoading = tvQrcodeLoading;
    this.tvQrcodeTitle = tvQrcodeTitle;
  }

  @Override
  @NonNull
  public RoundedShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTravelEditQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_travel_edit_qrcode, parent, false);
    // parent must be non-null when attachToParent is true, since the root is added by hand after
    // inflating with attachToRoot false, and it is added before bind can throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTravelEditQrcodeBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // Lookups run in the written order, so among several missing views only the first in this
    // sequence is reported.
    missingId: {
      id = R.id.group_qrcode_loading;
      Group qrcodeLoadingGroup = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeLoadingGroup == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.pb_qrcode_loading;
      ProgressBar pbQrcodeLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbQrcodeLoading == null) {
        break missingId;
      }

      id = R.id.qrcode_background;
      View qrcodeBackground = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeBackground == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // Looked up as plain View because only its presence is checked here; typing its contents is
      // left to the nested binding.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups, so it is created even when a
      // later required view such as tv_qr_retry turns out to be missing. Any exception thrown
      // inside that call propagates from this line rather than from the error path below.
      UserConstraintTitleLayoutBinding binding_titleLayout = UserConstraintTitleLayoutBinding.bind(titleLayout);

      id = R.id.tv_qr_retry;
      TextView tvQrRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvQrRetry == null) {
        break missingId;
      }

      id = R.id.tv_qrcode_desc;
      TextView tvQrcodeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvQrcodeDesc == null) {
        break missingId;
      }

      id = R.id.tv_qrcode_loading;
      TextView tvQrcodeLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvQrcodeLoading == null) {
        break missingId;
      }

      id = R.id.tv_qrcode_title;
      TextView tvQrcodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQrcodeTitle == null) {
        break missingId;
      }

      // Passes the nested binding, not the raw title view, in the titleLayout position. The cast
      // of rootView happens here, after every lookup.
      return new FragmentTravelEditQrcodeBinding((RoundedShadowLayout) rootView, qrcodeLoadingGroup,
          ivQrcode, pbQrcodeLoading, qrcodeBackground, binding_titleLayout, tvQrRetry, tvQrcodeDesc,
          tvQrcodeLoading, tvQrcodeTitle);
    }
    // Resolves the recorded id to its resource name. For a missing tv_qrcode_title, for example,
    // the message ends with id/tv_qrcode_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Builds a typed holder for the views of the fragment_pass_certificate_success layout. inflate
 * creates the tree unattached, adds it to parent when asked, and hands the root to bind. bind
 * finds ten required children by id, then passes them and the root to the constructor, or throws
 * an exception naming the first id that is missing. The holder only keeps references, so callers
 * fill in texts and listeners through its public fields after binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.navibiz.R;

/**
 * View binding for the pass certificate success page. Fields are final and non-null, and
 * velsaTixSuccessContentLayout is the same object as rootView.
 */
public final class FragmentCydeTecSuccessBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnVelsaTixSuccessBack;

  @NonNull
  public final LinearLayout cardVelsaTixSuccessInfo;

  @NonNull
  public final ImageView ivVelsaTixSuccessBack;

  @NonNull
  public final ConstraintLayout velsaTixSuccessContentLayout;

  @NonNull
  public final TextView tvVelsaTixSuccessEndTime;

  @NonNull
  public final TextView tvVelsaTixSuccessSubtitle;

  @NonNull
  public final TextView tvVelsaTixSuccessTitle;

  @NonNull
  public final TextView dateRangeText;

  @NonNull
  public final TextView tvVelsaTixSuccessValuePlate;

  @NonNull
  public final TextView tvVelsaTixSuccessValueType;

  @NonNull
  public final TextView tvVelsaTixSuccessValueValidDays;

  /**
   * Assigns the arguments as given. bind calls this only after every lookup has succeeded, and it
   * passes the root as both rootView and velsaTixSuccessContentLayout.
   */
  public FragmentCydeTecSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnVelsaTixSuccessBack, @NonNull LinearLayout cardVelsaTixSuccessInfo,
      @NonNull ImageView ivVelsaTixSuccessBack,
      @NonNull ConstraintLayout velsaTixSuccessContentLayout,
      @NonNull TextView tvVelsaTixSuccessEndTime, @NonNull TextView tvVelsaTixSuccessSubtitle,
      @NonNull TextView tvVelsaTixSuccessTitle,
      @NonNull TextView dateRangeText,
      @NonNull TextView tvVelsaTixSuccessValuePlate,
      @NonNull TextView tvVelsaTixSuccessValueType,
      @NonNull TextView tvVelsaTixSuccessValueValidDays) {
    this.rootView = rootView;
    this.btnVelsaTixSuccessBack = btnVelsaTixSuccessBack;
    this.cardVelsaTixSuccessInfo = cardVelsaTixSuccessInfo;
    this.ivVelsaTixSuccessBack = ivVelsaTixSuccessBack;
    this.velsaTixSuccessContentLayout = velsaTixSuccessContentLayout;
    this.tvVelsaTixSuccessEndTime = tvVelsaTixSuccessEndTime;
    this.tvVelsaTixSuccessSubtitle = tvVelsaTixSuccessSubtitle;
    this.tvVelsaTixSuccessTitle = tvVelsaTixSuccessTitle;
    this.dateRangeText = dateRangeText;
    this.tvVelsaTixSuccessValuePlate = tvVelsaTixSuccessValuePlate;
    this.tvVelsaTixSuccessValueType = tvVelsaTixSuccessValueType;
    this.tvVelsaTixSuccessValueValidDays = tvVelsaTixSuccessValueValidDays;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the success layout and binds it. attachToParent true needs a non-null parent, since
   * the root is then added with parent.addView before bind runs.
   */
  @NonNull
  public static FragmentCydeTecSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs, while
    // parent, if given, still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_pass_certificate_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout whose subtree holds all ten ids. Each lookup records its
   * id before searching, so a failure breaks out with that id still set.
   */
  @NonNull
  public static FragmentCydeTecSuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_pass_cert_success_back;
      TextView btnVelsaTixSuccessBack = ViewBindings.findChildViewById(rootView, id);
      if (btnVelsaTixSuccessBack == null) {
        break missingId;
      }

      id = R.id.card_pass_cert_success_info;
      LinearLayout cardVelsaTixSuccessInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardVelsaTixSuccessInfo == null) {
        break missingId;
      }

      id = R.id.iv_pass_cert_success_back;
      ImageView ivVelsaTixSuccessBack = ViewBindings.findChildViewById(rootView, id);
      if (ivVelsaTixSuccessBack == null) {
        break missingId;
      }

      // The content layout is the root, so it is cast rather than looked up. A root of another
      // type throws ClassCastException here, before the remaining seven lookups run.
      ConstraintLayout velsaTixSuccessContentLayout = (ConstraintLayout) rootView;

      id = R.id.tv_pass_cert_success_end_time;
      TextView tvVelsaTixSuccessEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVelsaTixSuccessEndTime == null) {
        break missingId;
      }

      id = R.id.tv_pass_cert_success_subtitle;
      TextView tvVelsaTixSuccessSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVelsaTixSuccessSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_pass_cert_success_title;
      TextView tvVelsaTixSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVelsaTixSuccessTitle == null) {
        break missingId;
      }

      // The field name dateRangeText does not follow the pattern of the other fields; it holds the
      // view whose id is tv_pass_cert_success_value_date_range.
      id = R.id.tv_pass_cert_success_value_date_range;
      TextView dateRangeText = ViewBindings.findChildViewById(rootView, id);
      if (dateRangeText == null) {
        break missingId;
      }

      id = R.id.tv_pass_cert_success_value_plate;
      TextView tvVelsaTixSuccessValuePlate = ViewBindings.findChildViewById(rootView, id);
      if (tvVelsaTixSuccessValuePlate == null) {
        break missingId;
      }

      id = R.id.tv_pass_cert_success_value_type;
      TextView tvVelsaTixSuccessValueType = ViewBindings.findChildViewById(rootView, id);
      if (tvVelsaTixSuccessValueType == null) {
        break missingId;
      }

      id = R.id.tv_pass_cert_success_value_valid_days;
      TextView tvVelsaTixSuccessValueValidDays = ViewBindings.findChildViewById(rootView, id);
      if (tvVelsaTixSuccessValueValidDays == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view.
      return new FragmentCydeTecSuccessBinding((ConstraintLayout) rootView,
          btnVelsaTixSuccessBack, cardVelsaTixSuccessInfo, ivVelsaTixSuccessBack,
          velsaTixSuccessContentLayout, tvVelsaTixSuccessEndTime, tvVelsaTixSuccessSubtitle,
          tvVelsaTixSuccessTitle, dateRangeText, tvVelsaTixSuccessValuePlate,
          tvVelsaTixSuccessValueType, tvVelsaTixSuccessValueValidDays);
    }
    // Converts the id left by the break into a full resource name. For example, if only the
    // subtitle view is absent, the first four lookups succeed and the message ends with
    // id/tv_pass_cert_success_subtitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

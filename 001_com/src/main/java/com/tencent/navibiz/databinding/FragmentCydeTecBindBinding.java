/*
 * Builds a typed holder for the views of the fragment_pass_certificate_bind layout. inflate
 * creates the view tree without attaching it, adds it to a parent when asked, and hands the root
 * to bind. bind looks up each required child by id in a fixed order, then either passes all of
 * them to the constructor or throws an exception naming the first id it could not find. The holder
 * keeps no state beyond the view references, so callers read the views through its public fields
 * and the root through getRoot.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.navibiz.R;
import com.tencent.navibiz.widget.CustomSeekBar;

/**
 * View binding for the pass certificate bind form. All fields are final and non-null once built,
 * and velsaTixBindFormLayout is the same object as rootView.
 */
public final class FragmentCydeTecBindBinding implements ViewBinding {
  /**
   * The root of the layout, cast to ConstraintLayout in bind; getRoot returns this same reference.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnVelsaTixBindConfirm;

  @NonNull
  public final LinearLayout cardVelsaTixBindDateRange;

  @NonNull
  public final Guideline gl;

  @NonNull
  public final ImageView ivVelsaTixBindArrowPlate;

  @NonNull
  public final ImageView ivVelsaTixBindArrowType;

  @NonNull
  public final ImageView ivVelsaTixBindBack;

  @NonNull
  public final ImageView ivVelsaTixBindTooltip;

  @NonNull
  public final LinearLayout llVelsaTixBindTicks;

  @NonNull
  public final ConstraintLayout velsaTixBindFormLayout;

  @NonNull
  public final LinearLayout rowVelsaTixBindPlate;

  @NonNull
  public final LinearLayout rowVelsaTixBindType;

  @NonNull
  public final CustomSeekBar sbVelsaTixBindValidDays;

  @NonNull
  public final TextView tvVelsaTixBindEndDate;

  @NonNull
  public final TextView tvVelsaTixBindLabelValidDays;

  @NonNull
  public final TextView tvVelsaTixBindStartDate;

  @NonNull
  public final TextView tvVelsaTixBindTitle;

  @NonNull
  public final TextView tvVelsaTixBindValuePlate;

  @NonNull
  public final TextView tvVelsaTixBindValueType;

  @NonNull
  public final TextView tvVelsaTixBindValueValidDays;

  /**
   * Stores each argument without any check, so the non-null guarantee comes from bind, which calls
   * this only after every lookup has succeeded. A direct caller must pass the root as both
   * rootView and velsaTixBindFormLayout to keep the identity described above.
   */
  public FragmentCydeTecBindBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnVelsaTixBindConfirm, @NonNull LinearLayout cardVelsaTixBindDateRange,
      @NonNull Guideline gl, @NonNull ImageView ivVelsaTixBindArrowPlate,
      @NonNull ImageView ivVelsaTixBindArrowType, @NonNull ImageView ivVelsaTixBindBack,
      @NonNull ImageView ivVelsaTixBindTooltip, @NonNull LinearLayout llVelsaTixBindTicks,
      @NonNull ConstraintLayout velsaTixBindFormLayout, @NonNull LinearLayout rowVelsaTixBindPlate,
      @NonNull LinearLayout rowVelsaTixBindType, @NonNull CustomSeekBar sbVelsaTixBindValidDays,
      @NonNull TextView tvVelsaTixBindEndDate, @NonNull TextView tvVelsaTixBindLabelValidDays,
      @NonNull TextView tvVelsaTixBindStartDate, @NonNull TextView tvVelsaTixBindTitle,
      @NonNull TextView tvVelsaTixBindValuePlate, @NonNull TextView tvVelsaTixBindValueType,
      @NonNull TextView tvVelsaTixBindValueValidDays) {
    this.rootView = rootView;
    this.btnVelsaTixBindConfirm = btnVelsaTixBindConfirm;
    this.cardVelsaTixBindDateRange = cardVelsaTixBindDateRange;
    this.gl = gl;
    this.ivVelsaTixBindArrowPlate = ivVelsaTixBindArrowPlate;
    this.ivVelsaTixBindArrowType = ivVelsaTixBindArrowType;
    this.ivVelsaTixBindBack = ivVelsaTixBindBack;
    this.ivVelsaTixBindTooltip = ivVelsaTixBindTooltip;
    this.llVelsaTixBindTicks = llVelsaTixBindTicks;
    this.velsaTixBindFormLayout = velsaTixBindFormLayout;
    this.rowVelsaTixBindPlate = rowVelsaTixBindPlate;
    this.rowVelsaTixBindType = rowVelsaTixBindType;
    this.sbVelsaTixBindValidDays = sbVelsaTixBindValidDays;
    this.tvVelsaTixBindEndDate = tvVelsaTixBindEndDate;
    this.tvVelsaTixBindLabelValidDays = tvVelsaTixBindLabelValidDays;
    this.tvVelsaTixBindStartDate = tvVelsaTixBindStartDate;
    this.tvVelsaTixBindTitle = tvVelsaTixBindTitle;
    this.tvVelsaTixBindValuePlate = tvVelsaTixBindValuePlate;
    this.tvVelsaTixBindValueType = tvVelsaTixBindValueType;
    this.tvVelsaTixBindValueValidDays = tvVelsaTixBindValueValidDays;
  }

  /**
   * Satisfies ViewBinding by returning the stored root; it does not look anything up again.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates fragment_pass_certificate_bind and binds it in one call. parent may be null only when
   * attachToParent is false, because attaching calls parent.addView.
   */
  @NonNull
  public static FragmentCydeTecBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops LayoutInflater from attaching the tree, so it returns the layout's own
    // root rather than parent. A non-null parent still supplies the layout params the root is
    // built with.
    View root = inflater.inflate(R.layout.fragment_pass_certificate_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If a child view is missing, bind throws here, after the root may already have been added to
    // parent.
    return bind(root);
  }

  /**
   * Resolves every required child of rootView by id and returns a holder for them. rootView must
   * be the ConstraintLayout root of this layout: a missing id ends in a NullPointerException, and
   * a root of another type ends in a ClassCastException.
   */
  @NonNull
  public static FragmentCydeTecBindBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id whose
    // lookup just failed.
    int id;
    // Each lookup assigns id first and breaks out on null, so the checks run in the listed order
    // and only the first absent view is reported.
    missingId: {
      id = R.id.btn_pass_cert_bind_confirm;
      TextView btnVelsaTixBindConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnVelsaTixBindConfirm == null) {
        break missingId;
      }

      id = R.id.card_pass_cert_bind_date_range;
      LinearLayout cardVelsaTixBindDateRange = ViewBindings.findChildViewById(rootView, id);
      if (cardVelsaTixBindDateRange == null) {
        break missingId;
      }

      id = R.id.gl;
      Guideline gl = ViewBindings.findChildViewById(rootView, id);
      if (gl == null) {
        break missingId;
      }

      id = R.id.iv_pass_cert_bind_arrow_plate;
      ImageView ivVelsaTixBindArrowPlate = ViewBindings.findChildViewById(rootView, id);
      if (ivVelsaTixBindArrowPlate == null) {
        break missingId;
      }

      id = R.id.iv_pass_cert_bind_arrow_type;
      ImageView ivVelsaTixBindArrowType = ViewBindings.findChildViewById(rootView, id);
      if (ivVelsaTixBindArrowType == null) {
        break missingId;
      }

      id = R.id.iv_pass_cert_bind_back;
      ImageView ivVelsaTixBindBack = ViewBindings.findChildViewById(rootView, id);
      if (ivVelsaTixBindBack == null) {
        break missingId;
      }

      id = R.id.iv_pass_cert_bind_tooltip;
      ImageView ivVelsaTixBindTooltip = ViewBindings.findChildViewById(rootView, id);
      if (ivVelsaTixBindTooltip == null) {
        break missingId;
      }

      id = R.id.ll_pass_cert_bind_ticks;
      LinearLayout llVelsaTixBindTicks = ViewBindings.findChildViewById(rootView, id);
      if (llVelsaTixBindTicks == null) {
        break missingId;
      }

      // The form layout is the root itself, so it needs no lookup and no null check. This cast
      // runs before the ten lookups that follow it.
      ConstraintLayout velsaTixBindFormLayout = (ConstraintLayout) rootView;

      id = R.id.row_pass_cert_bind_plate;
      LinearLayout rowVelsaTixBindPlate = ViewBindings.findChildViewById(rootView, id);
      if (rowVelsaTixBindPlate == null) {
        break missingId;
      }

      id = R.id.row_pass_cert_bind_type;
      LinearLayout rowVelsaTixBindType = ViewBindings.findChildViewById(rootView, id);
      if (rowVelsaTixBindType == null) {
        break missingId;
      }

      id = R.id.sb_pass_cert_bind_valid_days;
      CustomSeekBar sbVelsaTixBindValidDays = ViewBindings.findChildViewById(rootView, id);
      if (sbVelsaTixBindValidDays == null) {
        break missingId;
      }

      id = R.id.tv_pass_cert_bind_end_date;
      TextView tvVelsaTixBindEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvVelsaTixBindEndDate == null) {
        break missingId;
      }

      id = R.id.tv_pass_cert_bind_label_valid_days;
      TextView tvVelsaTixBindLabelValidDays = ViewBindings.findChildViewById(rootView, id);
      if (tvVelsaTixBindLabelValidDays == null) {
        break missingId;
      }

      id = R.id.tv_pass_cert_bind_start_date;
      TextView tvVelsaTixBindStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvVelsaTixBindStartDate == null) {
        break missingId;
      }

      id = R.id.tv_pass_cert_bind_title;
      TextView tvVelsaTixBindTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVelsaTixBindTitle == null) {
        break missingId;
      }

      id = R.id.tv_pass_cert_bind_value_plate;
      TextView tvVelsaTixBindValuePlate = ViewBindings.findChildViewById(rootView, id);
      if (tvVelsaTixBindValuePlate == null) {
        break missingId;
      }

      id = R.id.tv_pass_cert_bind_value_type;
      TextView tvVelsaTixBindValueType = ViewBindings.findChildViewById(rootView, id);
      if (tvVelsaTixBindValueType == null) {
        break missingId;
      }

      id = R.id.tv_pass_cert_bind_value_valid_days;
      TextView tvVelsaTixBindValueValidDays = ViewBindings.findChildViewById(rootView, id);
      if (tvVelsaTixBindValueValidDays == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned a view; rootView is cast again for the
      // root field, giving the same object as velsaTixBindFormLayout.
      return new FragmentCydeTecBindBinding((ConstraintLayout) rootView,
          btnVelsaTixBindConfirm, cardVelsaTixBindDateRange, gl, ivVelsaTixBindArrowPlate,
          ivVelsaTixBindArrowType, ivVelsaTixBindBack, ivVelsaTixBindTooltip, llVelsaTixBindTicks,
          velsaTixBindFormLayout, rowVelsaTixBindPlate, rowVelsaTixBindType,
          sbVelsaTixBindValidDays, tvVelsaTixBindEndDate, tvVelsaTixBindLabelValidDays,
          tvVelsaTixBindStartDate, tvVelsaTixBindTitle, tvVelsaTixBindValuePlate,
          tvVelsaTixBindValueType, tvVelsaTixBindValueValidDays);
    }
    // Turns the failing id into its full resource name, of the form package:id/entry. For example,
    // if only tv_pass_cert_bind_title is absent, the first fourteen lookups succeed, the fifteenth
    // breaks out, and the message ends with id/tv_pass_cert_bind_title. The String named missingId
    // does not clash with the label, because Java keeps labels and variables in separate
    // namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds direct references to the views of one inflated layout so callers can reach them without
 * repeated lookups. inflate builds the view tree from R.layout.fragment_pass_certificate_type,
 * attaches it to the parent if asked, and hands the root to bind. bind looks up each required
 * child by resource id in a fixed order. It calls the constructor only if every lookup succeeds;
 * the first missing id ends the search with an exception that names it. Every view field is final,
 * so a built instance never changes which views it points to.
 */
package com.tencent.navibiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.navibiz.R;

public final class FragmentCydeTecTypeBinding implements ViewBinding {
  /**
   * The inflated root. bind casts the view it was given to this type, so the root must be a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnVelsaTixTypeCancel;

  @NonNull
  public final TextView btnVelsaTixTypeConfirm;

  @NonNull
  public final FrameLayout flVelsaTixTypeContent;

  @NonNull
  public final Guideline gl;

  @NonNull
  public final ImageView ivVelsaTixTypeBack;

  @NonNull
  public final ImageView ivVelsaTixTypeCityExpand;

  @NonNull
  public final LinearLayout llVelsaTixTypeBottom;

  @NonNull
  public final LinearLayout llVelsaTixTypeList;

  /**
   * Refers to the same object as rootView: bind fills both from a cast of the root itself rather
   * than from a child lookup.
   */
  @NonNull
  public final ConstraintLayout rootConstraint;

  @NonNull
  public final LinearLayout rowVelsaTixTypeCity;

  @NonNull
  public final LinearLayout rowVelsaTixTypeCityHeader;

  @NonNull
  public final RecyclerView rvVelsaTixTypeCityList;

  @NonNull
  public final RecyclerView rvVelsaTixTypeList;

  @NonNull
  public final TextView tvVelsaTixTypeCityName;

  /**
   * Filled from the tv_pass_cert_type_placeholder id, so a search for this field's name among the
   * layout ids will not find it.
   */
  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView tvVelsaTixTypeTitle;

  @NonNull
  public final View vVelsaTixTypeCityDivider;

  /**
   * Stores each view as given, with no null checks; bind calls it only after every lookup has
   * returned a view.
   */
  public FragmentCydeTecTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnVelsaTixTypeCancel, @NonNull TextView btnVelsaTixTypeConfirm,
      @NonNull FrameLayout flVelsaTixTypeContent, @NonNull Guideline gl,
      @NonNull ImageView ivVelsaTixTypeBack, @NonNull ImageView ivVelsaTixTypeCityExpand,
      @NonNull LinearLayout llVelsaTixTypeBottom, @NonNull LinearLayout llVelsaTixTypeList,
      @NonNull ConstraintLayout rootConstraint, @NonNull LinearLayout rowVelsaTixTypeCity,
      @NonNull LinearLayout rowVelsaTixTypeCityHeader, @NonNull RecyclerView rvVelsaTixTypeCityList,
      @NonNull RecyclerView rvVelsaTixTypeList, @NonNull TextView tvVelsaTixTypeCityName,
      @NonNull TextView statusText, @NonNull TextView tvVelsaTixTypeTitle,
      @NonNull View vVelsaTixTypeCityDivider) {
    this.rootView = rootView;
    this.btnVelsaTixTypeCancel = btnVelsaTixTypeCancel;
    this.btnVelsaTixTypeConfirm = btnVelsaTixTypeConfirm;
    this.flVelsaTixTypeContent = flVelsaTixTypeContent;
    this.gl = gl;
    this.ivVelsaTixTypeBack = ivVelsaTixTypeBack;
    this.ivVelsaTixTypeCityExpand = ivVelsaTixTypeCityExpand;
    this.llVelsaTixTypeBottom = llVelsaTixTypeBottom;
    this.llVelsaTixTypeList = llVelsaTixTypeList;
    this.rootConstraint = rootConstraint;
    this.rowVelsaTixTypeCity = rowVelsaTixTypeCity;
    this.rowVelsaTixTypeCityHeader = rowVelsaTixTypeCityHeader;
    this.rvVelsaTixTypeCityList = rvVelsaTixTypeCityList;
    this.rvVelsaTixTypeList = rvVelsaTixTypeList;
    this.tvVelsaTixTypeCityName = tvVelsaTixTypeCityName;
    this.statusText = statusText;
    this.tvVelsaTixTypeTitle = tvVelsaTixTypeTitle;
    this.vVelsaTixTypeCityDivider = vVelsaTixTypeCityDivider;
  }

  /**
   * Returns the same instance that rootConstraint holds.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false so the parent can still supply layout parameters, then adds
   * the root itself when attachToParent is set. With attachToParent true and a null parent,
   * addView throws a NullPointerException before bind runs.
   */
  @NonNull
  public static FragmentCydeTecTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pass_certificate_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException when any required child is absent, or ClassCastException if
   * rootView is not a ConstraintLayout; it never returns null.
   */
  @NonNull
  public static FragmentCydeTecTypeBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was missing.
    int id;
    // Each break leaves this block early and skips the constructor. Control cannot fall off the
    // end of the block because it ends in a return.
    missingId: {
      id = R.id.btn_pass_cert_type_cancel;
      // findChildViewById searches below rootView; a null result means the layout has no view with
      // this id.
      TextView btnVelsaTixTypeCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnVelsaTixTypeCancel == null) {
        break missingId;
      }

      id = R.id.btn_pass_cert_type_confirm;
      TextView btnVelsaTixTypeConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnVelsaTixTypeConfirm == null) {
        break missingId;
      }

      id = R.id.fl_pass_cert_type_content;
      FrameLayout flVelsaTixTypeContent = ViewBindings.findChildViewById(rootView, id);
      if (flVelsaTixTypeContent == null) {
        break missingId;
      }

      id = R.id.gl;
      Guideline gl = ViewBindings.findChildViewById(rootView, id);
      if (gl == null) {
        break missingId;
      }

      id = R.id.iv_pass_cert_type_back;
      ImageView ivVelsaTixTypeBack = ViewBindings.findChildViewById(rootView, id);
      if (ivVelsaTixTypeBack == null) {
        break missingId;
      }

      id = R.id.iv_pass_cert_type_city_expand;
      ImageView ivVelsaTixTypeCityExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivVelsaTixTypeCityExpand == null) {
        break missingId;
      }

      id = R.id.ll_pass_cert_type_bottom;
      LinearLayout llVelsaTixTypeBottom = ViewBindings.findChildViewById(rootView, id);
      if (llVelsaTixTypeBottom == null) {
        break missingId;
      }

      id = R.id.ll_pass_cert_type_list;
      LinearLayout llVelsaTixTypeList = ViewBindings.findChildViewById(rootView, id);
      if (llVelsaTixTypeList == null) {
        break missingId;
      }

      // The root itself is cast here. A root of another type throws ClassCastException at this
      // point, after the eight lookups above have succeeded and before the eight below run.
      ConstraintLayout rootConstraint = (ConstraintLayout) rootView;

      id = R.id.row_pass_cert_type_city;
      LinearLayout rowVelsaTixTypeCity = ViewBindings.findChildViewById(rootView, id);
      if (rowVelsaTixTypeCity == null) {
        break missingId;
      }

      id = R.id.row_pass_cert_type_city_header;
      LinearLayout rowVelsaTixTypeCityHeader = ViewBindings.findChildViewById(rootView, id);
      if (rowVelsaTixTypeCityHeader == null) {
        break missingId;
      }

      id = R.id.rv_pass_cert_type_city_list;
      RecyclerView rvVelsaTixTypeCityList = ViewBindings.findChildViewById(rootView, id);
      if (rvVelsaTixTypeCityList == null) {
        break missingId;
      }

      id = R.id.rv_pass_cert_type_list;
      RecyclerView rvVelsaTixTypeList = ViewBindings.findChildViewById(rootView, id);
      if (rvVelsaTixTypeList == null) {
        break missingId;
      }

      id = R.id.tv_pass_cert_type_city_name;
      TextView tvVelsaTixTypeCityName = ViewBindings.findChildViewById(rootView, id);
      if (tvVelsaTixTypeCityName == null) {
        break missingId;
      }

      id = R.id.tv_pass_cert_type_placeholder;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.tv_pass_cert_type_title;
      TextView tvVelsaTixTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVelsaTixTypeTitle == null) {
        break missingId;
      }

      id = R.id.v_pass_cert_type_city_divider;
      View vVelsaTixTypeCityDivider = ViewBindings.findChildViewById(rootView, id);
      if (vVelsaTixTypeCityDivider == null) {
        break missingId;
      }

      // rootView is cast a second time here and is the same object as rootConstraint.
      return new FragmentCydeTecTypeBinding((ConstraintLayout) rootView,
          btnVelsaTixTypeCancel, btnVelsaTixTypeConfirm, flVelsaTixTypeContent, gl,
          ivVelsaTixTypeBack, ivVelsaTixTypeCityExpand, llVelsaTixTypeBottom, llVelsaTixTypeList,
          rootConstraint, rowVelsaTixTypeCity, rowVelsaTixTypeCityHeader, rvVelsaTixTypeCityList,
          rvVelsaTixTypeList, tvVelsaTixTypeCityName, statusText,
          tvVelsaTixTypeTitle, vVelsaTixTypeCityDivider);
    }
    // Example: if the layout lacks btn_pass_cert_type_confirm, the cancel lookup succeeds and id
    // is left holding the confirm id. The message then reads Missing required view with ID:
    // <package>:id/btn_pass_cert_type_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the car-logo direction layout, which has cancel and confirm buttons, a preview container
 * and bottom and show rows, to typed view references. inflate builds the tree from
 * R.layout.fragment_car_logo_direction and hands its root to bind. bind resolves eleven required
 * children by ID in a fixed order and, only when all are present, wraps them with the root in an
 * object whose fields are all final. A missing view aborts binding with a NullPointerException
 * that names its ID, so callers never receive a binding from bind with an absent field.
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
import com.tencent.navibiz.setting.view.TM3DPreView;
import com.tencent.navicommon.shadow.RoundedShadowLayout;
import com.tencent.navicommon.widget.CustomFontButton;

public final class FragmentCarLogoDirectionBinding implements ViewBinding {
  @NonNull
  public final RoundedShadowLayout rootView;

  @NonNull
  public final CustomFontButton btnCancel;

  @NonNull
  public final CustomFontButton btnConfirm;

  @NonNull
  public final ConstraintLayout previewLayout;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final LinearLayout directionLayout;

  @NonNull
  public final LinearLayout showLayout;

  @NonNull
  public final TM3DPreView previewView;

  @NonNull
  public final TextView directionText;

  @NonNull
  public final TextView titleText;

  /**
   * Assigns every reference as given without checks; the non-null guarantee holds only for
   * instances produced by bind.
   */
  public FragmentCarLogoDirectionBinding(@NonNull RoundedShadowLayout rootView,
      @NonNull CustomFontButton btnCancel, @NonNull CustomFontButton btnConfirm,
      @NonNull ConstraintLayout previewLayout, @NonNull Guideline guideline,
      @NonNull ImageView backImage, @NonNull LinearLayout bottomContainer,
      @NonNull LinearLayout directionLayout, @NonNull LinearLayout showLayout,
      @NonNull TM3DPreView previewView, @NonNull TextView directionText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.previewLayout = previewLayout;
    this.guideline = guideline;
    this.backImage = backImage;
    this.bottomContainer = bottomContainer;
    this.directionLayout = directionLayout;
    this.showLayout = showLayout;
    this.previewView = previewView;
    this.directionText = directionText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RoundedShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarLogoDirectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root itself; parent is used only for
    // layout parameters, and attaching is handled by the branch that follows.
    View root = inflater.inflate(R.layout.fragment_car_logo_direction, parent, false);
    // A null parent combined with attachToParent set to true fails inside addView before any
    // lookup happens.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarLogoDirectionBinding bind(@NonNull View rootView) {
    // Updated just before each lookup so that, on failure, it still holds the ID of the view that
    // could not be found.
    int id;
    // Breaking out of this labeled block skips the successful return and falls through to the
    // single error path.
    missingId: {
      // Order matters for error reporting: if only ll_show were absent, the seven lookups before
      // it pass, id becomes R.id.ll_show, and the exception names that resource, such as
      // package:id/ll_show.
      id = R.id.btn_cancel;
      CustomFontButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      CustomFontButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cl_preview;
      ConstraintLayout previewLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewLayout == null) {
        break missingId;
      }

      id = R.id.gl;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.ll_bottom_container;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.ll_direction;
      LinearLayout directionLayout = ViewBindings.findChildViewById(rootView, id);
      if (directionLayout == null) {
        break missingId;
      }

      id = R.id.ll_show;
      LinearLayout showLayout = ViewBindings.findChildViewById(rootView, id);
      if (showLayout == null) {
        break missingId;
      }

      id = R.id.preview;
      TM3DPreView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.tv_direction;
      TextView directionText = ViewBindings.findChildViewById(rootView, id);
      if (directionText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root view itself is never looked up by ID, only cast, so a layout whose root is not a
      // RoundedShadowLayout fails here with ClassCastException.
      return new FragmentCarLogoDirectionBinding((RoundedShadowLayout) rootView, btnCancel,
          btnConfirm, previewLayout, guideline, backImage, bottomContainer, directionLayout,
          showLayout, previewView, directionText, titleText);
    }
    // getResourceName converts the failing integer ID into a readable package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the car-logo detail layout to typed view references. inflate builds the tree from
 * R.layout.fragment_car_logo_detail and passes its root to bind. bind looks up eleven required
 * child views by ID and wraps them, together with the root, in one holder whose fields are all
 * final. bind throws at the first ID it cannot find, so a binding returned by bind only exists
 * when every view was found. Callers then read the public fields or getRoot, and the class keeps
 * no state beyond those references.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.navibiz.R;
import com.tencent.navibiz.setting.view.TM3DPreView;
import com.tencent.navicommon.shadow.RoundedShadowLayout;
import com.tencent.navicommon.widget.CustomFontButton;

import org.libpag.PAGView;

public final class FragmentCarLogoDetailBinding implements ViewBinding {
  @NonNull
  public final RoundedShadowLayout rootView;

  @NonNull
  public final CustomFontButton btnChargeRouteConfirm;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final LinearLayout deleteLayout;

  @NonNull
  public final LinearLayout directionLayout;

  @NonNull
  public final PAGView rotateGuideView;

  @NonNull
  public final TM3DPreView previewView;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final TextView directionText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView titleText;

  /**
   * Stores each reference unchanged and checks none of them, so only bind ensures that every
   * argument was really found; building one directly must supply real views.
   */
  public FragmentCarLogoDetailBinding(@NonNull RoundedShadowLayout rootView,
      @NonNull CustomFontButton btnChargeRouteConfirm, @NonNull Guideline guideline,
      @NonNull ImageView backImage, @NonNull LinearLayout deleteLayout,
      @NonNull LinearLayout directionLayout, @NonNull PAGView rotateGuideView,
      @NonNull TM3DPreView previewView, @NonNull TextView deleteText,
      @NonNull TextView directionText, @NonNull TextView nameText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.btnChargeRouteConfirm = btnChargeRouteConfirm;
    this.guideline = guideline;
    this.backImage = backImage;
    this.deleteLayout = deleteLayout;
    this.directionLayout = directionLayout;
    this.rotateGuideView = rotateGuideView;
    this.previewView = previewView;
    this.deleteText = deleteText;
    this.directionText = directionText;
    this.nameText = nameText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RoundedShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarLogoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach fixed to false so that parent only supplies layout parameters;
    // attaching happens separately below, and in either case the inflated root is what gets bound.
    View root = inflater.inflate(R.layout.fragment_car_logo_detail, parent, false);
    // When attachToParent is true, parent must be non-null despite its annotation, or addView
    // throws a NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarLogoDetailBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break out of the block it names exactly
    // the view that was missing.
    int id;
    // The labeled block lets every failed lookup jump to the one shared error path after it
    // instead of repeating the throw eleven times.
    missingId: {
      // Lookups run in a fixed order and the first absent view wins: if only tv_name were missing,
      // the nine views before it succeed, id becomes R.id.tv_name, and the thrown message ends
      // with its resource name, such as package:id/tv_name.
      id = R.id.btn_charge_route_confirm;
      CustomFontButton btnChargeRouteConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnChargeRouteConfirm == null) {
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

      id = R.id.ll_delete;
      LinearLayout deleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteLayout == null) {
        break missingId;
      }

      id = R.id.ll_direction;
      LinearLayout directionLayout = ViewBindings.findChildViewById(rootView, id);
      if (directionLayout == null) {
        break missingId;
      }

      id = R.id.pag_rotate_guide;
      PAGView rotateGuideView = ViewBindings.findChildViewById(rootView, id);
      if (rotateGuideView == null) {
        break missingId;
      }

      id = R.id.preview;
      TM3DPreView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView deleteText = ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.tv_direction;
      TextView directionText = ViewBindings.findChildViewById(rootView, id);
      if (directionText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RoundedShadowLayout; any other root type
      // throws ClassCastException here even though every child was found.
      return new FragmentCarLogoDetailBinding((RoundedShadowLayout) rootView,
          btnChargeRouteConfirm, guideline, backImage, deleteLayout, directionLayout,
          rotateGuideView, previewView, deleteText, directionText, nameText, titleText);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/entry name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a ConstraintLayout list item to an image, a progress bar, four text views and a plain
 * border view, and can inflate the item_locator_list layout itself. inflate builds the view tree,
 * adds it to the parent only when asked, then passes it to bind. bind casts the root, looks up
 * each child id in a fixed order, and either builds the binding or throws with the name of the
 * first id not found. The constructor only stores the references, and getRoot returns the root.
 */
package com.tencent.navibiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.navibiz.R;
import com.tencent.navicommon.widget.AspectRatioImgv;

public final class ItemLocatorListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final AspectRatioImgv carImage;

  @NonNull
  public final ProgressBar downloadProgressBar;

  @NonNull
  public final TextView downloadProgressText;

  @NonNull
  public final TextView carLogoSizeText;

  @NonNull
  public final TextView carNameText;

  @NonNull
  public final TextView chooseText;

  @NonNull
  public final View selectBorderView;

  public ItemLocatorListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemLayout, @NonNull AspectRatioImgv carImage,
      @NonNull ProgressBar downloadProgressBar, @NonNull TextView downloadProgressText,
      @NonNull TextView carLogoSizeText, @NonNull TextView carNameText,
      @NonNull TextView chooseText, @NonNull View selectBorderView) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.carImage = carImage;
    this.downloadProgressBar = downloadProgressBar;
    this.downloadProgressText = downloadProgressText;
    this.carLogoSizeText = carLogoSizeText;
    this.carNameText = carNameText;
    this.chooseText = chooseText;
    this.selectBorderView = selectBorderView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocatorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout params without adding the
    // view, so the addView below is the only attach and happens at most once.
    View root = inflater.inflate(R.layout.item_locator_list, parent, false);
    if (attachToParent) {
      // parent is marked Nullable, but reaching this line with a null parent throws
      // NullPointerException, so attachToParent true needs a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocatorListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast first and reused as itemLayout, so itemLayout and rootView in the binding
      // are the same object; a root that is not a ConstraintLayout fails here with
      // ClassCastException before any lookup.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = R.id.imgv_carbg;
      // The lookup result is cast to AspectRatioImgv on assignment, so a view of another class
      // under imgv_carbg throws ClassCastException instead of reaching the null check.
      AspectRatioImgv carImage = ViewBindings.findChildViewById(rootView, id);
      if (carImage == null) {
        break missingId;
      }

      id = R.id.progressBar_item_setting_tts_download;
      ProgressBar downloadProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressBar == null) {
        break missingId;
      }

      id = R.id.tv_item_setting_tts_progress;
      TextView downloadProgressText = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressText == null) {
        break missingId;
      }

      id = R.id.txtv_carlogo_res_size;
      TextView carLogoSizeText = ViewBindings.findChildViewById(rootView, id);
      if (carLogoSizeText == null) {
        break missingId;
      }

      id = R.id.txtv_name;
      TextView carNameText = ViewBindings.findChildViewById(rootView, id);
      if (carNameText == null) {
        break missingId;
      }

      id = R.id.view_item_setting_chose_tv;
      TextView chooseText = ViewBindings.findChildViewById(rootView, id);
      if (chooseText == null) {
        break missingId;
      }

      id = R.id.view_select_border;
      View selectBorderView = ViewBindings.findChildViewById(rootView, id);
      if (selectBorderView == null) {
        break missingId;
      }

      return new ItemLocatorListBinding((ConstraintLayout) rootView, itemLayout, carImage,
          downloadProgressBar, downloadProgressText, carLogoSizeText, carNameText, chooseText,
          selectBorderView);
    }
    // id still holds the id whose lookup came back null, e.g. txtv_name when the image, progress
    // views and size text were found but the name was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

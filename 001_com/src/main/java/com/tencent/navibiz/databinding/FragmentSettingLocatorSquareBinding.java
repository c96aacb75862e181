/*
 * Holds typed references to the views of the fragment_setting_locator_square layout, whose root is
 * a RoundedShadowLayout. inflate builds the tree from that layout, optionally adds it to a parent,
 * and hands the root to bind. bind looks up each required child by id and either returns a filled
 * binding or throws, naming the first id it could not find. All fields are final and set once in
 * the constructor.
 */
package com.tencent.navibiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.navibiz.R;
import com.tencent.navicommon.shadow.RoundedShadowLayout;

public final class FragmentSettingLocatorSquareBinding implements ViewBinding {
  /**
   * The layout's root and the value getRoot returns; bind gets it by casting the view it was
   * given, not by a child lookup.
   */
  @NonNull
  public final RoundedShadowLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView locatorSquareTabRv;

  @NonNull
  public final TextView tvTitle;

  public FragmentSettingLocatorSquareBinding(@NonNull RoundedShadowLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull Guideline guideline,
      @NonNull ImageView ivBack, @NonNull RecyclerView locatorSquareTabRv,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.guideline = guideline;
    this.ivBack = ivBack;
    this.locatorSquareTabRv = locatorSquareTabRv;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RoundedShadowLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToParent false and then calls addView itself, so the bound root is always
   * the inflated layout root and never the parent; attaching requires a non-null parent.
   */
  @NonNull
  public static FragmentSettingLocatorSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_setting_locator_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingLocatorSquareBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Lookups run in field order and the first null jumps out of this block, so only one missing
    // id is ever reported; if both iv_back and tv_title are absent, the message names iv_back.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.gl;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.locator_square_tab_rv;
      RecyclerView locatorSquareTabRv = ViewBindings.findChildViewById(rootView, id);
      if (locatorSquareTabRv == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the passed view to be a RoundedShadowLayout; any other root type fails
      // here with ClassCastException rather than the missing-view exception.
      return new FragmentSettingLocatorSquareBinding((RoundedShadowLayout) rootView,
          fragmentContainer, guideline, ivBack, locatorSquareTabRv, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

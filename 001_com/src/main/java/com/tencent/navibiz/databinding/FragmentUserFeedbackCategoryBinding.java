/*
 * Wraps the category screen of the user-feedback layout so callers get typed references instead of
 * repeated findViewById calls. inflate builds the layout without attaching it, adds it to the
 * parent if asked, and passes the new root to bind. bind looks up each required child by ID in a
 * fixed order and throws on the first one it cannot find. If every child is present, it builds the
 * holder, and getRoot hands back the inflated root.
 */
package com.tencent.navibiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.navibiz.R;
import com.tencent.navicommon.shadow.RoundedShadowLayout;

/**
 * The constructor assigns each field once and the fields are final, so references taken from a
 * binding stay valid for as long as that inflated view is used.
 */
public final class FragmentUserFeedbackCategoryBinding implements ViewBinding {
  @NonNull
  public final RoundedShadowLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clUserFeedbackList;

  @NonNull
  public final Guideline guidelineRouteListTopTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivToList;

  /**
   * This is not a separate child: bind fills it with the root itself, so shadowLayout and rootView
   * are the same object.
   */
  @NonNull
  public final RoundedShadowLayout shadowLayout;

  @NonNull
  public final RecyclerView rvUserFeedbackCategory;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToList;

  @NonNull
  public final TextView userFbAudioCommitTv;

  @NonNull
  public final ConstraintLayout userFbBottomCl;

  public FragmentUserFeedbackCategoryBinding(@NonNull RoundedShadowLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ConstraintLayout clUserFeedbackList,
      @NonNull Guideline guidelineRouteListTopTitle, @NonNull ImageView ivBack,
      @NonNull ImageView ivToList, @NonNull RoundedShadowLayout shadowLayout,
      @NonNull RecyclerView rvUserFeedbackCategory, @NonNull TextView tvTitle,
      @NonNull TextView tvToList, @NonNull TextView userFbAudioCommitTv,
      @NonNull ConstraintLayout userFbBottomCl) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.clUserFeedbackList = clUserFeedbackList;
    this.guidelineRouteListTopTitle = guidelineRouteListTopTitle;
    this.ivBack = ivBack;
    this.ivToList = ivToList;
    this.shadowLayout = shadowLayout;
    this.rvUserFeedbackCategory = rvUserFeedbackCategory;
    this.tvTitle = tvTitle;
    this.tvToList = tvToList;
    this.userFbAudioCommitTv = userFbAudioCommitTv;
    this.userFbBottomCl = userFbBottomCl;
  }

  @Override
  @NonNull
  public RoundedShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserFeedbackCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes LayoutInflater return the layout's own root rather
    // than the parent, so bind always receives the view this class describes.
    View root = inflater.inflate(R.layout.fragment_user_feedback_category, parent, false);
    // Passing true with a null parent makes parent.addView throw a NullPointerException, so
    // attaching needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserFeedbackCategoryBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id always holds the ID being looked up, so after a break it names the missing view. For
    // example, if every view through iv_to_list exists but rv_user_feedback_category does not, the
    // block exits with id equal to R.id.rv_user_feedback_category.
    missingId: {
      id = R.id.cl_root;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.cl_user_feedback_list;
      ConstraintLayout clUserFeedbackList = ViewBindings.findChildViewById(rootView, id);
      if (clUserFeedbackList == null) {
        break missingId;
      }

      id = R.id.gl_route_list_top_title;
      Guideline guidelineRouteListTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRouteListTopTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_to_list;
      ImageView ivToList = ViewBindings.findChildViewById(rootView, id);
      if (ivToList == null) {
        break missingId;
      }

      // Nothing is looked up here because the root is cast directly. A root of another type
      // therefore throws ClassCastException rather than the missing-view error, and id keeps its
      // previous value.
      RoundedShadowLayout shadowLayout = (RoundedShadowLayout) rootView;

      id = R.id.rv_user_feedback_category;
      RecyclerView rvUserFeedbackCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvUserFeedbackCategory == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_to_list;
      TextView tvToList = ViewBindings.findChildViewById(rootView, id);
      if (tvToList == null) {
        break missingId;
      }

      id = R.id.user_fb_audio_commit_tv;
      TextView userFbAudioCommitTv = ViewBindings.findChildViewById(rootView, id);
      if (userFbAudioCommitTv == null) {
        break missingId;
      }

      id = R.id.user_fb_bottom_cl;
      ConstraintLayout userFbBottomCl = ViewBindings.findChildViewById(rootView, id);
      if (userFbBottomCl == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order exactly, because several
      // neighbouring parameters share a type and a swap would still compile.
      return new FragmentUserFeedbackCategoryBinding((RoundedShadowLayout) rootView, clRoot,
          clUserFeedbackList, guidelineRouteListTopTitle, ivBack, ivToList, shadowLayout,
          rvUserFeedbackCategory, tvTitle, tvToList, userFbAudioCommitTv, userFbBottomCl);
    }
    // This line is reached only through a break. getResourceName turns the numeric ID into a
    // readable name of the form package:id/entry, which ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

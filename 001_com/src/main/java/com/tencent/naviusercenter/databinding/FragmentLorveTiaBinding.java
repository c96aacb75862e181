/*
 * Holds typed references to the views of one inflated layout that bind requires, so callers read
 * fields instead of looking views up. The static inflate builds the view tree and passes its root
 * to bind. bind finds each required child by id in a fixed order, wraps the title subtree in its
 * own nested binding, and passes the results to the constructor. If any child is missing, it stops
 * at the first one and throws a NullPointerException naming it. The root of the tree must be a
 * RoundedShadowLayout, and getRoot returns that same object.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.navicommon.shadow.RoundedShadowLayout;
import com.tencent.navicommon.widget.AspectRatioImgv;
import com.tencent.naviusercenter.R;

/**
 * Every field is public, final and set once by the constructor, and bind never passes null, so
 * after a successful bind every field can be read without null checks.
 */
public final class FragmentLorveTiaBinding implements ViewBinding {
  /**
   * This is the layout's top view itself, not a child found by id: bind casts the view it receives
   * to this type, and getRoot returns it.
   */
  @NonNull
  public final RoundedShadowLayout rootShadowLayout;

  @NonNull
  public final ConstraintLayout clQrcodeInfo;

  @NonNull
  public final ConstraintLayout clQrcodeInfoSplitVertical;

  @NonNull
  public final ConstraintLayout clUserInfo;

  @NonNull
  public final Guideline gl;

  @NonNull
  public final ImageView ivArrow;

  /**
   * Each view whose name ends in SplitVertical is looked up separately from its counterpart
   * without the suffix, and bind requires both to exist; this class never chooses between them.
   */
  @NonNull
  public final ImageView ivArrowSplitVertical;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final AspectRatioImgv ivQrcode;

  @NonNull
  public final AspectRatioImgv ivQrcodeSplitVertical;

  @NonNull
  public final ImageView ivStep1;

  @NonNull
  public final ImageView ivStep2;

  @NonNull
  public final ImageView ivStep3;

  @NonNull
  public final ConstraintLayout llQrcode;

  @NonNull
  public final ConstraintLayout llQrcodeSplitVertical;

  /**
   * This is a nested binding rather than a view: bind finds the included subtree's top view by
   * title_layout and binds it through UserConstraintTitleLayoutBinding.
   */
  @NonNull
  public final UserConstraintTitleLayoutBinding titleLayout;

  @NonNull
  public final TextView tvBindTitle;

  @NonNull
  public final TextView tvBindTitleSplitVertical;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContentSplitVertical;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvQrRetry;

  @NonNull
  public final TextView tvQrRetrySplitVertical;

  @NonNull
  public final TextView tvQrcodeText;

  @NonNull
  public final TextView tvQrcodeTextSplitVertical;

  @NonNull
  public final TextView tvStep1;

  @NonNull
  public final TextView tvStep1Introduce;

  @NonNull
  public final TextView tvStep2;

  @NonNull
  public final TextView tvStep2Introduce;

  @NonNull
  public final TextView tvStep3;

  @NonNull
  public final TextView tvStep3Introduce;

  @NonNull
  public final TextView tvUnbind;

  /**
   * Stores the references as given without checking them, so a direct caller must supply views
   * that really exist. The parameter order must match the call in bind exactly, because many
   * neighbouring parameters share a type and a swapped pair would still compile.
   */
  public FragmentLorveTiaBinding(@NonNull RoundedShadowLayout rootView,
      @NonNull ConstraintLayout clQrcodeInfo, @NonNull ConstraintLayout clQrcodeInfoSplitVertical,
      @NonNull ConstraintLayout clUserInfo, @NonNull Guideline gl, @NonNull ImageView ivArrow,
      @NonNull ImageView ivArrowSplitVertical, @NonNull ImageView ivHead,
      @NonNull AspectRatioImgv ivQrcode, @NonNull AspectRatioImgv ivQrcodeSplitVertical,
      @NonNull ImageView ivStep1, @NonNull ImageView ivStep2, @NonNull ImageView ivStep3,
      @NonNull ConstraintLayout llQrcode, @NonNull ConstraintLayout llQrcodeSplitVertical,
      @NonNull UserConstraintTitleLayoutBinding titleLayout, @NonNull TextView tvBindTitle,
      @NonNull TextView tvBindTitleSplitVertical, @NonNull TextView tvContent,
      @NonNull TextView tvContentSplitVertical, @NonNull TextView tvNickName,
      @NonNull TextView tvQrRetry, @NonNull TextView tvQrRetrySplitVertical,
      @NonNull TextView tvQrcodeText, @NonNull TextView tvQrcodeTextSplitVertical,
      @NonNull TextView tvStep1, @NonNull TextView tvStep1Introduce, @NonNull TextView tvStep2,
      @NonNull TextView tvStep2Introduce, @NonNull TextView tvStep3,
      @NonNull TextView tvStep3Introduce, @NonNull TextView tvUnbind) {
    this.rootShadowLayout = rootView;
    this.clQrcodeInfo = clQrcodeInfo;
    this.clQrcodeInfoSplitVertical = clQrcodeInfoSplitVertical;
    this.clUserInfo = clUserInfo;
    this.gl = gl;
    this.ivArrow = ivArrow;
    this.ivArrowSplitVertical = ivArrowSplitVertical;
    this.ivHead = ivHead;
    this.ivQrcode = ivQrcode;
    this.ivQrcodeSplitVertical = ivQrcodeSplitVertical;
    this.ivStep1 = ivStep1;
    this.ivStep2 = ivStep2;
    this.ivStep3 = ivStep3;
    this.llQrcode = llQrcode;
    this.llQrcodeSplitVertical = llQrcodeSplitVertical;
    this.titleLayout = titleLayout;
    this.tvBindTitle = tvBindTitle;
    this.tvBindTitleSplitVertical = tvBindTitleSplitVertical;
    this.tvContent = tvContent;
    this.tvContentSplitVertical = tvContentSplitVertical;
    this.tvNickName = tvNickName;
    this.tvQrRetry = tvQrRetry;
    this.tvQrRetrySplitVertical = tvQrRetrySplitVertical;
    this.tvQrcodeText = tvQrcodeText;
    this.tvQrcodeTextSplitVertical = tvQrcodeTextSplitVertical;
    this.tvStep1 = tvStep1;
    this.tvStep1Introduce = tvStep1Introduce;
    this.tvStep2 = tvStep2;
    this.tvStep2Introduce = tvStep2Introduce;
    this.tvStep3 = tvStep3;
    this.tvStep3Introduce = tvStep3Introduce;
    this.tvUnbind = tvUnbind;
  }

  /**
   * Returns the object bind received, so it is the top of the whole inflated tree and not any of
   * the child fields.
   */
  @Override
  @NonNull
  public RoundedShadowLayout getRoot() {
    return rootShadowLayout;
  }

  @NonNull
  public static FragmentLorveTiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets LayoutInflater build layout params for the root. attachToRoot is false
    // because with true LayoutInflater would return parent instead of the inflated root, and bind
    // would then search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_wechat_link, parent, false);
    // The tree is attached here, after inflation. parent is dereferenced in this branch, so it
    // must be non-null whenever attachToParent is true; with false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // A required child missing from the layout surfaces from bind as a NullPointerException, and
    // by then the root may already have been added to parent.
    return bind(root);
  }

  /**
   * Works on any already-inflated tree, not only one from inflate. ViewBindings.findChildViewById
   * searches the children of rootView, so an id set on rootView itself is never matched.
   */
  @NonNull
  public static FragmentLorveTiaBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block and assigned before each lookup, so after a break it
    // still holds the id of the view that was not found.
    int id;
    // The first lookup that returns null breaks out of this block, and later ids are never
    // checked. The exception therefore reports only one missing view, even when several are
    // absent.
    missingId: {
      id = R.id.cl_qrcode_info;
      ConstraintLayout clQrcodeInfo = ViewBindings.findChildViewById(rootView, id);
      if (clQrcodeInfo == null) {
        break missingId;
      }

      id = R.id.cl_qrcode_info_split_vertical;
      ConstraintLayout clQrcodeInfoSplitVertical = ViewBindings.findChildViewById(rootView, id);
      if (clQrcodeInfoSplitVertical == null) {
        break missingId;
      }

      id = R.id.cl_user_info;
      ConstraintLayout clUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (clUserInfo == null) {
        break missingId;
      }

      id = R.id.gl;
      Guideline gl = ViewBindings.findChildViewById(rootView, id);
      if (gl == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_arrow_split_vertical;
      ImageView ivArrowSplitVertical = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowSplitVertical == null) {
        break missingId;
      }

      // For example, if the first six lookups succeed and this one returns null, id stays
      // R.id.iv_head. The break skips everything below, and the exception message ends with
      // iv_head's resource name.
      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      AspectRatioImgv ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.iv_qrcode_split_vertical;
      AspectRatioImgv ivQrcodeSplitVertical = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcodeSplitVertical == null) {
        break missingId;
      }

      id = R.id.iv_step_1;
      ImageView ivStep1 = ViewBindings.findChildViewById(rootView, id);
      if (ivStep1 == null) {
        break missingId;
      }

      id = R.id.iv_step_2;
      ImageView ivStep2 = ViewBindings.findChildViewById(rootView, id);
      if (ivStep2 == null) {
        break missingId;
      }

      id = R.id.iv_step_3;
      ImageView ivStep3 = ViewBindings.findChildViewById(rootView, id);
      if (ivStep3 == null) {
        break missingId;
      }

      id = R.id.ll_qrcode;
      ConstraintLayout llQrcode = ViewBindings.findChildViewById(rootView, id);
      if (llQrcode == null) {
        break missingId;
      }

      id = R.id.ll_qrcode_split_vertical;
      ConstraintLayout llQrcodeSplitVertical = ViewBindings.findChildViewById(rootView, id);
      if (llQrcodeSplitVertical == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // Found as a plain View because it is the top of an included layout. Its own children are
      // resolved by the nested binding's bind on the next line, not by this method.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      UserConstraintTitleLayoutBinding binding_titleLayout = UserConstraintTitleLayoutBinding.bind(titleLayout);

      id = R.id.tv_bind_title;
      TextView tvBindTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBindTitle == null) {
        break missingId;
      }

      id = R.id.tv_bind_title_split_vertical;
      TextView tvBindTitleSplitVertical = ViewBindings.findChildViewById(rootView, id);
      if (tvBindTitleSplitVertical == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_content_split_vertical;
      TextView tvContentSplitVertical = ViewBindings.findChildViewById(rootView, id);
      if (tvContentSplitVertical == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_qr_retry;
      TextView tvQrRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvQrRetry == null) {
        break missingId;
      }

      id = R.id.tv_qr_retry_split_vertical;
      TextView tvQrRetrySplitVertical = ViewBindings.findChildViewById(rootView, id);
      if (tvQrRetrySplitVertical == null) {
        break missingId;
      }

      id = R.id.tv_qrcode_text;
      TextView tvQrcodeText = ViewBindings.findChildViewById(rootView, id);
      if (tvQrcodeText == null) {
        break missingId;
      }

      id = R.id.tv_qrcode_text_split_vertical;
      TextView tvQrcodeTextSplitVertical = ViewBindings.findChildViewById(rootView, id);
      if (tvQrcodeTextSplitVertical == null) {
        break missingId;
      }

      id = R.id.tv_step_1;
      TextView tvStep1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep1 == null) {
        break missingId;
      }

      id = R.id.tv_step_1_introduce;
      TextView tvStep1Introduce = ViewBindings.findChildViewById(rootView, id);
      if (tvStep1Introduce == null) {
        break missingId;
      }

      id = R.id.tv_step_2;
      TextView tvStep2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep2 == null) {
        break missingId;
      }

      id = R.id.tv_step_2_introduce;
      TextView tvStep2Introduce = ViewBindings.findChildViewById(rootView, id);
      if (tvStep2Introduce == null) {
        break missingId;
      }

      id = R.id.tv_step_3;
      TextView tvStep3 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep3 == null) {
        break missingId;
      }

      id = R.id.tv_step_3_introduce;
      TextView tvStep3Introduce = ViewBindings.findChildViewById(rootView, id);
      if (tvStep3Introduce == null) {
        break missingId;
      }

      id = R.id.tv_unbind;
      TextView tvUnbind = ViewBindings.findChildViewById(rootView, id);
      if (tvUnbind == null) {
        break missingId;
      }

      // This line is reached only when every lookup found a view. The cast is where a root of
      // another type fails, with a ClassCastException rather than the missing-view exception.
      return new FragmentLorveTiaBinding((RoundedShadowLayout) rootView, clQrcodeInfo,
          clQrcodeInfoSplitVertical, clUserInfo, gl, ivArrow, ivArrowSplitVertical, ivHead,
          ivQrcode, ivQrcodeSplitVertical, ivStep1, ivStep2, ivStep3, llQrcode,
          llQrcodeSplitVertical, binding_titleLayout, tvBindTitle, tvBindTitleSplitVertical,
          tvContent, tvContentSplitVertical, tvNickName, tvQrRetry, tvQrRetrySplitVertical,
          tvQrcodeText, tvQrcodeTextSplitVertical, tvStep1, tvStep1Introduce, tvStep2,
          tvStep2Introduce, tvStep3, tvStep3Introduce, tvUnbind);
    }
    // getResourceName turns the numeric id into a package:type/entry string, so the message names
    // the view. If rootView's resources do not know the id, it throws Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the fragment_rec_location_share_list layout to typed final fields, so callers
 * reach each child without repeated id lookups. Control enters through inflate, which inflates the
 * layout and passes its root to bind, or goes straight to bind with a root that is already
 * inflated. bind looks up each required child by id in a fixed order. Only when every one is found
 * does it hand them all to the constructor, which stores them as they are. A missing child stops
 * the lookups and raises a NullPointerException naming the id that was not found. Apart from these
 * view references the instance keeps no state and does no work after it is created.
 */
package com.tencent.naviusercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.navicommon.shadow.RoundedShadowLayout;
import com.tencent.naviusercenter.R;

/**
 * Instances cannot be changed once built, because every field is final and set once in the
 * constructor. The views they point to stay mutable and live in the inflated hierarchy under
 * rootView.
 */
public final class FragmentRecLocationShareListBinding implements ViewBinding {
  /**
   * bind casts its argument to this type only after all child lookups succeed, so a root of any
   * other class fails there with a ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final RoundedShadowLayout rootView;

  @NonNull
  public final ConstraintLayout clQrcodeInfoFromMobile;

  /**
   * Holds the view found under id cl_qrcode_info_from_wechat; the field name does not follow the
   * id, so match it to the layout by that id.
   */
  @NonNull
  public final ConstraintLayout layoutWechatGuide;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final ImageView ivStep1;

  @NonNull
  public final ImageView ivStep11;

  @NonNull
  public final ImageView ivStep2;

  @NonNull
  public final ImageView ivStep3;

  @NonNull
  public final LinearLayout llBindInfo;

  /**
   * Declared as plain View, so bind accepts a view of any class under ll_qrcode without a cast
   * failure.
   */
  @NonNull
  public final View llQrcode;

  @NonNull
  public final ConstraintLayout locationFromTabLayout;

  /**
   * Holds the view found under id rv_from_mobile_location_share; the wechat counterpart below
   * follows the same pattern.
   */
  @NonNull
  public final RecyclerView rvMobile;

  @NonNull
  public final RecyclerView rvWechat;

  @NonNull
  public final ScrollView svUnbindFromMobile;

  @NonNull
  public final ScrollView svUnbindFromWechat;

  /**
   * Holds the view found under id tab_from_mobile_layout, and layoutWechat holds
   * tab_from_wechat_layout.
   */
  @NonNull
  public final ConstraintLayout layoutMobile;

  @NonNull
  public final ConstraintLayout tabFromMobileLoginHasDataLayout;

  /**
   * Holds the view found under id tab_from_mobile_un_login_layout, whatever its field name
   * suggests.
   */
  @NonNull
  public final ConstraintLayout loginLayout;

  @NonNull
  public final ConstraintLayout tabFromWechatBindHasDataLayout;

  @NonNull
  public final ConstraintLayout layoutWechat;

  @NonNull
  public final ConstraintLayout tabFromWechatUnbindLayout;

  @NonNull
  public final ConstraintLayout topContainer;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvFromMobile;

  @NonNull
  public final TextView tvFromWechat;

  @NonNull
  public final TextView tvQrRetry;

  @NonNull
  public final TextView tvQrcodeText;

  @NonNull
  public final TextView tvStep1;

  @NonNull
  public final TextView tvStep11Introduce;

  @NonNull
  public final TextView tvStep1Des;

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

  public FragmentRecLocationShareListBinding(@NonNull RoundedShadowLayout rootView,
      @NonNull ConstraintLayout clQrcodeInfoFromMobile,
      @NonNull ConstraintLayout layoutWechatGuide, @NonNull ImageView ivArrow,
      @NonNull ImageView ivBack, @NonNull ImageView ivQrcode, @NonNull ImageView ivStep1,
      @NonNull ImageView ivStep11, @NonNull ImageView ivStep2, @NonNull ImageView ivStep3,
      @NonNull LinearLayout llBindInfo, @NonNull View llQrcode,
      @NonNull ConstraintLayout locationFromTabLayout,
      @NonNull RecyclerView rvMobile,
      @NonNull RecyclerView rvWechat, @NonNull ScrollView svUnbindFromMobile,
      @NonNull ScrollView svUnbindFromWechat, @NonNull ConstraintLayout layoutMobile,
      @NonNull ConstraintLayout tabFromMobileLoginHasDataLayout,
      @NonNull ConstraintLayout loginLayout,
      @NonNull ConstraintLayout tabFromWechatBindHasDataLayout,
      @NonNull ConstraintLayout layoutWechat,
      @NonNull ConstraintLayout tabFromWechatUnbindLayout, @NonNull ConstraintLayout topContainer,
      @NonNull TextView tvContent, @NonNull TextView tvFromMobile, @NonNull TextView tvFromWechat,
      @NonNull TextView tvQrRetry, @NonNull TextView tvQrcodeText, @NonNull TextView tvStep1,
      @NonNull TextView tvStep11Introduce, @NonNull TextView tvStep1Des,
      @NonNull TextView tvStep1Introduce, @NonNull TextView tvStep2,
      @NonNull TextView tvStep2Introduce, @NonNull TextView tvStep3,
      @NonNull TextView tvStep3Introduce) {
    this.rootView = rootView;
    this.clQrcodeInfoFromMobile = clQrcodeInfoFromMobile;
    this.layoutWechatGuide = layoutWechatGuide;
    this.ivArrow = ivArrow;
    this.ivBack = ivBack;
    this.ivQrcode = ivQrcode;
    this.ivStep1 = ivStep1;
    this.ivStep11 = ivStep11;
    this.ivStep2 = ivStep2;
    this.ivStep3 = ivStep3;
    this.llBindInfo = llBindInfo;
    this.llQrcode = llQrcode;
    this.locationFromTabLayout = locationFromTabLayout;
    this.rvMobile = rvMobile;
    this.rvWechat = rvWechat;
    this.svUnbindFromMobile = svUnbindFromMobile;
    this.svUnbindFromWechat = svUnbindFromWechat;
    this.layoutMobile = layoutMobile;
    this.tabFromMobileLoginHasDataLayout = tabFromMobileLoginHasDataLayout;
    this.loginLayout = loginLayout;
    this.tabFromWechatBindHasDataLayout = tabFromWechatBindHasDataLayout;
    this.layoutWechat = layoutWechat;
    this.tabFromWechatUnbindLayout = tabFromWechatUnbindLayout;
    this.topContainer = topContainer;
    this.tvContent = tvContent;
    this.tvFromMobile = tvFromMobile;
    this.tvFromWechat = tvFromWechat;
    this.tvQrRetry = tvQrRetry;
    this.tvQrcodeText = tvQrcodeText;
    this.tvStep1 = tvStep1;
    this.tvStep11Introduce = tvStep11Introduce;
    this.tvStep1Des = tvStep1Des;
    this.tvStep1Introduce = tvStep1Introduce;
    this.tvStep2 = tvStep2;
    this.tvStep2Introduce = tvStep2Introduce;
    this.tvStep3 = tvStep3;
    this.tvStep3Introduce = tvStep3Introduce;
  }

  /**
   * Returns the same root instance on every call, typed as RoundedShadowLayout rather than the
   * plain View that ViewBinding declares, so callers need no cast.
   */
  @Override
  @NonNull
  public RoundedShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecLocationShareListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching is requested. A non-null parent
    // still lets the inflater build layout params for the root from it.
    View root = inflater.inflate(R.layout.fragment_rec_location_share_list, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException. The root is added before bind runs, so if a required child is then
    // missing, the root is already attached when the exception propagates.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every required child of rootView by id, one at a time in the order written, each
   * typed by the variable it is assigned to. The labeled block lets any failed lookup skip the
   * constructor call and fall through to the error path with id still set. Example: if every view
   * up to iv_arrow is found but iv_back is not, the break leaves id equal to R.id.iv_back. The
   * message then ends with that id's resource name, and no later lookup is attempted.
   */
  @NonNull
  public static FragmentRecLocationShareListBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.cl_qrcode_info_from_mobile;
      // findChildViewById returns whatever type the receiving variable asks for. If a view with
      // this id exists but has a different class, it passes the null check and then fails with a
      // ClassCastException on this assignment, not with the missing-view error.
      ConstraintLayout clQrcodeInfoFromMobile = ViewBindings.findChildViewById(rootView, id);
      if (clQrcodeInfoFromMobile == null) {
        break missingId;
      }

      id = R.id.cl_qrcode_info_from_wechat;
      // The result goes into layoutWechatGuide although the id is cl_qrcode_info_from_wechat, so a
      // rename in the layout must be matched here by id.
      ConstraintLayout layoutWechatGuide = ViewBindings.findChildViewById(rootView, id);
      if (layoutWechatGuide == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.iv_step_1;
      ImageView ivStep1 = ViewBindings.findChildViewById(rootView, id);
      if (ivStep1 == null) {
        break missingId;
      }

      id = R.id.iv_step_11;
      ImageView ivStep11 = ViewBindings.findChildViewById(rootView, id);
      if (ivStep11 == null) {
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

      id = R.id.ll_bind_info;
      LinearLayout llBindInfo = ViewBindings.findChildViewById(rootView, id);
      if (llBindInfo == null) {
        break missingId;
      }

      id = R.id.ll_qrcode;
      View llQrcode = ViewBindings.findChildViewById(rootView, id);
      if (llQrcode == null) {
        break missingId;
      }

      id = R.id.location_from_tab_layout;
      ConstraintLayout locationFromTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationFromTabLayout == null) {
        break missingId;
      }

      id = R.id.rv_from_mobile_location_share;
      RecyclerView rvMobile = ViewBindings.findChildViewById(rootView, id);
      if (rvMobile == null) {
        break missingId;
      }

      id = R.id.rv_from_wechat_location_share;
      RecyclerView rvWechat = ViewBindings.findChildViewById(rootView, id);
      if (rvWechat == null) {
        break missingId;
      }

      id = R.id.sv_unbind_from_mobile;
      ScrollView svUnbindFromMobile = ViewBindings.findChildViewById(rootView, id);
      if (svUnbindFromMobile == null) {
        break missingId;
      }

      id = R.id.sv_unbind_from_wechat;
      ScrollView svUnbindFromWechat = ViewBindings.findChildViewById(rootView, id);
      if (svUnbindFromWechat == null) {
        break missingId;
      }

      id = R.id.tab_from_mobile_layout;
      ConstraintLayout layoutMobile = ViewBindings.findChildViewById(rootView, id);
      if (layoutMobile == null) {
        break missingId;
      }

      id = R.id.tab_from_mobile_login_has_data_layout;
      ConstraintLayout tabFromMobileLoginHasDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabFromMobileLoginHasDataLayout == null) {
        break missingId;
      }

      id = R.id.tab_from_mobile_un_login_layout;
      ConstraintLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.tab_from_wechat_bind_has_data_layout;
      ConstraintLayout tabFromWechatBindHasDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabFromWechatBindHasDataLayout == null) {
        break missingId;
      }

      id = R.id.tab_from_wechat_layout;
      ConstraintLayout layoutWechat = ViewBindings.findChildViewById(rootView, id);
      if (layoutWechat == null) {
        break missingId;
      }

      id = R.id.tab_from_wechat_unbind_layout;
      ConstraintLayout tabFromWechatUnbindLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabFromWechatUnbindLayout == null) {
        break missingId;
      }

      id = R.id.top_container;
      ConstraintLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_from_mobile;
      TextView tvFromMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvFromMobile == null) {
        break missingId;
      }

      id = R.id.tv_from_wechat;
      TextView tvFromWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvFromWechat == null) {
        break missingId;
      }

      id = R.id.tv_qr_retry;
      TextView tvQrRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvQrRetry == null) {
        break missingId;
      }

      id = R.id.tv_qrcode_text;
      TextView tvQrcodeText = ViewBindings.findChildViewById(rootView, id);
      if (tvQrcodeText == null) {
        break missingId;
      }

      id = R.id.tv_step_1;
      TextView tvStep1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep1 == null) {
        break missingId;
      }

      id = R.id.tv_step_11_introduce;
      TextView tvStep11Introduce = ViewBindings.findChildViewById(rootView, id);
      if (tvStep11Introduce == null) {
        break missingId;
      }

      id = R.id.tv_step_1_des;
      TextView tvStep1Des = ViewBindings.findChildViewById(rootView, id);
      if (tvStep1Des == null) {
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

      // Reached only if no lookup broke out of the block. The arguments are positional, so their
      // order must match the constructor's parameters exactly. Swapping two arguments of the same
      // type would still compile but would bind the wrong views, for example rvMobile with
      // rvWechat.
      return new FragmentRecLocationShareListBinding((RoundedShadowLayout) rootView,
          clQrcodeInfoFromMobile, layoutWechatGuide, ivArrow, ivBack, ivQrcode, ivStep1,
          ivStep11, ivStep2, ivStep3, llBindInfo, llQrcode, locationFromTabLayout,
          rvMobile, rvWechat, svUnbindFromMobile,
          svUnbindFromWechat, layoutMobile, tabFromMobileLoginHasDataLayout,
          loginLayout, tabFromWechatBindHasDataLayout, layoutWechat,
          tabFromWechatUnbindLayout, topContainer, tvContent, tvFromMobile, tvFromWechat, tvQrRetry,
          tvQrcodeText, tvStep1, tvStep11Introduce, tvStep1Des, tvStep1Introduce, tvStep2,
          tvStep2Introduce, tvStep3, tvStep3Introduce);
    }
    // Runs only after a break. getResourceName turns the id into a package:type/entry name, for
    // example one ending in id/iv_back. It throws Resources.NotFoundException instead if these
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException whose message is the fixed prefix followed
    // by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

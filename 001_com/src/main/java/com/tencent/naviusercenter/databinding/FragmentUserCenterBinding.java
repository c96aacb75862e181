/*
 * Binds the user center layout, whose root is a RoundedShadowLayout, to typed fields covering its
 * entry rows, icons, labels, a guideline, a group and two included sub-layouts. inflate produces
 * the tree from R.layout.fragment_user_center and passes the root to bind. bind resolves every
 * child by ID in a fixed order and throws a NullPointerException naming the first missing one. The
 * two included layouts are found as plain views and then handed to their own binding classes' bind
 * methods. getRoot exposes the same shadow layout that bind received.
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
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.navicommon.shadow.RoundedShadowLayout;
import com.tencent.naviusercenter.R;

/**
 * Every field is final and assigned once in the constructor, so an instance always reflects the
 * tree it was built from.
 */
public final class FragmentUserCenterBinding implements ViewBinding {
  /**
   * Identical to shadowLayout; bind passes the single cast root into both parameters, so changes
   * through either field affect the same view.
   */
  @NonNull
  public final RoundedShadowLayout rootView;

  @NonNull
  public final ConstraintLayout clCar;

  @NonNull
  public final ConstraintLayout clCollect;

  @NonNull
  public final ConstraintLayout clHandCar;

  @NonNull
  public final ConstraintLayout clHistoryJourney;

  @NonNull
  public final ConstraintLayout clLogin;

  @NonNull
  public final ConstraintLayout clOffRoadMap;

  @NonNull
  public final ConstraintLayout clTeamMeet;

  @NonNull
  public final ConstraintLayout clUserInfo;

  /**
   * Nested binding over the view with ID cl_user_login_layout; its own children are resolved by
   * UserLoginBaseLayoutBinding.bind, not by this class.
   */
  @NonNull
  public final UserLoginBaseLayoutBinding clUserLoginLayout;

  @NonNull
  public final ConstraintLayout clWechat;

  /**
   * Bound to the view with ID cl_welfare, so the field name and the ID differ; look for cl_welfare
   * in the layout when editing it.
   */
  @NonNull
  public final ConstraintLayout welfareLayout;

  /**
   * ConstraintLayout helper used to position other children; it must still exist in the layout,
   * since bind treats it as required like every other view.
   */
  @NonNull
  public final Guideline gl;

  /**
   * ConstraintLayout Group, which applies visibility and elevation changes to all the views it
   * references at once; required in the layout like the other children.
   */
  @NonNull
  public final Group groupExcludeLogin;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivHistoryJourney;

  @NonNull
  public final ImageView ivMyCar;

  @NonNull
  public final ImageView ivOffRoadMap;

  @NonNull
  public final ImageView ivShareMsgIcon;

  @NonNull
  public final ImageView ivUserHead;

  @NonNull
  public final ImageView ivWelfare;

  @NonNull
  public final ConstraintLayout messageLayout;

  /**
   * Nested binding over the view with ID title_layout, built by
   * UserConstraintTitleLayoutBinding.bind in the same way as clUserLoginLayout.
   */
  @NonNull
  public final UserConstraintTitleLayoutBinding titleLayout;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvHandCar;

  @NonNull
  public final TextView tvHandCarDesc;

  @NonNull
  public final TextView tvHistoryJourney;

  @NonNull
  public final TextView tvMyCar;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvOffRoadMap;

  @NonNull
  public final TextView tvShareMsg;

  @NonNull
  public final TextView tvTeamMeet;

  @NonNull
  public final TextView tvTeamMeetDesc;

  @NonNull
  public final TextView tvWechat;

  @NonNull
  public final TextView tvWechatDesc;

  @NonNull
  public final TextView tvWelfare;

  @NonNull
  public final RoundedShadowLayout shadowLayout;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewRedPoint;

  /**
   * Assigns every argument as given with no checks; argument order must match the field order, and
   * bind is the caller that guarantees each one came from the same root.
   */
  public FragmentUserCenterBinding(@NonNull RoundedShadowLayout rootView, @NonNull ConstraintLayout clCar,
      @NonNull ConstraintLayout clCollect, @NonNull ConstraintLayout clHandCar, @NonNull ConstraintLayout clHistoryJourney,
      @NonNull ConstraintLayout clLogin, @NonNull ConstraintLayout clOffRoadMap, @NonNull ConstraintLayout clTeamMeet,
      @NonNull ConstraintLayout clUserInfo, @NonNull UserLoginBaseLayoutBinding clUserLoginLayout,
      @NonNull ConstraintLayout clWechat, @NonNull ConstraintLayout welfareLayout, @NonNull Guideline gl,
      @NonNull Group groupExcludeLogin, @NonNull ImageView ivCollect, @NonNull ImageView ivHistoryJourney,
      @NonNull ImageView ivMyCar, @NonNull ImageView ivOffRoadMap, @NonNull ImageView ivShareMsgIcon,
      @NonNull ImageView ivUserHead, @NonNull ImageView ivWelfare,
      @NonNull ConstraintLayout messageLayout, @NonNull UserConstraintTitleLayoutBinding titleLayout,
      @NonNull TextView tvCollect, @NonNull TextView tvHandCar, @NonNull TextView tvHandCarDesc,
      @NonNull TextView tvHistoryJourney, @NonNull TextView tvMyCar, @NonNull TextView tvNickName,
      @NonNull TextView tvOffRoadMap, @NonNull TextView tvShareMsg, @NonNull TextView tvTeamMeet,
      @NonNull TextView tvTeamMeetDesc, @NonNull TextView tvWechat, @NonNull TextView tvWechatDesc,
      @NonNull TextView tvWelfare, @NonNull RoundedShadowLayout shadowLayout, @NonNull View viewRedPoint) {
    this.rootView = rootView;
    this.clCar = clCar;
    this.clCollect = clCollect;
    this.clHandCar = clHandCar;
    this.clHistoryJourney = clHistoryJourney;
    this.clLogin = clLogin;
    this.clOffRoadMap = clOffRoadMap;
    this.clTeamMeet = clTeamMeet;
    this.clUserInfo = clUserInfo;
    this.clUserLoginLayout = clUserLoginLayout;
    this.clWechat = clWechat;
    this.welfareLayout = welfareLayout;
    this.gl = gl;
    this.groupExcludeLogin = groupExcludeLogin;
    this.ivCollect = ivCollect;
    this.ivHistoryJourney = ivHistoryJourney;
    this.ivMyCar = ivMyCar;
    this.ivOffRoadMap = ivOffRoadMap;
    this.ivShareMsgIcon = ivShareMsgIcon;
    this.ivUserHead = ivUserHead;
    this.ivWelfare = ivWelfare;
    this.messageLayout = messageLayout;
    this.titleLayout = titleLayout;
    this.tvCollect = tvCollect;
    this.tvHandCar = tvHandCar;
    this.tvHandCarDesc = tvHandCarDesc;
    this.tvHistoryJourney = tvHistoryJourney;
    this.tvMyCar = tvMyCar;
    this.tvNickName = tvNickName;
    this.tvOffRoadMap = tvOffRoadMap;
    this.tvShareMsg = tvShareMsg;
    this.tvTeamMeet = tvTeamMeet;
    this.tvTeamMeetDesc = tvTeamMeetDesc;
    this.tvWechat = tvWechat;
    this.tvWechatDesc = tvWechatDesc;
    this.tvWelfare = tvWelfare;
    this.shadowLayout = shadowLayout;
    this.viewRedPoint = viewRedPoint;
  }

  @Override
  @NonNull
  public RoundedShadowLayout getRoot() {
    // Declared as RoundedShadowLayout rather than View, so callers get the shadow layout without
    // casting.
    return rootView;
  }

  @NonNull
  public static FragmentUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent, if given, only supplies layout params; the optional
    // addView afterwards attaches the root once.
    View root = inflater.inflate(R.layout.fragment_user_center, parent, false);
    // With attachToParent true the parent must be non-null, as addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserCenterBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being looked up so the error path after a break can report exactly
    // which view was absent.
    int id;
    // Each lookup that returns null breaks out of this block; falling through to the constructor
    // call means all 36 ID lookups succeeded and both nested bindings were built.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the first one in
      // this sequence is reported.
      id = R.id.cl_car;
      ConstraintLayout clCar = ViewBindings.findChildViewById(rootView, id);
      if (clCar == null) {
        break missingId;
      }

      id = R.id.cl_collect;
      ConstraintLayout clCollect = ViewBindings.findChildViewById(rootView, id);
      if (clCollect == null) {
        break missingId;
      }

      id = R.id.cl_hand_car;
      ConstraintLayout clHandCar = ViewBindings.findChildViewById(rootView, id);
      if (clHandCar == null) {
        break missingId;
      }

      id = R.id.cl_history_journey;
      ConstraintLayout clHistoryJourney = ViewBindings.findChildViewById(rootView, id);
      if (clHistoryJourney == null) {
        break missingId;
      }

      id = R.id.cl_login;
      ConstraintLayout clLogin = ViewBindings.findChildViewById(rootView, id);
      if (clLogin == null) {
        break missingId;
      }

      id = R.id.cl_off_road_map;
      ConstraintLayout clOffRoadMap = ViewBindings.findChildViewById(rootView, id);
      if (clOffRoadMap == null) {
        break missingId;
      }

      id = R.id.cl_team_meet;
      ConstraintLayout clTeamMeet = ViewBindings.findChildViewById(rootView, id);
      if (clTeamMeet == null) {
        break missingId;
      }

      id = R.id.cl_user_info;
      ConstraintLayout clUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (clUserInfo == null) {
        break missingId;
      }

      id = R.id.cl_user_login_layout;
      // Fetched as a plain View because it is the root of an included layout; the nested bind
      // below gives it typed children.
      View clUserLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (clUserLoginLayout == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception from the nested bind surfaces ahead of
      // checks on later IDs such as cl_wechat.
      UserLoginBaseLayoutBinding clUserLoginLayoutBinding = UserLoginBaseLayoutBinding.bind(clUserLoginLayout);

      id = R.id.cl_wechat;
      ConstraintLayout clWechat = ViewBindings.findChildViewById(rootView, id);
      if (clWechat == null) {
        break missingId;
      }

      id = R.id.cl_welfare;
      ConstraintLayout welfareLayout = ViewBindings.findChildViewById(rootView, id);
      if (welfareLayout == null) {
        break missingId;
      }

      id = R.id.gl;
      Guideline gl = ViewBindings.findChildViewById(rootView, id);
      if (gl == null) {
        break missingId;
      }

      id = R.id.group_exclude_login;
      Group groupExcludeLogin = ViewBindings.findChildViewById(rootView, id);
      if (groupExcludeLogin == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.iv_history_journey;
      ImageView ivHistoryJourney = ViewBindings.findChildViewById(rootView, id);
      if (ivHistoryJourney == null) {
        break missingId;
      }

      id = R.id.iv_my_car;
      ImageView ivMyCar = ViewBindings.findChildViewById(rootView, id);
      if (ivMyCar == null) {
        break missingId;
      }

      id = R.id.iv_off_road_map;
      ImageView ivOffRoadMap = ViewBindings.findChildViewById(rootView, id);
      if (ivOffRoadMap == null) {
        break missingId;
      }

      id = R.id.iv_share_msg_icon;
      ImageView ivShareMsgIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivShareMsgIcon == null) {
        break missingId;
      }

      id = R.id.iv_user_head;
      ImageView ivUserHead = ViewBindings.findChildViewById(rootView, id);
      if (ivUserHead == null) {
        break missingId;
      }

      id = R.id.iv_welfare;
      ImageView ivWelfare = ViewBindings.findChildViewById(rootView, id);
      if (ivWelfare == null) {
        break missingId;
      }

      id = R.id.message_layout;
      ConstraintLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Same include pattern as cl_user_login_layout: the raw view is checked for null first, then
      // wrapped by UserConstraintTitleLayoutBinding.bind.
      UserConstraintTitleLayoutBinding titleLayoutBinding = UserConstraintTitleLayoutBinding.bind(titleLayout);

      id = R.id.tv_collect;
      TextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tv_hand_car;
      TextView tvHandCar = ViewBindings.findChildViewById(rootView, id);
      if (tvHandCar == null) {
        break missingId;
      }

      id = R.id.tv_hand_car_desc;
      TextView tvHandCarDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvHandCarDesc == null) {
        break missingId;
      }

      id = R.id.tv_history_journey;
      TextView tvHistoryJourney = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryJourney == null) {
        break missingId;
      }

      id = R.id.tv_my_car;
      TextView tvMyCar = ViewBindings.findChildViewById(rootView, id);
      if (tvMyCar == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_off_road_map;
      TextView tvOffRoadMap = ViewBindings.findChildViewById(rootView, id);
      if (tvOffRoadMap == null) {
        break missingId;
      }

      id = R.id.tv_share_msg;
      TextView tvShareMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvShareMsg == null) {
        break missingId;
      }

      id = R.id.tv_team_meet;
      TextView tvTeamMeet = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamMeet == null) {
        break missingId;
      }

      id = R.id.tv_team_meet_desc;
      TextView tvTeamMeetDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamMeetDesc == null) {
        break missingId;
      }

      id = R.id.tv_wechat;
      TextView tvWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvWechat == null) {
        break missingId;
      }

      id = R.id.tv_wechat_desc;
      TextView tvWechatDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvWechatDesc == null) {
        break missingId;
      }

      id = R.id.tv_welfare;
      TextView tvWelfare = ViewBindings.findChildViewById(rootView, id);
      if (tvWelfare == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so bind needs a RoundedShadowLayout root or it
      // throws ClassCastException here, after 35 lookups have already passed.
      RoundedShadowLayout root = (RoundedShadowLayout) rootView;

      id = R.id.view_red_point;
      View viewRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (viewRedPoint == null) {
        break missingId;
      }

      // root appears twice, filling both rootView and shadowLayout; the arguments follow the
      // constructor's parameter order exactly, so adding a view means editing the field list, the
      // constructor and this call together.
      return new FragmentUserCenterBinding(root, clCar, clCollect, clHandCar, clHistoryJourney, clLogin,
          clOffRoadMap, clTeamMeet, clUserInfo, clUserLoginLayoutBinding, clWechat, welfareLayout, gl,
          groupExcludeLogin, ivCollect, ivHistoryJourney, ivMyCar, ivOffRoadMap, ivShareMsgIcon, ivUserHead,
          ivWelfare, messageLayout, titleLayoutBinding, tvCollect, tvHandCar, tvHandCarDesc, tvHistoryJourney,
          tvMyCar, tvNickName, tvOffRoadMap, tvShareMsg, tvTeamMeet, tvTeamMeetDesc, tvWechat, tvWechatDesc,
          tvWelfare, root, viewRedPoint);
    }
    // For a missing tv_nick_name, id still holds R.id.tv_nick_name here, and the message becomes
    // Missing required view with ID: <package>:id/tv_nick_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

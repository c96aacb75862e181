/*
 * Binds a ConstraintLayout card to eight children: a main picture ImageView, two LinearLayout
 * containers and five TextViews for address, action, description, index and title. bind resolves
 * them by id under the given root, in that order, and throws a NullPointerException naming the
 * first one that is absent. Once all are found, it casts the root and calls the constructor. The
 * constructor only stores the references, so when the instance is built through bind, every field
 * refers to a view inside the bound root.
 */
package com.tencent.wecarnavi.ai.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wecarnavi.ai.R;

public final class AiChatPoiInfoViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMainPic;

  /**
   * miniAppGroup and richInfoContainer are LinearLayout containers; this class only references
   * them and adds no children.
   */
  @NonNull
  public final LinearLayout miniAppGroup;

  @NonNull
  public final LinearLayout richInfoContainer;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvMiniAppAction;

  @NonNull
  public final TextView tvPoiDesc;

  @NonNull
  public final TextView tvPoiIndex;

  @NonNull
  public final TextView tvTitle;

  public AiChatPoiInfoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMainPic, @NonNull LinearLayout miniAppGroup,
      @NonNull LinearLayout richInfoContainer, @NonNull TextView tvAddress,
      @NonNull TextView tvMiniAppAction, @NonNull TextView tvPoiDesc,
      @NonNull TextView tvPoiIndex, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivMainPic = ivMainPic;
    this.miniAppGroup = miniAppGroup;
    this.richInfoContainer = richInfoContainer;
    this.tvAddress = tvAddress;
    this.tvMiniAppAction = tvMiniAppAction;
    this.tvPoiDesc = tvPoiDesc;
    this.tvPoiIndex = tvPoiIndex;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiChatPoiInfoViewBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // The eight checks run in sequence. If iv_main_pic is present but mini_app_group is not, id is
    // R.id.mini_app_group when the block exits, and the later children are never looked up.
    missingId: {
      id = R.id.iv_main_pic;
      ImageView ivMainPic = ViewBindings.findChildViewById(rootView, id);
      if (ivMainPic == null) {
        break missingId;
      }

      id = R.id.mini_app_group;
      LinearLayout miniAppGroup = ViewBindings.findChildViewById(rootView, id);
      if (miniAppGroup == null) {
        break missingId;
      }

      id = R.id.rich_info_container;
      LinearLayout richInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (richInfoContainer == null) {
        break missingId;
      }

      // tv_address and tv_title use the same id constants as AiChatItemPoiBackupViewBinding, so
      // these lookups are only as specific as the root passed in.
      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_mini_app_action;
      TextView tvMiniAppAction = ViewBindings.findChildViewById(rootView, id);
      if (tvMiniAppAction == null) {
        break missingId;
      }

      id = R.id.tv_poi_desc;
      TextView tvPoiDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPoiDesc == null) {
        break missingId;
      }

      // tvPoiIndex is checked before tvTitle, so a root lacking both reports tv_poi_index.
      id = R.id.tv_poi_index;
      TextView tvPoiIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvPoiIndex == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even after all eight
      // children were found.
      return new AiChatPoiInfoViewBinding((ConstraintLayout) rootView, ivMainPic, miniAppGroup,
          richInfoContainer, tvAddress, tvMiniAppAction, tvPoiDesc, tvPoiIndex, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

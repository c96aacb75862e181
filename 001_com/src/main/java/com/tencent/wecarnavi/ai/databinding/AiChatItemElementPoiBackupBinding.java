/*
 * Holds typed references to a ConstraintLayout row that has a clickable expand area, an arrow
 * ImageView, a LinearLayout list and a title TextView. bind resolves the four children by id under
 * the given root, in that order, then casts the root and hands everything to the constructor.
 * Nothing is inflated here, so the caller must supply a view that is already built.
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

public final class AiChatItemElementPoiBackupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so a view of any kind that carries this id satisfies the lookup.
   */
  @NonNull
  public final View expandClickArea;

  @NonNull
  public final ImageView ivExpandArrow;

  /**
   * Holds the LinearLayout that the lookup returns; this class adds no children to it.
   */
  @NonNull
  public final LinearLayout llPoiList;

  @NonNull
  public final TextView tvBackupTitle;

  public AiChatItemElementPoiBackupBinding(@NonNull ConstraintLayout rootView,
      @NonNull View expandClickArea, @NonNull ImageView ivExpandArrow,
      @NonNull LinearLayout llPoiList, @NonNull TextView tvBackupTitle) {
    this.rootView = rootView;
    this.expandClickArea = expandClickArea;
    this.ivExpandArrow = ivExpandArrow;
    this.llPoiList = llPoiList;
    this.tvBackupTitle = tvBackupTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiChatItemElementPoiBackupBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // A failure at the first check leaves id as R.id.expand_click_area, which the message below
    // names; the later children are not examined.
    missingId: {
      id = R.id.expand_click_area;
      View expandClickArea = ViewBindings.findChildViewById(rootView, id);
      if (expandClickArea == null) {
        break missingId;
      }

      id = R.id.iv_expand_arrow;
      ImageView ivExpandArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandArrow == null) {
        break missingId;
      }

      id = R.id.ll_poi_list;
      LinearLayout llPoiList = ViewBindings.findChildViewById(rootView, id);
      if (llPoiList == null) {
        break missingId;
      }

      id = R.id.tv_backup_title;
      TextView tvBackupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBackupTitle == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a ConstraintLayout.
      return new AiChatItemElementPoiBackupBinding((ConstraintLayout) rootView, expandClickArea,
          ivExpandArrow, llPoiList, tvBackupTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

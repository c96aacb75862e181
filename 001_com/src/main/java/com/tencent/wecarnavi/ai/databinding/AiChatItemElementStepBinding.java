/*
 * Binds a ConstraintLayout step row to its status ImageView, a DashedLineView divider and a
 * content TextView. bind looks up each child by id under the root and stops at the first one that
 * is absent, throwing a NullPointerException that names that id. Otherwise it builds the instance
 * with the root cast to ConstraintLayout.
 */
package com.tencent.wecarnavi.ai.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.navicommon.widget.DashedLineView;
import com.tencent.wecarnavi.ai.R;

public final class AiChatItemElementStepBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivStepStatus;

  /**
   * The view carrying this id must really be a DashedLineView, or the assignment from the generic
   * lookup fails with ClassCastException.
   */
  @NonNull
  public final DashedLineView stepDivider;

  @NonNull
  public final TextView tvStepContent;

  public AiChatItemElementStepBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivStepStatus, @NonNull DashedLineView stepDivider,
      @NonNull TextView tvStepContent) {
    this.rootView = rootView;
    this.ivStepStatus = ivStepStatus;
    this.stepDivider = stepDivider;
    this.tvStepContent = tvStepContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiChatItemElementStepBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.iv_step_status;
      ImageView ivStepStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStepStatus == null) {
        break missingId;
      }

      // If ivStepStatus was found but the divider was not, id now holds R.id.step_divider and the
      // message names it.
      id = R.id.step_divider;
      DashedLineView stepDivider = ViewBindings.findChildViewById(rootView, id);
      if (stepDivider == null) {
        break missingId;
      }

      id = R.id.tv_step_content;
      TextView tvStepContent = ViewBindings.findChildViewById(rootView, id);
      if (tvStepContent == null) {
        break missingId;
      }

      // Throws ClassCastException for a root that is not a ConstraintLayout.
      return new AiChatItemElementStepBinding((ConstraintLayout) rootView, ivStepStatus, stepDivider,
          tvStepContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * View binding for the agent thinking header: a ConstraintLayout root with an expand-toggle
 * ImageView and a title TextView. bind finds both by id and throws a NullPointerException naming
 * whichever is missing first.
 */
package com.tencent.wecarnavi.ai.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wecarnavi.ai.R;

@SuppressWarnings("ALL")
public final class AiChatAgentThinkViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivExpandToggle;

  @NonNull
  public final TextView tvAgentThinkTitle;

  public AiChatAgentThinkViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivExpandToggle, @NonNull TextView tvAgentThinkTitle) {
    this.rootView = rootView;
    this.ivExpandToggle = ivExpandToggle;
    this.tvAgentThinkTitle = tvAgentThinkTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiChatAgentThinkViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The toggle is checked before the title, so when both are missing only the toggle's id is
      // reported.
      id = R.id.iv_expand_toggle;
      ImageView ivExpandToggle = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandToggle == null) {
        break missingId;
      }

      id = R.id.tv_agent_think_title;
      TextView tvAgentThinkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAgentThinkTitle == null) {
        break missingId;
      }

      return new AiChatAgentThinkViewBinding((ConstraintLayout) rootView, ivExpandToggle,
          tvAgentThinkTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * View binding for an agent reply: a ConstraintLayout root with a RecyclerView of elements, a
 * NestedScrollTextView for the reply content and a TextView for disclaimers. bind finds the three
 * views in that order and throws a NullPointerException naming the first one that is missing.
 */
package com.tencent.wecarnavi.ai.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wecarnavi.ai.R;
import com.tencent.wecarnavi.ai.ui.widget.NestedScrollTextView;

@SuppressWarnings("ALL")
public final class AiChatAgentReplyViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvElementList;

  @NonNull
  public final NestedScrollTextView tvAgentReplyContent;

  @NonNull
  public final TextView tvAgentReplyDisclaimers;

  public AiChatAgentReplyViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvElementList,
      @NonNull NestedScrollTextView tvAgentReplyContent,
      @NonNull TextView tvAgentReplyDisclaimers) {
    this.rootView = rootView;
    this.rvElementList = rvElementList;
    this.tvAgentReplyContent = tvAgentReplyContent;
    this.tvAgentReplyDisclaimers = tvAgentReplyDisclaimers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiChatAgentReplyViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup overwrites id before searching, so after a break id still points at the view
      // that was not found.
      id = R.id.rv_element_list;
      RecyclerView rvElementList = ViewBindings.findChildViewById(rootView, id);
      if (rvElementList == null) {
        break missingId;
      }

      id = R.id.tv_agent_reply_content;
      NestedScrollTextView tvAgentReplyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAgentReplyContent == null) {
        break missingId;
      }

      id = R.id.tv_agent_reply_disclaimers;
      TextView tvAgentReplyDisclaimers = ViewBindings.findChildViewById(rootView, id);
      if (tvAgentReplyDisclaimers == null) {
        break missingId;
      }

      return new AiChatAgentReplyViewBinding((ConstraintLayout) rootView, rvElementList,
          tvAgentReplyContent, tvAgentReplyDisclaimers);
    }
    // getResourceName converts the numeric id into its resource name, so the message names a view,
    // not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

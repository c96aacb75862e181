/*
 * View binding for the agent message area: a RoundedShadowLayout root with one RecyclerView, found
 * by id. bind throws a NullPointerException that names the id if the RecyclerView is missing.
 */
package com.tencent.wecarnavi.ai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.navicommon.shadow.RoundedShadowLayout;
import com.tencent.wecarnavi.ai.R;

@SuppressWarnings("ALL")
public final class AiChatAgentMessageViewBinding implements ViewBinding {
  @NonNull
  public final RoundedShadowLayout rootView;

  @NonNull
  public final RecyclerView rvMessage;

  public AiChatAgentMessageViewBinding(@NonNull RoundedShadowLayout rootView,
      @NonNull RecyclerView rvMessage) {
    this.rootView = rootView;
    this.rvMessage = rvMessage;
  }

  @Override
  @NonNull
  public RoundedShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiChatAgentMessageViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_message;
      RecyclerView rvMessage = ViewBindings.findChildViewById(rootView, id);
      if (rvMessage == null) {
        break missingId;
      }

      // The cast needs the root to be a RoundedShadowLayout; any other root type throws
      // ClassCastException.
      return new AiChatAgentMessageViewBinding((RoundedShadowLayout) rootView, rvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

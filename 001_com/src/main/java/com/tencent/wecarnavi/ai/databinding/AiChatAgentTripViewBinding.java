/*
 * View binding for the trip list, where the layout's root is itself the RecyclerView. It has no
 * child lookups.
 */
package com.tencent.wecarnavi.ai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

@SuppressWarnings("ALL")
public final class AiChatAgentTripViewBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView listView;

  public AiChatAgentTripViewBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView listView) {
    this.rootView = rootView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static AiChatAgentTripViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same view is passed as both rootView and listView. A non-RecyclerView root throws
    // ClassCastException, and a null root throws a NullPointerException with the message
    // "rootView".
    return new AiChatAgentTripViewBinding((RecyclerView) rootView, (RecyclerView) rootView);
  }
}

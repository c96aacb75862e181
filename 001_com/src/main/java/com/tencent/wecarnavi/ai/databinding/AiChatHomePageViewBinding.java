/*
 * Wraps a layout whose views are attached directly into a caller-supplied parent, exposing an
 * AiChatListBottomAsrView, a close ImageButton and a RecyclerView. inflate adds the layout's views
 * to the parent and then binds the parent itself, so rootView is that parent rather than a view
 * created by inflation. bind checks the three children in declaration order and throws on the
 * first missing one.
 */
package com.tencent.wecarnavi.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wecarnavi.ai.R;
import com.tencent.wecarnavi.ai.ui.widget.AiChatListBottomAsrView;

public final class AiChatHomePageViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AiChatListBottomAsrView bottomAsrView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final RecyclerView chatListView;

  public AiChatHomePageViewBinding(@NonNull View rootView,
      @NonNull AiChatListBottomAsrView bottomAsrView, @NonNull ImageButton btnClose,
      @NonNull RecyclerView chatListView) {
    this.rootView = rootView;
    this.bottomAsrView = bottomAsrView;
    this.btnClose = btnClose;
    this.chatListView = chatListView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Calling this twice on the same parent appends a second copy of the layout's views to it.
   */
  @NonNull
  public static AiChatHomePageViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with a NullPointerException whose message is "parent", before anything
    // is inflated, since the views need a parent to attach to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent because parent is non-null, which
    // is why bind can then search parent for the ids.
    inflater.inflate(R.layout.ai_chat_home_page_view, parent);
    return bind(parent);
  }

  @NonNull
  public static AiChatHomePageViewBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.bottom_asr_view;
      AiChatListBottomAsrView bottomAsrView = ViewBindings.findChildViewById(rootView, id);
      if (bottomAsrView == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.chat_list_view;
      RecyclerView chatListView = ViewBindings.findChildViewById(rootView, id);
      if (chatListView == null) {
        break missingId;
      }

      // No cast is applied here: the root is kept as a plain View, so any ViewGroup holding the
      // three ids is accepted.
      return new AiChatHomePageViewBinding(rootView, bottomAsrView, btnClose, chatListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

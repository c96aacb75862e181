/*
 * View binding for the agent action row. It finds three button child views by id and wraps each
 * one in its own AiChatAgentActionButtonViewBinding, so every button must contain an icon and a
 * text view. Any missing id stops binding with a NullPointerException that names it.
 */
package com.tencent.wecarnavi.ai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wecarnavi.ai.R;

@SuppressWarnings("ALL")
public final class AiChatAgentActionViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AiChatAgentActionButtonViewBinding btnOperate;

  @NonNull
  public final AiChatAgentActionButtonViewBinding btnSaveTrip;

  @NonNull
  public final AiChatAgentActionButtonViewBinding btnSpeech;

  public AiChatAgentActionViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AiChatAgentActionButtonViewBinding btnOperate,
      @NonNull AiChatAgentActionButtonViewBinding btnSaveTrip,
      @NonNull AiChatAgentActionButtonViewBinding btnSpeech) {
    this.rootView = rootView;
    this.btnOperate = btnOperate;
    this.btnSaveTrip = btnSaveTrip;
    this.btnSpeech = btnSpeech;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiChatAgentActionViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_operate;
      View btnOperate = ViewBindings.findChildViewById(rootView, id);
      if (btnOperate == null) {
        break missingId;
      }
      // The nested bind runs right after each lookup. A button that lacks its icon or text
      // therefore throws from the nested bind, naming that inner id, before the later buttons are
      // looked up.
      AiChatAgentActionButtonViewBinding binding_btnOperate = AiChatAgentActionButtonViewBinding.bind(btnOperate);

      id = R.id.btn_save_trip;
      View btnSaveTrip = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveTrip == null) {
        break missingId;
      }
      AiChatAgentActionButtonViewBinding binding_btnSaveTrip = AiChatAgentActionButtonViewBinding.bind(btnSaveTrip);

      id = R.id.btn_speech;
      View btnSpeech = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeech == null) {
        break missingId;
      }
      AiChatAgentActionButtonViewBinding binding_btnSpeech = AiChatAgentActionButtonViewBinding.bind(btnSpeech);

      return new AiChatAgentActionViewBinding((ConstraintLayout) rootView, binding_btnOperate,
          binding_btnSaveTrip, binding_btnSpeech);
    }
    // Reached only through a break. id is the button id that was not found, and getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds an inflated chat empty-state layout to typed references for its ConstraintLayout root and
 * four children: a Flow helper, a PAGImageView, an ImageView and a TextView. The static bind
 * method looks up each child by id under the given root and stops at the first one that is absent.
 * When all four are found, it casts the root and passes everything to the constructor, which only
 * stores the views.
 */
package com.tencent.wecarnavi.ai.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wecarnavi.ai.R;

import org.libpag.PAGImageView;

public final class AiChatEmptyViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Flow flowQuestionList;

  @NonNull
  public final PAGImageView ivChatLogo;

  @NonNull
  public final ImageView ivChatLogoText;

  @NonNull
  public final TextView tvChatEmptyTip;

  public AiChatEmptyViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Flow flowQuestionList, @NonNull PAGImageView ivChatLogo,
      @NonNull ImageView ivChatLogoText, @NonNull TextView tvChatEmptyTip) {
    this.rootView = rootView;
    this.flowQuestionList = flowQuestionList;
    this.ivChatLogo = ivChatLogo;
    this.ivChatLogoText = ivChatLogoText;
    this.tvChatEmptyTip = tvChatEmptyTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiChatEmptyViewBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // Each lookup that succeeds falls through to the next one; a null result jumps past the return
    // to the error code below, with id still holding the id that failed.
    missingId: {
      id = R.id.flow_question_list;
      Flow flowQuestionList = ViewBindings.findChildViewById(rootView, id);
      if (flowQuestionList == null) {
        break missingId;
      }

      id = R.id.iv_chat_logo;
      PAGImageView ivChatLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivChatLogo == null) {
        break missingId;
      }

      id = R.id.iv_chat_logo_text;
      ImageView ivChatLogoText = ViewBindings.findChildViewById(rootView, id);
      if (ivChatLogoText == null) {
        break missingId;
      }

      id = R.id.tv_chat_empty_tip;
      TextView tvChatEmptyTip = ViewBindings.findChildViewById(rootView, id);
      if (tvChatEmptyTip == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a ConstraintLayout, even
      // when all four children were found.
      return new AiChatEmptyViewBinding((ConstraintLayout) rootView, flowQuestionList, ivChatLogo,
          ivChatLogoText, tvChatEmptyTip);
    }
    // getResourceName gives the package:type/entry form, so a missing tip view yields a message
    // ending in id/tv_chat_empty_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

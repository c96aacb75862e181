/*
 * Binds the feedback recorder panel, whose root is a RoundedShadowLayout. inflate expands
 * fragment_user_feedback_recorder and passes the root to bind. bind resolves eight required
 * children by id in sequence and packs them with the root into an immutable holder. The first
 * child not found aborts binding with a NullPointerException naming that id. rslRoot and rootView
 * are the same object, which is the root cast inside bind.
 */
package com.tencent.navibiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.navibiz.R;
import com.tencent.navicommon.shadow.RoundedShadowLayout;

public final class FragmentUserFeedbackRecorderBinding implements ViewBinding {
  @NonNull
  public final RoundedShadowLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivRecorderPoint;

  /**
   * This field is looked up under id lav_audio_wave, not under an id that matches the field name.
   * Search the layout for that id when editing this view.
   */
  @NonNull
  public final LottieAnimationView waveAnimView;

  @NonNull
  public final ConstraintLayout recordingTipsCl;

  /**
   * Same object as rootView. It is filled from the root cast in bind rather than by a child
   * lookup.
   */
  @NonNull
  public final RoundedShadowLayout rslRoot;

  @NonNull
  public final TextView tvRecorderText;

  @NonNull
  public final TextView tvRecordingTip;

  public FragmentUserFeedbackRecorderBinding(@NonNull RoundedShadowLayout rootView,
      @NonNull Button btnCancel, @NonNull TextView btnOk, @NonNull ConstraintLayout clRoot,
      @NonNull ImageView ivRecorderPoint, @NonNull LottieAnimationView waveAnimView,
      @NonNull ConstraintLayout recordingTipsCl, @NonNull RoundedShadowLayout rslRoot,
      @NonNull TextView tvRecorderText, @NonNull TextView tvRecordingTip) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.clRoot = clRoot;
    this.ivRecorderPoint = ivRecorderPoint;
    this.waveAnimView = waveAnimView;
    this.recordingTipsCl = recordingTipsCl;
    this.rslRoot = rslRoot;
    this.tvRecorderText = tvRecorderText;
    this.tvRecordingTip = tvRecordingTip;
  }

  @Override
  @NonNull
  public RoundedShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserFeedbackRecorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so the parent only supplies layout params. When
    // attachToParent is true the view is added here, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_user_feedback_recorder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserFeedbackRecorderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent the error names the earliest
      // one. For example, if both btn_ok and tv_recorder_text are missing, btn_ok is reported.
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.cl_root;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.iv_recorder_point;
      ImageView ivRecorderPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivRecorderPoint == null) {
        break missingId;
      }

      id = R.id.lav_audio_wave;
      LottieAnimationView waveAnimView = ViewBindings.findChildViewById(rootView, id);
      if (waveAnimView == null) {
        break missingId;
      }

      id = R.id.recording_tips_cl;
      ConstraintLayout recordingTipsCl = ViewBindings.findChildViewById(rootView, id);
      if (recordingTipsCl == null) {
        break missingId;
      }

      // This view needs no lookup because the root is cast directly. A root that is not a
      // RoundedShadowLayout throws ClassCastException here, and this happens only after the six
      // lookups above have succeeded.
      RoundedShadowLayout rslRoot = (RoundedShadowLayout) rootView;

      id = R.id.tv_recorder_text;
      TextView tvRecorderText = ViewBindings.findChildViewById(rootView, id);
      if (tvRecorderText == null) {
        break missingId;
      }

      id = R.id.tv_recording_tip;
      TextView tvRecordingTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordingTip == null) {
        break missingId;
      }

      return new FragmentUserFeedbackRecorderBinding((RoundedShadowLayout) rootView, btnCancel,
          btnOk, clRoot, ivRecorderPoint, waveAnimView, recordingTipsCl, rslRoot, tvRecorderText,
          tvRecordingTip);
    }
    // Only reachable by a break, with id set to the resource id of the failed lookup.
    // getResourceName turns that id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

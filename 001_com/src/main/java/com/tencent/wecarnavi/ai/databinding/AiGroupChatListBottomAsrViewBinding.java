/*
 * Gives typed access to the eleven child views of the ai_group_chat_list_bottom_asr_view layout: a
 * RoundedShadowLayout, an ExpandableBorderView, a FrameLayout, a HorizontalScrollView, an
 * ImageView, an ImageButton, four PAGImageViews and a TextView. inflate attaches the layout's
 * views to the given parent and binds against that parent, which therefore becomes the root. bind
 * looks up each ID in the order the fields are declared and throws, naming the first one it cannot
 * find.
 */
package com.tencent.wecarnavi.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.navicommon.shadow.RoundedShadowLayout;
import com.tencent.wecarnavi.ai.R;
import com.tencent.wecarnavi.ai.ui.widget.ExpandableBorderView;

import org.libpag.PAGImageView;

public final class AiGroupChatListBottomAsrViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  /**
   * Filled from the view whose ID is background, not an ID named after this field.
   */
  @NonNull
  public final RoundedShadowLayout backgroundLayout;

  @NonNull
  public final ExpandableBorderView expandableBorderView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final HorizontalScrollView hsvAiVoiceContent;

  @NonNull
  public final ImageView ivAtMemberAvatar;

  @NonNull
  public final ImageButton ivStopRecord;

  @NonNull
  public final PAGImageView pagBackgroundBorder;

  @NonNull
  public final PAGImageView pagBackgroundHalo;

  @NonNull
  public final PAGImageView pagPelvelix;

  @NonNull
  public final PAGImageView pagSoundWave;

  @NonNull
  public final TextView tvContent;

  public AiGroupChatListBottomAsrViewBinding(@NonNull View rootView,
      @NonNull RoundedShadowLayout backgroundLayout,
      @NonNull ExpandableBorderView expandableBorderView, @NonNull FrameLayout flContent,
      @NonNull HorizontalScrollView hsvAiVoiceContent, @NonNull ImageView ivAtMemberAvatar,
      @NonNull ImageButton ivStopRecord, @NonNull PAGImageView pagBackgroundBorder,
      @NonNull PAGImageView pagBackgroundHalo, @NonNull PAGImageView pagPelvelix,
      @NonNull PAGImageView pagSoundWave, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.expandableBorderView = expandableBorderView;
    this.flContent = flContent;
    this.hsvAiVoiceContent = hsvAiVoiceContent;
    this.ivAtMemberAvatar = ivAtMemberAvatar;
    this.ivStopRecord = ivStopRecord;
    this.pagBackgroundBorder = pagBackgroundBorder;
    this.pagBackgroundHalo = pagBackgroundHalo;
    this.pagPelvelix = pagPelvelix;
    this.pagSoundWave = pagSoundWave;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AiGroupChatListBottomAsrViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Because @NonNull has no runtime effect, this explicit check rejects a null parent with the
    // message "parent" before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This inflate overload attaches the views to parent when parent is not null and returns
    // parent, so bind below receives the parent and searches its descendants.
    inflater.inflate(R.layout.ai_group_chat_list_bottom_asr_view, parent);
    return bind(parent);
  }

  @NonNull
  public static AiGroupChatListBottomAsrViewBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves the failing ID in it. For example, if
    // pag_background_halo is absent, the seven lookups before it succeed and the message names
    // pag_background_halo.
    missingId: {
      id = R.id.background;
      RoundedShadowLayout backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.expandable_border_view;
      ExpandableBorderView expandableBorderView = ViewBindings.findChildViewById(rootView, id);
      if (expandableBorderView == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.hsv_ai_voice_content;
      HorizontalScrollView hsvAiVoiceContent = ViewBindings.findChildViewById(rootView, id);
      if (hsvAiVoiceContent == null) {
        break missingId;
      }

      id = R.id.iv_at_member_avatar;
      ImageView ivAtMemberAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAtMemberAvatar == null) {
        break missingId;
      }

      id = R.id.iv_stop_record;
      ImageButton ivStopRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivStopRecord == null) {
        break missingId;
      }

      id = R.id.pag_background_border;
      // Each lookup's generic result is cast to the declared type on assignment, so a view with
      // this ID that is not a PAGImageView throws ClassCastException rather than breaking out.
      PAGImageView pagBackgroundBorder = ViewBindings.findChildViewById(rootView, id);
      if (pagBackgroundBorder == null) {
        break missingId;
      }

      id = R.id.pag_background_halo;
      PAGImageView pagBackgroundHalo = ViewBindings.findChildViewById(rootView, id);
      if (pagBackgroundHalo == null) {
        break missingId;
      }

      id = R.id.pag_pelvelix;
      PAGImageView pagPelvelix = ViewBindings.findChildViewById(rootView, id);
      if (pagPelvelix == null) {
        break missingId;
      }

      id = R.id.pag_sound_wave;
      PAGImageView pagSoundWave = ViewBindings.findChildViewById(rootView, id);
      if (pagSoundWave == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Reached only when all eleven lookups have succeeded; rootView is passed without a cast
      // because the field is a plain View.
      return new AiGroupChatListBottomAsrViewBinding(rootView, backgroundLayout,
          expandableBorderView, flContent, hsvAiVoiceContent, ivAtMemberAvatar, ivStopRecord,
          pagBackgroundBorder, pagBackgroundHalo, pagPelvelix, pagSoundWave, tvContent);
    }
    // getResourceName converts the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

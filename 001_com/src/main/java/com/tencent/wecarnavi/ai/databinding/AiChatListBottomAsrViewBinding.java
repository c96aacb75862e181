/*
 * Gives typed access to a layout built from a RoundedShadowLayout background, an
 * ExpandableBorderView, a FrameLayout content area, a HorizontalScrollView, a stop ImageButton,
 * four PAGImageView children and a content TextView. inflate attaches the layout's views straight
 * into a caller-given parent and binds that parent, so the binding's root is the parent. bind
 * resolves all ten children by id in a fixed order and throws a NullPointerException naming the
 * first one it cannot find, while the constructor just stores the references. Callers work with
 * the views through these fields, and this class sets no state on them.
 */
package com.tencent.wecarnavi.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.navicommon.shadow.RoundedShadowLayout;
import com.tencent.wecarnavi.ai.R;
import com.tencent.wecarnavi.ai.ui.widget.ExpandableBorderView;

import org.libpag.PAGImageView;

/**
 * Instances are immutable holders: every field is final and is set once by the constructor, and
 * nothing here changes the views themselves.
 */
public final class AiChatListBottomAsrViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  /**
   * A RoundedShadowLayout child with its own id, separate from the background drawable of View
   * despite the field's name.
   */
  @NonNull
  public final RoundedShadowLayout background;

  @NonNull
  public final ExpandableBorderView expandableBorderView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final HorizontalScrollView hsvAiVoiceContent;

  @NonNull
  public final ImageButton ivStopRecord;

  /**
   * The four PAGImageView fields come from the libpag library, and each is a separate child looked
   * up by its own id.
   */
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

  public AiChatListBottomAsrViewBinding(@NonNull View rootView,
      @NonNull RoundedShadowLayout background,
      @NonNull ExpandableBorderView expandableBorderView, @NonNull FrameLayout flContent,
      @NonNull HorizontalScrollView hsvAiVoiceContent, @NonNull ImageButton ivStopRecord,
      @NonNull PAGImageView pagBackgroundBorder, @NonNull PAGImageView pagBackgroundHalo,
      @NonNull PAGImageView pagPelvelix, @NonNull PAGImageView pagSoundWave,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.background = background;
    this.expandableBorderView = expandableBorderView;
    this.flContent = flContent;
    this.hsvAiVoiceContent = hsvAiVoiceContent;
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

  /**
   * Needs a non-null parent: the null check throws NullPointerException with the message "parent",
   * and the two-argument inflate attaches the views to the parent before bind searches it.
   */
  @NonNull
  public static AiChatListBottomAsrViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Repeated calls on the same parent add another set of these views each time.
    inflater.inflate(R.layout.ai_chat_list_bottom_asr_view, parent);
    return bind(parent);
  }

  @NonNull
  public static AiChatListBottomAsrViewBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // With ten checks in sequence, a layout lacking both fl_content and tv_content reports only
    // fl_content, because fl_content is checked third.
    missingId: {
      id = R.id.background;
      RoundedShadowLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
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

      id = R.id.iv_stop_record;
      ImageButton ivStopRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivStopRecord == null) {
        break missingId;
      }

      // pag_background_border, pag_background_halo, pag_pelvelix and pag_sound_wave are checked in
      // that order, so the first missing one among them is the one named.
      id = R.id.pag_background_border;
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

      // No cast is applied to the root, which matches the View-typed field, since the root is
      // whatever parent was passed to inflate.
      return new AiChatListBottomAsrViewBinding(rootView, background, expandableBorderView,
          flContent, hsvAiVoiceContent, ivStopRecord, pagBackgroundBorder, pagBackgroundHalo,
          pagPelvelix, pagSoundWave, tvContent);
    }
    // For a missing stop button, the package:type/entry name makes the message end in
    // id/iv_stop_record.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

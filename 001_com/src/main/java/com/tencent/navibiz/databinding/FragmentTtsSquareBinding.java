/*
 * Binds the fragment_tts_square layout, whose root is a RoundedShadowLayout, to typed fields for
 * its back button, title, engine-switch row, tab labels, shadow views, scroll view and fragment
 * containers. inflate creates the tree detached, attaches it to the parent only on request, and
 * passes the root to bind. bind resolves the ids one by one in field order. Every view except
 * fragmentContainerMapNavi must be present, and the first absent one ends binding with a
 * NullPointerException naming its resource. All fields are final and refer to that one view tree.
 */
package com.tencent.navibiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.navibiz.R;
import com.tencent.navicommon.shadow.RoundedShadowLayout;

public final class FragmentTtsSquareBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the very view passed to bind, cast to RoundedShadowLayout, not a
   * looked-up child.
   */
  @NonNull
  public final RoundedShadowLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * The only nullable field: bind stores whatever the lookup returns, so this is null when the
   * layout in use has no fragment_container_map_navi view, and callers must check it before use.
   */
  @Nullable
  public final FrameLayout fragmentContainerMapNavi;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEngineSwitchIcon;

  @NonNull
  public final LinearLayout llEngineSwitch;

  /**
   * Both shadow views are typed as plain View, so the lookup accepts a view of any class that
   * carries these ids.
   */
  @NonNull
  public final View settingMainTabBottomShadow;

  @NonNull
  public final View settingMainTabTopShadow;

  @NonNull
  public final LinearLayout ttsSquareRecordCl;

  /**
   * Filled from the id tts_square_scrollview, not from an id that matches the field name.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvEngineSwitch;

  @NonNull
  public final TextView tvSettingTabBasic;

  @NonNull
  public final TextView tvSettingTabCelebrity;

  @NonNull
  public final TextView tvSettingTabDialect;

  @NonNull
  public final TextView tvSettingTabGame;

  @NonNull
  public final TextView tvSettingTabMine;

  @NonNull
  public final TextView tvTitle;

  public FragmentTtsSquareBinding(@NonNull RoundedShadowLayout rootView,
      @NonNull FrameLayout fragmentContainer, @Nullable FrameLayout fragmentContainerMapNavi,
      @NonNull Guideline guideline, @NonNull ImageView ivBack,
      @NonNull ImageView ivEngineSwitchIcon, @NonNull LinearLayout llEngineSwitch,
      @NonNull View settingMainTabBottomShadow, @NonNull View settingMainTabTopShadow,
      @NonNull LinearLayout ttsSquareRecordCl, @NonNull ScrollView scrollView,
      @NonNull TextView tvEngineSwitch, @NonNull TextView tvSettingTabBasic,
      @NonNull TextView tvSettingTabCelebrity, @NonNull TextView tvSettingTabDialect,
      @NonNull TextView tvSettingTabGame, @NonNull TextView tvSettingTabMine,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.fragmentContainerMapNavi = fragmentContainerMapNavi;
    this.guideline = guideline;
    this.ivBack = ivBack;
    this.ivEngineSwitchIcon = ivEngineSwitchIcon;
    this.llEngineSwitch = llEngineSwitch;
    this.settingMainTabBottomShadow = settingMainTabBottomShadow;
    this.settingMainTabTopShadow = settingMainTabTopShadow;
    this.ttsSquareRecordCl = ttsSquareRecordCl;
    this.scrollView = scrollView;
    this.tvEngineSwitch = tvEngineSwitch;
    this.tvSettingTabBasic = tvSettingTabBasic;
    this.tvSettingTabCelebrity = tvSettingTabCelebrity;
    this.tvSettingTabDialect = tvSettingTabDialect;
    this.tvSettingTabGame = tvSettingTabGame;
    this.tvSettingTabMine = tvSettingTabMine;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RoundedShadowLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToParent false and adds the root to the parent itself afterwards, so the
   * same root is bound either way; attaching requires a non-null parent.
   */
  @NonNull
  public static FragmentTtsSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tts_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTtsSquareBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Every required lookup jumps out of this labeled block on null, skipping the constructor and
    // reaching the exception code below with id still holding the failed lookup's id.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // No null check follows, so a missing map-navi container never stops binding; id is
      // overwritten by the next step before it could be reported.
      id = R.id.fragment_container_map_navi;
      FrameLayout fragmentContainerMapNavi = ViewBindings.findChildViewById(rootView, id);

      id = R.id.gl;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_engine_switch_icon;
      ImageView ivEngineSwitchIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEngineSwitchIcon == null) {
        break missingId;
      }

      id = R.id.ll_engine_switch;
      LinearLayout llEngineSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llEngineSwitch == null) {
        break missingId;
      }

      id = R.id.setting_main_tab_bottom_shadow;
      View settingMainTabBottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (settingMainTabBottomShadow == null) {
        break missingId;
      }

      id = R.id.setting_main_tab_top_shadow;
      View settingMainTabTopShadow = ViewBindings.findChildViewById(rootView, id);
      if (settingMainTabTopShadow == null) {
        break missingId;
      }

      id = R.id.tts_square_record_cl;
      LinearLayout ttsSquareRecordCl = ViewBindings.findChildViewById(rootView, id);
      if (ttsSquareRecordCl == null) {
        break missingId;
      }

      id = R.id.tts_square_scrollview;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_engine_switch;
      TextView tvEngineSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvEngineSwitch == null) {
        break missingId;
      }

      id = R.id.tv_setting_tab_basic;
      TextView tvSettingTabBasic = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingTabBasic == null) {
        break missingId;
      }

      id = R.id.tv_setting_tab_celebrity;
      TextView tvSettingTabCelebrity = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingTabCelebrity == null) {
        break missingId;
      }

      id = R.id.tv_setting_tab_dialect;
      TextView tvSettingTabDialect = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingTabDialect == null) {
        break missingId;
      }

      id = R.id.tv_setting_tab_game;
      TextView tvSettingTabGame = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingTabGame == null) {
        break missingId;
      }

      id = R.id.tv_setting_tab_mine;
      TextView tvSettingTabMine = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingTabMine == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all sixteen required lookups succeeded; the cast fails with
      // ClassCastException if the root passed to bind is not a RoundedShadowLayout.
      return new FragmentTtsSquareBinding((RoundedShadowLayout) rootView, fragmentContainer,
          fragmentContainerMapNavi, guideline, ivBack, ivEngineSwitchIcon, llEngineSwitch,
          settingMainTabBottomShadow, settingMainTabTopShadow, ttsSquareRecordCl,
          scrollView, tvEngineSwitch, tvSettingTabBasic, tvSettingTabCelebrity,
          tvSettingTabDialect, tvSettingTabGame, tvSettingTabMine, tvTitle);
    }
    // Turns the failed id into its resource name in package:type/entry form, so a missing title is
    // reported with a name ending in id/tv_title; the error thrown is a NullPointerException, not
    // a resource exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

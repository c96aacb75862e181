/*
 * Gives typed, ready-to-use references to every view in the journey-setting screen's layout, so
 * callers skip repeated id lookups. inflate builds the view tree from
 * R.layout.fragment_journey_setting and passes its root to bind. bind resolves each required child
 * by id in a fixed order, wraps the included title view in its own binding, and passes everything
 * to the constructor. If any child is absent, binding stops at the first missing one and throws an
 * exception that names its resource id.
 */
package com.tencent.naviusercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.navicommon.shadow.RoundedShadowLayout;
import com.tencent.navicommon.widget.CustomSeekBar;
import com.tencent.navicommon.widget.SwitchView;
import com.tencent.naviusercenter.R;

/**
 * Immutable holder: every field is final and is set once by the constructor, so a binding cannot
 * be repointed at other views after it is built.
 */
public final class FragmentJourneySettingBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot; bind casts the passed-in view to this type, so
   * a root of any other type fails with ClassCastException, but only after all child lookups have
   * succeeded.
   */
  @NonNull
  public final RoundedShadowLayout rootView;

  @NonNull
  public final ConstraintLayout clClearJourney;

  @NonNull
  public final ConstraintLayout clRecordJourney;

  @NonNull
  public final ConstraintLayout clSyncJourney;

  @NonNull
  public final ConstraintLayout clTrackDeviateThreshold;

  @NonNull
  public final View divideLine1;

  @NonNull
  public final View divideLine2;

  @NonNull
  public final View divideLine3;

  @NonNull
  public final CustomSeekBar seekTrackDeviateThreshold;

  /**
   * The field name differs from its layout id, which is sv_record_journey; search for that id when
   * matching this field to the XML.
   */
  @NonNull
  public final SwitchView recordJourneySwitch;

  /**
   * Looked up under sv_sync_journey, not under the field's own name.
   */
  @NonNull
  public final SwitchView syncJourneySwitch;

  /**
   * Holds a nested binding rather than a View, built from the included title_layout view, so the
   * title's own children are reached through this object.
   */
  @NonNull
  public final UserConstraintTitleLayoutBinding titleLayout;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvClearJourney;

  @NonNull
  public final TextView tvClearJourneyDes;

  @NonNull
  public final TextView tvRecordJourney;

  @NonNull
  public final TextView tvRecordJourneyDes;

  @NonNull
  public final TextView tvSyncJourney;

  @NonNull
  public final TextView tvSyncJourneyDes;

  @NonNull
  public final TextView tvTrackDeviateMaxLabel;

  @NonNull
  public final TextView tvTrackDeviateMinLabel;

  @NonNull
  public final TextView tvTrackDeviateSubtitle;

  @NonNull
  public final TextView tvTrackDeviateTitle;

  /**
   * Performs no null checks of its own; the non-null guarantee comes from bind, which only calls
   * this after every lookup has succeeded.
   */
  public FragmentJourneySettingBinding(@NonNull RoundedShadowLayout rootView,
      @NonNull ConstraintLayout clClearJourney, @NonNull ConstraintLayout clRecordJourney,
      @NonNull ConstraintLayout clSyncJourney, @NonNull ConstraintLayout clTrackDeviateThreshold,
      @NonNull View divideLine1, @NonNull View divideLine2, @NonNull View divideLine3,
      @NonNull CustomSeekBar seekTrackDeviateThreshold, @NonNull SwitchView recordJourneySwitch,
      @NonNull SwitchView syncJourneySwitch, @NonNull UserConstraintTitleLayoutBinding titleLayout,
      @NonNull TextView tvClear, @NonNull TextView tvClearJourney,
      @NonNull TextView tvClearJourneyDes, @NonNull TextView tvRecordJourney,
      @NonNull TextView tvRecordJourneyDes, @NonNull TextView tvSyncJourney,
      @NonNull TextView tvSyncJourneyDes, @NonNull TextView tvTrackDeviateMaxLabel,
      @NonNull TextView tvTrackDeviateMinLabel, @NonNull TextView tvTrackDeviateSubtitle,
      @NonNull TextView tvTrackDeviateTitle) {
    this.rootView = rootView;
    this.clClearJourney = clClearJourney;
    this.clRecordJourney = clRecordJourney;
    this.clSyncJourney = clSyncJourney;
    this.clTrackDeviateThreshold = clTrackDeviateThreshold;
    this.divideLine1 = divideLine1;
    this.divideLine2 = divideLine2;
    this.divideLine3 = divideLine3;
    this.seekTrackDeviateThreshold = seekTrackDeviateThreshold;
    this.recordJourneySwitch = recordJourneySwitch;
    this.syncJourneySwitch = syncJourneySwitch;
    this.titleLayout = titleLayout;
    this.tvClear = tvClear;
    this.tvClearJourney = tvClearJourney;
    this.tvClearJourneyDes = tvClearJourneyDes;
    this.tvRecordJourney = tvRecordJourney;
    this.tvRecordJourneyDes = tvRecordJourneyDes;
    this.tvSyncJourney = tvSyncJourney;
    this.tvSyncJourneyDes = tvSyncJourneyDes;
    this.tvTrackDeviateMaxLabel = tvTrackDeviateMaxLabel;
    this.tvTrackDeviateMinLabel = tvTrackDeviateMinLabel;
    this.tvTrackDeviateSubtitle = tvTrackDeviateSubtitle;
    this.tvTrackDeviateTitle = tvTrackDeviateTitle;
  }

  /**
   * Narrows the ViewBinding return type to RoundedShadowLayout, so callers can use the shadow
   * layout's API without a cast.
   */
  @Override
  @NonNull
  public RoundedShadowLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is then called on it;
   * with false, parent may be null and the returned root is left detached.
   */
  @NonNull
  public static FragmentJourneySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent fixed at false so that the returned view is always the layout
    // root itself, which bind requires; a non-null parent still supplies layout params, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_journey_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJourneySettingBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it still holds the id that failed, and
    // the error message can name it.
    int id;
    // A labeled block stands in for repeated throw statements: any failed lookup breaks out past
    // the return and falls through to the single error path at the end.
    missingId: {
      id = R.id.cl_clear_journey;
      // Searches among the descendants of rootView for this id; null means the layout contains no
      // view with it, which counts as a hard failure rather than an optional view.
      ConstraintLayout clClearJourney = ViewBindings.findChildViewById(rootView, id);
      if (clClearJourney == null) {
        break missingId;
      }

      id = R.id.cl_record_journey;
      ConstraintLayout clRecordJourney = ViewBindings.findChildViewById(rootView, id);
      if (clRecordJourney == null) {
        break missingId;
      }

      id = R.id.cl_sync_journey;
      ConstraintLayout clSyncJourney = ViewBindings.findChildViewById(rootView, id);
      if (clSyncJourney == null) {
        break missingId;
      }

      id = R.id.cl_track_deviate_threshold;
      ConstraintLayout clTrackDeviateThreshold = ViewBindings.findChildViewById(rootView, id);
      if (clTrackDeviateThreshold == null) {
        break missingId;
      }

      id = R.id.divide_line_1;
      View divideLine1 = ViewBindings.findChildViewById(rootView, id);
      if (divideLine1 == null) {
        break missingId;
      }

      id = R.id.divide_line_2;
      View divideLine2 = ViewBindings.findChildViewById(rootView, id);
      if (divideLine2 == null) {
        break missingId;
      }

      id = R.id.divide_line_3;
      View divideLine3 = ViewBindings.findChildViewById(rootView, id);
      if (divideLine3 == null) {
        break missingId;
      }

      id = R.id.seek_track_deviate_threshold;
      CustomSeekBar seekTrackDeviateThreshold = ViewBindings.findChildViewById(rootView, id);
      if (seekTrackDeviateThreshold == null) {
        break missingId;
      }

      id = R.id.sv_record_journey;
      SwitchView recordJourneySwitch = ViewBindings.findChildViewById(rootView, id);
      if (recordJourneySwitch == null) {
        break missingId;
      }

      id = R.id.sv_sync_journey;
      SwitchView syncJourneySwitch = ViewBindings.findChildViewById(rootView, id);
      if (syncJourneySwitch == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // Only the included title view's presence is checked here; its children are resolved by the
      // nested binding on the next step.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The nested bind applies the same all-or-nothing rule to the title's children, so a missing
      // child there throws from inside that call, not from the error path below.
      UserConstraintTitleLayoutBinding binding_titleLayout = UserConstraintTitleLayoutBinding.bind(titleLayout);

      id = R.id.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_clear_journey;
      TextView tvClearJourney = ViewBindings.findChildViewById(rootView, id);
      if (tvClearJourney == null) {
        break missingId;
      }

      id = R.id.tv_clear_journey_des;
      TextView tvClearJourneyDes = ViewBindings.findChildViewById(rootView, id);
      if (tvClearJourneyDes == null) {
        break missingId;
      }

      id = R.id.tv_record_journey;
      TextView tvRecordJourney = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordJourney == null) {
        break missingId;
      }

      id = R.id.tv_record_journey_des;
      TextView tvRecordJourneyDes = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordJourneyDes == null) {
        break missingId;
      }

      id = R.id.tv_sync_journey;
      TextView tvSyncJourney = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncJourney == null) {
        break missingId;
      }

      id = R.id.tv_sync_journey_des;
      TextView tvSyncJourneyDes = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncJourneyDes == null) {
        break missingId;
      }

      id = R.id.tv_track_deviate_max_label;
      TextView tvTrackDeviateMaxLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackDeviateMaxLabel == null) {
        break missingId;
      }

      id = R.id.tv_track_deviate_min_label;
      TextView tvTrackDeviateMinLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackDeviateMinLabel == null) {
        break missingId;
      }

      id = R.id.tv_track_deviate_subtitle;
      TextView tvTrackDeviateSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackDeviateSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_track_deviate_title;
      TextView tvTrackDeviateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackDeviateTitle == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups are non-null; the order of arguments must match
      // the constructor's parameter list, since several share the type TextView and a swap would
      // still compile.
      return new FragmentJourneySettingBinding((RoundedShadowLayout) rootView, clClearJourney,
          clRecordJourney, clSyncJourney, clTrackDeviateThreshold, divideLine1, divideLine2,
          divideLine3, seekTrackDeviateThreshold, recordJourneySwitch, syncJourneySwitch,
          binding_titleLayout, tvClear, tvClearJourney, tvClearJourneyDes,
          tvRecordJourney, tvRecordJourneyDes, tvSyncJourney, tvSyncJourneyDes,
          tvTrackDeviateMaxLabel, tvTrackDeviateMinLabel, tvTrackDeviateSubtitle,
          tvTrackDeviateTitle);
    }
    // Converts the last attempted id into its full resource name, in package:type/entry form, so
    // the message tells which view the layout lacks rather than giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException because a required view reference would otherwise be null;
    // the call fails here instead of letting the caller fail later on a missing field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

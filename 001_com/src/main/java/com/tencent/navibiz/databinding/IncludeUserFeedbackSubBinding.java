/*
 * Binds the views of a user feedback form by resource ID and holds them as final fields for
 * callers to read. The static bind method takes a root that is already inflated and looks up 37
 * child views in a fixed order. If all are found, it passes them, with the root cast to
 * ConstraintLayout, to the constructor, which only stores each reference. The first lookup that
 * returns null ends the sequence and is reported as a NullPointerException naming that ID. getRoot
 * hands back the stored root, and the binding keeps no other state.
 */
package com.tencent.navibiz.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.navibiz.R;
import com.tencent.navicommon.widget.AspectRatioImgv;

public final class IncludeUserFeedbackSubBinding implements ViewBinding {
  /**
   * The view passed to bind, narrowed to ConstraintLayout; every other field is a view found
   * beneath it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView audioCheckTipsTv;

  @NonNull
  public final TextView audioDelTipsTv;

  @NonNull
  public final ImageView feedbackAudioCheckIv;

  @NonNull
  public final TextView feedbackContentCount;

  /**
   * Filled from R.id.user_feedback_contract_et rather than an ID matching this field name, so
   * trace it to the layout by that ID.
   */
  @NonNull
  public final EditText phoneEt;

  /**
   * Typed as plain View, so bind accepts any view class under R.id.user_feedback_img_cover_v.
   */
  @NonNull
  public final View feedbackImgCoverV;

  @NonNull
  public final EditText userFeedbackMoreDescribe;

  @NonNull
  public final ImageView feedbackPhoneCheckIv;

  @NonNull
  public final TextView feedbackPhoneCheckTv;

  @NonNull
  public final TextView feedbackPhoneTitle;

  @NonNull
  public final LinearLayout userFbIssueAudioLl;

  @NonNull
  public final ImageView issueAudioRemoveIv;

  @NonNull
  public final ConstraintLayout issueDescCl;

  @NonNull
  public final TextView issueDescTitle;

  @NonNull
  public final ConstraintLayout issueDetailCl;

  @NonNull
  public final RecyclerView issueDetailRy;

  @NonNull
  public final TextView issueDetailTv;

  @NonNull
  public final ConstraintLayout issueLaneCl;

  @NonNull
  public final RecyclerView issueLaneRy;

  @NonNull
  public final TextView issueLaneTv;

  @NonNull
  public final ConstraintLayout issueLocCl;

  @NonNull
  public final ImageView issueLocIv;

  @NonNull
  public final TextView issueLocNameTv;

  @NonNull
  public final ConstraintLayout issueLocTimeCl;

  @NonNull
  public final RecyclerView issueLocTimeRy;

  @NonNull
  public final TextView issueLocTimeTv;

  @NonNull
  public final TextView issueLocTv;

  @NonNull
  public final ConstraintLayout issuePhoneCl;

  @NonNull
  public final ConstraintLayout issuePicCl;

  @NonNull
  public final TextView issuePicTitle;

  @NonNull
  public final ConstraintLayout issueRoadNameCl;

  @NonNull
  public final EditText issueRoadNameEt;

  @NonNull
  public final TextView issueRoadNameTv;

  @NonNull
  public final ConstraintLayout issueTypeCl;

  @NonNull
  public final RecyclerView issueTypeRy;

  @NonNull
  public final TextView issueTypeTv;

  /**
   * Declared last among the fields but first in the constructor's parameters and in bind's lookup
   * order.
   */
  @NonNull
  public final AspectRatioImgv showScreenShotIv;

  /**
   * Parameter order differs from field declaration order, and bind passes arguments in this order.
   * Many parameters share a type (for example, a dozen TextViews), so swapping two of them still
   * compiles and silently binds the wrong view. Keep bind's argument list matched to this
   * signature when adding or removing a view.
   */
  public IncludeUserFeedbackSubBinding(@NonNull ConstraintLayout rootView,
      @NonNull AspectRatioImgv showScreenShotIv, @NonNull TextView audioCheckTipsTv,
      @NonNull TextView audioDelTipsTv, @NonNull LinearLayout userFbIssueAudioLl,
      @NonNull ImageView issueAudioRemoveIv, @NonNull ConstraintLayout issueDescCl,
      @NonNull TextView issueDescTitle, @NonNull ConstraintLayout issueDetailCl,
      @NonNull RecyclerView issueDetailRy, @NonNull TextView issueDetailTv,
      @NonNull ConstraintLayout issueLaneCl, @NonNull RecyclerView issueLaneRy,
      @NonNull TextView issueLaneTv, @NonNull ConstraintLayout issueLocCl,
      @NonNull ImageView issueLocIv, @NonNull TextView issueLocNameTv,
      @NonNull ConstraintLayout issueLocTimeCl, @NonNull RecyclerView issueLocTimeRy,
      @NonNull TextView issueLocTimeTv, @NonNull TextView issueLocTv,
      @NonNull ConstraintLayout issuePhoneCl, @NonNull ConstraintLayout issuePicCl,
      @NonNull TextView issuePicTitle, @NonNull ConstraintLayout issueRoadNameCl,
      @NonNull EditText issueRoadNameEt, @NonNull TextView issueRoadNameTv,
      @NonNull ConstraintLayout issueTypeCl, @NonNull RecyclerView issueTypeRy,
      @NonNull TextView issueTypeTv, @NonNull ImageView feedbackAudioCheckIv,
      @NonNull TextView feedbackContentCount, @NonNull EditText phoneEt,
      @NonNull View feedbackImgCoverV, @NonNull EditText userFeedbackMoreDescribe,
      @NonNull ImageView feedbackPhoneCheckIv, @NonNull TextView feedbackPhoneCheckTv,
      @NonNull TextView feedbackPhoneTitle) {
    // Assignments only, with no null checks: the @NonNull annotations are not enforced at runtime,
    // so a null passed by a direct caller is stored as is.
    this.rootView = rootView;
    this.showScreenShotIv = showScreenShotIv;
    this.audioCheckTipsTv = audioCheckTipsTv;
    this.audioDelTipsTv = audioDelTipsTv;
    this.userFbIssueAudioLl = userFbIssueAudioLl;
    this.issueAudioRemoveIv = issueAudioRemoveIv;
    this.issueDescCl = issueDescCl;
    this.issueDescTitle = issueDescTitle;
    this.issueDetailCl = issueDetailCl;
    this.issueDetailRy = issueDetailRy;
    this.issueDetailTv = issueDetailTv;
    this.issueLaneCl = issueLaneCl;
    this.issueLaneRy = issueLaneRy;
    this.issueLaneTv = issueLaneTv;
    this.issueLocCl = issueLocCl;
    this.issueLocIv = issueLocIv;
    this.issueLocNameTv = issueLocNameTv;
    this.issueLocTimeCl = issueLocTimeCl;
    this.issueLocTimeRy = issueLocTimeRy;
    this.issueLocTimeTv = issueLocTimeTv;
    this.issueLocTv = issueLocTv;
    this.issuePhoneCl = issuePhoneCl;
    this.issuePicCl = issuePicCl;
    this.issuePicTitle = issuePicTitle;
    this.issueRoadNameCl = issueRoadNameCl;
    this.issueRoadNameEt = issueRoadNameEt;
    this.issueRoadNameTv = issueRoadNameTv;
    this.issueTypeCl = issueTypeCl;
    this.issueTypeRy = issueTypeRy;
    this.issueTypeTv = issueTypeTv;
    this.feedbackAudioCheckIv = feedbackAudioCheckIv;
    this.feedbackContentCount = feedbackContentCount;
    this.phoneEt = phoneEt;
    this.feedbackImgCoverV = feedbackImgCoverV;
    this.userFeedbackMoreDescribe = userFeedbackMoreDescribe;
    this.feedbackPhoneCheckIv = feedbackPhoneCheckIv;
    this.feedbackPhoneCheckTv = feedbackPhoneCheckTv;
    this.feedbackPhoneTitle = feedbackPhoneTitle;
  }

  /**
   * The covariant ConstraintLayout return type spares callers a cast from the View declared by
   * ViewBinding; each call returns the same instance.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Does not inflate anything: rootView must already contain every ID looked up below and must
   * itself be a ConstraintLayout. Succeeds fully or throws, never returning a partial binding.
   */
  @NonNull
  public static IncludeUserFeedbackSubBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it stays in scope after a break, still holding the ID
    // whose lookup just failed.
    int id;
    // Each break jumps past the return to the throw below; the block can only end by returning or
    // by such a break.
    missingId: {
      // id is set before each lookup so that, on failure, it names exactly the view that was
      // missing.
      id = R.id.show_screen_shot_iv;
      // The result is cast to the declared variable type at assignment, so a view found under this
      // ID but of another class throws ClassCastException rather than yielding null.
      AspectRatioImgv showScreenShotIv = ViewBindings.findChildViewById(rootView, id);
      // Example: if show_screen_shot_iv is absent, the code breaks with id equal to
      // R.id.show_screen_shot_iv. None of the later lookups run, and only that first missing ID is
      // reported.
      if (showScreenShotIv == null) {
        break missingId;
      }

      id = R.id.user_fb_audio_check_tips_tv;
      TextView audioCheckTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (audioCheckTipsTv == null) {
        break missingId;
      }

      id = R.id.user_fb_audio_del_tips_tv;
      TextView audioDelTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (audioDelTipsTv == null) {
        break missingId;
      }

      id = R.id.user_fb_issue_audio_ll;
      LinearLayout userFbIssueAudioLl = ViewBindings.findChildViewById(rootView, id);
      if (userFbIssueAudioLl == null) {
        break missingId;
      }

      id = R.id.user_fb_issue_audio_remove_iv;
      ImageView issueAudioRemoveIv = ViewBindings.findChildViewById(rootView, id);
      if (issueAudioRemoveIv == null) {
        break missingId;
      }

      id = R.id.user_fb_issue_desc_cl;
      ConstraintLayout issueDescCl = ViewBindings.findChildViewById(rootView, id);
      if (issueDescCl == null) {
        break missingId;
      }

      id = R.id.user_fb_issue_desc_title;
      TextView issueDescTitle = ViewBindings.findChildViewById(rootView, id);
      if (issueDescTitle == null) {
        break missingId;
      }

      id = R.id.user_fb_issue_detail_cl;
      ConstraintLayout issueDetailCl = ViewBindings.findChildViewById(rootView, id);
      if (issueDetailCl == null) {
        break missingId;
      }

      id = R.id.user_fb_issue_detail_ry;
      RecyclerView issueDetailRy = ViewBindings.findChildViewById(rootView, id);
      if (issueDetailRy == null) {
        break missingId;
      }

      id = R.id.user_fb_issue_detail_tv;
      TextView issueDetailTv = ViewBindings.findChildViewById(rootView, id);
      if (issueDetailTv == null) {
        break missingId;
      }

      id = R.id.user_fb_issue_lane_cl;
      ConstraintLayout issueLaneCl = ViewBindings.findChildViewById(rootView, id);
      if (issueLaneCl == null) {
        break missingId;
      }

      id = R.id.user_fb_issue_lane_ry;
      RecyclerView issueLaneRy = ViewBindings.findChildViewById(rootView, id);
      if (issueLaneRy == null) {
        break missingId;
      }

      id = R.id.user_fb_issue_lane_tv;
      TextView issueLaneTv = ViewBindings.findChildViewById(rootView, id);
      if (issueLaneTv == null) {
        break missingId;
      }

      id = R.id.user_fb_issue_loc_cl;
      ConstraintLayout issueLocCl = ViewBindings.findChildViewById(rootView, id);
      if (issueLocCl == null) {
        break missingId;
      }

      id = R.id.user_fb_issue_loc_iv;
      ImageView issueLocIv = ViewBindings.findChildViewById(rootView, id);
      if (issueLocIv == null) {
        break missingId;
      }

      id = R.id.user_fb_issue_loc_name_tv;
      TextView issueLocNameTv = ViewBindings.findChildViewById(rootView, id);
      if (issueLocNameTv == null) {
        break missingId;
      }

      id = R.id.user_fb_issue_loc_time_cl;
      ConstraintLayout issueLocTimeCl = ViewBindings.findChildViewById(rootView, id);
      if (issueLocTimeCl == null) {
        break missingId;
      }

      id = R.id.user_fb_issue_loc_time_ry;
      RecyclerView issueLocTimeRy = ViewBindings.findChildViewById(rootView, id);
      if (issueLocTimeRy == null) {
        break missingId;
      }

      id = R.id.user_fb_issue_loc_time_tv;
      TextView issueLocTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (issueLocTimeTv == null) {
        break missingId;
      }

      id = R.id.user_fb_issue_loc_tv;
      TextView issueLocTv = ViewBindings.findChildViewById(rootView, id);
      if (issueLocTv == null) {
        break missingId;
      }

      id = R.id.user_fb_issue_phone_cl;
      ConstraintLayout issuePhoneCl = ViewBindings.findChildViewById(rootView, id);
      if (issuePhoneCl == null) {
        break missingId;
      }

      id = R.id.user_fb_issue_pic_cl;
      ConstraintLayout issuePicCl = ViewBindings.findChildViewById(rootView, id);
      if (issuePicCl == null) {
        break missingId;
      }

      id = R.id.user_fb_issue_pic_title;
      TextView issuePicTitle = ViewBindings.findChildViewById(rootView, id);
      if (issuePicTitle == null) {
        break missingId;
      }

      id = R.id.user_fb_issue_road_name_cl;
      ConstraintLayout issueRoadNameCl = ViewBindings.findChildViewById(rootView, id);
      if (issueRoadNameCl == null) {
        break missingId;
      }

      id = R.id.user_fb_issue_road_name_et;
      EditText issueRoadNameEt = ViewBindings.findChildViewById(rootView, id);
      if (issueRoadNameEt == null) {
        break missingId;
      }

      id = R.id.user_fb_issue_road_name_tv;
      TextView issueRoadNameTv = ViewBindings.findChildViewById(rootView, id);
      if (issueRoadNameTv == null) {
        break missingId;
      }

      id = R.id.user_fb_issue_type_cl;
      ConstraintLayout issueTypeCl = ViewBindings.findChildViewById(rootView, id);
      if (issueTypeCl == null) {
        break missingId;
      }

      id = R.id.user_fb_issue_type_ry;
      RecyclerView issueTypeRy = ViewBindings.findChildViewById(rootView, id);
      if (issueTypeRy == null) {
        break missingId;
      }

      id = R.id.user_fb_issue_type_tv;
      TextView issueTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (issueTypeTv == null) {
        break missingId;
      }

      id = R.id.user_feedback_audio_check_iv;
      ImageView feedbackAudioCheckIv = ViewBindings.findChildViewById(rootView, id);
      if (feedbackAudioCheckIv == null) {
        break missingId;
      }

      id = R.id.user_feedback_content_count;
      TextView feedbackContentCount = ViewBindings.findChildViewById(rootView, id);
      if (feedbackContentCount == null) {
        break missingId;
      }

      // The ID's name differs from the field it fills (phoneEt); a renamed ID in the layout must
      // be updated here.
      id = R.id.user_feedback_contract_et;
      EditText phoneEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneEt == null) {
        break missingId;
      }

      // Accepts any View subclass, so this check fails only when the ID is absent, not on a type
      // mismatch.
      id = R.id.user_feedback_img_cover_v;
      View feedbackImgCoverV = ViewBindings.findChildViewById(rootView, id);
      if (feedbackImgCoverV == null) {
        break missingId;
      }

      id = R.id.user_feedback_more_describe;
      EditText userFeedbackMoreDescribe = ViewBindings.findChildViewById(rootView, id);
      if (userFeedbackMoreDescribe == null) {
        break missingId;
      }

      id = R.id.user_feedback_phone_check_iv;
      ImageView feedbackPhoneCheckIv = ViewBindings.findChildViewById(rootView, id);
      if (feedbackPhoneCheckIv == null) {
        break missingId;
      }

      id = R.id.user_feedback_phone_check_tv;
      TextView feedbackPhoneCheckTv = ViewBindings.findChildViewById(rootView, id);
      if (feedbackPhoneCheckTv == null) {
        break missingId;
      }

      // Last lookup; passing it means all 37 children exist, and control reaches the return.
      id = R.id.user_feedback_phone_title;
      TextView feedbackPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedbackPhoneTitle == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds, so a root that is not a ConstraintLayout
      // passes all lookups and then fails with ClassCastException, not the NullPointerException
      // below.
      return new IncludeUserFeedbackSubBinding((ConstraintLayout) rootView, showScreenShotIv,
          audioCheckTipsTv, audioDelTipsTv, userFbIssueAudioLl, issueAudioRemoveIv, issueDescCl,
          issueDescTitle, issueDetailCl, issueDetailRy, issueDetailTv, issueLaneCl, issueLaneRy,
          issueLaneTv, issueLocCl, issueLocIv, issueLocNameTv, issueLocTimeCl, issueLocTimeRy,
          issueLocTimeTv, issueLocTv, issuePhoneCl, issuePicCl, issuePicTitle, issueRoadNameCl,
          issueRoadNameEt, issueRoadNameTv, issueTypeCl, issueTypeRy, issueTypeTv,
          feedbackAudioCheckIv, feedbackContentCount, phoneEt, feedbackImgCoverV,
          userFeedbackMoreDescribe, feedbackPhoneCheckIv, feedbackPhoneCheckTv, feedbackPhoneTitle);
    }
    // Reached only through a break. getResourceName turns the int ID into its "package:type/entry"
    // form for a readable message. Reusing the name missingId is legal because Java keeps labels
    // and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to handle a missing view must catch NullPointerException, since no other
    // exception type is thrown for this case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

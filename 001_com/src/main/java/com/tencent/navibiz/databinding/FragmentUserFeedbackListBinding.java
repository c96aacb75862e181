/*
 * Wraps the feedback list screen: a title, a back image, a RecyclerView of tabs, and a
 * UserFBViewPage pager. inflate inflates detached, optionally attaches, and passes the root to
 * bind. bind resolves five children in the order gl, tv_title, user_fb_list_back_iv,
 * user_fb_list_tab_rv, viewpager. It throws with the first missing view's resource name, and
 * otherwise builds a holder whose getRoot is the root cast to RoundedShadowLayout.
 */
package com.tencent.navibiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.navibiz.R;
import com.tencent.navibiz.userfeedback.UserFBViewPage;
import com.tencent.navicommon.shadow.RoundedShadowLayout;

/**
 * 用户反馈列表
 */
public final class FragmentUserFeedbackListBinding implements ViewBinding {
  @NonNull
  public final RoundedShadowLayout rootView;

  /**
   * This field is filled from R.id.gl, so the field name and the ID differ; renaming either one
   * means updating bind.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView userFbListBackIv;

  @NonNull
  public final RecyclerView userFbListTabRv;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final UserFBViewPage viewPager;

  public FragmentUserFeedbackListBinding(@NonNull RoundedShadowLayout rootView,
      @NonNull Guideline guideline, @NonNull TextView tvTitle, @NonNull ImageView userFbListBackIv,
      @NonNull RecyclerView userFbListTabRv, @NonNull UserFBViewPage viewPager) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.tvTitle = tvTitle;
    this.userFbListBackIv = userFbListBackIv;
    this.userFbListTabRv = userFbListTabRv;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RoundedShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserFeedbackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout's root, not the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.fragment_user_feedback_list, parent, false);
    // A null parent combined with true makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserFeedbackListBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id follows the lookup in progress. For example, if gl and tv_title exist but
    // user_fb_list_back_iv does not, the exception names user_fb_list_back_iv.
    missingId: {
      id = R.id.gl;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.user_fb_list_back_iv;
      ImageView userFbListBackIv = ViewBindings.findChildViewById(rootView, id);
      if (userFbListBackIv == null) {
        break missingId;
      }

      id = R.id.user_fb_list_tab_rv;
      RecyclerView userFbListTabRv = ViewBindings.findChildViewById(rootView, id);
      if (userFbListTabRv == null) {
        break missingId;
      }

      id = R.id.viewpager;
      UserFBViewPage viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a root of the wrong type throws
      // ClassCastException only when every child is present.
      return new FragmentUserFeedbackListBinding((RoundedShadowLayout) rootView, guideline, tvTitle,
          userFbListBackIv, userFbListTabRv, viewPager);
    }
    // getResourceName turns the failing numeric ID into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

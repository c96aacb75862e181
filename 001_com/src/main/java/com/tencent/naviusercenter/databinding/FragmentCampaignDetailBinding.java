/*
 * Binds the views of the fragment_campaign_detail layout to typed final fields for the campaign
 * page. inflate builds the view tree and hands it to bind, which looks up each required child by
 * id in a fixed order. The first missing child stops the lookup and raises a NullPointerException
 * that names its resource. The title area becomes a nested UserConstraintTitleLayoutBinding, and
 * the root must be a RoundedShadowLayout.
 */
package com.tencent.naviusercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.navicommon.shadow.RoundedShadowLayout;
import com.tencent.naviusercenter.R;

public final class FragmentCampaignDetailBinding implements ViewBinding {
  @NonNull
  public final RoundedShadowLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final UserConstraintTitleLayoutBinding titleLayout;

  @NonNull
  public final TextView errorTips;

  @NonNull
  public final WebView webView;

  public FragmentCampaignDetailBinding(@NonNull RoundedShadowLayout rootView,
      @NonNull FrameLayout flContent,
      @NonNull ImageView errorIcon, @NonNull LinearLayout errorContainer,
      @NonNull ProgressBar loadingBar, @NonNull UserConstraintTitleLayoutBinding titleLayout,
      @NonNull TextView errorTips, @NonNull WebView webView) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.errorIcon = errorIcon;
    this.errorContainer = errorContainer;
    this.loadingBar = loadingBar;
    this.titleLayout = titleLayout;
    this.errorTips = errorTips;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RoundedShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCampaignDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still uses parent for layout parameters; the explicit addView
    // below then attaches it when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_campaign_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCampaignDetailBinding bind(@NonNull View rootView) {
    // id always holds the id looked up last, so after a break the error names exactly the view
    // that was missing.
    int id;
    // Each break leaves this labeled block and skips the return, so control falls through to the
    // throw below.
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_error_icon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.ll_error_container;
      LinearLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The nested binding resolves the title layout's own children and can throw its own
      // missing-view error.
      UserConstraintTitleLayoutBinding binding_titleLayout = UserConstraintTitleLayoutBinding.bind(titleLayout);

      id = R.id.tv_error_tips;
      TextView errorTips = ViewBindings.findChildViewById(rootView, id);
      if (errorTips == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root view must be a RoundedShadowLayout, otherwise this cast throws
      // ClassCastException.
      return new FragmentCampaignDetailBinding((RoundedShadowLayout) rootView,
          flContent, errorIcon, errorContainer, loadingBar, binding_titleLayout, errorTips,
          webView);
    }
    // getResourceName returns the full "package:type/entry" form, so a missing WebView gives a
    // name ending in "id/webview".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

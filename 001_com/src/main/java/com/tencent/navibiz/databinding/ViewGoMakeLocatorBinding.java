/*
 * Inflates or binds a RoundedShadowLayout view tree and keeps typed references to its root, a
 * nested UserLoginBaseLayout2Binding, a ConstraintLayout, two TextViews and a background View.
 * bind resolves the children by id in a fixed order and wraps the login child in its own binding.
 * If any lookup comes back null, it throws with that id's resource name. shadowLayout is the root
 * cast again, so it and rootView are the same object. inflate always goes through bind, so both
 * entry points share these checks.
 */
package com.tencent.navibiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.navibiz.R;
import com.tencent.navicommon.databinding.UserLoginBaseLayout2Binding;
import com.tencent.navicommon.shadow.RoundedShadowLayout;

public final class ViewGoMakeLocatorBinding implements ViewBinding {
  @NonNull
  public final RoundedShadowLayout rootView;

  @NonNull
  public final UserLoginBaseLayout2Binding userLoginLayout;

  @NonNull
  public final ConstraintLayout carLogoPic;

  @NonNull
  public final RoundedShadowLayout shadowLayout;

  @NonNull
  public final TextView wxQrCodeText;

  @NonNull
  public final TextView wxQrTipsText;

  @NonNull
  public final View outBackground;

  public ViewGoMakeLocatorBinding(@NonNull RoundedShadowLayout rootView,
      @NonNull UserLoginBaseLayout2Binding userLoginLayout, @NonNull ConstraintLayout carLogoPic,
      @NonNull RoundedShadowLayout shadowLayout, @NonNull TextView wxQrCodeText,
      @NonNull TextView wxQrTipsText, @NonNull View outBackground) {
    this.rootView = rootView;
    this.userLoginLayout = userLoginLayout;
    this.carLogoPic = carLogoPic;
    this.shadowLayout = shadowLayout;
    this.wxQrCodeText = wxQrCodeText;
    this.wxQrTipsText = wxQrTipsText;
    this.outBackground = outBackground;
  }

  @Override
  @NonNull
  public RoundedShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGoMakeLocatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root that bind expects; if attachToParent is
    // true, parent must be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.view_go_make_locator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGoMakeLocatorBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.cl_user_login_layout;
      View userLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (userLoginLayout == null) {
        break missingId;
      }
      // The child found by id is passed to the nested binding's own bind before the later lookups
      // run, so the nested binding is built even when a later lookup then fails.
      UserLoginBaseLayout2Binding binding_userLoginLayout = UserLoginBaseLayout2Binding.bind(userLoginLayout);

      id = R.id.custom_carlogo_pic;
      ConstraintLayout carLogoPic = ViewBindings.findChildViewById(rootView, id);
      if (carLogoPic == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of any other type throws
      // ClassCastException instead of the missing-view exception.
      RoundedShadowLayout shadowLayout = (RoundedShadowLayout) rootView;

      id = R.id.tv_wx_qr;
      TextView wxQrCodeText = ViewBindings.findChildViewById(rootView, id);
      if (wxQrCodeText == null) {
        break missingId;
      }

      id = R.id.tv_wx_qr_tips;
      TextView wxQrTipsText = ViewBindings.findChildViewById(rootView, id);
      if (wxQrTipsText == null) {
        break missingId;
      }

      id = R.id.view_out_bg;
      View outBackground = ViewBindings.findChildViewById(rootView, id);
      if (outBackground == null) {
        break missingId;
      }

      return new ViewGoMakeLocatorBinding((RoundedShadowLayout) rootView, binding_userLoginLayout,
          carLogoPic, shadowLayout, wxQrCodeText, wxQrTipsText, outBackground);
    }
    // For example, if tv_wx_qr_tips is absent, id still holds R.id.tv_wx_qr_tips, and its full
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

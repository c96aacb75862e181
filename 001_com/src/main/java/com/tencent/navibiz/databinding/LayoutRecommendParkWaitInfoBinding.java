/*
 * Holds the inflated wait-info root and its one text view. bind looks the text view up by id and
 * throws when the layout lacks it, so a binding made through bind always has both fields set.
 */
package com.tencent.navibiz.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.navibiz.R;

/**
 * Binding for the parking wait-time info that the recommend-park item inflates from its stub.
 */
public final class LayoutRecommendParkWaitInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView waitTimeDesc;

  public LayoutRecommendParkWaitInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView waitTimeDesc) {
    this.rootView = rootView;
    this.waitTimeDesc = waitTimeDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecommendParkWaitInfoBinding bind(@NonNull View rootView) {
    int id = R.id.tv_wait_time_desc;
    // Searches only the root's descendants by id; null means the inflated layout has no child with
    // this id.
    TextView waitTimeDesc = ViewBindings.findChildViewById(rootView, id);
    if (waitTimeDesc == null) {
      // The resource name, rather than the bare numeric id, goes into the exception message so the
      // failing view can be identified.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new LayoutRecommendParkWaitInfoBinding((LinearLayout) rootView, waitTimeDesc);
  }
}

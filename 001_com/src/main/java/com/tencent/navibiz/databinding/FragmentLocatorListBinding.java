/*
 * Binds the views of the fragment_locator_list layout: inflate builds the view tree and passes its
 * root to bind, which looks up four required children by ID and wraps them with the
 * RoundedShadowLayout root in one holder of final fields. Any missing child stops binding with a
 * NullPointerException that names its resource.
 */
package com.tencent.navibiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.navibiz.R;
import com.tencent.navicommon.shadow.RoundedShadowLayout;

public final class FragmentLocatorListBinding implements ViewBinding {
  @NonNull
  public final RoundedShadowLayout rootView;

  @NonNull
  public final LinearLayout locatorListNoDataLl;

  @NonNull
  public final RecyclerView locatorListRv;

  @NonNull
  public final ImageView multiTtsNoDataIv;

  @NonNull
  public final TextView multiTtsNoDataTv;

  public FragmentLocatorListBinding(@NonNull RoundedShadowLayout rootView,
      @NonNull LinearLayout locatorListNoDataLl, @NonNull RecyclerView locatorListRv,
      @NonNull ImageView multiTtsNoDataIv, @NonNull TextView multiTtsNoDataTv) {
    this.rootView = rootView;
    this.locatorListNoDataLl = locatorListNoDataLl;
    this.locatorListRv = locatorListRv;
    this.multiTtsNoDataIv = multiTtsNoDataIv;
    this.multiTtsNoDataTv = multiTtsNoDataTv;
  }

  @Override
  @NonNull
  public RoundedShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocatorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root itself is returned rather than the parent; it
    // is then added by hand, which means parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_locator_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocatorListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so when a lookup returns null and breaks
    // out, id still names the missing view; for example, if locator_list_rv is absent, the
    // exception reports that resource's name.
    missingId: {
      id = R.id.locator_list_no_data_ll;
      LinearLayout locatorListNoDataLl = ViewBindings.findChildViewById(rootView, id);
      if (locatorListNoDataLl == null) {
        break missingId;
      }

      id = R.id.locator_list_rv;
      RecyclerView locatorListRv = ViewBindings.findChildViewById(rootView, id);
      if (locatorListRv == null) {
        break missingId;
      }

      id = R.id.multi_tts_no_data_iv;
      ImageView multiTtsNoDataIv = ViewBindings.findChildViewById(rootView, id);
      if (multiTtsNoDataIv == null) {
        break missingId;
      }

      id = R.id.multi_tts_no_data_tv;
      TextView multiTtsNoDataTv = ViewBindings.findChildViewById(rootView, id);
      if (multiTtsNoDataTv == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed, so a missing child is reported before a
      // root of the wrong type would throw ClassCastException.
      return new FragmentLocatorListBinding((RoundedShadowLayout) rootView, locatorListNoDataLl,
          locatorListRv, multiTtsNoDataIv, multiTtsNoDataTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

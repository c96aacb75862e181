/*
 * Holds the views of the fragment_multi_type_tts_square layout: a RecyclerView plus an image, a
 * text and a LinearLayout looked up alongside it. inflate builds the tree unattached and adds it
 * to parent when asked. bind then resolves the four child ids in order, and either constructs the
 * holder or throws an exception naming the first id that is missing.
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

/**
 * All five fields are final and set once in the constructor; rootView is the RoundedShadowLayout
 * root that getRoot returns.
 */
public final class FragmentMultiTypeTtsSquareBinding implements ViewBinding {
  @NonNull
  public final RoundedShadowLayout rootView;

  @NonNull
  public final ImageView multiTtsNoDataIv;

  @NonNull
  public final LinearLayout multiTtsNoDataLl;

  @NonNull
  public final TextView multiTtsNoDataTv;

  @NonNull
  public final RecyclerView ttsRecyclerView;

  public FragmentMultiTypeTtsSquareBinding(@NonNull RoundedShadowLayout rootView,
      @NonNull ImageView multiTtsNoDataIv, @NonNull LinearLayout multiTtsNoDataLl,
      @NonNull TextView multiTtsNoDataTv, @NonNull RecyclerView ttsRecyclerView) {
    this.rootView = rootView;
    this.multiTtsNoDataIv = multiTtsNoDataIv;
    this.multiTtsNoDataLl = multiTtsNoDataLl;
    this.multiTtsNoDataTv = multiTtsNoDataTv;
    this.ttsRecyclerView = ttsRecyclerView;
  }

  @Override
  @NonNull
  public RoundedShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMultiTypeTtsSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the returned view the layout root itself. parent must be non-null
    // when attachToParent is true, because the root is then passed to parent.addView.
    View root = inflater.inflate(R.layout.fragment_multi_type_tts_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Casts rootView to RoundedShadowLayout only after all four lookups succeed, so a missing id is
   * reported before a wrong root type would be.
   */
  @NonNull
  public static FragmentMultiTypeTtsSquareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.multi_tts_no_data_iv;
      ImageView multiTtsNoDataIv = ViewBindings.findChildViewById(rootView, id);
      if (multiTtsNoDataIv == null) {
        break missingId;
      }

      id = R.id.multi_tts_no_data_ll;
      LinearLayout multiTtsNoDataLl = ViewBindings.findChildViewById(rootView, id);
      if (multiTtsNoDataLl == null) {
        break missingId;
      }

      id = R.id.multi_tts_no_data_tv;
      TextView multiTtsNoDataTv = ViewBindings.findChildViewById(rootView, id);
      if (multiTtsNoDataTv == null) {
        break missingId;
      }

      id = R.id.multi_type_tts_rv;
      RecyclerView ttsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (ttsRecyclerView == null) {
        break missingId;
      }

      return new FragmentMultiTypeTtsSquareBinding((RoundedShadowLayout) rootView, multiTtsNoDataIv,
          multiTtsNoDataLl, multiTtsNoDataTv, ttsRecyclerView);
    }
    // For example, if multi_tts_no_data_tv is absent, the first two lookups succeed, id holds that
    // id, and the exception message ends with id/multi_tts_no_data_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

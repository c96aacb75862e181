/*
 * Binds the views of the fragment_mine_download_tts layout: inflate creates the tree and hands its
 * root to bind, which finds four required children by ID and stores them with the ConstraintLayout
 * root. The root is exposed twice, as rootView and as container, and both fields refer to the same
 * object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.navibiz.R;

public final class FragmentMineDownloadTtsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView mineDownloadNoDataIv;

  @NonNull
  public final TextView mineDownloadNoDataTv;

  @NonNull
  public final LinearLayout mineDownloadTtsNoDataLl;

  @NonNull
  public final RecyclerView list;

  /**
   * Parameters do not follow field order: the two no-data views come before container, so
   * positional callers must match this signature rather than the field list.
   */
  public FragmentMineDownloadTtsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView mineDownloadNoDataIv, @NonNull TextView mineDownloadNoDataTv,
      @NonNull ConstraintLayout container, @NonNull LinearLayout mineDownloadTtsNoDataLl,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.container = container;
    this.mineDownloadNoDataIv = mineDownloadNoDataIv;
    this.mineDownloadNoDataTv = mineDownloadNoDataTv;
    this.mineDownloadTtsNoDataLl = mineDownloadTtsNoDataLl;
    this.list = list;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineDownloadTtsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the layout root as the returned view; a true
    // attachToParent then needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.fragment_mine_download_tts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineDownloadTtsBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a null result breaks out with id still set to the
    // absent view, whose resource name ends the NullPointerException message.
    missingId: {
      id = R.id.mine_download_no_data_iv;
      ImageView mineDownloadNoDataIv = ViewBindings.findChildViewById(rootView, id);
      if (mineDownloadNoDataIv == null) {
        break missingId;
      }

      id = R.id.mine_download_no_data_tv;
      TextView mineDownloadNoDataTv = ViewBindings.findChildViewById(rootView, id);
      if (mineDownloadNoDataTv == null) {
        break missingId;
      }

      // The root is cast here, after the two no-data lookups, so a root that is not a
      // ConstraintLayout only throws ClassCastException if those two views were found first.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.mine_download_tts_no_data_ll;
      LinearLayout mineDownloadTtsNoDataLl = ViewBindings.findChildViewById(rootView, id);
      if (mineDownloadTtsNoDataLl == null) {
        break missingId;
      }

      // The RecyclerView found under the mine_download_tts_rv ID is stored in the field named
      // list.
      id = R.id.mine_download_tts_rv;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      return new FragmentMineDownloadTtsBinding(container, mineDownloadNoDataIv,
          mineDownloadNoDataTv, container, mineDownloadTtsNoDataLl, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps a bound layout whose root is a RoundedShadowLayout holding two RecyclerViews and a
 * TextView. Callers pass an already inflated root to bind, which looks up the three children by id
 * in order. It builds the instance only when all three are present; the first absent id is
 * reported in a NullPointerException.
 */
package com.tencent.navibiz.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.navibiz.R;
import com.tencent.navicommon.shadow.RoundedShadowLayout;

public final class FragmentRouteComparisonBinding implements ViewBinding {
  @NonNull
  public final RoundedShadowLayout rootView;

  @NonNull
  public final RecyclerView rvRouteComparison;

  @NonNull
  public final RecyclerView rvRouteList;

  @NonNull
  public final TextView tvRouteDesc;

  public FragmentRouteComparisonBinding(@NonNull RoundedShadowLayout rootView,
      @NonNull RecyclerView rvRouteComparison, @NonNull RecyclerView rvRouteList,
      @NonNull TextView tvRouteDesc) {
    this.rootView = rootView;
    this.rvRouteComparison = rvRouteComparison;
    this.rvRouteList = rvRouteList;
    this.tvRouteDesc = tvRouteDesc;
  }

  @Override
  @NonNull
  public RoundedShadowLayout getRoot() {
    return rootView;
  }

  /**
   * Throws ClassCastException when rootView is not a RoundedShadowLayout, and only after all three
   * lookups have succeeded.
   */
  @NonNull
  public static FragmentRouteComparisonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_route_comparison;
      RecyclerView rvRouteComparison = ViewBindings.findChildViewById(rootView, id);
      if (rvRouteComparison == null) {
        break missingId;
      }

      id = R.id.rv_route_list;
      RecyclerView rvRouteList = ViewBindings.findChildViewById(rootView, id);
      if (rvRouteList == null) {
        break missingId;
      }

      id = R.id.tv_route_desc;
      TextView tvRouteDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRouteDesc == null) {
        break missingId;
      }

      return new FragmentRouteComparisonBinding((RoundedShadowLayout) rootView, rvRouteComparison,
          rvRouteList, tvRouteDesc);
    }
    // id still holds the lookup that failed. For example, it holds rv_route_list's id when only
    // the first lookup succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a ConstraintLayout that holds an open-detail text view, a RecyclerView and a route
 * description text view, all final once bind has found them. bind checks them in that order and
 * throws on the first one it does not find.
 */
package com.tencent.navibiz.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.navibiz.R;

public final class ItemRouteListComparisonLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView openDetailButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView routeDesText;

  public ItemRouteListComparisonLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView openDetailButton, @NonNull RecyclerView recyclerView,
      @NonNull TextView routeDesText) {
    this.rootView = rootView;
    this.openDetailButton = openDetailButton;
    this.recyclerView = recyclerView;
    this.routeDesText = routeDesText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run btn_open_detail, recycler_view, tv_route_des; whichever is missing first is
   * reported, so with both recycler_view and tv_route_des absent, only recycler_view appears in
   * the message.
   */
  @NonNull
  public static ItemRouteListComparisonLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_open_detail;
      TextView openDetailButton = ViewBindings.findChildViewById(rootView, id);
      if (openDetailButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_route_des;
      TextView routeDesText = ViewBindings.findChildViewById(rootView, id);
      if (routeDesText == null) {
        break missingId;
      }

      return new ItemRouteListComparisonLayoutBinding((ConstraintLayout) rootView, openDetailButton,
          recyclerView, routeDesText);
    }
    // getResourceName gives the full resource name of the failed id, which is appended to the
    // fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the fragment_favorite_route_list_layout layout to typed final fields. inflate
 * builds the tree and passes it to bind, which looks up four required children by id in a fixed
 * order and stops at the first missing one with a NullPointerException naming its resource. Field
 * names differ from the layout ids: emptyIcon comes from iv_content_null, emptyTipText from
 * tv_tip_null, and favoriteRouteList from rv_favorite_route_list. The root must be a
 * ConstraintLayout.
 */
package com.tencent.naviusercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.navicommon.widget.pulllayout.PullRefreshLayout;
import com.tencent.navicommon.widget.recyclerview.TouchRecyclerView;
import com.tencent.naviusercenter.R;

public final class FragmentFavoriteRouteListLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final PullRefreshLayout listRefreshLayout;

  @NonNull
  public final TouchRecyclerView favoriteRouteList;

  @NonNull
  public final TextView emptyTipText;

  public FragmentFavoriteRouteListLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView emptyIcon,
      @NonNull PullRefreshLayout listRefreshLayout, @NonNull TouchRecyclerView favoriteRouteList,
      @NonNull TextView emptyTipText) {
    this.rootView = rootView;
    this.emptyIcon = emptyIcon;
    this.listRefreshLayout = listRefreshLayout;
    this.favoriteRouteList = favoriteRouteList;
    this.emptyTipText = emptyTipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoriteRouteListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout parameters here; attaching happens below when requested,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_favorite_route_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoriteRouteListLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup so the error message can name the view that failed.
    int id;
    // A break from this labeled block skips the return and reaches the throw.
    missingId: {
      id = R.id.iv_content_null;
      ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.list_refresh_layout;
      PullRefreshLayout listRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (listRefreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_favorite_route_list;
      TouchRecyclerView favoriteRouteList = ViewBindings.findChildViewById(rootView, id);
      if (favoriteRouteList == null) {
        break missingId;
      }

      id = R.id.tv_tip_null;
      TextView emptyTipText = ViewBindings.findChildViewById(rootView, id);
      if (emptyTipText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new FragmentFavoriteRouteListLayoutBinding((ConstraintLayout) rootView,
          emptyIcon, listRefreshLayout, favoriteRouteList, emptyTipText);
    }
    // The message uses the full resource name, for example one ending in "id/tv_tip_null" when the
    // empty-state text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

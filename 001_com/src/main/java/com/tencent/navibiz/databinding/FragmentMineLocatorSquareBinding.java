/*
 * Binds the fragment_mine_locator_square layout: inflate creates the tree and bind finds a
 * container, a tab RecyclerView and a ViewPager by ID, then stores them with the
 * RoundedShadowLayout root. FragmentMineTtsSquareBinding looks up the same three IDs in its own
 * layout.
 */
package com.tencent.navibiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.tencent.navibiz.R;
import com.tencent.navicommon.shadow.RoundedShadowLayout;

public final class FragmentMineLocatorSquareBinding implements ViewBinding {
  @NonNull
  public final RoundedShadowLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView tabList;

  @NonNull
  public final ViewPager pager;

  public FragmentMineLocatorSquareBinding(@NonNull RoundedShadowLayout rootView,
      @NonNull ConstraintLayout container, @NonNull RecyclerView tabList,
      @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.container = container;
    this.tabList = tabList;
    this.pager = pager;
  }

  @Override
  @NonNull
  public RoundedShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineLocatorSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout root itself; when attachToParent is
    // true the root is added to parent by hand, so parent must not be null.
    View root = inflater.inflate(R.layout.fragment_mine_locator_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineLocatorSquareBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is written to id before its lookup, so breaking out on the first null leaves id
    // naming that view; if viewpager is missing, the exception message ends with its resource
    // name.
    missingId: {
      id = R.id.mine_square_container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.mine_square_tab_rv;
      RecyclerView tabList = ViewBindings.findChildViewById(rootView, id);
      if (tabList == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The root is cast only after all three views are found, so a missing child is reported
      // before a wrong root type would surface.
      return new FragmentMineLocatorSquareBinding((RoundedShadowLayout) rootView, container,
          tabList, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

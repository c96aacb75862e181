/*
 * Binds the fragment_mine_tts_square layout: inflate builds the tree, then bind locates the
 * mine_square_container, the mine_square_tab_rv tab list and the viewpager pager, and keeps them
 * with the RoundedShadowLayout root. A missing child ends binding with a NullPointerException
 * naming its resource.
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

public final class FragmentMineTtsSquareBinding implements ViewBinding {
  @NonNull
  public final RoundedShadowLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView tabList;

  @NonNull
  public final ViewPager pager;

  public FragmentMineTtsSquareBinding(@NonNull RoundedShadowLayout rootView,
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
  public static FragmentMineTtsSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is returned as is because attaching is deferred; with attachToParent true,
    // addView is called on parent, which therefore must be non-null.
    View root = inflater.inflate(R.layout.fragment_mine_tts_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineTtsSquareBinding bind(@NonNull View rootView) {
    int id;
    // Assigning id ahead of each search lets the break keep the ID that failed; for instance, a
    // layout lacking mine_square_tab_rv fails after container was found, and the message carries
    // that ID's resource name.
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

      // Casting the root last means any absent child is reported first; a root of another type
      // then throws ClassCastException instead.
      return new FragmentMineTtsSquareBinding((RoundedShadowLayout) rootView, container, tabList,
          pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

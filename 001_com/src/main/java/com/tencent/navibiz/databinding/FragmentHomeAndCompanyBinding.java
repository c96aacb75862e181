/*
 * Holds typed references to the search field, the location and point-selection rows, the history
 * list and the placeholder of the fragment_home_and_company layout, which has a ConstraintLayout
 * root. inflate creates the layout and passes its root to bind. bind resolves each required child
 * by id in a fixed order, wraps the placeholder view in a nested
 * LayoutNaviHistoryPlaceholderBinding, and constructs the instance only after every lookup
 * succeeds. Any absent id ends in a NullPointerException naming it, so a returned binding has no
 * null fields.
 */
package com.tencent.navibiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.navibiz.R;
import com.tencent.navicommon.widget.CustomFontEditText;

public final class FragmentHomeAndCompanyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divideLine;

  @NonNull
  public final CustomFontEditText searchEditText;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView myLocationIcon;

  @NonNull
  public final ImageView selectPointIcon;

  @NonNull
  public final ConstraintLayout myLocationLayout;

  /**
   * Nested binding built from the ll_placeholder view instead of the raw view, so callers reach
   * its children through it.
   */
  @NonNull
  public final LayoutNaviHistoryPlaceholderBinding placeholder;

  @NonNull
  public final ConstraintLayout selectPointLayout;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final ConstraintLayout topContainer;

  @NonNull
  public final TextView myLocationText;

  @NonNull
  public final TextView selectPointText;

  /**
   * Assigns fields without validation; only bind enforces that each view exists.
   */
  public FragmentHomeAndCompanyBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divideLine, @NonNull CustomFontEditText searchEditText,
      @NonNull ImageView backIcon, @NonNull ImageView myLocationIcon,
      @NonNull ImageView selectPointIcon, @NonNull ConstraintLayout myLocationLayout,
      @NonNull LayoutNaviHistoryPlaceholderBinding placeholder,
      @NonNull ConstraintLayout selectPointLayout, @NonNull RecyclerView historyList,
      @NonNull ConstraintLayout topContainer, @NonNull TextView myLocationText,
      @NonNull TextView selectPointText) {
    this.rootView = rootView;
    this.divideLine = divideLine;
    this.searchEditText = searchEditText;
    this.backIcon = backIcon;
    this.myLocationIcon = myLocationIcon;
    this.selectPointIcon = selectPointIcon;
    this.myLocationLayout = myLocationLayout;
    this.placeholder = placeholder;
    this.selectPointLayout = selectPointLayout;
    this.historyList = historyList;
    this.topContainer = topContainer;
    this.myLocationText = myLocationText;
    this.selectPointText = selectPointText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeAndCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself, which bind needs; parent still
    // supplies the layout params. Attaching afterwards needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home_and_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeAndCompanyBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.divide_line;
      // divide_line is typed as a plain View, so a view of any class satisfies this lookup; only
      // its presence is checked.
      View divideLine = ViewBindings.findChildViewById(rootView, id);
      if (divideLine == null) {
        break missingId;
      }

      id = R.id.et_search_main_search;
      CustomFontEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.iv_my_location;
      ImageView myLocationIcon = ViewBindings.findChildViewById(rootView, id);
      if (myLocationIcon == null) {
        break missingId;
      }

      id = R.id.iv_select_point;
      ImageView selectPointIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectPointIcon == null) {
        break missingId;
      }

      id = R.id.ll_my_location;
      ConstraintLayout myLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (myLocationLayout == null) {
        break missingId;
      }

      id = R.id.ll_placeholder;
      // The placeholder is fetched as a plain View and then bound.
      // LayoutNaviHistoryPlaceholderBinding.bind runs here, before the remaining ids below are
      // looked up.
      View placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }
      LayoutNaviHistoryPlaceholderBinding binding_placeholder = LayoutNaviHistoryPlaceholderBinding.bind(placeholder);

      id = R.id.ll_select_point;
      ConstraintLayout selectPointLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectPointLayout == null) {
        break missingId;
      }

      id = R.id.rv_history;
      RecyclerView historyList = ViewBindings.findChildViewById(rootView, id);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.top_container;
      ConstraintLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.tv_my_location;
      TextView myLocationText = ViewBindings.findChildViewById(rootView, id);
      if (myLocationText == null) {
        break missingId;
      }

      id = R.id.tv_select_point;
      TextView selectPointText = ViewBindings.findChildViewById(rootView, id);
      if (selectPointText == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException for any other
      // type.
      return new FragmentHomeAndCompanyBinding((ConstraintLayout) rootView, divideLine,
          searchEditText, backIcon, myLocationIcon, selectPointIcon, myLocationLayout,
          binding_placeholder, selectPointLayout, historyList, topContainer, myLocationText,
          selectPointText);
    }
    // Reached only through a break, with id left at the failing lookup. For example, if rv_history
    // is absent but all earlier views exist, the message ends with the resource name of
    // rv_history.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

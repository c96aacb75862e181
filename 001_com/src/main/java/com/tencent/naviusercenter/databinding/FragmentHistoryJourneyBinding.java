/*
 * Typed view references for the fragment_history_journey layout, whose root is a FrameLayout.
 * inflate builds the tree from the layout and calls bind. bind resolves five children by id and
 * throws a NullPointerException naming the first one that is absent, and only then does the
 * constructor store them. getRoot returns the FrameLayout.
 */
package com.tencent.naviusercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.navicommon.widget.pulllayout.PullRefreshLayout;
import com.tencent.naviusercenter.R;

public final class FragmentHistoryJourneyBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout nullHistoryLayout;

  @NonNull
  public final ImageView nullHistoryIcon;

  @NonNull
  public final PullRefreshLayout pullRefreshLayout;

  @NonNull
  public final RecyclerView historyJourneyList;

  @NonNull
  public final TextView nullHistoryText;

  public FragmentHistoryJourneyBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout nullHistoryLayout, @NonNull ImageView nullHistoryIcon,
      @NonNull PullRefreshLayout pullRefreshLayout, @NonNull RecyclerView historyJourneyList,
      @NonNull TextView nullHistoryText) {
    this.rootView = rootView;
    this.nullHistoryLayout = nullHistoryLayout;
    this.nullHistoryIcon = nullHistoryIcon;
    this.pullRefreshLayout = pullRefreshLayout;
    this.historyJourneyList = historyJourneyList;
    this.nullHistoryText = nullHistoryText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it directly.
   */
  @NonNull
  public static FragmentHistoryJourneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the layout's own root, which bind expects, and
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_history_journey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryJourneyBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // findChildViewById searches the whole subtree below rootView, so these views can be nested at
    // any depth. They are checked from cl_null_history through tv_null_history, and the first miss
    // ends the search.
    missingId: {
      id = R.id.cl_null_history;
      ConstraintLayout nullHistoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (nullHistoryLayout == null) {
        break missingId;
      }

      id = R.id.iv_null_history;
      ImageView nullHistoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (nullHistoryIcon == null) {
        break missingId;
      }

      id = R.id.pull_refresh_layout;
      PullRefreshLayout pullRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_history_journey;
      RecyclerView historyJourneyList = ViewBindings.findChildViewById(rootView, id);
      if (historyJourneyList == null) {
        break missingId;
      }

      id = R.id.tv_null_history;
      TextView nullHistoryText = ViewBindings.findChildViewById(rootView, id);
      if (nullHistoryText == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException, and only after
      // all five lookups succeed.
      return new FragmentHistoryJourneyBinding((FrameLayout) rootView, nullHistoryLayout,
          nullHistoryIcon, pullRefreshLayout, historyJourneyList, nullHistoryText);
    }
    // This is reached only through a break, so id is the one lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

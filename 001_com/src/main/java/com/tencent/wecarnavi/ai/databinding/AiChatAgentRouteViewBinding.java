/*
 * View binding for an agent route card: a ConstraintLayout root with a start-navigation Button, a
 * route RecyclerView, and summary and title TextViews. bind resolves them in the order button,
 * list, summary, title and throws a NullPointerException naming the first id it cannot find.
 */
package com.tencent.wecarnavi.ai.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wecarnavi.ai.R;

@SuppressWarnings("ALL")
public final class AiChatAgentRouteViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnStartNavi;

  @NonNull
  public final RecyclerView rvRouteList;

  @NonNull
  public final TextView tvAgentRouteSummary;

  @NonNull
  public final TextView tvAgentRouteTitle;

  public AiChatAgentRouteViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnStartNavi, @NonNull RecyclerView rvRouteList,
      @NonNull TextView tvAgentRouteSummary, @NonNull TextView tvAgentRouteTitle) {
    this.rootView = rootView;
    this.btnStartNavi = btnStartNavi;
    this.rvRouteList = rvRouteList;
    this.tvAgentRouteSummary = tvAgentRouteSummary;
    this.tvAgentRouteTitle = tvAgentRouteTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiChatAgentRouteViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which id is reported. If both the button and the title are missing,
      // only the button's id appears in the message.
      id = R.id.btn_start_navi;
      Button btnStartNavi = ViewBindings.findChildViewById(rootView, id);
      if (btnStartNavi == null) {
        break missingId;
      }

      id = R.id.rv_route_list;
      RecyclerView rvRouteList = ViewBindings.findChildViewById(rootView, id);
      if (rvRouteList == null) {
        break missingId;
      }

      id = R.id.tv_agent_route_summary;
      TextView tvAgentRouteSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvAgentRouteSummary == null) {
        break missingId;
      }

      id = R.id.tv_agent_route_title;
      TextView tvAgentRouteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAgentRouteTitle == null) {
        break missingId;
      }

      return new AiChatAgentRouteViewBinding((ConstraintLayout) rootView, btnStartNavi, rvRouteList,
          tvAgentRouteSummary, tvAgentRouteTitle);
    }
    // Reached only when a lookup returned null; a successful bind returns from inside the labeled
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Shows the charging stops recommended along a route as a list, plus a summary line that counts
 * the stops and those that need a highway exit. Station nodes can arrive before or after the view
 * exists. setNodesData stores them and returns early when the view isn't ready, and initView
 * applies whatever was stored. Taps in the adapter are forwarded to a parent
 * ChargingRouteListFragment. The parent in turn calls selectChargeStationListItem to select a
 * station and scroll to it. The static title is shared by every instance and is read only in
 * initView, so it must be set before the view is created.
 */
package com.tencent.navibiz.newenergy.routelist;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navibiz.databinding.LayoutRecommendChargingStationsContentBinding;
import com.tencent.navicommon.base.mvvm.BaseMVVMFragment;
import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.mapbase.common.RouteNode;
import com.tencent.wecarnavi.business.bean.ChargingRouteNode;

import java.util.ArrayList;

public class RouteRecommendChargingStationsFragment extends
        BaseMVVMFragment<LayoutRecommendChargingStationsContentBinding> {

    /**
     * Created in setupRecyclerView and null until then, which is why refreshList, scrollToItem and
     * resetSelectedChargeStation check it first.
     */
    public ChargingStationAdapter adapter;
    public ArrayList<ChargingRouteNode> nodes;
    /**
     * Picks which empty-state message showEmptyView shows: the enough-charge text when true, the
     * route-unreachable text when false.
     */
    private boolean arrivalDest;
    public static String title;

    public static void setTitle(String title) {
        RouteRecommendChargingStationsFragment.title = title;
    }

    public static RouteRecommendChargingStationsFragment newInstance() {
        return new RouteRecommendChargingStationsFragment();
    }

    @Override
    public String getFragmentTag() {
        return "RouteRecommendChargingStationsFragment";
    }

    /**
     * Content is shown and no-data hidden before any data is applied. A null node list leaves that
     * default layout until setNodesData arrives, while an empty list switches to the empty view.
     */
    @Override
    public void initView(View mRootView) {
        TLog.d(getFragmentTag(), hashCode() + "initView");
        binding.endPoiName.setText(title);
        setupRecyclerView();
        binding.contentLayout.setVisibility(View.VISIBLE);
        binding.noDataLayout.setVisibility(View.GONE);
        if (nodes != null) {
            if (nodes.isEmpty()) {
                showEmptyView(arrivalDest);
            } else {
                updateSummary();
            }
        }
    }

    /**
     * Returns with no adapter when the fragment has no context. In that case the list stays empty
     * and the adapter-guarded methods do nothing.
     */
    public final void setupRecyclerView() {
        if (getContext() == null) {
            return;
        }
        adapter = new ChargingStationAdapter();
        // Both callbacks reach the parent only when it is a ChargingRouteListFragment; under any
        // other parent, taps only affect the adapter.
        adapter.setOnStationClickListener(new ChargingStationAdapter.StationClickListener() {
            @Override
            public void onStationSelected(ChargingRouteNode node) {
                Fragment parentFragment = getParentFragment();
                if (parentFragment instanceof ChargingRouteListFragment) {
                    ((ChargingRouteListFragment) parentFragment).highlightChargeStation(node);
                }
            }

            @Override
            public void onStationAdded(ChargingRouteNode node) {
                Fragment parentFragment = getParentFragment();
                if (parentFragment instanceof ChargingRouteListFragment) {
                    ((ChargingRouteListFragment) parentFragment).onChargingNodeUpdated(node);
                }
            }
        });

        // Feeds in nodes that setNodesData stored before the view existed.
        if (nodes != null) {
            adapter.setData(nodes);
        }

        binding.recycler.setAdapter(adapter);
        binding.recycler.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public LayoutRecommendChargingStationsContentBinding getViewBinding(LayoutInflater inflater,
            ViewGroup container, boolean attachToRoot) {
        return LayoutRecommendChargingStationsContentBinding.inflate(inflater, container, false);
    }

    //滚动到指定item
    public void scrollToItem(final int position) {
        if (adapter != null) {
            adapter.selectItem(position);
            binding.recycler.post(new Runnable() {
                @Override
                public void run() {
                    // An out-of-range position still gets selected above, but nothing scrolls.
                    if (position >= 0 && position < adapter.getItemCount()) {
                        RecyclerView.ViewHolder holder = binding.recycler.findViewHolderForAdapterPosition(
                                position);
                        if (holder != null) {
                            int top = holder.itemView.getTop();
                            binding.contentScrollView.smoothScrollTo(0, top);
                        } else {
                            // 目标项尚未布局，先滚动列表，停止后再对齐外层滚动视图
                            binding.recycler.smoothScrollToPosition(position);
                            // After smoothScrollToPosition the holder exists only once the list
                            // settles, so the outer scroll is retried at the first idle state.
                            binding.recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                @Override
                                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                    super.onScrollStateChanged(recyclerView, newState);
                                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                        RecyclerView.ViewHolder holder = binding.recycler.findViewHolderForAdapterPosition(
                                                position);
                                        if (holder != null) {
                                            int top = holder.itemView.getTop();
                                            binding.contentScrollView.smoothScrollTo(0, top);
                                        }
                                        // Removes itself at the first idle state so the alignment
                                        // runs once, even if the holder is still missing.
                                        binding.recycler.removeOnScrollListener(this);
                                    }
                                }
                            });
                        }
                    }
                }
            });

        }
    }

    public void refreshList() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * findPositionOf returns a flag and a position. A true flag scrolls straight to that position.
     * A false flag with a position other than -1 expands the adapter there and searches again,
     * scrolling only if the second search succeeds. With -1, nothing is selected or scrolled.
     */
    public void selectChargeStationListItem(ChargingRouteNode chargingRouteNode) {
        Pair<Boolean, Integer> result = adapter.findPositionOf(chargingRouteNode);
        TLog.d(getFragmentTag(), "selectChargeStationListItem: " + result.first + " " + result.second);
        if (result.first) {
            scrollToItem(result.second);
        } else {
            if (result.second != -1) {
                adapter.expandAt(result.second);
                Pair<Boolean, Integer> result2 = adapter.findPositionOf(chargingRouteNode);
                TLog.d(getFragmentTag(), "selectChargeStationListItem: " + result2.first + " " + result2.second);
                if (result2.first) {
                    scrollToItem(result2.second);
                }
            }
        }
    }

    /**
     * The values are stored before the readiness check, so if the view isn't built yet initView
     * picks them up later.
     */
    public void setNodesData(ArrayList<ChargingRouteNode> nodes, boolean arrivalDest) {
        TLog.d(getFragmentTag(), "setNodesData");
        this.nodes = nodes;
        this.arrivalDest = arrivalDest;

        // Before onCreateView or after detach there is no view to update, so only the stored state
        // changes.
        if (binding == null || mRootView == null || getView() == null || !isAdded()) {
            TLog.d(getFragmentTag(), "setNodesData: binding is null");
            return;
        }

        mRootView.setVisibility(View.VISIBLE);
        // Unlike initView, a null list here also shows the empty view.
        if (this.nodes == null || this.nodes.isEmpty()) {
            showEmptyView(arrivalDest);
        } else {
            if (adapter != null) {
                adapter.setData(this.nodes);
            }
            updateSummary();
        }
    }

    public void resetSelectedChargeStation() {
        TLog.d(getFragmentTag(), "resetSelectedChargeStation");
        if (adapter != null) {
            adapter.clearSelection();
        }
    }

    /**
     * Both branches hide contentLayout and show noDataLayout. They differ in which text view gets
     * the message and which extra section is hidden.
     */
    public final void showEmptyView(boolean arrivalDest) {
        TLog.d(getFragmentTag(), "showEmptyView: nodesData is null or empty: isArrival=" + arrivalDest);
        if (arrivalDest) {
            binding.summary.setText("电量充足，无需充电");
            binding.summaryTips.setVisibility(View.GONE);
            binding.noDataLayout.setVisibility(View.VISIBLE);
            binding.contentLayout.setVisibility(View.GONE);
        } else {
            binding.recommendChargingStations.setVisibility(View.GONE);
            binding.noDataLayout.setVisibility(View.VISIBLE);
            binding.summaryNoData.setText("路线不可达，请谨慎前往");
            binding.contentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Needs a non-null nodes list, since the loop would otherwise throw; both callers check this
     * first. It counts nodes that have a route node, treating position type 2 as service-area
     * stops and type 3 as stops that need a highway exit. For example, types 2, 2 and 3 give 3
     * stops, 2 in service areas and 1 exit, so the text says 3 charges and the tips show 1 exit.
     */
    public final void updateSummary() {
        binding.recommendChargingStations.setVisibility(View.VISIBLE);
        binding.summaryTips.setVisibility(View.VISIBLE);
        binding.noDataLayout.setVisibility(View.GONE);
        binding.contentLayout.setVisibility(View.VISIBLE);
        ArrayList<ChargingRouteNode> rawNodes = nodes;
        int highwayCount = 0; // 需下高速的充电站数量
        int areaCount = 0; // 服务区内充电站数量
        int validNodeCount = 0; // 非空充电站数量
        for (ChargingRouteNode node : rawNodes) {
            RouteNode routeNode = node.getRouteResultNode();
            // Nodes without a route result aren't counted anywhere, so three nodes with one null
            // route node report two charges.
            if (routeNode == null) {
                continue;
            }
            ++validNodeCount;
            if (routeNode.getChargePositionType() == 2) {
                ++areaCount;
            } else if (routeNode.getChargePositionType() == 3) {
                ++highwayCount;
            }
        }
        String summaryText = String.format("当前路线建议沿途充电%d次", validNodeCount);
        // The validNodeCount check stops a list with no valid nodes from reporting all stops in
        // service areas, since 0 == 0 would otherwise pass.
        if (areaCount == validNodeCount && validNodeCount > 0) {
            summaryText += " | 均在服务区内";
        }
        // summaryTips was made visible at the start, so it has to be hidden again here when no
        // stop needs a highway exit.
        if (highwayCount > 0) {
            binding.summaryTips.setVisibility(View.VISIBLE);
            binding.summaryTips.setText(String.format("需下高速%d次", highwayCount));
            summaryText += " | ";
        } else {
            binding.summaryTips.setVisibility(View.GONE);
        }
        binding.summary.setText(summaryText);
    }
}

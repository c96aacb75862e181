/*
 * Shows saved favorite routes as swipeable RecyclerView rows and reports taps back through
 * ItemActionListener. setRoutes replaces the adapter's own copy of the list and redraws every row.
 * Each ViewHolder's bind fills in the title, the start, end and via points, a distance/duration
 * line and an icon chosen by the adapter's motorcycleMode, then sets the click handlers for that
 * row. The handlers read the adapter's current listener when they run, so setListener can be
 * called before or after the data arrives.
 */
package com.tencent.naviusercenter.fav.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.widget.SwipeMenuLayout;
import com.tencent.naviusercenter.R;
import com.tencent.tsdm.usercenter.userassets.BaseFaviRouteData;
import com.tencent.tsdm.usercenter.userassets.NavPoi;

import java.util.ArrayList;
import java.util.List;

public class FavoriteRouteAdapter extends RecyclerView.Adapter<FavoriteRouteAdapter.FavoriteRouteViewHolder> {

    /**
     * Never null: the constructor and setRoutes always store a fresh ArrayList here, so
     * getItemCount and onBindViewHolder need no null check.
     */
    private List<BaseFaviRouteData> routes;
    private final Context context;
    private boolean motorcycleMode = false;
    private ItemActionListener listener;

    public FavoriteRouteAdapter(Context context) {
        this.context = context;
        this.routes = new ArrayList<>();
    }

    @NonNull
    @Override
    public FavoriteRouteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_favorite_route,
                parent, false);
        return new FavoriteRouteViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull FavoriteRouteViewHolder holder, int position) {
        // Bounds check so a position outside the current list binds nothing instead of throwing;
        // the holder then keeps whatever it showed before.
        if (position >= 0 && position < routes.size()) {
            holder.bind(routes.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return routes.size();
    }

    /**
     * The incoming list is copied, so later changes to the caller's list do not reach the rows
     * until setRoutes is called again; null becomes an empty list.
     */
    public void setRoutes(List<BaseFaviRouteData> routes) {
        if (routes == null) {
            this.routes = new ArrayList<>();
        } else {
            this.routes = new ArrayList<>(routes);
        }
        // A full refresh: every visible row is rebound and no item animations run.
        notifyDataSetChanged();
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * 设置摩托车模式标识，影响列表项图标显示
     */
    public void setMotorcycleMode(boolean motorcycleMode) {
        // Nothing is redrawn here, so the new icon shows only on rows bound after this call, such
        // as after the next setRoutes.
        this.motorcycleMode = motorcycleMode;
    }

    /**
     * Inner (non-static) class so bind and the click handlers can read the adapter's
     * motorcycleMode and listener fields directly.
     */
    public class FavoriteRouteViewHolder extends RecyclerView.ViewHolder {
        private SwipeMenuLayout swipeMenu;
        private View mainLayout;
        private TextView routeNameView;
        private TextView startNodeView;
        private TextView viaNodeView;
        private TextView endNodeView;
        private TextView infoView;
        private ImageView iconView;
        View deleteContainer;

        public FavoriteRouteViewHolder(@NonNull View itemView) {
            super(itemView);
            swipeMenu = itemView.findViewById(R.id.swipe_menu_container);
            mainLayout = itemView.findViewById(R.id.favorite_route_item_main_layout);
            deleteContainer = itemView.findViewById(R.id.item_delete_container);
            routeNameView = itemView.findViewById(R.id.tv_route_name);
            startNodeView = itemView.findViewById(R.id.tv_route_start_node);
            viaNodeView = itemView.findViewById(R.id.tv_route_via_node);
            endNodeView = itemView.findViewById(R.id.tv_route_end_node);
            infoView = itemView.findViewById(R.id.tv_route_info);
            iconView = itemView.findViewById(R.id.iv_route_icon);
        }

        /**
         * Holders are recycled, so every view, visibility state and click handler is set again on
         * each call; a null route returns early and leaves the previous row's content.
         */
        public void bind(BaseFaviRouteData route) {
            if (route == null) return;
            TLog.i("FavoriteRouteAdapter", "bindData: " + route);

            String userNickName = route.nickName;
            String startNode = route.startPoi != null ? route.startPoi.poiName : null;
            String endNode = route.endPoi != null ? route.endPoi.poiName : null;
            // Done first because it both shows or hides the via line and sets its text,
            // independent of the title and node texts below.
            bindViaPoints(route.midPois);
            // 根据数据设置显示
            routeNameView.setText(buildTitle(userNickName, startNode, endNode));
            if (startNode != null) {
                startNodeView.setText(startNode);
            } else {
                startNodeView.setText("未知起点");
            }
            // With no end POI the end text falls back to "未知终点", as the start view falls back
            // to "未知起点".
            if (endNode != null) {
                endNodeView.setText(endNode);
            } else {
                endNodeView.setText("未知终点");
            }

            // Builds e.g. distance 2500 and cost 75 into "2.5km · 驾车1小时15分钟"; with cost 0 or
            // negative only "2.5km" is shown.
            StringBuilder infoBuilder = new StringBuilder();
            infoBuilder.append(formatDistance(route.distance));
            int costMinutes = route.cost;
            if (costMinutes > 0) {
                infoBuilder.append(" · ").append(formatDuration(costMinutes));
            }
            infoView.setText(infoBuilder.toString());

            // 根据摩托车模式切换图标
            iconView.setImageResource(FavoriteRouteAdapter.this.motorcycleMode
                    ? R.drawable.ic_fav_motorcycle : R.drawable.ic_fav_car);

            // 设置点击事件
            mainLayout.setOnClickListener(v -> onMainClick(route, v));

            deleteContainer.setOnClickListener(v -> {
                onDeleteClick(route, v);
            });
        }

        /**
         * A non-empty nickname wins outright; otherwise the title is "start - end", with the same
         * fallback texts the node views use when a POI is missing.
         */
        private String buildTitle(String userNickName, String startNode, String endNode) {
            if (!TextUtils.isEmpty(userNickName)) {
                return userNickName;
            }

            String start = startNode != null ? startNode : "未知起点";
            String end = endNode != null ? endNode : "未知终点";
            return start + " - " + end;
        }

        /**
         * Values under 1000 are printed as whole meters ("999m"); others as kilometers with one
         * decimal in the default locale, e.g. 1500 gives "1.5km".
         */
        private String formatDistance(int distance) {
            if (distance < 1000) {
                return distance + "m";
            }
            double km = distance / 1000.0;
            return String.format("%.1fkm", km);
        }

        /**
         * Minutes split into hours and remainder: 45 gives "驾车45分钟", 120 gives "驾车2小时", 135 gives
         * "驾车2小时15分钟". bind calls this only for positive costs.
         */
        private String formatDuration(int minutes) {
            if (minutes <= 0) {
                return "驾车时间未知";
            }
            if (minutes < 60) {
                return "驾车" + minutes + "分钟";
            }
            int hours = minutes / 60;
            int remainder = minutes % 60;
            if (remainder == 0) {
                return "驾车" + hours + "小时";
            }
            return "驾车" + hours + "小时" + remainder + "分钟";
        }

        /**
         * One via point gives "途经：A"; three give "途经3地：A、B、C". Visibility is set both ways because
         * a recycled holder may have hidden or shown the line before.
         */
        private void bindViaPoints(ArrayList<NavPoi> viaPoints) {
            if (viaPoints == null || viaPoints.isEmpty()) {
                viaNodeView.setVisibility(View.GONE);
                return;
            }
            viaNodeView.setVisibility(View.VISIBLE);
            int count = viaPoints.size();
            StringBuilder builder = new StringBuilder();
            if (count == 1) {
                builder.append("途经：").append(viaPoints.get(0).poiName);
            } else {
                // 多个途经点，显示数量和完整列表
                builder.append("途经").append(count).append("地：");

                for (int i = 0; i < count; i++) {
                    if (i > 0) {
                        builder.append("、");
                    }
                    builder.append(viaPoints.get(i).poiName);
                }
            }
            viaNodeView.setText(builder.toString());
        }


        /**
         * The position is read at click time, not bind time, because rows may have moved since;
         * NO_POSITION (row being removed or layout pending) skips the callback. The swipe menu is
         * closed either way.
         */
        private void onDeleteClick(BaseFaviRouteData item, View view) {
            if (listener != null) {
                int adapterPosition = getAdapterPosition();
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    // 通知删除点击
                    listener.onItemDelete(adapterPosition, item);
                }
            }

            // 关闭侧滑菜单
            if (swipeMenu != null) {
                swipeMenu.quickClose();
            }
        }

        /**
         * Receives the route captured at bind time, so no position lookup is needed.
         */
        private void onMainClick(BaseFaviRouteData item, View view) {
            if (listener != null) {
                // 通知主卡片点击
                listener.onItemClick(item);
            }
        }
    }

    /**
     * onItemDelete gets both the row position and the route so the receiver can act on either.
     */
    public interface ItemActionListener {
        void onItemClick(BaseFaviRouteData item);
        void onItemDelete(int position, BaseFaviRouteData item);
    }


}

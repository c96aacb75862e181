/*
 * Binds commute entries to list rows; type 2 is the company entry and every other type is home.
 * Each row shows an ETA and a congestion strip or a tip text. The source is, in order, a cached
 * route plan for the entry's type, the entry's own route info when online, or a plain distance
 * string when offline, all gated by the favorite POI's distance from the current location.
 * updateRouteVisitor fills the per-type cache and redraws. A bind drops the cached plan when the
 * favorite changed or the data expired. setCommuteDataList adopts a new list only when its size or
 * an element differs.
 */
package com.tencent.navibiz.entry.commuteview;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navibiz.R;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.utils.DistanceUtils;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.widget.CommuteRoadConditionInfoView;
import com.tencent.pangu.mapbase.RoutePlanVisitor;
import com.tencent.pangu.mapbase.RouteVisitor;
import com.tencent.pangu.mapbase.common.RouteEvent;

import app.util.AppUtils2;
import app.util.TextFormatter;
import app.location2.LocationController;
import app.accessibility.AccessibilityHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.skin3.ResourceUtils2;

import org.jetbrains.annotations.NotNull;

public class CommuteListAdapter extends RecyclerView.Adapter<CommuteListAdapter.CommuteViewHolder> {
    private static final String TAG = "CommuteListAdapter";
    /**
     * Null until setCommuteDataList first adopts a list; getItemCount treats null as empty.
     */
    public List<CommuteData> commuteItems = null;
    public CommuteClickListener clickListener;
    // 按通勤类型缓存的RoutePlanVisitor
    public Map<Integer, RoutePlanVisitor> routePlanVisitors = new HashMap<>(2);

    public List<CommuteData> getCommuteItems() {
        return commuteItems;
    }

    private void onItemClick(CommuteData commuteData, View v) {
        if (clickListener != null) {
            clickListener.onItemClicked(commuteData);
        }
    }

    /**
     * Minutes are rounded down before splitting. Example: 3725 s gives 62 min, shown as 1 hour
     * plus 2 minutes; 3600 s shows only the hour part; 59 s gives 0 minutes. Both string resources
     * must take one integer.
     */
    public final String formatEtaText(int firstEtaSeconds) {
        TLog.d(TAG, "firstEtaSeconds:" + firstEtaSeconds);
        Resources resources = AppUtils2.getAppContext().getResources();
        // 向下取整计算总分钟数
        int totalMinutes = firstEtaSeconds / 60;

        // 计算小时和剩余分钟
        int hours = totalMinutes / 60;
        int minutes = totalMinutes % 60;
        String etaStr;

        if (totalMinutes < 60) {
            etaStr = String.format(Locale.CHINESE,
                    resources.getString(R.string.ph_unit_minute), totalMinutes);
        } else {
            etaStr = String.format(Locale.CHINESE,
                    resources.getString(R.string.ph_unit_hour), hours);
            if (minutes >= 1) {
                etaStr += String.format(Locale.CHINESE,
                        resources.getString(R.string.ph_unit_minute), minutes);
            }
        }
        return etaStr;
    }

    @Override
    public int getItemCount() {
        return commuteItems != null ? commuteItems.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull CommuteViewHolder holder, int position) {
        CommuteData commuteData = commuteItems.get(position);
        holder.setNameText(2 == commuteData.getType() ? "去公司" : "回家");
        // Every row except the last gets a divider.
        if (position < getItemCount() - 1) {
            holder.setDivideLineVisibility(View.VISIBLE);
        } else {
            holder.setDivideLineVisibility(View.GONE);
        }
        TLog.d(TAG, "onBindViewHolder isRecommendMode=" + commuteData.isRecommended());

        // 默认隐藏到达时间
        holder.setEatTimeVisibility(View.GONE);

        // 默认显示提示文案
        holder.setTipVisibility(View.VISIBLE);
        CommuteViewHolder.getRoadConditionView(holder).setVisibility(View.GONE);
        RoutePlanVisitor routePlanVisitor = routePlanVisitors.get(commuteData.getType());
        // 收藏点有变化或者数据过期,先从routePlanVisitors中清除数据
        if (commuteData.isFavoriteChanged || commuteData.isExpired()) {
            // The flag is cleared here, so only the first bind after a change drops the cache;
            // nulling the local sends this bind to the other branches.
            routePlanVisitors.remove(commuteData.getType());
            commuteData.isFavoriteChanged = false;
            routePlanVisitor = null;
        }

        if (commuteData.getFavoritePoi() != null) {

            // Distances are in meters. Below 400 shows a nearby tip, above 100,000 shows a fixed
            // label, and only between the two are route data used.
            if (DistanceUtils.calcEarthDist(commuteData.getFavoritePoi().getCoordinate(),
                    LocationController.getInstance().getCurrentLocation2()) < 400) {
                holder.setTipText("在附近");
            } else if (DistanceUtils.calcEarthDist(commuteData.getFavoritePoi().getCoordinate(),
                    LocationController.getInstance().getCurrentLocation2()) > 100 * 1000) {
                // 如果大于100公里显示>100km
                holder.setTipText(">100km");
            } else if (routePlanVisitor != null && routePlanVisitor.getRouteCount() > 0
                    && routePlanVisitor.getRoute(routePlanVisitor.getRouteIdList().get(0)) != null) {

                // Only the first route of the cached plan is shown, and only when its id resolves
                // to a route.
                RouteVisitor routeDetail = routePlanVisitor.getRoute(routePlanVisitor.getRouteIdList().get(0));
                int firstEtaSeconds = routeDetail.getFirstEtaSeconds();
                // An ETA of zero or less leaves the ETA text unchanged.
                if (firstEtaSeconds > 0) {
                    CommuteViewHolder.getEatTimeText(holder)
                            .setText(TextFormatter.applyFont(formatEtaText(firstEtaSeconds), R.font.din_medium));
                }

                // 刷新拥堵点
                TLog.d(TAG, "mRoadConditionInfoView refreshUi");
                List<RouteEvent> routeEventList = routeDetail.getFirstTrafficZones();
                TLog.d(TAG, "routeEventList = " + GsonUtils.toJson(routeEventList));
                if (routeEventList != null && routeEventList.size() > 0) {
                    CommuteViewHolder.getRoadConditionView(holder)
                            .refreshUI(routeDetail.getLength(), 0, routeEventList);
                    CommuteViewHolder.getRoadConditionView(holder).setVisibility(View.VISIBLE);
                } else {
                    CommuteViewHolder.getRoadConditionView(holder).setVisibility(View.GONE);
                }

                //显示到达时间、隐藏提示文案
                holder.setEatTimeVisibility(View.VISIBLE);
                holder.setTipVisibility(View.GONE);
            } else if (ServiceManager.getInstance().getAdapterService().isNetworkAvailable()) {
                if (!commuteData.isExpired() && commuteData.getRouteInfo() != null) {
                    int firstEtaSeconds = commuteData.getRouteInfo().getFirstEtaSeconds();
                    if (firstEtaSeconds > 0) {
                        CommuteViewHolder.getEatTimeText(holder)
                                .setText(TextFormatter.applyFont(formatEtaText(firstEtaSeconds), R.font.din_medium));
                    }

                    // 刷新拥堵点
                    TLog.d(TAG, "mRoadConditionInfoView refreshUi");
                    ArrayList<RouteEvent> routeEventList = commuteData.getRouteInfo().getRouteEvents();
                    if (routeEventList != null && routeEventList.size() > 0) {
                        CommuteViewHolder.getRoadConditionView(holder)
                                .refreshUI(commuteData.getRouteInfo().getLength(), 0, routeEventList);
                        CommuteViewHolder.getRoadConditionView(holder).setVisibility(View.VISIBLE);
                    } else {
                        CommuteViewHolder.getRoadConditionView(holder).setVisibility(View.GONE);
                    }

                    //显示到达时间、隐藏提示文案
                    holder.setEatTimeVisibility(View.VISIBLE);
                    holder.setTipVisibility(View.GONE);
                } else {
                    holder.setTipText(commuteData.getFavoritePoi().poiName);
                }
            } else {
                // Offline, the tip shows the distance from the current location with the Chinese
                // unit swapped for m or km, so 1.2公里 becomes 1.2km.
                String strDistance = DistanceUtils.getMyLocationDistanceString(LocationController.getInstance()
                        .getCurrentLocation2(), commuteData.getFavoritePoi().getCoordinate());
                if (!TextUtils.isEmpty(strDistance)) {
                    if (strDistance.contains("米")) {
                        strDistance = strDistance.replace("米", "m");
                    } else if (strDistance.contains("公里"))
                        strDistance = strDistance.replace("公里", "km");
                }
                holder.setTipText(TextFormatter.applyFont(strDistance, R.font.din_medium).toString());
            }

            //设置Icon & label
            CommuteViewHolder.getIconView(holder).setImageDrawable(
                    2 == commuteData.getType() ? ResourceUtils2.getDrawable(R.drawable.ic_work) :
                            ResourceUtils2.getDrawable(R.drawable.ic_home));

            // clickListener must be set before binding, because both branches call onItemBound on
            // it without a null check; the flag says whether a favorite POI exists.
            clickListener.onItemBound(commuteData.getType(), true);
        } else {
            TLog.d(TAG, "onBindViewHolder routePlanVisitor is null?" + (routePlanVisitor == null));
            //设置Icon & label
            holder.setTipText(2 == commuteData.getType() ? "设置公司地址" : "设置家庭地址");
            CommuteViewHolder.getIconView(holder).setImageDrawable(
                    2 == commuteData.getType() ? ResourceUtils2.getDrawable(R.drawable.ic_work_notlogin) :
                            ResourceUtils2.getDrawable(R.drawable.ic_home_notlogin));

            clickListener.onItemBound(commuteData.getType(), false);
        }

        // The lambda captures this bind's commuteData, so a rebound holder reports its new entry
        // when clicked.
        holder.itemView.setOnClickListener(v -> onItemClick(commuteData, v));
        // 无障碍模式通知
        if (2 == commuteData.getType()) {
            AccessibilityHelper.addAccessibility(holder.itemView, "公司;去公司");
        } else {
            AccessibilityHelper.addAccessibility(holder.itemView, "家;回家");
        }
    }

    @Override
    @NonNull
    public @NotNull CommuteViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent is still
        // passed so the row's layout params are built for it.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_commute_view, parent, false);
        return new CommuteViewHolder(view);
    }

    /**
     * Does not notify the adapter, so rows keep their content until they are next bound.
     */
    public void removeRouteVisitor(Integer destRoute) {
        if (routePlanVisitors.containsKey(destRoute)) {
            routePlanVisitors.remove(destRoute);
            TLog.d(TAG, "removeRouteVisitor key=" + destRoute);
        }
    }

    /**
     * commuteDataList must not be null. Equal sizes lead to an element-wise equals check, and if
     * nothing differs the old list is kept with no redraw. An empty list while commuteItems is
     * still null counts as unchanged, so commuteItems stays null.
     */
    public void setCommuteDataList(List<CommuteData> commuteDataList) {
        boolean isDataChange = false;
        if (commuteDataList.size() == getItemCount()) {
            for (int i = 0; i < commuteDataList.size(); i++) {
                if (!commuteItems.get(i).equals(commuteDataList.get(i))) {
                    isDataChange = true;
                    break;
                }
            }
        } else {
            isDataChange = true;
        }

        TLog.d(TAG, "setCommuteDataList: isDataChange=" + isDataChange);

        if (isDataChange) {
            this.commuteItems = commuteDataList;
            notifyDataSetChanged();
        }
    }

    public void updateRouteVisitor(Integer key, RoutePlanVisitor visitor) {
        TLog.d(TAG, "updateRouteVisitor key=" + key);
        // Stores the result of visitor.clone() rather than the passed object, then redraws every
        // row; visitor must not be null.
        routePlanVisitors.put(key, visitor.clone());
        notifyDataSetChanged();
    }


    //设置条目点击回调接口
    public void setCommuteClickListener(CommuteClickListener listener) {
        this.clickListener = listener;
    }

    public interface CommuteClickListener {
        void onItemClicked(CommuteData commuteData);

        void onItemBound(int type, boolean hasData);
    }

    public class CommuteViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView nameText;
        public TextView eatTimeText;
        public TextView tipText;
        public CommuteRoadConditionInfoView roadConditionView;
        public View divideLine;

        /**
         * The static accessors return fields without null checks, unlike the instance setters.
         */
        public static CommuteRoadConditionInfoView getRoadConditionView(CommuteViewHolder instance) {
            return instance.roadConditionView;
        }

        public static TextView getEatTimeText(CommuteViewHolder instance) {
            return instance.eatTimeText;
        }

        public static ImageView getIconView(CommuteViewHolder instance) {
            return instance.icon;
        }

        public CommuteViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_commute_icon);
            nameText = itemView.findViewById(R.id.tv_commute_name);
            eatTimeText = itemView.findViewById(R.id.tv_eat_time);
            tipText = itemView.findViewById(R.id.tv_tip);
            roadConditionView = itemView.findViewById(R.id.road_condition_info_view);
            divideLine = itemView.findViewById(R.id.commute_divide_line);
        }

        public void setNameText(String name) {
            // A null or empty name leaves the current text in place.
            if (nameText != null && !TextUtils.isEmpty(name)) {
                nameText.setText(name);
            }
        }

        public void setEatTimeVisibility(int visibility) {
            if (eatTimeText != null) {
                eatTimeText.setVisibility(visibility);
            }
        }

        public void setDivideLineVisibility(int visibility) {
            if (divideLine != null) {
                divideLine.setVisibility(visibility);
            }
        }

        public void setTipVisibility(int visibility) {
            if (tipText != null) {
                tipText.setVisibility(visibility);
            }
        }

        public void setTipText(String text) {
            // Empty text is ignored, so the tip keeps whatever text it had before, including text
            // from an earlier bind of this holder.
            if (tipText != null && !TextUtils.isEmpty(text)) {
                tipText.setText(text);
            }
        }
    }

}

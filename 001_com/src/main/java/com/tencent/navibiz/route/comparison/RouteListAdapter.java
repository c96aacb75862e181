/*
 * Binds the route cards, each showing ETA, distance in kilometres, traffic light count and a tag
 * label, colored by whether it is selected. The selected index sits in a MutableLiveData that the
 * fragment observes. A card tap goes through setSelectedIndex, which stores the new value and
 * rebinds the old and new cards. With more than three routes the cards get a fixed width for
 * horizontal scrolling; otherwise they stretch to share the row.
 */
package com.tencent.navibiz.route.comparison;

import android.content.res.ColorStateList;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.widget.TextViewCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navibiz.R;
import com.tencent.navibiz.databinding.ItemRouteComparisonRouteBinding;
import com.tencent.pangu.mapbase.RouteVisitor;

import app.util.NumberFormatHelper;
import app.util.RoundaboutUtils;

import skin.theme.SkinViewAttrUtils;

import java.util.List;

import app.skin3.ResourceUtils2;

public class RouteListAdapter extends RecyclerView.Adapter<RouteListAdapter.RouteViewHolder> {

    /**
     * Held by reference; a null list gives zero items.
     */
    public final List<RouteVisitor> routeVisitors;
    /**
     * Read in onBindViewHolder to pick the selected card; a null value counts as index 0.
     */
    public final MutableLiveData<Integer> selectedIndexLiveData;

    public RouteListAdapter(int initialSelectedIndex, List<RouteVisitor> routeVisitorList) {
        routeVisitors = routeVisitorList;
        selectedIndexLiveData = new MutableLiveData<>(initialSelectedIndex);
    }

    @Override
    @NonNull
    public RouteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_route_comparison_route, parent, false);
        RouteViewHolder holder = new RouteViewHolder(inflate);
        // The position is read at click time, so it stays correct after the holder is rebound to
        // another item.
        holder.itemView.setOnClickListener(v -> onItemClick(holder, v));
        return holder;
    }

    public void setSelectedIndex(int newSelectedIndex) {
        // The value is set before the two notifyItemChanged calls so the rebinds color cards by
        // the new selection. An unchanged index skips both the update and the rebinds.
        int lastSelectedIndex = selectedIndexLiveData.getValue() == null ? 0 : selectedIndexLiveData.getValue();
        if (lastSelectedIndex != newSelectedIndex) {
            selectedIndexLiveData.setValue(newSelectedIndex);
            notifyItemChanged(lastSelectedIndex);
            notifyItemChanged(newSelectedIndex);
        }
    }

    @NonNull
    public LiveData<Integer> getSelectedIndexLiveData() {
        return selectedIndexLiveData;
    }

    private void onItemClick(RouteViewHolder holder, View v) {
        // getAdapterPosition can be NO_POSITION (-1) while the layout is pending, and that value
        // is ignored.
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        setSelectedIndex(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RouteViewHolder holder, int position) {

        // Only a MATCH_PARENT width is replaced with dp_200, so any other width already set is
        // kept. With three or fewer routes the width goes back to MATCH_PARENT so the grid cells
        // fill evenly.
        if (getItemCount() > 3) {
            // 列表滚动
            if (holder.itemView.getLayoutParams().width == ViewGroup.LayoutParams.MATCH_PARENT) {
                holder.itemView.getLayoutParams().width =
                        holder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dp_200);
            }
        } else {
            // 列表平分
            holder.itemView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        final RouteVisitor routeVisitor = this.routeVisitors.get(position);
        holder.bind(routeVisitor, position == (selectedIndexLiveData.getValue() == null ? 0 :
                selectedIndexLiveData.getValue()));
    }

    @Override
    public int getItemCount() {
        return routeVisitors == null ? 0 : routeVisitors.size();
    }

    public static class RouteViewHolder extends RecyclerView.ViewHolder {

        public final ItemRouteComparisonRouteBinding binding;

        public RouteViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemRouteComparisonRouteBinding.bind(itemView);
        }

        public void bind(RouteVisitor item, boolean selected) {
            // A null route leaves the holder showing whatever it was last bound to.
            if (item == null) {
                return;
            }
            this.itemView.setSelected(selected);
            // 时间
            int time = item.getFirstEtaSeconds();
            int secPerMin = 60;
            int secPerHour = 3600;
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            if (time > secPerHour) {
                ssb.append(String.valueOf(time / secPerHour), new AbsoluteSizeSpan(36, true),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.append("小时");
                time = time % secPerHour / secPerMin;
            } else {
                time = time / secPerMin;
            }
            if (time > 0) {
                ssb.append(String.valueOf(time), new AbsoluteSizeSpan(36, true),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.append("分");
            }
            binding.timeText.setText(ssb);
            // 距离
            double distanceKm = item.getLength() / 1000d;
            String distanceText = Math.round(distanceKm) +
                    itemView.getResources().getString(R.string.unit_kilometre);
            binding.distanceText.setText(distanceText);
            // 红绿灯
            int lightCount = item.getLightCount();
            binding.trafficLightText.setText(String.valueOf(lightCount));
            String labelText = RoundaboutUtils.formatTagSummary(item.getTagList());
            // Without a tag summary, the label falls back to a numbered plan name built from the
            // 1-based adapter position.
            if (TextUtils.isEmpty(labelText)) {
                labelText = "方案" + NumberFormatHelper.toChineseNumber(getAdapterPosition() + 1);
            }
            binding.labelText.setText(labelText);
            // 设置文本颜色
            if (selected) {
                SkinViewAttrUtils.setTextAttr(itemView.getContext(), binding.timeText,
                        R.color.text_highlight_color);
                SkinViewAttrUtils.setTextAttr(itemView.getContext(), binding.distanceText,
                        R.color.text_highlight_color);
                SkinViewAttrUtils.setTextAttr(itemView.getContext(), binding.trafficLightText,
                        R.color.text_highlight_color);
                SkinViewAttrUtils.setTextAttr(itemView.getContext(), binding.labelText,
                        R.color.text_highlight_color);
                TextViewCompat.setCompoundDrawableTintList(binding.trafficLightText,
                        ColorStateList.valueOf(ResourceUtils2.getColor(R.color.text_highlight_color)));
            } else {
                SkinViewAttrUtils.setTextAttr(itemView.getContext(), binding.timeText,
                        R.color.text_main_color);
                SkinViewAttrUtils.setTextAttr(itemView.getContext(), binding.distanceText,
                        R.color.text_main_color);
                SkinViewAttrUtils.setTextAttr(itemView.getContext(), binding.trafficLightText,
                        R.color.text_main_color);
                SkinViewAttrUtils.setTextAttr(itemView.getContext(), binding.labelText,
                        R.color.text_main_color);
                TextViewCompat.setCompoundDrawableTintList(binding.trafficLightText,
                        ColorStateList.valueOf(ResourceUtils2.getColor(R.color.text_main_color)));
            }
        }
    }
}

/*
 * Shows a trip-plan chat card as a row of day tabs built from the message's day titles. A day is
 * selected either by a tap or by a new selected day arriving in bindData, and either way the tab
 * adapter is notified with the action_trip_tab_changed payload. An observer registered in the
 * constructor turns that payload into a posted partial update of the next chat item, carrying the
 * current day index, and sends the message's guide data to the chat click listener. Titles are
 * diffed, so unchanged titles are not rebound.
 */
package com.tencent.wecarnavi.ai.ui.chat.item.agent;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navicommon.utils.ViewUtils;
import com.tencent.wecarnavi.ai.R;
import com.tencent.wecarnavi.ai.databinding.AiChatAgentTripViewBinding;
import com.tencent.wecarnavi.ai.databinding.AiChatTripScheduleTabViewBinding;
import com.tencent.wecarnavi.ai.ui.chat.ChatClickListener;
import com.tencent.wecarnavi.ai.ui.chat.ChatViewHolder;

import chat.DayPlanMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 行程规划
 */
public class AgentTripViewHolder extends ChatViewHolder<DayPlanMessage> {

    public final TripScheduleTabAdapter tabAdapter;
    public DayPlanMessage trip;

    public AgentTripViewHolder(@NonNull View itemView) {
        super(itemView);
        AiChatAgentTripViewBinding binding = AiChatAgentTripViewBinding.bind(itemView);
        tabAdapter = new TripScheduleTabAdapter();
        binding.listView.setAdapter(tabAdapter);
        binding.listView.setItemAnimator(null);
        // Reacts only to changes carrying the action_trip_tab_changed payload; the plain notify
        // for the previous tab has a null payload and is ignored.
        tabAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                super.onItemRangeChanged(positionStart, itemCount, payload);
                if ("action_trip_tab_changed".equals(payload)) {
                    RecyclerView.Adapter<?> parentAdapter = getParentAdapter();
                    if (parentAdapter != null) {
                        final int dayIndex = trip.getCurrentDayIndex();
                        // dayIndex is read now, but the notify is posted, and getAdapterPosition
                        // is read when the posted task runs; the next item in the parent list is
                        // rebound with the Pair as its payload.
                        itemView.post(() -> parentAdapter.notifyItemChanged(getAdapterPosition() + 1, Pair.create("action_trip_tab_changed", dayIndex)));
                    }
                    ChatClickListener binding = getContentBinding();
                    if (binding != null) {
                        binding.onItemAction(trip.getGuideData());
                    }
                }
            }
        });
    }

    @Override
    public void bindData(DayPlanMessage data) {
        this.trip = data;
        // Titles are diffed first. Matching titles are not rebound by the diff, so the selection
        // sync below notifies the old and new tabs itself.
        tabAdapter.setData(data.getDayTitles());
        int oldSelectedTab = tabAdapter.selectedTab;
        // When the message's selected day differs from the shown tab, the old tab is redrawn
        // plainly and the new one with the payload, which also fires the observer and its side
        // effects; when they match, nothing is sent. Example: shown tab 0 and selected day 2
        // notify 0, then 2 with the payload.
        if (oldSelectedTab != data.getSelectedDay()) {
            tabAdapter.selectedTab = data.getSelectedDay();
            tabAdapter.notifyItemChanged(oldSelectedTab);
            tabAdapter.notifyItemChanged(data.getSelectedDay(), "action_trip_tab_changed");
        }
    }

    /**
     * 行程安排列表适配器
     */
    public class TripScheduleTabAdapter extends RecyclerView.Adapter<TripScheduleTabAdapter.ViewHolder> {

        public final List<String> tabs = new ArrayList<>();
        /**
         * Position of the highlighted tab, starting at 0; bindData, tab clicks and
         * onBindViewHolder all read or write it.
         */
        public int selectedTab = 0;

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View itemView = inflater.inflate(R.layout.ai_chat_trip_schedule_tab_view, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Positions beyond the current titles are left unbound.
            if (position < tabs.size()) {
                String title = tabs.get(position);
                holder.binding.tvTitle.setText(title);

                // 设置选中状态
                boolean isSelected = position == selectedTab;
                holder.binding.getRoot().setSelected(isSelected);
            }
        }

        @Override
        public int getItemCount() {
            return tabs.size();
        }

        /**
         * 设置行程Tab列表并刷新UI
         *
         * @param tabTitles 新的行程Tab标题列表，如果为null则设置为空列表
         */
        public void setData(List<String> tabTitles) {
            List<String> newList = (tabTitles != null) ? tabTitles : new ArrayList<>();
            
            // 使用 DiffUtil 计算差异并局部更新
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new TripDiffCallback(this.tabs, newList));
            
            this.tabs.clear();
            this.tabs.addAll(newList);
            result.dispatchUpdatesTo(this);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            public final AiChatTripScheduleTabViewBinding binding;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                binding = AiChatTripScheduleTabViewBinding.bind(itemView);
                // Rounds the selection indicator's corners with the dp_6 radius from resources.
                ViewUtils.setCornerRadius(binding.indicator, itemView.getResources().getDimensionPixelSize(R.dimen.dp_6));
                itemView.setOnClickListener(this::onTabClick);
            }

            private void onTabClick(View view) {
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                int oldSelectedTab = selectedTab;
                // The tapped tab becomes selected even if it already was, so tapping the selected
                // tab again still sends the payload and repeats the next-item update and the
                // listener call.
                selectedTab = position;
                // The choice is written back to the message through selectDay when a message is
                // bound.
                if (trip != null) {
                    trip.selectDay(selectedTab);
                }
                notifyItemChanged(oldSelectedTab);
                notifyItemChanged(selectedTab, "action_trip_tab_changed");
            }

        }
    }

    /**
     * DiffUtil 回调类，用于计算行程Tab数据的差异
     */
    public static class TripDiffCallback extends DiffUtil.Callback {
        public final List<String> oldItems;
        public final List<String> newItems;

        public TripDiffCallback(List<String> oldItems, List<String> newItems) {
            this.oldItems = oldItems;
            this.newItems = newItems;
        }

        @Override
        public int getOldListSize() {
            return oldItems != null ? oldItems.size() : 0;
        }

        @Override
        public int getNewListSize() {
            return newItems != null ? newItems.size() : 0;
        }

        /**
         * Tabs are identified by title text; a null title never matches, so it is always treated
         * as removed and re-inserted.
         */
        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            String oldItem = oldItems.get(oldItemPosition);
            String newItem = newItems.get(newItemPosition);
            // 使用字符串内容作为唯一标识
            return oldItem != null && oldItem.equals(newItem);
        }

        /**
         * Same test as identity, so a matched title is never reported as changed and its row is
         * not rebound.
         */
        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            String oldItem = oldItems.get(oldItemPosition);
            String newItem = newItems.get(newItemPosition);
            // 比较字符串内容
            return oldItem != null && oldItem.equals(newItem);
        }
    }
}

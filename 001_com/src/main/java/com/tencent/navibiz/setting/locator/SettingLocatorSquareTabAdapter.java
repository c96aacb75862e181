/*
 * Renders the tab titles in a RecyclerView and keeps one highlighted through the selected state of
 * its text view. updateTabs copies the list and sets the highlighted index in one step. A click
 * first reports the position to the listener, then moves the highlight by rebinding the old and
 * new rows.
 */
package com.tencent.navibiz.setting.locator;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navibiz.databinding.ItemLocatorSquareTabBinding;
import com.tencent.navicommon.service.adapter.bean.CarLogoConfigInfo;

import java.util.ArrayList;
import java.util.List;

public class SettingLocatorSquareTabAdapter extends RecyclerView.Adapter<SettingLocatorSquareTabAdapter.TabViewHolder> {

    public interface OnTabItemClickListener {
        void onTabItemClick(int position);
    }

    public List<CarLogoConfigInfo.CarLogoInfo> items = new ArrayList<>();
    /**
     * Set from outside through updateTabs and changed here on click; each row compares it with its
     * position when bound.
     */
    public int selectedPosition = 0;
    public OnTabItemClickListener listener;

    public void updateTabs(List<CarLogoConfigInfo.CarLogoInfo> carLogos, int index) {
        items.clear();
        if (carLogos != null) {
            items.addAll(carLogos);
        }
        selectedPosition = index;
        notifyDataSetChanged();
    }

    public void setOnTabItemClickListener(OnTabItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull TabViewHolder holder, int position) {
        holder.bindData(position);
    }

    @NonNull
    @Override
    public TabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemLocatorSquareTabBinding itemLocatorSquareTabBinding =
                ItemLocatorSquareTabBinding.inflate(LayoutInflater.from(parent.getContext()), parent,
                        false);
        return new TabViewHolder(itemLocatorSquareTabBinding);
    }

    public class TabViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        public TabViewHolder(@NonNull ItemLocatorSquareTabBinding viewBinding) {
            super(viewBinding.getRoot());
            titleView = viewBinding.tabText;
        }

        public void bindData(int position) {
            // Skips binding when the position falls outside the copied list.
            if (position < 0 || position >= items.size()) {
                return;
            }
            CarLogoConfigInfo.CarLogoInfo item = items.get(position);
            titleView.setText(item.getTitle());
            titleView.setSelected(selectedPosition == position);
            // The position is captured at bind time; updateTabs rebinds every row with
            // notifyDataSetChanged, so the captured value follows list changes.
            titleView.setOnClickListener(view -> {
                onItemClick(position, view);
            });
        }

        private void onItemClick(int position, View view) {
            if (listener != null) {
                listener.onTabItemClick(position);
            }
            // Example: moving from tab 0 to tab 2 rebinds rows 0 and 2, clearing one highlight and
            // setting the other. Clicking the tab that is already selected rebinds the same row
            // twice.
            int oldPosition = selectedPosition;
            selectedPosition = position;
            notifyItemChanged(oldPosition);
            notifyItemChanged(position);
        }
    }
}

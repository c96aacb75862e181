/*
 * Builds the fixed list of along-the-way search categories and shows them as clickable
 * icon-and-title cells. The constructor picks the categories once, from NewEnergyManager's search
 * category type, and the list does not change after that. onCreateViewHolder inflates a cell and
 * the holder looks up its icon and title views. onBindViewHolder fills the cell from the enum's
 * string and drawable resources and attaches a click handler. A click is passed to the single
 * SearchTypeClickListener, if one has been set, together with the tapped category.
 */
package com.tencent.navibiz.search.morefunction;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.accessibility.AccessibilityHelper;

import com.tencent.navibiz.R;
import com.tencent.navibiz.newenergy.NewEnergyManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 沿途搜索适配器
 */
public class AlongTheWayAdapter extends RecyclerView.Adapter<AlongTheWayAdapter.AlongTheWayViewHolder> {

    public interface SearchTypeClickListener {
        void onSearchTypeSelected(AlongTheWaySearchType type);
    }

    /**
     * Each constant pairs a title string resource with an icon drawable resource; the adapter
     * reads only these two values to draw a cell.
     */
    public enum AlongTheWaySearchType {
        GasStation(R.string.gas_station, R.drawable.ic_common_gas),
        ChargeStation(R.string.charge_station, R.drawable.ic_common_charge_station_category),
        Toilet(R.string.toilet, R.drawable.ic_common_wc),
        CarRepair(R.string.car_repair, R.drawable.ic_common_repair),
        ServiceArea(R.string.service_area, R.drawable.ic_common_service),
        Delicacy(R.string.delicacy, R.drawable.ic_common_food),
        Hotel(R.string.hotel, R.drawable.ic_common_hotel),
        MilkTeaShop(R.string.milk_tea_shop, R.drawable.ic_common_tea_milk),
        ConvenienceStore(R.string.convenience_store, R.drawable.ic_common_store),
        Bank(R.string.bank, R.drawable.ic_common_bank),
        GroceryShop(R.string.grocery_shop, R.drawable.ic_common_market),
        ;

        int mTitleResId;
        int mIconResId;

        AlongTheWaySearchType(int titleResId, int iconResId) {
            mTitleResId = titleResId;
            mIconResId = iconResId;
        }

        public int getIconResId() {
            return mIconResId;
        }

        public int getTitleResId() {
            return mTitleResId;
        }
    }

    /**
     * Caches the icon and title views once per inflated cell, so binding does not search the view
     * tree again.
     */
    public static class AlongTheWayViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public ImageView iconView;
        public TextView titleView;

        public AlongTheWayViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            iconView = (ImageView) itemView.findViewById(R.id.iv_along_the_way_icon);
            titleView = (TextView) itemView.findViewById(R.id.tv_along_the_way_title);
        }

        public void setItemClickListener(View.OnClickListener listener) {
            itemView.setOnClickListener(listener);
        }
    }

    /**
     * Filled only by the constructor. Every branch yields 10 entries: 8 from the branch plus Bank
     * and GroceryShop. This is more than the initial capacity of 8, so the list grows once.
     */
    public List<AlongTheWaySearchType> searchTypes = new ArrayList<>(8);
    public SearchTypeClickListener itemClickListener;

    public AlongTheWayAdapter() {
        // Type 3 shows both fuel and charging and drops MilkTeaShop. Type 2 shows charging only.
        // Any other value shows fuel only. Bank and GroceryShop are always appended last.
        final int searchCategoryType = NewEnergyManager.getInstance().getSearchCategoryType();
        if (searchCategoryType == 3) {
            searchTypes.add(AlongTheWaySearchType.GasStation);
            searchTypes.add(AlongTheWaySearchType.ChargeStation);
            searchTypes.add(AlongTheWaySearchType.Toilet);
            searchTypes.add(AlongTheWaySearchType.ServiceArea);
            searchTypes.add(AlongTheWaySearchType.CarRepair);
            searchTypes.add(AlongTheWaySearchType.Delicacy);
            searchTypes.add(AlongTheWaySearchType.Hotel);
            searchTypes.add(AlongTheWaySearchType.ConvenienceStore);
        } else {
            if (searchCategoryType == 2) {
                searchTypes.add(AlongTheWaySearchType.ChargeStation);
            } else {
                searchTypes.add(AlongTheWaySearchType.GasStation);
            }
            searchTypes.add(AlongTheWaySearchType.Toilet);
            searchTypes.add(AlongTheWaySearchType.ServiceArea);
            searchTypes.add(AlongTheWaySearchType.CarRepair);
            searchTypes.add(AlongTheWaySearchType.Delicacy);
            searchTypes.add(AlongTheWaySearchType.Hotel);
            searchTypes.add(AlongTheWaySearchType.MilkTeaShop);
            searchTypes.add(AlongTheWaySearchType.ConvenienceStore);
        }
        searchTypes.add(AlongTheWaySearchType.Bank);
        searchTypes.add(AlongTheWaySearchType.GroceryShop);
    }

    @NonNull
    @Override
    public AlongTheWayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_along_the_way, parent, false);
        return new AlongTheWayViewHolder(item);
    }

    private void notifyItemClicked(AlongTheWaySearchType searchType, View view) {
        if (itemClickListener != null) {
            itemClickListener.onSearchTypeSelected(searchType);
        }
    }

    /**
     * Returns null for a position outside the list instead of throwing, so callers must check;
     * onBindViewHolder does.
     */
    public AlongTheWaySearchType getSearchType(int position) {
        if (position >= 0 && position < getItemCount()) {
            return searchTypes.get(position);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull AlongTheWayViewHolder holder, int position) {
        final AlongTheWaySearchType searchType = getSearchType(position);
        if (searchType == null) {
            return;
        }
        holder.titleView.setText(searchType.getTitleResId());
        holder.iconView.setImageResource(searchType.getIconResId());
        // The lambda captures this bind's category, so a recycled holder gets a fresh listener
        // that reports its new position's type.
        holder.setItemClickListener(view -> notifyItemClicked(searchType, view));
        // The accessibility label is read back from the title view after setText, so it is the
        // resolved, localized text rather than the resource id.
        AccessibilityHelper.addAccessibility(holder.itemView, holder.titleView.getText().toString());
    }

    @Override
    public int getItemCount() {
        return searchTypes == null ? 0 : searchTypes.size();
    }

    /**
     * Only one listener is kept; setting a new one replaces the old one, and with none set, clicks
     * are ignored.
     */
    public void setItemClickListener(SearchTypeClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}

/*
 * Shows quick-search categories for adding a via point in a RecyclerView. The constructor picks
 * the category entries and their order once, from the new-energy search category type.
 * onBindViewHolder then fills each row's title, icon, accessibility text and click handler from
 * that list. A tap passes the row's category to the single listener registered through
 * setItemClickListener. The constructor never adds FavoritePoints or SelectMapPoint, although the
 * enum defines them.
 */
package com.tencent.navibiz.route.viapoint;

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

import app.skin3.ResourceUtils2;

public class HotViaPointAdapter extends RecyclerView.Adapter<HotViaPointAdapter.HotViaPointViewHolder> {

    /**
     * Each category pairs a display title with the resource id of its icon drawable.
     */
    public enum HotViaPointType {
        //加油站，充电站，卫生间，汽车维修，服务区，美食，酒店，便利店
        GasStation("加油站",R.drawable.ic_common_gas),
        ChargeStation("充电站",R.drawable.ic_common_charge_station_category),
        Toilet("卫生间",R.drawable.ic_common_wc),
        CarRepair("汽车维修",R.drawable.ic_common_repair),
        ServiceArea("服务区",R.drawable.ic_common_service),
        Delicacy("美食",R.drawable.ic_common_food),
        Hotel("酒店",R.drawable.ic_common_hotel),
        MilkTeaShop("奶茶店",R.drawable.ic_common_tea_milk),
        ConvenienceStore("便利店",R.drawable.ic_common_store),
        FavoritePoints("收藏点", R.drawable.ic_common_star_line),
        SelectMapPoint("地图选点", R.drawable.ic_common_place_line);

        String mTitle;
        int mIconResId;

        HotViaPointType(String title,int iconResId) {
            mTitle = title;
            mIconResId = iconResId;
        }

        public String getTitle() {
            return mTitle;
        }

        public int getIconResId() {
            return mIconResId;
        }
    }

    public List<HotViaPointAdapter.HotViaPointType> viaPointTypes;
    public ItemClickListener clickListener;

    /**
     * Builds the list in two steps, fuel entries first and then the common ones. Type 3 yields
     * GasStation and ChargeStation plus six more, eight in all. Type 2 yields ChargeStation plus
     * seven. Any other value yields GasStation plus the same seven, so every branch ends with
     * eight entries.
     */
    public HotViaPointAdapter() {
        viaPointTypes = new ArrayList<>(6);
        // 3: mixed gas and charge categories, 2: charge only
        int categoryType = NewEnergyManager.getInstance().getSearchCategoryType();
        if (categoryType == 3) {
            viaPointTypes.add(HotViaPointType.GasStation);
            viaPointTypes.add(HotViaPointType.ChargeStation);
        } else if (categoryType == 2) {
            viaPointTypes.add(HotViaPointType.ChargeStation);
        } else {
            viaPointTypes.add(HotViaPointType.GasStation);
        }
        // The type 3 rows leave out MilkTeaShop and put ServiceArea before CarRepair, unlike the
        // other branch.
        if(categoryType == 3) {
            viaPointTypes.add(HotViaPointType.Toilet);
            viaPointTypes.add(HotViaPointType.ServiceArea);
            viaPointTypes.add(HotViaPointType.CarRepair);
            viaPointTypes.add(HotViaPointType.Delicacy);
            viaPointTypes.add(HotViaPointType.Hotel);
            viaPointTypes.add(HotViaPointType.ConvenienceStore);
        }else {
            viaPointTypes.add(HotViaPointType.Toilet);
            viaPointTypes.add(HotViaPointType.CarRepair);
            viaPointTypes.add(HotViaPointType.ServiceArea);
            viaPointTypes.add(HotViaPointType.Delicacy);
            viaPointTypes.add(HotViaPointType.Hotel);
            viaPointTypes.add(HotViaPointType.MilkTeaShop);
            viaPointTypes.add(HotViaPointType.ConvenienceStore);
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        clickListener = itemClickListener;
    }

    /**
     * Does nothing when no listener is set; the listener receives only the type.
     */
    private void dispatchItemClick(HotViaPointType type, View view) {
        if(clickListener != null) {
            clickListener.onItemClick(type);
        }
    }

    /**
     * Returns null instead of throwing for a position outside 0 to getItemCount() minus 1, for
     * example -1 or 8 on an eight-entry list.
     */
    public HotViaPointType getTypeAt(int position) {
        return position < 0 || position >= getItemCount() ? null : viaPointTypes.get(position);
    }

    /**
     * The int parameter is the view type supplied by RecyclerView, not a position; every row
     * inflates the same layout without attaching it, because RecyclerView attaches rows itself.
     */
    @NonNull
    @Override
    public HotViaPointViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_rv_via_hot_search_item,viewGroup,false);
        return new HotViaPointViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HotViaPointViewHolder hotViaPointViewHolder, int position) {
        HotViaPointType type = getTypeAt(position);
        // Skips binding when the position has no entry, which leaves a recycled row's earlier
        // content in place.
        if(type == null) {
            return;
        }
        hotViaPointViewHolder.getTitleView(hotViaPointViewHolder).setText(type.getTitle());
        hotViaPointViewHolder.getIconView(hotViaPointViewHolder).setImageDrawable(ResourceUtils2.getDrawable(type.getIconResId()));
        // Each bind sets a new click listener that replaces the one a recycled holder carried, so
        // a tap reports the type currently bound.
        hotViaPointViewHolder.setItemClickListener(view -> dispatchItemClick(type,view));

        AccessibilityHelper.addAccessibility(hotViaPointViewHolder.getRootView(hotViaPointViewHolder), type.getTitle());
    }

    @Override
    public int getItemCount() {
        // Returns zero when the list is null, because viaPointTypes is a public field and can be
        // replaced.
        return viaPointTypes == null ? 0 : viaPointTypes.size();
    }

    /**
     * Finds the icon view and the title view once, at creation; the whole row view is the click
     * target.
     */
    public static class HotViaPointViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView titleView;
        public View rootView;

        public HotViaPointViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            iconView = itemView.findViewById(R.id.icon_hot_search);
            titleView = itemView.findViewById(R.id.tv_hot_search);
        }

        /**
         * These static accessors take the holder as an argument, and onBindViewHolder reaches the
         * row views through them.
         */
        public static TextView getTitleView(HotViaPointViewHolder viewHolder) {
            return viewHolder.titleView;
        }

        public static ImageView getIconView(HotViaPointViewHolder viewHolder) {
            return viewHolder.iconView;
        }

        public static View getRootView(HotViaPointViewHolder viewHolder) {
            return viewHolder.rootView;
        }

        public void setItemClickListener(View.OnClickListener clickListener) {
            rootView.setOnClickListener(clickListener);
        }
    }

    /**
     * Receives the tapped category; it is registered through setItemClickListener.
     */
    public interface ItemClickListener {
        void onItemClick(HotViaPointType type);
    }
}

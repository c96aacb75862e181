/*
 * Supplies the row of quick-search shortcuts, each a HotSearchType with a title and an icon, to a
 * RecyclerView. The constructor builds the list once. It reads the vehicle category from
 * NewEnergyManager and works out how many items fit from the split-screen state and the pane. It
 * fills visibleTypes with base entries plus as many extras as fit, then lets
 * ensureCityActivityVisible adjust the result. Binding reads visibleTypes by position and sets
 * item sizes in code. Taps go to the single OnItemClickListener, which receives only the type.
 */
package com.tencent.navibiz.search.main;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navibiz.R;
import com.tencent.navibiz.newenergy.NewEnergyManager;
import com.tencent.navicommon.log.TLog;

import java.util.ArrayList;
import java.util.List;

import app.accessibility.AccessibilityHelper;
import app.device3.ScreenAdapter2;
import app.skin3.ResourceUtils2;

public class HotSearchAdapter extends RecyclerView.Adapter<HotSearchAdapter.HotSearchViewHolder> {

    /**
     * Extras for category type 3, taken in order from the front; only the first visibleCount - 6
     * are used, and at most four.
     */
    public HotSearchType[] allTypes = new HotSearchType[]{
            HotSearchType.Delicacy,
            HotSearchType.ScenicSpot,
            HotSearchType.CityActivity,
            HotSearchType.Toilet
    };
    /**
     * Extras for the other categories; Delicacy is absent because those categories already add it
     * among the base items.
     */
    public HotSearchType[] secondaryTypes = new HotSearchType[]{
            HotSearchType.ScenicSpot,
            HotSearchType.CityActivity,
            HotSearchType.Toilet
    };

    /**
     * Order here is display order; getItemCount and getTypeAt read it, and the constructor fills
     * it.
     */
    public List<HotSearchType> visibleTypes = new ArrayList<>(6);

    public OnItemClickListener itemClickListener;

    public static class HotSearchViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public ImageView iconView;
        public TextView titleView;

        public HotSearchViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            iconView = itemView.findViewById(R.id.icon_hot_search);
            titleView = itemView.findViewById(R.id.tv_hot_search);
        }

        public void setItemClickListener(View.OnClickListener listener) {
            rootView.setOnClickListener(listener);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(HotSearchType hotSearchType);
    }

    @NonNull
    @Override
    public HotSearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_rv_hot_search_item, parent, false);
        return new HotSearchViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull HotSearchViewHolder holder, int position) {
        // Out-of-range positions give null and leave the holder as it was.
        HotSearchType hotSearchType = getTypeAt(position);
        if (hotSearchType == null) {
            return;
        }

        holder.titleView.setText(hotSearchType.getTitle());
        holder.iconView.setImageDrawable(ResourceUtils2.getDrawable(hotSearchType.getIconResId()));
        // The lambda captures this position's type, so a recycled holder gets a fresh listener on
        // every bind.
        holder.setItemClickListener(v -> dispatchItemClick(hotSearchType, v));

        // 添加无障碍文本提示
        AccessibilityHelper.addAccessibility(holder.rootView, hotSearchType.getTitle());

        // Runs on each bind so the sizes set in code replace whatever the inflated layout
        // declared.
        adjustItemLayout(holder);
    }

    @Override
    public int getItemCount() {
        return visibleTypes == null ? 0 : visibleTypes.size();
    }

    public HotSearchAdapter(boolean isLeftPane) {
        int searchCategoryType = NewEnergyManager.getInstance().getSearchCategoryType();
        int visibleCount = computeVisibleCount(isLeftPane);
        // appendCount is how many extras fit beyond the six fixed items. Outside split mode the
        // count is 8, so appendCount is 2. Type 3 then yields GasStation, ChargeStation,
        // ParkingLot, Delicacy, ScenicSpot, ExploreSurrounding, FavoritePoints and LocationShare.
        // The left pane in split mode gives 6, so appendCount is 0: no extras are added, but
        // LocationShare still is.
        int appendCount = visibleCount - 6;
        TLog.i("HotSearchAdapter", "searchCategoryType = " + searchCategoryType + ", remainingCount = " + appendCount);
        if (searchCategoryType == 3) {
            // 加油站、充电站、停车场 + 美食、景点、去哪玩、卫生间
            visibleTypes.add(HotSearchType.GasStation);
            visibleTypes.add(HotSearchType.ChargeStation);
            visibleTypes.add(HotSearchType.ParkingLot);
            // Math.min caps the extras at the array length; a negative appendCount makes the loop
            // run zero times.
            for (int i = 0; i < Math.min(appendCount, allTypes.length); i++) {
                visibleTypes.add(allTypes[i]);
            }
        } else {
            boolean electricCar = searchCategoryType == 2;
            // 加油站/充电站 + 美食 + 停车场 + 景点、去哪玩、卫生间
            visibleTypes.add(electricCar ? HotSearchType.ChargeStation : HotSearchType.GasStation);
            visibleTypes.add(HotSearchType.Delicacy);
            visibleTypes.add(HotSearchType.ParkingLot);
            for (int i = 0; i < Math.min(appendCount, secondaryTypes.length); i++) {
                visibleTypes.add(secondaryTypes[i]);
            }
        }
        // 探索周边 + 收藏 + （收到的点）
        visibleTypes.add(HotSearchType.ExploreSurrounding);
        visibleTypes.add(HotSearchType.FavoritePoints);
        // LocationShare appears only when visibleCount is at least 6.
        if (appendCount >= 0) {
            visibleTypes.add(HotSearchType.LocationShare);
        }
        // Runs last because it inserts relative to ExploreSurrounding, which must already be in
        // the list.
        ensureCityActivityVisible();
    }

    /**
     * Sets the item width, a square icon, the title's top margin and its text size from the dp_96,
     * dp_76, dp_8 and dp_24 dimensions. A part whose params are null, or title params without
     * margins, is left unchanged.
     */
    public final void adjustItemLayout(@NonNull HotSearchViewHolder holder) {
        Resources resources = holder.rootView.getResources();
        ViewGroup.LayoutParams rootParams = holder.rootView.getLayoutParams();
        if (rootParams != null) {
            rootParams.width = resources.getDimensionPixelSize(R.dimen.dp_96);
            holder.rootView.setLayoutParams(rootParams);
        }
        ViewGroup.LayoutParams iconParams = holder.iconView.getLayoutParams();
        if (iconParams != null) {
            int allItemIconWidth = resources.getDimensionPixelSize(R.dimen.dp_76);
            iconParams.height = iconParams.width = allItemIconWidth;
            holder.iconView.setLayoutParams(iconParams);
        }
        ViewGroup.LayoutParams titleParams = holder.titleView.getLayoutParams();
        if (titleParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) titleParams).topMargin = resources.getDimensionPixelSize(R.dimen.dp_8);
            holder.titleView.setLayoutParams(titleParams);
        }

        // COMPLEX_UNIT_PX because getDimension already returns pixels; another unit would scale
        // the value again.
        holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.dp_24));
    }

    /**
     * Taps made before a listener is set are dropped; the view argument is not passed on.
     */
    private void dispatchItemClick(HotSearchType hotSearchType, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(hotSearchType);
        }
    }

    public void setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Nullable
    public HotSearchType getTypeAt(int position) {
        // Negative or past-the-end positions return null instead of throwing.
        if (position < 0 || position >= getItemCount()) {
            return null;
        }
        return visibleTypes.get(position);
    }

    /**
     * Outside split mode the count is fixed at 8. In split mode, n items of width w with n-1 gaps
     * s need n*w + (n-1)*s dp, so n = (width + s) / (w + s), rounded. Left pane: (620 + 16.8) /
     * 112.8 ≈ 5.65, giving 6. Right pane on a 1000 dp screen: 1000 - 120 = 880, and (880 + 12) /
     * 108 ≈ 8.26, giving 8.
     */
    public final int computeVisibleCount(boolean isLeftPane) {
        if (!ScreenAdapter2.isSplitMode()) {
            return 8;
        }

        // 按可用宽度与条目间距计算一行可放下的条目数
        float spaceDpF = isLeftPane ? 16.8F : 12F;
        int screenWidthDp = isLeftPane ? 620 : ScreenAdapter2.getScreenWidthDp() - 60 * 2;
        int itemWidthDp = 96;
        return Math.round((screenWidthDp + spaceDpF) / (itemWidthDp + spaceDpF));
    }

    /**
     * Acts only outside split mode. If CityActivity is absent, it goes just before
     * ExploreSurrounding, or at the end, and ScenicSpot is removed once the list exceeds eight.
     * For type 3 with eight items, inserting at index 5 gives nine, so ScenicSpot is dropped. In
     * the other branch the extras already include CityActivity, so nothing changes.
     */
    public final void ensureCityActivityVisible() {
        boolean splitMode = ScreenAdapter2.isSplitMode();
        if (!splitMode) {
            if (!visibleTypes.contains(HotSearchType.CityActivity)) {
                int insertIndex = visibleTypes.indexOf(HotSearchType.ExploreSurrounding);
                if (insertIndex < 0) {
                    insertIndex = visibleTypes.size();
                }
                visibleTypes.add(insertIndex, HotSearchType.CityActivity);
                if (visibleTypes.size() > 8) {
                    visibleTypes.remove(HotSearchType.ScenicSpot);
                }
            }
        }
    }

    /**
     * Each constant pairs a display title with a drawable; display order comes from visibleTypes,
     * not from this declaration order.
     */
    public enum HotSearchType {
        GasStation("加油站", R.drawable.ic_search_gas),
        ChargeStation("充电站", R.drawable.ic_search_chargespots),
        Delicacy("美食", R.drawable.ic_search_food),
        ParkingLot("停车场", R.drawable.ic_search_park),
        ScenicSpot("景点", R.drawable.ic_search_nearby_scenic_spot),
        Toilet("卫生间", R.drawable.ic_search_nearby_toilet),
        FavoritePoints("收藏", R.drawable.ic_search_star),
        LocationShare("收到的点", R.drawable.ic_search_association),
        ExploreSurrounding("探索周边", R.drawable.ic_search_moretools),
        Hotel("酒店", R.drawable.ic_search_nearby_hotel),
        CityActivity("去哪玩", R.drawable.ic_search_city_activity);

        int mIconResId;
        String mTitle;

        HotSearchType(String title, int iconResId) {
            mTitle = title;
            mIconResId = iconResId;
        }

        public int getIconResId() {
            return mIconResId;
        }

        public String getTitle() {
            return mTitle;
        }
    }
}

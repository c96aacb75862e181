/*
 * Shows city search results as a list. Each row has a sequence number, the city name, a formatted
 * POI count and skin-dependent text colours. The widget registers itself as a skin style listener
 * when its view is created and unregisters when it is detached from the window. Skin or day/night
 * changes redraw every row through the adapter, and a style change also resets the background. The
 * item layout and the day/night callback are static, so every instance shares them.
 */
package com.tencent.wecarnavi.agent.ui.navi;

import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.agent.ui.common.baseview.BaseViewHolder;
import com.tencent.wecarnavi.agent.ui.common.baseview.ListWidgetView;
import com.tencent.wecarnavi.agent.ui.skin.SkinResources;
import com.tencent.wecarnavi.navisdk.NaviCore;
import com.tencent.wecarnavi.navisdk.api.poisearch.struct.SearchCity;
import com.tencent.wecarnavi.navisdk.api.skin.SkinStyleListener;
import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;
import com.tencent.wecarnavi.navisdk.utils.common.SkinStyle;

@Keep
public class NaviCityListWidget extends ListWidgetView<SearchCity> implements SkinStyleListener {

    public static final String TAG = "NaviCityListWidget";

    /**
     * Static, so assigning another layout changes the rows of every instance; it is read again for
     * each position.
     */
    public static int sItemLayout = R.layout.layout_navi_city_item;

    /**
     * Optional hook, called with false for each rendered row when it is set.
     */
    public static DayNightModelChangeCallBack sDayNightModelChangeCallBack;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the unregister call in `onDetachedFromWindow`, so the skin manager stops
        // notifying the widget once it leaves the window.
        NaviCore.getSkinManager().registerSkinStyleListener(this);
    }

    @Override
    public int getItemLayoutResID(int position) {
        return sItemLayout;
    }

    @Override
    public void initSkin(boolean isNightMode) {
        super.initSkin(isNightMode);
        // Redraws the rows so they pick up the new skin resources.
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public void initDayNightSkin(boolean showNightSkin) {
        LogUtils2.log("Agent", "initDayNightSkin");
        super.initDayNightSkin(showNightSkin);
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public void renderItem(int position, SearchCity info, View itemView, BaseViewHolder holder) {
        holder.setBackground(R.id.main_item, SkinResources.getInstance().getDrawable(sItemBg));
        // Numbering starts at 1, so position 0 shows "1".
        holder.setText(R.id.seq, Integer.toString(position + 1));
        holder.setText(R.id.name, info.cityName);
        // Puts `poiCount` into the localized format string.
        holder.setText(R.id.poi_count, String.format(getContext().getString(R.string.agent_city_poi_count), info.poiCount));
        if (sDayNightModelChangeCallBack != null) {
            sDayNightModelChangeCallBack.onDayNightModelChange(itemView, false);
        }
        // Runs after the callback, so these text colours replace any the callback set on the same
        // views.
        setPoiItemStyle(itemView);
    }

    @Override
    public void onSkinStyleChanged(SkinStyle style) {
        getAdapter().notifyDataSetChanged();
        // Resets the widget background to the current skin's drawable.
        setBackground(FastUiUtils.getDrawable(R.drawable.bg_sub_poi_ca));
    }

    public void setPoiItemStyle(View itemView) {
        // Requires the item layout to contain the `poi_count`, `seq` and `name` TextViews.
        TextView subCount = (TextView) itemView.findViewById(R.id.poi_count);
        subCount.setTextColor(FastUiUtils.getColor(R.color.navigation_poi_color_km));

        TextView seq = (TextView) itemView.findViewById(R.id.seq);
        seq.setTextColor(FastUiUtils.getColor(R.color.navigation_poi_color_seq));

        TextView itemName = (TextView) itemView.findViewById(R.id.name);
        itemName.setTextColor(FastUiUtils.getColor(R.color.navigation_poi_color_black));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NaviCore.getSkinManager().unregisterSkinStyleListener(this);
    }
}

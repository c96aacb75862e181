/*
 * Adapter for a grid of province abbreviation cells. Each cell is a square TextView built in code
 * and reused through convertView. Only the cell at selectedPosition gets the selected background.
 * setSelectedPosition redraws all cells, and applyTheme redraws them so that colors and
 * backgrounds are read again from resources.
 */
package com.tencent.wecarnavi.navisdk.fastui.common.navigation;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;
import com.tencent.wecarnavi.navisdk.fastui.ResourceIds;

import java.util.List;

/**
 * 车牌省份简称选择表格，选中的一项使用选中背景
 */
public class ProvinceAdapter extends BaseAdapter {
    private final List<String> provinces;
    /**
     * -1, or any value outside the list, leaves no cell selected.
     */
    private int selectedPosition;

    public ProvinceAdapter(List<String> provinces, int selectedPosition) {
        this.provinces = provinces;
        this.selectedPosition = selectedPosition;
    }

    public String getProvince(int position) {
        // A null list or an out-of-range position gives null rather than an exception, e.g.
        // position 5 of a 5-item list.
        return (provinces == null || position < 0 || position >= provinces.size()) ? null : provinces.get(position);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public void applyTheme() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return provinces == null ? 0 : provinces.size();
    }

    @Override
    public Object getItem(int position) {
        return getProvince(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change when the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(parent.getContext());
            textView.setId(ResourceIds.IdRes.n_car_plate_province_text);
            int width = FastUiUtils.getDimensionPixelSize(ResourceIds.DimenRes.n_car_plate_province_width);
            // The same width is used for both sides, so every cell is square.
            textView.setLayoutParams(new AbsListView.LayoutParams(width, width));
            textView.setGravity(Gravity.CENTER);
        }
        textView.setText(provinces.get(position));
        // Every cell gets the same color state list, whether it is selected or not.
        FastUiUtils.setTextColor(textView, ResourceIds.ColorRes.sdk_common_btn_text_color_selected);
        if (position == selectedPosition) {
            FastUiUtils.setBackground(textView, ResourceIds.DrawableRes.sdk_car_plate_province_bg_selected);
        } else {
            // A reused view must lose the selected background; otherwise a recycled cell would
            // keep showing it.
            textView.setBackground(null);
        }
        return textView;
    }
}

/*
 * Provides a spinner with three fixed entries, a label with an empty second string followed by two
 * labelled URLs, built once in the constructor. getCount returns 3, and the other adapter methods
 * treat the spinner position as the index into items.
 */
package app.basemap2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.tencent.navibiz.R;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils2;
import app.basemapkey.BasemapKey;

/**
 * Only getView is written for rows; SpinnerAdapter's drop-down rows fall back to
 * BaseAdapter.getDropDownView, which calls getView.
 */
public class StyleInfoAddressAdapter extends BaseAdapter implements SpinnerAdapter {
    public List<BasemapKey> items = new ArrayList<>();
    public LayoutInflater inflater;

    public StyleInfoAddressAdapter() {
        inflater = LayoutInflater.from(AppUtils2.getAppContext());

        items.add(new BasemapKey("常用地址", ""));
        items.add(new BasemapKey("测试地址", "https://maps-test1.example/stylization_mapconfig/style_info"));
        items.add(new BasemapKey("正式地址", "https://maps-gateway.example/stylization_mapconfig/style_info"));
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row; convertView is never read, so no row view is recycled.
        View v = inflater.inflate(R.layout.item_basemap_key, parent, false);
        TextView tvKeyDescription = (TextView) v.findViewById(R.id.tv_key_description);
        TextView tvKey = (TextView) v.findViewById(R.id.tv_key);

        BasemapKey key = items.get(position);
        tvKeyDescription.setText(key.getValue());
        tvKey.setText(key.getKey());

        return v;
    }
}

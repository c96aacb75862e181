/*
 * Gives a spinner four fixed entries, one label with an empty second string followed by three
 * labelled base URLs. Positions follow the order of the adds in the constructor, and every adapter
 * method, including getView for row rendering, looks the entry up by that position.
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
 * Drop-down rows come from BaseAdapter's default getDropDownView, which calls getView, so open and
 * closed spinner rows look the same.
 */
public class MainlineMapAddressAdapter2 extends BaseAdapter implements SpinnerAdapter {
    public List<BasemapKey> items = new ArrayList<>();
    public LayoutInflater inflater;

    public MainlineMapAddressAdapter2() {
        inflater = LayoutInflater.from(AppUtils2.getAppContext());

        items.add(new BasemapKey("常用地址", ""));
        items.add(new BasemapKey("新主线-正式", "https://geo-service.example"));
        items.add(new BasemapKey("新主线-测试", "https://maps-test9.example"));
        items.add(new BasemapKey("台湾", "https://regional-map.example"));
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
        View v = inflater.inflate(R.layout.item_basemap_key, parent, false);
        TextView tvKeyDescription = (TextView) v.findViewById(R.id.tv_key_description);
        TextView tvKey = (TextView) v.findViewById(R.id.tv_key);

        // Throws IndexOutOfBoundsException for a position outside 0 to 3, the range set by the
        // four adds in the constructor.
        BasemapKey key = items.get(position);
        tvKeyDescription.setText(key.getValue());
        tvKey.setText(key.getKey());

        return v;
    }
}

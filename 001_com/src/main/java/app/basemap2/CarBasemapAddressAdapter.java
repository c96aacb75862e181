/*
 * Feeds a spinner a fixed list of labelled entries built once in the constructor. getCount,
 * getItem and getItemId all index that one list by position, and getView turns the entry at a
 * position into a fresh item_basemap_key row.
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

public class CarBasemapAddressAdapter extends BaseAdapter implements SpinnerAdapter {
    public List<BasemapKey> items = new ArrayList<>();
    public LayoutInflater inflater;

    public CarBasemapAddressAdapter() {
        inflater = LayoutInflater.from(AppUtils2.getAppContext());

        // Insertion order fixes positions: this entry is position 0 and the last add is position
        // 3, so getCount() returns 4.
        items.add(new BasemapKey("常用地址", ""));
        items.add(new BasemapKey("正式", "https://maps-gateway.example/basemap/car"));
        items.add(new BasemapKey("测试", "https://maps-test1.example/basemap/car"));
        items.add(new BasemapKey("预发", "https://maps-prev.example/basemap/car"));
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
        // Passing parent with false gives the row the spinner's layout params without attaching
        // it, since the AdapterView adds the row itself.
        View v = inflater.inflate(R.layout.item_basemap_key, parent, false);
        TextView tvKeyDescription = (TextView) v.findViewById(R.id.tv_key_description);
        TextView tvKey = (TextView) v.findViewById(R.id.tv_key);

        BasemapKey key = items.get(position);
        tvKeyDescription.setText(key.getValue());
        tvKey.setText(key.getKey());

        return v;
    }
}

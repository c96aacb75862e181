/*
 * Fills a spinner with five fixed entries: a label with an empty second string, then four labelled
 * URLs ending in unimap_feature. The constructor adds them once in order, and getCount, getItem,
 * getItemId and getView all index the same list by spinner position.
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

public class UnimapFeatureAddressAdapter extends BaseAdapter implements SpinnerAdapter {
    /**
     * Public and mutable, so entries can be added after construction; positions and ids of
     * existing entries stay put only when new ones are appended at the end.
     */
    public List<BasemapKey> items = new ArrayList<>();
    public LayoutInflater inflater;

    public UnimapFeatureAddressAdapter() {
        inflater = LayoutInflater.from(AppUtils2.getAppContext());

        items.add(new BasemapKey("常用地址", ""));
        items.add(new BasemapKey("test-港澳", "https://vector-test.example/all-in-one-test/dev-hk-macao-0712/unimap_feature"));
        items.add(new BasemapKey("测试地址", "https://maps-test1.example/basemap/car/unimap_feature"));
        items.add(new BasemapKey("预发地址", "https://maps-prev.example/basemap/car/unimap_feature"));
        items.add(new BasemapKey("正式地址", "https://maps-gateway.example/basemap/car/unimap_feature"));

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Valid positions are 0 to 4; anything else throws IndexOutOfBoundsException from the
        // list.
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

        BasemapKey key = items.get(position);
        tvKeyDescription.setText(key.getValue());
        tvKey.setText(key.getKey());

        return v;
    }
}

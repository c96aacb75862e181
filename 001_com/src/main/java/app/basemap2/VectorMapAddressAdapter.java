/*
 * Gives a spinner six fixed entries: a label with an empty second string, then five labelled URLs.
 * They are added once in the constructor, and each adapter method maps the spinner position
 * straight to an index in items, so the order of the adds is the order shown.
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

public class VectorMapAddressAdapter extends BaseAdapter implements SpinnerAdapter {
    /**
     * Holds BasemapKey objects in display order; getCount reports its size, 6 after construction.
     */
    public List<BasemapKey> items = new ArrayList<>();
    public LayoutInflater inflater;

    public VectorMapAddressAdapter() {
        inflater = LayoutInflater.from(AppUtils2.getAppContext());

        items.add(new BasemapKey("常用地址", ""));
        items.add(new BasemapKey("test-港澳", "https://vector-test.example/all-in-one-test/dev-hk-macao-0712/unity_model"));
        items.add(new BasemapKey("test", "https://asset-bucket.example/"));
        items.add(new BasemapKey("新主线-正式", "https://maps-gateway.example/basemap/car/unity_model"));
        items.add(new BasemapKey("新主线-预发布", "https://maps-prev.example/basemap/car/unity_model"));
        items.add(new BasemapKey("新主线-测试", "https://maps-test1.example/basemap/car/unity_model"));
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
        // No view recycling: a row is inflated on each call regardless of convertView.
        View v = inflater.inflate(R.layout.item_basemap_key, parent, false);
        // The casts assume both ids are TextViews in item_basemap_key; a missing id yields null
        // and setText throws.
        TextView tvKeyDescription = (TextView) v.findViewById(R.id.tv_key_description);
        TextView tvKey = (TextView) v.findViewById(R.id.tv_key);

        BasemapKey key = items.get(position);
        tvKeyDescription.setText(key.getValue());
        tvKey.setText(key.getKey());

        return v;
    }
}

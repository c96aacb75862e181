/*
 * Backs a spinner with eight fixed entries, a label with an empty second string followed by seven
 * labelled URLs ending in unimap_tile or unimap_tile/. The constructor adds them once, so position
 * n is the n-th add counted from 0, and every adapter method resolves the spinner position through
 * items.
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

public class UnimapTileAddressAdapter extends BaseAdapter implements SpinnerAdapter {
    public List<BasemapKey> items = new ArrayList<>();
    public LayoutInflater inflater;

    public UnimapTileAddressAdapter() {
        // Must run after AppUtils2 can supply the application context, since the one inflater used
        // for all rows is created here.
        inflater = LayoutInflater.from(AppUtils2.getAppContext());

        items.add(new BasemapKey("常用地址", ""));
        items.add(new BasemapKey("test1", "https://unified-test1.example/basemap/unimap_tile/"));
        items.add(new BasemapKey("test2", "https://unified-test2.example/basemap/unimap_tile/"));
        items.add(new BasemapKey("test-港澳", "https://vector-test.example/all-in-one-test/dev-hk-macao-0712/unimap_tile"));
        items.add(new BasemapKey("正式地址", "https://unified.example/basemap/unimap_tile/"));
        items.add(new BasemapKey("新主线-正式", "https://maps-gateway.example/basemap/car/unimap_tile/"));
        items.add(new BasemapKey("新主线-预发布", "https://maps-prev.example/basemap/car/unimap_tile"));
        items.add(new BasemapKey("新主线-测试", "https://maps-test1.example/basemap/car/unimap_tile/"));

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
        // With eight entries, ids run 0 to 7 and match positions, e.g. the last add returns id 7.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // parent supplies layout params only; the AdapterView attaches the row itself.
        View v = inflater.inflate(R.layout.item_basemap_key, parent, false);
        TextView tvKeyDescription = (TextView) v.findViewById(R.id.tv_key_description);
        TextView tvKey = (TextView) v.findViewById(R.id.tv_key);

        BasemapKey key = items.get(position);
        tvKeyDescription.setText(key.getValue());
        tvKey.setText(key.getKey());

        return v;
    }
}

/*
 * Backs a spinner with four fixed entries, a label-only first entry followed by three labelled
 * URLs, all added once in the constructor. Positions follow insertion order and double as item
 * ids, and getView builds each row from the entry at its position.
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

public class IndoorMapAddressAdapter extends BaseAdapter implements SpinnerAdapter {
    public List<BasemapKey> items = new ArrayList<>();
    public LayoutInflater inflater;

    public IndoorMapAddressAdapter() {
        // The inflater comes from the application context held by AppUtils2, so that context must
        // exist before this constructor runs; it is then shared by every getView call.
        inflater = LayoutInflater.from(AppUtils2.getAppContext());

        items.add(new BasemapKey("常用地址", ""));
        items.add(new BasemapKey("测试地址", "https://maps-test1.example/basemap/car/indoormapx"));
        items.add(new BasemapKey("预发地址", "https://maps-prev.example/basemap/car/indoormapx"));
        items.add(new BasemapKey("正式地址", "https://maps-gateway.example/basemap/car/indoormapx"));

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
        // The id is the position itself, e.g. 2 for the third entry.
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

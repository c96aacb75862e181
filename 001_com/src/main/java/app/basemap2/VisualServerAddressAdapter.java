/*
 * Supplies a spinner with four fixed entries, a label with an empty second string followed by
 * three labelled URLs. The constructor fills items once, getCount returns 4, and getItem,
 * getItemId and getView each use the spinner position as the list index.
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

public class VisualServerAddressAdapter extends BaseAdapter implements SpinnerAdapter {
    public List<BasemapKey> items = new ArrayList<>();
    public LayoutInflater inflater;

    public VisualServerAddressAdapter() {
        // The inflater is taken from AppUtils2's application context once and reused by every
        // getView call, so that context must be available at construction.
        inflater = LayoutInflater.from(AppUtils2.getAppContext());

        items.add(new BasemapKey("常用地址", ""));
        items.add(new BasemapKey("测试地址", "https://maps-test1.example/guide_proxy/visual_server"));
        items.add(new BasemapKey("预发地址", "https://maps-prev.example/guide_proxy_pre/visual_server"));
        items.add(new BasemapKey("正式地址", "https://maps-gateway.example/guide_proxy/visual_server"));
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions outside 0 to 3 make the list throw IndexOutOfBoundsException, since only four
        // entries are added.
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

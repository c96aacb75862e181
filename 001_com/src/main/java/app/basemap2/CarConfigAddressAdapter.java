/*
 * Offers five fixed entries to a spinner, each a label with a second string that is a URL for all
 * but the first. The list is filled once at construction and read by position in every adapter
 * method, so the spinner's selected position maps directly to an index into items.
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

public class CarConfigAddressAdapter extends BaseAdapter implements SpinnerAdapter {
    /**
     * Public and mutable; if a caller changes it, the spinner shows the change only after
     * notifyDataSetChanged() is called on this adapter.
     */
    public List<BasemapKey> items = new ArrayList<>();
    public LayoutInflater inflater;

    public CarConfigAddressAdapter() {
        inflater = LayoutInflater.from(AppUtils2.getAppContext());

        items.add(new BasemapKey("常用地址", ""));
        items.add(new BasemapKey("新主线-正式", "https://maps-gateway.example/basemap/car/config"));
        items.add(new BasemapKey("新主线-预发布", "https://maps-prev.example/basemap/car/config"));
        items.add(new BasemapKey("新主线-测试", "https://maps-test1.example/basemap/car/config"));
        items.add(new BasemapKey("台湾", "https://regional-data.example/basemap/overseas/config"));
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // An out-of-range position, e.g. 5 with five entries, makes ArrayList.get throw
        // IndexOutOfBoundsException.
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

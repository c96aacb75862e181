/*
 * Supplies a fixed list of labelled endpoint URLs to a spinner: the instance initializer fills
 * items once per adapter, getCount and getItem index into it, and getView turns each entry into an
 * item_basemap_key row. Position 0 carries a label with an empty value, and the other three pair a
 * label with a URL.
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

public class CarStylizationAdapter extends BaseAdapter implements SpinnerAdapter {
    public List<BasemapKey> items = new ArrayList<>();
    /**
     * Built when the adapter is constructed, from the context AppUtils2.getAppContext() returns,
     * so that context must exist before the adapter is created.
     */
    public LayoutInflater inflater = LayoutInflater.from(AppUtils2.getAppContext());

    {
        items.add(new BasemapKey("常用地址", ""));
        items.add(new BasemapKey("测试地址", "https://h5test1.example/basemap/car/stylization_model"));
        items.add(new BasemapKey("预发地址", "https://h5prev.example/basemap/car/stylization_model"));
        items.add(new BasemapKey("正式地址", "https://gwh.example/basemap/car/stylization_model"));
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
        View convertView1 = inflater.inflate(R.layout.item_basemap_key, parent, false);

        TextView descriptionView = convertView1.findViewById(R.id.tv_key_description);
        TextView keyView = convertView1.findViewById(R.id.tv_key);

        BasemapKey item = items.get(position);

        // The value (the URL) goes into tv_key_description and the label goes into tv_key.
        descriptionView.setText(item.getValue());
        keyView.setText(item.getKey());
        return convertView1;
    }
}

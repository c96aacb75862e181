/*
 * Holds three fixed spinner entries: a label with an empty second string, then two labels with
 * URLs. The constructor fills the list, getCount reports 3, and getItem, getItemId and getView
 * each use the spinner position as the list index.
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

public class PanguAddressAdapter extends BaseAdapter implements SpinnerAdapter {
    public List<BasemapKey> items = new ArrayList<>();
    public LayoutInflater inflater;

    /**
     * Building this adapter needs AppUtils2.getAppContext() to already return a context, because
     * the shared inflater is obtained here.
     */
    public PanguAddressAdapter() {
        inflater = LayoutInflater.from(AppUtils2.getAppContext());

        items.add(new BasemapKey("常用地址", ""));
        items.add(new BasemapKey("正式", "https://geo-service.example"));
        items.add(new BasemapKey("测试", "https://geo-service-test4.example"));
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
        // parent is used only for layout params; attachToRoot false leaves attaching to the
        // AdapterView, which does not accept direct child adds.
        View v = inflater.inflate(R.layout.item_basemap_key, parent, false);
        TextView tvKeyDescription = (TextView) v.findViewById(R.id.tv_key_description);
        TextView tvKey = (TextView) v.findViewById(R.id.tv_key);

        BasemapKey key = items.get(position);
        tvKeyDescription.setText(key.getValue());
        tvKey.setText(key.getKey());

        return v;
    }
}

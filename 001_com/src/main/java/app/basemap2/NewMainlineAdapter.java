/*
 * Feeds a spinner three label-and-URL entries, filled in the constructor: an entry with an empty
 * value, then two base hosts with no path. getItem returns the BasemapKey itself as an Object, so
 * a selection listener has to cast it to read the chosen URL.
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

public class NewMainlineAdapter extends BaseAdapter implements SpinnerAdapter {
    public List<BasemapKey> items = new ArrayList<>();
    public LayoutInflater inflater = LayoutInflater.from(AppUtils2.getAppContext());

    public NewMainlineAdapter() {
        items.add(new BasemapKey("常用地址", ""));
        items.add(new BasemapKey("新主线-正式", "https://gwh.example"));
        items.add(new BasemapKey("新主线-测试", "https://h5test.example"));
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
        // The id is the position itself, so an entry's id shifts if the public items list is
        // reordered or grown.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflated with attachToRoot false, because the parent AdapterView adds the returned row
        // itself.
        View convertView1 = inflater.inflate(R.layout.item_basemap_key, parent, false);

        TextView descriptionView = convertView1.findViewById(R.id.tv_key_description);
        TextView keyView = convertView1.findViewById(R.id.tv_key);

        BasemapKey item = items.get(position);

        descriptionView.setText(item.getValue());
        keyView.setText(item.getKey());
        return convertView1;
    }
}

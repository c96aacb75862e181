/*
 * Lists four endpoint choices for a spinner, built by the instance initializer that runs after
 * items is created: an entry with an empty value, one gateway host and two test hosts. getView
 * reads the entry at the given position and shows its URL and label in a freshly inflated
 * item_basemap_key row.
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

public class PanguEndpointAdapter extends BaseAdapter implements SpinnerAdapter {
    public List<BasemapKey> items = new ArrayList<>();
    public LayoutInflater inflater = LayoutInflater.from(AppUtils2.getAppContext());

    {
        // Insertion order fixes each entry's position and id, so the first entry added here sits
        // at position 0.
        items.add(new BasemapKey("常用地址", ""));
        items.add(new BasemapKey("新主线-正式", "https://gateway.example"));
        items.add(new BasemapKey("新主线-测试9", "https://test9.example"));
        items.add(new BasemapKey("新主线-测试5", "https://test5.example"));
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

        // Throws IndexOutOfBoundsException for a position outside 0 to getCount() - 1.
        BasemapKey item = items.get(position);

        descriptionView.setText(item.getValue());
        keyView.setText(item.getKey());
        return convertView1;
    }
}

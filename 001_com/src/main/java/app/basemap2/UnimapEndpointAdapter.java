/*
 * Holds eight unimap_rtt endpoint choices for a spinner, filled by the instance initializer: the
 * empty-valued entry, two test hosts, a Hong Kong–Macao test path, the production URL, and three
 * new-mainline URLs under basemap/car. getItem hands back the BasemapKey at a position, and
 * getView shows that same entry's URL and label.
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

public class UnimapEndpointAdapter extends BaseAdapter implements SpinnerAdapter {
    public List<BasemapKey> items = new ArrayList<>();
    public LayoutInflater inflater = LayoutInflater.from(AppUtils2.getAppContext());

    {
        items.add(new BasemapKey("常用地址", ""));
        items.add(new BasemapKey("test1", "https://rtt-test1.example/basemap/unimap_rtt"));
        items.add(new BasemapKey("test2", "https://rtt-test2.example/basemap/unimap_rtt"));
        // Unlike the other entries, this path is not under basemap/.
        items.add(new BasemapKey("test-港澳", "https://vector-test.example/all-in-one-test/dev-hk-macao-0712/unimap_rtt"));
        items.add(new BasemapKey("正式地址", "https://rtt.example/basemap/unimap_rtt"));
        // The last three entries share the path basemap/car/unimap_rtt and differ only by host.
        items.add(new BasemapKey("新主线-正式", "https://gwh.example/basemap/car/unimap_rtt"));
        items.add(new BasemapKey("新主线-预发布", "https://h5prev.example/basemap/car/unimap_rtt"));
        items.add(new BasemapKey("新主线-测试", "https://h5test1.example/basemap/car/unimap_rtt"));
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
        // Inflated against parent for its layout params but not attached, since the spinner adds
        // the returned row itself.
        View convertView1 = inflater.inflate(R.layout.item_basemap_key, parent, false);

        TextView descriptionView = convertView1.findViewById(R.id.tv_key_description);
        TextView keyView = convertView1.findViewById(R.id.tv_key);

        BasemapKey item = items.get(position);

        descriptionView.setText(item.getValue());
        keyView.setText(item.getKey());
        return convertView1;
    }
}

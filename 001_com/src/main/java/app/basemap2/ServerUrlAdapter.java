/*
 * Offers fourteen server endpoints in a spinner: the empty-valued entry, nine numbered search test
 * hosts, batch static and dynamic detail search URLs, a weather test URL and a production POI
 * search URL. The instance initializer fills items, getCount and getItem expose it by position,
 * and getView renders one entry per row using item_basemap_key.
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

public class ServerUrlAdapter extends BaseAdapter implements SpinnerAdapter {
    public List<BasemapKey> items = new ArrayList<>();
    public LayoutInflater inflater = LayoutInflater.from(AppUtils2.getAppContext());

    {
        items.add(new BasemapKey("常用地址", ""));
        items.add(new BasemapKey("test1", "https://search-test1.example/"));
        items.add(new BasemapKey("test2", "https://search-test2.example/"));
        items.add(new BasemapKey("test3", "https://search-test3.example/"));
        items.add(new BasemapKey("test4", "https://search-test4.example/"));
        items.add(new BasemapKey("test5", "https://search-test5.example/"));
        items.add(new BasemapKey("test6", "https://search-test6.example/"));
        items.add(new BasemapKey("test7", "https://search-test7.example/"));
        items.add(new BasemapKey("test8", "https://search-test8.example/"));
        items.add(new BasemapKey("test9", "https://search-test9.example/"));
        // These two values end with '?' and carry a full path, while test1 to test9 are bare hosts
        // ending with '/'.
        items.add(new BasemapKey("批量静态详情搜测试域名", "https://h5test1.example/rest/map/2.0/batch/rich?"));
        items.add(new BasemapKey("批量动态详情搜域名", "https://h5test1.example/rest/map/2.0/dynamic?"));
        items.add(new BasemapKey("天气测试环境", "https://h5test3.example/map-weather/v1/batch-get-weathers"));
        // Production sits last, at index 13, which is also the id getItemId reports for it.
        items.add(new BasemapKey("正式地址", "https://gw.example/poisearch"));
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
        // Each call inflates its own row without attaching it to parent. The tv_key_description
        // field shows the URL and tv_key shows the label.
        View convertView1 = inflater.inflate(R.layout.item_basemap_key, parent, false);

        TextView descriptionView = convertView1.findViewById(R.id.tv_key_description);
        TextView keyView = convertView1.findViewById(R.id.tv_key);

        BasemapKey item = items.get(position);

        descriptionView.setText(item.getValue());
        keyView.setText(item.getKey());
        return convertView1;
    }
}

/*
 * Offers six fixed spinner entries: a label with an empty second string, then five labels each
 * paired with a long digit string rather than a URL. The list is built once in the constructor,
 * and every adapter method, getView included, reads the entry at the spinner position.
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

public class ParkingLotAddressAdapter extends BaseAdapter implements SpinnerAdapter {
    public List<BasemapKey> items = new ArrayList<>();
    public LayoutInflater inflater;

    public ParkingLotAddressAdapter() {
        inflater = LayoutInflater.from(AppUtils2.getAppContext());

        items.add(new BasemapKey("常用停车场", ""));
        items.add(new BasemapKey("北京超极合生汇", "13121902365306854906"));
        items.add(new BasemapKey("深圳南山益田假日广场", "11054711504921422805"));
        items.add(new BasemapKey("深圳南山海岸城", "4559095948170348761"));
        items.add(new BasemapKey("深圳宝安会展中心", "4772170577557638752"));
        items.add(new BasemapKey("上海闵行万象城", "14705945204591787662"));
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem returns the BasemapKey as Object, so callers must cast it back to read its key
        // and value.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, 0 to 5 here, and carry nothing from the stored digit strings.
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

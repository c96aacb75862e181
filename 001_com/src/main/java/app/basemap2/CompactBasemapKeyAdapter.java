/*
 * Follows the same adapter shape as the other key adapters, but its list has four entries. Both
 * fields are final, so the list reference and the inflater are fixed at construction while the
 * list contents stay mutable. getView builds a new row for each position from item_basemap_key.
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

public class CompactBasemapKeyAdapter extends BaseAdapter implements SpinnerAdapter {

    public final List<BasemapKey> keys = new ArrayList<>();

    /**
     * Field initializers run before the constructor body, so the application context from
     * AppUtils2 must already be available when this adapter is created.
     */
    public final LayoutInflater inflater = LayoutInflater.from(AppUtils2.getAppContext());

    public CompactBasemapKeyAdapter() {
        this.keys.add(new BasemapKey("常用地址", ""));
        this.keys.add(new BasemapKey("正式", "https://gateway-three.example"));
        this.keys.add(new BasemapKey("测试1", "https://sandbox-one.example"));
        this.keys.add(new BasemapKey("测试2", "https://sandbox-two.example"));
    }

    @Override
    public int getCount() {
        return this.keys.size();
    }

    @Override
    public Object getItem(int i) {
        return this.keys.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    } // end getItemId

    @Override
    public View getView(int i, View v, ViewGroup parent) {
        // The recycled view argument is ignored, so each call inflates a fresh row. An index
        // outside 0..3 makes keys.get throw.
        View inflate = this.inflater.inflate(R.layout.item_basemap_key, parent, false);
        TextView descView = (TextView) inflate.findViewById(R.id.tv_key_description);
        TextView keyView = (TextView) inflate.findViewById(R.id.tv_key);
        BasemapKey item = this.keys.get(i);
        descView.setText(item.getValue());
        keyView.setText(item.getKey());
        return inflate;
    } // end getView
} // end class CompactBasemapKeyAdapter

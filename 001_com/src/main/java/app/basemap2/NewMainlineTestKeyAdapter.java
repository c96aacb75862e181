/*
 * Follows the same adapter pattern with a three-entry list, so positions 0..2 are the valid range
 * for getItem and getView. Rows use the same layout and the same two TextViews as the other key
 * adapters.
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

public class NewMainlineTestKeyAdapter extends BaseAdapter implements SpinnerAdapter {

    public List<BasemapKey> keys;

    public LayoutInflater inflater;

    public NewMainlineTestKeyAdapter() {
        this.keys = null;
        this.inflater = null;
        this.keys = new ArrayList();
        this.inflater = LayoutInflater.from(AppUtils2.getAppContext());
        this.keys.add(new BasemapKey("常用地址", ""));
        this.keys.add(new BasemapKey("新主线-正式", "https://gateway-three.example/"));
        this.keys.add(new BasemapKey("新主线-测试", "https://sandbox-web.example/"));
    }

    @Override // android.widget.Adapter
    public int getCount() {
        return this.keys.size();
    }

    @Override // android.widget.Adapter
    public Object getItem(int i) {
        return this.keys.get(i);
    }

    @Override // android.widget.Adapter
    public long getItemId(int i) {
        // Ids are just positions, so they change if entries are inserted or removed ahead of an
        // item.
        return (long) i;
    }

    @Override // android.widget.SpinnerAdapter, android.widget.Adapter
    public View getView(int i, View view, ViewGroup viewGroup) {
        // attachToRoot is false, so the row comes back unattached for the spinner to place.
        // Passing true would attach it to viewGroup here and return the parent instead of the row.
        View inflate = this.inflater.inflate(R.layout.item_basemap_key, viewGroup, false);
        TextView textView = (TextView) inflate.findViewById(R.id.tv_key_description);
        TextView textView2 = (TextView) inflate.findViewById(R.id.tv_key);
        BasemapKey basemapKey = this.keys.get(i);
        textView.setText(basemapKey.getValue());
        textView2.setText(basemapKey.getKey());
        return inflate;
    }
}

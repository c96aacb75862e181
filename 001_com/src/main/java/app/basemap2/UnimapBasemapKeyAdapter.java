/*
 * Offers seven labelled entries to a spinner, and every non-empty second argument ends in a
 * closed-road basemap path. Position 0 holds the entry whose second argument is empty. Counting,
 * item lookup and row building all go through the one keys list by position.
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

public class UnimapBasemapKeyAdapter extends BaseAdapter implements SpinnerAdapter {

    /**
     * Starts as null and is replaced in the constructor before the first add, so getCount never
     * sees null after construction.
     */
    public List<BasemapKey> keys = null;

    public LayoutInflater inflater = null;

    public UnimapBasemapKeyAdapter() {
        this.keys = new ArrayList();
        this.inflater = LayoutInflater.from(AppUtils2.getAppContext());
        this.keys.add(new BasemapKey("常用地址", ""));
        // Order matters here: this is position 1, and a spinner selection index maps straight to
        // this order. Inserting an entry shifts every later selection by one.
        this.keys.add(new BasemapKey("test1", "https://tiles-sandbox-one.example/basemap/unimap_closedroad"));
        this.keys.add(new BasemapKey("test2", "https://tiles-sandbox-two.example/basemap/unimap_closedroad"));
        this.keys.add(new BasemapKey("正式地址", "https://tiles.example/basemap/unimap_closedroad"));
        this.keys.add(new BasemapKey("新主线-正式", "https://gateway-three.example/basemap/car/unimap_closedroad"));
        this.keys.add(new BasemapKey("新主线-预发布", "https://preview-web.example/basemap/car/unimap_closedroad"));
        this.keys.add(new BasemapKey("新主线-测试", "https://sandbox-one.example/basemap/car/unimap_closedroad"));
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
        return (long) i;
    }

    @Override // android.widget.SpinnerAdapter, android.widget.Adapter
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Each call inflates a new row and ignores the recycled view. An index past 6 makes
        // keys.get throw.
        View inflate = this.inflater.inflate(R.layout.item_basemap_key, viewGroup, false);
        TextView textView = (TextView) inflate.findViewById(R.id.tv_key_description);
        TextView textView2 = (TextView) inflate.findViewById(R.id.tv_key);
        BasemapKey basemapKey = this.keys.get(i);
        textView.setText(basemapKey.getValue());
        textView2.setText(basemapKey.getKey());
        return inflate;
    }
}

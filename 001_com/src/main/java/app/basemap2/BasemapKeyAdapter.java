/*
 * Supplies a fixed list of labelled BasemapKey entries to a spinner-style widget. The constructor
 * fills the list once. getCount, getItem and getItemId index that list by position, and getView
 * inflates one item_basemap_key row per call and writes both parts of the entry into it.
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

public class BasemapKeyAdapter extends BaseAdapter implements SpinnerAdapter {

    /**
     * Public and mutable. If another class adds or removes entries, the widget only shows the
     * change after notifyDataSetChanged is called on this adapter.
     */
    public List<BasemapKey> keys = new ArrayList<>();

    public LayoutInflater inflater = null;

    public BasemapKeyAdapter() {
        this.inflater = LayoutInflater.from(AppUtils2.getAppContext());
        // Position 0 holds the entry whose second argument is empty, and the other five follow in
        // the order shown. A spinner selection index maps straight to these list indexes.
        this.keys.add(new BasemapKey("常用地址", ""));
        this.keys.add(new BasemapKey("正式", "https://gateway-three.example"));
        this.keys.add(new BasemapKey("测试1", "https://sandbox-one.example"));
        this.keys.add(new BasemapKey("测试2", "https://sandbox-two.example"));
        this.keys.add(new BasemapKey("测试carapi", "https://staging-api.example"));
        this.keys.add(new BasemapKey("预发carapi", "https://preview-api.example"));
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
        View inflate = this.inflater.inflate(R.layout.item_basemap_key, parent, false);
        TextView descView = (TextView) inflate.findViewById(R.id.tv_key_description);
        TextView keyView = (TextView) inflate.findViewById(R.id.tv_key);
        BasemapKey item = this.keys.get(i);
        descView.setText(item.getValue());
        keyView.setText(item.getKey());
        return inflate;
    } // end getView
}

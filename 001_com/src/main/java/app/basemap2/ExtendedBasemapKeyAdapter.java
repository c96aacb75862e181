/*
 * Builds one of three four-entry key lists, chosen by an int mode passed to the constructor, and
 * exposes it through the standard adapter calls. getView inflates a new row for each position. The
 * no-arg constructor delegates with mode 0, which lands on the default list.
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

public class ExtendedBasemapKeyAdapter extends BaseAdapter implements SpinnerAdapter {

    public List<BasemapKey> keys;

    public LayoutInflater inflater;

    public ExtendedBasemapKeyAdapter() {
        this(0);
    }

    /**
     * Mode 1 and mode 2 each get their own list, and every other value, including 0 and negatives,
     * falls to the default list. Example: new ExtendedBasemapKeyAdapter(2) yields the shared first
     * entry plus the three entries of the i == 2 branch, so getCount returns 4.
     */
    public ExtendedBasemapKeyAdapter(int i) {
        this.keys = null;
        this.inflater = null;
        this.keys = new ArrayList();
        this.inflater = LayoutInflater.from(AppUtils2.getAppContext());
        this.keys.add(new BasemapKey("常用地址", ""));
        if (i != 1) {
            if (i == 2) {
                this.keys.add(new BasemapKey("正式", "https://gateway-two.example"));
                this.keys.add(new BasemapKey("测试", "https://sandbox-one.example"));
                this.keys.add(new BasemapKey("测试carapi", "https://staging-api.example"));
                // Without the early returns, these branches would fall through and also add the
                // default entries below.
                return;
            }
            this.keys.add(new BasemapKey("正式", "https://gateway-one.example"));
            this.keys.add(new BasemapKey("测试", "https://staging-api.example"));
            // This label repeats the previous one, so labels are not unique here. Callers must
            // tell these entries apart by position or by their second argument.
            this.keys.add(new BasemapKey("测试", "https://staging-two.example"));
            return;
        }
        this.keys.add(new BasemapKey("正式", "https://gateway-two.example"));
        this.keys.add(new BasemapKey("测试", "https://sandbox-one.example"));
        this.keys.add(new BasemapKey("测试", "https://staging-api.example"));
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
        View inflate = this.inflater.inflate(R.layout.item_basemap_key, viewGroup, false);
        TextView textView = (TextView) inflate.findViewById(R.id.tv_key_description);
        TextView textView2 = (TextView) inflate.findViewById(R.id.tv_key);
        BasemapKey basemapKey = this.keys.get(i);
        textView.setText(basemapKey.getValue());
        textView2.setText(basemapKey.getKey());
        return inflate;
    }
}

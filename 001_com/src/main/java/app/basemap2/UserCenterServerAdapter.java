/*
 * Builds a fixed three-entry list of server names and addresses in the constructor and shows it in
 * a spinner. Type 1 and type 2 each get their own list, and any other type falls back to the
 * account list. Each call to getView inflates a new row from the shared layout inflater.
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

/**
 * Spinner adapter of user center server URLs. The type picks the list: 0 the account service,
 * 1 the user data services, 2 the trip services. Position 0 always carries an empty key.
 */
public class UserCenterServerAdapter extends BaseAdapter implements SpinnerAdapter {
    public List<BasemapKey> items = new ArrayList<>();
    public LayoutInflater inflater = LayoutInflater.from(AppUtils2.getAppContext());

    public UserCenterServerAdapter() {
        // The default type 0 selects the account service list.
        this(0);
    }

    public UserCenterServerAdapter(int type) {
        items.add(new BasemapKey("常用地址", ""));
        if (type == 1) {
            items.add(new BasemapKey("正式", "https://userdata.example/"));
            items.add(new BasemapKey("测试", "https://userdata-test.example/"));
        } else if (type == 2) {
            items.add(new BasemapKey("正式", "https://trip.example/"));
            items.add(new BasemapKey("测试", "https://trip-test.example/"));
        } else {
            items.add(new BasemapKey("正式", "https://account.example/"));
            items.add(new BasemapKey("测试", "https://account-test.example/"));
        }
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
        // Ids are simply positions, so they shift if entries are added to or removed from items.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not used.
        View view = inflater.inflate(R.layout.item_basemap_key, parent, false);
        TextView descriptionView = view.findViewById(R.id.tv_key_description);
        TextView keyView = view.findViewById(R.id.tv_key);
        BasemapKey item = items.get(position);
        // The description view shows the entry's address (its value), and the key view shows its
        // display name.
        descriptionView.setText(item.getValue());
        keyView.setText(item.getKey());
        return view;
    }
}

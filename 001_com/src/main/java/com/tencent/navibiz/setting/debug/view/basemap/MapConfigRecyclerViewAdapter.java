/*
 * Adapts two maps of style file data into a flat list of label/value rows. refreshData copies
 * version numbers first and then MD5 strings into the parallel keys and values lists, so row i
 * shows keys[i] beside values[i]. Entries within each group follow the map's own iteration order.
 * The lists are cleared only when the version map has entries, so a call with a null or empty
 * version map appends the MD5 rows after whatever rows are already there.
 */
package com.tencent.navibiz.setting.debug.view.basemap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navibiz.R;
import com.tencent.navicommon.log.TLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MapConfigRecyclerViewAdapter  extends RecyclerView.Adapter<MapConfigRecyclerViewAdapter.ViewHolder> {

    /**
     * Kept the same length because refreshData always adds to both lists together; getItemCount
     * relies on keys alone.
     */
    public List<String> keys;
    public List<String> values;
    public Context context;
    public MapConfigRecyclerViewAdapter(Context context) {
        this.context = context;
        keys = new ArrayList<String>();
        values = new ArrayList<String>();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tagView.setText(keys.get(position));
        String version = values.get(position);
        // Concatenating with "" turns a null MD5 value into the text "null".
        holder.versionView.setText(version + "");
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.rv_map_config_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Called with, for example, {a=3} and {b="f0"}, it produces rows a→"3" then b→"f0". A
     * non-empty version map replaces every existing row, but MD5 entries are always appended.
     */
    public void refreshData(Map<String, Integer> versionNumForStyleFiles, Map<String, String> md5ForStyleFiles) {
        if (versionNumForStyleFiles != null && versionNumForStyleFiles.size() > 0) {
            keys.clear();
            values.clear();
            for (Map.Entry<String, Integer> item: versionNumForStyleFiles.entrySet()) {
                keys.add(item.getKey());
                values.add(item.getValue().toString());
                TLog.d("MapConfigRecyclerViewAdapter", "refreshData versionNumForStyleFiles key: " + item.getKey() + " ,value: " + item.getValue());
            }
        }
        if (md5ForStyleFiles != null && md5ForStyleFiles.size() > 0) {
            for (Map.Entry<String, String> item: md5ForStyleFiles.entrySet()) {
                keys.add(item.getKey());
                values.add(item.getValue());
                TLog.d("MapConfigRecyclerViewAdapter", "refreshData md5ForStyleFiles key: " + item.getKey() + " ,value: " + item.getValue());
            }
        }
        // The whole list is redrawn, since rows may have been both removed and added.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return keys.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tagView;
        public TextView versionView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tagView = itemView.findViewById(R.id.tv_map_tag);
            versionView = itemView.findViewById(R.id.tv_map_tag_version);
        }
    }
}

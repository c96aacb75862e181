/*
 * Runs a debug panel that edits seven map status numbers and restarts the app to apply them. The
 * values live in statusValues under keys 0 to 6, in one fixed order shared by
 * setDefaultMapStatusData, getStatusLabel and the save handler. StatusListAdapter shows one row
 * per key with an editable field, and each row's ValueWatcher writes what the user types back into
 * statusValues as a Double. Save copies the seven slots into MapStatusConfigInfo, persists it
 * under "map_status_config" and reboots the app after one second. Restore clears that stored
 * entry, re-reads the config and refreshes the rows without restarting.
 */
package com.tencent.navibiz.setting.debug.view.basemap;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navibiz.R;
import com.tencent.navibiz.bean.config.MapStatusConfigInfo;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.utils.ToastUtil;
import com.tencent.taes.cloudres.tools.ApplicationHelper;
import com.tencent.taes.util.ThreadPool;

import java.util.HashMap;
import java.util.Map;

public class MapStatusConfigView extends ConstraintLayout {
    public final Context context;
    /**
     * The keys are exactly 0 through 6, so a key always equals its index and keyAt(position)
     * returns position. Values start as the config's own float or int fields and become Double
     * once edited.
     */
    public SparseArray<Number> statusValues = new SparseArray<>();

    public MapStatusConfigView(@NonNull Context context) {
        this(context, null);
    }


    public MapStatusConfigView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // With a non-null root, this inflate attaches the layout to this view and returns the
        // root, so parentView is this view itself.
        View parentView = layoutInflater.inflate(R.layout.view_setting_map_status, this);
        loadDefaults(context);
        setupViews(parentView);
    }

    /**
     * statusValues must be filled before setupViews creates the adapter, because getItemCount
     * reads its size.
     */
    public final void loadDefaults(Context context) {
        MapStatusConfigInfo mapConfigInfo = MapStatusConfigInfo.getMapStatusConfig();
        setDefaultMapStatusData(mapConfigInfo);
    }

    public final void setupViews(View parent) {
        RecyclerView recyclerView = parent.findViewById(R.id.map_status_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Both button listeners capture this single adapter instance so they can refresh the rows.
        StatusListAdapter adapter = new StatusListAdapter();
        recyclerView.setAdapter(adapter);
        TextView saveBtn = parent.findViewById(R.id.map_status_save_btn);
        TextView restoreBtn = parent.findViewById(R.id.map_status_restore_btn);
        saveBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MapStatusConfigInfo mapConfigInfo = MapStatusConfigInfo.getMapStatusConfig();

                // Each slot goes through Number conversion. An edited "2.7" is stored as Double
                // 2.7 and saved as 2.7f for a float field, or truncated to 2 by intValue for an
                // int field.
                mapConfigInfo.locatorMaxSkew = statusValues.get(0).floatValue();
                mapConfigInfo.mapDensity = statusValues.get(1).floatValue();
                mapConfigInfo.routeLineWidthRatio = statusValues.get(2).floatValue();
                mapConfigInfo.routeTextSizeIncrement = statusValues.get(3).floatValue();
                mapConfigInfo.frameDrawTriangleCount = statusValues.get(4).intValue();
                mapConfigInfo.mapAdaptScale = statusValues.get(5).floatValue();
                mapConfigInfo.screenToSkyDistance = statusValues.get(6).intValue();
                // Written under the same key that the restore handler clears.
                ServiceManager.getInstance().getAdapterService().getConfigManager().saveConfigInfo(
                   "map_status_config",mapConfigInfo);
                adapter.notifyDataSetChanged();
                TLog.d("MapStatusConfigCardView",
                        "locatorSkew: " + statusValues.get(0).intValue()
                                + " , density: " + statusValues.get(1).doubleValue()
                                + " , routeLineWithRatio: " + statusValues.get(2).floatValue()
                                + " , routeTextSizeIncrement: " + statusValues.get(3).floatValue()
                                + " , frameDrawTriangleCount: " + statusValues.get(4).intValue()
                                + " , screenToSkyDistance: " + statusValues.get(6).intValue()
                );
                ToastUtil.show(ApplicationHelper.getContext(), "保存成功，1秒后重启");
                // The new values take effect only through the restart, which runs on the UI thread
                // 1000 ms after the toast.
                ThreadPool.runUITaskDelay(ApplicationHelper::rebootApp, 1000);
            }
        });
        restoreBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the persisted entry before re-reading, so the rows reflect whatever
                // getMapStatusConfig returns without a stored config.
                ServiceManager.getInstance().getAdapterService().getConfigManager().
                        clearConfigInfo("map_status_config");
                MapStatusConfigInfo mapStatusConfigInfo = MapStatusConfigInfo.getMapStatusConfig();
                setDefaultMapStatusData(mapStatusConfigInfo);
                adapter.notifyDataSetChanged();
                ToastUtil.show(getContext(), getResources().getString(R.string.restore_success));
            }
        });
    }

    private void setDefaultMapStatusData(MapStatusConfigInfo mapConfigInfo) {
        statusValues.put(0, mapConfigInfo.locatorMaxSkew);
        statusValues.put(1, mapConfigInfo.mapDensity);
        statusValues.put(2, mapConfigInfo.routeLineWidthRatio);
        statusValues.put(3, mapConfigInfo.routeTextSizeIncrement);
        statusValues.put(4, mapConfigInfo.frameDrawTriangleCount);
        statusValues.put(5, mapConfigInfo.mapAdaptScale);
        statusValues.put(6, mapConfigInfo.screenToSkyDistance);
    }

    /**
     * Maps a status key to its label resource; any key outside 0 to 6 gets an empty label.
     */
    public final String getStatusLabel(int position) {
        Resources resources = getContext().getResources();
        switch (position) {
            case 0:
                return resources.getString(R.string.map_locator_skew_angle);
            case 1:
                return resources.getString(R.string.map_density);
            case 2:
                return resources.getString(R.string.map_route_width_ratio);
            case 3:
                return resources.getString(R.string.map_route_text_size_increment);
            case 4:
                return resources.getString(R.string.map_frame_draw_triangle_count);
            case 5:
                return resources.getString(R.string.map_adapt_scale);
            case 6:
                return resources.getString(R.string.map_screen_to_sky);
            default:
                return "";
        }
    }

    public class StatusListAdapter extends RecyclerView.Adapter<StatusListAdapter.StatusViewHolder> {
        /**
         * Watchers are keyed by the adapter position that last created one there; each holder gets
         * exactly one watcher, attached the first time it is bound.
         */
        public Map<Integer, ValueWatcher> watchers = new HashMap<>();

        @NonNull
        @Override
        public StatusViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.item_map_config_list, parent, false);
            return new StatusViewHolder(view, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull StatusViewHolder holder, int position) {
            // The tag records the position this field was last bound to; ValueWatcher compares it
            // with the holder's current position to ignore stale holders.
            holder.valueInput.setTag(holder.getLayoutPosition());
            // The value is shown as a double, so an int 3 appears as "3.0". This setText also
            // fires the watcher, which ignores it unless the field has focus.
            holder.valueInput.setText("" + statusValues.valueAt(position).doubleValue());
            holder.titleView.setText(getStatusLabel(statusValues.keyAt(position)));
            // A recycled holder keeps its first watcher. That watcher's stored position can then
            // be out of date, which is why afterTextChanged uses holder.getLayoutPosition instead.
            if(holder.watcher == null) {
                ValueWatcher watcher = new ValueWatcher(position, holder);
                holder.valueInput.addTextChangedListener(watcher);
                holder.watcher = watcher;
                watchers.put(position, watcher);
            }
        }

        @Override
        public int getItemCount() {
            return statusValues.size();
        }

        public class StatusViewHolder extends RecyclerView.ViewHolder {
            public TextView titleView;
            public EditText valueInput;
            public ValueWatcher watcher;

            public StatusViewHolder(@NonNull View itemView, int position) {
                super(itemView);

                titleView = itemView.findViewById(R.id.map_config_title_tv);
                valueInput = itemView.findViewById(R.id.map_config_value_et);
            }
        }
    }

    /**
     * Writes user edits into statusValues. Its position field is never read; the holder supplies
     * the current row.
     */
    public class ValueWatcher implements TextWatcher {
        public int position;
        public StatusListAdapter.StatusViewHolder holder;

        public ValueWatcher(int position, StatusListAdapter.StatusViewHolder holder) {
            this.position = position;
            this.holder = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String object = s.toString();
            // Clearing the field stores 0.0 rather than keeping the old value.
            if (TextUtils.isEmpty(object)) {
                object = "0";
            }
            // The focus check limits writes to text the user types, and the tag check drops events
            // from a holder that has been rebound to a different row.
            if (((int) holder.valueInput.getTag() == holder.getLayoutPosition() && holder.valueInput.hasFocus())) {
                try {
                    // Double.valueOf rejects partial input such as "-" or "."; the exception is
                    // logged and the previous value stays.
                    statusValues.put(statusValues.keyAt(holder.getLayoutPosition()), Double.valueOf(object));
                } catch (Exception e) {
                    TLog.d("MapStatusConfigCardView", "Bad input! " + object);
                }
            }
        }
    }

}

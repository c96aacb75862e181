/*
 * Shows an editable list of tuning values held by the HdParamConfig singleton and writes edits
 * back to it and to local storage. The constructor inflates the layout, copies the singleton's
 * fields into paramValues under keys 0 to 44, and only then builds the RecyclerView, whose adapter
 * reads row count, titles and text straight from that array. Each row's ParamTextWatcher parses
 * typed text back into paramValues. The save button copies every entry into the singleton and
 * stores it as JSON, and the restore button deletes that JSON and re-reads the singleton.
 * paramValues is the one piece of state shared by the adapter, the watchers and both buttons.
 */
package com.tencent.navibiz.setting.debug.view.hd;

import android.annotation.SuppressLint;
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

import app.config.files.HdParamConfig;
import com.google.gson.Gson;
import com.tencent.navibiz.R;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.LocalDataStoreUtils;
import com.tencent.navicommon.utils.ToastUtil;
import com.tencent.taes.cloudres.tools.ApplicationHelper;

import java.util.HashMap;
import java.util.Map;

public class EnterHdConfigView extends ConstraintLayout {
    /**
     * Passes null attributes so creation from code runs the same inflate, load and list setup as
     * creation from XML.
     */
    public EnterHdConfigView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * The constructor's context, used by the shared-preference calls in the button listeners.
     */
    public final Context context;

    public EnterHdConfigView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // With a non-null root, inflate attaches the layout to this view and returns it, so
        // initViews finds the list and buttons through it.
        View view = LayoutInflater.from(context).inflate(R.layout.view_setting_enter_hd, this);
        // Must run before initViews, because the adapter's row count and binding and the save
        // listener's get calls all read paramValues.
        loadDefaults(context);
        initViews(view);
    }

    /**
     * SparseArray keeps keys sorted whatever the order of put calls, and setDefaultMapStatusData
     * writes every key from 0 to 44. So index i holds key i, which lets the adapter use a row
     * position both as an index for valueAt and keyAt and as a key for getTitle.
     */
    public SparseArray<Number> paramValues = new SparseArray<>();

    /**
     * Maps a parameter key to its row label. Keys 33 to 43 use fixed strings, the others use
     * string resources, and a key outside 0 to 44 gets an empty string.
     */
    public final String getTitle(int resourceId) {
        Resources resources = getContext().getResources();
        switch (resourceId) {
            case 0: return resources.getString(R.string.enter_hd_remain_guide_surface_distance);
            case 1: return resources.getString(R.string.keep_hd_remain_guide_area_distance);
            case 2: return resources.getString(R.string.largest_distance_of_4K_should_pass);
            case 3: return resources.getString(R.string.center_flow_arrow_speed);
            case 4: return resources.getString(R.string.center_flow_arrow_width);
            case 5: return resources.getString(R.string.changed_route_flow_arrow_speed);
            case 6: return resources.getString(R.string.changed_route_flow_arrow_width);
            case 7: return resources.getString(R.string.route_line_area_width);
            case 8: return resources.getString(R.string.distance_to_hd_end);
            case 9: return resources.getString(R.string.flow_arrow_animation_time);
            case 10: return resources.getString(R.string.guide_line_show_animation_time);
            case 11: return resources.getString(R.string.guide_line_hide_animation_time);
            case 12: return resources.getString(R.string.guide_line_width);
            case 13: return resources.getString(R.string.flow_arrow_speed_in_change_lane_area);
            case 14: return resources.getString(R.string.flow_arrow_speed_in_go_straight_area);
            case 15: return resources.getString(R.string.max_rotate_angle);
            case 16: return resources.getString(R.string.max_rotate_skew);
            case 17: return resources.getString(R.string.min_rotate_skew);
            case 18: return resources.getString(R.string.gradual_distance_to_intersection);
            case 19: return resources.getString(R.string.flow_light_distance_to_intersection);
            case 20: return resources.getString(R.string.float_light_rate);
            case 21: return resources.getString(R.string.roof_gradual_start);
            case 22: return resources.getString(R.string.roof_gradual_end);
            case 23: return resources.getString(R.string.other_gradual_start);
            case 24: return resources.getString(R.string.other_gradual_end);
            case 25: return resources.getString(R.string.width_ratio);
            case 26: return resources.getString(R.string.height_to_width_ratio);
            case 27: return resources.getString(R.string.head_bottom_to_width_ratio);
            case 28: return resources.getString(R.string.distance_hd_accident_scene_appearing);
            case 29: return resources.getString(R.string.distance_hd_accident_scene_explain_bubble_appearing);
            case 30: return resources.getString(R.string.distance_hd_accident_scene_disappearing);
            case 31: return resources.getString(R.string.float_hd_accident_scene_3d_model_smallest_width);
            case 32: return resources.getString(R.string.float_hd_accident_scene_3d_model_smallest_length);
            case 33: return "箭头的三角形顶点距屏幕边缘间距,[左]";
            case 34: return "箭头的三角形顶点距屏幕边缘间距,[上]";
            case 35: return "箭头的三角形顶点距屏幕边缘间距,[右]";
            case 36: return "箭头的三角形顶点距屏幕边缘间距,[下]";
            case 37: return "智能伸缩最小比例";
            case 38: return "日间内边描边颜色，格式RGBA";
            case 39: return "夜间内边描边颜色，格式RGBA";
            case 40: return "日间侧面描边颜色，格式RGBA";
            case 41: return "夜间侧面描边颜色，格式RGBA";
            case 42: return "尾部渐变动画触发距离";
            case 43: return "尾部渐变动画结束距离";
            case 44: return resources.getString(R.string.keep_hd_remain_guide_area_distance_in_city);
            default: return "";
        }
    }

    public final void loadDefaults(Context context) {

        // Copies the singleton's current fields into paramValues through setDefaultMapStatusData.
        HdParamConfig params = HdParamConfig.getInstance();

        setDefaultMapStatusData(params);
    }

    /**
     * Writes one row's edited text back into paramValues. One instance stays on a recycled holder,
     * so it finds its target from the holder's current layout position, not from the position it
     * was built with.
     */
    public class ParamTextWatcher implements TextWatcher {

        public ParamAdapter.ParamViewHolder holder;

        public int position;

        public ParamTextWatcher(int position, ParamAdapter.ParamViewHolder holder) {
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
            String text = s.toString();
            // Clearing the field stores 0 rather than failing to parse an empty string.
            if (TextUtils.isEmpty(text)) {
                text = "0";
            }

            // The tag holds the position set at bind time. If the holder now sits at another
            // position, the edit is dropped so it cannot land on another parameter's key.
            if (((Integer)holder.valueView.getTag()) != holder.getLayoutPosition()) {
                return;
            }

            // setText during onBindViewHolder also fires this callback, so requiring focus limits
            // writes to text typed into this field.
            if (!holder.valueView.hasFocus()) {
                return;
            }

            try {
                // positions 38-41 hold RGBA colors, edited as unsigned hex
                if (holder.getLayoutPosition() == 38
                        || holder.getLayoutPosition() == 39
                        || holder.getLayoutPosition() == 40
                        || holder.getLayoutPosition() == 41) {
                    // Parses hex without a sign so that eight-digit colors fit. For example,
                    // "ff0000ff" gives 0xFF0000FF, stored as the int -16776961. More than eight
                    // digits throws and lands in the catch.
                    paramValues.put(paramValues.keyAt(holder.getLayoutPosition()),
                            Integer.parseUnsignedInt(text, 16));
                } else {
                    // Other rows accept Float syntax such as "1.5" or "2e3", and non-numeric text
                    // throws NumberFormatException.
                    paramValues.put(paramValues.keyAt(holder.getLayoutPosition()),
                            Float.valueOf(text));
                }
            } catch (Exception e) {
                // Bad input is only logged, and paramValues keeps its previous value while the
                // field still shows the typed text.
                TLog.d(LogTag, "Bad input! " + text);
            }
        }
    }

    /**
     * Binds one row per paramValues entry, showing the key's title and its value as editable text.
     */
    public class ParamAdapter extends RecyclerView.Adapter<ParamAdapter.ParamViewHolder> {

        public Map<Integer, ParamTextWatcher> watchers = new HashMap<>();

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull ParamViewHolder holder, int position) {

            // afterTextChanged compares against this tag to tell whether the holder has moved to a
            // different row.
            holder.valueView.setTag(holder.getLayoutPosition());

            if (position == 38
                    || position == 39
                    || position == 40
                    || position == 41) {
                // Color keys 38 to 41 are shown as unsigned hex, so -16776961 displays as ff0000ff
                // and goes back through parseUnsignedInt in the watcher.
                holder.valueView.setText(Integer.toUnsignedString(paramValues.valueAt(position).intValue(), 16));
            } else {
                // The value is shown through floatValue, so an integer value of 3 appears as
                // "3.0".
                holder.valueView.setText("" + paramValues.valueAt(position).floatValue());
            }

            // keyAt(position) returns position here because every key from 0 to 44 is present.
            holder.titleView.setText(getTitle(paramValues.keyAt(position)));

            // Only one watcher is attached per holder, and the map never removes an entry. The
            // checks in afterTextChanged decide whether the holder's watcher may write.
            if (holder.watcher == null) {
                // The position given here is only the first one this holder served, and the
                // watcher reads holder.getLayoutPosition instead.
                ParamTextWatcher watcher = new ParamTextWatcher(position, holder);
                holder.valueView.addTextChangedListener(watcher);
                holder.watcher = watcher;
                watchers.put(position, watcher);
            }
        }

        @NonNull
        @Override
        public ParamViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            LayoutInflater inflater = LayoutInflater.from(parent.getContext());

            return new ParamViewHolder(inflater.inflate(R.layout.item_enter_hd_config_list,
                    parent, false), viewType);
        }

        @Override
        public int getItemCount() {
            // This is 45 rows once setDefaultMapStatusData has filled keys 0 to 44.
            return paramValues.size();
        }

        /**
         * Holds one row's two widgets and the single watcher on its EditText, which stays with the
         * holder across rebinds.
         */
        public class ParamViewHolder extends RecyclerView.ViewHolder {
            public TextView titleView;
            public EditText valueView;
            public ParamTextWatcher watcher;

            public ParamViewHolder(@NonNull View itemView, int position) {
                super(itemView);
                titleView = itemView.findViewById(R.id.enter_hd_config_title_tv);
                valueView = itemView.findViewById(R.id.enter_hd_config_value_et);
            }
        }
    }


    /**
     * Sets up the vertical list and both buttons, whose listeners share the adapter so they can
     * rebind rows after changing paramValues.
     */
    public final void initViews(View root) {
        RecyclerView paramList = root.findViewById(R.id.enter_hd_param_list);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        paramList.setLayoutManager(layoutManager);
        ParamAdapter paramAdapter = new ParamAdapter();
        paramList.setAdapter(paramAdapter);

        TextView saveTv = root.findViewById(R.id.enter_hd_save_btn);
        TextView restoreTv = root.findViewById(R.id.enter_hd_restore_btn);

        // Copies every key back into the singleton fields, then stores the whole singleton as
        // JSON. Each get must find its key, or calling floatValue on the null result would throw.
        saveTv.setOnClickListener(v -> {
            // save to memory
            HdParamConfig params = HdParamConfig.getInstance();
            params.laneSpacingScale = paramValues.get(0).floatValue();
            params.laneAlphaStep = paramValues.get(1).floatValue();
            params.laneFadeRatio = paramValues.get(44).floatValue();
            params.guideLineRatio = paramValues.get(2).floatValue();
            params.zoomInStartRatio = paramValues.get(3).floatValue();
            params.zoomInStartDistance = paramValues.get(4).floatValue();
            params.zoomOutRatio = paramValues.get(5).floatValue();
            params.zoomOutDistance = paramValues.get(6).floatValue();
            params.guideMarginWidth = paramValues.get(7).floatValue();
            // intValue truncates an edited float, so 3.7 typed for key 8 is saved as 3.
            params.maxLaneDisplayCount = paramValues.get(8).intValue();
            params.cameraPitchFactor = paramValues.get(9).floatValue();

            params.laneWidthScale = paramValues.get(10).floatValue();
            params.laneHeightScale = paramValues.get(11).floatValue();
            params.guideAreaNearScale = paramValues.get(12).floatValue();
            params.guideAreaDistanceA = paramValues.get(13).floatValue();
            params.guideAreaDistanceB = paramValues.get(14).floatValue();

            params.laneDisplayDistance = paramValues.get(15).floatValue();
            params.laneHideDistance = paramValues.get(16).floatValue();
            params.laneMinDistance = paramValues.get(17).floatValue();
            params.cameraHeightNear = paramValues.get(18).floatValue();
            params.cameraHeightFar = paramValues.get(19).floatValue();
            params.cameraTilt = paramValues.get(20).floatValue();
            params.laneOffsetMin = paramValues.get(21).floatValue();
            params.laneOffsetMax = paramValues.get(22).floatValue();
            params.laneAngleMin = paramValues.get(23).floatValue();
            params.laneAngleMax = paramValues.get(24).floatValue();
            params.laneSmoothFactor = paramValues.get(25).floatValue();
            params.laneSmoothStep = paramValues.get(26).floatValue();
            params.laneAspectRatio = paramValues.get(27).floatValue();
            params.maxViewDistance = paramValues.get(28).floatValue();
            params.maxViewDistanceHd = paramValues.get(29).floatValue();
            params.viewOffsetY = paramValues.get(30).floatValue();
            params.lineStrokeWidth = paramValues.get(31).floatValue();
            params.lineStrokeMin = paramValues.get(32).floatValue();
            params.laneMarginRatio = paramValues.get(37).floatValue();
            // Color keys hold the int bits from the hex parse, which intValue returns unchanged.
            params.laneColorDay = paramValues.get(38).intValue();
            params.laneColorNight = paramValues.get(39).intValue();
            params.guideColorDay = paramValues.get(40).intValue();
            params.guideColorNight = paramValues.get(41).intValue();

            params.laneStartLength = paramValues.get(33).floatValue();
            params.laneEndLength = paramValues.get(35).floatValue();
            params.arrowSize = paramValues.get(34).floatValue();
            params.arrowSpacing = paramValues.get(36).floatValue();
            // The array holds start length, end length, arrow size and spacing from keys 33, 35,
            // 34 and 36. It must be built after those four fields are set above.
            params.laneSegmentLengths = new float[]{params.laneStartLength, params.laneEndLength, params.arrowSize, params.arrowSpacing};

            params.guideAreaWidth = paramValues.get(42).floatValue();
            params.guideAreaOffset = paramValues.get(43).floatValue();

            // The restore button deletes this same preference key.
            LocalDataStoreUtils.putSP(context, "enter_hd_param_config", new Gson().toJson(params));

            // Rebinding reformats every row from the stored numbers, so typed text such as "3" is
            // shown again as "3.0".
            paramAdapter.notifyDataSetChanged();

            TLog.d(LogTag, "EnterHdParamConfig setOnClickListener:" + params.toString());
            // The toast says the values apply once navigation is started again, because this view
            // only updates the singleton and storage.
            ToastUtil.show(ApplicationHelper.getContext(), "保存成功，重新发起导航生效");
        });

        // Deletes the stored JSON, refills paramValues from the singleton's current fields, then
        // rebinds the list.
        restoreTv.setOnClickListener(v -> {
            LocalDataStoreUtils.removeSP(context, "enter_hd_param_config");
            setDefaultMapStatusData(HdParamConfig.getInstance());
            paramAdapter.notifyDataSetChanged();
            ToastUtil.show(getContext(), getResources().getString(R.string.restore_success));
        });
    }

    /**
     * Tag for the TLog calls in the watcher and the save listener.
     */
    private static final String LogTag = "EnterHdConfigView";

    /**
     * Puts each singleton field under its parameter key. Put order does not matter because
     * SparseArray sorts by key, but every key from 0 to 44 must be written for the adapter's
     * index-equals-key rule and the save listener's get calls.
     */
    private void setDefaultMapStatusData(HdParamConfig params) {
        paramValues.put(0, params.laneSpacingScale);
        paramValues.put(1, params.laneAlphaStep);
        // Key 44 is put out of order, yet it ends at index 44 once all 45 keys are present.
        paramValues.put(44, params.laneFadeRatio);
        paramValues.put(2, params.guideLineRatio);
        paramValues.put(3, params.zoomInStartRatio);
        paramValues.put(4, params.zoomInStartDistance);
        paramValues.put(5, params.zoomOutRatio);
        paramValues.put(6, params.zoomOutDistance);
        paramValues.put(7, params.guideMarginWidth);
        // Boxed with the field's own type, and the save listener reads it back with intValue.
        paramValues.put(8, params.maxLaneDisplayCount);
        paramValues.put(9, params.cameraPitchFactor);

        paramValues.put(10, params.laneWidthScale);
        paramValues.put(0xb, params.laneHeightScale);
        paramValues.put(0xc, params.guideAreaNearScale);
        paramValues.put(0xd, params.guideAreaDistanceA);
        paramValues.put(0xe, params.guideAreaDistanceB);

        paramValues.put(0xf, params.laneDisplayDistance);
        paramValues.put(0x10, params.laneHideDistance);
        paramValues.put(0x11, params.laneMinDistance);
        paramValues.put(0x12, params.cameraHeightNear);
        paramValues.put(0x13, params.cameraHeightFar);
        paramValues.put(0x14, params.cameraTilt);
        paramValues.put(0x15, params.laneOffsetMin);
        paramValues.put(0x16, params.laneOffsetMax);
        paramValues.put(0x17, params.laneAngleMin);
        paramValues.put(0x18, params.laneAngleMax);
        paramValues.put(0x19, params.laneSmoothFactor);
        paramValues.put(0x1a, params.laneSmoothStep);
        paramValues.put(0x1b, params.laneAspectRatio);

        paramValues.put(0x1c, params.maxViewDistance);
        paramValues.put(0x1d, params.maxViewDistanceHd);
        paramValues.put(0x1e, params.viewOffsetY);
        paramValues.put(0x1f, params.lineStrokeWidth);
        paramValues.put(0x20, params.lineStrokeMin);

        // 智能伸缩
        paramValues.put(0x25, params.laneMarginRatio);
        // Color fields under keys 38 to 41, shown and edited as unsigned hex.
        paramValues.put(0x26, params.laneColorDay);
        paramValues.put(0x27, params.laneColorNight);
        paramValues.put(0x28, params.guideColorDay);
        paramValues.put(0x29, params.guideColorNight);

        // model箭头显示
        paramValues.put(0x21, params.laneStartLength);
        // Keys 33 to 36 are written in the order 33, 35, 34, 36, matching the save listener's
        // reads.
        paramValues.put(0x23, params.laneEndLength);
        paramValues.put(0x22, params.arrowSize);
        paramValues.put(0x24, params.arrowSpacing);

        // Keys 42 and 43 are the last ones set, completing keys 0 to 44.
        paramValues.put(0x2a, params.guideAreaWidth);
        paramValues.put(0x2b, params.guideAreaOffset);
    }
}

/*
 * Binds a panel of recording controls. It holds start, stop, pause-or-continue and mark-location
 * buttons plus a map button group, all RoundedShadowLayout, along with mode and label texts and a
 * divider. bind finds eleven children by id in a fixed order and throws with the first missing
 * resource name. Otherwise it hands them all, with the root cast to ConstraintLayout, to the
 * constructor. Several fields are named differently from their ids, so the id list in bind is the
 * reference when editing the layout.
 */
package com.tencent.naviusercenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.navicommon.shadow.RoundedShadowLayout;
import com.tencent.naviusercenter.R;

/**
 * 记录相关按钮
 */
public final class UserRecordTrackButtonLayoutBinding implements ViewBinding {

    /**
     * The root received by bind, returned unchanged by getRoot.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * 标对位
     */
    @NonNull
    public final RoundedShadowLayout btnMarkLocation;

    /**
     * 暂停/继续
     */
    @NonNull
    public final RoundedShadowLayout btnPauseRecord;

    /**
     * 开始记录
     */
    @NonNull
    public final RoundedShadowLayout btnStartRecord;

    /**
     * 停止记录
     */
    @NonNull
    public final RoundedShadowLayout btnStopRecord;

    /**
     * A RoundedShadowLayout like the four buttons, found under map_button_group.
     */
    @NonNull
    public final RoundedShadowLayout mapButtonGroup;

    /**
     * Filled from id tv_locator_switch, not from an id matching its name.
     */
    @NonNull
    public final TextView tvHeadingMode;

    /**
     * 切换地图
     */
    @NonNull
    public final TextView tvMapMode;

    /**
     * 标对位
     */
    @NonNull
    public final TextView tvMarkLocation;

    /**
     * 暂停/继续
     */
    @NonNull
    public final TextView tvPauseContinue;

    /**
     * Filled from tv_stop_record. It is distinct from btnStopRecord, which is found under
     * btn_stop_record.
     */
    @NonNull
    public final TextView tvStopRecord;

    /**
     * divider line
     */
    @NonNull
    public final View vDivider;

    /**
     * Parameter order matches the field order and bind's call. Five parameters share
     * RoundedShadowLayout and five share TextView, so swapping two of the same type still
     * compiles, and the order has to be kept by hand.
     */
    public UserRecordTrackButtonLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoundedShadowLayout btnMarkLocation,
            @NonNull RoundedShadowLayout btnPauseRecord,
            @NonNull RoundedShadowLayout btnStartRecord,
            @NonNull RoundedShadowLayout btnStopRecord,
            @NonNull RoundedShadowLayout mapButtonGroup, @NonNull TextView tvHeadingMode,
            @NonNull TextView tvMapMode, @NonNull TextView tvMarkLocation,
            @NonNull TextView tvPauseContinue, @NonNull TextView tvStopRecord,
            @NonNull View vDivider) {
        this.rootView = rootView;
        this.btnMarkLocation = btnMarkLocation;
        this.btnPauseRecord = btnPauseRecord;
        this.btnStartRecord = btnStartRecord;
        this.btnStopRecord = btnStopRecord;
        this.mapButtonGroup = mapButtonGroup;
        this.tvHeadingMode = tvHeadingMode;
        this.tvMapMode = tvMapMode;
        this.tvMarkLocation = tvMarkLocation;
        this.tvPauseContinue = tvPauseContinue;
        this.tvStopRecord = tvStopRecord;
        this.vDivider = vDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups go buttons first, then the map group, the five texts and the divider. Only the first
     * missing id is reported.
     */
    @NonNull
    public static UserRecordTrackButtonLayoutBinding bind(@NonNull View rootView) {
        // A missing child view leaves the block with its id for the error message.
        int id;
        missingId: {
            id = R.id.btn_mark_location;
            RoundedShadowLayout btnMarkLocation = ViewBindings.findChildViewById(rootView, id);
            if (btnMarkLocation == null) {
                break missingId;
            }

            // The pause button is found under btn_pause_continue although its field is
            // btnPauseRecord. A failure here is reported by the id name, not the field name.
            id = R.id.btn_pause_continue;
            RoundedShadowLayout btnPauseRecord = ViewBindings.findChildViewById(rootView, id);
            if (btnPauseRecord == null) {
                break missingId;
            }

            id = R.id.btn_start_record;
            RoundedShadowLayout btnStartRecord = ViewBindings.findChildViewById(rootView, id);
            if (btnStartRecord == null) {
                break missingId;
            }

            id = R.id.btn_stop_record;
            RoundedShadowLayout btnStopRecord = ViewBindings.findChildViewById(rootView, id);
            if (btnStopRecord == null) {
                break missingId;
            }

            id = R.id.map_button_group;
            RoundedShadowLayout mapButtonGroup = ViewBindings.findChildViewById(rootView, id);
            if (mapButtonGroup == null) {
                break missingId;
            }

            // tv_locator_switch fills tvHeadingMode.
            id = R.id.tv_locator_switch;
            TextView tvHeadingMode = ViewBindings.findChildViewById(rootView, id);
            if (tvHeadingMode == null) {
                break missingId;
            }

            // tv_map_switch fills tvMapMode, so renaming either side means updating this lookup.
            id = R.id.tv_map_switch;
            TextView tvMapMode = ViewBindings.findChildViewById(rootView, id);
            if (tvMapMode == null) {
                break missingId;
            }

            id = R.id.tv_mark_location;
            TextView tvMarkLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvMarkLocation == null) {
                break missingId;
            }

            id = R.id.tv_pause_continue;
            TextView tvPauseContinue = ViewBindings.findChildViewById(rootView, id);
            if (tvPauseContinue == null) {
                break missingId;
            }

            id = R.id.tv_stop_record;
            TextView tvStopRecord = ViewBindings.findChildViewById(rootView, id);
            if (tvStopRecord == null) {
                break missingId;
            }

            id = R.id.v_divider;
            View vDivider = ViewBindings.findChildViewById(rootView, id);
            if (vDivider == null) {
                break missingId;
            }

            // The root is cast only after all eleven lookups succeed. A non-ConstraintLayout root
            // with every child present fails here with ClassCastException.
            return new UserRecordTrackButtonLayoutBinding((ConstraintLayout) rootView,
                    btnMarkLocation, btnPauseRecord, btnStartRecord, btnStopRecord,
                    mapButtonGroup, tvHeadingMode, tvMapMode, tvMarkLocation, tvPauseContinue,
                    tvStopRecord, vDivider);
        }
        // Example: if v_divider is the only view absent, ten lookups succeed and the message names
        // v_divider.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Edits one AutoScaleConfig.SubPath through eight number fields inflated into this layout. setData
 * writes a config's values into the fields as text, and getData reads them back, turning any text
 * that is not a number into 0.0. validate walks the same eight fields in a fixed order and stops
 * at the first empty one, showing a toast with that field's error text. For each filled field it
 * hands the parsed value to a ValueCallback built around the given config. Both constructors run
 * initView first, so the fields exist before any of these calls.
 */
package com.tencent.navibiz.partner.kit.autoscale.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import autoscale2.AltitudeListener;
import autoscale2.BearingListener;
import autoscale2.DistanceListener;
import autoscale2.HeadingListener;
import autoscale2.RollListener;
import autoscale2.SpeedListener;
import autoscale2.TiltListener;
import autoscale2.ZoomListener;

import com.tencent.navibiz.R;
import com.tencent.navibiz.partner.kit.AutoScaleConfig;
import com.tencent.navicommon.utils.ToastUtil;

/**
 * 子路，即子场景配置view
 */
public class SubPathViewGroup extends ConstraintLayout {
    /**
     * Bound by initView from the inflated layout; each holds one SubPath number as text.
     */
    public EditText triggerDistanceEdit;
    public EditText endDistanceEdit;
    public EditText minScaleEdit;
    public EditText maxScaleEdit;
    public EditText minSkewEdit;
    public EditText maxSkewEdit;
    public EditText scaleSpeedEdit;
    public EditText skewSpeedEdit;

    public SubPathViewGroup(Context context) {
        super(context);
        initView(context);
    }

    public SubPathViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void setData(AutoScaleConfig.SubPath data) {
        // A null config leaves the fields exactly as they were.
        if (data == null) {
            return;
        }
        triggerDistanceEdit.setText(String.valueOf(data.getTriggerDis()));
        endDistanceEdit.setText(String.valueOf(data.getEndDis()));
        minScaleEdit.setText(String.valueOf(data.getMinScale()));
        maxScaleEdit.setText(String.valueOf(data.getMaxScale()));
        minSkewEdit.setText(String.valueOf(data.getMinSkew()));
        maxSkewEdit.setText(String.valueOf(data.getMaxSkew()));
        scaleSpeedEdit.setText(String.valueOf(data.getScaleSpeed()));
        skewSpeedEdit.setText(String.valueOf(data.getSkewSpeed()));
    }

    /**
     * 获取子路配置
     */
    public AutoScaleConfig.SubPath getData() {
        // Returns a new object on each call. Because unparseable or empty text comes back as 0.0,
        // an empty field cannot be told apart from a typed zero here; rejecting empty fields is
        // left to validate.
        AutoScaleConfig.SubPath data = new AutoScaleConfig.SubPath();
        data.setTriggerDis(parseDouble(triggerDistanceEdit.getText().toString()));
        data.setEndDis(parseDouble(endDistanceEdit.getText().toString()));
        data.setMinScale(parseDouble(minScaleEdit.getText().toString()));
        data.setMaxScale(parseDouble(maxScaleEdit.getText().toString()));
        data.setMinSkew(parseDouble(minSkewEdit.getText().toString()));
        data.setMaxSkew(parseDouble(maxSkewEdit.getText().toString()));
        data.setScaleSpeed(parseDouble(scaleSpeedEdit.getText().toString()));
        data.setSkewSpeed(parseDouble(skewSpeedEdit.getText().toString()));
        return data;
    }

    public final boolean checkNotEmpty(String text, String desc) {
        // isEmpty treats null and "" as empty but not whitespace, so "  " passes this check and
        // later parses to 0.0.
        if (TextUtils.isEmpty(text)) {
            ToastUtil.show(getContext(), desc);
            return false;
        }
        return true;
    }

    public final void initView(Context context) {
        // Inflating with this view as the parent attaches the layout's children directly into this
        // ConstraintLayout, so the findViewById calls below find them.
        View.inflate(context, R.layout.view_sub_path_group, this);

        triggerDistanceEdit = findViewById(R.id.et_trigger_dis);
        endDistanceEdit = findViewById(R.id.et_end_dis);
        minScaleEdit = findViewById(R.id.et_min_scale);
        maxScaleEdit = findViewById(R.id.et_max_scale);
        minSkewEdit = findViewById(R.id.et_min_skew);
        maxSkewEdit = findViewById(R.id.et_max_skew);
        scaleSpeedEdit = findViewById(R.id.et_scale_speed);
        skewSpeedEdit = findViewById(R.id.et_skew_speed);
    }

    public final double parseDouble(String str) {
        // For example, "2.5" gives 2.5 and " 3 " gives 3.0 because surrounding whitespace is
        // accepted, while "" or "abc" throw NumberFormatException and give 0.0.
        try {
            return Double.parseDouble(str);
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    public boolean validate(AutoScaleConfig.SubPath config) {
        // A null config returns false without showing any toast.
        if (config == null) {
            return false;
        }
        try {
            Context context = getContext();
            // Fields are checked and applied one after another. If a later field is empty, the
            // callbacks for earlier fields have already run on config, so it comes back partly
            // updated even though the method returns false.
            boolean triggerDisValid = validateField(
                    triggerDistanceEdit,
                    context.getString(R.string.magic_config_trigger_dis_error),
                    new ZoomListener(config)
            );
            if (!triggerDisValid) return false;

            boolean endDisValid = validateField(
                    endDistanceEdit,
                    context.getString(R.string.magic_config_end_dis_error),
                    new TiltListener(config)
            );
            if (!endDisValid) return false;

            boolean minScaleValid = validateField(
                    minScaleEdit,
                    context.getString(R.string.magic_config_min_scale_error),
                    new HeadingListener(config)
            );
            if (!minScaleValid) return false;

            boolean maxScaleValid = validateField(
                    maxScaleEdit,
                    context.getString(R.string.magic_config_max_scale_error),
                    new RollListener(config)
            );
            if (!maxScaleValid) return false;

            boolean minSkewValid = validateField(
                    minSkewEdit,
                    context.getString(R.string.magic_config_min_skew_error),
                    new BearingListener(config)
            );
            if (!minSkewValid) return false;

            boolean maxSkewValid = validateField(
                    maxSkewEdit,
                    context.getString(R.string.magic_config_max_skew_error),
                    new SpeedListener(config)
            );
            if (!maxSkewValid) return false;

            boolean scaleSpeedValid = validateField(
                    scaleSpeedEdit,
                    context.getString(R.string.magic_config_scale_speed_error),
                    new AltitudeListener(config)
            );
            if (!scaleSpeedValid) return false;

            boolean skewSpeedValid = validateField(
                    skewSpeedEdit,
                    context.getString(R.string.magic_config_skew_speed_error),
                    new DistanceListener(config));
            return skewSpeedValid;
        } catch (Exception e) {
            return false;
        }
    }

    public final boolean validateField(
        EditText editText,
        String errorMessage,
        ValueCallback callback
    ) {
        // A null EditText counts as valid and skips its callback, leaving that part of config
        // untouched.
        if (editText != null) {
            String value = editText.getText().toString();
            if (!checkNotEmpty(value, errorMessage)) {
                return false;
            } 
            // Only the parsed number reaches the callback, so text such as "abc" passes the empty
            // check and arrives as 0.0.
            callback.accept(parseDouble(value));
        }
        return true;
    }

    /**
     * Receives one parsed field value. validate passes one implementation per field, each built
     * around the config being validated.
     */
    public interface ValueCallback {
        void accept(double value);
    }
}

/*
 * Stores a set of animation tuning values (durations in milliseconds, a scale level, an angle) in
 * LocalDataStoreUtils preferences and offers a dialog for editing them. Each getter reads one key
 * and falls back to a hard-coded default. saveConfig writes every key and logs the values.
 * showDebugDialog fills an edit form from the getters. Its Save button goes through onSaveClick,
 * which parses, saves and switches the enable flag on. Its neutral button goes through
 * onToggleClick, which flips only the enable flag. Storage always uses AppUtils.getContext(); the
 * passed Context is used only to inflate views and show toasts.
 */
package com.tencent.wecarnavi.ai.ui.chat;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.navicommon.utils.LocalDataStoreUtils;
import com.tencent.navicommon.utils.ToastUtil;
import com.tencent.wecarnavi.ai.R;

/**
 * AI FlyTo 动画参数调试配置
 * 使用 LocalDataStoreUtils 存取参数
 */
public class AiFlyToDebugConfig {

    private static final String TAG = "AiFlyToDebugConfig";

    // ===== SP Key =====
    private static final String KEY_ENABLE = "ai_flyto_debug_enable";
    /**
     * Each key holds one value. getMaxZalneVan and the maxZalneVan argument of saveConfig both use
     * the skew-angle key. Renaming a key string leaves any value already stored under the old name
     * unread.
     */
    private static final String KEY_ANIMATION_MAX_MS = "ai_flyto_animation_max_ms";
    private static final String KEY_ANIMATION_MIN_MS = "ai_flyto_animation_min_ms";
    private static final String KEY_SCALING_MAX_MS = "ai_flyto_scaling_max_ms";
    private static final String KEY_MAX_SCALE_LEVEL = "ai_flyto_max_scale_level";
    private static final String KEY_MAX_SKEW_ANGLE = "ai_flyto_max_skew_angle";
    private static final String KEY_OVERLOOK_ANIM_MS = "ai_overlook_anim_ms";

    // ===== 默认值 =====
    private static final int DEFAULT_ANIMATION_MAX_MS = 2500;
    /**
     * These defaults are what the getters return until saveConfig has stored a value, for example
     * 2500 ms maximum and 1200 ms minimum.
     */
    private static final int DEFAULT_ANIMATION_MIN_MS = 1200;
    private static final int DEFAULT_SCALING_MAX_MS = 1000;
    private static final float DEFAULT_MAX_SCALE_LEVEL = 17.5f;
    private static final float DEFAULT_MAX_SKEW_ANGLE = 40.0f;
    private static final int DEFAULT_OVERLOOK_ANIM_MS = 400;

    // ===== 读取方法 =====

    public static boolean isDebugEnabled() {
        // The flag defaults to false. None of the other getters consult it, so callers must check
        // it themselves if they want to fall back to defaults.
        return (Boolean) LocalDataStoreUtils.getSP(AppUtils.getContext(), KEY_ENABLE, Boolean.class, false);
    }

    public static int getAnimMaxMs() {
        // The cast unboxes whatever is stored under the key. saveConfig writes ints for the
        // millisecond keys and floats for the scale and angle keys, which matches the classes
        // requested here.
        return (Integer) LocalDataStoreUtils.getSP(AppUtils.getContext(), KEY_ANIMATION_MAX_MS, Integer.class, DEFAULT_ANIMATION_MAX_MS);
    }

    public static int getAnimMinMs() {
        return (Integer) LocalDataStoreUtils.getSP(AppUtils.getContext(), KEY_ANIMATION_MIN_MS, Integer.class, DEFAULT_ANIMATION_MIN_MS);
    }

    public static int getScalingMaxMs() {
        return (Integer) LocalDataStoreUtils.getSP(AppUtils.getContext(), KEY_SCALING_MAX_MS, Integer.class, DEFAULT_SCALING_MAX_MS);
    }

    public static float getMaxScaleLevel() {
        return (Float) LocalDataStoreUtils.getSP(AppUtils.getContext(), KEY_MAX_SCALE_LEVEL, Float.class, DEFAULT_MAX_SCALE_LEVEL);
    }

    /**
     * Reads the value stored under the skew-angle key, defaulting to 40.0.
     */
    public static float getMaxZalneVan() {
        return (Float) LocalDataStoreUtils.getSP(AppUtils.getContext(), KEY_MAX_SKEW_ANGLE, Float.class, DEFAULT_MAX_SKEW_ANGLE);
    }

    public static int getOverlookAnimMs() {
        return (Integer) LocalDataStoreUtils.getSP(AppUtils.getContext(), KEY_OVERLOOK_ANIM_MS, Integer.class, DEFAULT_OVERLOOK_ANIM_MS);
    }

    // ===== 写入 =====

    /**
     * 保存调试参数到 SP
     */
    public static void saveConfig(boolean enable, int animMaxMs, int animMinMs,
                                  int scalingMaxMs, float maxScaleLevel,
                                  float maxZalneVan, int overlookAnimMs) {
        // Storage goes through the application context, whatever context the caller holds.
        Context context = AppUtils.getContext();
        // Each value is written with its own putSP call, and the log line follows the last write.
        LocalDataStoreUtils.putSP(context, KEY_ENABLE, enable);
        LocalDataStoreUtils.putSP(context, KEY_ANIMATION_MAX_MS, animMaxMs);
        LocalDataStoreUtils.putSP(context, KEY_ANIMATION_MIN_MS, animMinMs);
        LocalDataStoreUtils.putSP(context, KEY_SCALING_MAX_MS, scalingMaxMs);
        LocalDataStoreUtils.putSP(context, KEY_MAX_SCALE_LEVEL, maxScaleLevel);
        LocalDataStoreUtils.putSP(context, KEY_MAX_SKEW_ANGLE, maxZalneVan);
        LocalDataStoreUtils.putSP(context, KEY_OVERLOOK_ANIM_MS, overlookAnimMs);

        TLog.i(TAG, "save: enable=" + enable
                + ", animMaxMs=" + animMaxMs + ", animMinMs=" + animMinMs
                + ", scalingMaxMs=" + scalingMaxMs
                + ", maxScaleLevel=" + maxScaleLevel + ", maxZalneVan=" + maxZalneVan
                + ", overlookAnimMs=" + overlookAnimMs);
    }

    // ===== 调试对话框 =====

    public static void showDebugDialog(Context context) {
        View dialogView = LayoutInflater.from(context)
                .inflate(R.layout.dialog_ai_flyto_debug, null);

        EditText etAnimMaxMs = dialogView.findViewById(R.id.et_flyto_anim_max_ms);
        EditText etAnimMinMs = dialogView.findViewById(R.id.et_flyto_anim_min_ms);
        EditText etScalingMaxMs = dialogView.findViewById(R.id.et_flyto_scaling_max_ms);
        EditText etMaxScaleLevel = dialogView.findViewById(R.id.et_flyto_max_scale_level);
        EditText etMaxZalneVan = dialogView.findViewById(R.id.et_flyto_max_skew_angle);
        EditText etOverlookAnimMs = dialogView.findViewById(R.id.et_overlook_anim_ms);

        // 回显当前值
        etAnimMaxMs.setText(String.valueOf(getAnimMaxMs()));
        etAnimMinMs.setText(String.valueOf(getAnimMinMs()));
        etScalingMaxMs.setText(String.valueOf(getScalingMaxMs()));
        // Float fields are shown with String.valueOf, for example "17.5" or "40.0".
        // Float.parseFloat reads these back unchanged, so saving without edits stores the same
        // numbers.
        etMaxScaleLevel.setText(String.valueOf(getMaxScaleLevel()));
        etMaxZalneVan.setText(String.valueOf(getMaxZalneVan()));
        etOverlookAnimMs.setText(String.valueOf(getOverlookAnimMs()));

        // 构建调试对话框
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("AI FlyTo 参数调试")
                .setView(dialogView)
                .setPositiveButton("保存", null)
                .setNegativeButton("取消", null)
                .setNeutralButton(isDebugEnabled() ? "关闭后门" : "开启后门", null)
                .create();

        // The neutral label was chosen from the flag as it stood when the dialog was built.
        // Buttons can only be fetched after show(). Replacing their click listeners here drops the
        // automatic dismiss, so Save can keep the dialog open when input is bad.
        dialog.show();

        // 保存按钮
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v ->
                onSaveClick(etAnimMaxMs, etAnimMinMs, etScalingMaxMs,
                        etMaxScaleLevel, etMaxZalneVan, etOverlookAnimMs,
                        context, dialog, v));

        // 开启/关闭后门按钮
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(v ->
                onToggleClick(context, dialog, v));
    }

    public static void onSaveClick(EditText etAnimMaxMs, EditText etAnimMinMs,
                                   EditText etScalingMaxMs, EditText etMaxScaleLevel,
                                   EditText etMaxZalneVan, EditText etOverlookAnimMs,
                                   Context context, AlertDialog dialog, View v) {
        try {
            // Fields are parsed in order, and the first bad one jumps to the catch before
            // saveConfig runs, so nothing is written. Text is trimmed first, so " 2500 " is
            // accepted. An empty field, or "2.5" in an integer field, throws
            // NumberFormatException.
            int animMaxMs = Integer.parseInt(etAnimMaxMs.getText().toString().trim());
            int animMinMs = Integer.parseInt(etAnimMinMs.getText().toString().trim());
            int scalingMaxMs = Integer.parseInt(etScalingMaxMs.getText().toString().trim());
            float maxScaleLevel = Float.parseFloat(etMaxScaleLevel.getText().toString().trim());
            float maxZalneVan = Float.parseFloat(etMaxZalneVan.getText().toString().trim());
            int overlookAnimMs = Integer.parseInt(etOverlookAnimMs.getText().toString().trim());

            // Saving always passes true, so storing values also switches the enable flag on.
            // Values are saved exactly as parsed.
            saveConfig(true, animMaxMs, animMinMs, scalingMaxMs,
                    maxScaleLevel, maxZalneVan, overlookAnimMs);
            ToastUtil.show(context, "FlyTo参数保存成功，后门已开启");
            dialog.dismiss();
        } catch (NumberFormatException e) {
            // The dialog is not dismissed here, so the user can correct the input and press Save
            // again.
            ToastUtil.show(context, "参数格式错误，请检查输入");
        }
    }

    public static void onToggleClick(Context context, AlertDialog dialog, View v) {
        // The current flag is read from storage rather than from the button label, so the stored
        // value is always inverted. The other stored values are left untouched.
        boolean currentEnable = isDebugEnabled();
        LocalDataStoreUtils.putSP(AppUtils.getContext(), KEY_ENABLE, !currentEnable);
        ToastUtil.show(context, !currentEnable ? "后门已开启" : "后门已关闭，使用默认参数");
        dialog.dismiss();
    }
}

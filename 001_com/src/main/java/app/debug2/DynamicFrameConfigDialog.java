/*
 * Debug dialog that edits three dynamic frame-rate values (max, difference, rate) stored in
 * SettingManager's debug settings and pushes them to a MapController. onCreate binds the views,
 * wires the two buttons and then fills the fields from the stored values. Sure validates and
 * saves, while Cancel turns the feature off. The views exist only after onCreate, so initInfo and
 * saveInfo must not run before it.
 */
package app.debug2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.mapview.MapController;

import com.tencent.navibiz.R;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navicommon.base.dialog.BaseDialog;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.ToastUtil;

// 动画帧率支持动态帧率
public class DynamicFrameConfigDialog extends BaseDialog {
    public EditText etMaxValue;
    public EditText etDifferenceValue;
    public EditText etRateValue;
    public TextView btnSure;
    public TextView btnCancel;
    public MapController listener;

    public DynamicFrameConfigDialog(@NonNull Context context, MapController listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_dynamic_frame_config_dialog);
        etMaxValue = findViewById(R.id.et_dynamic_max);
        etDifferenceValue = findViewById(R.id.et_dynamic_difference);
        etRateValue = findViewById(R.id.et_dynamic_rate);
        btnSure = findViewById(R.id.btn_dynamic_sure);
        btnCancel = findViewById(R.id.btn_dynamic_cancel);

        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveInfo();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel does more than close: it disables dynamic frame in settings and tells the
                // controller, a step that is skipped when no controller was given.
                SettingManager.DebugConfigSettings.setDynamicFrame(false);
                if (listener != null){
                    listener.setFrameRateConfig(false,null);
                }
                dismiss();
            }
        });
        // Runs last because it writes into the EditText fields bound above.
        initInfo();
    }


    public final void initInfo() {
        etMaxValue.setText("" + SettingManager.DebugConfigSettings.getDynamicMaxFrame());
        etDifferenceValue.setText("" + SettingManager.DebugConfigSettings.getDynamicDifferenceFrame());
        etRateValue.setText("" + SettingManager.DebugConfigSettings.getDynamicRateFrame());
    }

    public final void saveInfo() {
        try {
            // Empty or non-numeric text makes parseInt throw; the catch below logs it, and the
            // dialog still closes without saving.
            int max = Integer.parseInt(etMaxValue.getText().toString());
            int difference = Integer.parseInt(etDifferenceValue.getText().toString());
            int rate = Integer.parseInt(etRateValue.getText().toString());
            // Max and rate must lie in 0..120, difference may not be negative or exceed max. For
            // example, max 60, difference 20, rate 30 passes, but max 60 with difference 70 shows
            // the error toast and returns before dismiss, so the dialog stays open.
            if (difference > max || max < 0 || max > 120 || difference < 0 || rate < 0 || rate > 120) {
                ToastUtil.show(getContext(), getContext().getResources().getString(R.string.setting_debug_set_dynamic_text_difference_error));
                return;
            }
            SettingManager.DebugConfigSettings.setDynamicFrame(true);
            SettingManager.DebugConfigSettings.setDynamicMaxFrame(max);
            SettingManager.DebugConfigSettings.setDynamicDifferenceFrame(difference);
            SettingManager.DebugConfigSettings.setDynamicRateFrame(rate);
            listener.setMapPadding(max, difference, rate);
        } catch (Exception e) {
            TLog.e("DynamicFrameConfigDialog", "saveInfo error: " + e.getMessage());
        }
        dismiss();
    }
}

/*
 * Edits the per-scene auto-scale values of a shared HdAutoScaleConfigInfo in a dialog. The
 * constructor fetches the config from TxMapView and records which scene is being edited. onCreate
 * binds the input views and calls fillInputs to show that scene's current values, and the setup
 * button runs saveConfig. saveConfig writes each non-empty field back into the same config object
 * for the chosen scene only, hands the whole object to AdSignalManager, shows a toast and closes
 * the dialog. The view fields are null until onCreate has run, which happens when the dialog is
 * first shown, so fillInputs and saveConfig must not be called before that.
 */
package autoscale;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import app.mapview.TxMapView;
import ad.scale.AdSignalManager;

import com.tencent.navibiz.R;
import com.tencent.navibiz.bean.config.HdAutoScaleConfigInfo;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.NumberParseUtil;
import com.tencent.navicommon.utils.ToastUtil;

public class HdAutoScaleConfigDialog extends Dialog {

    /**
     * Fetched once in the constructor and mutated in place by saveConfig before being dispatched,
     * so values typed for one scene leave the other scenes' values as they were.
     */
    public HdAutoScaleConfigInfo config;

    /**
     * These inputs are shared by all scenes; which getter or setter each one maps to is decided by
     * sceneType in fillInputs and saveConfig.
     */
    public EditText scaleLevelInput, zalneVanInput, animationTimeScaleInput, animationTimeSkewInput;
    public EditText enterDistanceInput, quitDistanceInput;
    /**
     * Wrappers around the two distance inputs, hidden in fillInputs for scenes that do not edit
     * that distance.
     */
    public View enterDistanceFrame, quitDistanceFrame;
    // 1 normal, 2 lane change, 3 curve, 4 quit, 5 tunnel
    public int sceneType;

    public HdAutoScaleConfigDialog(@NonNull Context context, int sceneType) {
        super(context);
        this.sceneType = sceneType;
        // Read here rather than in onCreate, so the values shown and edited are the ones current
        // when this dialog object was created.
        config = TxMapView.getMagicScaleJson();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views can only be looked up after setContentView, and fillInputs must run after these
        // lookups because it writes into the bound EditTexts.
        setContentView(R.layout.view_kit_hd_autoscale_dialog);

        scaleLevelInput = findViewById(R.id.et_scale_level);
        zalneVanInput = findViewById(R.id.et_zalnevan);
        enterDistanceFrame = findViewById(R.id.frame_enter_distance);
        enterDistanceInput = findViewById(R.id.et_enter_distance);
        quitDistanceFrame = findViewById(R.id.frame_quit_distance);
        quitDistanceInput = findViewById(R.id.et_quit_distance);
        animationTimeScaleInput = findViewById(R.id.et_animationtime_scalelevel);
        animationTimeSkewInput = findViewById(R.id.et_animationtime_zalnevan);
        findViewById(R.id.btn_setup).setOnClickListener(v -> saveConfig());

        fillInputs();
    }

    /**
     * Copies the current scene's config values into the inputs as text via String.valueOf, so a
     * scale level of 17.5 shows as "17.5". Inputs a scene does not use keep whatever the layout
     * gives them, and a sceneType outside 1 to 5 fills nothing and hides nothing.
     */
    public final void fillInputs() {
        // The normal scene has no distances, so both distance frames are hidden and only the scale
        // and animation fields are filled.
        if (sceneType == 1) {
            enterDistanceFrame.setVisibility(View.GONE);
            quitDistanceFrame.setVisibility(View.GONE);

            scaleLevelInput.setText(String.valueOf(config.getScaleLevelNormal()));
            zalneVanInput.setText(String.valueOf(config.getZalneVanNormal()));
            animationTimeScaleInput.setText(String.valueOf(config.getAnimationTimeForScaleLevelNormal()));
            animationTimeSkewInput.setText(String.valueOf(config.getAnimationTimeForZalneVanNormal()));
        } else if (sceneType == 2) {
            enterDistanceFrame.setVisibility(View.GONE);

            scaleLevelInput.setText(String.valueOf(config.getScaleLevelLaneChange()));
            zalneVanInput.setText(String.valueOf(config.getZalneVanLaneChange()));
            quitDistanceInput.setText(String.valueOf(config.getDistanceAfterIntersectionLaneChange()));
            animationTimeScaleInput.setText(String.valueOf(config.getAnimationTimeForScaleLevelLaneChange()));
            animationTimeSkewInput.setText(String.valueOf(config.getAnimationTimeForZalneVanLaneChange()));
        } else if (sceneType == 3) {
            enterDistanceFrame.setVisibility(View.GONE);

            scaleLevelInput.setText(String.valueOf(config.getScaleLevelCurve()));
            zalneVanInput.setText(String.valueOf(config.getZalneVanCurve()));
            quitDistanceInput.setText(String.valueOf(config.getDistanceAfterIntersectionCurve()));
            animationTimeScaleInput.setText(String.valueOf(config.getAnimationTimeForScaleLevelCurve()));
            animationTimeSkewInput.setText(String.valueOf(config.getAnimationTimeForZalneVanCurve()));
        } else if (sceneType == 4) {
            enterDistanceFrame.setVisibility(View.GONE);
            enterDistanceFrame.setVisibility(View.GONE);

            scaleLevelInput.setText(String.valueOf(config.getScaleLevelQuit()));
            zalneVanInput.setText(String.valueOf(config.getZalneVanQuit()));
            quitDistanceInput.setText(String.valueOf(config.getDistanceAfterIntersectionQuit()));
            animationTimeScaleInput.setText(String.valueOf(config.getAnimationTimeForScaleLevelQuit()));
            animationTimeSkewInput.setText(String.valueOf(config.getAnimationTimeForZalneVanQuit()));
        } else if (sceneType == 5) {
            scaleLevelInput.setText(String.valueOf(config.getScaleLevelTunnel()));
            zalneVanInput.setText(String.valueOf(config.getZalneVanTunnel()));
            enterDistanceInput.setText(String.valueOf(config.getDistanceBeforeIntersectionTunnel()));
            quitDistanceInput.setText(String.valueOf(config.getDistanceAfterIntersectionTunnel()));
            animationTimeScaleInput.setText(String.valueOf(config.getAnimationTimeForScaleLevelTunnel()));
            animationTimeSkewInput.setText(String.valueOf(config.getAnimationTimeForZalneVanTunnel()));
        }
    }

    /**
     * Reads all six inputs up front, including hidden ones, but each scene branch uses only the
     * inputs that apply to it. An empty input is skipped, so the config keeps its previous value
     * for that field. For example, in the curve scene with the scale input cleared and the
     * zalneVan input set to 3, only the curve zalneVan value is set from "3" and the curve scale
     * level is left unchanged. Non-empty text is converted with NumberParseUtil.safeParseFloat.
     */
    public final void saveConfig() {
        String scaleLevelS = scaleLevelInput.getText().toString();
        String zalneVanS = zalneVanInput.getText().toString();
        String enterDistanceS = enterDistanceInput.getText().toString();
        String quitDistanceS = quitDistanceInput.getText().toString();
        String animationTimeScaleS = animationTimeScaleInput.getText().toString();
        String animationTimeSkewS = animationTimeSkewInput.getText().toString();

        // Each branch logs its scene and calls only that scene's setters; the emptiness check is
        // per field, so any subset of inputs can be updated in one save.
        if (sceneType == 1) {
            TLog.d("HDAutoScaleIndependentConfigDialog", "默认场景下相关设置");
            if (!TextUtils.isEmpty(scaleLevelS)) {
                config.setScaleLevelNormal(NumberParseUtil.safeParseFloat(scaleLevelS));
            }
            if (!TextUtils.isEmpty(zalneVanS)) {
                config.setZalneVanNormal(NumberParseUtil.safeParseFloat(zalneVanS));
            }
            if (!TextUtils.isEmpty(animationTimeScaleS)) {
                config.setAnimationTimeForScaleLevelNormal(NumberParseUtil.safeParseFloat(animationTimeScaleS));
            }
            if (!TextUtils.isEmpty(animationTimeSkewS)) {
                config.setAnimationTimeForZalneVanNormal(NumberParseUtil.safeParseFloat(animationTimeSkewS));
            }
        } else if (sceneType == 2) {
            TLog.d("HDAutoScaleIndependentConfigDialog", "变道场景下相关设置");
            if (!TextUtils.isEmpty(scaleLevelS)) {
                config.setScaleLevelLaneChange(NumberParseUtil.safeParseFloat(scaleLevelS));
            }
            if (!TextUtils.isEmpty(zalneVanS)) {
                config.setZalneVanLaneChange(NumberParseUtil.safeParseFloat(zalneVanS));
            }
            // Lane change, curve and quit store the quit-distance input as their distance after
            // the intersection; the enter-distance input is ignored for them.
            if (!TextUtils.isEmpty(quitDistanceS)) {
                config.setDistanceAfterIntersectionLaneChange(NumberParseUtil.safeParseFloat(quitDistanceS));
            }
            if (!TextUtils.isEmpty(animationTimeScaleS)) {
                config.setAnimationTimeForScaleLevelLaneChange(NumberParseUtil.safeParseFloat(animationTimeScaleS));
            }
            if (!TextUtils.isEmpty(animationTimeSkewS)) {
                config.setAnimationTimeForZalneVanLaneChange(NumberParseUtil.safeParseFloat(animationTimeSkewS));
            }
        } else if (sceneType == 3) {
            TLog.d("HDAutoScaleIndependentConfigDialog", "弯道场景下相关设置");
            if (!TextUtils.isEmpty(scaleLevelS)) {
                config.setScaleLevelCurve(NumberParseUtil.safeParseFloat(scaleLevelS));
            }
            if (!TextUtils.isEmpty(zalneVanS)) {
                config.setZalneVanCurve(NumberParseUtil.safeParseFloat(zalneVanS));
            }
            if (!TextUtils.isEmpty(quitDistanceS)) {
                config.setDistanceAfterIntersectionCurve(NumberParseUtil.safeParseFloat(quitDistanceS));
            }
            if (!TextUtils.isEmpty(animationTimeScaleS)) {
                config.setAnimationTimeForScaleLevelCurve(NumberParseUtil.safeParseFloat(animationTimeScaleS));
            }
            if (!TextUtils.isEmpty(animationTimeSkewS)) {
                config.setAnimationTimeForZalneVanCurve(NumberParseUtil.safeParseFloat(animationTimeSkewS));
            }
        } else if (sceneType == 4) {
            TLog.d("HDAutoScaleIndependentConfigDialog", "退出动作场景下相关设置");
            if (!TextUtils.isEmpty(scaleLevelS)) {
                config.setScaleLevelQuit(NumberParseUtil.safeParseFloat(scaleLevelS));
            }
            if (!TextUtils.isEmpty(zalneVanS)) {
                config.setZalneVanQuit(NumberParseUtil.safeParseFloat(zalneVanS));
            }
            if (!TextUtils.isEmpty(quitDistanceS)) {
                config.setDistanceAfterIntersectionQuit(NumberParseUtil.safeParseFloat(quitDistanceS));
            }
            if (!TextUtils.isEmpty(animationTimeScaleS)) {
                config.setAnimationTimeForScaleLevelQuit(NumberParseUtil.safeParseFloat(animationTimeScaleS));
            }
            if (!TextUtils.isEmpty(animationTimeSkewS)) {
                config.setAnimationTimeForZalneVanQuit(NumberParseUtil.safeParseFloat(animationTimeSkewS));
            }
        } else if (sceneType == 5) {
            TLog.d("HDAutoScaleIndependentConfigDialog", "隧道场景下相关设置");

            if (!TextUtils.isEmpty(scaleLevelS)) {
                config.setScaleLevelTunnel(NumberParseUtil.safeParseFloat(scaleLevelS));
            }
            if (!TextUtils.isEmpty(zalneVanS)) {
                config.setZalneVanTunnel(NumberParseUtil.safeParseFloat(zalneVanS));
            }
            // Only the tunnel branch reads the enter-distance input, matching the one scene whose
            // enter-distance frame fillInputs leaves visible.
            if (!TextUtils.isEmpty(enterDistanceS)) {
                config.setDistanceBeforeIntersectionTunnel(NumberParseUtil.safeParseFloat(enterDistanceS));
            }
            if (!TextUtils.isEmpty(quitDistanceS)) {
                config.setDistanceAfterIntersectionTunnel(NumberParseUtil.safeParseFloat(quitDistanceS));
            }
            if (!TextUtils.isEmpty(animationTimeScaleS)) {
                config.setAnimationTimeForScaleLevelTunnel(NumberParseUtil.safeParseFloat(animationTimeScaleS));
            }
            if (!TextUtils.isEmpty(animationTimeSkewS)) {
                config.setAnimationTimeForZalneVanTunnel(NumberParseUtil.safeParseFloat(animationTimeSkewS));
            }
        }

        // This dispatch runs after the branch for every sceneType, including a value outside 1 to
        // 5 where no field changed. Listeners therefore receive the whole config object with all
        // scenes' values, not just the edited ones.
        AdSignalManager.getInstance().dispatchAutoScaleConfig(config);
        ToastUtil.show(getContext(), "设置成功");

        // The panel builds a new dialog for each button press, so this dismissed instance is not
        // reopened from there.
        dismiss();
    }
}

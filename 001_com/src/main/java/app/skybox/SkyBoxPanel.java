/*
 * Floating debug panel for sky box settings. onViewCreated runs initView, which selects the radio
 * button for the stored mode and fills three text fields with the refresh time, animation duration
 * and rain/snow duration from KitDataManager. Checking a button only updates styleIndex. Nothing
 * is written until the save button is pressed. onSave then adjusts the index to what the dynamic
 * sky box config allows, stores it, and stores each non-empty field. The close button removes the
 * floating view by class.
 */
package app.skybox;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import com.didichuxing.doraemonkit.DoKit;
import com.didichuxing.doraemonkit.kit.core.DokitViewLayoutParams;
import com.tencent.navibiz.R;
import com.tencent.navibiz.partner.kit.ConfigurableGarviraView;
import com.tencent.navibiz.partner.kit.KitDataManager;
import com.tencent.navicommon.utils.NumberParseUtil;
import com.tencent.navicommon.utils.ToastUtil;

import app.debug2.MapPropertyConfigManager;

public class SkyBoxPanel extends ConfigurableGarviraView {
    public RadioGroup styleGroup;
    /**
     * Last checked style, using the same numbering as getSkyboxMode; 0 is auto, 1 to 10 are static
     * styles, and 11 to 17 are dynamic styles.
     */
    public int styleIndex = 0;

    @Override
    public void initGarviraViewLayoutParams(DokitViewLayoutParams params) {
        // Fixed width from the dp_400 dimension, with height wrapping the content; the params then
        // go to the base implementation.
        params.height = DokitViewLayoutParams.WRAP_CONTENT;
        params.width = getResources().getDimensionPixelOffset(R.dimen.dp_400);
        super.initGarviraViewLayoutParams(params);
    }

    @Override
    public void onCreate(Context context) {

    }

    @Override
    public View onCreateView(Context context, FrameLayout rootView) {
        // Inflated with no parent, so the layout root's own layout attributes are not applied at
        // inflate time.
        return LayoutInflater.from(context).inflate(R.layout.view_kit_default_sky_box, null);
    }

    @Override
    public void onViewCreated(FrameLayout rootView) {
        initView();
    }

    public final void initView() {
        styleGroup = (RadioGroup) findViewById(R.id.setting_skybox_style);
        // The listener is set before syncStyleSelection because RadioGroup.check fires it. That is
        // how styleIndex picks up the stored mode; for example, stored mode 6 checks the night
        // button, which sets styleIndex to 6. In the other order, styleIndex would stay 0 and a
        // save without touching the group would reset the mode to auto.
        styleGroup.setOnCheckedChangeListener((group, checkId) -> onStyleChecked(group, checkId));
        syncStyleSelection();

        // Values are read once when the panel opens; changes made elsewhere later are not shown
        // until it is reopened.
        int refreshTime = KitDataManager.getInstance().getDefaultSkinRefreshTime2();
        int animDuration = KitDataManager.getInstance().getSkyboxAnimDuration();
        int rainSnowDuration = KitDataManager.getInstance().getRainSnowDuration();

        EditText etRefreshTime = (EditText) findViewById(R.id.et_refresh_time);
        etRefreshTime.setText(refreshTime + "");

        EditText etAnimDuration = (EditText) findViewById(R.id.et_anim_duration);
        etAnimDuration.setText(animDuration + "");

        EditText etRainSnowDuration = (EditText) findViewById(R.id.et_rain_snow_duration);
        etRainSnowDuration.setText(rainSnowDuration + "");

        // The lambda captures the three fields, so onSave reads their text at click time.
        findViewById(R.id.btn_save).setOnClickListener(view -> onSave(etRefreshTime, etAnimDuration, etRainSnowDuration, view));
        findViewById(R.id.iv_close).setOnClickListener(SkyBoxPanel::onCloseClick);
    }

    /**
     * Branch order does not follow the numbering; for example, dawn maps to 1 and morning to 2. An
     * id that matches no branch, such as -1 after the group is cleared, leaves styleIndex
     * unchanged.
     */
    private void onStyleChecked(RadioGroup group, int checkedId) {
        if (checkedId == R.id.setting_skybox_style_auto) {//自动模式
            styleIndex = 0;
        } else if (checkedId == R.id.setting_skybox_style_morning) {//清晨
            styleIndex = 2;
        } else if (checkedId == R.id.setting_skybox_style_day) {//白天
            styleIndex = 3;
        } else if (checkedId == R.id.setting_skybox_style_sunset) {//夕阳
            styleIndex = 4;
        } else if (checkedId == R.id.setting_skybox_style_rain) {//雨天
            styleIndex = 7;
        } else if (checkedId == R.id.setting_skybox_style_snow) {//雪天
            styleIndex = 8;
        } else if (checkedId == R.id.setting_skybox_style_dawn) {//黎明
            styleIndex = 1;
        } else if (checkedId == R.id.setting_skybox_style_dusk) {//黄昏
            styleIndex = 5;
        } else if (checkedId == R.id.setting_skybox_style_night) {//夜间
            styleIndex = 6;
        } else if (checkedId == R.id.setting_skybox_style_rain_night) {//雨夜
            styleIndex = 9;
        } else if (checkedId == R.id.setting_skybox_style_snow_night) {//雪夜
            styleIndex = 10;
        } else if (checkedId == R.id.setting_skybox_style_dynamic_sunny) {
            styleIndex = 11;
        } else if (checkedId == R.id.setting_skybox_style_dynamic_cloudy) {
            styleIndex = 12;
        } else if (checkedId == R.id.setting_skybox_style_dynamic_overcast) {
            styleIndex = 13;
        } else if (checkedId == R.id.setting_skybox_style_dynamic_rain) {
            styleIndex = 14;
        } else if (checkedId == R.id.setting_skybox_style_dynamic_snow) {
            styleIndex = 15;
        } else if (checkedId == R.id.setting_skybox_style_dynamic_fog) {
            styleIndex = 16;
        } else if (checkedId == R.id.setting_skybox_style_dynamic_sandstorm) {
            styleIndex = 17;
        }
    }

    public final void syncStyleSelection() {
        // Inverse of onStyleChecked. A stored mode outside 0 to 17 checks no button, so styleIndex
        // keeps its previous value, which is 0 on first open.
        switch (KitDataManager.getInstance().getSkyboxMode()) {
            case 0: // 自动
                styleGroup.check(R.id.setting_skybox_style_auto);
                break;
            case 1: // 黎明
                styleGroup.check(R.id.setting_skybox_style_dawn);
                break;
            case 2: // 清晨
                styleGroup.check(R.id.setting_skybox_style_morning);
                break;
            case 3: // 白天
                styleGroup.check(R.id.setting_skybox_style_day);
                break;
            case 4: // 夕阳
                styleGroup.check(R.id.setting_skybox_style_sunset);
                break;
            case 5: // 黄昏
                styleGroup.check(R.id.setting_skybox_style_dusk);
                break;
            case 6: // 夜间
                styleGroup.check(R.id.setting_skybox_style_night);
                break;
            case 7: // 雨天
                styleGroup.check(R.id.setting_skybox_style_rain);
                break;
            case 8: // 雪天
                styleGroup.check(R.id.setting_skybox_style_snow);
                break;
            case 9: // 雨夜
                styleGroup.check(R.id.setting_skybox_style_rain_night);
                break;
            case 10: // 雪夜
                styleGroup.check(R.id.setting_skybox_style_snow_night);
                break;
            // Modes 11 to 17 are the dynamic styles; their cases have no labels.
            case 11:
                styleGroup.check(R.id.setting_skybox_style_dynamic_sunny);
                break;
            case 12:
                styleGroup.check(R.id.setting_skybox_style_dynamic_cloudy);
                break;
            case 13:
                styleGroup.check(R.id.setting_skybox_style_dynamic_overcast);
                break;
            case 14:
                styleGroup.check(R.id.setting_skybox_style_dynamic_rain);
                break;
            case 15:
                styleGroup.check(R.id.setting_skybox_style_dynamic_snow);
                break;
            case 16:
                styleGroup.check(R.id.setting_skybox_style_dynamic_fog);
                break;
            case 17:
                styleGroup.check(R.id.setting_skybox_style_dynamic_sandstorm);
                break;
            default:
                break;
        }
    }

    private void onSave(EditText etRefreshTime, EditText etAnimDuration, EditText etRainSnowDuration, View v) {
        // 动态天空盒关闭时不支持动态样式；开启时只支持自动和动态样式
        boolean dynamicSkyBoxEnable = MapPropertyConfigManager.getInstance().getCurrentConfigInfo().dynamicSkyBoxEnable;
        // With dynamic off, index 14 becomes 0. With dynamic on, index 6 becomes 0, while 0 and 11
        // to 17 are kept. The check call also fires onStyleChecked, which sets the same 0 again,
        // so the field and the buttons stay in step.
        if (!dynamicSkyBoxEnable) {
            if (styleIndex >= 11) {
                styleIndex = 0;
                styleGroup.check(R.id.setting_skybox_style_auto);
            }
        } else {
            if (styleIndex > 0 && styleIndex < 11) {
                styleIndex = 0;
                styleGroup.check(R.id.setting_skybox_style_auto);
            }
        }

        // Runs after the adjustment, so the stored mode is always one the current config allows.
        KitDataManager.getInstance().setSkyboxMode(styleIndex);

        // Trimming makes a whitespace-only field count as empty, which leaves its stored value
        // unchanged.
        String refreshTime = etRefreshTime.getText().toString().trim();
        String animDuration = etAnimDuration.getText().toString().trim();
        String rainSnowDuration = etRainSnowDuration.getText().toString().trim();

        if (!TextUtils.isEmpty(refreshTime)) {
            // Only non-empty text reaches the parser; each of the three fields is saved
            // independently.
            KitDataManager.getInstance().setDefaultSkinRefreshTime(NumberParseUtil.safeParseInt(refreshTime));
        }

        if (!TextUtils.isEmpty(animDuration)) {
            KitDataManager.getInstance().setSkyboxAnimDuration(NumberParseUtil.safeParseInt(animDuration));
        }

        if (!TextUtils.isEmpty(rainSnowDuration)) {
            KitDataManager.getInstance().setRainSnowDuration(NumberParseUtil.safeParseInt(rainSnowDuration));
        }
        // Shown after every save, whichever fields were empty and skipped.
        ToastUtil.show(getContext(), "保存成功");
    }

    /**
     * Static so it can serve as the close button's method reference; it removes the floating view
     * by class rather than by instance.
     */
    public static void onCloseClick(View v) {
        DoKit.removeFloating(SkyBoxPanel.class);
    }
}

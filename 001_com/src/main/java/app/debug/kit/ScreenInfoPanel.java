/*
 * Floating debug panel for overriding the screen width, height and size used for density.
 * onViewCreated binds the widgets, fills them from the ViewConfigInfo stored under "view_config"
 * and wires the buttons. saveScreenInfo parses the fields and writes them into that same entry;
 * when the override is checked, it also shows the density DensityAdapter computes from it. The
 * widgets exist only after onCreateView has inflated the layout.
 */
package app.debug.kit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.didichuxing.doraemonkit.DoKit;
import com.didichuxing.doraemonkit.kit.core.DokitViewLayoutParams;
import com.tencent.navibiz.R;
import com.tencent.navibiz.partner.kit.ConfigurableGarviraView;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.bean.ViewConfigInfo;
import com.tencent.navicommon.utils.NumberParseUtil;
import com.tencent.navicommon.utils.ToastUtil;

import app.device3.DensityAdapter;

public class ScreenInfoPanel extends ConfigurableGarviraView {

    /**
     * Null until onViewCreated binds them; saveScreenInfo reads them and is only reachable from
     * the button wired there.
     */
    public EditText et_screen_width;
    public EditText et_screen_height;
    public EditText et_screen_size;
    public CheckBox cb_screen_on;
    public Button btn_set;
    public TextView tv_target_density;

    @Override
    public void onCreate(Context context) {

    }

    @Override
    public View onCreateView(Context context, FrameLayout rootView) {
        // Inflated without a parent, so the panel's size comes from initGarviraViewLayoutParams
        // rather than the layout root.
        return LayoutInflater.from(context).inflate(R.layout.view_kit_screen_info_panel, null);
    }

    @Override
    public void onViewCreated(FrameLayout rootView) {
        et_screen_height = rootView.findViewById(R.id.et_screen_height);
        et_screen_width = rootView.findViewById(R.id.et_screen_width);
        et_screen_size = rootView.findViewById(R.id.et_screen_size);
        cb_screen_on = rootView.findViewById(R.id.cb_screen_on_off);
        btn_set = rootView.findViewById(R.id.btn_set);
        tv_target_density = rootView.findViewById(R.id.tv_target_density);
        findViewById(R.id.iv_close).setOnClickListener(v -> close(v));

        ViewConfigInfo configInfo = ServiceManager.getInstance().getAdapterService().getConfigManager()
                .getConfigInfo("view_config", ViewConfigInfo.class);
        et_screen_height.setText(String.valueOf(configInfo.screenHeightPx));
        et_screen_width.setText(String.valueOf(configInfo.screenWidthPx));
        et_screen_size.setText(String.valueOf(configInfo.screenFootSize));
        cb_screen_on.setChecked(configInfo.useInputScreenInfo);
        // With the override off, the density label keeps its layout text.
        if (configInfo.useInputScreenInfo) {
            tv_target_density.setText(String.valueOf(DensityAdapter.calculateScreenDensity(configInfo)));
        }
        btn_set.setOnClickListener(v -> saveScreenInfo(v));
    }

    public static void close(View v) {
        DoKit.removeFloating(ScreenInfoPanel.class);
    }

    private void saveScreenInfo(View v) {
        // Input is trimmed before parsing, so spaces around a typed number do not reach the
        // parser.
        int height = NumberParseUtil.safeParseInt(et_screen_height.getText().toString().trim());
        int width = NumberParseUtil.safeParseInt(et_screen_width.getText().toString().trim());
        float footSize = NumberParseUtil.safeParseFloat(et_screen_size.getText().toString().trim());
        // The stored config is read again and only its four screen fields are overwritten, so its
        // other fields are saved back unchanged.
        ViewConfigInfo configInfo = ServiceManager.getInstance().getAdapterService().getConfigManager()
                .getConfigInfo("view_config", ViewConfigInfo.class);
        configInfo.screenFootSize = footSize;
        configInfo.screenWidthPx = width;
        configInfo.screenHeightPx = height;
        configInfo.useInputScreenInfo = cb_screen_on.isChecked();
        ServiceManager.getInstance().getAdapterService().getConfigManager().saveConfigInfo("view_config", configInfo);
        // The toast says the change applies after a restart; nothing here changes the running
        // display.
        ToastUtil.show(getContext(), "设置成功，重启后生效");

        if (cb_screen_on.isChecked()) {
            tv_target_density.setText(String.valueOf(DensityAdapter.calculateScreenDensity(configInfo)));
        }
    }

    @Override
    public void initGarviraViewLayoutParams(DokitViewLayoutParams params) {
        // Fixed width of the dp_350 dimension and a height that wraps content; both are set before
        // super so the base class receives them.
        params.height = DokitViewLayoutParams.WRAP_CONTENT;
        params.width = getResources().getDimensionPixelOffset(R.dimen.dp_350);
        super.initGarviraViewLayoutParams(params);
    }
}

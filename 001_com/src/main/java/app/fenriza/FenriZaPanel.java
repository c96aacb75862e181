/*
 * A DoKit floating panel whose buttons each pick a FenriZaTypeNum and then open the
 * FenriZaModifyToolView floating editor. When its view is created, it flags KitDataManager with a
 * pending update and wires the close icon and every type button. It then reads the screen
 * orientation and uses it to set both the panel title and the editor's horizontal flag and JSON
 * config name. Closing through the icon, or destroying the panel, clears the pending-update flag
 * again.
 */
package app.fenriza;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.didichuxing.doraemonkit.DoKit;
import com.didichuxing.doraemonkit.kit.core.AbsDokitView;
import com.didichuxing.doraemonkit.kit.core.DokitViewLayoutParams;
import com.tencent.navibiz.R;
import com.tencent.navibiz.bean.FenriZaTypeNum;
import com.tencent.navibiz.partner.kit.KitDataManager;
import app.device3.DensityAdapter;

public class FenriZaPanel extends AbsDokitView {
    /**
     * Assigned in initView, so it stays null until onViewCreated has run.
     */
    public View closeView;
    public TextView titleView;
    /**
     * Starts true and is overwritten by refreshPanel, so any read before onViewCreated sees
     * landscape.
     */
    public boolean landscape = true;

    /**
     * Nothing needs preparing before the view exists; all setup happens in onViewCreated.
     */
    @Override
    public void onCreate(Context context) {
    }

    @Override
    public View onCreateView(Context context, FrameLayout frameLayout) {
        // Inflated with a null root, so the layout's root parameters are not resolved against a
        // parent. The panel's size comes from initGarviraViewLayoutParams instead.
        return LayoutInflater.from(context).inflate(R.layout.view_kit_magic_camera_panel, null);
    }

    @Override
    public void onViewCreated(FrameLayout frameLayout) {
        // initView must run first because refreshPanel writes into titleView, which initView looks
        // up. In the reverse order, updateTitle would see a null titleView and leave the title
        // unset.
        initView();
        refreshPanel();
    }

    /**
     * Static so it can serve as a method reference for the close click; the clicked view is
     * ignored. It removes the floating view registered under this class, then clears the
     * pending-update flag.
     */
    public static void closePanel(View view) {
        DoKit.removeFloating(FenriZaPanel.class);
        KitDataManager.getInstance().setPendingUpdate(false);
    }

    public final void initView() {
        // Raised before any listener is attached, so the flag is already set by the time a type
        // button can open the editor.
        KitDataManager.getInstance().setPendingUpdate(true);
        closeView = findViewById(R.id.iv_close_magic);
        closeView.setOnClickListener(FenriZaPanel::closePanel);
        titleView = findViewById(R.id.tv_param_setting_title_magic);
        // Every type button does the same two steps: store the type through
        // FenriZaModifyToolView's static setter, then launch the editor. The type is set first so
        // it is in place when the editor opens. Adding a type means adding a layout button and a
        // block like this one.
        findViewById(R.id.btn_magic_camera_hd_tunnel_modify).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FenriZaModifyToolView.setFenriZaType(FenriZaTypeNum.HD_TUNNEL);
                DoKit.launchFloating(FenriZaModifyToolView.class);
            }
        });
        findViewById(R.id.btn_magic_camera_hd_bridge_modify).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FenriZaModifyToolView.setFenriZaType(FenriZaTypeNum.HD_BRIDGE);
                DoKit.launchFloating(FenriZaModifyToolView.class);
            }
        });
        findViewById(R.id.btn_magic_camera_hd_intersection_modify).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FenriZaModifyToolView.setFenriZaType(FenriZaTypeNum.HD_INTERSECTION);
                DoKit.launchFloating(FenriZaModifyToolView.class);
            }
        });
        findViewById(R.id.btn_magic_camera_hd_magic_modify).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FenriZaModifyToolView.setFenriZaType(FenriZaTypeNum.HD_MAGIC);
                DoKit.launchFloating(FenriZaModifyToolView.class);
            }
        });
        findViewById(R.id.btn_magic_camera_hd_roundabout_modify).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FenriZaModifyToolView.setFenriZaType(FenriZaTypeNum.HD_ROUNDABOUT);
                DoKit.launchFloating(FenriZaModifyToolView.class);
            }
        });
        findViewById(R.id.btn_magic_camera_hd_sd_hd_switch_modify).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FenriZaModifyToolView.setFenriZaType(FenriZaTypeNum.HD_SD_HD_SWITCH);
                DoKit.launchFloating(FenriZaModifyToolView.class);
            }
        });
        findViewById(R.id.btn_magic_camera_hd_tollgate_modify).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FenriZaModifyToolView.setFenriZaType(FenriZaTypeNum.HD_TOLLGATE);
                DoKit.launchFloating(FenriZaModifyToolView.class);
            }
        });
        findViewById(R.id.btn_magic_camera_hd_tunnel_intersection_modify).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FenriZaModifyToolView.setFenriZaType(FenriZaTypeNum.HD_TUNNEL_INTERSECTION);
                DoKit.launchFloating(FenriZaModifyToolView.class);
            }
        });
        findViewById(R.id.btn_magic_camera_hd_default_modify).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FenriZaModifyToolView.setFenriZaType(FenriZaTypeNum.HD_DEFAULT);
                DoKit.launchFloating(FenriZaModifyToolView.class);
            }
        });
        // From here on, the buttons select SD_ types; the blocks above select HD_ types.
        findViewById(R.id.btn_magic_camera_sd_start_up_modify).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FenriZaModifyToolView.setFenriZaType(FenriZaTypeNum.SD_START_UP);
                DoKit.launchFloating(FenriZaModifyToolView.class);
            }
        });
        findViewById(R.id.btn_magic_camera_sd_destination_modify).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FenriZaModifyToolView.setFenriZaType(FenriZaTypeNum.SD_DESTINATION);
                DoKit.launchFloating(FenriZaModifyToolView.class);
            }
        });
        findViewById(R.id.btn_magic_camera_sd_companion_modify).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FenriZaModifyToolView.setFenriZaType(FenriZaTypeNum.SD_COMPANION);
                DoKit.launchFloating(FenriZaModifyToolView.class);
            }
        });
        findViewById(R.id.btn_magic_camera_sd_curve_modify).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FenriZaModifyToolView.setFenriZaType(FenriZaTypeNum.SD_CURVE);
                DoKit.launchFloating(FenriZaModifyToolView.class);
            }
        });
        findViewById(R.id.btn_magic_camera_sd_traffic_event_modify).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FenriZaModifyToolView.setFenriZaType(FenriZaTypeNum.SD_TRAFFIC_EVENT);
                DoKit.launchFloating(FenriZaModifyToolView.class);
            }
        });
        findViewById(R.id.btn_magic_camera_sd_indoor_modify).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FenriZaModifyToolView.setFenriZaType(FenriZaTypeNum.SD_INDOOR);
                DoKit.launchFloating(FenriZaModifyToolView.class);
            }
        });
        findViewById(R.id.btn_magic_camera_sd_intersection_modify).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FenriZaModifyToolView.setFenriZaType(FenriZaTypeNum.SD_INTERSECTION);
                DoKit.launchFloating(FenriZaModifyToolView.class);
            }
        });
        findViewById(R.id.btn_magic_camera_sd_free_modify).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FenriZaModifyToolView.setFenriZaType(FenriZaTypeNum.SD_FREE);
                DoKit.launchFloating(FenriZaModifyToolView.class);
            }
        });
        findViewById(R.id.btn_magic_camera_sd_magic_modify).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FenriZaModifyToolView.setFenriZaType(FenriZaTypeNum.SD_MAGIC);
                DoKit.launchFloating(FenriZaModifyToolView.class);
            }
        });
        findViewById(R.id.btn_magic_camera_sd_voice_sync_modify).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FenriZaModifyToolView.setFenriZaType(FenriZaTypeNum.SD_VOICE_SYNC);
                DoKit.launchFloating(FenriZaModifyToolView.class);
            }
        });
    }

    /**
     * Orientation is read first because updateTitle and applyConfig both read the landscape field
     * it sets. Moving it later would apply the previous value, or the default true.
     */
    public final void refreshPanel() {
        landscape = isLandscape();
        updateTitle();
        applyConfig();
    }

    public boolean isLandscape() {
        // Passes null to getCurrentScreenMode and treats a result of 2 as landscape; any other
        // result counts as portrait.
        return DensityAdapter.getCurrentScreenMode(null) == 2;
    }

    public final void updateTitle() {
        // Guards against being called before initView has found the title view.
        if (titleView != null) {
            titleView.setText(landscape
                    ? R.string.magic_camera_landscape_setting
                    : R.string.magic_camera_vertical_setting);
        }
    }

    public final void applyConfig() {
        // The horizontal flag and the config file name come from the same field in one call, so
        // within this call they always agree: true pairs with the landscape file and false with
        // the vertical one.
        FenriZaModifyToolView.setHorizontal(landscape);
        FenriZaModifyToolView.setLastConfigJson(
                landscape
                        ? "key_magic_camera_landscape_all.json"
                        : "key_magic_camera_vertical_all.json");
    }

    @Override
    public void initGarviraViewLayoutParams(DokitViewLayoutParams garviraViewLayoutParams) {
        // Height follows the content, while width is fixed from the dp_350 dimension resource,
        // converted to pixels and truncated to an int.
        garviraViewLayoutParams.height = DokitViewLayoutParams.WRAP_CONTENT;
        garviraViewLayoutParams.width = getResources().getDimensionPixelOffset(R.dimen.dp_350);
    }

    @Override
    public void onDestroy() {
        // Clears the flag set in initView, which also covers removals that do not go through
        // closePanel.
        super.onDestroy();
        KitDataManager.getInstance().setPendingUpdate(false);
    }
}

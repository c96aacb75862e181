/*
 * Floating debug panel that shows live location status and has three switches, whose states go to
 * KitDataManager's speed, IMU and GPS interrupt setters. onViewCreated binds the views, wires the
 * switches and the close button, and then creates and registers a LocationPresenter with this
 * panel as its listener. onDestroy unregisters that presenter. Each location update is posted to
 * the UI thread, where numeric GPS status, position type and subtype codes become display labels.
 */
package app.location;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.didichuxing.doraemonkit.DoKit;
import com.didichuxing.doraemonkit.kit.core.DokitViewLayoutParams;
import com.tencent.map.geolocation.routematch.bean.callback.MatchLocation;
import com.tencent.navibiz.R;
import com.tencent.navibiz.partner.kit.ConfigurableGarviraView;
import com.tencent.navibiz.partner.kit.KitDataManager;
import com.tencent.navicommon.widget.SwitchView;
import com.tencent.pangu.mapbase.common.LocMappedSceneResult;
import com.tencent.taeslog.ThreadUtils;

public class LocationStatusView extends ConfigurableGarviraView
        implements LocationChangeListener {
    public View closeButton;

    public SwitchView speedSwitch;
    public SwitchView imuSwitch;
    public SwitchView gpsSwitch;

    public TextView gpsStatusText;
    public TextView continueTimeText;
    public TextView signalSourceText;
    public TextView signalSourceSubtypeText;
    public LocationPresenter presenter;

    @Override
    public void onCreate(Context context) {

    }

    /**
     * Assumes onViewCreated has already run, because the presenter is created only there. It is
     * unregistered before the base class tears the panel down.
     */
    @Override
    public void onDestroy() {
        presenter.unregister();
        presenter = null;
        super.onDestroy();
    }

    @Override
    public void onViewCreated(FrameLayout frameLayout) {
        // The views are looked up in the inflated layout. They must be bound before the presenter
        // is registered at the end of this method, because the callbacks write to these text
        // views.
        closeButton = frameLayout.findViewById(R.id.iv_close);
        gpsStatusText = frameLayout.findViewById(R.id.gps_status_content);
        continueTimeText = frameLayout.findViewById(R.id.continue_time_content);
        signalSourceText = frameLayout.findViewById(R.id.signal_source_content);
        signalSourceSubtypeText = frameLayout.findViewById(R.id.signal_source_subtype_content);

        speedSwitch = frameLayout.findViewById(R.id.breaking_speed);
        imuSwitch = frameLayout.findViewById(R.id.breaking_imu);
        gpsSwitch = frameLayout.findViewById(R.id.breaking_gps);

        // Each switch passes its new checked state straight to the matching KitDataManager setter.
        // This view keeps no copy of the state.
        speedSwitch.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                KitDataManager.getInstance().setInterruptSpeedInfo(isChecked);
            }
        });

        imuSwitch.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                KitDataManager.getInstance().setInterruptImuInfo(isChecked);
            }
        });

        gpsSwitch.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                KitDataManager.getInstance().setInterruptGpsInfo(isChecked);
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing removes this panel's floating window by its class.
                DoKit.removeFloating(LocationStatusView.class);
            }
        });

        // Registration comes last, so every field the callbacks touch is already set.
        presenter = new LocationPresenter(this);
        presenter.register();
    }

    @Override
    public void onSceneResult(int posFusionType, LocMappedSceneResult mappedSceneResult, boolean isLocationAvailable) {
        ThreadUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    @Override
    public void onLocationChanged(MatchLocation matchLocation) {
        // A null update is dropped before posting, so the UI-thread task can use matchLocation
        // without checks.
        if (matchLocation == null) {
            return;
        }
        ThreadUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                // GPS status and weak-signal duration come only from extra info. When extra info
                // is absent, those two labels keep their previous text, but type and subtype are
                // still refreshed.
                if (matchLocation.getExtraInfo() != null) {
                    int gpsStatus = matchLocation.getExtraInfo().getGpsStatus();
                    gpsStatusText.setText(toGpsStatusName(gpsStatus));

                    long gpsWeakLastTime = matchLocation.getExtraInfo().getGpsWeakLastTime();
                    // The duration is shown as the raw number, with no unit conversion.
                    continueTimeText.setText(String.valueOf(gpsWeakLastTime));
                }

                int posType = matchLocation.getPosType();
                signalSourceText.setText(toPosTypeName(posType));

                int posSubType = matchLocation.getPosSubType();
                signalSourceSubtypeText.setText(toPosSubTypeName(posSubType));
            }
        });
    }

    @Override
    public void initGarviraViewLayoutParams(DokitViewLayoutParams params) {
        // The panel sizes itself to its content. These sizes are set before delegating to the base
        // class.
        params.width = DokitViewLayoutParams.WRAP_CONTENT;
        params.height = DokitViewLayoutParams.WRAP_CONTENT;
        super.initGarviraViewLayoutParams(params);
    }

    @Override
    public View onCreateView(Context context, FrameLayout frameLayout) {
        // Inflated with a null parent, so the root's own layout params are not applied. The window
        // size comes from initGarviraViewLayoutParams.
        return LayoutInflater.from(context).inflate(R.layout.view_kit_location_status, null);
    }


    /**
     * Only codes 0 and 1 have labels. Any other value gives an empty string, so the status field
     * shows blank.
     */
    public static String toGpsStatusName(int v) {
        switch (v) {
            case 0:
                return "强";
            case 1:
                return "弱";
            default:
                return "";
        }
    }

    /**
     * Types 0 to 5 each have a label. Any other value, negatives included, gives the unknown
     * label.
     */
    public static String toPosTypeName(int posType) {
        switch (posType) {
            case 0:
                return "GPS定位（不包含RTK）";
            case 1:
                return "网络定位";
            case 2:
                return "RTK定位";
            case 3:
                return "智能定位";
            case 4:
                return "惯导定位";
            case 5:
                return "视觉定位";
            default:
                return "未知";
        }
    }

    /**
     * Subtypes 0 to 3 are labelled. All other values share the unknown label used by
     * toPosTypeName.
     */
    public static String toPosSubTypeName(int posSubType) {
        switch (posSubType) {
            case 0:
                return "隧道推导点";
            case 1:
                return "网络推导点";
            case 2:
                return "手图+IMU";
            case 3:
                return "车机+IMU";
            default:
                return "未知";
        }
    }
}

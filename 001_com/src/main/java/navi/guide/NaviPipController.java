/*
 * Sets up and drives the picture-in-picture map shown during guidance. initPip finds the views,
 * creates a PipMapPresenter, binds it to the main scene map and wires the views together. The
 * later lifecycle methods forward to the presenter and do nothing if initPip returned early or
 * releasePip has set it to null. bindPipMapViews hands the container, continue button and ETA view
 * to pipMapView, so it must run after those fields are set and again whenever they change.
 */
package navi.guide;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.mapview.TxMapView;

import com.tencent.navibiz.R;
import com.tencent.navibiz.navi.NaviGuideFragment;
import com.tencent.navibiz.navi.eta.EtaAndGPSView;
import com.tencent.navibiz.pip.PipMapView;
import com.tencent.navibiz.widget.CommonButton;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.LocalDataStoreUtils;

import app.accessibility.AccessibilityHelper;

import app.pip.PipMapPresenter;

public class NaviPipController {
    public final NaviGuideFragment host;
    public PipMapPresenter pipPresenter;
    public FrameLayout pipFullScreenContainer;
    public PipMapView pipMapView;
    public CommonButton continueButton;
    public EtaAndGPSView pipEtaAndGPSView;

    public NaviPipController(NaviGuideFragment host) {
        this.host = host;
    }

    public void initPip(View rootView) {
        // The picture-in-picture map is only set up in display mode 3
        if (!(host.mapView instanceof TxMapView) || ((TxMapView) host.mapView).displayMode != 3) {
            return;
        }
        // The button and map view both start GONE, and pipMapView gets the host and main view
        // before its presenter is attached.
        continueButton = rootView.findViewById(R.id.btn_continue_navi);
        AccessibilityHelper.addAccessibility(continueButton, continueButton.getText());
        continueButton.switchToCompactLayout();
        continueButton.setVisibility(View.GONE);
        pipMapView = rootView.findViewById(R.id.pip_map_view);
        pipMapView.setNaviView(host);
        pipMapView.setMainView(host.getMainView());
        pipMapView.setVisibility(View.GONE);
        pipPresenter = new PipMapPresenter();
        pipPresenter.init(pipMapView, host.uiHandler);
        pipMapView.setPresenter(pipPresenter);
        // The frame rate is 15 unless the key_switch_pip_fps preference is true; then
        // key_value_pip_fps is read, with 15 as its default.
        int fps = 15;
        boolean switchFpsValue = (Boolean) LocalDataStoreUtils.getSP(host.getContext(), "key_switch_pip_fps", Boolean.class, false);
        if (switchFpsValue) {
            fps = (Integer) LocalDataStoreUtils.getSP(host.getContext(), "key_value_pip_fps", Integer.class, 15);
        }
        // Without a main scene map the presenter stays unbound, but initialisation carries on.
        if (host.getMainView() != null && host.getMainView().getMainSceneMap() != null && host.getMainView().getMainSceneMap().getMap() != null) {
            pipPresenter.bindMap(host.getMainView().getMainSceneMap().getMap(), fps);
        } else {
            TLog.w("NaviPipController", "initPip: getMainView/getMainSceneMap/getMap is null, skip bindMap");
        }
        pipEtaAndGPSView = rootView.findViewById(R.id.pip_eta_with_gps_and_time);
        pipEtaAndGPSView.setVisibility(View.GONE);
        if (host.getMainView() != null) {
            host.getMainView().initPipGpsTimeAndEtaView();
            pipFullScreenContainer = host.getMainView().getPipMapFullContainer();
        } else {
            TLog.w("NaviPipController", "initPip: getMainView is null, skip initPipGpsTimeAndEtaView");
            pipFullScreenContainer = null;
        }
        // Any views left in the full-screen container are removed before the map view is bound to
        // it; a null container is still passed on to bindPipMapViews.
        ViewGroup container = pipFullScreenContainer;
        if (container != null) {
            container.removeAllViews();
        } else {
            TLog.w("NaviPipController", "initPip: pipViewFullScreenFl is null");
        }
        bindPipMapViews();
    }

    public void scheduleClearPipMapCallback() {
        host.uiHandler.postToUIThread(this::clearPipMapCallback);
    }

    public void pausePip() {
        if (pipPresenter != null) {
            pipPresenter.onSwitchToSdNaviMode();
        }
    }

    public void resumePip() {
        if (pipPresenter != null) {
            pipPresenter.pause();
        }
    }

    public void refreshPipLayout() {
        bindPipMapViews();
    }

    public void stopPip() {
        if (pipPresenter != null) {
            pipPresenter.resume();
        }
    }

    public void setPipMapLevel(int level) {
        if (pipMapView != null) {
            pipMapView.setPipWidth(level);
        }
    }

    /**
     * Nulling the presenter turns pausePip, resumePip and stopPip into no-ops afterwards;
     * pipMapView and the other views are kept.
     */
    public void releasePip() {
        if (pipPresenter != null) {
            pipPresenter.destroy();
            pipPresenter = null;
        }
    }

    public EtaAndGPSView getPipEtaAndGPSView() {
        return pipEtaAndGPSView;
    }

    /**
     * Passes the current field values, nulls included, so refreshPipLayout can rebind after the
     * container or views change.
     */
    public final void bindPipMapViews() {
        if (pipMapView == null) {
            return;
        }
        pipMapView.setFullScreenContainer(pipFullScreenContainer);
        pipMapView.setNaviContinueBtn(continueButton);
        pipMapView.setPipEtaAndGPSView(pipEtaAndGPSView);
    }

    /**
     * Runs on the UI thread through scheduleClearPipMapCallback and passes null as the current PiP
     * map.
     */
    private void clearPipMapCallback() {
        if (pipMapView != null) {
            pipMapView.showCurrentPipMap(null);
        }
    }
}

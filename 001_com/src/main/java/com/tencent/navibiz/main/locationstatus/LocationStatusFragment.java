/*
 * Shows live location and satellite status on a card: a content view for status and satellite
 * data, and a signal view whose sky view draws the satellites. The presenter, built with this
 * fragment as its view, is registered in initData and unregistered in onDestroyView. Each of its
 * callbacks returns early once the view is destroyed and otherwise posts its UI update through
 * uiHandler. The card size and the signal view's margins are derived from orientation and screen
 * size, and the margins are recomputed whenever the card size changes.
 */
package com.tencent.navibiz.main.locationstatus;

import android.location.GnssStatus;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.navibiz.R;
import com.tencent.navibiz.base.BaseNavibizFragment;
import com.tencent.navibiz.main.locationstatus.view.GpsContentView;
import com.tencent.navibiz.main.locationstatus.view.GpsSignalView;
import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.log.TLog;

import app.diagnosis.DiagnosisManager;
import app.display.DisplayUtil;
import app.navi.gnssstatus.GpsInfoBean;
import app.navi.gnssstatus.LocationDataBean;
import app.navi.gnssstatus.LocationStatusManager;
import app.navi.gnssstatus.LocationStatusPresenter;
import app.navi.gnssstatus.LocationStatusView;
import app.device3.ScreenAdapter2;

public class LocationStatusFragment extends BaseNavibizFragment implements LocationStatusView {

    private static final String TAG = "LocationStatusFragment";

    public GpsContentView contentView;
    public GpsSignalView signalView;
    /**
     * Created during field initialization with this fragment as its view, so it exists before
     * initView calls setBundle and register.
     */
    public final LocationStatusPresenter presenter = new LocationStatusPresenter(this);

    @Override
    public void onLocationDataUpdated(LocationDataBean locationDataBean) {
        if (isDestroyView()) {
            return;
        }
        uiHandler.postToUIThread(() -> notifyLocationChanged(locationDataBean));
    }

    @Override
    public void onCardSizeChanged(int width, int height) {
        // A resize recomputes the button position and signal margins but leaves the root layout
        // params set by updateLayoutSize unchanged.
        updateMainBtnPosition();
        updateSignalViewLayout(isLandScape());
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_location_status;
    }

    @Override
    public int getShowAreaType() {
        // Returns 1 for a portrait bottom card and 0 otherwise.
        return isPortraitBottomCard() ? 1 : 0;
    }

    @Override
    public void initView(View view) {
        TLog.e(TAG, "initView");
        contentView = view.findViewById(R.id.n_gps_content);
        signalView = view.findViewById(R.id.n_gps_sinal_view);
        ImageView imageView = view.findViewById(R.id.iv_back);
        imageView.setOnClickListener(this::onBackClick);
        // Gives the sky view a back-reference to this fragment as its status view.
        signalView.getSkyView().setILocationStatusView(this);

       // Missing arguments are replaced by an empty bundle, so the presenter never receives null.
       Bundle bundle = getArguments() != null ? getArguments() : new Bundle();
       presenter.setBundle(bundle);
       // Must follow the findViewById calls, because initData writes to contentView and
       // updateLayoutSize uses signalView.
       initData();
       updateLayoutSize();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        TLog.e(TAG, "onCreateView");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void initData() {
        // Seeds the content view with the last known status before registering, so the screen is
        // filled before the first update; a null bean is skipped.
        LocationDataBean locationDataBean = LocationStatusManager.getInstance().getLocationDataBean();
        if (locationDataBean != null) {
            contentView.setLocationStatus(locationDataBean.getLocationStatus());
        }
        presenter.register();
    }

    @Override
    public void back() {
        Bundle bundle = new Bundle();
        // Marks the origin in the bundle handed to popBackView.
        bundle.putString("from", "fromLocationStatusFragment");
        popBackView(bundle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        TLog.e(TAG, "onDestroyView");
        // Unregistering here pairs with register in initData, so no updates are delivered to the
        // destroyed views.
        presenter.unregister();
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        TLog.e(TAG, "onFragmentResume");
    }

    @Override
    public void onFragmentStop() {
        super.onFragmentStop();
        TLog.e(TAG, "onFragmentStop");
    }

    @Override
    public void onThemeUpdate() {
        TLog.d(TAG, "onThemeUpdate");
        super.onThemeUpdate();
    }

    private void onBackClick(View view) {
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.BACK);
        back();
    }

    private void notifyLocationChanged(LocationDataBean locationDataBean) {
        TLog.d(TAG, "notifyLocationChanged locationInfoBean = " + locationDataBean);
        contentView.updateLocationStatus(locationDataBean);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TLog.d(TAG, "onDestroy");
    }

    @Override
    public void hideParkEntrySelection() {
        mainView.showParkEntrySelectionView(true);
    }

    @Override
    public void showTrafficEventIcon2() {
    }

    @Override
    public void onGnssStarted() {
        if (isDestroyView()) {
            return;
        }
        uiHandler.postToUIThread(this::onGpsStarted);
    }

    private void onGpsStarted() {
        TLog.d(TAG, "gpsStarted");
        // The sky view redraws when GNSS starts and drops its satellites when GNSS stops.
        signalView.getSkyView().refresh();
    }

    @Override
    public void onGnssStopped() {
        if (isDestroyView()) {
            return;
        }
        uiHandler.postToUIThread(this::onGpsStopped);
    }

    private void onGpsStopped() {
        TLog.d(TAG, "gpsStoped");
        signalView.getSkyView().clearSats();
    }

    @Override
    public void updateMainBtnPosition() {
        // The signal view position is reset on the main view before the base class repositions the
        // main button.
        mainView.resetSignalViewPosition();
        super.updateMainBtnPosition();
    }

    public final void updateLayoutSize() {
        // mRootView must already carry layout params, since their fields are written directly.
        ViewGroup.LayoutParams layoutParams = mRootView.getLayoutParams();
        boolean isLandScape = isLandScape();
        if (isLandScape) {
            // Landscape uses a fixed dp_720 width at full height with a wrap-match card, and
            // portrait uses full width with a fixed dp_840 height and a full-screen card.
            layoutParams.width = getResources().getDimensionPixelOffset(R.dimen.dp_720);
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            setCardWidthType(
                CardWidthType.buildWrapMatchCard().addDefaultCardEdgeSpace(false).addAutoGlobalShadow(true, true).build());
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.dp_840);
            setCardWidthType(
                CardWidthType.buildFullScreenCard().addDefaultCardEdgeSpace(false).addAutoGlobalShadow(true, true).build());
        }
        mRootView.setLayoutParams(layoutParams);
        // The card size is refreshed only after the new params are applied, and the signal margins
        // are computed last.
        refreshCardHeightWidth();
        updateSignalViewLayout(isLandScape);
    }

    public final void updateSignalViewLayout(boolean isLandScape) {
        // Centers the signal view in the free space beside (landscape) or below (portrait) the card.
        int negativeHAdjustment = 0;
        int negativeVAdjustment = 0;
        if (isLandScape) {
            int negativeWAdjustment = 462;
            int skyViewSize = 260;
            // Example: a screen 1920 dp wide leaves 1920 - 922 = 998 dp, halved to 499, giving
            // values of 569 and 529 dp. A screen narrower than 922 dp is clamped to 0.
            int otherNegativeWAdjustment = ScreenAdapter2.getScreenWidthDp() - negativeWAdjustment - 70 - skyViewSize - 40
                - 30 - 60;
            otherNegativeWAdjustment = Math.max(otherNegativeWAdjustment, 0);
            negativeHAdjustment = otherNegativeWAdjustment / 2;
        } else {
            // Example: a screen 1000 dp tall gives 1000 - 780 = 220, halved to 110, so the third
            // value becomes 140 dp. Integer division drops any odd remainder.
            negativeVAdjustment = ScreenAdapter2.getScreenHeightDp() - 660 - 60 - 60;
            negativeVAdjustment = Math.max(negativeVAdjustment, 0);
            negativeVAdjustment = negativeVAdjustment / 2;
        }
        // The three values are computed in dp and converted to pixels here.
        signalView.updateConstraints(
            (int) DisplayUtil.dipToPx(getContext(), 70 + negativeHAdjustment),
            (int) DisplayUtil.dipToPx(getContext(), 30 + negativeHAdjustment),
            (int) DisplayUtil.dipToPx(getContext(), 30 + negativeVAdjustment)
        );
    }

    @Override
    public boolean shouldShowFavoriteMarkers() {
        return presenter.isFavoriteMarkerShow();
    }

    @Override
    public void onGpsInfoChanged(GpsInfoBean gpsSatelliteBean) {
        // gpsSatelliteBean must be non-null, because toString is called before the destroy check.
        TLog.d(TAG, "setSatellites gpsSatelliteBean: " + gpsSatelliteBean.toString());
        if (isDestroyView()) {
            return;
        }
        uiHandler.postToUIThread(() -> showSatellites(gpsSatelliteBean));
    }

    private void showSatellites(GpsInfoBean gpsSatelliteBean) {
        // The same bean feeds both the content view and the signal view.
        contentView.setSats(gpsSatelliteBean);
        signalView.setSatellite(gpsSatelliteBean);
    }

    @Override
    public void onGnssStatusChanged(@NonNull GnssStatus status) {
        if (isDestroyView()) {
            return;
        }
        uiHandler.postToUIThread(() -> onSatellitesChanged(status));
    }

    private void onSatellitesChanged(GnssStatus status) {
        // The presenter turns the raw GnssStatus into a bean for the two views, while the sky view
        // is given the raw status directly.
        GpsInfoBean gpsSatelliteBean = presenter.buildFromGnssStatus(status);
        TLog.d(TAG, "setSatellites status: " + gpsSatelliteBean.toString());
        contentView.setSats(gpsSatelliteBean);
        signalView.setSatellite(gpsSatelliteBean);
        signalView.getSkyView().setSats(status);
    }
}

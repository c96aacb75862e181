/*
 * Turns location updates into a signal icon, label and text color and pushes them to a
 * SignalDisplay. The constructor registers gpsListener with LocationStatusManager; each update
 * stores status, fusion type and availability, then calls updateGpsInfo, which branches on the
 * location mode read from a SettingModel. Modes 1, 2 and 4 redraw on every update, other modes
 * only when the status changes. release is the only place that unregisters the listener.
 */
package radar;

import com.tencent.navibiz.R;
import com.tencent.navibiz.common.CommonConstans;
import com.tencent.navicommon.log.TLog;

import app.dratalin.NaviSettingModel;
import app.dratalin.SettingModel;
import app.navi.gnssstatus.LocationDataBean;
import app.navi.gnssstatus.LocationDataListener;
import app.navi.gnssstatus.LocationStatusManager;
import app.util.AppUtils2;

/**
 * GPS 信号展示的业务调度器，通过 {@link SignalDisplay} 输出展示结果。
 */
public class GpsPresenter {

    /**
     * Queried on every update, so a change of location mode takes effect at the next location
     * event rather than immediately.
     */
    private final NaviSettingModel mGpsSource;

    private int mStrongIconResId;
    private int mWeakIconResId;
    // 智能定位的皮肤资源
    private int mIntelligentIconResId;
    private String mStrongTips;
    private String mWeakTips;
    private String mIntelligentTips;
    private int mStrongTextColor;
    private int mWeakTextColor;
    private int mIntelligentTextColor;

    private volatile CommonConstans.LocationStatus mCurGpsStatus = CommonConstans.LocationStatus.WEAK;
    /**
     * Last status drawn by the status-driven branch; null forces the next non-null status to be
     * drawn even if it equals the previous one.
     */
    private volatile CommonConstans.LocationStatus mLastGpsStatus = null;
    /**
     * Stays -1 until the first update; -1 matches none of the fusion types tested in
     * updateGpsInfo, so it renders as weak.
     */
    private int mPosFusionType = -1;
    private boolean mIsLocationAvailable = false;

    private SignalDisplay mView;

    public GpsPresenter(SignalDisplay view) {
        mView = view;
        mGpsSource = new SettingModel();
        LocationStatusManager.getInstance().addLocationDataListener(gpsListener);
        initResources();
    }

    private void initResources() {
        mStrongIconResId = R.drawable.ic_radar_strong;
        mStrongTips = AppUtils2.getAppContext().getString(R.string.n_gps_signal_strong);
        mStrongTextColor = R.color.skin_radar_common;
        mWeakIconResId = R.drawable.ic_radar_weak;
        mWeakTips = AppUtils2.getAppContext().getString(R.string.n_gps_signal_weak);
        mWeakTextColor = R.color.skin_radar_week;
        mIntelligentIconResId = R.drawable.ic_radar;
        mIntelligentTips = AppUtils2.getAppContext().getString(R.string.n_gps_signal_intelligent_positioning);
        mIntelligentTextColor = R.color.skin_radar_common;
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when the
     * constructor registers it.
     */
    private LocationDataListener gpsListener = new LocationDataListener() {
        @Override
        public void onLocationDataChanged(LocationDataBean locationDataBean) {
            mCurGpsStatus = locationDataBean.getLocationStatus();
            mPosFusionType = locationDataBean.getPosFusionType();
            mIsLocationAvailable = locationDataBean.isLocationAvailable();
            updateGpsInfo();
        }
    };

    public void release() {
        LocationStatusManager.getInstance().removeLocationDataListener(gpsListener);
    }

    /**
     * 根据 GPS 状态更新显示
     */
    private void updateGpsInfo() {
        TLog.d("GpsPresenter", "updateGpsInfo mCurGpsStatus != null= " + (mCurGpsStatus != null) + ((mCurGpsStatus != null) ? (" ,mCurGpsStatus != mLastGpsStatus= " + (mCurGpsStatus != mLastGpsStatus)) : "") + " ,mCurGpsStatus = " + mCurGpsStatus);
        final int locationMode = mGpsSource.getLocationMode();
        if (2 == locationMode || 4 == locationMode) {
            // Cleared so that switching back to the status-driven branch redraws even an unchanged
            // status, since this branch may have replaced the display in between.
            mLastGpsStatus = null;
            // Example: available with fusion type 2 shows the road-level icon; available with type
            // 5 or 6 shows lane-level; type 4, -1 or no location falls to weak.
            if (mIsLocationAvailable && (1 == mPosFusionType || 2 == mPosFusionType || 3 == mPosFusionType)) {
                mView.showSignal(R.drawable.ic_radar_road, "道路级", R.color.skin_radar_common);
            } else if (mIsLocationAvailable && (mPosFusionType == 5 || mPosFusionType == 6)) {
                mView.showSignal(R.drawable.ic_radar_lane, "车道级", R.color.skin_radar_common);
            } else {
                mView.showSignal(R.drawable.ic_radar_weak, "弱", R.color.skin_radar_week);
            }
        } else if (1 == locationMode) {
            mLastGpsStatus = null;
            if (!mIsLocationAvailable) {
                mView.showSignal(R.drawable.ic_radar_weak, "弱", R.color.skin_radar_week);
            } else {
                mView.showSignal(R.drawable.ic_radar_strong, "强", R.color.skin_radar_common);
            }
        } else {
            // Skips the redraw when the status is missing or already shown, so repeated identical
            // updates cause no view calls.
            if (mCurGpsStatus == null || mCurGpsStatus == mLastGpsStatus) {
                return;
            }
            mLastGpsStatus = mCurGpsStatus;

            // Weak values are the default, so a status other than the three tested still renders
            // as weak.
            int resId = mWeakIconResId;
            String tips = mWeakTips;
            int textColor = mWeakTextColor;
            if (mCurGpsStatus == CommonConstans.LocationStatus.STRONG) {
                resId = mStrongIconResId;
                tips = mStrongTips;
                textColor = mStrongTextColor;
            } else if (mCurGpsStatus == CommonConstans.LocationStatus.WEAK) {
                resId = mWeakIconResId;
                tips = mWeakTips;
                textColor = mWeakTextColor;
            } else if (mCurGpsStatus == CommonConstans.LocationStatus.INTELLIGENTPOSITIONING) {
                resId = mIntelligentIconResId;
                tips = mIntelligentTips;
                textColor = mIntelligentTextColor;
            }
            mView.showSignal(resId, tips, textColor);
        }
    }
}

/*
 * Drives the card's two monitor-tip views, which show cameras ahead in cruise mode.
 * updateMonitorTips sorts the incoming cameras, stores the first two as nearestCamera and
 * secondCamera, and posts showMonitorTips to the UI thread. hideMonitorTipsAt records indexes in
 * tipIndexes and posts hideMonitorTips, which hides only the views whose index is listed. Both
 * posted methods read these fields when they run, so a later update can change what an earlier
 * post acts on. hideMonitorTipsView hides both views unconditionally.
 */
package navi.guide;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.mapview.CameraBubbleDrawer;

import com.tencent.pangu.mapbase.common.guidance.RouteCameraInRange;
import com.tencent.navibiz.R;
import com.tencent.navibiz.navi.NaviGuideFragment;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navicommon.log.TLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class NaviMonitorTipsController {
    private static final String TAG = "NaviMonitorTipsController";
    public final NaviGuideFragment fragment;

    /**
     * Replaced in full by each non-empty hideMonitorTipsAt call, then read later by
     * hideMonitorTips on the UI thread.
     */
    public final List<Integer> tipIndexes = new ArrayList<>();
    /**
     * Both are set by updateMonitorTips. secondCamera is null when only one camera was given.
     */
    public RouteCameraInRange nearestCamera;
    public RouteCameraInRange secondCamera;

    public NaviMonitorTipsController(NaviGuideFragment fragment) {
        this.fragment = fragment;
    }

    private void hideMonitorTips() {
        if (getCard() == null) {
            TLog.w(TAG, "hideMonitorTips: card is null");
            return;
        }

        if (getCard().getMonitorTipsView1() != null
                && tipIndexes.contains(getCard().getMonitorTipsView1().getIndex())) {
            getCard().getMonitorTipsView1().setVisibility(View.GONE);
            TLog.d(TAG, "hideMonitorTips: gone-1");
        }

        if (getCard().getMonitorTipsView2() != null
                && tipIndexes.contains(getCard().getMonitorTipsView2().getIndex())) {
            getCard().getMonitorTipsView2().setVisibility(View.GONE);
            TLog.d(TAG, "hideMonitorTips: gone-2");
        }
    }

    private void showMonitorTips() {
        // Checked again when the posted task runs, since cruise mode may have ended after
        // updateMonitorTips posted it.
        if (!fragment.isCruiseMode()) {
            return;
        }
        if (getCard() == null) {
            TLog.w(TAG, "showMonitorTips: card is null");
            return;
        }

        if (getCard().getCameraContainer() != null) {
            // The container's right margin is recomputed on each show as the GPS/time view width
            // plus dp_46.
            int cardMarginEnd = fragment.getMainView().getGpsAndTimeViewWidth()
                    + fragment.getResources().getDimensionPixelSize(R.dimen.dp_46);
            ((ConstraintLayout.LayoutParams) getCard().getCameraContainer().getLayoutParams())
                    .rightMargin = cardMarginEnd;
        } else {
            TLog.w(TAG, "showMonitorTips: cameraContainer is null");
        }

        if (getCard().getMonitorTipsView1() != null) {
            getCard().getMonitorTipsView1().refreshMonitor(nearestCamera);
        } else {
            TLog.w(TAG, "showMonitorTips: monitorTipsView1 is null");
        }

        if (getCard().getMonitorTipsView2() != null) {
            getCard().getMonitorTipsView2().refreshMonitor(secondCamera);
        } else {
            TLog.w(TAG, "showMonitorTips: monitorTipsView2 is null");
        }
    }

    public final NaviCardController getCard() {
        return fragment.getCardController();
    }

    public void hideMonitorTipsAt(int[] tipIndexes) {
        // Null or empty input returns without clearing, so the previous index list and view states
        // are kept.
        if(tipIndexes == null || tipIndexes.length == 0) {
            return;
        }
        this.tipIndexes.clear();
        for (int index: tipIndexes) {
            this.tipIndexes.add(index);
        }
        fragment.uiHandler.postToUIThread(this::hideMonitorTips);
    }

    public void hideMonitorTipsView() {
        if (getCard() == null) {
            TLog.w(TAG, "hideMonitorTipsView: card is null");
            return;
        }

        if (getCard().getMonitorTipsView1() != null) {
            getCard().getMonitorTipsView1().setVisibility(View.GONE);
            TLog.d(TAG, "switchNavi: 1-gone");
        }

        if (getCard().getMonitorTipsView2() != null) {
            getCard().getMonitorTipsView2().setVisibility(View.GONE);
            TLog.d(TAG, "switchNavi: 2-gone");
        }

        // The views are hidden regardless, but the fragment's camera-tips flag is cleared only
        // when the view is ready.
        if (fragment.isViewReady()) {
            fragment.setCameraTipsShowing(false);
        }
    }

    public void updateMonitorTips(ArrayList<RouteCameraInRange> cameraInRanges) {
        TLog.d(TAG, "showMonitorTips: " + fragment.isCruiseMode());
        // Null or empty lists, and calls outside cruise mode, leave the stored cameras unchanged
        // and post nothing.
        if (cameraInRanges == null || cameraInRanges.isEmpty()) {
            return;
        }

        if (!fragment.isCruiseMode()) {
            return;
        }

        // broadcast cameras first, then by ascending priority
        Collections.sort(cameraInRanges, new Comparator<RouteCameraInRange>() {
            @Override
            public int compare(RouteCameraInRange o1, RouteCameraInRange o2) {
                // Cameras with the same broadcast flag compare by newPriority, smaller first: 3
                // against 5 gives -2. The caller's list is sorted in place.
                if ((o1.isBroadcast && o2.isBroadcast) || (!o1.isBroadcast && !o2.isBroadcast)) {
                    return o1.newPriority - o2.newPriority;
                } else {
                    return o1.isBroadcast ? -1 : 1;
                }
            }
        });

        for (RouteCameraInRange camera : cameraInRanges) {
            TLog.d(TAG, "camera: " + camera.toString() + "; speed: " + camera.speed + "; type: "
                    + CameraBubbleDrawer.getIconName(camera.subType, camera.speed,
                    SettingManager.NaviSettings.getSkinMode() == 2) + ": "
                    + camera.subType);
        }

        // The first two sorted cameras are swapped if needed so that nearestCamera has the smaller
        // distance. For example, distances 300 then 120 become nearest 120 and second 300. Cameras
        // after the second are not shown.
        nearestCamera = cameraInRanges.get(0);
        if (cameraInRanges.size() > 1) {
            secondCamera = cameraInRanges.get(1);
            if (nearestCamera.distance > secondCamera.distance) {
                RouteCameraInRange msgCamera = nearestCamera;
                nearestCamera = secondCamera;
                secondCamera = msgCamera;
            }
        } else {
            secondCamera = null;
        }
        fragment.uiHandler.postToUIThread(this::showMonitorTips);
    }
}

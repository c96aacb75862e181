/*
 * Turns raw road-match callbacks into display strings for an OddInfoView. init registers with the
 * OddInfoManager singleton and adds dataListener. Each onLocationUpdate is split into time, road
 * class and ODD status, and each part is mapped to text and pushed to the view. uninit
 * unregisters, removes the listener and nulls the view, so later calls are dropped.
 */
package odd.panel;

import app.torralor.OddInfoManager;
import app.torralor.RoadMatchListener;

public class OddInfoPresenter implements PanelLifecycle {
    public OddInfoView view;

    public OddInfoPresenter(OddInfoView view) {
        this.view = view;
    }

    /**
     * Kept in a field so that removeListener in uninit receives the same instance that init added.
     */
    public RoadMatchListener dataListener = new RoadMatchListener() {
        @Override
        public void onLocationUpdate(long universeTime, int type, int status) {
            showTime(universeTime);
            showRoadClass(type);
            showOddStatus(status);
        }
    };

    /**
     * Status 1 means inside the ODD, 2 means outside, and any other value shows as invalid; status
     * 0 gives 无效. View is read once into a local so the null check and the call use the same
     * reference.
     */
    public final void showOddStatus(int status) {
        String text;
        switch (status) {
            case 1:
                text = "ODD内";
                break;
            case 2:
                text = "ODD外";
                break;
            default:
                text = "无效";
                break;
        }
        OddInfoView v = view;
        if (v != null) {
            v.showOddRange(text);
        }
    }

    /**
     * Only codes 0 to 5, 8 and 10 have labels; gaps such as 6, 7 and 9, and every other value,
     * fall to 其他道路.
     */
    public final void showRoadClass(int type) {
        String text;
        switch (type) {
            case 0:
                text = "高速";
                break;
            case 1:
                text = "城快";
                break;
            case 2:
                text = "国道";
                break;
            case 3:
                text = "省道";
                break;
            case 4:
                text = "县道";
                break;
            case 5:
                text = "乡道";
                break;
            case 8:
                text = "人行道";
                break;
            case 10:
                text = "轮渡";
                break;
            default:
                text = "其他道路";
                break;
        }
        OddInfoView v = view;
        if (v != null) {
            v.showRoadClass(text);
        }
    }

    /**
     * Like the other two, this skips the update once uninit has cleared the view.
     */
    public final void showTime(long universeTime) {
        OddInfoView v = view;
        if (v != null) {
            // Plain decimal with no grouping, so 12345 shows as 12345.
            v.showTimeStamp(String.format("%d", universeTime));
        }
    }

    @Override
    public void init() {
        OddInfoManager.getInstance().register();
        OddInfoManager.getInstance().addListener(dataListener);
    }

    @Override
    public void uninit() {
        OddInfoManager.getInstance().unregister();
        OddInfoManager.getInstance().removeListener(dataListener);
        // Cleared after the listener is removed, so any callback still in flight turns into a
        // no-op in the show methods.
        view = null;
    }
}

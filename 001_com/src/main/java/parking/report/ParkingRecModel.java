/*
 * Implements ParkCardView by keeping the matched parking info and a visibility flag in memory.
 * showParkInfo stores info only when it is non-null and has a non-empty uid. hideCard clears both
 * values.
 */
package parking.report;

import android.text.TextUtils;

import app.park.ParkCardView;
import app.park.ParkListView;

import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.searchbiz.PoiParkInfo;

public class ParkingRecModel implements ParkCardView {

    public PoiParkInfo parkInfo;

    public boolean matched;

    public ParkListView callback;

    public ParkingRecModel(ParkListView callback) {
        this.callback = callback;
    }

    @Override
    public void hideCard() {
        parkInfo = null;
        matched = false;
    }

    @Override
    public PoiParkInfo getParkInfo() {
        return parkInfo;
    }

    @Override
    public void setVisible(boolean visible) {
        matched = visible;
    }

    @Override
    public void showParkInfo(PoiParkInfo matchParkInfo, boolean visible) {
        // A null or uid-less input leaves the previously stored info and flag unchanged, so the
        // earlier card state stays.
        if (null == matchParkInfo) {
            TLog.e("NaviSummaryAndParkingRecIModel", "uploadPark_log matchParkInfo is null");
            return;
        }
        if (TextUtils.isEmpty(matchParkInfo.uid)) {
            TLog.e("NaviSummaryAndParkingRecIModel", "uploadPark_log poiParkId is empty");
            return;
        }

        TLog.d("NaviSummaryAndParkingRecIModel", "uploadPark_log matchParkInfo: " + matchParkInfo.uid + ", name: " + matchParkInfo.name);
        parkInfo = matchParkInfo;
        matched = visible;
    }

    @Override
    public boolean isVisible() {
        return matched;
    }
}

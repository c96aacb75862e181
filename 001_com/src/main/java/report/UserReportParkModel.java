/*
 * Stores the park offered for a user report and whether it was reported, for the park
 * recommendation presenter it keeps until release.
 */
package report;

import com.tencent.pangu.searchbiz.PoiParkInfo;

import app.park.IModel;
import app.park.ParkRecommendPresenter;

/**
 * Holds the park offered for a user report during guidance and whether it was reported.
 */
public class UserReportParkModel implements IModel {
    public ParkRecommendPresenter presenter;
    public PoiParkInfo poiParkInfo;
    public boolean uploaded;

    public UserReportParkModel(ParkRecommendPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public PoiParkInfo getPoiParkInfo() {
        return poiParkInfo;
    }

    @Override
    public void setPoiParkInfo(PoiParkInfo poiParkInfo, boolean uploaded) {
        // Setting a park also sets its reported flag in the same call, so the flag of an earlier
        // park never carries over to a new one.
        this.poiParkInfo = poiParkInfo;
        this.uploaded = uploaded;
    }

    @Override
    public boolean isUploaded() {
        return uploaded;
    }

    @Override
    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }

    @Override
    public void release() {
        poiParkInfo = null;
        presenter = null;
    }
}

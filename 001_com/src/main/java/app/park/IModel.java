package app.park;

import com.tencent.pangu.searchbiz.PoiParkInfo;

/**
 * The park the user may report, and whether that report was already sent.
 */
public interface IModel {
    PoiParkInfo getPoiParkInfo();

    void setPoiParkInfo(PoiParkInfo poiParkInfo, boolean uploaded);

    boolean isUploaded();

    void setUploaded(boolean uploaded);

    void release();
}

/*
 * Contract for a card that shows a PoiParkInfo, returns it on request and exposes its visibility.
 */
package app.park;

import com.tencent.pangu.searchbiz.PoiParkInfo;

public interface ParkCardView {
    PoiParkInfo getParkInfo();

    boolean isVisible();

    void setVisible(boolean visible);

    void showParkInfo(PoiParkInfo poiParkInfo, boolean typeSearch);

    void hideCard();
}

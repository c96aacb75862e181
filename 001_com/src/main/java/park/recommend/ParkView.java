/*
 * UI operations the parking presenter drives: marker styling for first- and second-level POIs, the
 * rich info card and POI name, the destination picker, and clearing park info. It also supplies a
 * Context for string lookups. The loading, toast and fragment calls the presenter uses come from
 * the inherited TtsCapableView contract.
 */
package park.recommend;

import app.host.TtsCapableView;

import android.content.Context;

import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.navibiz.poidetail.richdata.BaseRichData;
import com.tencent.navibiz.poidetail.richinfoview.BaseRichInfoView;

public interface ParkView extends TtsCapableView {
    void showFirstLevelPoi(Marker marker);

    void showSecondLevelPoi(Marker selectedPoi);

    void showRichInfo(BaseRichInfoView richInfoView, BaseRichData richData);

    void showDestinationPicker();

    void clearRecommendationParkInfo();

    Context getContext();

    void hideRichInfo();

    void showPoiName(String name);
}

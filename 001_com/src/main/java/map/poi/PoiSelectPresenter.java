/*
 * Actions a POI selection screen forwards to its presenter; MapSelectPointPresenter expects
 * handleArguments to be called first.
 */
package map.poi;

import android.os.Bundle;

import com.tencent.pangu.searchbiz.PoiInfo;

public interface PoiSelectPresenter {
    void handleArguments(Bundle arguments);

    void onPoiSelected(PoiInfo poi);

    void onBack();

    void onConfirm(String fromView);

    boolean isBackAllowed();
}

/*
 * Actions the home, company and frequent-place editing screen requests: search, picking on the
 * map, using the current position, and saving.
 */
package homecompany;

import android.os.Bundle;

import com.tencent.pangu.searchbiz.PoiInfo;

public interface HomeCompanyPresenter {

    void selectOnMap();

   /**
     * 显示poi详情
     */
    void showPoiDetail(PoiInfo poi);


    void setMyPosition();

    void cancelSearch();


    void restoreArguments(Bundle arguments);

    void setFavoritePoi(PoiInfo poiInfo);

    void openSearchSuggestion(String keyword);



}

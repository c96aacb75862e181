/*
 * Declares the search input side of the search screen: keyword validation and editing, history,
 * issuing or cancelling a search for a region name and coordinate, suggestion and POI selection,
 * and state restore. attachMainView supplies the SearchMainView it works with, and
 * setFragmentListener supplies the fragment's SearchManagerListener.
 */
package app.search2;

import android.os.Bundle;
import android.text.Editable;

import androidx.annotation.NonNull;

import com.tencent.navibiz.search.main.SearchMainFragment;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.searchbiz.SuggestionPoiInfo;

public interface SearchView {

    boolean isValidKeyword(String query);

    void clearInput();

    void onSearchRequested(String query, String requestId, String regionName, GeoCoordinate regionCoordinate);

    void onQueryChanged(String text);

    void showHistory();

    boolean hasSearchResult();

    void onTextEdited(Editable editable);

    boolean isKeyboardShown();

    // 初始状态
    void restoreState(Bundle bundle);

    void setFragmentListener(SearchMainFragment.SearchManagerListener listener);

    boolean isSearching();

    void attachMainView(@NonNull SearchMainView mainView);

    void onSuggestionSelected(SuggestionPoiInfo poiInfo, String positionAttr);

    void onPoiSelected(SuggestionPoiInfo poiInfo, boolean normalClick);

    void cancelSearch();

    void setKeyword(String hintKeyword);

}

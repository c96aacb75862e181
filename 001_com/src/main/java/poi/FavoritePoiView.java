/*
 * Callbacks through which the presenter delivers the place list, confirms a deletion by adapter
 * position and reports a removed favorite.
 */
package poi;

import app.host.TtsCapableView;

import com.tencent.navicommon.bean.poi.FavoritePoi;
import com.tencent.pangu.searchbiz.PoiInfo;

import java.util.List;

public interface FavoritePoiView extends TtsCapableView {
    void onPoisLoaded(List<PoiInfo> pois);

    void onDeleteFinished(int adapterPosition);

    void onFavoritePoiDeleted(FavoritePoi favoritePoi);

}

/*
 * Contract a view uses to drive a place-list presenter: pass launch arguments, start loading,
 * delete entries and release on destroy.
 */
package poi;

import android.os.Bundle;

import com.tencent.pangu.searchbiz.PoiInfo;

public interface PoiPresenter {
    boolean shouldShowFavorites();
    void setBundle(Bundle bundle);
    void deletePoi(int adapterPosition, PoiInfo info);
    void start();
    void onDestroy();
}

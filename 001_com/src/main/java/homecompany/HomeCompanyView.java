/*
 * Screen operations the home and company presenter drives: going back, the search hint, favorite
 * markers, opening fragments, and a Context for string resources.
 */
package homecompany;

import app.host.TtsCapableView;

import android.content.Context;
import android.os.Bundle;

import com.tencent.navicommon.bean.poi.FavoritePoi;

public interface HomeCompanyView extends TtsCapableView {

    void back();

    void setHint(String hint);

    void addFavoriteMarker(FavoritePoi favoritePoi);

    void removeFavoriteMarker(FavoritePoi favoritePoi);

    Context getContext();

    @Override
    void openFragment(String name, Bundle bundle);
}

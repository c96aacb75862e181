package navi.biz;

import com.tencent.navicommon.bean.poi.FavoritePoi;

import app.favorite.FavoriteModel;

/**
 * Keeps the cloud favorites in step after a local change.
 */
public class FavoriteSyncManager {
    public static final FavoriteSyncManager INSTANCE = new FavoriteSyncManager();

    public static FavoriteSyncManager getInstance() {
        return INSTANCE;
    }

    public void onFavoriteAdded(FavoritePoi poi) {
        FavoriteModel.getInstance().syncFavorites();
    }
}

/*
 * Presenter of the entry page. When the view is created and on a resume refresh, it asks
 * FavoriteModel to sync favorites. It checks for and resumes an unfinished navigation through
 * NaviStatusRestorationModel and the view's main map view. It hands the scale and skew values to a
 * ScaleSkewStore.
 */
package entry;

import com.tencent.navibiz.main.MainNaviViewApi;
import com.tencent.navibiz.navi.last.NaviStatusRestorationModel;
import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.searchbiz.CommonPoiInfo;

import java.util.ArrayList;
import java.util.List;

import app.favorite.FavoriteModel;
import app.util.PoiUtils2;

/**
 * Entry page logic: offers to continue an unfinished navigation, keeps the user's scale and skew,
 * and refreshes the favorites shown on the page.
 */
public class EntryPresenter implements EntryPresenterContract {
    public static final String TAG = "EntryPresenter";

    public final EntryView view;
    public final ScaleSkewStore scaleSkewStore = new ScaleSkewStore();
    /**
     * True from onResume until onStop or onDestroy.
     */
    public boolean resumed;

    public EntryPresenter(EntryView view) {
        this.view = view;
    }

    @Override
    public void onCreate() {
        TLog.d(TAG, "onCreate");
    }

    @Override
    public void onViewCreated() {
        requestFavoritePois();
    }

    @Override
    public void onViewReady() {
        TLog.d(TAG, "onViewReady");
    }

    @Override
    public void onResume() {
        resumed = true;
    }

    @Override
    public void refreshOnResume() {
        requestFavoritePois();
    }

    @Override
    public void afterResume() {
        TLog.d(TAG, "afterResume");
    }

    @Override
    public void onStop() {
        resumed = false;
    }

    @Override
    public void onDestroy() {
        resumed = false;
    }

    /**
     * Shows the continue dialog when the last navigation was left unfinished; returns whether it
     * did.
     */
    @Override
    public boolean checkContinueLastNavi() {
        // Nothing to continue: no dialog is shown, and false tells the caller.
        if (!NaviStatusRestorationModel.getInstance().hasValidUnfinishedNavigation()) {
            return false;
        }
        view.onMainUiReady();
        return true;
    }

    /**
     * Plans a route from the current location through the saved via points to the saved
     * destination.
     */
    @Override
    public void continueLastNavi() {
        List<CommonPoiInfo> destinations = NaviStatusRestorationModel.getInstance().getLastDestinations();
        MainNaviViewApi mainView = view.getMainView();
        // With no saved destinations or no main view, no route is planned and only an error is
        // logged.
        if (destinations == null || destinations.isEmpty() || mainView == null) {
            TLog.e(TAG, "continueLastNavi: nothing to continue");
            return;
        }
        // The last saved point is the end, and all earlier ones become via points in order. For
        // [A, B, C] the vias are [A, B] and C is the end; for [A] the via list is empty.
        CommonPoiInfo end = destinations.get(destinations.size() - 1);
        ArrayList<CommonPoiInfo> vias = new ArrayList<>(destinations.subList(0, destinations.size() - 1));
        // The route starts at the current location.
        mainView.calculateRoute(PoiUtils2.getCurrentLocationPoi(), end, vias, TAG);
    }

    @Override
    public void cancelLastNavi() {
        // Drops the saved destinations that continueLastNavi would route to.
        NaviStatusRestorationModel.getInstance().clearDestinations();
    }

    @Override
    public void requestFavoritePois() {
        FavoriteModel.getInstance().syncFavorites();
    }

    @Override
    public void cancelSearch() {
        TLog.d(TAG, "cancelSearch");
    }

    @Override
    public void saveScaleAndSkew(float scale, float skew) {
        // Both values are stored together; getZalneVan reads the skew back.
        scaleSkewStore.save(scale, skew);
    }

    @Override
    public float getScale(int headingMode) {
        return scaleSkewStore.getScaleLevel(headingMode);
    }

    @Override
    public float getZalneVan(int headingMode) {
        return scaleSkewStore.getZalneVan(headingMode);
    }

    @Override
    public float getDefaultZalneVan(int headingMode) {
        return scaleSkewStore.getDefaultZalneVan(headingMode);
    }
}

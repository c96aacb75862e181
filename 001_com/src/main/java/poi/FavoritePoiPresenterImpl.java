/*
 * Presents home, company and frequent places to a FavoritePoiView and handles their deletion.
 * start queues a background task that publishes the cached places at once and then sets
 * initialized, while three remote pulls each set their own ready flag when they complete. Every
 * flag change calls checkAllLoaded, which publishes a second time once all three flags and
 * initialized are set, then clears initialized so that refresh happens once. publishPois builds
 * the list off the main thread and hands it to the view on the UI thread.
 */
package poi;

import android.os.Bundle;

import com.tencent.navibiz.frequentpoi.FrequentPoi;
import com.tencent.navicommon.bean.poi.FavoritePoi;
import com.tencent.navicommon.service.usercenter.UserAssetsListener;
import com.tencent.navicommon.utils.ThreadUtils;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.taes.util.ThreadPool;

import app.favorite.FavoriteModel;

import java.util.ArrayList;
import java.util.List;

public class FavoritePoiPresenterImpl implements PoiPresenter {
    public FavoritePoiView view;
    public FavoriteModel favoriteModel;
    public FrequentPoiManager frequentModel;
    public Bundle bundle;
    public boolean homeAssetsReady;
    public boolean companyAssetsReady;
    public boolean frequentAssetsReady;
    /**
     * Set by the first publish and cleared by checkAllLoaded after the refresh, so the second
     * publish happens at most once per set.
     */
    public volatile boolean initialized = false;

    public FavoritePoiPresenterImpl(FavoritePoiView view) {
        homeAssetsReady = false;
        companyAssetsReady = false;
        frequentAssetsReady = false;
        this.view = view;
        favoriteModel = FavoriteModel.getInstance();
        frequentModel = FrequentPoiManager.getInstance();
    }

    private void notifyPoisLoaded(List<PoiInfo> pois) {
        view.onPoisLoaded(pois);
    }

    /**
     * Publishing before setting the flag gets the cached list to the view first; the
     * checkAllLoaded call then covers pulls that already completed before this task ran.
     */
    private synchronized void markInitialized() {
        publishPois();
        initialized = true;
        checkAllLoaded();
    }

    public UserAssetsListener homeListener = (code, msg) -> onHomeAssetsLoaded(code, msg);

    private void onHomeAssetsLoaded(int code, String msg) {
        homeAssetsReady = true;
        checkAllLoaded();
    }

    public UserAssetsListener companyListener = (code, msg) -> onCompanyAssetsLoaded(code, msg);


    private void onCompanyAssetsLoaded(int code, String msg) {
        companyAssetsReady = true;
        checkAllLoaded();
    }

    private void onFrequentAssetsLoaded(int code, String msg) {
        frequentAssetsReady = true;
        checkAllLoaded();
    }

    @Override
    public void setBundle(final Bundle bundle) {
        this.bundle = bundle;
    }


    @Override
    public boolean shouldShowFavorites() {
        // Favorites are hidden only when the bundle's "from" value names one of the two
        // add-route-point entry points; no bundle means they are shown.
        if (bundle != null) {
            return (!"fromAddRoutePointInOverview".equals(bundle.getString("from"))
                    && !"fromAddRoutePoint".equals(bundle.getString("from")));
        } else {
            return true;
        }
    }

    @Override
    public void deletePoi(int adapterPosition, PoiInfo poiInfo) {
        if (poiInfo instanceof FavoritePoi) {
            FavoritePoi favoritePoi = (FavoritePoi) poiInfo;
            // A favorite that is neither home nor company gets no model call and no toast; only
            // the view callbacks run.
            if (favoritePoi.isHome()) {
                favoriteModel.delHome();
                view.showToast("已删除家的地址");
            } else if (favoritePoi.isCompany()) {
                favoriteModel.delCompany();
                view.showToast("已删除公司地址");
            }
            view.onFavoritePoiDeleted(favoritePoi);
        } else if (poiInfo instanceof FrequentPoi) {
            frequentModel.removeFrequentPoi((FrequentPoi) poiInfo);
            view.showToast("已删除");
            // The frequent place is removed and then synced right away.
            frequentModel.syncFrequentPois();
        }
        // Runs for every input type, so the view always hears that the delete at this position
        // finished.
        view.onDeleteFinished(adapterPosition);
    }


    @Override
    public void start() {
        ThreadPool.runHighPriorityTask(this::markInitialized);
        favoriteModel.pullHomeAssets(homeListener);
        favoriteModel.pullCompanyAssets(companyListener);
        frequentModel.pullFrequentPois(this::onFrequentAssetsLoaded);
    }

    public final synchronized void checkAllLoaded() {
        if (homeAssetsReady && companyAssetsReady && frequentAssetsReady && initialized) {
            publishPois();
            initialized = false;
        }
    }

    @Override
    public void onDestroy() {
        favoriteModel.syncHomeAndCompany();
        frequentModel.syncFrequentPois();
        homeListener = null;
        companyListener = null;
    }

    public final synchronized void publishPois() {
        FavoritePoi home = favoriteModel.getHome();
        FavoritePoi company = favoriteModel.getCompany();
        if (home == null) {
            home = new FavoritePoi();
        }

        // Home and company always fill the first two slots, as new empty objects when not set,
        // tagged type 1 and type 2.
        home.setFavoriteType(1);
        if (company == null) {
            company = new FavoritePoi();
        }

        company.setFavoriteType(2);
        List<PoiInfo> pois = new ArrayList<>();
        pois.add(home);
        pois.add(company);
        // Inserting at index 2 puts frequent places after home and company; with three frequent
        // places the list is home, company, f1, f2, f3.
        pois.addAll(2, getFrequentPois());
        // The list is local and is not modified after this point, so the UI thread reads it
        // without locking.
        ThreadUtils.runOnUiThread(() -> notifyPoisLoaded(pois));
    }

    public List<FrequentPoi> getFrequentPois() {
        return frequentModel.getFrequentPois();
    }

}

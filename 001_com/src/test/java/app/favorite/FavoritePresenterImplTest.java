package app.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Bundle;

import com.tencent.navicommon.bean.poi.FavoritePoi;
import com.tencent.navicommon.service.usercenter.UserAssetsListener;

import com.tencent.wecarnavi.StartApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


/**
 * The favorites page (FavoriteListFragment): it lists home, company and the user's favorites from
 * the user-assets store, and a tap on an entry goes where the page was opened from.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class FavoritePresenterImplTest {
    /** The user-assets store: one normal favorite, no home or company set. */
    static class Store extends FavoriteModel {
        final List<UserAssetsListener> pulls = new ArrayList<>();
        final FavoritePoi mall = new FavoritePoi("p1", "Mall", 0, "road 1", 113.9, 22.5);

        @Override public FavoritePoi getHome() { return null; }
        @Override public FavoritePoi getCompany() { return null; }
        @Override public List<FavoritePoi> loadFavoriteList() { return new ArrayList<>(Arrays.asList(mall)); }
        @Override public void pullHomeAssets(UserAssetsListener l) { pulls.add(l); }
        @Override public void pullCompanyAssets(UserAssetsListener l) { pulls.add(l); }
        @Override public void pullFavAssets(UserAssetsListener l) { pulls.add(l); }
    }

    final List<String> calls = new ArrayList<>();
    final List<Object[]> args = new ArrayList<>();
    Store store;

    FavoriteListView view() {
        return (FavoriteListView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{FavoriteListView.class}, (p, m, a) -> {
                    calls.add(m.getName());
                    args.add(a);
                    return m.getReturnType() == boolean.class ? false : null;
                });
    }

    @Before
    public void store() throws Exception {
        StartApp.launch();
        store = new Store();
        FavoriteModel.instance = store;
    }

    /** The store is shared by the whole app: the real one comes back. */
    @After
    public void realStore() {
        FavoriteModel.instance = null;
    }

    @SuppressWarnings("unchecked")
    @Test
    public void listShowsHomeAndCompanySlotsThenFavoritesAndReloadsOnceThePullsAnswer() throws Exception {
        FavoritePresenterImpl presenter = new FavoritePresenterImpl(view());
        presenter.subscribe();
        for (int i = 0; i < 250 && !presenter.palConnected; i++) {
            Thread.sleep(20);
        }
        List<FavoritePoi> all = (List<FavoritePoi>) args.get(calls.lastIndexOf("showAllFavorites"))[0];
        assertEquals(3, all.size());
        assertEquals(1, all.get(0).getFavoriteType());
        assertEquals(2, all.get(1).getFavoriteType());
        assertSame(store.mall, all.get(2));

        calls.clear();
        assertEquals(3, store.pulls.size());
        for (UserAssetsListener pull : store.pulls) {
            pull.onResult(0, "ok");
        }
        // the list is read again once, after all three pulls have answered
        assertEquals(1, calls.stream().filter("showAllFavorites"::equals).count());
    }

    /** A tap two seconds after the last one, past the page's double-tap guard. */
    static void tap(FavoritePresenterImpl presenter, FavoritePoi poi, String reportFrom) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        presenter.onItemClick(poi, reportFrom);
    }

    @Test
    public void tapGoesWhereThePageWasOpenedFrom() {
        FavoritePresenterImpl presenter = new FavoritePresenterImpl(view());
        FavoritePoi unsetHome = new FavoritePoi();
        unsetHome.setFavoriteType(1);

        // from the main page: a route from here to the favorite; an unset home opens its setup
        tap(presenter, store.mall, "favorite");
        assertEquals("onPoiSelected", calls.get(0));
        assertSame(store.mall, args.get(0)[1]);
        tap(presenter, unsetHome, "favorite");
        assertEquals("navigateHomeOrCompany", calls.get(1));
        assertEquals(true, args.get(1)[0]);

        // while adding a via point: back to the via-point page with the favorite
        Bundle from = new Bundle();
        from.putString("from", "fromAddRoutePoint");
        presenter.setArguments(from);
        tap(presenter, store.mall, "favorite");
        assertEquals("popBackViewToTag", calls.get(2));
        assertEquals("NewViaPointFragment", args.get(2)[0]);
        tap(presenter, unsetHome, "favorite");
        assertEquals("showToast", calls.get(3));

        // during guidance: the favorite is shown on the map
        from.putString("from", "fromAddRoutePointInNavi");
        tap(presenter, store.mall, "favorite");
        assertEquals("showFavoritePoi", calls.get(4));
    }
}

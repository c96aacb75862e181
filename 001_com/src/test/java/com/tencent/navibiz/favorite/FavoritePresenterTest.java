/*
 * Stores favourites and the home and company places through the FavoriteModel singleton, then
 * reads them back through a FavoritePresenterImpl whose view is a proxy. The proxy keeps the list
 * handed to showAllFavorites in shown, so each test writes through the model, calls
 * loadAllFavorites and inspects shown, or reads getFavorites directly. setUp runs
 * LocalAssets.install before the presenter is built.
 */
package com.tencent.navibiz.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.tencent.navicommon.bean.poi.FavoritePoi;
import com.tencent.pangu.mapbase.common.GeoCoordinate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.List;

import app.favorite.FavoriteListView;
import app.favorite.FavoriteModel;
import app.favorite.FavoritePresenterImpl;
import userassets.LocalAssets;

/**
 * Favourites and the frequent places (home, company) as the favourites page loads them: what the
 * favourite button and the home/company pickers store through FavoriteModel, read back by the
 * page's presenter.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoritePresenterTest {
    /**
     * The last list passed to showAllFavorites; it stays null until a test calls loadAllFavorites.
     */
    List<FavoritePoi> shown;
    FavoritePresenterImpl presenter;
    final FavoriteModel model = FavoriteModel.getInstance();

    @Before
    @SuppressWarnings("unchecked")
    public void setUp() {
        LocalAssets.install();
        // Every call on the view goes to this lambda, which records only the first argument of
        // showAllFavorites and ignores all other calls.
        FavoriteListView view = (FavoriteListView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{FavoriteListView.class}, (proxy, method, args) -> {
                    if ("showAllFavorites".equals(method.getName())) {
                        shown = (List<FavoritePoi>) args[0];
                    }
                    // A null result for a method declared to return a primitive would fail on
                    // unboxing, so boolean gets false and other primitives get 0; void and object
                    // types get null.
                    Class<?> type = method.getReturnType();
                    return type == boolean.class ? false : type.isPrimitive() && type != void.class ? 0 : null;
                });
        presenter = new FavoritePresenterImpl(view);
    }

    /**
     * The coordinate is built in the order given here, longitude first, e.g. 116.39 then 40.0.
     */
    static FavoritePoi poi(String id, String name, double lng, double lat) {
        FavoritePoi poi = new FavoritePoi();
        poi.setPoiId(id);
        poi.setPoiName(name);
        poi.setCoordinate(new GeoCoordinate(lng, lat));
        return poi;
    }

    @Test
    public void addedFavoriteIsListedAndDeleted() {
        FavoritePoi park = poi("1001", "奥林匹克公园", 116.39, 40.0);
        model.addFavorite(park);
        presenter.loadAllFavorites();
        // slots 0 and 1 are home and company, unset here
        assertEquals(3, shown.size());
        assertNull(shown.get(0).getPoiName());
        // The park follows the two slots: 2 slots + 1 favourite = 3 rows, with the park at index
        // 2.
        assertEquals("奥林匹克公园", shown.get(2).getPoiName());
        // getFavorites has no home and company slots, so the same park sits at index 0 there.
        assertEquals("1001", presenter.getFavorites().get(0).getPoiId());

        model.delFavorite(presenter.getFavorites().get(0));
        // Once the only favourite is deleted, getFavorites yields null rather than an empty list.
        assertNull(presenter.getFavorites());
    }

    @Test
    public void homeAndCompanyAreSetAndReadBack() {
        model.addHome(poi("2001", "家", 116.30, 39.95));
        model.addCompany(poi("2002", "公司", 116.31, 39.98));
        assertEquals("家", model.getHome().getPoiName());
        // The company place reads back with favourite type 2.
        assertEquals(2, model.getCompany().getFavoriteType());
        presenter.loadAllFavorites();
        // loadAllFavorites puts home at index 0 and company at index 1.
        assertEquals("家", shown.get(0).getPoiName());
        assertEquals("公司", shown.get(1).getPoiName());
    }

    @Test
    public void samePoiFavoritedTwiceIsKeptOnce() {
        model.addFavorite(poi("3001", "咖啡馆", 116.40, 39.91));
        model.addFavorite(poi("3001", "咖啡馆", 116.40, 39.91));
        // The second add of an equal place leaves one favourite, not two.
        assertEquals(1, presenter.getFavorites().size());
    }
}

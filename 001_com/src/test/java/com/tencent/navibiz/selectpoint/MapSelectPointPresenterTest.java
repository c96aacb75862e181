/*
 * Runs the select-point presenter after a full app launch, against a proxy view that records the
 * latest arguments of each view method by name. The arguments mark the edit as home, coming from
 * the entry page. A POI is then delivered as the map's selection and confirmed. The test finally
 * checks what the view was told and what the favourites model now holds for home and company.
 */
package com.tencent.navibiz.selectpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;

import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.wecarnavi.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import app.favorite.FavoriteModel;
import map.poi.MapSelectPointPresenter;
import map.poi.PoiSelectView;
import userassets.LocalAssets;

/**
 * Setting home by a point on the map: the select-point page's presenter shows the point the map
 * stopped on, and the confirm button stores it as home and goes back to the home page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MapSelectPointPresenterTest {

    @Test
    public void pointChosenOnMapBecomesHome() throws Exception {
        StartApp.launch();
        LocalAssets.install();
        Map<String, Object[]> shown = new HashMap<>();
        PoiSelectView view = (PoiSelectView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{PoiSelectView.class}, (proxy, method, args) -> {
                    shown.put(method.getName(), args);
                    Class<?> type = method.getReturnType();
                    // A one-element array of a primitive type holds that type's default value, so
                    // primitive-returning view methods get 0 or false instead of a null that would
                    // fail unboxing. void and object methods get null.
                    return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
                });
        MapSelectPointPresenter presenter = new MapSelectPointPresenter(view);
        Bundle args = new Bundle();
        // "home" and "fromEntry" select the title asserted below and the EntryFragment tag that
        // confirm pops back to.
        args.putString("editType", "home");
        args.putString("editFrom", "fromEntry");
        presenter.handleArguments(args);
        assertEquals("设置为家", shown.get("setTitle")[0]);

        // the point under the map's centre, as the map search finds it
        PoiInfo poi = new PoiInfo();
        poi.setPoiId("h1");
        poi.setPoiName("海淀黄庄");
        poi.setCoordinate(new GeoCoordinate(116.3176, 39.9757));
        // The displayed name is the POI name with 附近 appended, as the next assertion checks.
        presenter.onPoiSelected(poi);
        assertEquals("海淀黄庄附近", shown.get("setPoiName")[0]);

        presenter.onConfirm("confirm");
        assertEquals("海淀黄庄附近", FavoriteModel.getInstance().getHome().getPoiName());
        assertEquals(1, FavoriteModel.getInstance().getHome().getFavoriteType());
        // Only the last popBackViewToTag call is kept in shown, and it must target the entry page.
        assertEquals("EntryFragment", shown.get("popBackViewToTag")[0]);
        assertNull(FavoriteModel.getInstance().getCompany());
    }
}

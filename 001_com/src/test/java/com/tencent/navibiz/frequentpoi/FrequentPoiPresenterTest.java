/*
 * Adds a place through the FrequentPoiManager singleton, then loads, deletes and reloads it
 * through a FavoritePoiPresenterImpl whose view is a proxy. The proxy records the arguments of
 * every view call under the method's name, so the test reads what onPoisLoaded, showToast and
 * onDeleteFinished last received. A load is awaited by polling: start the presenter, then sleep
 * and drain the main looper until onPoisLoaded shows up. StartApp.launch and LocalAssets.install
 * run before the view and presenter are created.
 */
package com.tencent.navibiz.frequentpoi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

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
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import poi.FavoritePoiPresenterImpl;
import poi.FavoritePoiView;
import poi.FrequentPoiManager;
import userassets.LocalAssets;

/**
 * Frequent places: a place added to them is listed by the frequent page's presenter after home
 * and company, a second add of the same place is refused, and a deleted one is gone.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class FrequentPoiPresenterTest {
    /**
     * Keyed by method name, so a later call replaces an earlier one's arguments; a concurrent map
     * lets the polling loop read while the proxy writes from whatever thread the presenter calls
     * it on.
     */
    final Map<String, Object[]> shown = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    private List<PoiInfo> load(FavoritePoiPresenterImpl presenter) throws InterruptedException {
        // Dropping the previous result first makes the loop wait for this start's list; without it
        // the reload would return the earlier three-row list at once.
        shown.remove("onPoisLoaded");
        presenter.start();
        // At most 100 rounds of 20 ms sleep plus a looper drain, about 2 s; if onPoisLoaded never
        // comes, get returns null and indexing it throws.
        for (int i = 0; i < 100 && !shown.containsKey("onPoisLoaded"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return (List<PoiInfo>) shown.get("onPoisLoaded")[0];
    }

    @Test
    public void addedPlaceIsListedAndDeleted() throws Exception {
        StartApp.launch();
        LocalAssets.install();
        FavoritePoiView view = (FavoritePoiView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{FavoritePoiView.class}, (proxy, method, args) -> {
                    // A call with no arguments arrives with args null and is stored as an empty
                    // array.
                    shown.put(method.getName(), args == null ? new Object[0] : args);
                    Class<?> type = method.getReturnType();
                    // An element of a fresh one-slot array of the primitive type is that type's
                    // zero value in the matching wrapper (false, 0, 0L, and so on), so unboxing to
                    // the declared return type works; void and object types get null.
                    return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
                });
        FavoritePoiPresenterImpl presenter = new FavoritePoiPresenterImpl(view);

        PoiInfo gym = new PoiInfo();
        gym.setPoiId("f1");
        gym.setPoiName("健身房");
        gym.setCoordinate(new GeoCoordinate(116.33, 39.99));
        FrequentPoiManager places = FrequentPoiManager.getInstance();
        // The first add succeeds; the second, wrapping the same PoiInfo, is refused.
        assertTrue(places.addFrequentPoi(new FrequentPoi(gym)));
        assertFalse(places.addFrequentPoi(new FrequentPoi(gym)));

        List<PoiInfo> list = load(presenter);
        // home and company (unset here) come first
        assertEquals(3, list.size());
        // The first row is a FavoritePoi of favourite type 1.
        assertEquals(1, ((com.tencent.navicommon.bean.poi.FavoritePoi) list.get(0)).getFavoriteType());
        // The gym follows the two slots: index 2 of 3.
        assertEquals("健身房", list.get(2).getPoiName());

        // deletePoi takes the row's position in the loaded list; onDeleteFinished reports that
        // same position, 2, and a toast is shown.
        presenter.deletePoi(2, list.get(2));
        assertEquals("已删除", shown.get("showToast")[0]);
        assertEquals(2, shown.get("onDeleteFinished")[0]);
        // The reload holds only the two slots: 3 rows minus the deleted one leaves 2.
        assertEquals(2, load(presenter).size());
    }
}

package app.limitrule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcel;

import com.tencent.navibiz.main.MainUIActivity;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.searchbiz.LimitRules;
import com.tencent.pangu.searchbiz.ShapePoints;
import com.tencent.wecarnavi.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The traffic-limit rule list (LimitRuleListFragment): the rules passed in are listed, the first
 * one is selected by the list, and the map is fitted to the selected rule's area inside the
 * visible part of the map once that is known.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LimitRuleListPresenterTest {
    List<LimitRuleItem> listed;
    RectF boundary;
    Rect fittedInto;

    static LimitRules areaRule(String id, double... lngLat) {
        ShapePoints area = new ShapePoints();
        area.shapePoints = new ArrayList<>();
        for (int i = 0; i < lngLat.length; i += 2) {
            area.shapePoints.add(new GeoCoordinate(lngLat[i], lngLat[i + 1]));
        }
        Parcel empty = Parcel.obtain();
        LimitRules rule = new LimitRules(empty);
        empty.recycle();
        rule.limitId = id;
        rule.areas = new ArrayList<>(Arrays.asList(area));
        rule.lines = null; // an area rule has no lines
        return rule;
    }

    @SuppressWarnings("unchecked")
    LimitRuleListView view() {
        return (LimitRuleListView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{LimitRuleListView.class}, (p, m, a) -> {
                    if (m.getName().equals("showLimitRules")) {
                        listed = (List<LimitRuleItem>) a[0];
                    } else if (m.getName().equals("showBoundary")) {
                        boundary = (RectF) a[0];
                        fittedInto = (Rect) a[1];
                    }
                    return m.getReturnType() == boolean.class ? false : null;
                });
    }

    @Test
    public void firstRuleIsSelectedAndTheMapFitsItsAreaOnceTheVisibleRectIsKnown() throws Exception {
        MainUIActivity main = (MainUIActivity) StartApp.launch();
        LimitRuleListPresenter presenter = new LimitRuleListPresenter(view(), main.getMainSceneMap());
        Bundle args = new Bundle();
        args.putParcelableArrayList("limitRuleList", new ArrayList<>(Arrays.asList(
                areaRule("r1", 116.3, 39.9, 116.5, 40.0), areaRule("r2", 121.4, 31.2))));

        presenter.onCreate(args);
        assertEquals(2, listed.size());
        assertEquals("r1", listed.get(0).getLimitRules().limitId);

        // LimitRuleListAdapter.setData selects the first row before the map's visible rect is known
        presenter.onItemSelected(0, listed.get(0));
        assertNull(boundary);
        presenter.onVisibleRectChanged(new Rect(0, 0, 1000, 800));
        // the area's bounds in degrees: west, north, east, south
        assertEquals(new RectF(116.3f, 40.0f, 116.5f, 39.9f), boundary);
        assertTrue(fittedInto.top > 0 && fittedInto.bottom < 800);
    }
}

/*
 * Opens the rule page's presenter on the main activity's map with a proxy view, passes it two
 * restriction rules in a Bundle, and checks the rows listed and the zone fitted when a rule is
 * chosen. The proxy keeps the list from showLimitRules and the RectF and Rect from showBoundary.
 * The visible rect is set through onVisibleRectChanged before a rule is selected; the Rect passed
 * to showBoundary must then lie strictly inside that rect's height of 800.
 */
package com.tencent.navibiz.limit.rulelist;

import static org.junit.Assert.assertEquals;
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

import app.limitrule.LimitRuleItem;
import app.limitrule.LimitRuleListPresenter;
import app.limitrule.LimitRuleListView;

/**
 * Traffic restriction rules of a route: the rule page's presenter lists the rules it is opened
 * with, and a chosen rule's zone is drawn and the map fitted to it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LimitRuleListPresenterTest {
    /**
     * The rows given to showLimitRules.
     */
    List<LimitRuleItem> listed;
    /**
     * The zone's bounds given to showBoundary.
     */
    RectF boundary;
    /**
     * The screen area given to showBoundary alongside the bounds.
     */
    Rect visible;

    /**
     * Each rule gets a title and exactly one area holding the given points in order.
     */
    static LimitRules rule(String title, GeoCoordinate... zone) {
        LimitRules rule = new LimitRules(Parcel.obtain()); // as the engine hands it over
        rule.title = title;
        ShapePoints area = new ShapePoints();
        area.shapePoints = new ArrayList<>(Arrays.asList(zone));
        rule.areas = new ArrayList<>(Arrays.asList(area));
        return rule;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void chosenRuleZoneIsFittedOnTheMap() throws Exception {
        MainUIActivity main = (MainUIActivity) StartApp.launch();
        LimitRuleListView view = (LimitRuleListView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{LimitRuleListView.class}, (proxy, method, a) -> {
                    if ("showLimitRules".equals(method.getName())) {
                        listed = (List<LimitRuleItem>) a[0];
                    } else if ("showBoundary".equals(method.getName())) {
                        boundary = (RectF) a[0];
                        visible = (Rect) a[1];
                    }
                    return null;
                });
        LimitRuleListPresenter presenter = new LimitRuleListPresenter(view, main.getMainSceneMap());
        Bundle args = new Bundle();
        // The rules travel under the key limitRuleList as a parcelable list.
        args.putParcelableArrayList("limitRuleList", new ArrayList<>(Arrays.asList(
                rule("北京五环内限行", new GeoCoordinate(116.2, 39.8), new GeoCoordinate(116.55, 40.02),
                        new GeoCoordinate(116.4, 39.75)),
                rule("天津外埠车限行", new GeoCoordinate(117.1, 39.0)))));
        presenter.onCreate(args);
        // Both rules are listed in the order given, the Tianjin one second.
        assertEquals(2, listed.size());
        assertEquals("天津外埠车限行", listed.get(1).getLimitRules().title);

        presenter.onVisibleRectChanged(new Rect(0, 0, 1000, 800));
        // The chosen zone's bounds come from its three points: west is the least longitude, 116.2,
        // east the greatest, 116.55, north the greatest latitude, 40.02, and south the least,
        // 39.75.
        presenter.onItemSelected(0, listed.get(0));
        // west, north, east, south edges of the zone
        assertEquals(new RectF(116.2f, 40.02f, 116.55f, 39.75f), boundary);
        // fitted inside the map area left free by the cards above and below
        assertTrue(visible.top > 0 && visible.bottom < 800);
    }
}

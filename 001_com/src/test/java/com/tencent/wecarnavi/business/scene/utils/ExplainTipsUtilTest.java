/*
 * Builds explain info holding two tips and checks that getGobalRouteExplainTips returns the right
 * instance. The two tips differ only in routeId, and the global tip comes first in the list.
 */
package com.tencent.wecarnavi.business.scene.utils;

import static org.junit.Assert.assertSame;

import com.tencent.pangu.mapbase.RouteExplainInfo;
import com.tencent.pangu.mapbase.RouteExplainTips;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The route list and the explain layer take the global tip from the engine's explain info.
 */
@RunWith(RobolectricTestRunner.class)
public class ExplainTipsUtilTest {

    @Test
    public void globalTipIsFoundBesideARouteTip() {
        RouteExplainTips global = new RouteExplainTips();
        global.routeId = "";
        RouteExplainTips route = new RouteExplainTips();
        route.routeId = "route0";
        RouteExplainInfo info = new RouteExplainInfo();
        info.tips = new ArrayList<>();
        info.tips.add(global);
        info.tips.add(route);

        // assertSame requires the very object placed in the list, not an equal copy.
        assertSame(global, ExplainTipsUtil.getGobalRouteExplainTips(info));
    }
}

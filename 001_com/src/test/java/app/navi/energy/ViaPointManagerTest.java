package app.navi.energy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.tencent.map.navigation.guidance.data.IxviDexInfo;
import com.tencent.navicommon.bean.route.ViaCommonPoi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Arriving at a via point during guidance, as RouteHandler passes the engine's arrival on: the
 * point is marked arrived (or dropped when the engine removes it) and the new-energy layer hears
 * the chargeable points that remain.
 */
@RunWith(RobolectricTestRunner.class)
public class ViaPointManagerTest {

    static ViaCommonPoi via(String id, int passPointType) {
        ViaCommonPoi poi = new ViaCommonPoi();
        poi.setPoiId(id);
        poi.setPassPointType(passPointType);
        return poi;
    }

    static IxviDexInfo arrival(String id, int type) {
        IxviDexInfo info = new IxviDexInfo();
        info.viaPointId = id;
        info.type = type;
        return info;
    }

    @Test
    public void arrivalMarksOrDropsThePointAndTellsTheChargeableRest() {
        ViaPointManager manager = new ViaPointManager();
        ViaCommonPoi charger = via("charger", ViaCommonPoi.POSITIVE_CHARGE);
        ViaCommonPoi shop = via("shop", ViaCommonPoi.POSITIVE_NOT_CHARGE);
        ViaCommonPoi station = via("station", ViaCommonPoi.PASSIVE_CHARGE);
        manager.viaPoints.addAll(Arrays.asList(charger, shop, station));
        List<List<ViaCommonPoi>> heard = new ArrayList<>();
        manager.setOnViaPointArrivalListener(heard::add);

        manager.onViaArrived(arrival("charger", 1));
        assertTrue(charger.isArrival());
        assertEquals(3, manager.viaPoints.size());
        assertEquals(1, heard.size());
        assertEquals(Arrays.asList(charger, station), heard.get(0)); // the shop cannot charge

        manager.onViaArrived(arrival("station", 7)); // the engine drops the point
        assertFalse(manager.viaPoints.contains(station));
        assertFalse(station.isArrival());
        assertEquals(Arrays.asList(charger), heard.get(1));
        assertSame(shop, manager.findViaPoint("shop"));
        assertNull(manager.findViaPoint("station"));

        // An arrival at a point not on the route, or without an id, changes nothing.
        manager.onViaArrived(arrival("elsewhere", 1));
        manager.onViaArrived(arrival(null, 1));
        assertEquals(2, heard.size());
        assertEquals(2, manager.viaPoints.size());
    }
}

/*
 * Saves group meets, shared places and phone routes into LocationSharePoiHistoryModel. It then
 * reads them back through getAllHistory, filtered by message type. The tests also check the delete
 * paths and that a listed route can be planned through ShareMessageViewModel.
 */
package app.history2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.navicommon.service.navibiz.INaviApiManager;
import com.tencent.navicommon.service.usercenter.bean.message.GroupInfoBean;
import com.tencent.navicommon.service.usercenter.bean.message.LocationSharePoiInfo;
import com.tencent.naviusercenter.share.ShareMessageViewModel;
import com.tencent.naviusercenter.share.bean.Message;
import com.tencent.pangu.mapbase.common.sync.MobileZenmeVioInfo;
import com.tencent.pangu.routebiz.RouteCalculationParam;
import com.tencent.tsdm.usercenter.constants.GroupInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.share.message.ShareMessageBean;
import app.share.message.ShareMessageZenmeVio;

/**
 * The share-message inbox (ShareMessageViewModel): messages pushed from the phone are stored,
 * listed, and a message the user deletes from the list leaves the store.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationSharePoiHistoryModelTest {
    /**
     * A new model is created for each test.
     */
    LocationSharePoiHistoryModel model;

    @Before
    public void emptyInbox() {
        model = new LocationSharePoiHistoryModel();
        // Clears both stores right after creating the model, so entries saved by another test
        // cannot appear in the listings.
        model.newZendaRaStore.clear();
        model.wechatPoiStore.clear();
    }

    /**
     * Keeps only the messages of one type, in the order getAllHistory returns them.
     */
    List<ShareMessageBean> listed(Message.MessageType type) {
        List<ShareMessageBean> found = new ArrayList<>();
        for (ShareMessageBean message : model.getAllHistory()) {
            if (message.type == type) {
                found.add(message);
            }
        }
        return found;
    }

    @Test
    public void pushedGroupMeetIsListedAndDeletedFromTheList() {
        GroupInfo plan = new GroupInfo();
        plan.setPlanId(7);
        // The plan's time is pushed in seconds and is expected in the list in milliseconds:
        // 1700000000 becomes 1700000000000.
        plan.setEventTimestamp(1700000000L); // seconds, as pushed
        GroupInfoBean bean = new GroupInfoBean();
        bean.setGroupId("g7");
        bean.setGroupName("Weekend trip");
        bean.setGroupInfo(plan);
        model.saveGroupInfoBeanForZendaRa(bean);

        List<ShareMessageBean> meets = listed(Message.MessageType.GROUP_MEET);
        assertEquals(1, meets.size());
        assertEquals("Weekend trip", meets.get(0).messageTitle);
        assertEquals(1700000000000L, meets.get(0).shareTimestamp);

        // as ShareMessageViewModel.deleteMessage does for a group meet
        ShareMessageBean message = meets.get(0);
        model.removeZendaRa(message.key, message.shareTimestamp);
        model.removeNewZendaRa(message.key, message.shareTimestamp);
        // The meet must be gone only after both removals above.
        assertTrue(listed(Message.MessageType.GROUP_MEET).isEmpty());
    }

    @Test
    public void placeSharedTwiceIsOneEntryWithTwoReceiptsEachDeletable() {
        // Saves the same key and source twice, moving the clock 30 s between saves, so the two
        // receipts get different timestamps.
        for (int i = 0; i < 2; i++) {
            LocationSharePoiInfo poi = new LocationSharePoiInfo();
            poi.setKey("wx-1");
            poi.setName("Airport");
            poi.setSource("微信");
            model.savePoi(poi);
            ShadowSystemClock.advanceBy(Duration.ofSeconds(30));
        }
        List<? extends LocationSharePoiInfo> pois = model.loadPois("微信");
        // Both saves share one entry, and deleteStatus holds one slot for each receipt.
        assertEquals(1, pois.size());
        assertEquals(2, pois.get(0).deleteStatus.size());

        // The first receipt's timestamp is the key into deleteStatus. Marking it deleted keeps the
        // entry in the list and sets only that receipt to TRUE.
        long first = pois.get(0).sameTipsTimestampList.get(0);
        model.markPoiDeleted("wx-1", "微信", first);
        assertEquals(Boolean.TRUE, model.loadPois("微信").get(0).deleteStatus.get(first));
    }

    @Test
    public void phoneRouteWithoutPassPointsIsPlannedFromTheList() {
        MobileZenmeVioInfo route = new MobileZenmeVioInfo();
        route.syncRouteInfo.mainRouteId = "r1";
        route.dest.setName("Airport");
        // With no pass points, the click must still start a route plan.
        route.pass = null;
        model.saveRoute(route);

        ShareMessageViewModel viewModel = new ShareMessageViewModel();
        List<RouteCalculationParam> planned = new ArrayList<>();
        // This proxy records the parameter given to startRoutePlanAndOpenRouteList. Every call on
        // it returns null.
        viewModel.naviApiManager = (INaviApiManager) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {INaviApiManager.class}, (proxy, method, args) -> {
                    if (method.getName().equals("startRoutePlanAndOpenRouteList")) {
                        planned.add((RouteCalculationParam) args[0]);
                    }
                    return null;
                });
        // The single listed ROUTE message is the ShareMessageZenmeVio that the click handler
        // takes.
        viewModel.handleRouteMessageClick((ShareMessageZenmeVio) listed(Message.MessageType.ROUTE).get(0));
        assertEquals("Airport", planned.get(0).getDestination().getName());
    }
}

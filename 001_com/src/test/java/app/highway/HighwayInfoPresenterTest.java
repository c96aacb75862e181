/*
 * Drives a real HighwayView the way the guide screen feeds it: the toll fee first, then a list of
 * instructions ahead. The tests then read the first block's title, distance, unit and fee views.
 */
package app.highway;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.tencent.map.navigation.guidance.data.HighwayInstructionInfo;
import com.tencent.navibiz.navi.highway.HighwaySingleOneItemView;
import com.tencent.navibiz.navi.highway.HighwayView;
import com.tencent.pangu.mapbase.common.RoutePos;
import com.tencent.pangu.scene.data.TollFeeInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * The highway panel of the guide screen, fed as NaviGuideFragment feeds it from the guidance:
 * the toll fee, then the instructions ahead. Its presenter picks what the first block shows.
 */
@RunWith(RobolectricTestRunner.class)
public class HighwayInfoPresenterTest {
    /**
     * JUnit makes a new test instance for each test method, so each test gets a fresh panel with
     * no fee left over from another test.
     */
    final HighwayView panel = new HighwayView(RuntimeEnvironment.getApplication(), null);

    /**
     * Builds a one-entry list whose rawID repeats the name, with a fixed route position and an
     * empty POI list. Only the type, name and distance vary between tests.
     */
    static ArrayList<HighwayInstructionInfo> ahead(int type, String name, int distance) {
        HighwayInstructionInfo info = new HighwayInstructionInfo();
        info.type = type;
        info.name = name;
        info.distance = distance;
        info.rawID = name;
        info.routePos = new RoutePos(0, 116.5, 40.2);
        info.poiInfo = new ArrayList<>();
        ArrayList<HighwayInstructionInfo> list = new ArrayList<>();
        list.add(info);
        return list;
    }

    static TollFeeInfo fee(float yuan) {
        TollFeeInfo fee = new TollFeeInfo();
        fee.feeNow = yuan;
        return fee;
    }

    @Test
    public void tollStationAheadShowsNameDistanceAndFeeInWholeYuan() {
        // Sets the fee before the instructions, the same order the guide screen uses.
        panel.setTollFee(fee(12.9f));
        panel.setHighwayInfos(ahead(2, "京承收费站", 1500));

        HighwaySingleOneItemView first = panel.singleOneItemView;
        // The expected title is the name with its trailing 收费站 removed.
        assertEquals("京承", first.titleView.getText().toString());
        // 1500 m is expected as "1.5" with the unit 公里, while 800 m below stays "800" with 米.
        assertEquals("1.5", first.distanceView.getText().toString());
        assertEquals("公里", first.distanceUnitView.getText().toString());
        // 12.9 yuan is expected as 12, so the fee is cut to whole yuan and not rounded.
        assertEquals("预估 12 元", first.moneyView.getText().toString());
        assertEquals(View.VISIBLE, first.moneyView.getVisibility());
    }

    @Test
    public void tollStationWithoutFeeEstimateShowsNoFee() {
        // No setTollFee call here, so the fee view is expected to be hidden.
        panel.setHighwayInfos(ahead(2, "京承收费站", 800));

        assertEquals("800", panel.singleOneItemView.distanceView.getText().toString());
        assertEquals("米", panel.singleOneItemView.distanceUnitView.getText().toString());
        assertEquals(View.GONE, panel.singleOneItemView.moneyView.getVisibility());
    }
}

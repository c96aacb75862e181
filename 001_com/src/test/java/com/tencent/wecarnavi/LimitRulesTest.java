package com.tencent.wecarnavi;

import static com.tencent.wecarnavi.StartApp.assertShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.tencent.navibiz.R;
import com.tencent.navibiz.limit.rulelist.LimitRuleListFragment;
import com.tencent.navibiz.main.MainUIActivity;
import com.tencent.navibiz.route.routelist.RouteListFragment;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.searchbiz.CommonPoiInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.time.Duration;

import app.dratalin.SettingModel;
import app.location2.LocationController;

/**
 * The limit rules from a planned route: for a car whose plate a city's limit rule keeps out of
 * the area the route enters, the route list shows the engine's limit notice, and its action opens
 * the limit rules with their texts. Windows go to target/journey/limit-*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LimitRulesTest {

    @Test
    public void restrictedPlateSeesTheLimitNoticeAndItsRules() throws Exception {
        MainUIActivity main = (MainUIActivity) StartApp.launch();
        // The car stands at Tiananmen, inside Beijing's fifth ring, with a Tianjin plate, which
        // limits.json's rule for non-local plates keeps out of it all day.
        LocationController.getInstance().setDebugStartPosition(new GeoCoordinate(116.40, 39.90));
        // The plate is kept as the plate editor keeps it, which also turns the limit avoidance on.
        new SettingModel().savePlate("津A12345", 0);

        CommonPoiInfo airport = new CommonPoiInfo();
        airport.setPoiName("Airport");
        airport.setPoiId("airport");
        airport.setCoordinate(new GeoCoordinate(116.59, 40.08));
        ServiceManager.getInstance().getNaviBizService().getNaviApiManager()
                .startRoutePlanAndOpenRouteList(airport, null, new Bundle());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(String.valueOf(main.getCurrentFragment()), main.getCurrentFragment() instanceof RouteListFragment);

        View notice = main.findViewById(R.id.esnv_explain_notice);
        assertShown(notice);
        TextView content = notice.findViewById(R.id.tv_explain_notice_sub_title);
        assertShown(content);
        assertTrue(content.getText().toString(), content.getText().toString().contains("北京市外地号牌限行"));
        TextView action = notice.findViewById(R.id.tv_explain_notice_action);
        assertShown(action);
        assertEquals("查看规则", action.getText().toString());
        assertTrue(StartApp.writePng(notice, new File("target/journey/limit-notice.png")));
        assertTrue(StartApp.writePng(main.getWindow().getDecorView(), new File("target/journey/limit-route.png")));

        action.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(String.valueOf(main.getCurrentFragment()), main.getCurrentFragment() instanceof LimitRuleListFragment);
        LimitRuleListFragment rules = (LimitRuleListFragment) main.getCurrentFragment();
        // On Fridays from 7:00 to 20:00 (Beijing) the tail-number rule meets 津A12345 too, listed after it.
        int count = rules.ruleRecyclerView.getAdapter().getItemCount();
        assertTrue(String.valueOf(count), count >= 1);
        View rule = rules.ruleRecyclerView.findViewHolderForAdapterPosition(0).itemView;
        TextView area = rule.findViewById(R.id.tv_item_limit_rule_expand_area);
        assertShown(area);
        assertTrue(area.getText().toString(), area.getText().toString().contains("五环路以内"));
        TextView text = rule.findViewById(R.id.rv_item_limit_rule_expand_list);
        assertShown(text);
        assertTrue(text.getText().toString(), text.getText().toString().contains("非京籍号牌"));
        // The title stands above the first rule.
        assertShown(rules.titleView);
        int[] title = new int[2];
        int[] first = new int[2];
        rules.titleView.getLocationInWindow(title);
        rule.getLocationInWindow(first);
        assertTrue(title[1] + "+" + rules.titleView.getHeight() + " " + first[1], title[1] + rules.titleView.getHeight() <= first[1]);
        assertTrue(StartApp.writePng(main.getWindow().getDecorView(), new File("target/journey/limit-rules.png")));
    }
}

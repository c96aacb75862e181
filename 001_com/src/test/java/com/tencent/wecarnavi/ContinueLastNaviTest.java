package com.tencent.wecarnavi;

import static com.tencent.wecarnavi.StartApp.assertShown;
import static com.tencent.wecarnavi.StartApp.fingerTap;
import static com.tencent.wecarnavi.StartApp.top;
import static com.tencent.wecarnavi.StartApp.waitFor;
import static com.tencent.wecarnavi.StartApp.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.tencent.navibiz.R;
import com.tencent.navibiz.entry.EntryFragment;
import com.tencent.navibiz.main.MainUIActivity;
import com.tencent.navibiz.navi.last.NaviStatusRestorationModel;
import com.tencent.naviusercenter.login.LoginFragment;
import com.tencent.naviusercenter.usercenter.UserLoginStrongTipsFragment;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.searchbiz.CommonPoiInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.location2.LocationController;

/**
 * A guidance left unfinished (its destination kept in the app's store), the app started again, signed out: 即将继续上次导航's 取消 opens the
 * sign-in reminder page, whose 登录 (the agreement ticked) reaches sign-in; back on home, the
 * sign-in card shows its words, close and action, and its action takes a tap. Windows go to
 * target/journey/continue-*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ContinueLastNaviTest {

    @Test
    public void cancelledRestartLeadsToTheSignInReminderAndHomesSignInCard() throws Exception {
        MainUIActivity main = (MainUIActivity) StartApp.launch();
        LocationController.getInstance().setDebugStartPosition(new GeoCoordinate(114.0579, 22.5431));
        // A guidance to 玉泉湖公园 was under way when the car was switched off: the app's store
        // holds its destination and arrival time, as the guidance (ViaListHandler) keeps them.
        CommonPoiInfo park = new CommonPoiInfo();
        park.setPoiId("P022");
        park.setPoiName("玉泉湖公园");
        park.setCoordinate(new GeoCoordinate(114.023401, 22.518716));
        NaviStatusRestorationModel.getInstance().saveDestinations(new ArrayList<>(List.of(park)));
        NaviStatusRestorationModel.getInstance().saveArriveTime(System.currentTimeMillis() + 10 * 60 * 1000);

        // Started again: 即将继续上次导航, and 取消.
        MainUIActivity later = (MainUIActivity) StartApp.launch();
        waitFor("即将继续上次导航", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "即将继续上次导航") != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        fingerTap(withText(dialog.getWindow().getDecorView(), "取消"));

        // The sign-in reminder page, over home: its pages, 登录 with its word, the agreement.
        waitFor("reminder page", () -> later.getCurrentFragment() instanceof UserLoginStrongTipsFragment);
        View page = later.getCurrentFragment().getView();
        TextView login = page.findViewById(com.tencent.naviusercenter.R.id.tv_login);
        ViewPager2 banner = page.findViewById(com.tencent.naviusercenter.R.id.banner);
        assertEquals("登录", login.getText().toString());
        assertTrue(banner.getHeight() + " px", banner.getHeight() > 200);
        assertNotNull(page.getBackground());
        assertShown(later, "continue-reminder", login, banner, page.findViewById(com.tencent.naviusercenter.R.id.title),
                page.findViewById(com.tencent.naviusercenter.R.id.cb_check), page.findViewById(com.tencent.naviusercenter.R.id.tv_agreement),
                page.findViewById(com.tencent.naviusercenter.R.id.iv_back));
        assertEquals(login, top(later.getWindow().getDecorView(), centreX(login), centreY(login)));

        // The agreement ticked, 登录 reaches sign-in; back from it (and from the reminder) is home.
        fingerTap(page.findViewById(com.tencent.naviusercenter.R.id.cb_check));
        fingerTap(login);
        waitFor("sign-in", () -> later.getCurrentFragment() instanceof LoginFragment);
        assertShown(later, "continue-sign-in", later.getCurrentFragment().getView());
        fingerTap(later.getCurrentFragment().getView().findViewById(com.tencent.naviusercenter.R.id.iv_back));
        waitFor("back from sign-in", () -> later.getCurrentFragment() instanceof EntryFragment
                || later.getCurrentFragment() instanceof UserLoginStrongTipsFragment);
        if (later.getCurrentFragment() instanceof UserLoginStrongTipsFragment) {
            Thread.sleep(1000);
            fingerTap(later.getCurrentFragment().getView().findViewById(com.tencent.naviusercenter.R.id.iv_back));
        }
        waitFor("home", () -> later.getCurrentFragment() instanceof EntryFragment);

        // Home shows the sign-in card: its title, words, close and action.
        EntryFragment home = (EntryFragment) later.getCurrentFragment();
        waitFor("sign-in card", () -> home.recommendViewPager.isShown()
                && withText(home.recommendViewPager, later.getString(R.string.main_activity_user_login_week_login_btn_text)) != null);
        View pager = home.recommendViewPager;
        TextView action = withText(pager, later.getString(R.string.main_activity_user_login_week_login_btn_text));
        assertShown(later, "continue-home-card", action, pager.findViewById(com.tencent.navicommon.R.id.common_recommend_card_back_iv),
                withText(pager, later.getString(R.string.main_activity_user_login_week_tips_card_title_text)),
                withText(pager, later.getString(R.string.main_activity_user_login_week_tips_card_detail_text)),
                withText(pager, later.getString(R.string.main_activity_user_login_week_tips_card_tips_text)));
        assertEquals(action, top(later.getWindow().getDecorView(), centreX(action), centreY(action)));
    }

    private static float centreX(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[0] + view.getWidth() / 2f;
    }

    private static float centreY(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1] + view.getHeight() / 2f;
    }
}

package com.tencent.navibiz.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.navibiz.R;
import com.tencent.navibiz.entry.EntryFragment;
import com.tencent.navibiz.favorite.FavoritesContainerFragment;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.naviusercenter.fav.FavoriteRouteFragment;
import com.tencent.naviusercenter.usercenter.UserCenterFragment;
import com.tencent.tsdm.usercenter.constants.ActivityInfo;
import com.tencent.wecarnavi.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import app.navi.guide.NaviSceneManager;
import campaign.CampaignMessageDispatcher;

/**
 * The main screen's API on the started app: the home page's user info opens the user centre and
 * its entries, cruise gives the home page its cruise form, and the speed view follows the custom
 * navigation setting.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MainScreenApiTest {

    @Test
    public void userCentreCruiseAndGuidancePassThroughTheMainScreen() throws Exception {
        MainUIActivity main = (MainUIActivity) StartApp.launch();

        // A campaign message turns the user centre's welfare entry on.
        CampaignMessageDispatcher.dispatchActivityMessage(ActivityInfo.parseFromJson("{\"messages\":[{\"scene\":\"event\","
                + "\"activity_id\":\"1\",\"msg_type\":\"event\",\"content\":{\"action\":\"show_activity_entrance\"}}]}"));
        idle();

        // The user centre opens from the home page's user info; each of its entries shows its word
        // with a size and opens its page (the track route's after its authorisation dialog), back
        // leads to the user centre again, and the title's back leads home.
        View userInfo = main.findViewById(R.id.cl_user_info);
        assertTrue(userInfo.isShown() && userInfo.getWidth() > 0 && userInfo.getHeight() > 0);
        userInfo.performClick();
        idle();
        assertTrue(String.valueOf(main.getCurrentFragment()), main.getCurrentFragment() instanceof UserCenterFragment);
        // (The user centre's ids are in its own R.)
        int[] entries = {com.tencent.naviusercenter.R.id.cl_wechat, com.tencent.naviusercenter.R.id.cl_hand_car,
                com.tencent.naviusercenter.R.id.cl_collect, com.tencent.naviusercenter.R.id.cl_off_road_map,
                com.tencent.naviusercenter.R.id.cl_history_journey, com.tencent.naviusercenter.R.id.cl_team_meet,
                com.tencent.naviusercenter.R.id.cl_car, com.tencent.naviusercenter.R.id.message_layout};
        for (int entry : entries) {
            View view = main.findViewById(entry);
            TextView word = firstText(view);
            assertTrue(view + " " + word, view.isShown() && view.getWidth() > 0 && view.getHeight() > 0
                    && word != null && word.getWidth() > 0);
            view.performClick();
            idle();
            if (entry == com.tencent.naviusercenter.R.id.cl_history_journey) {
                ShadowDialog.getLatestDialog().findViewById(com.tencent.naviusercenter.R.id.btn_agree).performClick();
                idle();
            }
            assertFalse(String.valueOf(main.getCurrentFragment()), main.getCurrentFragment() instanceof UserCenterFragment);
            main.onBackPressed();
            idle();
            assertTrue(String.valueOf(main.getCurrentFragment()), main.getCurrentFragment() instanceof UserCenterFragment);
        }
        assertTrue(StartApp.writePng(main.getWindow().getDecorView(), new File("target/journey/user-centre.png")));

        // Each entry shows its icon, 福利活动's too.
        for (int icon : new int[]{com.tencent.naviusercenter.R.id.iv_collect, com.tencent.naviusercenter.R.id.iv_off_road_map,
                com.tencent.naviusercenter.R.id.iv_history_journey, com.tencent.naviusercenter.R.id.iv_my_car,
                com.tencent.naviusercenter.R.id.iv_welfare, com.tencent.naviusercenter.R.id.iv_share_msg_icon}) {
            assertPicture(main.getCurrentFragment().getView().findViewById(icon));
        }
        assertTrue(StartApp.writePng(main.getWindow().getDecorView(), new File("target/journey/user-centre-entries.png")));

        // 手车互联, logged out: the login card beside the three steps, each with its picture.
        View page = open(main, com.tencent.naviusercenter.R.id.cl_hand_car, "手车互联", "hand-car-link");
        assertWords(page, "登录", "1", "手机登录账号", "在手机上打开地图，登录你的账号", "2", "车机登录同一账号",
                "在本页登录与手机相同的账号", "3", "手机车机互联", "收藏和行程在手机与车机间同步");
        for (int step : new int[]{com.tencent.naviusercenter.R.id.iv_step_1, com.tencent.naviusercenter.R.id.iv_step_2,
                com.tencent.naviusercenter.R.id.iv_step_3}) {
            assertPicture(page.findViewById(step));
        }
        back(main, page.findViewById(com.tencent.naviusercenter.R.id.iv_back));

        // 收藏's 路线 tab opens its list, empty for a new user.
        page = open(main, com.tencent.naviusercenter.R.id.cl_collect, "收藏", "favorites");
        assertPicture(page.findViewById(R.id.iv_title_back));
        page.findViewById(R.id.tv_tab_favorite_route).performClick();
        idle();
        FavoritesContainerFragment favorites = (FavoritesContainerFragment) main.getCurrentFragment();
        assertTrue(favorites.getChildFragmentManager().findFragmentById(R.id.container) instanceof FavoriteRouteFragment);
        assertWords(page, "路线", "暂无收藏路线");
        assertPicture(page.findViewById(com.tencent.naviusercenter.R.id.iv_content_null));
        assertTrue(StartApp.writePng(main.getWindow().getDecorView(), new File("target/journey/favorite-routes.png")));
        back(main, page.findViewById(R.id.iv_title_back));

        // 组队, logged out: its two guide steps with their pictures above the login card.
        page = open(main, com.tencent.naviusercenter.R.id.cl_team_meet, "组队", "team-meet");
        assertWords(page, "1/2", "手机创建组队，邀请好友", "2/2", "车机端可同步与好友共享位置", "登录");
        assertPicture(page.findViewById(com.tencent.naviusercenter.R.id.iv_step_1));
        assertPicture(page.findViewById(com.tencent.naviusercenter.R.id.iv_step_2));
        back(main, page.findViewById(com.tencent.naviusercenter.R.id.iv_back));

        // 福利活动: three steps with their words and five pictures.
        page = open(main, com.tencent.naviusercenter.R.id.cl_welfare, "福利活动", "welfare-campaign");
        assertWords(page, "1. 登录账号，开启轨迹同步", "在个人中心登录，在轨迹路线中打开轨迹同步", "2. 驾车出行",
                "行程结束后，轨迹自动同步到手机", "3. 领取福利", "在手机上查看行程，领取活动福利");
        for (int picture : new int[]{com.tencent.naviusercenter.R.id.iv_step_1_1, com.tencent.naviusercenter.R.id.iv_step_1_2,
                com.tencent.naviusercenter.R.id.iv_step_1_3, com.tencent.naviusercenter.R.id.iv_step_2,
                com.tencent.naviusercenter.R.id.iv_step_3}) {
            assertPicture(page.findViewById(picture));
        }
        back(main, page.findViewById(com.tencent.naviusercenter.R.id.iv_back));

        main.getCurrentFragment().getView().findViewById(com.tencent.naviusercenter.R.id.iv_back).performClick();
        idle();
        assertTrue(main.getCurrentFragment() instanceof EntryFragment);

        // Entering cruise, the cruise adapter turns the home page's search box into its cruise
        // form (the cruise engine itself is not here).
        main.presenter.getPresenter().updateSearchBoxContainer(true);
        idle();
        assertEquals(View.GONE, main.findViewById(R.id.cl_user_info).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_search).getVisibility());

        // Guidance shows the current speed; with the speed meter switched off in the custom
        // navigation settings, applying them at the start of guidance hides it.
        main.showCurrentSpeedView();
        SettingManager.NaviSettings.setCustomNaviSpeedMeter(false);
        NaviSceneManager.getInstance().getDataHolder().onNaviStarted();
        assertEquals(View.GONE, main.allSpeedViewHolder.getAllSpeedView().getVisibility());
    }

    /** Taps a user centre entry; its page shows the title beside the back icon, and a PNG. */
    private static View open(MainUIActivity main, int entry, String title, String png) {
        main.getCurrentFragment().getView().findViewById(entry).performClick();
        idle();
        View page = main.getCurrentFragment().getView();
        assertWords(page, title);
        View backIcon = page.findViewById(com.tencent.naviusercenter.R.id.iv_back_src);
        if (backIcon != null) {
            assertPicture(backIcon);
        }
        assertTrue(StartApp.writePng(main.getWindow().getDecorView(), new File("target/journey/" + png + ".png")));
        return page;
    }

    /** A tap on the page's back leads to the user centre again. */
    private static void back(MainUIActivity main, View back) {
        back.performClick();
        idle();
        assertTrue(String.valueOf(main.getCurrentFragment()), main.getCurrentFragment() instanceof UserCenterFragment);
    }

    /** Each word shows in a text under root, with its size inside the screen. */
    private static void assertWords(View root, String... words) {
        for (String word : words) {
            TextView text = findText(root, word);
            assertTrue(word, text != null);
            assertInScreen(text);
        }
    }

    private static void assertPicture(View view) {
        assertTrue(view + " has no art", ((ImageView) view).getDrawable() != null);
        assertInScreen(view);
    }

    private static void assertInScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        assertTrue(view + " at " + at[0] + "," + at[1] + " " + view.getWidth() + "x" + view.getHeight(),
                view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && at[0] >= 0 && at[1] >= 0
                        && at[0] + view.getWidth() <= 1920 && at[1] + view.getHeight() <= 720);
    }

    /** The shown text under root that reads word. */
    private static TextView findText(View root, String word) {
        if (root instanceof TextView && root.isShown() && word.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), word);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view under root showing some text. */
    private static TextView firstText(View root) {
        if (root instanceof TextView && ((TextView) root).getText().length() > 0) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = firstText(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}

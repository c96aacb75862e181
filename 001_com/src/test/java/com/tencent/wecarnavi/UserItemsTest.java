package com.tencent.wecarnavi;

import static com.tencent.wecarnavi.StartApp.top;
import static com.tencent.wecarnavi.StartApp.waitFor;
import static com.tencent.wecarnavi.StartApp.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.tts.TtsManager2;

import com.tencent.navibiz.main.MainUIActivity;
import com.tencent.navibiz.route.routelist.RouteListFragment;
import com.tencent.navibiz.setting.fragment.MainSettingFragment;
import com.tencent.navibiz.setting.locator.SettingLocatorSquareFragment;
import com.tencent.navicommon.base.BaseNewFragment;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.constant.TtsEngineType;
import com.tencent.naviusercenter.R;
import com.tencent.naviusercenter.journey.JourneyDetailFragment;
import com.tencent.naviusercenter.trajectory.TrajectoryRouteFragment;
import com.tencent.naviusercenter.travel.TravelEditQrcodeFragment;
import com.tencent.naviusercenter.travel.TravelListFragment;
import com.tencent.naviusercenter.travel.TravelPlanDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

/**
 * The user's items, signed in by the phone's scan (UserLoginTest.signIn), kept by the user
 * centre's services' stand-in (EngineUserServicesShadows), from the started app by taps: 收藏's 行程
 * shows its empty state, then a trip planned on the phone, whose detail shows its days and places,
 * its QR code and 路线规划's route list, and which a finger's swipe and 删除 delete; the voice square's
 * 个性化语音包 lists a voice pack recorded on the phone, which is deleted; settings' 地图 tab opens
 * 车标广场 from its entry; 轨迹路线's 导入轨迹 lists a trajectory sent from the phone, opens it, and
 * deletes it. Windows go to target/journey/items-*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class UserItemsTest {

    private static final int NB_USER_INFO = com.tencent.navibiz.R.id.cl_user_info;

    private static void idle(long millis) throws InterruptedException {
        for (long waited = 0; waited < millis; waited += 100) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static void tap(View view) throws InterruptedException {
        assertTrue(view + " " + view.getWidth() + "x" + view.getHeight(),
                view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
        idle(1500);
    }

    private static void assertShown(MainUIActivity main, String step, View... views) {
        StartApp.assertShown(main, step, new File("target/journey/items-" + step + ".png"), views);
    }

    /** 收藏 from the user centre, on its 行程 tab. */
    private static TravelListFragment openTravel(MainUIActivity main) throws InterruptedException {
        tap(main.findViewById(NB_USER_INFO));
        tap(main.findViewById(R.id.cl_collect));
        tap(main.findViewById(com.tencent.navibiz.R.id.tv_tab_travel));
        Fragment favourites = main.getCurrentFragment();
        for (Fragment child : favourites.getChildFragmentManager().getFragments()) {
            if (child instanceof TravelListFragment) {
                assertFalse(((BaseNewFragment) child).isShowLoading());
                return (TravelListFragment) child;
            }
        }
        throw new AssertionError("no 行程 in " + favourites);
    }

    /** The view is shown whole in the window, nothing of it clipped away. */
    private static void assertWhole(View view) {
        Rect seen = new Rect();
        boolean whole = view.getGlobalVisibleRect(seen) && seen.width() == view.getWidth() && seen.height() == view.getHeight();
        assertTrue(view + " shows " + seen, whole);
    }

    private static void backTo(MainUIActivity main, Class<?> page) throws InterruptedException {
        for (int i = 0; i < 6 && !page.isInstance(main.getCurrentFragment()); i++) {
            main.onBackPressed();
            idle(1000);
        }
    }

    @Test
    public void signedInPagesListTheUsersItems() throws Exception {
        MainUIActivity main = (MainUIActivity) StartApp.launch();
        Fragment home = main.getCurrentFragment();
        long user = UserLoginTest.signIn(main, "小林").userId;
        String userId = String.valueOf(user);
        backTo(main, home.getClass());

        // 收藏 → 行程: none yet, its empty state and no loading left.
        TravelListFragment travel = openTravel(main);
        View travelList = travel.getView().findViewById(R.id.rv_travel_list);
        assertFalse(travelList.isShown());
        assertShown(main, "travel-empty", travel.getView().findViewById(R.id.travel_list_logout_or_no_data_layout));

        // A trip planned on the phone is listed, with its days and places; deleted, it is gone.
        String guideId = EngineUserServicesShadows.planTravelGuide(userId, "深圳两日游",
                new String[] {"深南加油站", "福华路加油站"}, new String[] {"滨河加油站"});
        backTo(main, home.getClass());
        travel = openTravel(main);
        RecyclerView guides = travel.getView().findViewById(R.id.rv_travel_list);
        assertEquals(1, guides.getAdapter().getItemCount());
        View row = guides.getChildAt(0);
        TextView tips = row.findViewById(R.id.tv_travel_tips);
        assertTrue(tips.getText().toString(), tips.getText().toString().contains("行程共2天·包含3个地点"));
        assertShown(main, "travel-list", withText(row, "深圳两日游"), tips, row.findViewById(R.id.tv_travel_state));
        // Its detail: the overview, a day with its places, the QR entry's readable code, 路线规划's
        // route list; back leaves the list with nothing of the detail in fragment_container.
        StartApp.fingerTap(row.findViewById(R.id.travel_list_item_main_layout));
        waitFor("detail", () -> top(main) instanceof TravelPlanDetailFragment);
        View detail = top(main).getView();
        RecyclerView days = detail.findViewById(R.id.rv_day);
        waitFor("days", () -> days.getChildCount() == 3 && withText(detail, "深圳两日游") != null);
        assertShown(main, "travel-detail", withText(detail, "深圳两日游"), withText(days, "总览"),
                detail.findViewById(R.id.rv_travel_seg_overview), detail.findViewById(R.id.edit_icon_container));
        StartApp.fingerTap(days.getChildAt(1));
        waitFor("day 1", () -> withText(detail, "深南加油站") != null && withText(detail, "福华路加油站") != null);
        assertShown(main, "travel-day", withText(detail, "深南加油站"), withText(detail, "福华路加油站"),
                detail.findViewById(R.id.tv_route_plan));
        StartApp.fingerTap(detail.findViewById(R.id.edit_icon_container));
        waitFor("QR page", () -> top(main) instanceof TravelEditQrcodeFragment);
        String code = "carmap-travel:" + userId + ":" + guideId;
        waitFor("QR reads back", () -> code.equals(WechatLinkTest.readQr(main.getWindow().getDecorView())));
        assertShown(main, "travel-qr", top(main).getView().findViewById(R.id.iv_qrcode));
        StartApp.fingerTap(top(main).getView().findViewById(R.id.iv_back));
        waitFor("detail again", () -> top(main) instanceof TravelPlanDetailFragment);
        StartApp.fingerTap(detail.findViewById(R.id.tv_route_plan));
        waitFor("route list", () -> top(main) instanceof RouteListFragment);
        assertShown(main, "travel-route", top(main).getView());
        backTo(main, TravelPlanDetailFragment.class);
        StartApp.fingerTap(detail.findViewById(R.id.iv_back));
        waitFor("list again", () -> main.findViewById(R.id.rv_travel_list) != null && main.findViewById(R.id.rv_travel_list).isShown());
        View container = main.findViewById(com.tencent.navibiz.R.id.fragment_container);
        assertNull(withText(container, "详情"));
        assertNull(withText(container, "路线规划"));
        guides = main.findViewById(R.id.rv_travel_list);
        row = guides.getChildAt(0);
        assertShown(main, "travel-list-again", withText(row, "深圳两日游"));
        // The card holds the whole row; a finger's swipe to the left opens its menu, whose 删除,
        // inside the card, deletes the guide on the server: reopened, the list stays empty.
        assertWhole(row);
        StartApp.fingerSwipe(row, -row.getWidth() / 2f);
        View delete = row.findViewById(R.id.item_delete_container);
        assertWhole(delete);
        assertShown(main, "travel-swiped", withText(delete, "删除"));
        StartApp.fingerTap(delete);
        RecyclerView deleted = guides;
        waitFor("guide deleted", () -> deleted.getAdapter().getItemCount() == 0);
        assertFalse(deleted.isShown());
        assertShown(main, "travel-deleted", main.findViewById(com.tencent.navibiz.R.id.tv_tab_travel));
        backTo(main, home.getClass());
        travel = openTravel(main);
        assertEquals(0, ((RecyclerView) travel.getView().findViewById(R.id.rv_travel_list)).getAdapter().getItemCount());
        backTo(main, home.getClass());

        // The voice square's 我的 → 个性化语音包: a voice pack recorded on the phone is listed;
        // deleted (its row, then 确认), the page says there is none. The list keeps the packs of
        // the chosen engine, which is chosen once the cloud's TTS setting answers after start.
        waitFor("tts engine", () -> TtsManager2.getInstance().ttsPlayEngine != null);
        int hd = ServiceManager.getInstance().getAdapterService().getTtsManager().getChosenEngineType()
                == TtsEngineType.XF_HD.getValue() ? 1 : 0;
        EngineUserServicesShadows.recordVoicePack(user, "我的声音", hd);
        tap(main.findViewById(com.tencent.navibiz.R.id.iv_setting));
        MainSettingFragment setting = (MainSettingFragment) main.getCurrentFragment();
        tap(setting.getView().findViewById(com.tencent.navibiz.R.id.ll_setting_tts));
        tap(main.findViewById(com.tencent.navibiz.R.id.ll_tts_square_more));
        tap(main.findViewById(com.tencent.navibiz.R.id.tv_setting_tab_mine));
        RecyclerView tabs = main.findViewById(com.tencent.navibiz.R.id.mine_square_tab_rv);
        tap(tabs.getChildAt(1));
        RecyclerView voices = main.findViewById(com.tencent.navibiz.R.id.mine_user_create_tts_rv);
        waitFor("voice packs", () -> voices.getChildCount() > 0);
        assertEquals(1, voices.getAdapter().getItemCount());
        assertShown(main, "voice-list", withText(voices, "我的声音"));
        assertNull(withText(main.getWindow().getDecorView(), "暂无个性化语音包"));
        tap(voices.getChildAt(0));
        tap(ShadowDialog.getLatestDialog().findViewById(com.tencent.navibiz.R.id.btn_left));
        assertShown(main, "voice-empty", withText(main.getWindow().getDecorView(), "暂无个性化语音包"));
        assertFalse(voices.isShown());

        // Settings' 地图 tab: 车标广场 opens from its entry.
        backTo(main, MainSettingFragment.class);
        tap(setting.getView().findViewById(com.tencent.navibiz.R.id.ll_setting_theme));
        View square = setting.getView().findViewById(com.tencent.navibiz.R.id.ll_locator_square_more);
        assertShown(main, "locator-entry", withText(square, "车标广场"));
        tap(square);
        assertTrue(String.valueOf(main.getCurrentFragment()), main.getCurrentFragment() instanceof SettingLocatorSquareFragment);
        assertShown(main, "locator-square", main.getCurrentFragment().getView());
        backTo(main, home.getClass());

        // 轨迹路线 → 导入轨迹: a trajectory sent from the phone is listed and opens; deleted, it is gone.
        EngineUserServicesShadows.importTrajectory(userId, "福田骑行", "深南加油站", "滨河加油站", "福华路加油站");
        tap(main.findViewById(NB_USER_INFO));
        tap(main.findViewById(R.id.cl_history_journey));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_agree));
        assertTrue(String.valueOf(main.getCurrentFragment()), main.getCurrentFragment() instanceof TrajectoryRouteFragment);
        tap(main.findViewById(R.id.tv_tab_imported_trajectory));
        RecyclerView trajectories = main.findViewById(R.id.rv_trajectory_list);
        assertEquals(1, trajectories.getAdapter().getItemCount());
        row = trajectories.getChildAt(0);
        assertShown(main, "trajectory-list", withText(row, "福田骑行"), withText(row, "深南加油站"),
                withText(row, "福华路加油站"), row.findViewById(R.id.tv_desc));
        tap(row.findViewById(R.id.cl_container));
        assertTrue(String.valueOf(main.getCurrentFragment()), main.getCurrentFragment() instanceof JourneyDetailFragment);
        assertShown(main, "trajectory-detail", main.getCurrentFragment().getView());
        main.onBackPressed();
        idle(1500);
        trajectories = main.findViewById(R.id.rv_trajectory_list);
        tap(trajectories.getChildAt(0).findViewById(R.id.item_delete_container));
        assertEquals(0, trajectories.getAdapter().getItemCount());
        assertShown(main, "trajectory-empty", main.findViewById(R.id.tv_tab_imported_trajectory));
        UserLoginTest.signOut(main);
    }
}

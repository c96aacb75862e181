package com.tencent.wecarnavi;

import static com.tencent.wecarnavi.StartApp.assertShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tencent.navibiz.main.MainUIActivity;
import com.tencent.navicommon.base.account.UserAccountInfo;
import com.tencent.navicommon.widget.SwitchView;
import com.tencent.naviusercenter.R;
import com.tencent.naviusercenter.login.LoginFragment;
import com.tencent.naviusercenter.usercenter.UserCenterFragment;
import com.tencent.naviusercenter.usercenter.UserLoginStrongTipsFragment;
import com.tencent.pangu.mapbase.ServiceConfig;
import com.tencent.wecarnavi.ai.ui.AiViewContainerLayout;
import com.tencent.wecarnavi.ai.ui.WindowTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import userassets.UserLoginRepository;

/**
 * Sign-in from the user centre, answered by the user centre's sign-in stand-in
 * (EngineUserCenterShadows): after the agreement, the login page shows the sign-in QR code; the
 * phone's scan (the stand-in's scan) signs the user in, which the user centre, 手车互联, the AI
 * service and the user centre's task hear of, and 退出登录 closes the session. Unscanned, the code
 * waits until it expires, then shows its retry, which brings a new code; the WeChat QR shows its
 * network error with its retry. The route preference syncs to the user's cloud store and a pull
 * brings the phone's change back. Windows go to target/journey/login-*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class UserLoginTest {
    private static final int AI_OVERLAY = com.tencent.wecarnavi.ai.R.id.navi_ai_view_container_layout;

    /** The app's clock and worker threads go on for about this long (the code's expiry is real time). */
    private static void idle(long millis) throws InterruptedException {
        for (long waited = 0; waited < millis; waited += 100) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * Signs in from the started app's home as the phone user of this name: 个人中心, 登录, 同意, and
     * once the code shows, the phone's scan (the sign-in stand-in's scan). Ends on the user centre
     * showing the user; returns the signed-in account.
     */
    public static UserAccountInfo signIn(MainUIActivity main, String name) throws InterruptedException {
        System.clearProperty("usercenter.qrcode.seconds");
        main.findViewById(com.tencent.navibiz.R.id.cl_user_info).performClick();
        idle(1000);
        main.findViewById(R.id.tv_login).performClick();
        idle(1000);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_left).performClick();
        for (int i = 0; i < 300 && ((ImageView) main.findViewById(R.id.iv_qrcode_default)).getDrawable() == null; i++) {
            idle(100);
        }
        EngineUserCenterShadows.ShadowUserCenterService.scan(name);
        for (int i = 0; i < 300 && !(main.getCurrentFragment() instanceof UserCenterFragment
                && name.equals(((TextView) main.findViewById(R.id.tv_nick_name)).getText().toString())); i++) {
            idle(100);
        }
        return UserLoginRepository.getInstance().getUserAccountInfo();
    }

    /** Signs out as a user would: back to home, 个人中心, a tap on the user's head, 坚持退出. */
    public static void signOut(MainUIActivity main) throws InterruptedException {
        for (int i = 0; i < 10 && !"EntryFragment".equals(main.getCurrentFragment().getTag()); i++) {
            main.onBackPressed();
            idle(500);
        }
        main.findViewById(com.tencent.navibiz.R.id.cl_user_info).performClick();
        idle(1000);
        main.getCurrentFragment().getView().findViewById(R.id.iv_user_head).performClick();
        idle(1000);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_left).performClick();
        idle(1000);
    }

    /** The first view under root showing exactly this text, hidden ones too (StartApp.withText skips them). */
    private static TextView withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void signInByScanAndSignOut() throws Exception {
        MainUIActivity main = (MainUIActivity) StartApp.launch();
        UserAccountInfo user = signIn(main, "小林");

        // Signed in: the user centre shows the user's name and head, on an open session.
        View page = main.getCurrentFragment().getView();
        TextView name = page.findViewById(R.id.tv_nick_name);
        assertEquals("小林", name.getText().toString());
        assertShown(main, "login-signed-in", name, page.findViewById(R.id.iv_user_head));
        assertTrue(EngineUserCenterShadows.ShadowUserCenterService.sessionOpen(user.loginSessionId));
        // The sign-in reached the user centre's task (the team connection under the user's id) and
        // the AI service (its overlay bound to the window it tracks).
        assertEquals(String.valueOf(user.userId), ServiceConfig.getInstance().getAppConfig().getUserId());
        assertTrue(WindowTracker.getInstance().getCurrentWindow().findViewById(AI_OVERLAY) instanceof AiViewContainerLayout);

        // 手车互联 shows the signed-in user alone, without the sign-in panel.
        page.findViewById(R.id.cl_hand_car).performClick();
        idle(1000);
        View handCar = main.getCurrentFragment().getView();
        assertEquals("小林", ((TextView) handCar.findViewById(R.id.tv_nick_name)).getText().toString());
        assertShown(main, "login-hand-car", handCar.findViewById(R.id.tv_nick_name));
        assertFalse(handCar.findViewById(R.id.tv_login).isShown());
        main.onBackPressed();
        idle(1000);

        // 退出登录 (a tap on the head, 坚持退出) signs out and closes the session.
        page = main.getCurrentFragment().getView();
        page.findViewById(R.id.iv_user_head).performClick();
        idle(1000);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_left).performClick();
        idle(1000);
        assertShown(main, "login-signed-out", page.findViewById(R.id.tv_login));
        assertNull(UserLoginRepository.getInstance().getUserAccountInfo());
        assertFalse(EngineUserCenterShadows.ShadowUserCenterService.sessionOpen(user.loginSessionId));
        assertNull(WindowTracker.getInstance().getCurrentWindow().findViewById(AI_OVERLAY));
    }

    @Test
    public void userCentreAndSignInReminderComeBackWhenTheMainScreenIsRecreated() throws Exception {
        MainUIActivity main = (MainUIActivity) StartApp.launch();
        main.findViewById(com.tencent.navibiz.R.id.cl_user_info).performClick();
        idle(1000);
        main.enterUserLoginStrongFragment();
        idle(1000);
        assertTrue(String.valueOf(main.getCurrentFragment()), main.getCurrentFragment() instanceof UserLoginStrongTipsFragment);

        // The system recreates the main screen, as on a configuration change: the reminder page
        // and the user centre under it are built again from their saved state.
        StartApp.mainController.recreate();
        MainUIActivity again = (MainUIActivity) StartApp.mainController.get();
        idle(1000);
        assertTrue(String.valueOf(again.getCurrentFragment()), again.getCurrentFragment() instanceof UserLoginStrongTipsFragment);
        again.onBackPressed();
        idle(1000);
        assertTrue(String.valueOf(again.getCurrentFragment()), again.getCurrentFragment() instanceof UserCenterFragment);
    }

    @Test
    public void routePreferenceSyncsAndPullsBack() throws Exception {
        MainUIActivity main = (MainUIActivity) StartApp.launch();
        String userId = String.valueOf(signIn(main, "小王").userId);
        for (int i = 0; i < 10 && !"EntryFragment".equals(main.getCurrentFragment().getTag()); i++) {
            main.onBackPressed();
            idle(500);
        }

        // Settings 导航 with the route preference sync on: leaving it syncs the preference to the
        // user's cloud store.
        main.findViewById(com.tencent.navibiz.R.id.iv_setting).performClick();
        idle(1000);
        SwitchView sync = main.findViewById(com.tencent.navibiz.R.id.sv_route_sync);
        assertShown(main, "login-route-sync", sync);
        assertTrue(sync.isChecked());
        main.onBackPressed();
        idle(2000);
        JsonObject synced = EngineUserCenterShadows.ShadowUserAssetsService.cloudAssets(userId, "carRoutePreferPlate");
        assertEquals(1, synced.size());

        // The user's phone sets 避开收费 in the synced preference; the sync switch, off and on again,
        // pulls it back, and the page shows it chosen.
        JsonObject preference = synced.entrySet().iterator().next().getValue().getAsJsonObject();
        preference.addProperty("avoidFee", true);
        EngineUserCenterShadows.ShadowUserAssetsService.phoneSync(userId, "carRoutePreferPlate", preference);
        main.findViewById(com.tencent.navibiz.R.id.iv_setting).performClick();
        idle(1000);
        sync = main.findViewById(com.tencent.navibiz.R.id.sv_route_sync);
        sync.performClick();
        idle(500);
        sync.performClick();
        idle(2000);
        assertTrue(sync.isChecked());
        TextView avoidFee = withText(main.findViewById(com.tencent.navibiz.R.id.rv_route_pref), "避开收费");
        assertShown(main, "login-route-pulled", avoidFee);
        assertTrue(avoidFee.isSelected());
        signOut(main);
    }

    @Test
    public void loginPageComesBackWhenTheScreenIsRecreated() throws Exception {
        MainUIActivity main = (MainUIActivity) StartApp.launch();
        main.findViewById(com.tencent.navibiz.R.id.cl_user_info).performClick();
        idle(1000);
        main.findViewById(R.id.tv_login).performClick();
        idle(1000);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_left).performClick();
        idle(1000);
        assertTrue(String.valueOf(main.getCurrentFragment()), main.getCurrentFragment() instanceof LoginFragment);

        // A configuration change (the car's day/night switch) recreates the screen with its
        // pages: the login page comes back.
        MainUIActivity recreated = (MainUIActivity) StartApp.mainController.recreate().get();
        idle(1000);
        assertTrue(String.valueOf(recreated.getCurrentFragment()), recreated.getCurrentFragment() instanceof LoginFragment);
    }

    @Test
    public void loginQrCodeWaitsExpiresAndRetries() throws Exception {
        // A sign-in code lives 3 s here (the stand-in's setting), so that it expires in the test.
        System.setProperty("usercenter.qrcode.seconds", "3");
        MainUIActivity main = (MainUIActivity) StartApp.launch();
        main.findViewById(com.tencent.navibiz.R.id.cl_user_info).performClick();
        idle(1000);

        // 登录 asks to agree to the policies first; 同意 opens the login page.
        TextView login = main.findViewById(R.id.tv_login);
        assertEquals("登录", login.getText().toString());
        assertShown(main, "login-user-centre", login);
        login.performClick();
        idle(1000);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_left).performClick();
        idle(1000);
        assertTrue(String.valueOf(main.getCurrentFragment()), main.getCurrentFragment() instanceof LoginFragment);

        // The code is shown, no spinner turns and no retry is offered while it waits.
        ImageView code = main.findViewById(R.id.iv_qrcode_default);
        assertNotNull(code.getDrawable());
        assertEquals(View.GONE, main.findViewById(R.id.iv_arrow_default).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.fl_retry_default).getVisibility());
        assertShown(main, "login-qr", code, main.findViewById(R.id.tv_switch_wx_login_qr));

        // Unscanned, it expires: the page says so and offers its retry, which brings a new code.
        idle(4000);
        View retry = main.findViewById(R.id.fl_retry_default);
        assertShown(main, "login-qr-expired", retry, main.findViewById(R.id.tv_qr_retry_default));
        assertNotNull(withText(ShadowToast.getLatestToast().getView(), "二维码已过期"));
        retry.performClick();
        idle(1000);
        assertEquals(View.GONE, retry.getVisibility());
        assertEquals(255, code.getImageAlpha());

        // The WeChat QR: with no network here, its page shows the network error and its retry.
        main.findViewById(R.id.tv_switch_wx_login_qr).performClick();
        idle(3000);
        TextView wxRetry = main.findViewById(R.id.tv_qr_retry);
        assertShown(main, "login-wx", main.findViewById(R.id.fl_retry), wxRetry);
        assertEquals("请点击重新加载", wxRetry.getText().toString());
        assertNotNull(withText(ShadowToast.getLatestToast().getView(), "当前网络不可用，请稍后再试"));
        assertNull(UserLoginRepository.getInstance().getUserAccountInfo());
    }
}

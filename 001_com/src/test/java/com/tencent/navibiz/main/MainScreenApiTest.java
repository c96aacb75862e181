package com.tencent.navibiz.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.tencent.navibiz.R;
import com.tencent.navibiz.entry.EntryFragment;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.naviusercenter.usercenter.UserCenterFragment;
import com.tencent.wecarnavi.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.time.Duration;

import app.navi.guide.NaviSceneManager;

/**
 * The main screen's API on the started app: the home page's user info opens the user centre,
 * cruise gives the home page its cruise form, and the speed view follows the custom navigation
 * setting.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MainScreenApiTest {

    @Test
    public void userCentreCruiseAndGuidancePassThroughTheMainScreen() throws Exception {
        MainUIActivity main = (MainUIActivity) StartApp.launch();

        // The user centre opens from the home page's user info, and back leads home again.
        View userInfo = main.findViewById(R.id.cl_user_info);
        assertTrue(userInfo.isShown() && userInfo.getWidth() > 0 && userInfo.getHeight() > 0);
        userInfo.performClick();
        idle();
        assertTrue(String.valueOf(main.getCurrentFragment()), main.getCurrentFragment() instanceof UserCenterFragment);
        main.onBackPressed();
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

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}

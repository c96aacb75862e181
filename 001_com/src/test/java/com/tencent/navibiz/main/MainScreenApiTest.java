package com.tencent.navibiz.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import app.navi.guide.NaviSceneManager;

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

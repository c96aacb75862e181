package com.tencent.wecarnavi;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.navibiz.main.MainUIActivity;
import com.google.android.material.tabs.TabLayout;
import com.tencent.naviusercenter.R;
import com.tencent.naviusercenter.usercenter.UserCenterFragment;
import com.tencent.naviusercenter.zendara.ZendaRaCreatQRFragment;
import com.tencent.naviusercenter.zendara.ZendaRaDetailFragment;
import com.tencent.naviusercenter.zendara.ZendaRaListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * 组队 from the user centre, signed in by the sign-in stand-in's scan: with no trip yet it shows
 * the create-team code, which the phone scans to create a trip (the group stand-in's create); the
 * trip is then listed, and its detail's members tab invites by the trip's code; another car that
 * joins by the code (the group stand-in's join) is then among the members. Windows go to
 * target/journey/group-*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class GroupTripTest {

    private static void await(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(what, done.getAsBoolean());
    }

    private static void assertShown(MainUIActivity main, String step, View... views) {
        for (View view : views) {
            assertTrue(step + ": " + view, view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        }
        assertTrue(StartApp.writePng(main.getWindow().getDecorView(), new File("target/journey/" + step + ".png")));
    }

    private static TextView withText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text) && root.isShown()) {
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

    /** Whether the view is wholly within the window (not on a page scrolled away). */
    private static boolean onScreen(View view) {
        Rect shown = new Rect();
        return view != null && view.getGlobalVisibleRect(shown) && shown.width() == view.getWidth();
    }

    private static View page(MainUIActivity main) {
        View view = main.getCurrentFragment() == null ? null : main.getCurrentFragment().getView();
        return view != null ? view : main.getWindow().getDecorView();
    }

    /** The row of the list or the tab that a finger on this text hits. */
    private static View hit(View view, int id) {
        while (view.getId() != id) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static void membersTab(MainUIActivity main) {
        ((TabLayout) page(main).findViewById(R.id.tab_layout)).getTabAt(1).view.performClick();
    }

    private static boolean qrShown(MainUIActivity main) {
        return main.getCurrentFragment() instanceof ZendaRaCreatQRFragment
                && ((ImageView) page(main).findViewById(R.id.iv_qrcode)).getDrawable() != null;
    }

    @Test
    public void tripCreatedIsListedAndJoinedByAnotherCar() throws Exception {
        MainUIActivity main = (MainUIActivity) StartApp.launch();
        UserLoginTest.signIn(main, "小林");

        // 组队 with no trip yet: the create-team code, which the phone scans to create the trip.
        page(main).findViewById(R.id.cl_team_meet).performClick();
        await("create-team code", () -> qrShown(main));
        assertShown(main, "group-create-code", page(main).findViewById(R.id.iv_qrcode));
        long tripId = EngineGroupShadows.create("周末自驾");

        // Back on the user centre, 组队 lists the trip.
        page(main).findViewById(R.id.iv_back).performClick();
        await("user centre", () -> main.getCurrentFragment() instanceof UserCenterFragment);
        page(main).findViewById(R.id.cl_team_meet).performClick();
        await("trip listed", () -> main.getCurrentFragment() instanceof ZendaRaListFragment
                && withText(page(main), "周末自驾") != null);
        TextView listed = withText(page(main), "周末自驾");
        assertShown(main, "group-list", listed);

        // Its detail: the members tab invites by the trip's code.
        hit(listed, R.id.view_group_item_root).performClick();
        await("trip detail", () -> main.getCurrentFragment() instanceof ZendaRaDetailFragment
                && page(main).findViewById(R.id.tv_share_group) != null);
        membersTab(main);
        await("members tab", () -> onScreen(withText(page(main), "小林")));
        assertShown(main, "group-members", withText(page(main), "小林"), page(main).findViewById(R.id.tv_share_group));
        page(main).findViewById(R.id.tv_share_group).performClick();
        await("invite code", () -> qrShown(main) && EngineGroupShadows.inviteCode(tripId) != null);
        assertShown(main, "group-invite-code", page(main).findViewById(R.id.iv_qrcode));

        // Back on the members tab, another car joins by the code and is among the members.
        page(main).findViewById(R.id.iv_back).performClick();
        await("trip detail again", () -> main.getCurrentFragment() instanceof ZendaRaDetailFragment
                && page(main).findViewById(R.id.tab_layout) != null);
        membersTab(main);
        await("long link connected", LongLinkServer::connected);
        EngineGroupShadows.join(EngineGroupShadows.inviteCode(tripId), "老周", 39.95, 116.45);
        await("member joined", () -> onScreen(withText(page(main), "老周")));
        assertShown(main, "group-member-joined", withText(page(main), "老周"), withText(page(main), "共享中"));
    }
}

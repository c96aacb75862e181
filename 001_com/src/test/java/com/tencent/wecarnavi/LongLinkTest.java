package com.tencent.wecarnavi;

import static com.tencent.wecarnavi.StartApp.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.tencent.map.longlinksdk.LongLinkManager;
import com.tencent.navibiz.R;
import com.tencent.navibiz.main.MainUIActivity;
import com.tencent.navibiz.userfeedback.UserFeedbackLongLinkNoticeView;
import com.tencent.naviusercenter.campaign.WelfareCampaignFragment;
import com.tencent.naviusercenter.usercenter.UserCenterFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.time.Duration;

/**
 * The long link connects to its server; a feedback reply it sends shows the feedback notice on the
 * main screen; a message of another cmd changes nothing; a campaign message shows 福利活动 in the
 * user centre, whose tap opens its page. Each step's window goes to target/longlink/STEP.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LongLinkTest {
    private static final String CAMPAIGN = "{\"messages\":[{\"scene\":\"event\",\"activity_id\":\"a1\",\"msg_type\":\"1\","
            + "\"content\":{\"action\":\"show_activity_entrance\"}}]}";

    @Test
    public void feedbackRepliesAndCampaignMessagesReachTheCar() throws Exception {
        MainUIActivity main = (MainUIActivity) StartApp.launch();
        waitFor("long link connected", () -> LongLinkServer.connected() && LongLinkManager.INSTANCE.isConnected());

        UserFeedbackLongLinkNoticeView notice = main.noticeGroupHolder.getUserFeedbackLongLinkNotice();
        assertTrue(LongLinkServer.send(0x12090001L,
                "{\"touchData\":[{\"interactInfo\":[{\"remoteContent\":\"已处理\",\"dataReportId\":\"fb-1\"}]}]}"));
        waitFor("notice", () -> notice.isShown() && notice.titleView.getWidth() > 0);
        assertShown(main, "feedback-notice", notice.titleView, notice.actionView);
        notice.closeView.performClick();
        waitFor("notice closed", () -> !notice.isShown());

        // Another cmd, even with a campaign's content, changes nothing.
        assertTrue(LongLinkServer.send(0x12090002L, CAMPAIGN));
        idle();
        assertFalse(notice.isShown());
        View welfare = openUserCenter(main).findViewById(com.tencent.naviusercenter.R.id.cl_welfare);
        assertFalse(welfare.isShown());
        main.onBackPressed();

        assertTrue(LongLinkServer.send(0x20890001L, CAMPAIGN));
        idle();
        View entry = openUserCenter(main).findViewById(com.tencent.naviusercenter.R.id.cl_welfare);
        waitFor("福利活动", () -> entry.isShown() && entry.getWidth() > 0);
        assertShown(main, "welfare-entry", entry.findViewById(com.tencent.naviusercenter.R.id.tv_welfare));
        entry.performClick();
        waitFor("福利活动 page", () -> main.getCurrentFragment() instanceof WelfareCampaignFragment
                && main.getCurrentFragment().getView() != null && main.getCurrentFragment().getView().getWidth() > 0);
        assertShown(main, "welfare-page", main.getCurrentFragment().getView());
    }

    private static View openUserCenter(MainUIActivity main) throws InterruptedException {
        main.findViewById(R.id.cl_user_info).performClick();
        waitFor("user centre", () -> main.getCurrentFragment() instanceof UserCenterFragment);
        return main.getCurrentFragment().getView();
    }

    private static void assertShown(MainUIActivity main, String step, View... views) {
        StartApp.assertShown(main, step, new File("target/longlink/" + step + ".png"), views);
    }

    /** Lets a message that was sent reach the app (a second). */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }
}

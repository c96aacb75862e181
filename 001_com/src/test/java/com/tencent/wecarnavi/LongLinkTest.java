/*
 * Robolectric test that launches the main screen and drives it only through LongLinkServer pushes,
 * FeedbackServer ticket replies and finger taps, checking what each produces on screen. The single
 * feedback notice view is reused for two pushes, so it is closed after the first; otherwise the
 * reply wait would pass at once. The report helper files a ticket through the feedback pages and
 * returns its order id. That id feeds both the server's reply and desc, which reads the ticket's
 * description back from the server. list and row find ticket rows, and idle pumps the main looper
 * while real time passes so pushes get handled.
 */
package com.tencent.wecarnavi;

import static com.tencent.wecarnavi.StartApp.fingerTap;
import static com.tencent.wecarnavi.StartApp.top;
import static com.tencent.wecarnavi.StartApp.waitFor;
import static com.tencent.wecarnavi.StartApp.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.tencent.map.longlinksdk.LongLinkManager;
import com.tencent.navibiz.R;
import com.tencent.navibiz.entry.EntryFragment;
import com.tencent.navibiz.main.MainUIActivity;
import com.tencent.navibiz.userfeedback.UserFeedbackCategoryFragment;
import com.tencent.navibiz.userfeedback.UserFeedbackDetailFragment;
import com.tencent.navibiz.userfeedback.UserFeedbackListFragment;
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
 * main screen; the feedback server's reply to a report made by taps shows it too, whose tap opens
 * the feedback list with the reply on the ticket, and the supplement given there is kept on the
 * ticket; a message of another cmd changes nothing; a campaign message shows 福利活动 in the user
 * centre, whose tap opens its page. Each step's window goes to target/longlink/STEP.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LongLinkTest {
    /**
     * One payload sent twice, once under an unrelated cmd and once under the campaign cmd, so any
     * difference in the user centre comes from the cmd alone.
     */
    private static final String CAMPAIGN = "{\"messages\":[{\"scene\":\"event\",\"activity_id\":\"a1\",\"msg_type\":\"1\","
            + "\"content\":{\"action\":\"show_activity_entrance\"}}]}";

    @Test
    public void feedbackRepliesAndCampaignMessagesReachTheCar() throws Exception {
        MainUIActivity main = (MainUIActivity) StartApp.launch();
        // Both ends are polled: the server's view of the connection and the app's LongLinkManager,
        // so later sends have a live link on each side.
        waitFor("long link connected", () -> LongLinkServer.connected() && LongLinkManager.INSTANCE.isConnected());

        UserFeedbackLongLinkNoticeView notice = main.noticeGroupHolder.getUserFeedbackLongLinkNotice();
        assertTrue(LongLinkServer.send(0x12090001L,
                "{\"touchData\":[{\"interactInfo\":[{\"remoteContent\":\"已处理\",\"dataReportId\":\"fb-1\"}]}]}"));
        // A positive title width means layout has run, so the bounds checks in assertShown measure
        // real sizes.
        waitFor("notice", () -> notice.isShown() && notice.titleView.getWidth() > 0);
        assertShown(main, "feedback-notice", notice.titleView, notice.actionView);
        // Closing it matters because the same view shows the reply below; if it stayed open, the
        // reply wait would pass without the reply.
        notice.closeView.performClick();
        waitFor("notice closed", () -> !notice.isShown());

        // A report by taps, then the server's reply on its ticket: its notice opens the list.
        long ticket = report(main);
        // The reply goes to the ticket id that report read from the server, so the notice comes
        // from that ticket.
        assertTrue(FeedbackServer.running().reply(ticket, "请补充名字不全的道路"));
        waitFor("reply notice", () -> notice.isShown() && notice.actionView.getWidth() > 0);
        assertShown(main, "feedback-reply-notice", notice.titleView, notice.actionView);
        fingerTap(notice.actionView);
        // Expected row text is the last-reply string resource followed directly by the reply
        // words; withText matches it by contains.
        String replied = main.getString(R.string.user_fb_item_detail_last_reply) + "请补充名字不全的道路";
        waitFor("reply in the list", () -> top(main) instanceof UserFeedbackListFragment && withText(list(main), replied) != null);
        // row climbs from the matched text to the list's child, so the supplement button found
        // belongs to the same ticket.
        View row = row(withText(list(main), replied));
        assertShown(main, "feedback-reply", withText(list(main), replied), row.findViewById(R.id.user_fb_supplement_tv));
        fingerTap(row.findViewById(R.id.user_fb_supplement_tv));
        waitFor("supplement page", () -> top(main) instanceof UserFeedbackDetailFragment && main.findViewById(R.id.user_fb_commit_tv).isShown());
        // its back icon shows and takes a finger back to the list, which opens it again
        StartApp.assertOverMap(main, top(main).getView(), top(main).getView().findViewById(R.id.iv_along_the_way_back));
        fingerTap(top(main).getView().findViewById(R.id.iv_along_the_way_back));
        waitFor("back in the list", () -> top(main) instanceof UserFeedbackListFragment && withText(list(main), replied) != null);
        fingerTap(row(withText(list(main), replied)).findViewById(R.id.user_fb_supplement_tv));
        waitFor("supplement page again", () -> top(main) instanceof UserFeedbackDetailFragment && main.findViewById(R.id.user_fb_commit_tv).isShown());
        ((TextView) main.findViewById(R.id.user_feedback_more_describe)).setText("道路名是科技中一路");
        idle();
        assertShown(main, "feedback-supplement", main.findViewById(R.id.user_feedback_more_describe));
        fingerTap(main.findViewById(R.id.user_fb_commit_tv));
        // The server keeps the supplement joined to the first description by a semicolon:
        // "地图上的道路名显示不全" + ";" + "道路名是科技中一路".
        String supplemented = "地图上的道路名显示不全;道路名是科技中一路";
        // Polled on the server's ticket, not on the screen, so this checks what was actually sent
        // up.
        waitFor("supplement kept", () -> supplemented.equals(desc(ticket)));
        waitFor("supplement in the list", () -> top(main) instanceof UserFeedbackListFragment
                && withText(list(main), "描述：" + supplemented) != null);
        assertShown(main, "feedback-supplemented", withText(list(main), "描述：" + supplemented));
        StartApp.assertOverMap(main, top(main).getView(), top(main).getView().findViewById(R.id.user_fb_list_back_iv));
        fingerTap(main.findViewById(R.id.user_fb_list_back_iv));
        waitFor("home", () -> top(main) instanceof EntryFragment);

        // Another cmd, even with a campaign's content, changes nothing.
        assertTrue(LongLinkServer.send(0x12090002L, CAMPAIGN));
        idle();
        // After the same one second of delivery time the other cmds use, neither the notice nor
        // the welfare entry may appear.
        assertFalse(notice.isShown());
        View welfare = openUserCenter(main).findViewById(com.tencent.naviusercenter.R.id.cl_welfare);
        assertFalse(welfare.isShown());
        // Leaves the user centre so the next openUserCenter starts from home, where cl_user_info
        // is tapped.
        main.onBackPressed();

        assertTrue(LongLinkServer.send(0x20890001L, CAMPAIGN));
        idle();
        // Fetched again from the freshly opened user centre, since the earlier view belongs to the
        // page that was closed.
        View entry = openUserCenter(main).findViewById(com.tencent.naviusercenter.R.id.cl_welfare);
        waitFor("福利活动", () -> entry.isShown() && entry.getWidth() > 0);
        assertShown(main, "welfare-entry", entry.findViewById(com.tencent.naviusercenter.R.id.tv_welfare));
        entry.performClick();
        waitFor("福利活动 page", () -> main.getCurrentFragment() instanceof WelfareCampaignFragment
                && main.getCurrentFragment().getView() != null && main.getCurrentFragment().getView().getWidth() > 0);
        assertShown(main, "welfare-page", main.getCurrentFragment().getView());
    }

    /** A report by taps: 地图显示, 信息有误, words and a phone number, committed; gives its ticket id. */
    private static long report(MainUIActivity main) throws InterruptedException {
        // Ticket count before the report; the new ticket is then read at this index.
        int kept = FeedbackServer.running().tickets().size();
        fingerTap(main.findViewById(R.id.iv_feedback));
        waitFor("categories", () -> top(main) instanceof UserFeedbackCategoryFragment && !main.isShowLoading()
                && withText(main.findViewById(R.id.rv_user_feedback_category), "地图显示") != null);
        fingerTap(withText(main.findViewById(R.id.rv_user_feedback_category), "地图显示"));
        waitFor("details", () -> top(main) instanceof UserFeedbackDetailFragment
                && withText(main.findViewById(R.id.user_fb_issue_detail_ry), "信息有误") != null);
        fingerTap(withText(main.findViewById(R.id.user_fb_issue_detail_ry), "信息有误"));
        ((TextView) main.findViewById(R.id.user_feedback_more_describe)).setText("地图上的道路名显示不全");
        ((TextView) main.findViewById(R.id.user_feedback_contract_et)).setText("13800138000");
        idle();
        fingerTap(main.findViewById(R.id.user_fb_commit_tv));
        // Waits first for the server to hold more tickets, then for the app to return home after
        // committing.
        waitFor("ticket", () -> FeedbackServer.running().tickets().size() > kept);
        waitFor("home", () -> top(main) instanceof EntryFragment);
        // order_id is the ticket's id as the server stored it; later replies and desc look the
        // ticket up by it.
        long ticket = FeedbackServer.running().tickets().get(kept).get("order_id").getAsLong();
        assertEquals("地图上的道路名显示不全", desc(ticket));
        return ticket;
    }

    /** The description kept on the server's ticket of this id. */
    private static String desc(long ticket) {
        // findFirst().get() throws NoSuchElementException when no ticket has this id, failing the
        // test there.
        return FeedbackServer.running().tickets().stream().filter(t -> t.get("order_id").getAsLong() == ticket)
                .findFirst().get().get("desc").getAsString();
    }

    private static View list(MainUIActivity main) {
        return main.findViewById(R.id.user_fb_list_all_grv);
    }

    /** The list's row that holds this view. */
    private static View row(View view) {
        // Stops at the view whose parent carries the list's id; if no ancestor has it, the walk
        // ends at the topmost parent and returns that.
        while (view.getParent() != null && ((View) view.getParent()).getId() != R.id.user_fb_list_all_grv) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static View openUserCenter(MainUIActivity main) throws InterruptedException {
        main.findViewById(R.id.cl_user_info).performClick();
        waitFor("user centre", () -> main.getCurrentFragment() instanceof UserCenterFragment);
        return main.getCurrentFragment().getView();
    }

    private static void assertShown(MainUIActivity main, String step, View... views) {
        // Same check as StartApp's, with this test's screenshot under target/longlink named after
        // the step.
        StartApp.assertShown(main, step, new File("target/longlink/" + step + ".png"), views);
    }

    /** Lets a message that was sent reach the app (a second). */
    private static void idle() throws InterruptedException {
        // 20 rounds of a 50 ms sleep and a 200 ms looper idle: about one second of real time and
        // four seconds of looper time, so work posted from other threads runs.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }
}

package com.tencent.navibiz.userfeedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tencent.navibiz.R;
import com.tencent.navibiz.entry.EntryFragment;
import com.tencent.navibiz.main.MainUIActivity;
import com.tencent.navibiz.navi.NaviGuideFragment;
import com.tencent.navibiz.route.routelist.RouteListFragment;
import com.tencent.navibiz.userfeedback.adapter.UserFeedbackListAdapter;
import com.tencent.navibiz.userfeedback.bean.UserFeedbackItem;
import com.tencent.navibiz.widget.NoticeView;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.wecarnavi.FeedbackServer;
import com.tencent.wecarnavi.GatewayServer;
import com.tencent.wecarnavi.SpeechServer;
import com.tencent.wecarnavi.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.location2.LocationController;
import ui.dialog.TwoButtonDialog;

import java.io.File;
import java.net.URI;
import java.time.Duration;
import java.util.function.Predicate;

/**
 * User feedback from the home page's feedback button: the category page shows the issue types
 * that the feedback server answers; an issue type's detail page shows its choices, description,
 * phone and the screenshot taken behind the loading dialog; a commit closes it, the report is
 * uploaded (its screenshot to cloud storage, its ticket to the feedback server) and the feedback
 * list shows it as sent, with the ticket id the server gave.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class UserFeedbackTest {

    @Test
    public void reportIsCommittedToTheServerAndListedAsSent() throws Exception {
        MainUIActivity main = (MainUIActivity) StartApp.launch();
        openCategories(main);
        // the server's issue types: 语音播报 is not among the offline error scene's
        assertShown(find(main.findViewById(R.id.rv_user_feedback_category), "语音播报"), "语音播报");
        clickRow(main.findViewById(R.id.rv_user_feedback_category), "地图显示");
        UserFeedbackDetailFragment detail = (UserFeedbackDetailFragment) main.getCurrentFragment();
        assertShown(main.findViewById(R.id.tv_title), "地图显示");
        assertShown(main.findViewById(R.id.user_fb_commit_tv), null);
        assertShown(find(main.findViewById(R.id.user_fb_issue_detail_ry), "显示不全"), "显示不全");
        assertShown(main.findViewById(R.id.user_feedback_content_count), "0/300");
        assertShown(main.findViewById(R.id.user_feedback_phone_title), null);
        View shot = main.findViewById(R.id.show_screen_shot_iv);
        assertTrue(shot.isShown() && shot.getWidth() > 0 && shot.getHeight() > 0);
        assertTrue(StartApp.writePng(main.getWindow().getDecorView(), new File("target/journey/feedback-detail.png")));
        StartApp.assertOverMap(main, detail.getView(), detail.getView().findViewById(R.id.iv_along_the_way_back));

        // nothing chosen: the page's own check answers and the page stays
        main.findViewById(R.id.user_fb_commit_tv).performClick();
        assertTrue(toastShown("请选择问题详情"));
        assertTrue(main.getCurrentFragment() instanceof UserFeedbackDetailFragment);

        UserFeedbackItem report = fillIn(main, detail);
        main.findViewById(R.id.user_fb_commit_tv).performClick();
        idle();
        assertTrue(String.valueOf(main.getCurrentFragment()), main.getCurrentFragment() instanceof EntryFragment);
        assertEquals("信息有误", report.getInfluence());
        assertEquals("13800138000", report.getPhoneNum());

        // the upload: the screenshot goes to cloud storage, then the ticket to the feedback server
        FeedbackServer server = FeedbackServer.running();
        for (int i = 0; i < 100 && server.tickets().isEmpty(); i++) {
            Thread.sleep(100);
            idle();
        }
        assertEquals(1, server.tickets().size());
        JsonObject ticket = server.tickets().get(0);
        assertEquals("地图上的道路名显示不全", ticket.get("desc").getAsString());
        assertEquals("13800138000", ticket.get("phone").getAsString());
        assertEquals(22200, ticket.get("type").getAsInt());
        File uploaded = new File(URI.create(ticket.getAsJsonArray("picture").get(0).getAsString()));
        assertTrue(uploaded.exists() && uploaded.getPath().startsWith(new File(main.getFilesDir(), "cos").getPath()));

        // the category page's link opens the list, which shows the report as sent, by its ticket id
        openCategories(main);
        main.findViewById(R.id.cl_user_feedback_list).performClick();
        long ticketId = Long.parseLong(ticket.get("order_id").getAsString());
        View row = waitForRow(main, item -> item.getTicketId() == ticketId);
        assertShown(row.findViewById(R.id.user_fb_item_main_title_tv), "非导航问题");
        assertShown(row.findViewById(R.id.user_fb_status_tv), main.getString(R.string.user_feedback_issue_status_processing));
        assertShown(row.findViewById(R.id.user_fb_item_content_tv), "描述：地图上的道路名显示不全");
        // the row's status line reads on its row: its colour stands apart from the row drawn behind it
        TextView statusLine = row.findViewById(R.id.user_fb_status_desc_tv);
        assertShown(statusLine, main.getString(R.string.user_feedback_issue_status_tips_processing));
        assertReadable(main, statusLine);
        assertTrue(StartApp.writePng(main.getWindow().getDecorView(), new File("target/journey/feedback-list.png")));

        // the row opens the report's detail page: its sections with their titles on the card, and back to the list
        StartApp.fingerTap(row.findViewById(R.id.user_fb_item_container_cl));
        StartApp.waitFor("report detail", () -> main.getCurrentFragment() instanceof UserFBItemDetailFragment
                && ((TextView) main.findViewById(R.id.user_fb_status_tv)).length() > 0);
        View page = main.getCurrentFragment().getView();
        assertShown(page.findViewById(R.id.tv_title), main.getString(R.string.user_fb_item_detail_title));
        assertShown(page.findViewById(R.id.user_fb_status_tv), main.getString(R.string.user_feedback_issue_status_processing));
        assertShown(page.findViewById(R.id.item_detail_desc_title), main.getString(R.string.user_fb_item_detail_desc_title));
        assertShown(page.findViewById(R.id.item_detail_desc_content), "地图上的道路名显示不全");
        assertShown(page.findViewById(R.id.item_detail_issue_time_title), main.getString(R.string.user_fb_item_detail_issue_time_title));
        assertShown(page.findViewById(R.id.item_detail_issue_time), null);
        assertShown(page.findViewById(R.id.item_detail_loc_title), main.getString(R.string.user_fb_item_detail_loc_title));
        assertShown(page.findViewById(R.id.item_detail_desc_title2), main.getString(R.string.user_fb_issue_pic_title));
        StartApp.waitFor("screenshot", () -> ((ImageView) page.findViewById(R.id.user_fb_item_img_iv)).getDrawable() != null);
        StartApp.assertShown(main, "feedback-report-detail", page.findViewById(R.id.user_fb_item_img_iv));
        StartApp.assertOverMap(main, page, page.findViewById(R.id.iv_item_detail_back));
        StartApp.fingerTap(page.findViewById(R.id.iv_item_detail_back));
        StartApp.waitFor("list", () -> main.getCurrentFragment() instanceof UserFeedbackListFragment);

        // each page's back icon shows and takes a finger, the list's back to the categories, theirs home
        StartApp.assertOverMap(main, main.getCurrentFragment().getView(), main.getCurrentFragment().getView().findViewById(R.id.user_fb_list_back_iv));
        StartApp.fingerTap(main.getCurrentFragment().getView().findViewById(R.id.user_fb_list_back_iv));
        StartApp.waitFor("categories", () -> main.getCurrentFragment() instanceof UserFeedbackCategoryFragment);
        assertTrue(StartApp.writePng(main.getWindow().getDecorView(), new File("target/journey/feedback-categories.png")));
        StartApp.assertOverMap(main, main.getCurrentFragment().getView(), main.getCurrentFragment().getView().findViewById(R.id.iv_back));
        StartApp.fingerTap(main.getCurrentFragment().getView().findViewById(R.id.iv_back));
        StartApp.waitFor("home", () -> main.getCurrentFragment() instanceof EntryFragment);
    }

    /**
     * During guidance to 上步加油站 the map's feedback button and a category close the category page
     * and show the feedback notice: one card beside the guide card with its icon, words, action and
     * close; a finger on its action opens the report page, and on its close hides the notice.
     */
    @Test
    public void guidanceFeedbackNoticeOpensTheReport() throws Exception {
        MainUIActivity main = (MainUIActivity) StartApp.launch();
        LocationController.getInstance().setDebugStartPosition(new GeoCoordinate(114.0579, 22.5431));
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        CommonPoiInfo station = new CommonPoiInfo();
        station.setPoiName("上步加油站");
        station.setPoiId("P006");
        station.setCoordinate(new GeoCoordinate(114.093717, 22.547726));
        ServiceManager.getInstance().getNaviBizService().getNaviApiManager()
                .startRoutePlanAndOpenRouteList(station, null, new Bundle());
        StartApp.waitFor("route list", () -> StartApp.top(main) instanceof RouteListFragment);
        StartApp.fingerTap(((RouteListFragment) StartApp.top(main)).startNavigationButton);
        StartApp.waitFor("guidance", () -> StartApp.top(main) instanceof NaviGuideFragment);
        NoticeView notice = MainUIActivity.getNoticeManager(main).getNoticeView();
        View guideCard = main.getCurrentFragment().getView().findViewById(R.id.cl_guide);

        openCategories(main);
        StartApp.fingerTap(find(main.findViewById(R.id.rv_user_feedback_category), "地图显示"));
        StartApp.waitFor("notice", () -> main.getCurrentFragment() instanceof NaviGuideFragment && notice.isShown());
        assertShown(notice.positiveActionButton, main.getString(R.string.user_feedback_notice_btn));
        assertShown(notice.tipTextView, main.getString(R.string.user_feedback_notice_hint));
        StartApp.assertShown(main, "guide-feedback-notice", notice.iconView, notice.closeButton);
        int[] card = new int[2], guide = new int[2];
        notice.rootView.getLocationInWindow(card);
        guideCard.getLocationInWindow(guide);
        assertTrue(card[0] + " beside " + guide[0] + "+" + guideCard.getWidth(), card[0] >= guide[0] + guideCard.getWidth());
        StartApp.fingerTap(notice.positiveActionButton);
        StartApp.waitFor("report page", () -> main.getCurrentFragment() instanceof UserFeedbackDetailFragment);
        assertShown(main.getCurrentFragment().getView().findViewById(R.id.tv_title), "地图显示");

        // back on guidance, the notice again: a finger on its close hides it
        StartApp.fingerTap(main.getCurrentFragment().getView().findViewById(R.id.iv_along_the_way_back));
        StartApp.waitFor("guidance", () -> main.getCurrentFragment() instanceof NaviGuideFragment);
        openCategories(main);
        StartApp.fingerTap(find(main.findViewById(R.id.rv_user_feedback_category), "地图显示"));
        StartApp.waitFor("notice", () -> main.getCurrentFragment() instanceof NaviGuideFragment && notice.isShown());
        StartApp.fingerTap(notice.closeButton);
        assertEquals(View.GONE, notice.getVisibility());

        // guidance ends by its exit button and its dialog's exit, back on the home page
        StartApp.fingerTap(main.findViewById(R.id.iv_exit_navi));
        StartApp.fingerTap(main.getExitNaviDialog().leftButton);
        StartApp.waitFor("home", () -> main.getCurrentFragment() instanceof EntryFragment);
    }

    @Test
    public void settingsFeedbackRowStartsTheFeedbackFlow() throws Exception {
        MainUIActivity main = (MainUIActivity) StartApp.launch();
        StartApp.fingerTap(main.findViewById(R.id.iv_setting));
        StartApp.fingerTap(main.getCurrentFragment().getView().findViewById(R.id.ll_setting_other));
        StartApp.fingerTap(main.getCurrentFragment().getView().findViewById(R.id.cl_feedback));
        StartApp.waitFor("categories", () -> main.getCurrentFragment() instanceof UserFeedbackCategoryFragment);
        StartApp.waitFor("issue types", () -> find(main.findViewById(R.id.rv_user_feedback_category), "地图显示") != null);
        assertShown(find(main.findViewById(R.id.rv_user_feedback_category), "地图显示"), "地图显示");
        assertTrue(StartApp.writePng(main.getWindow().getDecorView(), new File("target/journey/feedback-from-settings.png")));
    }

    @Test
    public void screenshotThumbnailOpensItsFullViewAndGoesBack() throws Exception {
        MainUIActivity main = (MainUIActivity) StartApp.launch();
        openCategories(main);
        clickRow(main.findViewById(R.id.rv_user_feedback_category), "地图显示");
        StartApp.fingerTap(main.findViewById(R.id.show_screen_shot_iv));
        StartApp.waitFor("full view", () -> main.getCurrentFragment() instanceof UserFeedbackImgFragment);
        View page = main.getCurrentFragment().getView();
        ImageView full = page.findViewById(R.id.show_img_detail_iv);
        StartApp.waitFor("screenshot", () -> full.getDrawable() != null);
        StartApp.assertShown(main, "feedback-screenshot-full", full);
        StartApp.assertOverMap(main, page, page.findViewById(R.id.user_fb_img_back_iv));
        StartApp.fingerTap(page.findViewById(R.id.user_fb_img_back_iv));
        StartApp.waitFor("report", () -> main.getCurrentFragment() instanceof UserFeedbackDetailFragment);
        assertShown(main.findViewById(R.id.tv_title), "地图显示");
    }

    @Test
    public void voiceDescriptionLandsInTheReportText() throws Exception {
        MainUIActivity main = (MainUIActivity) StartApp.launch();
        // the gateway that hands out the recognition's keys, and the recognition server, on this machine
        GatewayServer.start();
        SpeechServer.start();
        openCategories(main);
        clickRow(main.findViewById(R.id.rv_user_feedback_category), "地图显示");
        UserFeedbackDetailFragment detail = (UserFeedbackDetailFragment) main.getCurrentFragment();
        StartApp.fingerTap(main.findViewById(R.id.user_fb_issue_audio_ll));

        // the record permission's time window: its two-button dialog, confirmed by finger
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(shown), shown instanceof TwoButtonDialog && shown.isShowing());
        View dialog = shown.getWindow().getDecorView();
        assertShown(StartApp.withText(dialog, main.getString(R.string.timeliness_dialog_title_voice_permission_timeliness)), null);
        assertTrue(StartApp.writePng(dialog, new File("target/journey/feedback-voice-permission.png")));
        StartApp.fingerTap(StartApp.withText(dialog, main.getString(R.string.timeliness_dialog_right_btn_text)));
        StartApp.waitFor("recorder", () -> detail.getChildFragmentManager().findFragmentByTag("audio_record") != null
                && detail.getChildFragmentManager().findFragmentByTag("audio_record").getView() != null);
        View recorder = detail.getChildFragmentManager().findFragmentByTag("audio_record").getView();

        // the user's words, heard by the open recognition session, land in the description
        boolean[] said = {false};
        waitHeld("words heard", () -> said[0] = said[0] || SpeechServer.say("前方道路施工") > 0);
        TextView description = main.findViewById(R.id.user_feedback_more_describe);
        waitHeld("description", () -> "前方道路施工".contentEquals(description.getText()));
        TextView finish = recorder.findViewById(R.id.btn_ok);
        assertShown(finish, main.getString(R.string.user_fb_record_finish));
        StartApp.assertShown(main, "feedback-recorder", finish, recorder.findViewById(R.id.btn_cancel));
        StartApp.fingerTap(finish);
        waitHeld("recorder closed", () -> detail.getChildFragmentManager().findFragmentByTag("audio_record") == null);
        // the recognition's final result closes the recorder, and the words stay in the report's description
        assertTrue(toastShown("录音完成"));
        assertShown(description, "前方道路施工");
        assertTrue(StartApp.writePng(main.getWindow().getDecorView(), new File("target/journey/feedback-voice-closed.png")));

        // a second voice description: the recorder opens again and its words follow the first's
        StartApp.fingerTap(main.findViewById(R.id.user_fb_issue_audio_ll));
        Dialog again = ShadowDialog.getLatestDialog();
        if (again != shown && again != null && again.isShowing()) {
            StartApp.fingerTap(StartApp.withText(again.getWindow().getDecorView(), main.getString(R.string.timeliness_dialog_right_btn_text)));
        }
        waitHeld("second recorder", () -> detail.getChildFragmentManager().findFragmentByTag("audio_record") != null
                && detail.getChildFragmentManager().findFragmentByTag("audio_record").getView() != null);
        View second = detail.getChildFragmentManager().findFragmentByTag("audio_record").getView();
        boolean[] saidAgain = {false};
        waitHeld("second words heard", () -> saidAgain[0] = saidAgain[0] || SpeechServer.say("路口红绿灯坏了") > 0);
        waitHeld("second description", () -> description.getText().toString().contains("路口红绿灯坏了"));
        StartApp.assertShown(main, "feedback-recorder-second", second.findViewById(R.id.btn_ok), second.findViewById(R.id.btn_cancel));
        StartApp.fingerTap(second.findViewById(R.id.btn_ok));
        waitHeld("second recorder closed", () -> detail.getChildFragmentManager().findFragmentByTag("audio_record") == null);
        assertTrue(description.getText().toString(), description.getText().toString().startsWith("前方道路施工")
                && description.getText().toString().contains("路口红绿灯坏了"));
    }

    /**
     * Waits in real time for the app's threads while the main looper runs what is due, its clock
     * held: the recorder's silence and time limits stand still while the user speaks.
     */
    static void waitHeld(String what, java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(what, done.getAsBoolean());
    }

    /** Waits for the feedback list's row of the item that matches, and gives its view. */
    static View waitForRow(MainUIActivity main, Predicate<UserFeedbackItem> wanted) throws InterruptedException {
        int position = -1;
        for (int i = 0; i < 100 && position < 0; i++) {
            Thread.sleep(100);
            idle();
            if (main.getCurrentFragment() instanceof UserFeedbackListFragment) {
                UserFeedbackListAdapter rows = ((UserFeedbackListFragment) main.getCurrentFragment()).allListAdapter;
                for (int row = 0; row < rows.items.size(); row++) {
                    if (wanted.test(rows.items.get(row))) {
                        position = row;
                    }
                }
            }
        }
        assertTrue(String.valueOf(main.getCurrentFragment()), position >= 0);
        RecyclerView list = main.findViewById(R.id.user_fb_list_all_grv);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Chooses a detail, types a description and a phone number; the report holds its screenshot. */
    static UserFeedbackItem fillIn(MainUIActivity main, UserFeedbackDetailFragment detail) throws InterruptedException {
        clickRow(main.findViewById(R.id.user_fb_issue_detail_ry), "信息有误");
        ((TextView) main.findViewById(R.id.user_feedback_more_describe)).setText("地图上的道路名显示不全");
        ((TextView) main.findViewById(R.id.user_feedback_contract_et)).setText("13800138000");
        idle();
        assertShown(main.findViewById(R.id.user_feedback_content_count), "11/300");
        UserFeedbackItem report = detail.viewModel.getUserFeedbackItemLiveData().getValue().getData();
        // the map's snapshot, taken on the renderer's frames behind the loading dialog, is merged
        // with the window and saved as the report's screenshot
        File saved = new File(report.getImgPath());
        assertTrue(saved.exists() && saved.length() > 0);
        return report;
    }

    /** Taps the feedback button and waits, as a user does, until its screenshot is taken. */
    static void openCategories(MainUIActivity main) throws InterruptedException {
        int shots = screenshotsTaken();
        StartApp.fingerTap(main.findViewById(R.id.iv_feedback));
        for (int i = 0; i < 50 && (main.isShowLoading() || screenshotsTaken() == shots); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        idle();
        assertTrue(String.valueOf(main.getCurrentFragment()), main.getCurrentFragment() instanceof UserFeedbackCategoryFragment);
    }

    /** Waits for the app's toast with this text (its toasts show one after another). */
    static boolean toastShown(String text) throws InterruptedException {
        for (int i = 0; i < 100 && !ShadowToast.showedCustomToast(text, com.tencent.navicommon.R.id.toast_text); i++) {
            Thread.sleep(100);
            idle();
        }
        return ShadowToast.showedCustomToast(text, com.tencent.navicommon.R.id.toast_text);
    }

    /** The screenshot's toast (截图成功) is shown each time a screenshot is saved. */
    static int screenshotsTaken() {
        int count = 0;
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            View view = toast.getView();
            TextView text = view == null ? null : view.findViewById(com.tencent.navicommon.R.id.toast_text);
            if (text != null && "截图成功".contentEquals(text.getText())) {
                count++;
            }
        }
        return count;
    }

    /** Taps the row of a list that shows this text, as a user does. */
    static void clickRow(View list, String text) {
        TextView label = find(list, text);
        assertNotNull(text, label);
        View row = label;
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        View clickable = label;
        while (!clickable.hasOnClickListeners() && clickable != row) {
            clickable = (View) clickable.getParent();
        }
        clickable.performClick();
        idle();
    }

    static void assertShown(View view, String text) {
        assertNotNull(view);
        assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        CharSequence shown = ((TextView) view).getText();
        assertTrue(shown.length() > 0);
        if (text != null) {
            assertEquals(text, shown.toString());
        }
    }

    /** The text's colour against the window's pixel behind the view's end, past its words: a contrast of 2.5:1 at least. */
    static void assertReadable(MainUIActivity main, TextView text) {
        View window = main.getWindow().getDecorView();
        Bitmap shown = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(shown));
        int[] at = new int[2];
        text.getLocationInWindow(at);
        assertTrue(text.getLayout().getLineWidth(0) < text.getWidth() - 2);
        int behind = shown.getPixel(at[0] + text.getWidth() - 1, at[1] + text.getHeight() / 2);
        double words = luminance(text.getCurrentTextColor()) + 0.05;
        double row = luminance(behind) + 0.05;
        assertTrue(Integer.toHexString(text.getCurrentTextColor()) + " on " + Integer.toHexString(behind),
                Math.max(words, row) / Math.min(words, row) >= 2.5);
    }

    static double luminance(int color) {
        double sum = 0;
        int[] channels = {Color.red(color), Color.green(color), Color.blue(color)};
        double[] weights = {0.2126, 0.7152, 0.0722};
        for (int i = 0; i < 3; i++) {
            double c = channels[i] / 255.0;
            sum += weights[i] * (c <= 0.03928 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4));
        }
        return sum;
    }

    static TextView find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}

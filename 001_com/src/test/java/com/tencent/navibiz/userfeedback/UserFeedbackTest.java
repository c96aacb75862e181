package com.tencent.navibiz.userfeedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navibiz.R;
import com.tencent.navibiz.entry.EntryFragment;
import com.tencent.navibiz.main.MainUIActivity;
import com.tencent.navibiz.userfeedback.bean.UserFeedbackItem;
import com.tencent.wecarnavi.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/**
 * User feedback from the home page's feedback button: an issue type's detail page shows its
 * choices, description, phone and the screenshot taken behind the loading dialog; a commit closes
 * it and the report stands in the feedback list.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class UserFeedbackTest {

    @Test
    public void reportIsFilledInCommittedAndListed() throws Exception {
        MainUIActivity main = (MainUIActivity) StartApp.launch();
        openCategories(main);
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

        // nothing chosen: the page's own check answers and the page stays
        main.findViewById(R.id.user_fb_commit_tv).performClick();
        idle();
        assertTrue(ShadowToast.showedCustomToast("请选择问题详情", com.tencent.navicommon.R.id.toast_text));
        assertTrue(main.getCurrentFragment() instanceof UserFeedbackDetailFragment);

        clickRow(main.findViewById(R.id.user_fb_issue_detail_ry), "信息有误");
        ((TextView) main.findViewById(R.id.user_feedback_more_describe)).setText("地图上的道路名显示不全");
        ((TextView) main.findViewById(R.id.user_feedback_contract_et)).setText("13800138000");
        idle();
        assertShown(main.findViewById(R.id.user_feedback_content_count), "11/300");
        UserFeedbackItem report = detail.viewModel.getUserFeedbackItemLiveData().getValue().getData();
        // the map's snapshot, taken on the renderer's frames, is merged with the window and saved
        for (int i = 0; i < 50 && (report.getImgPath() == null || !new File(report.getImgPath()).exists()); i++) {
            Thread.sleep(100);
            idle();
        }
        File saved = new File(report.getImgPath());
        assertTrue(saved.exists() && saved.length() > 0);
        assertTrue(StartApp.writePng(main.getWindow().getDecorView(), new File("target/journey/feedback-filled.png")));

        main.findViewById(R.id.user_fb_commit_tv).performClick();
        idle();
        assertTrue(String.valueOf(main.getCurrentFragment()), main.getCurrentFragment() instanceof EntryFragment);
        assertEquals("信息有误", report.getInfluence());
        assertEquals("13800138000", report.getPhoneNum());

        // the category page's link opens the list, which holds the report with its state
        openCategories(main);
        main.findViewById(R.id.cl_user_feedback_list).performClick();
        for (int i = 0; i < 50 && !hasRow(main, report); i++) {
            Thread.sleep(100);
            idle();
        }
        UserFeedbackListFragment list = (UserFeedbackListFragment) main.getCurrentFragment();
        int position = -1;
        for (int i = 0; i < list.allListAdapter.items.size(); i++) {
            if (list.allListAdapter.items.get(i).getRecordTime() == report.getRecordTime()) {
                position = i;
            }
        }
        assertTrue(position >= 0);
        RecyclerView rows = main.findViewById(R.id.user_fb_list_all_grv);
        View row = rows.findViewHolderForAdapterPosition(position).itemView;
        assertShown(row.findViewById(R.id.user_fb_item_main_title_tv), "非导航问题");
        assertShown(row.findViewById(R.id.user_fb_status_tv),
                main.getString(R.string.user_feedback_issue_status_to_be_improve));
        assertTrue(StartApp.writePng(main.getWindow().getDecorView(), new File("target/journey/feedback-list.png")));
    }

    /** Taps the feedback button and waits, as a user does, until its screenshot is taken. */
    private static void openCategories(MainUIActivity main) throws InterruptedException {
        int shots = screenshotsTaken();
        main.findViewById(R.id.iv_feedback).performClick();
        for (int i = 0; i < 50 && (main.isShowLoading() || screenshotsTaken() == shots); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        idle();
        assertTrue(String.valueOf(main.getCurrentFragment()), main.getCurrentFragment() instanceof UserFeedbackCategoryFragment);
    }

    /** The screenshot's toast (截图成功) is shown each time a screenshot is saved. */
    private static int screenshotsTaken() {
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

    private static boolean hasRow(MainUIActivity main, UserFeedbackItem report) {
        if (!(main.getCurrentFragment() instanceof UserFeedbackListFragment)) {
            return false;
        }
        for (UserFeedbackItem item : ((UserFeedbackListFragment) main.getCurrentFragment()).allListAdapter.items) {
            if (item.getRecordTime() == report.getRecordTime()) {
                return true;
            }
        }
        return false;
    }

    /** Taps the row of a list that shows this text, as a user does. */
    private static void clickRow(View list, String text) {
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

    private static void assertShown(View view, String text) {
        assertNotNull(view);
        assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        CharSequence shown = ((TextView) view).getText();
        assertTrue(shown.length() > 0);
        if (text != null) {
            assertEquals(text, shown.toString());
        }
    }

    private static TextView find(View root, String text) {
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

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}

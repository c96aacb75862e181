/*
 * Drives the feedback flow with the feedback server setting pointed at a local port that nothing
 * listens on, using UserFeedbackTest's helpers for taps, waits and form filling. The category page
 * is checked for the offline issue types. A report is filled in and committed, and the test checks
 * the return home, the failure toast and the cleared uploading flag. The feedback list is then
 * reopened to find the report by its record time and check its status.
 */
package com.tencent.navibiz.userfeedback;

import static com.tencent.navibiz.userfeedback.UserFeedbackTest.assertShown;
import static com.tencent.navibiz.userfeedback.UserFeedbackTest.clickRow;
import static com.tencent.navibiz.userfeedback.UserFeedbackTest.fillIn;
import static com.tencent.navibiz.userfeedback.UserFeedbackTest.find;
import static com.tencent.navibiz.userfeedback.UserFeedbackTest.idle;
import static com.tencent.navibiz.userfeedback.UserFeedbackTest.openCategories;
import static com.tencent.navibiz.userfeedback.UserFeedbackTest.toastShown;
import static com.tencent.navibiz.userfeedback.UserFeedbackTest.waitForRow;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.tencent.navibiz.R;
import com.tencent.navibiz.entry.EntryFragment;
import com.tencent.navibiz.main.MainUIActivity;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navibiz.userfeedback.bean.UserFeedbackItem;
import com.tencent.wecarnavi.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.net.ServerSocket;

/**
 * User feedback when the feedback server does not answer (its setting points at a closed port):
 * the category page shows the offline issue types, a commit ends in the upload's own failure,
 * and the report stays in the feedback list, to be improved.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class UserFeedbackServerDownTest {

    @Test
    public void unansweredServerEndsInTheCommitsFailure() throws Exception {
        MainUIActivity main = (MainUIActivity) StartApp.launch();
        int closedPort;
        // Port 0 lets the system pick a free port. Try-with-resources closes the socket again, so
        // later connections to that port find no listener.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        SettingManager.DebugConfigSettings.setUserFeedbackServer("http://localhost:" + closedPort);

        openCategories(main);
        View categories = main.findViewById(R.id.rv_user_feedback_category);
        // "语音播报" comes only from the server's answer, so its absence shows that the offline issue
        // types were used.
        assertNull(find(categories, "语音播报"));
        clickRow(categories, "地图显示");
        // fillIn picks "信息有误", types a description and phone number, and returns the report item
        // holding the saved screenshot.
        UserFeedbackItem report = fillIn(main, (UserFeedbackDetailFragment) main.getCurrentFragment());
        main.findViewById(R.id.user_fb_commit_tv).performClick();
        idle();
        // The commit still returns to the home page even though the upload later fails.
        assertTrue(main.getCurrentFragment() instanceof EntryFragment);
        // the ticket's post fails: the upload's failure toast, and the report is no longer uploading
        assertTrue(toastShown("反馈失败，请重试"));
        assertFalse(report.isUploading());

        openCategories(main);
        main.findViewById(R.id.cl_user_feedback_list).performClick();
        // The report is matched by record time, since a failed post leaves it without a ticket id
        // from the server.
        View row = waitForRow(main, item -> item.getRecordTime() == report.getRecordTime());
        assertShown(row.findViewById(R.id.user_fb_status_tv), main.getString(R.string.user_feedback_issue_status_to_be_improve));
        // Saves the whole window as a PNG under target/journey; the call must report success.
        assertTrue(StartApp.writePng(main.getWindow().getDecorView(), new File("target/journey/feedback-list-unsent.png")));
    }
}

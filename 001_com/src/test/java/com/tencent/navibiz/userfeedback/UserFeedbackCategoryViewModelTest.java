package com.tencent.navibiz.userfeedback;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.tencent.navibiz.bean.config.FeedbackEntry;
import com.tencent.navibiz.userfeedback.bean.UserFeedbackItem;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.securehttp.DataCallback;
import com.tencent.pangu.securehttp.SecureHttpClient;
import com.tencent.wecarnavi.StartApp;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Feedback categories: the category page's view model asks the feedback server for the issue
 * types of the page it was opened from, shows them, and serves them from its cache next time.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class UserFeedbackCategoryViewModelTest {
    /** The native secure HTTP client: keeps each request and the app's callback. */
    static class Server extends SecureHttpClient {
        final List<String> requests = new ArrayList<>();
        DataCallback callback;

        Server() {
            super(SecureHttpClient.newBuilder());
        }

        @Override
        public int requestData(byte[] serviceData, DataCallback cb) {
            requests.add(new String(serviceData, StandardCharsets.UTF_8));
            callback = cb;
            return 9;
        }
    }

    static FeedbackEntry shown(UserFeedbackCategoryViewModel model) {
        // the main screen's own queued tasks may need other apps' services, absent here
        for (int i = 0; i < 20 && !shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            try {
                shadowOf(Looper.getMainLooper()).idle();
            } catch (RuntimeException absentService) {
                // next task
            }
        }
        return model.getEntryLiveData().getValue().getData();
    }

    @Test
    public void issueTypesFromServerAreShownThenCached() throws Exception {
        Activity main = StartApp.launch();
        // the version the build stamps into the package, sent with each request
        shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName()).versionName = "3.1.0";
        Server server = new Server();
        FeedbackModel.getInstance().issueTypesClient = server;
        UserFeedbackItem item = new UserFeedbackItem();
        FeedbackEntry asked = new FeedbackEntry();
        asked.setEntryType(6103);
        item.setFeedbackEntry(asked);

        UserFeedbackCategoryViewModel model = new UserFeedbackCategoryViewModel();
        model.fetchIssueType(item);
        JSONObject request = new JSONObject(server.requests.get(0));
        assertEquals(6103, request.getInt("entry"));
        assertEquals("3.1.0_LOVELY_USER", request.getString("version"));
        String resp = "{\"code\":0,\"data\":[{\"id\":11,\"name\":\"路线不合理\"},{\"id\":12,\"name\":\"播报错误\"}]}";
        server.callback.onResult(new ReturnMessage(0, "ok"), 9, server.requests.get(0).getBytes(),
                resp.getBytes(StandardCharsets.UTF_8));
        FeedbackEntry entry = shown(model);
        assertEquals(6103, entry.getEntryType());
        assertEquals(2, entry.getIssueConfigs().size());
        assertEquals("播报错误", entry.getIssueConfigs().get(1).getIssueTitle());

        // opened again: no new request, the cached types are shown
        UserFeedbackCategoryViewModel again = new UserFeedbackCategoryViewModel();
        again.fetchIssueType(item);
        assertEquals(1, server.requests.size());
        assertEquals(12, shown(again).getIssueConfigs().get(1).getIssueType());
    }

    @Test
    public void staleTypesAreAskedForAgainThoughAnotherPagesAreFresh() throws Exception {
        Activity main = StartApp.launch();
        shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName()).versionName = "3.1.0";
        Server server = new Server();
        FeedbackModel feedback = FeedbackModel.getInstance();
        feedback.issueTypesClient = server;
        // page 6101's types were cached three days ago
        FeedbackEntry cached = new FeedbackEntry();
        cached.setEntryType(6101);
        feedback.updateIssueType(6101, cached);
        for (String key : feedback.issueTypeStore.getAllKeys()) {
            if (key.startsWith("issueTypeLastUpdateTime")) {
                feedback.issueTypeStore.putLong(key, System.currentTimeMillis() - 3 * 24 * 3600 * 1000L);
            }
        }
        // page 6104's types arrive now
        FeedbackEntry other = new FeedbackEntry();
        other.setEntryType(6104);
        feedback.updateIssueType(6104, other);

        // opening page 6101 asks the server again instead of showing the stale types
        UserFeedbackItem item = new UserFeedbackItem();
        item.setFeedbackEntry(cached);
        new UserFeedbackCategoryViewModel().fetchIssueType(item);
        assertEquals(1, server.requests.size());
        assertEquals(6101, new JSONObject(server.requests.get(0)).getInt("entry"));
    }
}

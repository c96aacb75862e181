/*
 * Builds a car-logo row holder straight from the adapter and runs one download to 80%, then resets
 * the row and starts a second download. The second download must show 0% and then its own
 * progress.
 */
package com.tencent.navibiz.setting.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.AppUtils2;

/** A row of the user's car logos shows the progress of each download it starts, from 0. */
@RunWith(RobolectricTestRunner.class)
public class CarLogoMineAdapterTest {
    /**
     * AppUtils2 receives the application before the holder is inflated. The helper is shared with
     * CarLogoDownloadCallbackTest.
     */
    public static CarLogoMineAdapter.ViewHolder row() {
        Application app = RuntimeEnvironment.getApplication();
        AppUtils2.setApplication(app);
        return new CarLogoMineAdapter().onCreateViewHolder(new FrameLayout(app), 0);
    }

    @Test
    public void secondDownloadOnTheRowShowsItsProgress() {
        CarLogoMineAdapter.ViewHolder row = row();
        row.startDownloading();
        row.setDownloadProgress(80);
        // After reset, the next startDownloading must not carry over the earlier 80%.
        row.reset();

        row.startDownloading();
        assertEquals("0%", row.progressText.getText().toString());
        row.setDownloadProgress(30);
        assertEquals("30%", row.progressText.getText().toString());
    }
}

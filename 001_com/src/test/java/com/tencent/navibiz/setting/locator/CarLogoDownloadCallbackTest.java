/*
 * Puts a car-logo row into the downloading state and reports 40 of 100 through a download
 * callback. It then reports a failure, after which the row must be out of the downloading state
 * with its progress bar hidden, status text shown and border unselected.
 */
package com.tencent.navibiz.setting.locator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.tencent.navibiz.setting.adapter.CarLogoMineAdapterTest;
import com.tencent.navibiz.setting.adapter.CarLogoMineAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A car logo download that fails leaves its row as before the download, ready to be picked again. */
@RunWith(RobolectricTestRunner.class)
public class CarLogoDownloadCallbackTest {
    @Test
    public void failedDownloadResetsTheRow() {
        CarLogoMineAdapter.ViewHolder row = CarLogoMineAdapterTest.row();
        row.startDownloading();
        // The callback wraps the row, with a fresh fragment and null as its third argument.
        CarLogoDownloadCallback callback = new CarLogoDownloadCallback(new MineLocatorSquareFragment(), row, null);
        // A progress report first leaves the row mid-download, so the failure below has to undo
        // both the start and the progress.
        callback.onDownloadProgress("allfile.zip", 40, 100);

        callback.onDownloadFailed("allfile.zip", new Exception("network error"));

        assertFalse(row.downloading);
        assertEquals(View.GONE, row.progressBar.getVisibility());
        assertEquals(View.VISIBLE, row.statusText.getVisibility());
        assertFalse(row.borderView.isSelected());
    }
}

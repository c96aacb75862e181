/*
 * Makes a folder usb10 holding a directory named after the app's default offline data folder, and
 * reports it mounted to DataLocationManager. It then reports a different path, usb1, removed. The
 * data path must stay on usb10 and fall back to StorageUtils.getAppOfflineDataPath only when usb10
 * itself is removed. The manager comes from getInstance, so its state is shared by everything in
 * the process.
 */
package com.tencent.wecarnavi.navisdk.api.navidata.datalocation;

import static org.junit.Assert.assertEquals;

import com.tencent.navicommon.utils.AppUtils;
import com.tencent.wecarnavi.navisdk.utils.common.StorageUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** Offline data on one USB drive while another drive, whose path is a prefix of it, goes away. */
@RunWith(RobolectricTestRunner.class)
public class DataLocationManagerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void removingAnotherDriveKeepsTheDataPath() throws Exception {
        AppUtils.setApplication(RuntimeEnvironment.getApplication());
        // Only the last name of the default path is used: if that path ends in a folder X, the
        // drive holds usb10/X.
        String dataName = new File(StorageUtils.getAppOfflineDataPath()).getName();
        File usb10 = folder.newFolder("usb10");
        File dataDir = new File(usb10, dataName);
        dataDir.mkdirs();
        // usb1 is never created; its absolute path is usb10's path without the final "0", which
        // makes it a string prefix of usb10's path.
        String usb1 = new File(folder.getRoot(), "usb1").getAbsolutePath();

        DataLocationManager manager = DataLocationManager.getInstance();
        manager.onMediaMounted(usb10.getAbsolutePath());
        manager.onMediaRemoved(usb1);
        assertEquals(dataDir.getAbsolutePath(), manager.getDataPath());

        manager.onMediaRemoved(usb10.getAbsolutePath());
        // Once usb10 is gone, the expected path is the default one again.
        assertEquals(StorageUtils.getAppOfflineDataPath(), manager.getDataPath());
    }
}

/*
 * Calls TDrawIcon.savePixels for an icon named "turn_left" while the MapPathUtil folder is
 * missing, and checks that no turn_left.png is created there.
 */
package com.tencent.wecarnavi.navisdk.minisdk.cross;

import static org.junit.Assert.assertFalse;

import com.tencent.navicommon.utils.AppUtils;
import com.tencent.wecarnavi.navisdk.utils.common.MapPathUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** The engine saves a drawn icon before the app's icon folder has been made. */
@RunWith(RobolectricTestRunner.class)
public class TDrawIconTest {

    @Test
    public void savingAnIconWithoutTheIconFolderWritesNothing() {
        AppUtils.setApplication(RuntimeEnvironment.getApplication());
        File icons = new File(MapPathUtil.getDirPath());
        // Precondition: the folder must be absent in the fresh test environment, or this case is
        // not covered.
        assertFalse(icons.exists());

        // Four ints match the 2 by 2 size, and every pixel is zero.
        TDrawIcon.savePixels("turn_left", new int[4], 2, 2);

        assertFalse(new File(icons, "turn_left.png").exists());
    }
}

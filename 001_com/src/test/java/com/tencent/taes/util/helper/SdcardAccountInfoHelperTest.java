package com.tencent.taes.util.helper;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The first save of the UUID, before the storage folder exists, can be read back.
 */
@RunWith(RobolectricTestRunner.class)
public class SdcardAccountInfoHelperTest {

    @Test
    public void firstSavedUuidIsReadBack() {
        SdcardAccountInfoHelper.saveUUIDToSDCard("3f2a9c");
        assertEquals("3f2a9c", SdcardAccountInfoHelper.getUUIDFromSDCard());
    }
}

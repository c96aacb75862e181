package com.tencent.wecarspeech.speechengine.micfocus;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The microphone focus of the wake-up recording is held through the car platform (PAL) service,
 * which can go away while the focus is held; stopping the recording then gives the focus up.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MicFocusManagerTest {

    @Test
    public void givingUpTheFocusAfterThePlatformServiceWentAwayDoesNotCrash() {
        MicFocusManager focus = new MicFocusManager();
        // the focus of type 220 was granted while the service was connected
        focus.currentRequest = MicFocusManager.MicFocusRequest.create(220, null);
        // the service disconnected: onDisconnected clears the handle
        focus.audioManager = null;

        assertEquals(1, focus.abandonMicFocus(220));
    }
}

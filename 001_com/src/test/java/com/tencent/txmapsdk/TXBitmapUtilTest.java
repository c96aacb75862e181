package com.tencent.txmapsdk;

import static org.junit.Assert.assertNull;

import android.widget.FrameLayout;

import com.tencent.mapsdk2.api.models.data.BitmapDescriptorFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A marker image made from a view that measures to nothing (an empty layout) fails as null. */
@RunWith(RobolectricTestRunner.class)
public class TXBitmapUtilTest {

    @Test
    public void emptyLayoutGivesNoMarkerImage() {
        assertNull(BitmapDescriptorFactory.fromView(new FrameLayout(RuntimeEnvironment.getApplication())));
    }
}

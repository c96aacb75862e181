/*
 * Checks, under Robolectric with native graphics, that the slider reports charge power 0 when a
 * drag ends at its maximum progress. The test builds the bar on the launched app's activity, gives
 * it fixed bounds, moves it to the end and then calls the stop-tracking callback itself, because
 * no real touch takes place.
 */
package com.tencent.navibiz.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.tencent.wecarnavi.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The charge-power slider of the new-energy preferences: the thumb let go at the far end of the
 * track snaps to the last stop, power 0.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SettingFastChargeSeekBarTest {

    @Test
    public void thumbLetGoAtTheEndTakesTheLastStop() throws Exception {
        Activity main = StartApp.launch();
        SettingFastChargeSeekBar bar = new SettingFastChargeSeekBar(main);
        // An exact 600 by 100 measure and a matching layout give the bar the bounds a view in a
        // window would have, before it is drawn.
        bar.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 600, 100);
        bar.setProgress(bar.getMax());
        // Drawing into a bitmap of the same size runs the bar's draw pass once before the drag is
        // ended.
        bar.draw(new Canvas(Bitmap.createBitmap(600, 100, Bitmap.Config.ARGB_8888)));

        // The bar passes itself as the seek bar, as the listener would receive it at the end of a
        // drag.
        bar.onStopTrackingTouch(bar);

        assertEquals(0, bar.getChargePower());
    }
}

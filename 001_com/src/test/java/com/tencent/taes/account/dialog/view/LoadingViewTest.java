/*
 * Lays the view out at 200 by 50 and then at 400 by 100. It then draws the view onto a bitmap of
 * the second size and counts the drawCircle calls.
 */
package com.tencent.taes.account.dialog.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The loading view draws three dots, and still three after it is laid out at a new size.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadingViewTest {

    @Test
    public void drawsThreeDotsAfterASecondSize() {
        LoadingView view = new LoadingView(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 200, 50);
        view.layout(0, 0, 400, 100);
        final int[] circles = new int[1];
        // The overridden drawCircle only counts and draws nothing. The one-slot array lets the
        // anonymous canvas change a local variable.
        view.draw(new Canvas(Bitmap.createBitmap(400, 100, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                circles[0]++;
            }
        });
        assertEquals(3, circles[0]);
    }
}

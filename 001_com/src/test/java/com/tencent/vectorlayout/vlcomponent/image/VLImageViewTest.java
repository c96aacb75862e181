/*
 * Puts a VLImageView in front of FakeEngine, an ImageEngine view that records requested URLs,
 * keeps the last bitmap it was asked to display, and exposes the ResultCallback the view
 * registers. One test walks through the whole life of an image. An 8x8 bitmap, red on the left and
 * blue on the right, loads with blur radius 2, and the callback reports success twice. A second
 * URL then replaces the first, a late blur record for the old URL arrives, the load fails, and
 * finally a null URL is set. After each step the test checks the listener's events and what the
 * engine shows or whether it is visible.
 */
package com.tencent.vectorlayout.vlcomponent.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import image.ImageConfig;
import image.ImageEngine;
import image.ResultCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A card image with a blur filter: the loaded image is reported once per setImage with its size,
 * the blurred bitmap (made on the IO pool) is shown by the engine on the main thread, a blur for an
 * image that has since been replaced is dropped, and an empty image hides the engine view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VLImageViewTest {

    /**
     * Because it extends View, the visibility the image view sets on it can be read back.
     */
    static class FakeEngine extends View implements ImageEngine {
        final List<String> loads = new ArrayList<>();
        Bitmap shown;
        ResultCallback callback;
        FakeEngine(Context c) { super(c); }
        public void loadImage(String url, String defaultUrl, ImageConfig config) { loads.add(url); }
        public void displayBitmap(Bitmap bitmap, ImageConfig config) { shown = bitmap; }
        public void setImageViewCallback(ResultCallback cb) { callback = cb; }
    }

    @Test
    public void blurredImageIsShownAndLoadIsReportedOncePerImage() throws Exception {
        FakeEngine engine = new FakeEngine(RuntimeEnvironment.getApplication());
        VLImageView view = new VLImageView(RuntimeEnvironment.getApplication(), engine);
        List<String> events = new ArrayList<>();
        view.setImageLoadListener(new VLImageView.ImageLoadListener() {
            public void onImageLoad(View v, boolean ok, int w, int h) { events.add("load " + ok + " " + w + "x" + h); }
            public void onSetMeasureSpec(int w, int h) { }
            public void onImageSizeChanged(int w, int h) { events.add("size " + w + "x" + h); }
        });
        Bitmap source = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        // Columns 4 to 7 turn blue, so the red-blue edge lies between x 3 and x 4 and gives the
        // blur something to spread.
        for (int y = 0; y < 8; y++) for (int x = 4; x < 8; x++) source.setPixel(x, y, Color.BLUE);

        // The blur radius is set before setImage, so the filter applies to the first load.
        view.setBlurRadius(2);
        ImageConfig config = new ImageConfig.Builder().build();
        view.setImage("http://img/a.png", null, config);
        assertEquals("[http://img/a.png]", engine.loads.toString());
        // The engine reports the 8x8 source as a successful result, which starts the blur.
        engine.callback.onResult(8, 8, false, source);
        // Waits up to 250 × 20 ms, 5 s, idling the main looper each time so the posted display of
        // the blurred bitmap can run.
        for (int i = 0; i < 250 && engine.shown == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(engine.shown);
        // Pixel (3,0) was red, one column left of the edge; with radius 2 it picks up blue, so an
        // unblurred copy fails here.
        assertNotEquals(Color.RED, engine.shown.getPixel(3, 0)); // blue bleeds over the edge
        // A second success for the same image must add no events, so the list still holds one size
        // entry and one load entry.
        engine.callback.onResult(8, 8, false, source);
        assertEquals("[size 8x8, load true 8x8]", events.toString());

        view.setImage("http://img/b.png", null, config);
        Bitmap stale = engine.shown;
        // Applies a blur record tagged with the old URL after b.png was set. It must be dropped,
        // leaving the very same bitmap instance shown.
        VLImageView.applyFilterRecord(view, new VLImageView.FilterRecord(source, 2, "http://img/a.png"));
        assertSame(stale, engine.shown);
        engine.callback.onError();
        // The failure is reported as false with size 0x0, and it becomes the last event.
        assertEquals("load false 0x0", events.get(events.size() - 1));

        view.setImage(null, null, config);
        // A null URL hides the engine view with GONE rather than INVISIBLE, so it also gives up
        // its layout space.
        assertEquals(View.GONE, engine.getVisibility());
    }
}

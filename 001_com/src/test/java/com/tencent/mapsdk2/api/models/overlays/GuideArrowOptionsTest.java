package com.tencent.mapsdk2.api.models.overlays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;

import com.tencent.mapsdk2.api.models.data.BitmapDescriptor;
import com.tencent.txmapsdk.BitmapCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A guide arrow's textures: setting new ones releases the cache reference of the old ones once,
 * and an alpha texture left out (null) is no longer named to the engine.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideArrowOptionsTest {

    @Test
    public void droppedAlphaTextureIsReleasedOnceAndNoLongerNamed() {
        BitmapDescriptor alpha = new BitmapDescriptor(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        // One reference for this arrow, one for another overlay that shows the same bitmap.
        alpha.addCache();
        alpha.addCache();
        String cacheKey = alpha.getKey().substring(2);

        GuideArrowOptions options = new GuideArrowOptions();
        options.setTexture(arrow(), alpha);
        options.setTexture(arrow(), null);
        options.setTexture(arrow(), null);

        // The other overlay's reference still holds the bitmap.
        assertNotNull(BitmapCache.getInstance().getBitmap(cacheKey));
        assertEquals("", options.getAlphaName());
    }

    private static BitmapDescriptor arrow() {
        return new BitmapDescriptor(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
    }
}

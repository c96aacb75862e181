/*
 * Builds a VLTXImageView through ImageViewFactory and records the listener's reset and loaded
 * events in order. It then drives the view's image-load listener by hand with a finished image and
 * with a failure. setUp runs before each test, so each test starts with a fresh view and an empty
 * states list.
 */
package com.tencent.vectorlayout.impl;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.image.QualityInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.image.ImageViewFactory;

/** The card image engine: the view the factory builds sizes itself to the image the pipeline loads. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VLTXImageViewTest {
    private VLTXImageView view;
    private final List<String> states = new ArrayList<>();

    @Before
    public void setUp() {
        // Initialises the drawee view with a supplier that returns null, so the factory can build
        // the view here.
        SimpleDraweeView.initialize(() -> null);
        view = (VLTXImageView) new ImageViewFactory().createEngine(RuntimeEnvironment.getApplication());
        view.setListener(new VLTXImageView.ImageStateListener() {
            @Override public void onImageReset() { states.add("reset"); }
            @Override public void onImageLoaded() { states.add("loaded"); }
        });
    }

    @Test
    public void loadedImageSizesWrapContentViewToImagePlusPadding() {
        // Both sides are WRAP_CONTENT, so the loaded image decides the size.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setPadding(8, 0, 8, 0);
        // Calls the load listener directly with a 300x150 image instead of loading anything.
        view.imageLoadListener.onFinalImageSet("id", info(300, 150), null);
        // Width is the image plus horizontal padding, 300 + 8 + 8 = 316. Height stays 150 because
        // top and bottom padding are 0.
        assertEquals(316, view.getLayoutParams().width);
        assertEquals(150, view.getLayoutParams().height);
        assertEquals("[loaded]", states.toString());
    }

    @Test
    public void failedLoadResetsUrlSoTheSameUrlLoadsAgain() {
        view.setImageUrlInternal("http://img/a.png");
        view.imageLoadListener.onFailure("id", new RuntimeException());
        assertEquals("default_url", view.getImageUrlString());
        assertEquals("[reset]", states.toString());
    }

    /**
     * Minimal ImageInfo in which only width and height carry values; quality info and extras are
     * null.
     */
    private static ImageInfo info(int w, int h) {
        return new ImageInfo() {
            @Override public int getWidth() { return w; }
            @Override public int getHeight() { return h; }
            @Override public QualityInfo getQualityInfo() { return null; }
            @Override public Map<String, Object> getExtras() { return null; }
        };
    }
}

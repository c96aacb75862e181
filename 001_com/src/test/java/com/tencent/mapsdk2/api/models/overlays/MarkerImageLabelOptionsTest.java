/*
 * The label and close anchors both start at 0.5; the clone's anchors are moved, then read back on
 * both objects.
 */
package com.tencent.mapsdk2.api.models.overlays;

import static org.junit.Assert.assertEquals;

import com.tencent.mapsdk2.api.models.overlays.MarkerImageLabelOptions.MarkerImageLabelInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A cloned image label info gets its own anchors: moving them on the clone leaves the source's.
 */
@RunWith(RobolectricTestRunner.class)
public class MarkerImageLabelOptionsTest {

    @Test
    public void anchorsSetOnCloneLeaveSourceInPlace() throws Exception {
        MarkerImageLabelInfo source = new MarkerImageLabelInfo();
        MarkerImageLabelInfo copy = source.clone();
        copy.setLabelImageAnchor(0f, 1f);
        copy.setCloseImageAnchor(1f, 0f);

        // The source keeps its 0.5 anchors, which shows that clone gave the copy its own anchor
        // points rather than shared ones.
        assertEquals(0.5f, source.getLabelImageAnchor().x, 0f);
        assertEquals(0.5f, source.getCloseImageAnchor().y, 0f);
        // Exact comparison: the copy holds the y of 1 given at 648.
        assertEquals(1f, copy.getLabelImageAnchor().y, 0f);
    }
}

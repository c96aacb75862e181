package com.tencent.tdf.css;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.tencent.tdf.css.stylesheet.TDFCSSStruct;
import com.tencent.tdf.script.TDFCommon;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A card script's common.convertUnit (TDFCommon) converts a length between px, rpx, dp and pt with
 * the card's CSS context once the page size, density and pt ratio are set; in any letter case;
 * anything that is not a length, or an unknown unit, gives 0.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TDFCssContextTest {

    @Test
    public void scriptConvertsLengthsBetweenUnits() {
        TDFStyleSheet sheet = new TDFStyleSheet(new TDFCSSStruct(Collections.emptyMap(), Collections.emptyMap(),
                Collections.emptyMap(), Collections.emptyList(), null), Collections.emptyMap(), Collections.emptyMap(), false, false);
        TDFCssContext context = new TDFCssContext(sheet);
        assertEquals(0x7, context.updateContext(1500, 2000, 3f, 4f, 1f)); // 2 px per rpx
        TDFCommon common = new TDFCommon(context);

        assertEquals(40f, common.convertUnit("20rpx", "px"), 0.001f);
        assertEquals(40f / 3, common.convertUnit("20rpx", "dp"), 0.001f);
        assertEquals(16f, common.convertUnit("8pt", "rpx"), 0.001f);
        assertEquals(4f, common.convertUnit("12PX", "dp"), 0.001f);
        assertEquals(30f, common.convertUnit("30px", "PX"), 0.001f);
        assertEquals(0f, common.convertUnit("abc", "px"), 0.001f);
        assertEquals(0f, common.convertUnit("10px", "em"), 0.001f);
    }

    @Test
    public void pageWidthWithoutHeightSetsTheRpxRatioOnce() {
        TDFStyleSheet sheet = new TDFStyleSheet(new TDFCSSStruct(Collections.emptyMap(), Collections.emptyMap(),
                Collections.emptyMap(), Collections.emptyList(), null), Collections.emptyMap(), Collections.emptyMap(), false, false);
        TDFCssContext context = new TDFCssContext(sheet);
        assertEquals(0x7, context.updateContext(1500, 0, 3f, 4f, 1f));
        assertEquals(0, context.updateContext(1500, 0, 3f, 4f, 1f));
        assertEquals(40f, new TDFCommon(context).convertUnit("20rpx", "px"), 0.001f);
    }
}

package com.tencent.navibiz.navi.highway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.tencent.navibiz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.skin3.ResourceUtils2;

/**
 * The small highway card's second block follows the theme at night as by day, as the first block does.
 */
@RunWith(RobolectricTestRunner.class)
public class HighwaySmallSecondItemViewTest {

    @Test
    public void nightThemeStylesTheBlock() {
        HighwaySmallSecondItemView block = new HighwaySmallSecondItemView(RuntimeEnvironment.getApplication(), null);

        block.applyTheme(true, 2);
        assertNotNull(block.rootLayout.getBackground());
        assertEquals(ResourceUtils2.getColor(R.color.skin_text_highway), block.titleTv.getCurrentTextColor());
    }
}

/*
 * Parses hand-written JSON into RichInfoUtil: the hotel rating read from avg_rating, and the
 * scenery text built from ticket_price alone, with null as the second argument.
 */
package com.tencent.wecarnavi.mainui.fragment.h5.util;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rich info lines of a POI's list row and detail page. */
@RunWith(RobolectricTestRunner.class)
public class RichInfoUtilTest {

    @Test
    public void hotelRatingKeepsItsFraction() throws Exception {
        // 4.6 must come back within 0.001, so a value truncated to 4 would fail.
        assertEquals(4.6f, RichInfoUtil.getHotelRating(new JSONObject("{\"avg_rating\":4.6}")), 0.001f);
    }

    @Test
    public void sceneryWithoutGradeOrClassShowsOnlyThePrice() throws Exception {
        // With only a price of 50, the text must be exactly "票价50元", with no grade or class part.
        assertEquals("票价50元", RichInfoUtil.getSceneryInfo(new JSONObject("{\"ticket_price\":50}"), null).toString());
    }
}

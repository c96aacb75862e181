/*
 * Writes a category search parameter into an Android Parcel, rewinds it and reads a new object
 * back through CREATOR, then compares the fields. The expected search type 3 is never set by the
 * test, so it comes from the class itself; radius, expand flag, POI type and city id are set
 * before writing.
 */
package com.tencent.pangu.searchbiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A category search sent through a parcel keeps its search type, radius and expand flag.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchNearbyByCategoryParamTest {

    @Test
    public void parcelKeepsTheInheritedFields() {
        SearchNearbyByCategoryParam param = new SearchNearbyByCategoryParam();
        param.setRadius(3000.0);
        param.setDisableExpandRadius(true);
        param.setPoiType("gas");
        param.setCityId(110000);

        Parcel parcel = Parcel.obtain();
        param.writeToParcel(parcel, 0);
        // Writing leaves the position at the end of the data, so it is reset to 0 before reading
        // back.
        parcel.setDataPosition(0);
        SearchNearbyByCategoryParam read = SearchNearbyByCategoryParam.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals(3, read.getSearchType());
        assertEquals(3000.0, read.getRadius(), 0.0);
        assertTrue(read.isDisableExpandRadius());
        assertEquals("gas", read.getPoiType());
        assertEquals(110000, read.getCityId());
    }
}

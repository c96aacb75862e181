/*
 * Writes a SearchSug with one sub-suggestion into a Parcel, then the int 42, rewinds the parcel,
 * and reads both back. The sub-list must return with its one entry and name. The trailing int must
 * still read as 42, which holds only if SearchSug reads exactly as many bytes as it wrote.
 */
package com.tencent.wecarnavi.navisdk.api.poisearch.struct;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** A suggestion with sub-POIs sent through a parcel, as between screens. */
@RunWith(RobolectricTestRunner.class)
public class SearchSugTest {

    @Test
    public void subSuggestionsAndFollowingValuesSurviveAParcel() {
        SearchSug station = new SearchSug();
        station.poiName = "Beijing South Station";
        SearchSug exit = new SearchSug();
        exit.poiName = "North Exit";
        station.poiSubList = new ArrayList<SearchSug>();
        station.poiSubList.add(exit);

        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(station, 0);
        // This int is a marker: if SearchSug reads too much or too little, readInt starts at the
        // wrong place.
        parcel.writeInt(42);
        // Without the rewind, reading would start at the end of the written data.
        parcel.setDataPosition(0);
        SearchSug copy = parcel.readParcelable(SearchSug.class.getClassLoader());
        int next = parcel.readInt();
        parcel.recycle();

        assertEquals(1, copy.poiSubList.size());
        assertEquals("North Exit", copy.poiSubList.get(0).poiName);
        assertEquals(42, next);
    }
}

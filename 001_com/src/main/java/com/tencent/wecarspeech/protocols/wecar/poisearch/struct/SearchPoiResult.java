/*
 * Turns a list of POI Bundles into NaviSearchPoi objects, one per Bundle in the same order, each
 * built by the Bundle constructor.
 */
package com.tencent.wecarspeech.protocols.wecar.poisearch.struct;

import android.os.Bundle;

import java.util.ArrayList;

public class SearchPoiResult extends BaseResult {
    public ArrayList<NaviSearchPoi> mSearchPoiList;

    /**
     * A null or empty list leaves mSearchPoiList null and RESULT_CODE at the unknown-error
     * default, so isOK() returns false.
     */
    public SearchPoiResult(ArrayList<Bundle> poiList) {
        if (poiList != null && poiList.size() > 0) {
            int size = poiList.size();
            mSearchPoiList = new ArrayList<NaviSearchPoi>(size);
            for (int i = 0; i < size; ++i) {
                mSearchPoiList.add(new NaviSearchPoi(poiList.get(i)));
            }
            RESULT_CODE = CODE_OK;
        }
    }
}

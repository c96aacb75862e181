/*
 * Callback for a POI search: onResult gets the result page, onError the failure's exception.
 */
package com.tencent.wecarspeech.protocols.wecar.poisearch;

import com.tencent.wecarspeech.protocols.wecar.poisearch.struct.PoiResultPage;

public interface SearchPoiResultListener {

    public abstract void onResult(PoiResultPage searchResultPage);

    public abstract void onError(Exception exception);
}

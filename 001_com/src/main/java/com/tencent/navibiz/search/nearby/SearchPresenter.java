/*
 * Operations the nearby-search screen forwards to its presenter: loading arguments and bundles,
 * resume, refresh and pause, category selection, search cancel and back navigation.
 */
package com.tencent.navibiz.search.nearby;

import android.os.Bundle;

public interface SearchPresenter {

    void loadArguments(Bundle args);

    void getOverlayId();

    void resume();

    void refresh();

    void pause();

    void handleNewBundle(Bundle bundle);

    void cancelSearch();

    void selectCategory(NearbyCategoryData.CategoryBean mType);

    void release();

    void goBack();
}

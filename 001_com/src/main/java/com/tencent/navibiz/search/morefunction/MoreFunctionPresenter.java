/*
 * Declares the calls the more-function screen makes on its presenter: state restore,
 * return-refresh flag, keyword and offline/online searches, and dialog cleanup.
 */
package com.tencent.navibiz.search.morefunction;

import android.os.Bundle;

public interface MoreFunctionPresenter {
    void restoreState(Bundle arguments);
    void setReturnRefresh(boolean returnRefresh);
    boolean isRouteRefreshed();
    void searchKeyword(String keyword);
    void openOfflineSearch(String keyword);
    void openOnlineSearch(String keyword);
    void onDialogClosed();
}

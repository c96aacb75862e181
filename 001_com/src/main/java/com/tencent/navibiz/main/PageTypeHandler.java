/*
 * Dispatches an integer page type to one of two handlers. A NaviSceneApi loads, saves and restores
 * state and shows along-route search results. A PageHost moves between fragments by tag.
 * handlePageType returns true for the ten page types it knows and false for all others, leaving
 * those to the caller.
 */
package com.tencent.navibiz.main;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.navibiz.log.baseinfo.LogAppInfoFragment;
import com.tencent.navibiz.log.option.LogOptionFragment;
import com.tencent.navicommon.base.BaseNewFragment;
import com.tencent.navicommon.log.TLog;

import java.util.ArrayList;

/**
 * Handles common page types.
 */
public final class PageTypeHandler {

    public static boolean handlePageType(
            int pageType,
            Intent intent,
            Bundle args,
            NaviSceneApi naviSceneApi,
            PageHost pageHost,
            String tag) {
        // Every recognised case returns true even if its work is a no-op or ends in a caught
        // exception, so true means the type was recognised, not that a screen changed.
        switch (pageType) {
            case 3:
                naviSceneApi.loadArguments(args);
                return true;
            case 7:
                naviSceneApi.saveInstanceState(args);
                return true;
            case 11:
                naviSceneApi.restoreInstanceState(args);
                return true;
            case 12:
                naviSceneApi.saveNaviState(args);
                return true;
            case 13:
                naviSceneApi.restoreNaviState(args);
                return true;
            case 14:
                pageHost.openFragment("FavoritesContainerFragment", null);
                return true;
            case 15:
                pageHost.openFragment("SearchNearbyFragment", null);
                return true;
            case 16:
                BaseNewFragment logFragment = pageHost.getCurrentFragment();
                TLog.d(tag, "open LogOptionFragment currentFragment =" + logFragment);
                // If the app info page is current, pops back to the existing log option page. If
                // the log option page is already current, nothing happens; otherwise it is opened.
                // Example: with LogAppInfoFragment current, the call pops to LogOptionFragment
                // without opening a new one.
                if (logFragment instanceof LogAppInfoFragment) {
                    pageHost.popBackViewToTag("LogOptionFragment");
                } else if (!(logFragment instanceof LogOptionFragment)) {
                    pageHost.openFragment("LogOptionFragment", null);
                }
                return true;
            case 5:
                BaseNewFragment currentFragment = pageHost.getCurrentFragment();
                // A null current fragment counts as not being on the search page. The stack is
                // then popped back to the entry page and the search main page opened on top. When
                // search main is already current, the call does nothing.
                if (currentFragment == null
                        || !"SearchMainFragment".equals(currentFragment.getFragmentTag())) {
                    pageHost.popBackViewToTag("EntryFragment");
                    pageHost.openFragment("SearchMainFragment", null);
                }
                return true;
            case 4:
                // Any exception while reading extras or showing results is logged and swallowed,
                // and true is still returned.
                try {
                    String searchByRouteCategory = pageHost.getIntentExtra(
                            intent,
                            "searchByRouteCategory"
                    );
                    // Raw list taken from the intent; it is null when the poiList extra is absent
                    // and is passed on unchecked.
                    ArrayList searchByRoutePoiList = intent.getParcelableArrayListExtra(
                            "poiList"
                    );
                    String from = pageHost.getIntentExtra(intent, "from");
                    TLog.d(tag, "PAGE_TYPE_ALONE_WAY_SEARCH searchCategory="
                            + searchByRouteCategory + ", from=" + from);
                    naviSceneApi.showSearchResults(searchByRouteCategory, searchByRoutePoiList, from);
                } catch (Exception e) {
                    TLog.e(tag, "handleCommonPageType e: " + e);
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Navigation callbacks supplied by the host; every call in this class passes null as data.
     */
    public interface PageHost {
        void openFragment(String tag, Bundle data);

        void popBackViewToTag(String tag);

        BaseNewFragment getCurrentFragment();

        String getIntentExtra(Intent intent, String key);
    }
}

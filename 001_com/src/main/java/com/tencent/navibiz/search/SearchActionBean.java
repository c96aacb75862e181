/*
 * Tags a Bundle with the kind of search a page was opened for, and lets the receiving side test
 * that kind. The create methods pick an intent type, taking the navigating or non-navigating
 * variant from NaviSceneManager at call time. They store a bean under one key in the given Bundle
 * or a new one. The is methods and unWrapBundle read it back, and each query returns false for a
 * null bundle or one without the key.
 */
package com.tencent.navibiz.search;

import android.os.Bundle;
import android.util.Pair;

import androidx.annotation.Nullable;

import java.io.Serializable;

import app.navi.guide.NaviSceneManager;

public class SearchActionBean implements Serializable {

    private static final int INTENT_TYPE_ADD_VIA_POINT = 5;
    /**
     * Single key shared by wrapBundle and unWrapBundle.
     */
    private static final String KEY_SEARCH_ACTION = "key_search_action";
    private static final int INTENT_TYPE_ROUTE_SEARCH = 1;
    private static final int INTENT_TYPE_ROUTE_NEARBY_SEARCH = 2;
    private static final int INTENT_TYPE_ROUTE_ALONG_SEARCH = 3;
    // 1: 非导航中发起的路线沿途搜索
    // 2: 非导航中发起的路线周边搜索
    // 3: 导航中发起的路线沿途搜索
    // 4: 导航中发起的路线周边搜索
    // 5: 添加途经点搜索
    private static final int INTENT_TYPE_ROUTE_COMPLEX_NEARBY_SEARCH = 4;
    /**
     * @see #INTENT_TYPE_ROUTE_SEARCH
     */
    private int mIntentType;

    /**
     * Nearby variant: type 4 while navigating, 2 otherwise.
     */
    public static Bundle createAlong2NearbySearchActionBean(@Nullable Bundle bundle) {
        SearchActionBean searchAction = new SearchActionBean();
        searchAction.mIntentType =
                NaviSceneManager.getInstance().isNavigating()
                        ? INTENT_TYPE_ROUTE_COMPLEX_NEARBY_SEARCH
                        : INTENT_TYPE_ROUTE_NEARBY_SEARCH;
        return wrapBundle(searchAction, bundle);
    }

    /**
     * Along-route variant: type 3 while navigating, 1 otherwise.
     */
    public static Bundle createAlongSearchActionBean(@Nullable Bundle bundle) {
        SearchActionBean searchAction = new SearchActionBean();
        searchAction.mIntentType =
                NaviSceneManager.getInstance().isNavigating()
                        ? INTENT_TYPE_ROUTE_ALONG_SEARCH
                        : INTENT_TYPE_ROUTE_SEARCH;
        return wrapBundle(searchAction, bundle);
    }

    public static Bundle createAddViaPointActionBean(@Nullable Bundle bundle) {
        SearchActionBean searchAction = new SearchActionBean();
        searchAction.mIntentType = INTENT_TYPE_ADD_VIA_POINT;
        return wrapBundle(searchAction, bundle);
    }

    public static boolean isAddViaPointIntent(@Nullable Bundle bundle) {
        boolean addViaPointIntent = false;
        SearchActionBean searchAction = unWrapBundle(bundle, false);
        if (searchAction != null) {
            // The range check covers types 1 through 5, so Bundles from every create method in
            // this class return true here.
            addViaPointIntent =
                    searchAction.mIntentType >= INTENT_TYPE_ROUTE_SEARCH
                            && searchAction.mIntentType <= INTENT_TYPE_ADD_VIA_POINT;
        }
        return addViaPointIntent;
    }

    public static boolean isRouteSearchNotNearbyIntent(@Nullable Bundle bundle) {
        boolean routeSearchIntent = false;
        SearchActionBean searchAction = unWrapBundle(bundle, false);
        if (searchAction != null) {
            // True only for the along-route types 1 and 3.
            routeSearchIntent =
                    searchAction.mIntentType == INTENT_TYPE_ROUTE_SEARCH
                            || searchAction.mIntentType == INTENT_TYPE_ROUTE_ALONG_SEARCH;
        }
        return routeSearchIntent;
    }

    public static Pair<Boolean, Boolean> isRouteSearchIfNearbyIntent(@Nullable Bundle bundle) {
        boolean routeSearchIntent = false;
        boolean nearbySearch = false;
        SearchActionBean searchAction = unWrapBundle(bundle, false);
        if (searchAction != null) {
            // The first value is true for types 1 to 4 and the second for the nearby types 2 and
            // 4; for example type 5 gives (false, false) and type 4 gives (true, true).
            routeSearchIntent =
                    searchAction.mIntentType >= INTENT_TYPE_ROUTE_SEARCH
                            && searchAction.mIntentType <= INTENT_TYPE_ROUTE_COMPLEX_NEARBY_SEARCH;
            nearbySearch =
                    searchAction.mIntentType == INTENT_TYPE_ROUTE_NEARBY_SEARCH
                            || searchAction.mIntentType == INTENT_TYPE_ROUTE_COMPLEX_NEARBY_SEARCH;
        }
        return new Pair<>(routeSearchIntent, nearbySearch);
    }

    public static Pair<Boolean, Boolean> isRouteSearchIfNaviIntent(@Nullable Bundle bundle) {
        boolean routeSearchIntent = false;
        boolean naviSearch = false;
        SearchActionBean searchAction = unWrapBundle(bundle, false);
        if (searchAction != null) {
            routeSearchIntent =
                    searchAction.mIntentType >= INTENT_TYPE_ROUTE_SEARCH
                            && searchAction.mIntentType <= INTENT_TYPE_ROUTE_COMPLEX_NEARBY_SEARCH;
            // naviSearch is true for the types chosen while navigating, 3 and 4; for example type
            // 1 gives (true, false).
            naviSearch =
                    searchAction.mIntentType == INTENT_TYPE_ROUTE_ALONG_SEARCH
                            || searchAction.mIntentType == INTENT_TYPE_ROUTE_COMPLEX_NEARBY_SEARCH;
        }
        return new Pair<>(routeSearchIntent, naviSearch);
    }

    @Nullable
    public static SearchActionBean unWrapBundle(@Nullable Bundle bundle, boolean removeWrap) {
        if (bundle == null) {
            return null;
        }
        // The cast expects only a SearchActionBean under this key; a missing key gives null.
        SearchActionBean searchAction = (SearchActionBean) bundle.getSerializable(KEY_SEARCH_ACTION);
        if (removeWrap) {
            // Removal happens after the read, so the bean is still returned while the Bundle no
            // longer carries it; the is methods pass false to leave it in place.
            bundle.remove(KEY_SEARCH_ACTION);
        }
        return searchAction;
    }

    private static Bundle wrapBundle(SearchActionBean bean, @Nullable Bundle bundle) {
        // A non-null Bundle is modified in place and returned, so the caller's own Bundle gains
        // the key.
        Bundle returnedBundle = bundle == null ? new Bundle() : bundle;
        returnedBundle.putSerializable(KEY_SEARCH_ACTION, bean);
        return returnedBundle;
    }
}

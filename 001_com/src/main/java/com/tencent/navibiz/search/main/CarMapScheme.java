/*
 * Recognises links whose scheme is carmap and wraps the parsed Uri, so callers can test for the
 * city-activity list target and pass the Uri on in a Bundle. Only parse checks the scheme; the
 * constructor accepts any Uri.
 */
package com.tencent.navibiz.search.main;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.navicommon.log.TLog;

import java.util.List;

/**
 * Carmap 协议解析
 */
public final class CarMapScheme {
    private static final String TAG = "CarMapScheme";
    private static final String SCHEME_NAME = "carmap";
    private static final String SCHEME_PARAM_NAME = "car_map_scheme";
    private static final String CITY_ACTIVITY = "city_activity";
    private static final String PATH_SEGMENT_LIST = "list";

    public final Uri uri;

    public CarMapScheme(Uri uri) {
        this.uri = uri;
    }

    public static CarMapScheme parse(String url) {
        if (TextUtils.isEmpty(url)) {
            TLog.i(TAG, "parse: url is empty");
            return null;
        }
        TLog.i(TAG, "parse: url=" + url);
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (!SCHEME_NAME.equalsIgnoreCase(scheme)) {
            return null;
        }
        return new CarMapScheme(uri);
    }

    public String getFirstPathSegment() {
        List<String> pathSegment = uri.getPathSegments();
        return pathSegment.isEmpty() ? null : pathSegment.get(0);
    }

    public boolean isCityActivityList() {
        return CITY_ACTIVITY.equals(uri.getHost()) && PATH_SEGMENT_LIST.equals(getFirstPathSegment());
    }

    /**
     * Fills the given Bundle, or a new one when null, and returns that same object with the Uri
     * under car_map_scheme.
     */
    @NonNull
    public Bundle toBundle(@Nullable Bundle bundle) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putParcelable(SCHEME_PARAM_NAME, uri);
        return bundle;
    }
}

/*
 * Keeps one process-wide SearchSuggestionPresenter whose callback caches the latest suggestion
 * result or error code, so a view can pick them up later through checkCacheResult. The presenter
 * is created in the constructor and recreated by getPresenter after destroyPresenter has cleared
 * it. A cached result is handed out once: checkCacheResult clears it after use unless a newer
 * result has replaced it in the meantime.
 */
package app.search2;

import android.util.Log;

import androidx.annotation.NonNull;

import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.navibiz.bean.SearchCallback;
import com.tencent.pangu.searchbiz.SearchSuggestionResult;
import com.tencent.pangu.searchbiz.SuggestionPoiInfo;

import java.util.ArrayList;
import java.util.List;

public class SuggestionPresenterHolder {

    public static volatile SuggestionPresenterHolder instance;

    /**
     * Double-checked locking; because instance is volatile, a thread reading it outside the lock
     * sees a fully built holder.
     */
    public static SuggestionPresenterHolder getInstance() {
        if (instance == null) {
            synchronized (SuggestionPresenterHolder.class) {
                if (instance == null) {
                    instance = new SuggestionPresenterHolder();
                }
            }
        }
        return instance;
    }

    public SearchSuggestionPresenter presenter;
    public volatile int errorCode;
    /**
     * Holds the last successful result until checkCacheResult consumes it; it is null after a
     * failure or destroy.
     */
    public volatile SearchSuggestionResult cachedResult;

    public SuggestionPresenterHolder() {
        initPresenter();
    }

    public final synchronized void initPresenter() {
        TLog.d("SugPresenterHolder", "initPresenter");
        SearchCallback<SearchSuggestionResult> callback = new SearchCallback<SearchSuggestionResult>() {
            @Override
            public void onSearchSuccess(SearchSuggestionResult result) {
                synchronized (SuggestionPresenterHolder.this) {
                    errorCode = 0;
                    cachedResult = result;
                }
            }

            @Override
            public void onSearchFailure(int errorCode, String msg) {
                SuggestionPresenterHolder.this.errorCode = errorCode;
                cachedResult = null;
            }
        };

        presenter = new SearchSuggestionPresenter(null, callback);
    }

    public void checkCacheResult(@NonNull final SearchMainView searchView) {
        Log.i("SugPresenterHolder", "checkCacheResult");
        // Read once into a local, so the whole method works on one snapshot even if the callback
        // replaces cachedResult meanwhile.
        final SearchSuggestionResult result = cachedResult;
        // A nonzero errorCode shows the empty state and leaves the cache as it is; with no result
        // and no error nothing is shown.
        if (errorCode != 0) {
            searchView.showEmptyResult();
        } else if (result != null) {
            if (result.poiList == null || result.poiList.isEmpty()) {
                searchView.showEmptyResult();
            } else {
                // 过滤掉poiType为12到15的结果
                List<SuggestionPoiInfo> filteredList = new ArrayList<>();
                for (SuggestionPoiInfo poiInfo : result.poiList) {
                    if (poiInfo.poiType < 12 || poiInfo.poiType > 15) {
                        filteredList.add(poiInfo);
                    }
                }
                // When every entry falls in the filtered range, the list is empty and the empty
                // state is shown instead.
                if (!filteredList.isEmpty()) {
                    searchView.showSuggestions(filteredList);
                } else {
                    searchView.showEmptyResult();
                }
            }

            synchronized (this) {
                // Clears the cache only if no newer result has arrived since the snapshot, so a
                // fresh result is kept for the next check.
                if (cachedResult == result) {
                    cachedResult = null;
                }
            }
        }
    }

    public synchronized void destroyPresenter() {
        TLog.d("SugPresenterHolder", "destroyPresenter");
        presenter = null;
        errorCode = 0;
        cachedResult = null;
    }

    public SearchSuggestionPresenter getPresenter() {
        // Recreates the presenter after destroyPresenter; the null check runs outside the lock,
        // while initPresenter itself is synchronized.
        if (presenter == null) {
            initPresenter();
        }
        return presenter;
    }
}

/*
 * Loads details for a place in one of two ways: reverse geocoding a map point through
 * AntiGeoModel, or looking up a POI id through SearchPoiInfoModel. Each search turns on the view's
 * loading indicator. The matching listener turns it off and passes the result to notifyChange. The
 * class also switches a POI's favourite state through NaviCore, and forwards init data, purpose
 * POIs and back presses to the registered view. Those forwarding methods and both searches use
 * mView without a null check, so registerView must be called first.
 */
package com.tencent.wecarnavi.mainui.fragment.h5.presenter;

import android.os.Bundle;

import com.tencent.wecarnavi.navisdk.api.base.struct.Poi;
import com.tencent.wecarnavi.navisdk.api.poisearch.AntiGeoResult;
import com.tencent.wecarnavi.navisdk.api.poisearch.AntiGeoResultListener;
import com.tencent.wecarnavi.navisdk.api.poisearch.PoiSearchResultListener;
import com.tencent.wecarnavi.navisdk.api.poisearch.struct.SearchPoi;
import com.tencent.wecarnavi.navisdk.business.common.base.BasePresenter;
import com.tencent.wecarnavi.navisdk.business.poisearch.PoiSearchResult;
import com.tencent.wecarnavi.navisdk.NaviCore;
import com.tencent.wecarnavi.navisdk.compositeui.map.datastruct.LatLng;
import com.tencent.wecarnavi.navisdk.fastui.poimodel.AntiGeoModel;
import com.tencent.wecarnavi.navisdk.fastui.poimodel.SearchPoiInfoModel;
import com.tencent.wecarnavi.navisdk.fastui.listdetail.presenter.PoiDetailPresenter;
import com.tencent.wecarnavi.navisdk.fastui.listdetail.view.ListDetailViewListener;
import com.tencent.wecarnavi.navisdk.utils.common.PoiConverter;

public abstract class DefaultDetailPresenter extends BasePresenter implements
        PoiDetailPresenter {
    private ListDetailViewListener mView;
    /**
     * Loading is hidden only if a view is still registered, but the result is always passed on to
     * notifyChange.
     */
    private AntiGeoResultListener antiGeoResultListener = new AntiGeoResultListener() {
        @Override
        public void onResult(AntiGeoResult result) {
            if (mView != null) {
                mView.showAntiGeoLoading(false);
            }
            notifyChange(result);
        }
    };
    /**
     * Same handling as for reverse geocoding, here for lookups by POI id.
     */
    private PoiSearchResultListener mPoiResultListener = new PoiSearchResultListener() {
        @Override
        public void onResult(PoiSearchResult result) {
            if (mView != null) {
                mView.showAntiGeoLoading(false);
            }
            notifyChange(result);
        }
    };

    /**
     * Field initializers run in source order, so both listeners above are already assigned when
     * these models are built.
     */
    AntiGeoModel mAntiGeoModel = new AntiGeoModel(antiGeoResultListener);
    private SearchPoiInfoModel mSearchPoiInfoModel = new SearchPoiInfoModel(mPoiResultListener);

    public void registerView(ListDetailViewListener view) {
        mView = view;
        super.registerView(mView);
    }

    public void unRegisterView(ListDetailViewListener view) {
        if (view == mView) {
            mView = null;
        }
        super.unRegisterView(view);
    }

    @Override
    public void searchByPoint(LatLng point) {
        // Throws NullPointerException if no view is registered.
        mView.showAntiGeoLoading(true);
        mAntiGeoModel.search(point);
    }

    @Override
    public void searchByPoiId(String id) {
        mView.showAntiGeoLoading(true);
        mSearchPoiInfoModel.search(id);
    }

    @Override
    public void setPoiFav(SearchPoi poi) {
        int code = NaviCore.getInstance().getFavState((Poi) poi);
        // Any state code other than -1, 1 or 2 falls to default, which saves the POI after
        // converting it with PoiConverter.
        switch (code) {
            case -1: // 可添加。
                NaviCore.getInstance().addFavorite(poi);
                break;
            case 1: // 可取消。
                NaviCore.getInstance().cancelFavorite();
                break;

            case 2: // 可删除。
                NaviCore.getInstance().deleteFavorite();
                break;
            default:
                NaviCore.getInstance().saveFavorite(PoiConverter.convert((Poi) poi));
                break;
        }
    }

    public void onInitData(boolean isFromSearch, Bundle data) {
        mView.onInitData(isFromSearch, data);
    }

    public void setPoiForPurpose(SearchPoi poi, String title) {
        mView.setPoiForPurpose(poi, title);
    }

    @Override
    public boolean onBackPressed() {
        // The back-press result is whatever the view's webviewGoBack returns.
        return mView.webviewGoBack();
    }
}

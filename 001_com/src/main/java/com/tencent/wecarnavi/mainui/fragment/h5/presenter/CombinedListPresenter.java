/*
 * Wraps an anonymous DefaultListPresenter subclass so that list search and navigation logic run in
 * that delegate, while display requests from it are routed back to the ListDetailView this class
 * holds. Most public calls pass straight through to the delegate. The delegate's overrides reach
 * the outer view through mView and check it for null first, so display callbacks arriving before
 * registration or after unregistration are dropped. Subclasses supply onShowAsrTip, and the
 * delegate also calls the outer showDetailPage. The host fragment is held only through a weak
 * reference and is handed to the delegate as well.
 */
package com.tencent.wecarnavi.mainui.fragment.h5.presenter;

import android.os.Bundle;

import com.tencent.wecarnavi.R;
import com.tencent.wecarnavi.mainui.host.HostFragment;
import com.tencent.wecarnavi.navisdk.api.poisearch.struct.SearchCity;
import com.tencent.wecarnavi.navisdk.api.poisearch.struct.SearchPoi;
import com.tencent.wecarnavi.navisdk.business.common.base.BasePresenter;
import com.tencent.wecarnavi.navisdk.business.poisearch.PoiListSearchResult;
import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;
import com.tencent.wecarnavi.navisdk.fastui.listdetail.view.ListDetailPresenter;
import com.tencent.wecarnavi.navisdk.fastui.listdetail.view.ListDetailView;
import com.tencent.wecarnavi.navisdk.fastui.listdetail.view.PoiListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public abstract class CombinedListPresenter extends BasePresenter implements ListDetailPresenter {

    public static final String TAG = "X5_chrom_n_h5";

    /**
     * Set by registerView(ListDetailView) and cleared by the matching unRegisterView; every
     * delegate override that touches the view checks it for null.
     */
    ListDetailView mView;

    /**
     * Weak, so this presenter does not by itself keep the host fragment reachable.
     */
    WeakReference<HostFragment> mFragmentWeakRef;

    public void setFragment(HostFragment fragment) {
        // Any earlier reference is cleared before being replaced, and the same fragment is passed
        // to the delegate so both use one host.
        if (mFragmentWeakRef != null && mFragmentWeakRef.get() != null) {
            mFragmentWeakRef.clear();
        }
        mFragmentWeakRef = new WeakReference<HostFragment>(fragment);
        mListPresenter.setFragment(fragment);
    }

    /**
     * Delegate holding the list logic; each override below forwards a display request to this
     * outer class or its mView rather than drawing anything itself.
     */
    DefaultListPresenter mListPresenter = new DefaultListPresenter() {

        @Override
        public void showDetailPage(SearchPoi poi, int id, boolean hasEnd) {
            // With no view registered the detail request is ignored; otherwise the ASR tip is
            // hidden before the detail page is shown.
            if (CombinedListPresenter.this.mView != null) {
                onShowAsrTip(false);
                CombinedListPresenter.this.showDetailPage(poi, id, hasEnd);
            }
        }

        @Override
        public void onShowAsrTip(boolean isShow) {
            CombinedListPresenter.this.onShowAsrTip(isShow);
        }

        @Override
        public void showNoResultView(boolean isResult) {
            // isResult only picks the message, true giving tips2 and false tips1; the view is
            // always told to show the no-result state.
            int resId = isResult ? R.string.search_result_empty_hit_tips2 : R.string.search_result_empty_hit_tips1;

            if (CombinedListPresenter.this.mView != null) {
                CombinedListPresenter.this.mView.showNoResultView(true, FastUiUtils.getString(resId));
            }
        }

        @Override
        public void showNoDataView(String data) {
            if (CombinedListPresenter.this.mView != null) {
                CombinedListPresenter.this.mView.showNoDataView(data);
            }
        }

        @Override
        public void setTitle(String title) {
            if (CombinedListPresenter.this.mView != null) {
                CombinedListPresenter.this.mView.setMainTitle(title);
            }
        }

        @Override
        public void setRightViewSelected(boolean isSelect) {
            if (CombinedListPresenter.this.mView != null) {
                CombinedListPresenter.this.mView.setRightViewSelected(isSelect);
            }
        }

        @Override
        public void showSearchLoading() {
            if (CombinedListPresenter.this.mView != null) {
                CombinedListPresenter.this.mView.showSearchLoading();
            }
        }

    };

    /**
     * The delegate's onShowAsrTip forwards here, so subclasses decide how the tip appears.
     */
    public abstract void onShowAsrTip(boolean b);

    /**
     * This overload only reaches the delegate; mView and the base class are not touched.
     */
    public void registerView(PoiListView view) {
        mListPresenter.registerView(view);
    }

    public void unRegisterView(PoiListView view) {
        mListPresenter.unRegisterView(view);
    }

    public void setSearchResult(PoiListSearchResult result) {
        mListPresenter.setSearchResult(result);
    }

    public void registerView(ListDetailView view) {
        // mView is assigned before the delegate and base class see the view, so the delegate's
        // display callbacks can reach it from then on.
        mView = view;
        mListPresenter.registerView(mView);
        super.registerView(mView);
    }

    public void unRegisterView(ListDetailView view) {
        // Cleared only when the passed view is the one currently held.
        if (mView == view) {
            mView = null;
        }
        // The delegate and base class are unregistered even when the passed view is not the one
        // held.
        mListPresenter.unRegisterView(view);
        super.unRegisterView(view);
    }

    /**
     * This and the following calls return whatever the delegate returns, with no extra handling
     * here.
     */
    public boolean handleGoBack() {
        return mListPresenter.handleGoBack();
    }

    @Override
    public void onScreenDisplayed(int type, ArrayList indexPoi) {
        mListPresenter.onScreenDisplayed(type, indexPoi);
    }

    @Override
    public boolean doResumeSearch() {
        return mListPresenter.doResumeSearch();
    }

    @Override
    public boolean canResumeSearch() {
        return mListPresenter.canResumeSearch();
    }

    @Override
    public boolean onBackPressed() {
        return mListPresenter.onBackPressed();
    }

    public void onInitData(boolean isFromSearch, Bundle data) {
        mListPresenter.onInitData(isFromSearch, data);
    }

    @Override
    public int getSearchErrorCode() {
        return mListPresenter.getSearchErrorCode();
    }

    @Override
    public void onMainItemClicked(Object poi, int itemIndex, boolean hasEnd) {
        mListPresenter.onMainItemClicked(poi, itemIndex, hasEnd);
    }

    @Override
    public void onSubItemClicked(Object poi, Object childPoi, int itemIndex) {
        mListPresenter.onSubItemClicked(poi, childPoi, itemIndex);
    }

    @Override
    public void onFilterClicked(boolean deny, boolean noShown) {
        mListPresenter.onFilterClicked(deny, noShown);
    }

    @Override
    public String getDataReportParam(String key) {
        return mListPresenter.getDataReportParam(key);
    }

    public void searchByCity(SearchCity city) {
        mListPresenter.searchByCity(city);
    }

}

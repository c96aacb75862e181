/*
 * Connects a POI list/detail view to a host fragment. It shows and hides a progress dialog, starts
 * route planning through a PoiSearchPresenter it creates itself, and moves between fragments. The
 * host fragment is held only weakly and must be supplied through init; until then, or after it is
 * collected, every step that needs the host is skipped. Route-plan and list results come back
 * through update, whose source must be that presenter, and one specific result code opens the
 * multi-route page. mFrom and needBack are written by the navigation entry points and read later
 * in update and gotoMultiRoutePage, so they always describe the most recent request.
 */
package com.tencent.wecarnavi.mainui.fragment.h5.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.mainui.base.HostFragment;
import com.tencent.wecarnavi.mainui.fragment.nearby.NearbySearchFragment;
import com.tencent.wecarnavi.mainui.fragment.multiroute.MultiRouteFragment;
import com.tencent.wecarnavi.navisdk.AppContext;
import com.tencent.wecarnavi.navisdk.NaviCore;
import com.tencent.wecarnavi.navisdk.NaviSdk;
import com.tencent.wecarnavi.navisdk.api.base.struct.Poi;
import com.tencent.wecarnavi.navisdk.api.poisearch.struct.SearchPoi;
import com.tencent.wecarnavi.navisdk.api.routeplan.RoutePlanNode;
import com.tencent.wecarnavi.navisdk.business.report.BusinessReporter;
import com.tencent.wecarnavi.navisdk.business.tts.TtsManager;
import com.tencent.wecarnavi.navisdk.compositeui.map.datastruct.LatLng;
import com.tencent.wecarnavi.navisdk.fastui.common.dialog.CommonDialogs;
import com.tencent.wecarnavi.navisdk.fastui.listdetail.presenter.PoiOperatePresenter;
import com.tencent.wecarnavi.navisdk.fastui.listdetail.view.ListDetailViewListener;
import com.tencent.wecarnavi.navisdk.fastui.listdetail.view.PoiOperateView;
import com.tencent.wecarnavi.navisdk.utils.common.ToastUtils;
import com.tencent.wecarnavi.navisdk.utils.common.ThreadUtils;
import com.tencent.wecarnavi.navisdk.utils.common.NetworkUtil;
import com.tencent.wecarnavi.navisdk.utils.common.PoiConverter;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Observable;

public class DefaultPoiOperateModel implements PoiOperateView {
    private static final String TAG = "X5_chrom_n_h5";
    private String mFrom;

    /**
     * Weak, so this model does not keep the host fragment alive; each init call replaces or clears
     * it.
     */
    private WeakReference<HostFragment> mFragmentRef = null;

    /**
     * At most one dialog is kept, because showLoadingDialog releases any earlier one before
     * creating the next.
     */
    CommonDialogs.ProgressDialog mCommonProgressDialog;
    ListDetailViewListener mDetailView;
    private PoiSearchPresenter mPoiSearchPresenter;

    /**
     * Copied from isNeedFinish by goNavi and read only when the route-plan result arrives, where
     * it decides whether to go back before opening the multi-route page.
     */
    boolean needBack = false;

    /**
     * Passes itself to the presenter as the view, so the presenter's results return through
     * update.
     */
    public DefaultPoiOperateModel(ListDetailViewListener view) {
        mDetailView = view;
        mPoiSearchPresenter = new PoiSearchPresenter(this);
        // mFrom is still null here, since nothing assigns it before this call; later entry points
        // overwrite it.
        mPoiSearchPresenter.init(mFrom);
    }

    /**
     * Replaces any previous host. A HostFragment is stored weakly, and null detaches and
     * uninitializes the presenter. Any other Fragment type leaves no host set and the presenter
     * still active.
     */
    public void init( Fragment fragment ) {
        if ( mFragmentRef != null) {
            mFragmentRef.clear();
            mFragmentRef = null;
        }
        if ( fragment instanceof HostFragment) {
            mFragmentRef = new WeakReference<>((HostFragment) fragment);
        } else if (fragment == null) {
            mPoiSearchPresenter.uninit();
        }
    }


    public PoiOperatePresenter getPoiOperateModel() {
        return mPoiSearchPresenter;
    }

    @Override
    public void showLoadingDialog(String message, String subMessage, DialogInterface.OnCancelListener listener) {
        showLoadingDialog(message, subMessage, listener, true);
    }

    /**
     * Always discards the previous dialog first, so repeated calls never stack dialogs.
     */
    @Override
    public void showLoadingDialog(String message, String subMessage, DialogInterface.OnCancelListener listener, boolean canCancel) {
        if (mCommonProgressDialog != null) {
            mCommonProgressDialog.release();
            mCommonProgressDialog = null;
        }

        // Without a live host fragment the dialog stays null, nothing is shown, and only the debug
        // log runs.
        mCommonProgressDialog = mFragmentRef != null && mFragmentRef.get() != null ? mFragmentRef.get().getTask().createProgressDialog() : null;

        if (mCommonProgressDialog != null) {
            mCommonProgressDialog.setCanceledOnTouchOutside(canCancel);
            mCommonProgressDialog.setCancelable(canCancel);
            mCommonProgressDialog.setOnCancelListener(listener);
            mCommonProgressDialog.setMessage(message);
            // The sub-message is shown only when the network is connected, the sub-message is
            // non-empty and the navigation core reports mode 3. Otherwise the dialog shows only
            // the main message.
            if (NetworkUtil.isConnected() && !TextUtils.isEmpty(subMessage)
                    && NaviCore.getState().getMode() == 3) {
                mCommonProgressDialog.setSubMessage(subMessage);
            }

            mCommonProgressDialog.show();
        }
        LogUtils.debug(TAG, "mCommonProgressDialog.show:" + mCommonProgressDialog);
    }

    @Override
    public void hideLoadingDialog() {
        LogUtils.debug(TAG, "mCommonProgressDialog.hide:" + mCommonProgressDialog);
        // A dialog that exists but is not showing is kept here; the next showLoadingDialog call
        // releases it.
        if (mCommonProgressDialog != null && mCommonProgressDialog.isShowing()) {
            mCommonProgressDialog.dismiss();
            mCommonProgressDialog = null;
        }
    }

    /**
     * Records the origin, which update later branches on, then forwards the click to the detail
     * view and reports a search-start event.
     */
    @Override
    public void onMapPoiClicked(SearchPoi poi, String from) {
        mFrom = from;
        mDetailView.onMapPoiClicked(poi, from);
        BusinessReporter.getInstance().report("req_search_start", "1002", null);
    }

    /**
     * needBack and mFrom are updated even when poi is null, and in that case no route plan starts.
     * The poi is cast to Poi for conversion. The node's origin is 7 for nearby_search and 10 for
     * every other source.
     */
    @Override
    public void goNavi( SearchPoi poi, final String from, boolean showMultiRoutePage, boolean isNeedFinish, String naviPathType) {
        needBack = isNeedFinish;
        mFrom = from;
        if (poi != null) {
            if ("nearby_search".equals(from)) {
                RoutePlanNode node = PoiConverter.convertToRoutePlanNode((Poi) poi);
                node.setFrom(7);
                mPoiSearchPresenter.routePlan(node, naviPathType);
            } else {
                RoutePlanNode node = PoiConverter.convertToRoutePlanNode((Poi) poi);
                node.setFrom(10);
                mPoiSearchPresenter.routePlan(node, naviPathType);
            }
        }

    }

    /**
     * A null or empty list returns before needBack is set, so the flag keeps its earlier value.
     */
    @Override
    public void goNavi(ArrayList nodes, boolean isNeedFinish, String naviPathType) {
        if (nodes == null || nodes.isEmpty()) return;
        needBack = isNeedFinish;
        mPoiSearchPresenter.routePlan(nodes, naviPathType);
    }

    /**
     * Stores the origin before delegating, so mFrom changes even when the node list turns out to
     * be empty.
     */
    @Override
    public void goNavi(ArrayList nodes, String mFrom, boolean isNeedFinish, String naviPathType) {
        this.mFrom = mFrom;
        goNavi(nodes, isNeedFinish, naviPathType);
    }

    @Override
    public void gotoListPage(boolean needAnimation, final Bundle bundle) {
    }

    public void gotoDetailPage(final Bundle bundle) {
        mDetailView.onInitData( false, bundle);
    }

    @Override
    public void gotoNearbySearch(LatLng llPt) {
        NaviSdk.getStatistics().reportEvent("near", "1001");

        Bundle data = new Bundle();
        data.putParcelable("coordinate", llPt);
        if ( mFragmentRef != null && mFragmentRef.get() != null)
            mFragmentRef.get().showFragment(NearbySearchFragment.class, data);
    }

    @Override
    public Activity getFragmentActivity() {
        return mFragmentRef !=null && mFragmentRef.get() !=null ? mFragmentRef.get().getActivity() : null;
    }

    @Override
    public void goBack() {
        if( mFragmentRef !=null && mFragmentRef.get() !=null )
            mFragmentRef.get().goBack();
    }

    public void redirectToHomeFragment(Bundle bundle) {

    }

    @Override
    public void redirectFragment(Class<? extends Fragment> fragment, Bundle bundle) {
        if ( mFragmentRef !=null && mFragmentRef.get() != null)
            mFragmentRef.get().redirectToFragment(fragment, bundle);
    }

    @Override
    public void showToFragment( Class<? extends Fragment> fragment, Bundle bundle ) {
        if ( mFragmentRef !=null && mFragmentRef.get() != null)
            mFragmentRef.get().showFragment(fragment, bundle);
    }

    /**
     * Only notifications from a PoiSearchPresenter are handled, and the type of arg selects
     * between a list message and a route-plan result.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof PoiSearchPresenter) {
            // Response from PoiSearchPresenter
            if (arg instanceof PoiSearchPresenter.PoiSearchListMsg) {

                PoiSearchPresenter.PoiSearchListMsg filterMsg = (PoiSearchPresenter.PoiSearchListMsg) arg;
                if (filterMsg.msgType == 2) {

                } else if (filterMsg.msgType == 1) {
                    // For msgType 1, arg must hold an Integer origin, which is unboxed here, and
                    // obj the SearchPoi forwarded with it.
                    int from = (int) filterMsg.arg;
                    mDetailView.onMapPoiClicked((SearchPoi) filterMsg.obj, from);
                }
            } else if (arg instanceof PoiSearchPresenter.RoutePlanListener) {
                PoiSearchPresenter.RoutePlanListener routePlanListener = (PoiSearchPresenter.RoutePlanListener) arg;
                if (routePlanListener.result != null) {
                    int resultCode = routePlanListener.result.getCode();
                    // Only these two result codes are handled; a null result or any other code is
                    // ignored.
                    if (resultCode == -2147483647) {
                        gotoMultiRoutePage(routePlanListener.alongSearchType);
                    } else if (resultCode == -2147483636) {
                        // 沿途搜途径点过近
                        LogUtils.debug(TAG, "resultCode=" + resultCode);
                        Context context = AppContext.get();
                        String text = context.getString(R.string.sdk_rp_toast_fail_pass_point_too_close);
                        // For requests that came from speech input the message is spoken; for all
                        // others it appears as a toast.
                        if ("from_ASR".equals(mFrom)) {
                            TtsManager.getInstance().speak(text, false);
                        } else {
                            ToastUtils.showToast(context, text);
                        }
                    }
                }
            }
        }

    }

    /**
     * Opens the multi-route page with along-search options and the request origin. Example: an
     * empty alongSearchType with mFrom from_ASR gives a bundle holding only FRAG_FROM. An empty
     * type with mFrom nearby_search gives a null bundle.
     */
    private void gotoMultiRoutePage(String alongSearchType) {
        Bundle data = null;
        if (!TextUtils.isEmpty(alongSearchType)) {
            data = new Bundle();
            data.putBoolean("need_along_search", true);
            data.putString("along_search_type", alongSearchType);
            data.putBoolean("along_search_nearby", true);
        }

        // Captured before goBack runs, so the deferred redirect still targets this host; the
        // runnable then holds it strongly.
        HostFragment processFragment = ( mFragmentRef !=null && mFragmentRef.get() != null) ? mFragmentRef.get() : null;

        if ("from_ASR".equals(mFrom) || "from_show_poi".equals(mFrom)) {
            if (data == null) {
                data = new Bundle();
            }
            data.putString("FRAG_FROM", mFrom);
        }
        // When the caller asked to finish the page, it goes back first. The redirect is posted to
        // the main handler, so it runs on a later turn of the main loop after goBack has returned.
        // With no host, both steps do nothing.
        if( needBack) {
            goBack();
            final HostFragment finalFragment = processFragment;
            final Bundle finalBundle = data;
            ThreadUtils.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (finalFragment != null) {
                        finalFragment.redirectToFragment(MultiRouteFragment.class, finalBundle);
                    }
                }
            });
        } else if ( processFragment != null ){
            // Without needBack, no back step is taken and showFragment is used instead of
            // redirectToFragment.
            processFragment.showFragment(MultiRouteFragment.class, data);
        }
    }
}

/*
 * Shows a map-backed list and detail page whose logic lives in a DefaultListDetailPresenter, with
 * the fragment acting as the view the presenter calls back through ListDetailView4. The lifecycle
 * runs in order: the layout is inflated, then views are bound and, on screen type 1, repositioned,
 * then arguments are read and the presenter is wired to both the fragment and the list view.
 * onDestroyView undoes that wiring and records whether the page was a list page. Presenter
 * callbacks turn into fragment navigation, a single loading dialog and a jump to nearby search.
 */
package com.tencent.wecarnavi.mainui.fragment.h5;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tencent.wecarnavi.R;
import com.tencent.wecarnavi.commonui.multipage.ListDetailView;
import com.tencent.wecarnavi.mainui.base.HostFragment;
import com.tencent.wecarnavi.mainui.fragment.nearby.NearbySearchFragment;
import com.tencent.wecarnavi.mainui.fragment.h5.presenter.DefaultListDetailPresenter;
import com.tencent.wecarnavi.mainui.fragment.maphome.MapHomeFragment;
import com.tencent.wecarnavi.navisdk.NaviSdk;
import com.tencent.wecarnavi.navisdk.api.poisearch.struct.SearchPoi;
import com.tencent.wecarnavi.navisdk.compositeui.map.datastruct.LatLng;
import com.tencent.wecarnavi.navisdk.compositeui.map.MapViewManager;
import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;
import com.tencent.wecarnavi.navisdk.fastui.common.dialog.CommonDialogs;
import com.tencent.wecarnavi.navisdk.fastui.common.navigation.ScaleLevelView;
import com.tencent.wecarnavi.navisdk.fastui.common.navigation.ZoomView;
import com.tencent.wecarnavi.navisdk.fastui.search.page.state.PageStateManager;
import com.tencent.wecarnavi.navisdk.fastui.listdetail.view.AsrTipView;
import com.tencent.wecarnavi.navisdk.fastui.listdetail.view.ListDetailView4;
import com.tencent.wecarnavi.navisdk.utils.common.NetworkUtil;
import com.tencent.wecarnavi.navisdk.utils.common.DensityUtil;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

import java.util.ArrayList;
import java.util.Observable;

public class WebFragment2 extends HostFragment implements Handler.Callback, com.tencent.wecarnavi.mainui.fragment.h5.MapConst,
                                                      com.tencent.wecarnavi.navisdk.fastui.listdetail.view.ListDetailView4 {

    /**
     * Log tag; the plugin classes log under the same literal string.
     */
    public static final String TAG = "X5_chrom_n_h5";

    /**
     * Created with the fragment; init and registerView in onInitData are paired with uninit and
     * unRegisterView in onDestroyView.
     */
    private DefaultListDetailPresenter mPresenter = new DefaultListDetailPresenter();
    private ViewGroup mViewGroup;
    private ListDetailView mListDetailView;
    private ZoomView mZoomView;
    private ScaleLevelView mScaleLevelView;
    private AsrTipView mAsrTipView;
    /**
     * Origin read from the FRAG_FROM argument; the value from_ASR changes how redirectFragment
     * navigates.
     */
    private String mFrom;
    /**
     * Read from list_page_type with default 1; onDestroyView treats only 1 as a list page.
     */
    private int mPageType;
    /**
     * One listener serves both zoom buttons, so onZoomViewClicked is not told which button was
     * pressed.
     */
    private View.OnClickListener mZoomClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mPresenter.onZoomViewClicked();
        }
    };
    boolean needBack = false;

    @Override
    protected View onCreateFragmentContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the returned root is what gets placed in the
        // container.
        mViewGroup = (ViewGroup) inflater.inflate(R.layout.layout_list_detail, container, false);
        return mViewGroup;
    }

    @Override
    protected void onFindViews(View contentView) {
        mListDetailView = (ListDetailView) contentView.findViewById(R.id.layout_list_detail);
        mZoomView = (ZoomView) contentView.findViewById(R.id.base_view_zoom);
        mScaleLevelView = (ScaleLevelView) contentView.findViewById(R.id.base_view_scalelevel);
        mAsrTipView = (AsrTipView) contentView.findViewById(R.id.base_asr_try);
        // The voice tip starts blank and hidden; the list view only receives a reference to it.
        mAsrTipView.setText("");
        mAsrTipView.setVisibility(View.GONE);
        mListDetailView.setAsrTryView(mAsrTipView);

        // Only on screen type 1, the three overlays get layout params built in code that replace
        // the inflated ones: the tip goes under the list view at the right edge, the zoom view to
        // the bottom right, the scale view to the bottom left, all using the same margin
        // dimension.
        if (DensityUtil.getScreenType() == 1) {
            RelativeLayout.LayoutParams asrTryLayoutParams = new RelativeLayout.LayoutParams(
                    FastUiUtils.getDimen(R.dimen.base_item_asr_try_width),
                    FastUiUtils.getDimen(R.dimen.base_item_asr_try_height));
            // BELOW needs the list view to have an id, which holds because it was found by id.
            asrTryLayoutParams.addRule(RelativeLayout.BELOW, mListDetailView.getId());
            asrTryLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            asrTryLayoutParams.topMargin = FastUiUtils.getDimen(R.dimen.base_item_asr_try_toptop);
            asrTryLayoutParams.rightMargin = FastUiUtils.getDimen(R.dimen.base_item_zoom_streetview_righttop);
            mAsrTipView.setLayoutParams(asrTryLayoutParams);

            RelativeLayout.LayoutParams zoomLp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            zoomLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            zoomLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            zoomLp.rightMargin = FastUiUtils.getDimen(R.dimen.base_item_zoom_streetview_righttop);
            zoomLp.bottomMargin = FastUiUtils.getDimen(R.dimen.base_item_zoom_streetview_righttop);
            mZoomView.setLayoutParams(zoomLp);

            RelativeLayout.LayoutParams scalelevelviewL = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            scalelevelviewL.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            scalelevelviewL.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            scalelevelviewL.leftMargin = FastUiUtils.getDimen(R.dimen.base_item_zoom_streetview_righttop);
            scalelevelviewL.bottomMargin = FastUiUtils.getDimen(R.dimen.base_item_zoom_streetview_righttop);
            mScaleLevelView.setLayoutParams(scalelevelviewL);
        }
    }

    @Override
    protected void onInitSkins() {
        // Re-applies skins to all four views; onUpdateStyle reuses this for day and night switches
        // and ignores the flag.
        mListDetailView.refreshSkin();
        mZoomView.refreshSkin();
        mScaleLevelView.refreshSkin();
        mAsrTipView.refreshSkin();
    }

    @Override
    protected void onUpdateStyle(boolean isNightMode) {
        onInitSkins();
    }

    @Override
    protected void onInitData() {
        // Guide panel mode 2 while this page is shown; onDestroyView sets it back to 0.
        getTask().getViewController().getGuidePanel().setMode(2);

        // Arguments must be non-null here; a missing FRAG_FROM key just leaves mFrom null.
        final Bundle arguments = this.getFragmentArguments();

        mFrom = arguments.getString("FRAG_FROM");
        mPageType = arguments.getInt("list_page_type", 1);

        // The presenter gets this fragment and the list view, and the list view gets mFrom and the
        // presenter, all before onInitData runs with the inherited mIsBack flag and the arguments.
        mPresenter.init(this);
        mPresenter.registerView(mListDetailView);
        mListDetailView.setFrom(mFrom);
        mListDetailView.setPresenter(mPresenter);
        mPresenter.onInitData(mIsBack, arguments);
        mZoomView.setZoomInClickListener(mZoomClicked);
        mZoomView.setZoomOutClickListener(mZoomClicked);
        // Binds the scale indicator to the shared map view held by MapViewManager.
        mScaleLevelView.setMapView(MapViewManager.getInstance().getMapView());
    }

    @Override
    protected boolean isMapShow() {
        // Keeps the map visible behind this page.
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the guide panel mode set in onInitData.
        getTask().getViewController().getGuidePanel().setMode(0);
        mPresenter.uninit();
        mPresenter.unRegisterView(mListDetailView);
        // Null listeners drop the zoom view's references to this fragment's listener.
        mZoomView.setZoomInClickListener(null);
        mZoomView.setZoomOutClickListener(null);

        // Page state 1 records true only for page type 1; any other type records false.
        boolean isListPage = false;
        if (mPageType == 1) {
            isListPage = true;
        }
        PageStateManager.getInstance().getPageStates().getPageState(1).setListPage(isListPage);
    }

    @Override
    public void onBackFromOtherFragment(Bundle arguments) {
        super.onBackFromOtherFragment(arguments);
        mPresenter.onBackFromOtherFragment(arguments);
    }

    @Override
    public boolean onBackPressed() {
        // The presenter decides whether the back press is consumed.
        return mPresenter.onBackPressed();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning false leaves every message unconsumed.
        return false;
    }

    @Override
    public void onMapPoiClicked(SearchPoi poi, String from) {
    }

    @Override
    public void goNavi(ArrayList pois, boolean isSimulate, String from) {
    }

    @Override
    public void goNavi(ArrayList pois, String from, boolean isSimulate, String startTeam) {
    }

    public void goNavi(SearchPoi poi, String from) {
    }

    @Override
    public void goNavi(SearchPoi poi, String from, boolean isSimulate, boolean isFirstSet, String teamName) {
    }

    @Override
    public void showToFragment(Class<? extends Fragment> clazz, Bundle bundle) {
        showFragment(clazz, bundle);
    }

    @Override
    public void redirectFragment(Class<? extends Fragment> clazz, Bundle data) {
        // A map home target always goes through redirectToFragment with its data, even when the
        // page was started by voice.
        if ("from_ASR".equals(mFrom) && clazz != MapHomeFragment.class) {
            // Started by voice: leave this page, then open the target without arguments
            goBack();
            super.showFragment(clazz, null);
        } else {
            super.redirectToFragment(clazz, data);
        }
    }

    public void redirectToHomeFragment(Bundle data) {
        // Redirects to map home with the given data and skips the voice-origin check in
        // redirectFragment.
        super.redirectToFragment(MapHomeFragment.class, data);
    }

    @Override
    public void showLoadingDialog(String title, String content, DialogInterface.OnCancelListener cancelListener) {
        // Defaults enableBackkey to true, so the back key can cancel the dialog.
        showLoadingDialog(title, content, cancelListener, true);
    }

    /**
     * Holds at most one dialog; each show replaces it and hide clears it.
     */
    CommonDialogs.ProgressDialog mCommonProgressDialog;

    @Override
    public void showLoadingDialog(String title, String content, DialogInterface.OnCancelListener cancelListener,
            boolean enableBackkey) {
        // Any existing dialog is released first, so the field is always null after this block and
        // each call builds a fresh dialog from the task.
        if (mCommonProgressDialog != null) {
            mCommonProgressDialog.release();
            mCommonProgressDialog = null;
        }
        if (mCommonProgressDialog == null) {
            mCommonProgressDialog = getTask().createProgressDialog();
        }
        // enableBackkey sets cancelability; cancelListener runs if the dialog is cancelled.
        mCommonProgressDialog.setCancelable(enableBackkey);
        mCommonProgressDialog.setOnCancelListener(cancelListener);
        mCommonProgressDialog.setTitle(title);
        // Content text is set only when the network is connected, the content is non-empty and the
        // network manager reports type 3; otherwise only the title shows.
        if (NetworkUtil.isNetworkConnected() && !TextUtils.isEmpty(content)
                && NaviSdk.getNetworkManager().getNetworkType() == 3) {
            mCommonProgressDialog.setContent(content);
        }
        mCommonProgressDialog.show();
        LogUtils2.d(TAG, "mCommonProgressDialog.show:" + mCommonProgressDialog);
    }

    @Override
    public void hideLoadingDialog() {
        LogUtils2.d(TAG, "mCommonProgressDialog.hide:" + mCommonProgressDialog);
        // Dismisses only a showing dialog; one that is not showing stays in the field until the
        // next show releases it.
        if (mCommonProgressDialog != null && mCommonProgressDialog.isShowing()) {
            mCommonProgressDialog.dismiss();
            mCommonProgressDialog = null;
        }
    }

    @Override
    public void update(Observable observable, Object o) {

    }

    @Override
    protected int showStatusBarOnInit() {
        // Returns 1 on screen type 2 and -1 on any other type.
        return (DensityUtil.getScreenType() == 2) ? 1 : -1;
    }

    /**
     * Holder pairing a POI with the origin of its search.
     */
    public static class PoiMsg {
        public SearchPoi poi;
        public String searchFrom;
    }

    public void gotoDetailPage(Bundle data) {

    }


    @Override
    public void gotoListPage(boolean isInit, Bundle data) {

    }

    @Override
    public void gotoNearbySearch(LatLng coord) {
        // 跳转到附近搜
        Bundle bundle = new Bundle();
        // The nearby search page receives the coordinate under the key coordinate.
        bundle.putParcelable("coordinate", coord);
        this.showFragment(NearbySearchFragment.class, bundle);
    }

    @Override
    public Activity getFragmentActivity() {
        // Standard getActivity, so this is null while the fragment is detached.
        return getActivity();
    }

    @Override
    public void removedFromStack() {
        super.removedFromStack();
    }
}

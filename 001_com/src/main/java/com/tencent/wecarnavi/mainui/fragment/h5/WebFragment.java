/*
 * Hosts a map-backed list and detail screen and hands most of its behaviour to a
 * DefaultListDetailPresenter. It inflates its layout, finds the list view, the zoom and scale
 * controls and a speech tip view, and skins them. onInitData sets map mode 2, reads the caller's
 * arguments, gives the presenter this fragment and the list view, and starts it. onDestroyView
 * undoes this, sets map mode 0 and updates the style config's main-page flag from the page type.
 * The fragment is also the presenter's view callback: it shows one progress dialog at a time and
 * routes navigation requests to other fragments.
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

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.commonui.multipage.ListDetailView;
import com.tencent.wecarnavi.mainui.base.HostFragment;
import com.tencent.wecarnavi.mainui.fragment.h5.presenter.DefaultListDetailPresenter;
import com.tencent.wecarnavi.mainui.fragment.maphome.MapHomeFragment;
import com.tencent.wecarnavi.mainui.fragment.nearby.NearbySearchFragment;
import com.tencent.wecarnavi.navisdk.NaviCore;
import com.tencent.wecarnavi.navisdk.api.poisearch.struct.SearchPoi;
import com.tencent.wecarnavi.navisdk.compositeui.map.MapViewManager;
import com.tencent.wecarnavi.navisdk.compositeui.map.datastruct.LatLng;
import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;
import com.tencent.wecarnavi.navisdk.fastui.common.dialog.CommonDialogs;
import com.tencent.wecarnavi.navisdk.fastui.common.navigation.ScaleLevelView;
import com.tencent.wecarnavi.navisdk.fastui.common.navigation.ZoomView;
import com.tencent.wecarnavi.navisdk.fastui.style.config.manager.StyleManager;
import com.tencent.wecarnavi.navisdk.fastui.listdetail.view.AsrTipView;
import com.tencent.wecarnavi.navisdk.fastui.listdetail.view.ListDetailView4;
import com.tencent.wecarnavi.navisdk.utils.common.DensityUtil;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;
import com.tencent.wecarnavi.navisdk.utils.common.NetworkUtil;

import java.util.ArrayList;
import java.util.Observable;

public class WebFragment extends HostFragment implements Handler.Callback, MapConst, ListDetailView4 {
    /**
     * Read from the "list_page_type" argument with a default of 1; only onDestroyView uses it.
     */
    private int mPageType;
    /**
     * Taken from the "FRAG_FROM" argument; the value "from_ASR" changes how redirectFragment
     * navigates.
     */
    private String mFrom;

    private ViewGroup mViewGroup;
    public static final String TAG = "X5_chrom_n_h5";
    boolean needBack = false;
    /**
     * There is at most one dialog: showLoadingDialog replaces it, and hideLoadingDialog sets it to
     * null after dismissing it.
     */
    CommonDialogs.ProgressDialog mCommonProgressDialog;


    private ListDetailView mListDetailView;
    private ZoomView mZoomView;
    private ScaleLevelView mScaleLevelView;
    private AsrTipView mAsrTipView;
    /**
     * Created together with the fragment, so one presenter lasts across view recreation;
     * onInitData pairs init and registerView with onDestroyView's uninit and unRegisterView.
     */
    private DefaultListDetailPresenter mPresenter = new DefaultListDetailPresenter();

    @Override
    public boolean handleMessage(Message msg) {

        // Returning false consumes no message, so the Handler's own handleMessage still runs.
        return false;
    }

    @Override
    protected View onCreateFragmentContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the container supplies only layout parameters, and the
        // host attaches the returned view.
        mViewGroup = (ViewGroup) inflater.inflate(2130968853, container, false);
        return mViewGroup;
    }

    @Override
    protected void onFindViews(View mContentView) {
        // All four views must exist in the layout, because the calls below and the later skin and
        // listener calls use them without null checks.
        mListDetailView = (ListDetailView) mContentView.findViewById(R.id.listdetail);
        mZoomView = (ZoomView) mContentView.findViewById(R.id.zoom_view);
        mScaleLevelView = (ScaleLevelView) mContentView.findViewById(R.id.scaleview);
        mAsrTipView = (AsrTipView) mContentView.findViewById(R.id.asr_tip_view);
        mAsrTipView.setText("");
        mAsrTipView.setVisibility(View.GONE);
        // The speech tip view starts hidden with empty text and is then handed to the list view.
        mListDetailView.setAsrTryView(mAsrTipView);
        // Only screen type 1 repositions views in code. The tip goes below the list view at the
        // right, zoom goes to the bottom right and the scale bar to the bottom left. Other screen
        // types keep the positions from the layout.
        if (DensityUtil.getScreenType()==1) {
            RelativeLayout.LayoutParams tTextViewLp = new
                RelativeLayout.LayoutParams(FastUiUtils.getDimen(2131300144), FastUiUtils.getDimen(2131300141));
            tTextViewLp.addRule(RelativeLayout.BELOW, mListDetailView.getId());
            tTextViewLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            tTextViewLp.topMargin = FastUiUtils.getDimen(2131300143);
            tTextViewLp.rightMargin = FastUiUtils.getDimen(2131300142);
            mAsrTipView.setLayoutParams(tTextViewLp);

            RelativeLayout.LayoutParams tZoomViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            tZoomViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            tZoomViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            tZoomViewParams.rightMargin = FastUiUtils.getDimen(2131300142);
            tZoomViewParams.bottomMargin = FastUiUtils.getDimen(2131300142);
            mZoomView.setLayoutParams(tZoomViewParams);

            RelativeLayout.LayoutParams tScaleViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            tScaleViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            tScaleViewParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            tScaleViewParams.leftMargin = FastUiUtils.getDimen(2131300142);
            tScaleViewParams.bottomMargin = FastUiUtils.getDimen(2131300142);
            mScaleLevelView.setLayoutParams(tScaleViewParams);
        }
    }

    @Override
    protected void onInitSkins() {
        // onUpdateStyle ignores its night flag and calls this again, so a style switch reapplies
        // every child's skin.
        mListDetailView.refreshSkin();
        mZoomView.refreshSkin();
        mScaleLevelView.refreshSkin();
        mAsrTipView.refreshSkin();
    }

    @Override
    protected void onInitData() {
        // Mode 2 is set before any data loads, and onDestroyView sets mode 0 again.
        getTask().getMapHost().getMapModeManager().setMode(2);
        final Bundle tBundle = getFragmentArguments();
        mFrom = tBundle.getString("FRAG_FROM");
        mPageType = tBundle.getInt("list_page_type", 1);
        mPresenter.init(this);
        mPresenter.registerView(mListDetailView);
        mListDetailView.setFrom(mFrom);
        mListDetailView.setPresenter(mPresenter);
        // Runs only after the presenter holds this fragment and the list view, and after the list
        // view has its source and presenter.
        mPresenter.onInitData(mIsBack, tBundle);
        // One listener serves both buttons, so onZoomViewClicked is not told which button was
        // pressed.
        mZoomView.setZoomInClickListener(mZoomClicked);
        mZoomView.setZoomOutClickListener(mZoomClicked);
        mScaleLevelView.setMapView(MapViewManager.getInstance().getMapView());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getTask().getMapHost().getMapModeManager().setMode(0);
        mPresenter.uninit();
        mPresenter.unRegisterView(mListDetailView);
        mZoomView.setZoomInClickListener(null);
        mZoomView.setZoomOutClickListener(null);
        // For example, page type 1 marks style module 1 as the main page, and any other type, such
        // as 2, clears the mark.
        boolean isWeCarPage = mPageType == 1;
        StyleManager.getInstance().getConfig().getModuleConfig(1).setMainPage(isWeCarPage);
    }

    @Override
    protected void onUpdateStyle(boolean pIsNightStyle) {
        onInitSkins();
    }

    @Override
    protected boolean isMapShow() {
        return true;
    }

    @Override
    public boolean onBackPressed() {
        // The presenter decides whether the back press is consumed.
        return mPresenter.onBackPressed();
    }

    @Override
    public void onBackFromOtherFragment(Bundle bundle) {
        super.onBackFromOtherFragment(bundle);
        mPresenter.onBackFromOtherFragment(bundle);
    }

    @Override
    public void showLoadingDialog(String loadingText, String msg, DialogInterface.OnCancelListener listener) {
        showLoadingDialog(loadingText, msg, listener, true);
    }

    @Override
    public void showLoadingDialog(String loadingText, String msg, DialogInterface.OnCancelListener listener, boolean enableCancel) {
        // Any existing dialog is dismissed and dropped first, so the next check always creates a
        // fresh dialog from the task.
        if (mCommonProgressDialog != null) {
            mCommonProgressDialog.dismiss();
            mCommonProgressDialog = null;
        }
        if (mCommonProgressDialog == null) {
            mCommonProgressDialog = getTask().createProgressDialog();
        }
        mCommonProgressDialog.setCancelable(enableCancel);
        mCommonProgressDialog.setOnCancelListener(listener);
        mCommonProgressDialog.setText(loadingText);
        // The subtitle is shown only when the network is connected, msg is non-empty and the navi
        // mode is 3; otherwise only loadingText appears.
        if(NetworkUtil.isConnected() && !TextUtils.isEmpty(msg)
                && NaviCore.getNaviManager().getNaviMode() == 3){
            mCommonProgressDialog.setSubText(msg);
        }
        mCommonProgressDialog.show();
        LogUtils2.debug(TAG,  "mCommonProgressDialog.show:" + mCommonProgressDialog);
    }

    @Override
    public void hideLoadingDialog() {
        LogUtils2.debug(TAG,  "mCommonProgressDialog.hide:" + mCommonProgressDialog);
        // The reference is cleared only if the dialog is showing; a dialog that is not showing
        // stays referenced until showLoadingDialog replaces it.
        if (mCommonProgressDialog != null) {
            if (mCommonProgressDialog.isShowing()) {
                mCommonProgressDialog.dismiss();
                mCommonProgressDialog = null;
            }
        }
    }

    //点击地图上的搜索出来的poi
    @Override
    public void onMapPoiClicked(SearchPoi searchPoi, String s) {

    }

    @Override
    public void update(Observable observable, Object data) {

    }

    public void goNavi(SearchPoi pSearchPoi, String pClickType) {

    }

    @Override
    public void goNavi(SearchPoi pPoi, String pClickType, boolean b, boolean b1, String s) {
    }

    @Override
    public void goNavi(ArrayList pois, boolean fromMap, String clickType) {

    }

    @Override
    public void goNavi(ArrayList pSelectedList, String pClickId, boolean pIsRouteOverView, String pSrc) {

    }

    public void gotoDetailPage(Bundle bundle) {

    }

    @Override
    public void gotoListPage(boolean clearHistory, Bundle bundle) {

    }

    @Override
    protected int showStatusBarOnInit() {
        // Screen type 2 returns 1 and every other type returns -1.
        return DensityUtil.getScreenType() == 2 ? 1 : -1;
    }

    @Override
    public void redirectFragment(Class<? extends Fragment> pFragmentClass, Bundle pData) {
        // Coming from "from_ASR" with a target other than MapHomeFragment, the fragment goes back
        // first and shows the target without pData. Every other case redirects with pData. For
        // example, going from ASR to NearbySearchFragment drops the bundle.
        String from=mFrom;
        if ("from_ASR".equals(from)&&pFragmentClass!= MapHomeFragment.class) {
            goBack();
            super.showFragment(pFragmentClass,null);
        } else {
            super.redirectToFragment(pFragmentClass,pData);
        }
    }

    @Override
    public void showToFragment(Class<? extends Fragment> pFragmentClass, Bundle pData) {
        showFragment(pFragmentClass, pData);
    }

    @Override
    public void gotoNearbySearch(LatLng location){
        Bundle bundle = new Bundle();
        // The location travels in a new bundle under the key "coordinate".
        bundle.putParcelable("coordinate", location);
        showFragment(NearbySearchFragment.class, bundle);
    }

    @Override
    public Activity getFragmentActivity() {
        return getActivity();
    }

    private View.OnClickListener mZoomClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mPresenter.onZoomViewClicked();
        }
    };

    /**
     * Calls redirectToFragment directly, so the "from_ASR" rule in redirectFragment does not apply
     * here.
     */
    public void redirectToHomeFragment(Bundle data) {
        redirectToFragment(MapHomeFragment.class, data);
    }

    @Override
    public void removedFromStack() {
        super.removedFromStack();
    }
}

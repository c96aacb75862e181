/*
 * Hosts the POI list and detail view on top of the map and passes its work to a
 * DefaultListDetailPresenter. The host framework calls onCreateFragmentContent to inflate the
 * layout, onFindViews to look up the views, onInitSkins for styling and onInitData to read the
 * arguments and connect the presenter to the list view; onDestroyView undoes that wiring. As the
 * view given to the presenter, it shows and hides one loading dialog and switches fragments, and
 * it hands back-key handling to the presenter.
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
import com.tencent.wecarnavi.navisdk.fastui.listdetail.view.AsrTipView;
import com.tencent.wecarnavi.navisdk.fastui.listdetail.view.ListDetailView4;
import com.tencent.wecarnavi.navisdk.fastui.search.list.controller.ListDetailController;
import com.tencent.wecarnavi.navisdk.utils.common.DensityUtil;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;
import com.tencent.wecarnavi.navisdk.utils.common.NetworkUtil;

import java.util.ArrayList;
import java.util.Observable;

public class PoiListDetailFragment extends HostFragment implements Handler.Callback, MapConst, ListDetailView4 {

	public static final String TAG = MapConst.WEB_TAG + "PoiL&DFrag";

	/**
	 * Created with the fragment but connected only when onInitData calls init(this); onDestroyView
	 * calls uninit().
	 */
	private DefaultListDetailPresenter mPresenter = new DefaultListDetailPresenter();

	private ListDetailView mListDetailView;
	private ViewGroup mViewGroup;
	/**
	 * Caller tag read from the FRAG_FROM argument; it is passed to the list view, and when it
	 * equals "from_ASR" it changes how redirectFragment switches pages.
	 */
	private String mFrom;
	/**
	 * Read from list_page_type with a default of 1; onDestroyView stores whether it was 1 in the
	 * controller's page state.
	 */
	private int mPageType;

	private ZoomView mZoomView;
	private ScaleLevelView mScaleLevelView;

	private AsrTipView mAsrTipView ;

	/**
	 * The zoom-in and zoom-out buttons both get this listener, and it tells the presenter nothing
	 * about which view was pressed.
	 */
	private View.OnClickListener mZoomClicked = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			mPresenter.onZoomViewClicked();
		}
	};
	
	/**
	 * At most one progress dialog is held: showLoadingDialog replaces it, and hideLoadingDialog
	 * drops it after dismissing.
	 */
	CommonDialogs.ProgressDialog mCommonProgressDialog;

	boolean needBack = false;


	/**
	 * Returning false tells the Handler that this callback did not consume the message.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		return false;
	}

	@Override
	protected View onCreateFragmentContent(LayoutInflater inflater, ViewGroup container,
	                                       Bundle savedInstanceState) {
		mViewGroup = (ViewGroup) inflater.inflate(R.layout.fragment_poi_list_detail, container, false);
		return mViewGroup;
	}

	@Override
	protected void onFindViews(View view) {
		LogUtils2.debug(TAG, "onFindViews.");
		mListDetailView = (ListDetailView) view.findViewById(R.id.view_list_detail);
		mZoomView = (ZoomView) view.findViewById(R.id.zoom_view);
		mScaleLevelView = (ScaleLevelView) view.findViewById(R.id.view_scale_level);

		// The ASR tip starts empty and hidden and is handed to the list view.
		mAsrTipView = (AsrTipView) view.findViewById(R.id.asr_try_view);
		mAsrTipView.setText("");
		mAsrTipView.setVisibility(View.GONE);

		mListDetailView.setAsrTryView(mAsrTipView);

		// In screen mode 1 the three overlays are laid out in code: the ASR tip below the list
		// view at the right, the zoom control in the bottom right corner and the scale bar in the
		// bottom left. Sizes and margins come from integer resources through FastUiUtils.
		if (DensityUtil.getScreenMode() == 1) {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					FastUiUtils.getSize(R.integer.d_309), FastUiUtils.getSize(R.integer.d_60));
			params.addRule(RelativeLayout.BELOW, mListDetailView.getId());
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			params.topMargin = FastUiUtils.getSize(R.integer.d_65);
			params.rightMargin = FastUiUtils.getSize(R.integer.d_39);
			mAsrTipView.setLayoutParams(params);

			RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			params1.rightMargin = FastUiUtils.getSize(R.integer.d_39);
			params1.bottomMargin = FastUiUtils.getSize(R.integer.d_39);
			mZoomView.setLayoutParams(params1);

			RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			params2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			params2.leftMargin = FastUiUtils.getSize(R.integer.d_39);
			params2.bottomMargin = FastUiUtils.getSize(R.integer.d_39);
			mScaleLevelView.setLayoutParams(params2);
		}
	}

	@Override
	protected void onInitSkins() {
		// Also run from onUpdateStyle, so a day/night switch restyles the same four views.
		mListDetailView.refreshSkin();
		mZoomView.refreshSkin();
		mScaleLevelView.refreshSkin();
		mAsrTipView.refreshSkin();
	}


	@Override
	protected void onInitData() {
		LogUtils2.debug(TAG, "onInitData.");
		// Map state 2 is set while this fragment's view exists; onDestroyView sets it back to 0.
		getTask().getMapHost().getMapStateManager().setState(2);

		// The arguments are used without a null check, so the fragment must be started with
		// arguments.
		Bundle args = getFragmentArguments();
		mFrom = args.getString("FRAG_FROM");
		mPageType = args.getInt("list_page_type", 1);
		// The presenter receives this fragment and the list view before its onInitData, which is
		// given the inherited mIsBack flag and all the arguments.
		mPresenter.init(this);
		mPresenter.registerView(mListDetailView);
		mListDetailView.setFrom(mFrom);
		mListDetailView.setPresenter(mPresenter);
		mPresenter.onInitData(mIsBack, args);

		mZoomView.setZoomInClickListener(mZoomClicked);
		mZoomView.setZoomOutClickListener(mZoomClicked);

		mScaleLevelView.setMapView(MapViewManager.getInstance().getMapView());

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		getTask().getMapHost().getMapStateManager().setState(0);
		// Undoes the presenter wiring from onInitData and clears the zoom listeners, so the views
		// no longer reach the presenter.
		mPresenter.uninit();
		mPresenter.unRegisterView(mListDetailView);

		mZoomView.setZoomInClickListener(null);
		mZoomView.setZoomOutClickListener(null);
		// Records in page state 1 of ListDetailController whether this page was opened with list
		// page type 1.
		boolean result = mPageType == 1;
		ListDetailController.getInstance().getPageStates().getPageState(1).setListPage(result);

	}

	@Override
	protected void onUpdateStyle(boolean isNight) {
		onInitSkins();
	}

	@Override
	protected boolean isMapShow() {
		return true;
	}

	@Override
	public boolean onBackPressed() {
		return mPresenter.onBackPressed();
	}

	@Override
	public void onBackFromOtherFragment(Bundle bundle) {
		super.onBackFromOtherFragment(bundle);
		mPresenter.onBackFromOtherFragment(bundle);
	}

	@Override
	public void showLoadingDialog(String msg, String subText, DialogInterface.OnCancelListener listener) {
	    showLoadingDialog(msg, subText, listener, true);
	}

	@Override
	public void showLoadingDialog(String msg, String subText, DialogInterface.OnCancelListener listener, boolean isCancelable) {
		// Any existing dialog is released first, so every call builds a new one from getTask(),
		// and the previous listener and messages do not carry over.
		if (mCommonProgressDialog != null) {
			mCommonProgressDialog.release();
			mCommonProgressDialog = null;
		}
		if (mCommonProgressDialog == null) {
			mCommonProgressDialog = getTask().createProgressDialog();
		}
		mCommonProgressDialog.setCancelable(isCancelable);
		mCommonProgressDialog.setOnCancelListener(listener);
		mCommonProgressDialog.setMessage(msg);
		// The sub-message is set only with a network connection, a non-empty subText and the
		// location engine in state 3; otherwise only the main message appears.
		if (NetworkUtil.isConnected() && !TextUtils.isEmpty(subText)
				&& NaviCore.getLocationEngine().getState() == 3) {
			mCommonProgressDialog.setSubMessage(subText);
		}
		mCommonProgressDialog.show();
		LogUtils2.debug(TAG, "mCommonProgressDialog.show:" + mCommonProgressDialog);
	}

	@Override
	public void hideLoadingDialog() {
		LogUtils2.debug(TAG, "mCommonProgressDialog.hide:" + mCommonProgressDialog);
		// A dialog that exists but is not showing is neither dismissed nor released here; the next
		// showLoadingDialog releases it.
		if (mCommonProgressDialog != null && mCommonProgressDialog.isShowing()) {
			mCommonProgressDialog.dismiss();
			mCommonProgressDialog = null;
		}
	}

	@Override
	public void onMapPoiClicked(SearchPoi poi, String from) {
	}

	@Override
	public void update(Observable observable, Object data) {
	}

	public void goNavi(SearchPoi targetPoi, String from) {
	}

	@Override
	public void goNavi(SearchPoi searchPoi, String taskFrom, boolean autoStart, boolean showDetail, String listFrom) {
	}

	@Override
	public void goNavi(ArrayList list, boolean isRemove, String from) {
	}

	@Override
	public void goNavi(ArrayList list, String routeType, boolean isMultiOrder, String from) {
	}

	@Override
	public void redirectFragment(Class<? extends Fragment> clz, Bundle args) {
		// Coming from ASR, any target other than the home page closes this page first and is then
		// shown with no arguments, so args is dropped; all other cases redirect with args.
		if ("from_ASR".equals(mFrom) && clz !=
				MapHomeFragment.class) {
			goBack();
			super.showFragment(clz, null);
		} else {
			super.redirectToFragment(clz, args);
		}
	}

	@Override
	public void showToFragment(Class<? extends Fragment> clz, Bundle args) {
		showFragment(clz, args);
	}

	@Override
	protected int showStatusBarOnInit() {
		// Returns 1 in screen mode 2 and -1 in every other mode.
		return DensityUtil.getScreenMode() == 2 ? 1 : -1;
	}

	public void gotoDetailPage(Bundle args) {

	}

	@Override
	public void gotoListPage(boolean showGoBtn, Bundle args) {

	}

	@Override
	public void gotoNearbySearch(LatLng latLng) {
		// The position is passed to the nearby search page under the "coordinate" key.
		Bundle args = new Bundle();
		args.putParcelable("coordinate", latLng);
		showFragment(NearbySearchFragment.class, args);
	}

	@Override
	public Activity getFragmentActivity() {
		return getActivity();
	}

	public void redirectToHomeFragment(Bundle args) {
		redirectToFragment(MapHomeFragment.class, args);
	}

	@Override
	public void removedFromStack() {
		super.removedFromStack();
	}

	/**
	 * Plain holder pairing a POI with its searchFrom tag.
	 */
	public static class PoiMsg {
		public SearchPoi poi;
		public String searchFrom;
	}
}

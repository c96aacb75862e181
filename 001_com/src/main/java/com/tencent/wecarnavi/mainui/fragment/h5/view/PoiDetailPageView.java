/*
 * Shows the detail page for one point of interest: a native header with name, address, distance,
 * rich info, sub-points and action buttons, and below it an optional embedded web page loaded from
 * a URL built from the POI id. Data arrives through onInitData's bundle or through
 * onMapPoiClicked. A POI without name or address, or one opened from the charging-pile entry, is
 * looked up through PoiDetailPresenter; results come back through update(), are posted to the
 * main-looper handler, and are kept only if mCurrStatus still expects them. Web loading runs
 * checkLoadH5, then openUrl, then either loadH5 at once or a wait for WebViewManager to post
 * message 103 into doLoadWeb. Voice commands, wake-up words and speech domains are registered
 * while the page is shown with its common buttons visible, and removed on hide, stop or back.
 */
package com.tencent.wecarnavi.mainui.fragment.h5.view;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.wecarbase.client.SpeechManager;
import com.tencent.tai.pal.api.telephone.PhoneContact;
import com.tencent.wecarnavi.NaviApplication;
import com.tencent.wecarnavi.WebViewManager;
import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.agent.TMapAutoAgent;
import com.tencent.wecarnavi.agent.skill.callback.PoiFavouriteSRCallback;
import com.tencent.wecarnavi.agent.skill.callback.PoiPhoneCallSRCallback;
import com.tencent.wecarnavi.agent.ui.entry.SRWidgetManager;
import com.tencent.wecarnavi.agent.ui.model.ContactModel;
import com.tencent.wecarnavi.agent.ui.model.ContactsSRData;
import com.tencent.wecarnavi.agent.ui.srwidget.NaviSRWidget;
import com.tencent.wecarnavi.agent.ui.tel.PhoneCallManager;
import com.tencent.wecarnavi.webview.WebViewCreatedListener;
import com.tencent.wecarnavi.commonui.multipage.SubGridView;
import com.tencent.wecarnavi.mainui.handler.MainHandler;
import com.tencent.wecarnavi.mainui.fragment.city.CityListFragment;
import com.tencent.wecarnavi.mainui.fragment.h5.MapConst;
import com.tencent.wecarnavi.mainui.fragment.h5.WeCarWebChromeClient;
import com.tencent.wecarnavi.mainui.fragment.h5.WeCarWebView;
import com.tencent.wecarnavi.mainui.fragment.h5.WeCarWebViewClient;
import com.tencent.wecarnavi.mainui.fragment.h5.WebViewJsPluginManager;
import com.tencent.wecarnavi.mainui.fragment.h5.presenter.PoiSearchPresenter;
import com.tencent.wecarnavi.mainui.fragment.h5.util.RichInfoUtil;
import com.tencent.wecarnavi.mainui.widget.LoadingView;
import com.tencent.wecarnavi.navisdk.NaviCore;
import com.tencent.wecarnavi.navisdk.AppContext;
import com.tencent.wecarnavi.navisdk.api.base.struct.Poi;
import com.tencent.wecarnavi.navisdk.api.location.TNGeoLocationManager;
import com.tencent.wecarnavi.navisdk.api.poisearch.AntiGeoResult;
import com.tencent.wecarnavi.navisdk.api.poisearch.struct.SearchPoi;
import com.tencent.wecarnavi.navisdk.business.report.BusinessReporter;
import com.tencent.wecarnavi.navisdk.business.tts.TtsManager;
import com.tencent.wecarnavi.navisdk.business.poisearch.PoiSearchResult;
import com.tencent.wecarnavi.navisdk.compositeui.map.datastruct.LatLng;
import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;
import com.tencent.wecarnavi.navisdk.fastui.asr.proxy.AsrProxy;
import com.tencent.wecarnavi.navisdk.fastui.asr.proxy.listener.AsrCommandListener;
import com.tencent.wecarnavi.navisdk.fastui.common.display.DisplayUtil;
import com.tencent.wecarnavi.navisdk.fastui.common.notification.NotificationManager;
import com.tencent.wecarnavi.navisdk.fastui.listdetail.presenter.PoiDetailPresenter;
import com.tencent.wecarnavi.navisdk.fastui.listdetail.presenter.PoiOperatePresenter;
import com.tencent.wecarnavi.navisdk.fastui.listdetail.view.ListDetailPage;
import com.tencent.wecarnavi.navisdk.fastui.listdetail.view.ListDetailView2;
import com.tencent.wecarnavi.navisdk.fastui.listdetail.view.ListDetailViewListener;
import com.tencent.wecarnavi.navisdk.fastui.listdetail.view.PoiDetailUiListener;
import com.tencent.wecarnavi.navisdk.utils.common.PackageUtils;
import com.tencent.wecarnavi.navisdk.utils.common.SkinStyle;
import com.tencent.wecarnavi.navisdk.utils.common.StringUtils;
import com.tencent.wecarnavi.navisdk.utils.common.ToastUtils;
import com.tencent.wecarnavi.navisdk.utils.common.ThreadUtils;
import com.tencent.wecarnavi.navisdk.utils.common.ClickUtils;
import com.tencent.wecarnavi.navisdk.utils.common.DistanceUtil;
import com.tencent.wecarnavi.navisdk.utils.common.JsonUtil;
import com.tencent.wecarnavi.navisdk.utils.common.NetworkUtil;
import com.tencent.wecarnavi.navisdk.utils.common.PoiConverter;
import com.tencent.wecarnavi.navisdk.utils.common.DensityUtil;
import com.tencent.wecarnavi.navisdk.utils.common.ResourceUtils;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;
import com.tencent.wecarnavi.navisdk.utils.task.TNAsyncTask;
import com.tencent.wecarspeech.clientsdk.interfaces.IWakeupCallback;
import com.tencent.wecarspeech.clientsdk.model.Domain;
import com.tencent.wecarspeech.clientsdk.model.Skill;
import com.tencent.wecarspeech.clientsdk.model.SubWakeupScene;
import com.tencent.wecarspeech.utils.MathUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import org.json.JSONException;
import org.json.JSONObject;

public class PoiDetailPageView extends RelativeLayout implements Handler.Callback, View.OnClickListener,
        View.OnTouchListener, MapConst, ListDetailViewListener, ListDetailPage {

    public interface IPhoneChoose {
        void onResult(Object object);
    }

    /**
     * Routes clicks from the native header buttons. Each handler first offers the click to
     * mDetailUiListener with a button code (1 favorite, 2 call, 3 nearby search, 4 team trip, 5
     * main action). The built-in behaviour runs only when no listener is set or the listener
     * returns false. Codes 1, 2, 3 and 5 also select buttons in showButton.
     */
    private class MyPoiDetailClickListener implements PoiDetailNativeView.OnPoiDetailClickListener {

        @Override
        public void onClickMainButton() {
            // 设置普通按钮
            if (ClickUtils.isValidClick()) {
                // listen is true when there is no UI listener, or when the listener returns false
                // and so leaves the click to this page.
                boolean listen = mDetailUiListener == null || !mDetailUiListener.onDetailPoiClicked(mPoi, 5);
                if (listen && mPoiOperatePresenter != null) {
                    // Query type 7 does not set a purpose. It puts this POI back into the shared
                    // bundle and returns to the list page. When the detail was opened from a list
                    // row (mIndex >= 0), it also clears the map selection with selectPoi(-1).
                    switch (mAsrQueryType) {
                        case 7:
                            mBundle.putBoolean("from_detail", true);
                            mBundle.putParcelable("", mPoi);
                            gotoListPage(mBundle);
                            if (mIndex >= 0) {
                                mPoiOperatePresenter.selectPoi(-1, false);
                            }
                            break;
                        default:
                            // Every other query type hands the POI to the presenter together with
                            // the voice query type, so the presenter decides what the button
                            // means.
                            mPoiOperatePresenter.setPoiForPurpose(mPoi, mFrom, mAsrQueryType, true, false, false);
                            break;
                    }
                }
                // Reported even when the UI listener took the click, as long as the click passed
                // the throttle.
                startDataReport("richinfo", "1013", getDataReportMap());
            }
        }

        @Override
        public void onClickTeamTripButton() {
            // 设置组队出行点
            boolean listen = mDetailUiListener == null || !mDetailUiListener.onDetailPoiClicked(mPoi, 4);
            if (listen && mPoiOperatePresenter != null) {
                mPoiOperatePresenter.setPoiForPurpose(mPoi, "from_team_trip");
            }
        }

        @Override
        public void onClickExpandSubPoiButton() {
            // 展开或折叠二级点
            if (mSubPoiExpaned) {
                mNativeView.mSubPoiGridView.setVisibility(VISIBLE);
                mNativeView.mSubPoiGridView.updateSubData(mPoi.getSubPoiList(), (mPoi.getSubPoiList().size() + 1) / 2);
                ResourceUtils.setSkinResource(mNativeView.mExpandSubPoiIc, R.mipmap.collepse_2nd_poi);
                mSubPoiExpaned = false;
            } else {
                mNativeView.mSubPoiGridView.setVisibility(VISIBLE);
                mNativeView.mSubPoiGridView.updateSubData(mPoi.getSubPoiList(), 1);
                ResourceUtils.setSkinResource(mNativeView.mExpandSubPoiIc, R.mipmap.expand_2nd_poi);
                mSubPoiExpaned = true;
            }
        }

        @Override
        public void onClickSetFavLayout() {
            // 设置收藏
            if (!ClickUtils.isValidClick()) {
                ToastUtils.show(AppContext.getContext(), R.string.n_opt_too_frequent);
                return;
            }

            boolean listen = mDetailUiListener == null || !mDetailUiListener.onDetailPoiClicked(mPoi, 1);
            if (listen && mPoiDetailPresenter != null) {
                // After the presenter stores the favorite, updateFavoriteState(true) reads the
                // favorite status again to refresh the icon and to report 1009 or 1010.
                mPoiDetailPresenter.setPoiFav(mPoi);
                updateFavoriteState(true);
            }
        }

        @Override
        public void onClickCallLayout() {
            boolean listen = mDetailUiListener == null || !mDetailUiListener.onDetailPoiClicked(mPoi, 2);
            if (listen) {
                // execute is false, so the voice task is not released for a call started by touch.
                // Voice-started calls pass true.
                makeCall(mPoi, false);
            }
            // The call report is sent whether or not the UI listener consumed the click.
            startDataReport("richinfo", "1008", null);
        }

        @Override
        public void onClickSearchLayout() {
            // 周边搜索
            boolean listen = mDetailUiListener == null || !mDetailUiListener.onDetailPoiClicked(mPoi, 3);
            if (listen) {
                if (mPoiOperatePresenter != null) {
                    // Nearby search is centred on the POI's view coordinate.
                    mPoiOperatePresenter.getMainView().gotoNearbySearch(mPoi.getViewCoordinate());
                }
            }
            startDataReport("richinfo", "1006", null);
        }
    }

    /**
     * On every layout pass, passes the native header's current height to the scroll view so its
     * scrolling can take the header's height into account. It is added when mNativeView attaches
     * and removed when it detaches.
     */
    private class MyGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        @Override
        public void onGlobalLayout() {
            mNativeHeight = mNativeView.getHeight();
            mScrollView.setNativeViewHeight(mNativeHeight);
        }
    }

    /**
     * Sends the web client's history and error callbacks to this page. handleError runs the base
     * handling first and then this page's error layout.
     */
    class MyWebViewClient extends WeCarWebViewClient {

        @Override
        protected void updateVisitedHistory() {
            PoiDetailPageView.this.updateVisitedHistory();
        }

        @Override
        protected void handleError() {
            super.handleError();
            PoiDetailPageView.this.handleError();
        }
    }

    /**
     * Chrome-client counterpart of MyWebViewClient, used only to show the same error layout on
     * page errors.
     */
    class MyWebViewChromeClient extends WeCarWebChromeClient {

        @Override
        protected void handleError() {
            super.handleError();
            PoiDetailPageView.this.handleError();
        }
    }

    /**
     * Pieces of the keys for the nested query-type maps. The key is this prefix plus the query
     * type, and type 7 adds ASR_SET_CROSS or ASR_SET_DEST, for example "_query_type_7_cross".
     */
    private static final String ASR_QUERYTYPE = "_query_type_";
    private static final String ASR_SET_CROSS = "_cross";
    private static final String ASR_SET_DEST = "_dest";

    private static final String TAG = "X5_chrom_n_h5";
    /**
     * Result codes of SpeechManager.callPhone as handled in callFirstItem. Codes 0, 3 and 4 share
     * the not-supported reply.
     */
    private final static int SPEECH_NOT_INSTALL_OR_VERSION_LOW = 0;
    private final static int DIAL_SUCCESS = 1;
    private final static int BLUETOOTH_NOT_CONNECT = 2;
    private final static int SYSTEM_DO_NOT_SUPPORT = 3;
    private final static int PARAM_ERROR = 4;

    /**
     * Load stages stored in mCurrStatus. Asynchronous results and delayed messages are checked
     * against the current stage, so a result arriving after the page moved to another stage is
     * dropped.
     */
    private static final int STATE_IDLE = 0; //默认状态
    private static final int STATE_ANTI_GEO = 1; //发起反查的阶段
    private static final int STATE_INITT_WEBVIEW = 2; //初始化webview的阶段
    private static final int STATE_OPEN_URL = 3; //加载H5的阶段
    private static final int STATE_SEARCH_POI_INFO = 4; // 搜索POI的阶段

    private View mMainView;
    private PoiOperatePresenter mPoiOperatePresenter;
    private PoiDetailPresenter mPoiDetailPresenter;
    private PoiDetailUiListener mDetailUiListener;

    private WeCarWebView mWebView;
    private WebViewJsPluginManager mPluginEngine;

    private LinearLayout mWebviewContainer;
    private ViewGroup mDetailContentView;
    private RelativeLayout mTitleBar;
    private PoiDetailNativeView mNativeView;
    private RelativeLayout mLoadingLayout;
    private ImageView mLoadingProgressIv;
    private NoDataResultView mNoDataResultView;
    private LoadingView mLoadingView;
    private TextView mLoadingTv;
    private DetailScrollView mScrollView;
    private ImageView mBackBtn;
    private ImageButton mTitleNaviBtn;
    private TextView mPoiNameTv;
    private Animation mAnimation = null;

    private Context mContext;
    private WebViewClient mWebViewClient = null;
    private WebChromeClient mWebChromeClient = null;

    /**
     * Main-looper handler with this view as its callback. Presenter results, web-view creation and
     * messages from the web view's extension handler are all sent through it, so every UI change
     * runs on the main thread in handleMessage.
     */
    private Handler mHandler = new MainHandler(Looper.getMainLooper(), this);
    /**
     * Bundle from onInitData. It is written to again (from_detail flag, current POI) before going
     * back to the list page.
     */
    private Bundle mBundle;
    private SearchPoi mPoi;
    private String mFrom;
    private String mUrl;
    private String mPassKeyword;
    private boolean mSubPoiExpaned = true;
    /**
     * List position of the shown POI, or -1 when it did not come from a list. Message 104 selects
     * this row on the map when it is 0 or more.
     */
    private int mIndex = -1;
    /**
     * Set by openUrl so that the first updateVisitedHistory after a new load clears the back
     * stack. canGoBack then does not lead back to the previous POI's page.
     */
    private boolean mNeedClearHistory = false;
    /**
     * Set by handleError and never cleared by a successful load. onInitData and onInitSkins read
     * it.
     */
    private boolean mOnReceiveError = false;
    /**
     * Route already has a pass point. With query type 7 it selects the set-pass-point button
     * instead of set-destination.
     */
    private boolean mIsPassPoiSet = false;
    private int mAsrQueryType;
    /**
     * Whether the voice command listener is registered. Together with mAsrPoi it makes
     * addAsrControl a no-op for the same POI object.
     */
    private boolean hasAddAsrControl;

    private int mCurrStatus = STATE_IDLE;

    /**
     * External switch read by checkLoadH5, loadH5 and openUrl. When false, no web page is created
     * or loaded.
     */
    boolean mNeedShowWebview = true;

    /**
     * Outer list/detail container. It receives card-height changes and the voice hint.
     * removeAsrControl and addAsrControl call it without a null check, so it must be set before
     * voice control is used.
     */
    private ListDetailView2 mView;

    /**
     * Created lazily in updatePoiInfo and dropped on detach, so the next updatePoiInfo creates a
     * new one.
     */
    private SubGridView.SubDataOwner mSubPoiDataOwner = null;
    private MyAttachStateChangeListener mAttachStateChangeListener = new MyAttachStateChangeListener();
    private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener = null;
    private int mNativeHeight;

    /**
     * Maps a "from" value to a drawable id (Integer). One entry holds a nested HashMap keyed by
     * query type instead; getActionResId tells the two apart with instanceof.
     */
    private final HashMap<String, Object> mActionResIdMap = new HashMap<>();
    /**
     * Same keys as mActionResIdMap, but holding button text ids.
     */
    private final HashMap<String, Object> mActionBtnTextIdMap = new HashMap<>();

    /**
     * Set to null on detach and recreated on attach, then passed to the native view each time.
     */
    private PoiDetailNativeView.OnPoiDetailClickListener mListener = null;

    private WebViewCreatedListener mWebViewCreatedListener = null;

    /**
     * Dials the contact picked in the speech widget, then closes the widget dialog after its
     * delay.
     */
    private NaviSRWidget.PhoneItemSelectListener phoneItemSelectListener = new NaviSRWidget.PhoneItemSelectListener() {
        @Override
        public void onSelected(PhoneContact contact) {
            PhoneCallManager.callPhoneNumber(contact);
            SRWidgetManager.getInstance().dialogDismissDelay();
        }
    };


    public PoiDetailPageView(Context context) {
        super(context);
        init(context);
    }

    public PoiDetailPageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PoiDetailPageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor runs this, so all child views and both action maps exist before any public
     * method is called. The layout is inflated with this view as parent, so its children are
     * attached here.
     */
    void init(Context context) {
        mContext = context;
        mMainView = LayoutInflater.from(mContext).inflate(R.layout.fragment_poidetail, this);
        onFindViews(mMainView);
        initActionIdMap();
    }

    /**
     * Called from the attach listener on mNativeView, not on this view. On attach it adds the
     * layout listener and registers voice scenes if the page is visible. A page opened from the
     * charging-pile entry while that feature is off in config is closed at once. On detach the
     * layout listener and scenes are removed. In both cases the click listener is switched on or
     * off last.
     */
    private void onAttachChanged(View view, boolean attach) {
        if (attach) {
            if (mOnGlobalLayoutListener == null) {
                mOnGlobalLayoutListener = new MyGlobalLayoutListener();
            }
            mNativeView.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
            if (getVisibility() == View.VISIBLE) {
                registerScene();
            }
            if ("from_home_click_chargingpile".equals(mFrom) && !NaviCore.getConfig().isChargingPileEnabled()) {
                onBackPressed();
            }
        } else {
            mNativeView.getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
            mOnGlobalLayoutListener = null;
            unregisterScene();
        }
        enableNativeViewListener(attach);
    }

    /**
     * Looks up the child views and wires their listeners. It runs once from init, before any data
     * is set.
     */
    private void onFindViews(View root) {
        mDetailContentView = (ViewGroup) root.findViewById(R.id.detail_content);

        mLoadingView = (LoadingView) root.findViewById(R.id.n_detail_loading_poi_view);
        mNoDataResultView = (NoDataResultView) root.findViewById(R.id.n_detail_net_err_view);
        mScrollView = (DetailScrollView) root.findViewById(R.id.scrollable_content);
        mBackBtn = (ImageView) root.findViewById(R.id.title_back);
        mTitleBar = (RelativeLayout) root.findViewById(R.id.title_bar);
        mNativeView = (PoiDetailNativeView) root.findViewById(R.id.detail_scrollview_content);
        mWebviewContainer = (LinearLayout) root.findViewById(R.id.map_poi_detail_layout);
        mTitleNaviBtn = (ImageButton) root.findViewById(R.id.title_go_navi);
        mPoiNameTv = (TextView) root.findViewById(R.id.poi_name);
        // On device types other than 1, the title's width is capped so the title-bar navigation
        // button keeps room.
        if (DensityUtil.getDeviceType() != 1) {
            mPoiNameTv.setMaxWidth(FastUiUtils.getDimensionPx(R.dimen.poi_name_min_width));
        }
        mLoadingLayout = (RelativeLayout) root.findViewById(R.id.detail_h5_start_loading_lay);
        mLoadingProgressIv = (ImageView) root.findViewById(R.id.detail_h5_loading_progress_iv);
        mLoadingTv = (TextView) root.findViewById(R.id.detail_h5_loading_tv);

        // onTouch returns true, so touches on the title bar are consumed and do not reach the map
        // or list below.
        mTitleBar.setOnTouchListener(this);
        // The scroll view reports scrolling past the native navigation button. The title-bar copy
        // of that button is shown on scroll up and hidden on scroll down.
        mScrollView.setOnNaviScrollOverListener(new DetailScrollView.OnNaviScrollOverListener() {
            @Override
            public void onNaviScrollUp() {
                mTitleNaviBtn.setVisibility(VISIBLE);
            }

            @Override
            public void onNaviScrollDown() {
                mTitleNaviBtn.setVisibility(GONE);
            }
        });
        mNativeView.addOnAttachStateChangeListener(mAttachStateChangeListener);
        mBackBtn.setOnClickListener(this);
        mTitleNaviBtn.setOnClickListener(this);
        // Loading spinner animation. A linear interpolator keeps the rotation speed constant.
        // updateLoadingView attaches it only once.
        mAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.n_loading_animation);
        mAnimation.setInterpolator(new LinearInterpolator());

        // Enabled here as well as on attach, so clicks work even before the first attach callback.
        enableNativeViewListener(true);
        mNoDataResultView.setNoDataResultListener(new NoDataResultView.NoDataResultListener() {
            @Override
            public void onSetNetwork() {
                NetworkUtil.getInstance().showNetworkSettings(PoiDetailPageView.this);
            }

            @Override
            public void onSwitchCity() {
                if (mPoiOperatePresenter != null) {
                    mPoiOperatePresenter.getMainView().redirectFragment(CityListFragment.class, null);
                }
            }
        });
    }

    /**
     * With refreshMap false, the page adopts the bundle's POI and context and resets its UI: the
     * layout state comes first because updatePoiInfo's voice registration checks the common-button
     * visibility set there. The loading layout is hidden, the view scrolls to the top and the web
     * view collapses to one pixel. Then the next step is picked: a reverse-geocode lookup, a
     * POI-id lookup, or a direct H5 check after 10 ms. With refreshMap true, only the map focus
     * part at the end runs.
     */
    @Override
    public void onInitData(boolean refreshMap, Bundle bundle) {
        if (!refreshMap) {
            mBundle = bundle;
            mPassKeyword = mBundle.getString("PASS_KEYWORD");
            // Missing keys give defaults: "nearby_search" for the origin, 0 for the query type and
            // -1 for the list index.
            mFrom = mBundle.getString("FRAG_FROM", "nearby_search");
            mAsrQueryType = mBundle.getInt("queryType", 0);
            mPoi = mBundle.getParcelable("");
            mIndex = mBundle.getInt("select_index", -1);
            mIsPassPoiSet = bundle.getBoolean("pass_poi_set", false);
            updateLayoutState();
            updatePoiInfo(false);
            updateLoadingView(true);
            mScrollView.scrollTo(0, 0);
            showWebView(0, false);

            LogUtils2.d(TAG, "onInitData:" + (mPoi != null ? mPoi.getViewCoordinate() : null));

            // list_page_type defaults to 1. Only type 2 enables the lookups below.
            int type = bundle.getInt("list_page_type", 1);
            getH5Url();

            // For type 2 pages from any origin other than the three excluded ones: a POI missing
            // its name or address is completed by a reverse geocode at its view coordinate.
            // Otherwise message 101 starts the H5 check after 10 ms.
            if (type == 2 &&
                    !"".equals(mFrom) &&
                    !"from_show_poi".equals(mFrom) &&
                    !"from_home_click_chargingpile".equals(mFrom)) {
                if (mPoi != null && (TextUtils.isEmpty(mPoi.getName()) || TextUtils.isEmpty(mPoi.getAddress()))) {
                    setCurrState(STATE_ANTI_GEO);
                    mPoiDetailPresenter.searchByPoint(mPoi.getViewCoordinate());
                } else {
                    setCurrState(STATE_IDLE);
                    mHandler.sendEmptyMessageDelayed(101, 10L);
                }
            } else if (mPoi != null && !TextUtils.isEmpty(mPoi.getPoiId())) {
                if (type == 2 &&
                        "from_home_click_chargingpile".equals(mFrom)) {
                    setCurrState(STATE_SEARCH_POI_INFO);
                    mPoiDetailPresenter.searchByPoiId(mPoi.getPoiId());
                } else {
                    setCurrState(STATE_IDLE);
                    mHandler.sendEmptyMessageDelayed(101, 10L);
                }
            }
            // Clears the error flag so onInitSkins shows the loading image instead of the error
            // image for the new POI.
            mOnReceiveError = false;
        }
        // Outside the charging-pile entry, charging-pile focus is cleared and message 104 marks or
        // selects the POI on the map. From that entry the map only zooms to the POI.
        if (!"from_home_click_chargingpile".equals(mFrom)) {
            mPoiOperatePresenter.clearChargingPileFocus();
            mHandler.sendEmptyMessage(104);
        } else {
            if (mPoi != null) {
                mPoiOperatePresenter.zoomToPoi(mPoi.getViewCoordinate(), false);
            }
        }
        // Marks an existing web view as usable again. doLoadWeb creates a new one when
        // isDestroyed() is true.
        if (mWebView != null) {
            mWebView.setDestroyed(false);
        }

    }

    /**
     * Builds mUrl only for a POI with an id. If the id is empty, the previous URL is kept. The
     * domain depends on the configured server environment, and unknown environments get an empty
     * domain. day is 0 for the day skin and 1 otherwise. Example: POI id "123", night skin, gives
     * a query of poid=123&day=1&classes= followed by the POI's classes.
     */
    private void getH5Url() {
        if (mPoi != null && !TextUtils.isEmpty(mPoi.getPoiId())) {
            String domain;
            switch (NaviCore.getConfig().getServerEnv()) {
                case 0:
                    domain = "";
                    break;
                case 1:
                    domain = "https://incar-test.example";
                    break;
                case 2:
                    domain = "https://incar.example";
                    break;
                default:
                    domain = "";
            }
            SkinStyle style = NaviCore.getSkinManager().getSkinStyle();
            mUrl = domain + "/incar/detail/index.html?" + "poid=" + mPoi.getPoiId() + "&day=" + (style == SkinStyle.day ? 0 : 1) + "&classes=" + mPoi.getClasses();
        }
    }

    /**
     * Registers voice commands when the page resumes. addAsrControl skips the work if they are
     * already set up for the current POI.
     */
    public void onResume(boolean isTriggerByShowHide) {
        addAsrControl();
    }

    @Override
    public void setPoiForPurpose(SearchPoi poi, String from) {
        mPoiOperatePresenter.setPoiForPurpose(poi, from);
    }

    /**
     * 设置是否显示加载中的loadingview
     *
     * @param isSearchFailed 为true时直接隐藏
     */
    private void updateLoadingView(boolean isSearchFailed) {
        boolean loading = false;
        int visibility = GONE;
        LogUtils2.d(TAG, "updateLoadingView forceHide:" + isSearchFailed);
        if (!isSearchFailed) {
            loading = hasH5RichInfo(mPoi) || "from_home_click_chargingpile".equals(mFrom);
            LogUtils2.d(TAG, "hasH5:" + loading);
            if (loading) {
                mWebView.setVisibility(INVISIBLE);
                visibility = VISIBLE;
                // The animation is attached only when none is set, so repeated calls do not
                // restart the spinner.
                if (mLoadingProgressIv.getAnimation() == null) {
                    mLoadingProgressIv.setAnimation(mAnimation);
                }
            } else {
                visibility = GONE;
            }
        }
        LogUtils2.d(TAG, "mLoadingLayout.setVisibility:" + visibility);
        mLoadingLayout.setVisibility(visibility);
    }

    /**
     * A null POI or empty rich-info string counts as having no H5 content.
     */
    private boolean hasH5RichInfo(SearchPoi poi) {
        String richInfo = poi != null ? poi.getRichInfo() : null;
        return !TextUtils.isEmpty(richInfo);
    }

    /**
     * Chooses the main button's icon and text from mFrom and the voice query type. When no mapping
     * exists (-1), the page is in plain navigation mode: the common buttons (favorite, call,
     * search) are shown and the default navigate icon and text are used. Any purpose mapping, for
     * example "from_favourite_home" with its home icon, hides the common buttons. That visibility
     * also decides whether voice control and scenes are registered.
     */
    private void updateLayoutState() {
        String from = mFrom;
        mNativeView.mCommonButtons.setVisibility(View.GONE);
        mNativeView.mNaviBtn.setVisibility(View.VISIBLE);
        //navi or add
        int resId = getActionResId(mActionResIdMap, from, mAsrQueryType);
        int btnTxtId = getActionResId(mActionBtnTextIdMap, from, mAsrQueryType);

        if (resId == -1) {
            mNativeView.mCommonButtons.setVisibility(View.VISIBLE);
            btnTxtId = R.string.navi_to_here;
            resId = R.mipmap.ic_title_navi;
        }
        // The text set here can later be replaced by setNaviBtnText with a distance or arrival
        // time.
        mNativeView.mNaviBtnTv.setText(btnTxtId);
        Drawable drawable = FastUiUtils.getDrawable(resId);
        mNativeView.mNaviBtnIc.setImageDrawable(drawable);
        FastUiUtils.setIcon(mTitleNaviBtn, resId);
    }

    /**
     * Fills the two action maps. Origin values map straight to resource ids. The nested maps keyed
     * by query type cover voice-driven pages, where type 7 has separate cross and dest entries.
     */
    private void initActionIdMap() {
        mActionResIdMap.put("from_team_trip", R.mipmap.ic_poi_teamjoin);
        mActionBtnTextIdMap.put("from_team_trip", R.string.sdk_btn_set_teamtrip_point);

        mActionResIdMap.put("from_favourite", R.mipmap.ic_title_setfavpoi);
        mActionBtnTextIdMap.put("from_favourite", R.string.sdk_btn_set_normal);
        mActionResIdMap.put("from_search_for_favorite", R.mipmap.ic_title_setfavpoi);
        mActionBtnTextIdMap.put("from_search_for_favorite", R.string.sdk_btn_set_normal);

        mActionResIdMap.put("from_favourite_home", R.mipmap.ic_title_home);
        mActionBtnTextIdMap.put("from_favourite_home", R.string.sdk_btn_set_home);
        mActionResIdMap.put("from_search_for_favorite_home", R.mipmap.ic_title_home);
        mActionBtnTextIdMap.put("from_search_for_favorite_home", R.string.sdk_btn_set_home);

        mActionResIdMap.put("from_favourite_office", R.mipmap.ic_title_office);
        mActionBtnTextIdMap.put("from_favourite_office", R.string.sdk_btn_set_office);
        mActionResIdMap.put("from_search_for_favorite_office", R.mipmap.ic_title_office);
        mActionBtnTextIdMap.put("from_search_for_favorite_office", R.string.sdk_btn_set_office);

        mActionResIdMap.put("from_routeplan_set_dest", R.mipmap.ic_route_setend);
        mActionBtnTextIdMap.put("from_routeplan_set_dest", R.string.sdk_btn_set_dest);

        mActionResIdMap.put("from_routeplan_set_start", R.mipmap.ic_route_setend);
        mActionBtnTextIdMap.put("from_routeplan_set_start", R.string.sdk_btn_set_go);

        mActionResIdMap.put("from_routeplan_set_pass", R.mipmap.ic_poi_setpass);
        mActionBtnTextIdMap.put("from_routeplan_set_pass", R.string.sdk_btn_set_pass);

        HashMap<String, Object> typeResMap = new HashMap<>();
        HashMap<String, Object> typeBtnTxtMap = new HashMap<>();

        typeResMap.put(ASR_QUERYTYPE + 8, R.mipmap.ic_title_setfavpoi);
        typeBtnTxtMap.put(ASR_QUERYTYPE + 8, R.string.sdk_btn_set_normal);

        typeResMap.put(ASR_QUERYTYPE + 7 + ASR_SET_CROSS, R.mipmap.ic_poi_setpass);
        typeBtnTxtMap.put(ASR_QUERYTYPE + 7 + ASR_SET_CROSS, R.string.sdk_btn_set_pass);

        typeResMap.put(ASR_QUERYTYPE + 7 + ASR_SET_DEST, R.mipmap.ic_route_setend);
        typeBtnTxtMap.put(ASR_QUERYTYPE + 7 + ASR_SET_DEST, R.string.sdk_btn_set_dest);

        typeResMap.put(ASR_QUERYTYPE + 11, R.mipmap.ic_poi_teamjoin);
        typeBtnTxtMap.put(ASR_QUERYTYPE + 11, R.string.sdk_btn_set_teamtrip_point);

        typeResMap.put(ASR_QUERYTYPE + 9, R.mipmap.ic_title_home);
        typeBtnTxtMap.put(ASR_QUERYTYPE + 9, R.string.sdk_btn_set_home);

        typeResMap.put(ASR_QUERYTYPE + 10, R.mipmap.ic_title_office);
        typeBtnTxtMap.put(ASR_QUERYTYPE + 10, R.string.sdk_btn_set_office);

        typeResMap.put(ASR_QUERYTYPE + 25, R.mipmap.ic_route_setend);
        typeBtnTxtMap.put(ASR_QUERYTYPE + 25, 2131231701);

        mActionResIdMap.put("", typeResMap);
        mActionBtnTextIdMap.put("", typeBtnTxtMap);
    }

    /**
     * Resolves a resource id in two levels. An Integer under the origin key is returned as is. A
     * nested map is searched with the query-type key, and type 7 gets a suffix: cross if a pass
     * point is set or a pass keyword exists, otherwise dest. Example: nested map, type 7,
     * mPassKeyword non-empty gives "_query_type_7_cross" and the set-pass icon. A missing origin,
     * missing key or other value type returns -1. Nested values must be Integer or the cast fails.
     */
    private int getActionResId(HashMap<String, Object> valueMap, String from, int asrQueryType) {
        if (valueMap != null && valueMap.containsKey(from)) {
            Object idObj = valueMap.get(from);
            if (idObj instanceof Integer) {
                return (int) idObj;
            } else if (idObj instanceof HashMap) {
                HashMap<String, Object> typeMap = (HashMap<String, Object>) idObj;
                StringBuilder key = new StringBuilder(ASR_QUERYTYPE + asrQueryType);
                if (7 == asrQueryType) {
                    key.append(mIsPassPoiSet || PoiConverter.isNotEmpty(mPassKeyword) ? ASR_SET_CROSS : ASR_SET_DEST);
                }
                String keyStr = key.toString();
                if (typeMap.containsKey(keyStr)) {
                    int id = (int) typeMap.get(keyStr);
                    return id;
                }
            }
        }
        return -1;
    }

    /**
     * True for the seven map-home entry values, the same set that isFromHomeClick checks.
     */
    private boolean isFromMapHome(String from) {
        return "from_home_long_click".equals(from) ||
                "from_home_click_poi".equals(from) ||
                "from_home_click_target".equals(from) ||
                "from_home_click_company".equals(from) ||
                "from_home_click_home".equals(from) ||
                "from_home_click_favorite".equals(from) ||
                "from_home_click_location".equals(from);
    }

    /**
     * Applies the current skin's colours and drawables again. The loading image depends on
     * mOnReceiveError, so a failed page keeps its error image after a skin change. Button icon,
     * navigation text and favorite icon are then recomputed, because they resolve resources
     * through the skin.
     */
    public void onInitSkins() {
        mNativeView.onInitSkins();
        ResourceUtils.setSkinBackground(mDetailContentView, R.color.poi_detail_content_bg);
        ResourceUtils.setSkinBackground(mTitleBar, R.color.poi_detail_content_bg);
        ResourceUtils.setSkinBackground(mScrollView, R.color.poi_detail_content_bg);

        if (mOnReceiveError) {
            ResourceUtils.setSkinResource(mLoadingProgressIv, R.drawable.n_errorpage_start);
        } else {
            ResourceUtils.setSkinResource(mLoadingProgressIv, R.drawable.n_loading_progress);
        }
        ResourceUtils.setSkinBackgroundDrawable(mTitleNaviBtn, R.drawable.popups_btn_selector);
        ResourceUtils.setSkinTextColor(mPoiNameTv, R.color.common_title_text_color);
        ResourceUtils.setSkinResource(mBackBtn, R.drawable.poi_list_detail_back_selector);
        ResourceUtils.setSkinTextColor(mLoadingTv, R.color.navi_layout_title_bar_text_color);

        updateLayoutState();
        setNaviBtnText();
        updateFavoriteState();
    }

    /**
     * Clears voice scenes and drops the web-view creation and sub-point callbacks when this view
     * leaves the window.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterScene();
        mWebViewCreatedListener = null;
        mSubPoiDataOwner = null;
    }


    /**
     * Goes back in the web page's history first. With no history, it cancels any pending
     * web-view-ready message so a late creation cannot load into the closing page, destroys the
     * web view and offers code 6 to the UI listener before the presenter handles back. Voice
     * control is removed in both cases.
     */
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            mHandler.removeMessages(103);
            destroyWebView();
            boolean listening = mDetailUiListener == null || !mDetailUiListener.onDetailPoiClicked(mPoi, 6);
            if (listening && mPoiOperatePresenter != null) {
                mPoiOperatePresenter.onBackPressed();
            }
        }
        removeAsrControl();
    }

    public void onStop() {
        removeAsrControl();
    }

    /**
     * The framework also calls this when an ancestor's visibility changes. Voice commands and the
     * click listener react only to this view's own change, while scene registration follows any
     * change. registerScene still refuses when the common buttons are hidden.
     */
    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (changedView == this) {
            if (visibility == VISIBLE) {
                addAsrControl();
                enableNativeViewListener(true);
            } else {
                removeAsrControl();
            }
        }

        if (visibility == VISIBLE) {
            registerScene();
        } else {
            unregisterScene();
        }
    }

    /**
     * Returns true when a web history step was taken. Otherwise the web view is destroyed and
     * false lets the caller handle back itself.
     */
    @Override
    public boolean webviewGoBack() {
        boolean handled = false;
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            handled = true;
        } else {
            destroyWebView();
        }
        return handled;
    }

    /**
     * @param isSearched 是否是搜索Poi得到的结果，进行数据上报
     */
    private void updatePoiInfo(boolean isSearched) {
        if (mPoi != null) {
            mNoDataResultView.setVisibility(GONE);
            String name = mPoi.getName();
            //设置显示poi
            boolean showLocation = "from_home_click_location".equals(mFrom);
            boolean emptyName = TextUtils.isEmpty(name);
            String poiNameStr;
            int gotoNaviVis;
            if (showLocation) {
                poiNameStr = emptyName ? FastUiUtils.getString(R.string.sdk_poidetail_location) :
                        FastUiUtils.getString(R.string.sdk_poidetail_location) + ":" + name + " ";
                gotoNaviVis = GONE;
            } else {
                poiNameStr = emptyName ? FastUiUtils.getString(R.string.sdk_adrr_searching) : name;
                gotoNaviVis = VISIBLE;
            }
            mPoiNameTv.setText(poiNameStr);
            mNativeView.mNaviBtn.setVisibility(gotoNaviVis);
            if (!TextUtils.isEmpty(mPoi.getAddress())) {
                SpannableStringBuilder addrText = new SpannableStringBuilder();
                //详细地址
                if (!poiNameStr.equals(mPoi.getAddress())) {
                    addrText.append(mPoi.getAddress());
                }
                //距离
                if (mPoi.getDistanceToPoint() > 0f) {
                    addrText.append("  ");
                    String distanceStr = FastUiUtils.getString(R.string.navi_distance) + DistanceUtil.formatDistanceText(mPoi.getDistanceToPoint());
                    SpannableString distanceText = new SpannableString(distanceStr);
                    distanceText.setSpan(new StyleSpan(Typeface.BOLD), 0, distanceStr.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    addrText.append(distanceText);
                }
                mNativeView.mAddressTv.setText(addrText);

                // Usage reporting runs only once an address is known, so a POI still waiting for
                // its reverse geocode is not counted as shown.
                userActionPOISearch(mPoi, isSearched);
            } else {
                // With no address, the search placeholder appears only when a lookup is under way
                // (isSearched). Otherwise the line is cleared.
                String val = isSearched ? FastUiUtils.getString(R.string.sdk_adrr_detail_searching) : "";
                mNativeView.mAddressTv.setText(val);
            }

            updateFavoriteState();
            updateRichInfo();

            // 电话号码
            String phoneNumber = mPoi.getPhone();
            // A phone made only of spaces counts as missing, matching isPhoneIllegal.
            if (phoneNumber != null && !TextUtils.isEmpty(phoneNumber.trim())) {
                mNativeView.mCallIc.setVisibility(VISIBLE);
                startDataReport("richinfo", "1007", null);
            } else {
                mNativeView.mCallIc.setVisibility(View.GONE);
            }

            // 二级点
            if (mSubPoiDataOwner == null) {
                mSubPoiDataOwner = new MySubDataOwner();
            }
            // More than four sub-points start in the short form (count 1) with the expand icon.
            // One to four pass (n+1)/2, for example 3 gives 2, with no toggle. An empty or null
            // list hides both.
            if (mPoi.getSubPoiList() != null && mPoi.getSubPoiList().size() > 4) {
                mNativeView.mSubPoiGridView.setVisibility(VISIBLE);
                mNativeView.mExpandSubPoiIc.setVisibility(VISIBLE);
                mNativeView.mSubPoiGridView.updateSubData(mPoi.getSubPoiList(), 1);
                mNativeView.mSubPoiGridView.setSubDataOwner(mSubPoiDataOwner);
                ResourceUtils.setSkinResource(mNativeView.mExpandSubPoiIc, R.mipmap.expand_2nd_poi);
                startSubDataDisplayReport();
            } else if (mPoi.getSubPoiList() != null && mPoi.getSubPoiList().size() > 0) {
                mNativeView.mSubPoiGridView.setVisibility(VISIBLE);
                mNativeView.mExpandSubPoiIc.setVisibility(GONE);
                mNativeView.mSubPoiGridView.updateSubData(mPoi.getSubPoiList(), (mPoi.getSubPoiList().size() + 1) / 2);
                mNativeView.mSubPoiGridView.setSubDataOwner(mSubPoiDataOwner);
                startSubDataDisplayReport();
            } else {
                mNativeView.mExpandSubPoiIc.setVisibility(GONE);
                mNativeView.mSubPoiGridView.setVisibility(View.GONE);
            }

            // A POI without an id cannot have an H5 page, so the web view stays hidden.
            if (mWebView != null && TextUtils.isEmpty(mPoi.getPoiId())) {
                mWebView.setVisibility(INVISIBLE);
            }

            setNaviBtnText();
            // Voice commands and scenes are registered only once an address is present. Both calls
            // also bail out while the common buttons are hidden.
            if (!TextUtils.isEmpty(mPoi.getAddress())) {
                addAsrControl();
                registerScene();
            }
        }
    }

    /**
     * 上报子数据显示
     */
    private void startSubDataDisplayReport() {
        startDataReport("richinfo", "1004", getDataReportMap());
    }

    /**
     * For a POI with rich info only the H5 load time is measured, so nothing is reported here.
     * Otherwise, for data that did not come from a lookup, long-press entries report 1003 and all
     * others 1002.
     */
    private void userActionPOISearch(SearchPoi poi, boolean isSearched) {
        if (poi != null && !TextUtils.isEmpty(poi.getRichInfo())) {
            LogUtils2.e(TAG, "有rich信息，只统计H5加载时间");
        } else {
            if (!isSearched) {
                if ("from_home_long_click".equals(mFrom)) {
                    BusinessReporter.getInstance().report("req_search_showui", "1003", null);
                } else {
                    BusinessReporter.getInstance().report("req_search_showui", "1002", null);
                }
            }
        }
    }

    /**
     * Recomputes the distance from the last valid location and puts it on the main button when
     * above 10 m. For four traffic-centre POI types with a positive arrival time, the formatted
     * time is appended. Example: 8 m away and an ordinary type gives empty text, so the label from
     * updateLayoutState stays. Team-trip pages always keep their own label.
     */
    private void setNaviBtnText() {
        //导航btn显示距离或者显示的时间
        if (mPoi == null) {
            return;
        }
        LatLng currLoc = TNGeoLocationManager.getInstance().getLastValidLocation();
        if (currLoc != null) {
            if (mPoi.getViewCoordinate() != null) {
                mPoi.setDistanceToCenter((float) DistanceUtil.calculateDistance(currLoc, mPoi.getViewCoordinate()));
            }
        }
        StringBuilder btnName = new StringBuilder();
        if (mPoi.getDistanceToCenter() > 10) {
            btnName.append(DistanceUtil.formatDistance(mPoi.getDistanceToCenter()));
        }
        int poiType = mPoi.getRoutePoiType();
        if (isTrafficCenter(poiType) && mPoi.getArriveTime() > 0) {
            btnName.append("" + StringUtils.formatTime(mPoi.getArriveTime(), StringUtils.UnitLangEnum.ZH));
        }
        if (!TextUtils.isEmpty(btnName) && !"from_team_trip".equals(mFrom)) {
            mNativeView.mNaviBtnTv.setText(btnName);
        }
    }

    /**
     * 更新收藏按钮
     */
    private void updateFavoriteState() {
        updateFavoriteState(false);
    }

    /**
     * @param isReport 是否点击了收藏按钮上报
     */
    private void updateFavoriteState(boolean isReport) {
        int ret = NaviCore.getFavoriteManager().checkFavourite(mPoi);
        boolean isNotInFavorite = (ret == -1);
        LogUtils2.d(TAG, "isNotInFavorite=" + isNotInFavorite);
        int resId = isNotInFavorite ? R.mipmap.ic_poi_cancel_fav : 2130838729;
        FastUiUtils.setIcon(mNativeView.mSetFavIc, resId);

        if (isReport) {
            startDataReport("richinfo", isNotInFavorite ? "1010" : "1009", null);
        }
    }

    /**
     * Parses the POI's rich-info JSON and shows one summary line plus an optional rating. The
     * category decides which sub-object is read: gas station, hotel, scenery, restaurant,
     * charging, parking, then car wash as a fallback. A rating of 0 or more shows the rating bar.
     * If the JSON cannot be parsed, the exception comes before the views are reset, so both keep
     * their previous visibility and only the stack trace is printed.
     */
    private void updateRichInfo() {
        String richInfo = mPoi.getRichInfo();
        if (TextUtils.isEmpty(richInfo)) {
            mNativeView.mRichInfoTv.setVisibility(View.GONE);
            mNativeView.mRatingView.setVisibility(View.GONE);
        } else {
            try {
                JSONObject root = null;
                if (!TextUtils.isEmpty(richInfo)) {
                    root = new JSONObject(richInfo);
                }
                if (root == null) {
                    root = new JSONObject();
                }
                mNativeView.mRichInfoTv.setVisibility(View.GONE);
                mNativeView.mRatingView.setVisibility(View.GONE);

                JSONObject poiRichObj;
                StringBuilder richStr = new StringBuilder();
                // 加油站
                if (PoiConverter.isGasStation(mPoi)) {
                    poiRichObj = JsonUtil.getJsonObject(root, "gasstation", new JSONObject());
                    richStr = RichInfoUtil.getOilBrand(poiRichObj);
                    //酒店
                } else if (PoiConverter.isHotel(mPoi)) {
                    poiRichObj = JsonUtil.getJsonObject(root, "new_rich", new JSONObject());
                    float hotelRate = RichInfoUtil.getHotelRating(poiRichObj);
                    if (hotelRate >= 0) {
                        mNativeView.mRatingView.setVisibility(View.VISIBLE);
                        mNativeView.mRatingView.setRating(hotelRate);
                    }
                    richStr = RichInfoUtil.getHotelRichInfo(poiRichObj, mPoi.getClasses());
                    //景点
                } else if (PoiConverter.isScenery(mPoi)) {
                    poiRichObj = JsonUtil.getJsonObject(root, "new_rich", new JSONObject());
                    float sceneryRate = RichInfoUtil.getSceneryRating(poiRichObj);
                    if (sceneryRate >= 0) {
                        mNativeView.mRatingView.setVisibility(View.VISIBLE);
                        mNativeView.mRatingView.setRating(sceneryRate);
                    }
                    richStr = RichInfoUtil.getSceneryInfo(poiRichObj, mPoi.getClasses());

                    //餐厅
                } else if (PoiConverter.isRestaurant(mPoi)) {
                    poiRichObj = JsonUtil.getJsonObject(root, "new_rich", new JSONObject());
                    float restaurantRate = RichInfoUtil.getRestaurantRating(poiRichObj);
                    if (restaurantRate >= 0) {
                        mNativeView.mRatingView.setVisibility(View.VISIBLE);
                        mNativeView.mRatingView.setRating(restaurantRate);
                    }
                    richStr = RichInfoUtil.getRestaurantRichInfo(poiRichObj, mPoi.getClasses());

                    //充电桩
                } else if (PoiConverter.isCarCharge(mPoi)) {
                    poiRichObj = JsonUtil.getJsonObject(root, "carcharge_info", new JSONObject());
                    richStr = RichInfoUtil.getCarChargeDetailInfo(poiRichObj);

                    //停车场
                } else if (PoiConverter.isParking(mPoi)) {
                    // Parking data sits one level deeper, under poiinfo and then park_info. A
                    // missing level becomes an empty object, not an error.
                    poiRichObj = JsonUtil.getJsonObject(root, "poiinfo", new JSONObject());
                    poiRichObj = JsonUtil.getJsonObject(poiRichObj, "park_info", new JSONObject());
                    richStr = RichInfoUtil.getParkTypeStr(poiRichObj);
                    //洗车信息
                } else if (root.has("carwash_info")) {
                    poiRichObj = JsonUtil.getJsonObject(root, "carwash_info", new JSONObject());
                    String carWashInfo = RichInfoUtil.getCarWashDetailInfo(poiRichObj);
                    richStr = TextUtils.isEmpty(carWashInfo) ? null : new StringBuilder(carWashInfo);
                }
                SpannableStringBuilder richText = new SpannableStringBuilder();

                // Two trailing spaces separate the summary from the rating bar. An empty summary
                // leaves richText empty and hides the line.
                if (!TextUtils.isEmpty(richStr)) {
                    richText.append(richStr);
                    richText.append("  ");
                }
                if (!TextUtils.isEmpty(richText)) {
                    mNativeView.mRichInfoTv.setVisibility(View.VISIBLE);
                    mNativeView.mRichInfoTv.setText(richText);
                } else {
                    mNativeView.mRichInfoTv.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Map-click overload with an explicit origin and no list index.
     */
    @Override
    public void onMapPoiClicked(SearchPoi poi, String from) {
        onMapPoiClicked(poi, from, -1);
    }

    /**
     * List-driven overload that keeps the current origin and uses the given row.
     */
    @Override
    public void onMapPoiClicked(SearchPoi poi, int index) {
        onMapPoiClicked(poi, mFrom, index);
    }

    /**
     * 设置详情页栏信息
     *
     * @param from  目的：行程点，家，公司等等
     * @param index 列表中的位置
     */
    private void onMapPoiClicked(SearchPoi poi, String from, int index) {
        boolean listening = mDetailUiListener != null && mDetailUiListener.onMapPoiClicked(poi, mFrom, -1);
        clearChargingPileFocus(from);
        if (!listening) {
            updateLoadingView(true);
            showWebView(0, false);
            mScrollView.scrollTo(0, 0);
            mPoi = poi;
            mFrom = from;
            mIndex = index;
            updateLayoutState();
            // Hidden until updatePoiInfo checks the new POI's phone number.
            mNativeView.mCallIc.setVisibility(View.GONE);
            boolean isNeedSearch = "from_home_long_click".equals(mFrom) ||
                    "from_home_click_poi".equals(mFrom) ||
                    "from_home_click_target".equals(mFrom) ||
                    "from_home_click_location".equals(mFrom);
            updatePoiInfo(isNeedSearch);
            if (mPoiOperatePresenter != null && !isNeedSearch) {
                mPoiOperatePresenter.selectPoi(index, false);
            }
            if (isNeedSearch) {
                setCurrState(STATE_ANTI_GEO);
                mPoiDetailPresenter.searchByPoint(mPoi.getViewCoordinate());
            } else if ("from_home_click_chargingpile".equals(mFrom)) {
                setCurrState(STATE_SEARCH_POI_INFO);
                mPoiDetailPresenter.searchByPoiId(mPoi.getPoiId());
            } else {
                setCurrState(STATE_IDLE);
            }
        }
        startDataReport("richinfo", "1002", getDataReportMap());
    }

    /**
     * Charging-pile focus is cleared except when the new target itself comes from the
     * charging-pile entry.
     */
    private void clearChargingPileFocus(String from) {
        if (!"from_home_click_chargingpile".equals(from)) {
            mPoiOperatePresenter.clearChargingPileFocus();
        }
    }

    /**
     * Registers this view with the presenter. For a PoiSearchPresenter, its clear-charging-pile
     * back request is routed to onBackPressed and always reported as handled.
     */
    public void setPoiSearchPresenter(PoiOperatePresenter poiOperatePresenter) {
        this.mPoiOperatePresenter = poiOperatePresenter;
        this.mPoiOperatePresenter.registerView(this);
        if (mPoiOperatePresenter instanceof PoiSearchPresenter) {
            ((PoiSearchPresenter) mPoiOperatePresenter).setClearChargingPileListener(new PoiSearchPresenter.IClearChargingPileListener() {
                @Override
                public boolean goBack() {
                    onBackPressed();
                    return true;
                }
            });
        }
    }

    /**
     * Puts the from_detail flag and the current mPoi into mBundle and asks the detail presenter to
     * return to the list page with it.
     */
    private void gotoListPage(Bundle bundle) {
        mBundle.putBoolean("from_detail", true);
        mBundle.putParcelable("", mPoi);
        mPoiDetailPresenter.goBackListPage(mBundle);
    }

    /**
     * Reuses one listener instance while enabled and hands null to the native view when disabled.
     */
    private void enableNativeViewListener(boolean enabled) {
        if (!enabled) {
            mListener = null;
        } else if (mListener == null) {
            mListener = new MyPoiDetailClickListener();
        }
        mNativeView.setClickListener(mListener);
    }

    /**
     * Handles the title bar's back and navigate buttons, throttled by ClickUtils. Navigation
     * offers code 5 to the UI listener first. Team-trip pages navigate directly. An empty origin
     * follows the voice query type: 7 returns to the list page through the main view, other types
     * set the purpose with the query type. Any other origin sets the purpose for that origin.
     */
    @Override
    public void onClick(View v) {
        if (ClickUtils.isValidClick()) {
            if (v.getId() == R.id.title_back) {
                onBackPressed();
            } else if (v.getId() == R.id.title_go_navi) {
                // 设置导航
                boolean listen = mDetailUiListener == null || !mDetailUiListener.onDetailPoiClicked(mPoi, 5);
                if (listen && mPoiOperatePresenter != null) {
                    if ("from_team_trip".equals(mFrom)) {
                        mPoiOperatePresenter.goNavi(mPoi, mFrom);
                    } else if ("".equals(mFrom)) {
                        switch (mAsrQueryType) {
                            case 7:
                                mBundle.putBoolean("from_detail", true);
                                mBundle.putParcelable("", mPoi);
                                mPoiOperatePresenter.getMainView().gotoListPage(true, mBundle);
                                if (mIndex >= 0) {
                                    mPoiOperatePresenter.selectPoi(-1, false);
                                }
                                break;
                            default:
                                mPoiOperatePresenter.setPoiForPurpose(mPoi, mFrom, mAsrQueryType, true, false, false);
                                break;
                        }
                    } else {
                        mPoiOperatePresenter.setPoiForPurpose(mPoi, mFrom);
                    }
                }
                startDataReport("richinfo", "1013", getDataReportMap());
            }
        }
    }

    /**
     * Main-thread dispatcher for the page's messages; every message is reported as handled. 101
     * checks for H5, 102 and 105 apply lookup results, 103 continues web-view setup, 104 marks the
     * POI on the map, 8 navigates to a POI, 10 resizes the web view, and 11 and 12 switch between
     * full-page web mode and native mode.
     */
    @Override
    public boolean handleMessage(Message msg) {
        boolean handled = true;
        switch (msg.what) {
            case 8:
                SearchPoi poi = (SearchPoi) msg.obj;
                // The UI listener can take over navigation. Otherwise the presenter navigates with
                // the current origin.
                boolean listening = mDetailUiListener != null && mDetailUiListener.goNavi(poi);
                if (!listening) {
                    mPoiOperatePresenter.goNavi(poi, mFrom);
                }
                break;
            case 104:
                // A list row is re-selected by index. Otherwise a marker is placed: by coordinate
                // when the name is empty or the page came from a map-home click, so the marker
                // sits exactly where the user pointed, and by the POI object in other cases.
                if (mIndex >= 0 && mPoiOperatePresenter != null) {
                    mPoiOperatePresenter.selectPoi(mIndex, true);
                } else {
                    boolean isNeedSearch = "from_home_long_click".equals(mFrom);
                    boolean isLocation = "from_home_click_location".equals(mFrom);
                    if (mPoiOperatePresenter != null && mPoi != null) {
                        // 名称为空或来自首页点选时按坐标打点
                        if (TextUtils.isEmpty(mPoi.getName()) || isFromHomeClick()) {
                            mPoiOperatePresenter.showPoiMarker(isNeedSearch, mPoi.getViewCoordinate(), isLocation);
                        } else {
                            mPoiOperatePresenter.showPoiMarker(isNeedSearch, mPoi, isLocation);
                        }
                    }
                }
                break;
            case 101:
                checkLoadH5();
                break;
            case 103:
                // Acts only if the page is still waiting for a web view. A creation callback
                // arriving after the state moved on is ignored. The listener is cleared either way
                // because it is used once.
                if (isCurrStatus(STATE_INITT_WEBVIEW)) {
                    doLoadWeb();
                }
                mWebViewCreatedListener = null;
                break;
            case 10:
                // arg1 is treated as dp (isPixel false). It is applied only while a URL is being
                // opened, so a late resize cannot reopen a collapsed view.
                if (isCurrStatus(STATE_OPEN_URL)) {
                    showWebView(msg.arg1, false);
                }
                break;
            case 11:
                String title = (String) msg.obj;
                if (!TextUtils.isEmpty(title)) {
                    mPoiNameTv.setText(title);
                }
                // Full-page web mode: the native header is hidden before getMinWebviewHeight runs,
                // so that method returns all the space below the title bar in pixels.
                mNativeView.setVisibility(GONE);
                mTitleNaviBtn.setVisibility(GONE);
                if (mPoiOperatePresenter != null) {
                    mPoiOperatePresenter.uninitAntiGeo();
                }
                showWebView(getMinWebviewHeight(), true);
                break;
            case 102:
                updatePoiWithAntiGeoResult((AntiGeoResult) msg.obj);
                break;
            case 12:
                // Back to native mode: the title is restored from mPoi, so mPoi must be non-null
                // here.
                if (!TextUtils.isEmpty(mPoi.getName())) {
                    mPoiNameTv.setText(mPoi.getName() + " ");
                } else {
                    mPoiNameTv.setText(R.string.sdk_adrr_searching);
                }
                mNativeView.setVisibility(VISIBLE);
                mTitleNaviBtn.setVisibility(GONE);
                mScrollView.scrollTo(0, 0);
                if (mPoiOperatePresenter != null) {
                    mPoiOperatePresenter.initAntiGeo();
                }
                break;
            case 105:
                updatePoiWithPoiResult((PoiSearchResult) msg.obj);
                break;
            default:
                break;
        }

        return handled;
    }

    /**
     * True for the seven map-home entry values. In message 104 these force a coordinate-based
     * marker.
     */
    private boolean isFromHomeClick() {
        return "from_home_click_poi".equals(mFrom) ||
                "from_home_long_click".equals(mFrom) ||
                "from_home_click_target".equals(mFrom) ||
                "from_home_click_location".equals(mFrom) ||
                "from_home_click_home".equals(mFrom) ||
                "from_home_click_company".equals(mFrom) ||
                "from_home_click_favorite".equals(mFrom);
    }

    /**
     * Runs once a web view can be created. An old view is detached from any parent, a new one is
     * made if none exists or the old one was destroyed, and it is added to the container at one
     * pixel and kept invisible. checkLoadH5 then reaches openUrl with a non-null web view and goes
     * straight to loadH5.
     */
    private void doLoadWeb() {
        if (mWebView != null) {
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                parent.removeView(mWebView);
            }
        }

        if (mWebView == null || mWebView.isDestroyed()) {
            LogUtils2.d(TAG, "new WeCarWebView start.");
            mWebView = new WeCarWebView(getContext());
            LogUtils2.d(TAG, "new WeCarWebView end:" + mWebView);
        }
        LogUtils2.d(TAG, "WeCarWebView end. isX5Core:" + (mWebView.getX5WebViewExtension() != null));

        // 添加到容器
        addWebView(mWebView, true);
        mWebView.setVisibility(INVISIBLE);
        LogUtils2.d(TAG, "add to ViewGroup end.");

        // 检查要不要加载URL
        checkLoadH5();
    }

    /**
     * Same "H5 expected" test as updateLoadingView, plus the external show flag. Nothing happens
     * otherwise.
     */
    private void checkLoadH5() {
        if ((hasH5RichInfo(mPoi) || "from_home_click_chargingpile".equals(mFrom)) && mNeedShowWebview) {
            openUrl();
        }
    }

    /**
     * Merges a reverse-geocode result into the page. The result's POI is given an empty id and the
     * clicked coordinate. Current-location pages set distance 0. Non-long-press pages keep the
     * name that was already known instead of the geocoded one. An error code of 6 shows the
     * service-not-ready view. Other failures show the no-data title and hide the common buttons.
     */
    private void updatePoiWithAntiGeoResult(AntiGeoResult result) {
        boolean showLocation = "from_home_long_click".equals(mFrom);
        if (result != null && result.poi != null) {
            result.poi.setPoiId("");
            result.poi.setViewCoordinate(mPoi.getViewCoordinate());
            if ("from_home_click_location".equals(mFrom)) {
                result.poi.setDistanceToCenter(0f);
            } else if (!showLocation && !TextUtils.isEmpty(mPoi.getName())) {
                result.poi.setName(mPoi.getName());
            }
            mPoi = result.poi;

            updatePoiInfo(false);
            getH5Url();
            // After the header is refreshed, the H5 check runs 50 ms later through the handler,
            // not inline.
            mHandler.sendEmptyMessageDelayed(101, 50L);
        } else if (result != null && result.errorCode == 6) {
            mNoDataResultView.setVisibility(VISIBLE);
            mNoDataResultView.showCityNoData(FastUiUtils.getString(R.string.common_service_not_ready));
        } else {
            mPoiNameTv.setText(FastUiUtils.getString(R.string.sdk_anti_geo_nodata));
            mNativeView.mAddressTv.setText("");
            mNativeView.mCommonButtons.setVisibility(View.GONE);
        }
    }

    /**
     * Accepts a by-id lookup only if it returns a POI with a non-empty id. The clicked coordinate
     * is kept so the map marker does not move. Otherwise the failure title is shown and the common
     * buttons are hidden.
     */
    private void updatePoiWithPoiResult(PoiSearchResult result) {
        if (result != null && result.poi != null && !TextUtils.isEmpty(result.poi.getPoiId())) {
            result.poi.setViewCoordinate(mPoi.getViewCoordinate());
            mPoi = result.poi;
            updatePoiInfo(false);
            getH5Url();
            mHandler.sendEmptyMessageDelayed(101, 50L);
        } else {
            mPoiNameTv.setText(FastUiUtils.getString(R.string.toast_search_failed));
            mNativeView.mCommonButtons.setVisibility(View.GONE);
        }
    }

    /**
     * Adds the web view to the container at full width and one pixel high. With bForce false this
     * happens only when the view has no layout params yet, meaning it was never added. Any
     * previous parent is detached first, because a view can have only one parent.
     */
    private void addWebView(WeCarWebView webView, boolean bForce) {
        if (webView != null) {
            boolean bAdd = (webView.getLayoutParams() == null);
            if (bForce || bAdd) {
                ViewParent webViewParent = webView.getParent();
                if (webViewParent instanceof ViewGroup) {
                    ((ViewGroup) webViewParent).removeView(webView);
                }
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, 1);
                FastUiUtils.setBackgroundSkin(webView, 2131558862);
                mWebviewContainer.addView(webView, params);
            }
        }
    }

    /**
     * Height 0 collapses the web view to one pixel and hides it. Otherwise the list card is
     * enlarged, the loading layout hidden, and the height converted from dp unless isPixel is
     * true, then raised to at least getMinWebviewHeight. Example: 300 dp at density 2 gives 600
     * px, and a minimum of 700 makes it 700. The page then receives the current day or night style
     * and the show event is reported.
     */
    private void showWebView(int height, boolean isPixel) {
        LogUtils2.i(TAG, "showWebView:" + height);
        if (mWebView != null) {
            WeCarWebView webView;
            webView = mWebView;

            addWebView(webView, false);
            if (height == 0) {
                ViewGroup.LayoutParams params = webView.getLayoutParams();
                params.height = 1;
                webView.setLayoutParams(params);
                webView.setVisibility(INVISIBLE);
            } else {
                LogUtils2.d(TAG, "webView visible! ");
                if (mView != null) {
                    mView.setDetailLayoutHeight(FastUiUtils.getDimensionPx(R.dimen.map_list_card_height_large));
                }
                mLoadingLayout.setVisibility(View.GONE);
                int minHeight = getMinWebviewHeight();
                webView.measure(0, 0);
                int realHeight;
                if (!isPixel) {
                    realHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, DisplayUtil.getDisplayMetrics(mContext));
                } else {
                    realHeight = height;
                }
                LogUtils2.d(TAG, "webView height:" + height + ", realHeight:" + realHeight);
                ViewGroup.LayoutParams params = webView.getLayoutParams();
                realHeight = realHeight < minHeight ? minHeight : realHeight;
                LogUtils2.d(TAG, "layoutParams.height:" + realHeight);
                params.height = realHeight;
                webView.setLayoutParams(params);

                webView.setVisibility(VISIBLE);
                updateStyle(NaviCore.getSkinManager().getSkinStyle() == SkinStyle.day);
                BusinessReporter.getInstance().report("req_search_showui", "1004", null);
            }
        }
    }

    /**
     * Opens mUrl in the existing web view, only while a network is connected and showing is
     * allowed. The stage becomes OPEN_URL, so height and error callbacks now apply, and the
     * loading layout appears. The JS plugin manager is created once per web view, bound to the
     * main view's activity, and dropped in destroyWebView. When offline, nothing is loaded and the
     * stage is unchanged.
     */
    private void loadH5() {
        if (NetworkUtil.isNetworkConnected() && mNeedShowWebview) {
            LogUtils2.d(TAG, "loadH5 start:" + mUrl);
            setCurrState(STATE_OPEN_URL);
            updateLoadingView(false);
            if (mPluginEngine == null && mPoiOperatePresenter != null) {
                mPluginEngine = new WebViewJsPluginManager(mPoiOperatePresenter.getMainView().getFragmentActivity());
                mWebView.setPluginManager(mPluginEngine);
                mWebView.setExtHandler(mHandler);
            }
            boolean isX5Core = mWebView.getX5WebViewExtension() != null;
            mWebView.setVisibility(INVISIBLE);
            LogUtils2.w(TAG, "mWebView invisible! isX5Core:" + isX5Core);
            mWebView.setWebViewClient(mWebViewClient);
            mWebView.setWebChromeClient(mWebChromeClient);
            mWebView.loadUrl(mUrl);
            WebSettings webSettings = mWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            // Cache first, then network, so a page opened again can render from cache.
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            webSettings.setDomStorageEnabled(true);
            LogUtils2.d(TAG, "loadH5 end.");
        } else {
            LogUtils2.d(TAG, "NetworkUtils disconnected, don't load H5!");
        }
    }

    /**
     * Creates the page and chrome clients lazily. With a web view already present, its history and
     * form data are cleared and mNeedClearHistory makes the next visited-history callback clear
     * again, so back never returns to the previous POI's page. Without one, the stage becomes
     * INITT_WEBVIEW and a one-shot listener waits for WebViewManager to report creation.
     */
    private void openUrl() {
        LogUtils2.d(TAG, "openUrl start:" + mUrl);
        if (mWebViewClient == null) {
            mWebViewClient = new MyWebViewClient();
        }
        if (mWebChromeClient == null) {
            mWebChromeClient = new MyWebViewChromeClient();
        }

        if (mWebView != null) {
            LogUtils2.d(TAG, "open H5 directly:" + mWebView);
            mNeedClearHistory = true;
            mWebView.clearHistory();
            mWebView.clearFormData();
            mWebView.removeCallbacks(null);
            loadH5();

        } else {
            setCurrState(STATE_INITT_WEBVIEW);
            if (mNeedShowWebview) {
                if (mWebViewCreatedListener == null) {
                    mWebViewCreatedListener = new MyWebViewCreatedListener();
                }
                WebViewManager.getInstance().addWebViewCreatedListener(mWebViewCreatedListener);
            }
        }
    }

    /**
     * The only writer of mCurrStatus; the stage is logged for tracing.
     */
    private void setCurrState(int state) {
        mCurrStatus = state;
        LogUtils2.d(TAG, "setCurrState:" + state);
    }

    private boolean isCurrStatus(int state) {
        boolean isCurrStatus = (mCurrStatus == state);
        LogUtils2.d(TAG, "isCurrStatus " + mCurrStatus + " equals state " + state + " ? " + isCurrStatus);
        return isCurrStatus;
    }

    /**
     * The creation callback only posts message 103, so doLoadWeb runs on the main looper and after
     * the stage check.
     */
    private class MyWebViewCreatedListener implements WebViewCreatedListener {
        @Override
        public void onWebViewCreated() {
            LogUtils2.d(TAG, "onWebViewCreated.");
            mHandler.sendEmptyMessage(103);
        }
    }

    /**
     * Tears down the web view and everything tied to it: container children, clients and plugin
     * manager. The next openUrl then builds fresh ones. A temporary web view is created only to
     * reach its extension's pruneMemoryCache. The list card returns to its normal height, undoing
     * the large height set by showWebView.
     */
    public void destroyWebView() {
        if (mWebView != null) {
            LogUtils2.d(TAG, "destroyWebView:" + mWebView);

            if (mWebviewContainer != null) {
                mWebviewContainer.removeAllViews();
                LogUtils2.d(TAG, "mViewGroup.removeAllViews!");
            }
            mWebView.destroy();
            mWebView = null;
            mWebViewClient = null;
            mWebChromeClient = null;
            if (mPluginEngine != null) {
                mPluginEngine.onDestroy();
                mPluginEngine = null;
            }

            WeCarWebView weCarWebView = new WeCarWebView(NaviApplication.getContext());
            if (weCarWebView != null && weCarWebView.getX5WebViewExtension() != null) {
                LogUtils2.d(TAG, "pruneMemoryCache!");
                weCarWebView.getX5WebViewExtension().pruneMemoryCache();
            }

            if (mView != null) {
                mView.setDetailLayoutHeight(FastUiUtils.getDimensionPx(R.dimen.map_list_card_height));
            }
        }
    }

    /**
     * Consumes every touch on the views it is set on (title bar, loading view), so touches do not
     * fall through to the content below.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }


    /**
     * The four route POI type codes for which setNaviBtnText appends an arrival time.
     */
    private boolean isTrafficCenter(int poiType) {
        return poiType == 271015
                || poiType == 271016
                || poiType == 271019
                || poiType == 271020;
    }

    /**
     * Space the web view should fill. The base is the display height on device type 2, otherwise a
     * fixed dimension, minus the title bar and status bar. With the native header gone, all of
     * that is returned. Otherwise the header and a visible loading layout are subtracted. Example:
     * 700 − 80 − 40 = 580, minus a 400 px header gives 180. A result of 0 or less returns 0.
     */
    private int getMinWebviewHeight() {
        int minHeight = 0;

        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int height = DensityUtil.getDeviceType() == 2 ? display.getHeight() : FastUiUtils.getDimensionPx(R.dimen.tp_700);
        int maxHeight = height - mTitleBar.getHeight() - DisplayUtil.getStatusBarHeight(getContext());

        if (mNativeView.getVisibility() == GONE) {
            minHeight = maxHeight;
        } else {
            int realHeight = maxHeight - mNativeView.getHeight()
                    - (mLoadingLayout.getVisibility() == VISIBLE ? mLoadingLayout.getHeight() : 0);
            LogUtils2.d(TAG, new
                    StringBuilder("getMinWebviewHeight,minHeight:").append(maxHeight)
                    .append(" , mNativeView.getHeight:").append(mNativeView.getHeight())
                    .append(" ,mLoadingLayout.visible:").append(mLoadingLayout.getVisibility() == View.VISIBLE)
                    .append("")
                    .append(realHeight)
                    .toString()
            );
            if (realHeight > 0) {
                minHeight = realHeight;
            }
        }

        return minHeight;
    }

    /**
     * Tells the page which skin is active: 1 for day, 2 for night. A missing or destroyed web view
     * is skipped.
     */
    public void updateStyle(boolean mode) {
        if (mWebView != null && !mWebView.isDestroyed()) {
            int state = mode ? 1 : 2;
            mWebView.dispatchEvent2Javascript(state, null);
        }
    }

    /**
     * Observer callback from the detail presenter, possibly off the main thread. A result is
     * forwarded only when the stage still expects its kind. For example, a reverse-geocode result
     * arriving after a charging-pile lookup started is dropped.
     */
    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof PoiDetailPresenter) {
            if (data instanceof AntiGeoResult) {
                if (isCurrStatus(STATE_ANTI_GEO)) {
                    mHandler.obtainMessage(102, data).sendToTarget();
                }
            } else if (data instanceof PoiSearchResult) {
                if (isCurrStatus(STATE_SEARCH_POI_INFO)) {
                    mHandler.obtainMessage(105, data).sendToTarget();
                }
            }
        }
    }

    public void setPresenter(PoiDetailPresenter presenter) {
        this.mPoiDetailPresenter = presenter;
    }

    @Override
    public void setUiListener(PoiDetailUiListener uiListener) {
        this.mDetailUiListener = uiListener;
    }

    public void showDetailPage(boolean refreshMap, Bundle bundle) {
        onInitData(refreshMap, bundle);
    }

    /**
     * Shows or hides one native button by the same codes the UI listener receives. Code 4 and
     * unknown codes act on the navigation button.
     */
    public void showButton(int btnType, boolean show) {
        View btn = mNativeView.mNaviBtn;
        switch (btnType) {
            case 1:
                btn = mNativeView.mSetFavIc;
                break;
            case 2:
                btn = mNativeView.mCallIc;
                break;
            case 3:
                btn = mNativeView.mSearchIc;
                break;
            case 4:
                break;
            case 5:
                btn = mNativeView.mNaviBtn;
                break;
            default:
                break;
        }

        if (btn != null) {
            btn.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void setNeedShowWebView(boolean needShow) {
        this.mNeedShowWebview = needShow;
    }

    /**
     * Lookup progress hook from the presenter: show swaps the content for the loading view, hide
     * restores it.
     */
    @Override
    public void showAntiGeoLoading(boolean show) {
        if (show) {
            showLoadingView();
        } else {
            hideLoadingView();
        }
    }

    /**
     * Public entry for applying a reverse-geocode result directly, without the stage check in
     * update().
     */
    public void updatePoiDetail(AntiGeoResult result) {
        updatePoiWithAntiGeoResult(result);
    }

    /**
     * Hides the scroll content and error view and shows the searching text. The loading view
     * consumes touches while shown.
     */
    public void showLoadingView() {
        mLoadingView.setVisibility(VISIBLE);
        mNoDataResultView.setVisibility(GONE);
        mScrollView.setVisibility(GONE);
        mLoadingView.setText(R.string.sdk_adrr_detail_searching);
        mLoadingView.setOnTouchListener(this);
    }

    public void hideLoadingView() {
        mLoadingView.setVisibility(GONE);
        mNoDataResultView.setVisibility(GONE);
        mScrollView.setVisibility(VISIBLE);
    }

    public void setListDetailView(ListDetailView2 view) {
        this.mView = view;
    }

    /**
     * Sends nothing when page or action is blank. Params may be null.
     */
    public void startDataReport(String page, String action, Map<String, String> params) {
        if (!TextUtils.isEmpty(page) && !TextUtils.isEmpty(action)) {
            LogUtils2.d(TAG, "DataReport page=" + page + ", action=" + action + ", map=" + (params != null ? params.toString() : ""));
            NaviCore.getDataReporter().report(page, action, params);
        }
    }

    /**
     * Common report fields for the current POI. mPoi must be non-null. requestid and city are sent
     * empty.
     */
    private Map getDataReportMap() {
        Map params = new HashMap();
        params.put("from", mFrom);
        params.put("requestid", "");
        params.put("city", "");
        params.put("uid", mPoi.getPoiId());
        params.put("pname", mPoi.getName());
        params.put("index", mIndex + "");
        return params;
    }

    /**
     * Dials only when the POI has a non-blank phone. execute is true on voice paths and releases
     * the agent's task and voice sprite before dialing.
     */
    private void makeCall(Poi poi, boolean execute) {
        if (!isPhoneIllegal(poi)) {
            List<PhoneContact> phoneList = getPhoneContacts(poi);
            if (execute) {
                TMapAutoAgent.getInstance().releaseTaskAndVrSprite();
            }
            callFirstItem(phoneList);
        }
    }

    /**
     * Without call support, a notification shows the first number. Otherwise, after the click
     * throttle, the whole list goes to SpeechManager.callPhone on a background task, and the first
     * number is used only in notification text. Codes 0, 3 and 4 speak the not-supported message
     * and show the notification. Code 2 speaks the Bluetooth message. Code 1 is silent, and other
     * codes are only logged. The list is never empty, because String.split returns at least one
     * element.
     */
    private void callFirstItem(final List<PhoneContact> phoneList) {
        final String phone = phoneList.get(0).getNumber();
        if (!PackageUtils.isSupportCall()) {
            NotificationManager.showNotification(12, phone + ")", "",
                    FastUiUtils.getString(R.string.sdk_ok), -1, null, -1, false, null);
        } else if (ClickUtils.isValidClick()) {
            new TNAsyncTask() {
                @Override
                protected Object doInBackground(Object... objects) {
                    int ret = SpeechManager.getInstance().callPhone(phoneList);
                    LogUtils2.i("Agent", ret + " phoneList = " + phoneList.toString() + " phone=" + phone);
                    switch (ret) {
                        case SPEECH_NOT_INSTALL_OR_VERSION_LOW:
                            // 无产品安装
                        case SYSTEM_DO_NOT_SUPPORT:
                            // 不支持的系统
                        case PARAM_ERROR:
                            // 参数错误
                            TtsManager.getInstance().speak(FastUiUtils.getString(com.tencent.wecarnavi.navisdk.fastui.R.string.n_poi_detail_call_not_support), false);
                            NotificationManager.showSimpleNotification(12, phone + ")", "",
                                    FastUiUtils.getString(R.string.sdk_ok), null);
                            break;
                        case DIAL_SUCCESS:
                            break;
                        case BLUETOOTH_NOT_CONNECT:
                            TtsManager.getInstance().speak(FastUiUtils.getString(com.tencent.wecarnavi.navisdk.fastui.R.string.n_poi_detail_call_ble_not_connect), false);
                            break;
                        default:
                            LogUtils2.e(TAG, "callFirstItem: ret is error:" + ret);
                    }
                    return null;
                }
            }.execute();
        }
    }

    /**
     * Splits the phone field on ";" into contacts named after the POI, for example "123;456" gives
     * two entries. Java's split drops trailing empty parts, so "123;" gives one. Callers check
     * isPhoneIllegal first, because a null phone would throw here.
     */
    @NonNull
    private List<PhoneContact> getPhoneContacts(Poi poi) {
        String number = poi.getPhone();
        String[] numbers = number.split(";");
        List<PhoneContact> phoneList = new ArrayList<>(2);
        for (String num : numbers) {
            phoneList.add(new PhoneContact(poi.getName(), num));
        }
        return phoneList;
    }

    /**
     * Null POI, null phone or a phone of only spaces counts as unusable.
     */
    private boolean isPhoneIllegal(Poi poi) {
        return poi == null || poi.getPhone() == null || TextUtils.isEmpty(poi.getPhone().trim());
    }

    /**
     * Same ";" split as getPhoneContacts, producing ContactModel entries for the speech widget.
     * The POI and its phone must be non-null.
     */
    public ContactsSRData getContactSRData(Poi poi) {
        ContactsSRData data = new ContactsSRData();
        ArrayList<ContactModel> modelList = new ArrayList<>();
        String number = poi.getPhone();
        String[] numbers = number.split(";");
        List<PhoneContact> phoneList = new ArrayList<>(2);
        for (String num : numbers) {
            modelList.add(new ContactModel(poi.getName(), num));
        }
        data.setContacts(modelList);
        return data;
    }

    /**
     * The POI for which voice commands were last registered, compared by identity in
     * addAsrControl.
     */
    private SearchPoi mAsrPoi = null;

    /**
     * Registers the "PoiDetail" voice command listener for the current POI. It returns early when
     * it is already registered for the same object, or while the common buttons are hidden, so
     * purpose pages get no voice commands. The listener keeps the POI as it was at registration.
     * Call and navigate run on the main thread; the favorite commands run on the calling thread.
     * Pages shown from an empty origin or from_show_poi also get a random hint.
     */
    private synchronized void addAsrControl() {
        if (hasAddAsrControl && mPoi == mAsrPoi) {
            return;
        }

        if (mNativeView.mCommonButtons.getVisibility() != VISIBLE) {
            return;
        }

        Bundle bundle = null;
        final SearchPoi poi = mPoi;
        mAsrPoi = mPoi;
        if (poi != null) {
            bundle = new Bundle();
            bundle.putString("NAME", poi.getName());
            bundle.putString("ADDRESS", poi.getAddress());
            bundle.putDouble("LON", poi.getViewCoordinate().getLongitude());
            bundle.putDouble("LAT", poi.getViewCoordinate().getLatitude());
            if (!TextUtils.isEmpty(poi.getPhone())) {
                bundle.putString("PHONE", poi.getPhone());
            }
        }
        // getTTSWording returns text only for from_show_poi. Other origins pass an empty string.
        TtsManager.getInstance().speak(getTTSWording(poi), false);


        AsrProxy.getInstance().register("PoiDetail", new AsrCommandListener() {
            static final String CMD_CALL = "call";
            static final String CMD_NAVI = "navi";
            static final String CMD_CANCEL = "cancel";
            static final String CMD_ADD_FAVORITE = "add_favorite";
            static final String CMD_REMOVE_FAVORITE = "remove_favorite";

            @Override
            public void onRevCmd(String cmd, Bundle val) {
                if (CMD_CALL.equalsIgnoreCase(cmd)) {
                    ThreadUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            makeCall(poi, true);
                        }
                    });
                } else if (CMD_NAVI.equalsIgnoreCase(cmd)) {
                    ThreadUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            mPoiOperatePresenter.goNavi(poi, null);
                        }
                    });
                } else if (CMD_ADD_FAVORITE.equalsIgnoreCase(cmd)) {
                    int ret = NaviCore.getFavoriteManager().checkFavourite(poi);
                    // Only a POI that is not yet favorited (-1) is added. The confirmation is
                    // picked at random from three phrases.
                    if (ret == -1) {
                        NaviCore.getFavoriteManager().addFavourite(poi);
                        updateFavoriteState();
                        String str = null;
                        int random = MathUtil.randInt(3);
                        String[] addingFavTxtArray = {"地点收藏成功", "已为你收藏这个地点", "这个地点已加入收藏夹"};
                        str = addingFavTxtArray[random];
                        TtsManager.getInstance().speak(str, false);
                    } else {
                        TtsManager.getInstance().speak("这个地点已经收藏过了", false);
                    }
                } else if (CMD_REMOVE_FAVORITE.equalsIgnoreCase(cmd)) {
                    int ret = NaviCore.getFavoriteManager().checkFavourite(poi);
                    boolean success = false;
                    String str = null;
                    // 0表示常用，1表示家，2表示公司
                    if (ret == 0) {
                        NaviCore.getFavoriteManager().removeFavourite(PoiConverter.toFavouritePoi(poi));
                        updateFavoriteState();
                        success = true;
                    } else if (ret == 2) {
                        NaviCore.getFavoriteManager().removeOffice();
                        updateFavoriteState();
                        success = true;
                    } else if (ret == 1) {
                        NaviCore.getFavoriteManager().removeHome();
                        updateFavoriteState();
                        success = true;
                    }
                    if (success) {
                        int random = MathUtil.randInt(2);
                        String[] cancelTxtArray = {"已经取消收藏了", ""};
                        str = cancelTxtArray[random];
                        TtsManager.getInstance().speak(str, false);
                    } else {
                        TtsManager.getInstance().speak("没有可以取消收藏的地点", false);
                    }
                } else if (CMD_CANCEL.equalsIgnoreCase(cmd)) {
                    onBackPressed();
                }
            }

            // Builds the ";"-separated command list. Entries are added for calling only with a
            // non-blank phone, for navigation only when isGoNavi, and for adding a favorite only
            // when the POI is not yet favorited.
            @Override
            public String getCmds() {
                StringBuilder buf = new StringBuilder();
                if (poi != null && poi.getPhone() != null && !TextUtils.isEmpty(poi.getPhone().trim())) {
                    buf.append("");
                    buf.append(";");
                }
                if (isGoNavi()) {
                    buf.append("");
                    buf.append(";");
                }
                if (NaviCore.getFavoriteManager().checkFavourite(poi) == -1) {
                    buf.append("收藏地址,收藏地点:add_favorite");
                    buf.append(";");
                }
                buf.append("");
                return buf.toString();
            }

            @Override
            public String getTtsWording() {
                return getTTSWording(poi);
            }

            // False for the nine purpose origins (favorite, home and office, in both favorite and
            // search-for-favorite forms, plus route start, destination and pass point), whose main
            // button does not navigate.
            private boolean isGoNavi() {
                return !"from_favourite".equals(mFrom) &&
                        !"from_search_for_favorite".equals(mFrom) &&
                        !"from_favourite_home".equals(mFrom) &&
                        !"from_search_for_favorite_home".equals(mFrom) &&
                        !"from_favourite_office".equals(mFrom) &&
                        !"from_search_for_favorite_office".equals(mFrom) &&
                        !"from_routeplan_set_dest".equals(mFrom) &&
                        !"from_routeplan_set_start".equals(mFrom) &&
                        !"from_routeplan_set_pass".equals(mFrom);
            }
        }, bundle);

        // For pages from an empty origin or from_show_poi, two distinct hints are picked at random
        // from the candidate list. Each pick is removed so it cannot repeat. The list always holds
        // at least three entries, so two picks always succeed. The joined text is shown as the
        // voice hint.
        if ("".equals(mFrom) || "from_show_poi".equals(mFrom)) {
            List<String> viceCmdList = new ArrayList<>(2);
            viceCmdList.add("“开始导航”");
            viceCmdList.add("");
            if (poi != null && poi.getPhone() != null && !TextUtils.isEmpty(poi.getPhone().trim())) {
                viceCmdList.add("");
            }
            if (NaviCore.getFavoriteManager().checkFavourite(poi) == -1) {
                viceCmdList.add("");
            } else {
                viceCmdList.add("");
            }
            String viceCmd = "";
            for (int i = 0; i < 2; i++) {
                int random = MathUtil.randInt(viceCmdList.size());
                if (!TextUtils.isEmpty(viceCmd)) {
                    viceCmd += "";
                }
                viceCmd += viceCmdList.get(random);
                viceCmdList.remove(random);
            }
            if (!TextUtils.isEmpty(viceCmd)) {
                viceCmd = ("" + viceCmd);
                mView.setAsrHint(true, viceCmd);
            }
        }
        // Set even when no hint was shown, so removeAsrControl always unregisters.
        hasAddAsrControl = true;
    }


    /**
     * Guards registerSRScene and unregisterSRScene so each speech domain is registered at most
     * once.
     */
    private boolean mIsRegisterSR = false;

    /**
     * Uses the same common-button check as addAsrControl, so purpose pages register no wake-up
     * words or speech domains.
     */
    private void registerScene() {
        if (mNativeView.mCommonButtons.getVisibility() != VISIBLE) {
            return;
        }
        registerWakeupScene();
        registerSRScene();
    }

    private void unregisterScene() {
        unregisterWakeupScene();
        unregisterSRScene();
    }

    /**
     * Returns the navigate-to prompt for from_show_poi, and an empty string for every other
     * origin.
     */
    private String getTTSWording(SearchPoi poi) {
        String str = "";
        if ("from_show_poi".equals(mFrom)) {
            str = FastUiUtils.formatString(R.string.n_asr_poi_detail_navi_to, new Object[]{});
        }
        return str;
    }

    /**
     * Id of the registered wake-up sub-scene. Non-null means a scene is active, and
     * unregisterWakeupScene clears it.
     */
    private String mAsrSceneId;

    /**
     * Replaces any previous wake-up scene with one for the current POI, under the agent's map
     * scene. Nothing is registered if that id is unavailable. Events for navigate, exit and
     * add-favorite are always added; the call event is added only with a usable phone. The
     * callbacks read mPoi and mFrom when they fire, not at registration. Agent state 8 is set here
     * and cleared on unregister.
     */
    private void registerWakeupScene() {
        if (mPoi == null) {
            return;
        }
        if (mAsrSceneId != null) {
            unregisterWakeupScene();
        }
        if (TextUtils.isEmpty(TMapAutoAgent.getInstance().getMapSceneId())) {
            // 取不到MapSceneId的时候，不再注册
            LogUtils2.e("Agent", "MapSceneId is empty");
            return;
        }
        SubWakeupScene subScene = new SubWakeupScene(TMapAutoAgent.getInstance().getMapSceneId(), false);

        // 导航
        subScene.addWakeupEvent(TMapAutoAgent.getInstance().generateSingleWakeUpWordEvent("", new IWakeupCallback() {
            @Override
            public void onWakeup(long timeStamp, String keyWord, String command) {
                LogUtils2.i("Agent", "onWakeup " + command);
                // The reply TTS is tied to the wake-up's timestamp, and navigation is posted to
                // the main thread.
                TMapAutoAgent.getInstance().playTTS(timeStamp, "");
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        mPoiOperatePresenter.goNavi(mPoi, mFrom);
                    }
                });
            }
        }));

        // 打电话
        if (!isPhoneIllegal(mPoi)) {
            subScene.addWakeupEvent(TMapAutoAgent.getInstance().generateSingleWakeUpWordEvent("", new IWakeupCallback() {
                @Override
                public void onWakeup(long timeStamp, String keyWord, String command) {
                    LogUtils2.i("Agent", "onWakeup " + command);
                    TMapAutoAgent.getInstance().playTTS(timeStamp, "");
                    ThreadUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            makeCall(mPoi, true);
                        }
                    });
                }
            }));
        }

        // 退出
        subScene.addWakeupEvent(TMapAutoAgent.getInstance().generateSingleWakeUpWordEvent("", new IWakeupCallback() {
            @Override
            public void onWakeup(long timeStamp, String keyWord, String command) {
                LogUtils2.i("Agent", "onWakeup " + command);
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        onBackPressed();
                    }
                });
            }
        }));

        // 收藏地点
        HashSet<String> keywordSet = new HashSet<>();
        keywordSet.add("");
        keywordSet.add("");
        // 向场景中添加唤醒词及其回调接口
        subScene.addWakeupEvent(TMapAutoAgent.getInstance().generateWakeUpEvent("", keywordSet, new IWakeupCallback() {
            @Override
            public void onWakeup(long timeStamp, String keyWord, String command) {
                LogUtils2.i("Agent", "onWakeup " + command);
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // The favorite wake-up word sends the add_favorite command, the same name
                        // the "PoiDetail" listener handles, so both paths share one favorite
                        // behaviour.
                        AsrProxy.getInstance().sendCommand("add_favorite");
                    }
                });
            }
        }));

        // 注册唤醒词
        mAsrSceneId = TMapAutoAgent.getInstance().registerSubWakeupScene(subScene);
        TMapAutoAgent.getInstance().setState(8L);
        LogUtils2.i("Agent", "registerWakeupScene " + mAsrSceneId);
    }

    private void unregisterWakeupScene() {
        if (mAsrSceneId != null) {
            LogUtils2.i("Agent", "unregisterWakeupScene " + mAsrSceneId);
            TMapAutoAgent.getInstance().unregisterSubWakeupScene(mAsrSceneId);
            mAsrSceneId = null;
            TMapAutoAgent.getInstance().clearState(8L);
        }
    }

    /**
     * Registers speech domains once until unregisterSRScene runs: phone_call only for a POI with a
     * usable phone, and globalctrl for adding and cancelling favorites. The agent is also marked
     * as being in the detail page.
     */
    private void registerSRScene() {
        if (mIsRegisterSR || mPoi == null) {
            return;
        }

        //电话SR注册
        if (!isPhoneIllegal(mPoi)) {
            HashSet<Skill> skillSet = new HashSet<>();
            skillSet.add(new Skill("make_a_phone_call", new PoiPhoneCallSRCallback()));
            Domain domain = new Domain("phone_call", skillSet);
            TMapAutoAgent.getInstance().registerAppDomain(domain);
        }

        //收藏/取消SR注册
        HashSet<Skill> skillSet = new HashSet<>();
        skillSet.add(new Skill("cancel_favourite", new PoiFavouriteSRCallback()));
        skillSet.add(new Skill("add_to_favovite", new PoiFavouriteSRCallback()));
        Domain domain = new Domain("globalctrl", skillSet);
        TMapAutoAgent.getInstance().registerAppDomain(domain);
        TMapAutoAgent.getInstance().setInPoiDetailPageView(true);
        LogUtils2.i("Agent", "register PoiDetailPageView SR scene domain:phone_call");
        mIsRegisterSR = true;
    }

    /**
     * Removes both domains, clears the agent's detail-page mark and resets the guard. Calling it
     * when nothing is registered only logs.
     */
    private void unregisterSRScene() {
        if (mIsRegisterSR) {
            TMapAutoAgent.getInstance().unregisterAppDomain("phone_call");
            TMapAutoAgent.getInstance().unregisterAppDomain("globalctrl");
            TMapAutoAgent.getInstance().setInPoiDetailPageView(false);
            mIsRegisterSR = false;
        }
        LogUtils2.i("Agent", "unregister PoiDetailPageView SR scene");
    }

    /**
     * Undoes addAsrControl: unregisters the listener, clears the hint and also removes wake-up and
     * speech scenes. Does nothing when no listener was registered.
     */
    private synchronized void removeAsrControl() {
        if (hasAddAsrControl) {
            AsrProxy.getInstance().unregister("PoiDetail");
            mView.setAsrHint(false, "");
            hasAddAsrControl = false;

            unregisterScene();
        }
    }


    /**
     * Records the error for onInitSkins. While a URL is loading, the loading layout turns into the
     * network-error view: the spinner stops, the error image and text are shown, and the layout
     * grows to the web view's minimum height when that exceeds the threshold dimension.
     */
    private void handleError() {
        mOnReceiveError = true;
        if (isCurrStatus(STATE_OPEN_URL)) {
            int errorLayoutHeight = getMinWebviewHeight();
            if (errorLayoutHeight > FastUiUtils.getDimensionPx(R.dimen.n_poi_detail_hidenative_threshold)) {
                ViewGroup.LayoutParams params = mLoadingLayout.getLayoutParams();
                params.height = errorLayoutHeight;
                mLoadingLayout.setLayoutParams(params);
            }
            mLoadingTv.setText(FastUiUtils.getString(R.string.h5_err_network));
            mLoadingProgressIv.setAnimation(null);
            FastUiUtils.setIcon(mLoadingProgressIv, R.drawable.n_errorpage_start);
            mLoadingLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * Clears the back stack once after a new page records history, then resets the flag so later
     * in-page navigation keeps its history.
     */
    private void updateVisitedHistory() {
        if (mNeedClearHistory) {
            mNeedClearHistory = false;
            if (mWebView != null) {
                mWebView.clearHistory();
            }
        }
    }

    /**
     * Handles clicks on sub-points in the grid, throttled by ClickUtils. With an empty origin,
     * query type 7 returns to the list page and other types set the purpose with the query type
     * after converting to SearchPoi. Other origins cast the sub-point to SearchPoi directly, so it
     * must be one at runtime. Every accepted click reports 1005.
     */
    private class MySubDataOwner implements SubGridView.SubDataOwner<Poi> {
        @Override
        public void onSubDataClicked(Poi data, int index) {
            if (ClickUtils.isValidClick()) {
                if (mPoiOperatePresenter != null) {
                    if ("".equals(mFrom)) {
                        switch (mAsrQueryType) {
                            case 7:
                                mBundle.putBoolean("from_detail", true);
                                mBundle.putParcelable("", data);
                                gotoListPage(mBundle);
                                break;
                            default:
                                mPoiOperatePresenter.setPoiForPurpose(PoiConverter.toSearchPoi(data), mFrom,
                                        mAsrQueryType, true, false, false);
                                break;
                        }
                    } else {
                        mPoiOperatePresenter.setPoiForPurpose((SearchPoi) data, mFrom);
                    }
                }
                startDataReport("richinfo", "1005", getDataReportMap());
            }
        }

        @Override
        public String getSubDataAlias(Poi data) {
            // Alias text for a sub-point tile, or null for a null item.
            return data != null ? data.getAlias() : null;
        }
    }

    /**
     * Attached to mNativeView in onFindViews, so the attach-time setup follows the native header's
     * attach state, not this view's.
     */
    private class MyAttachStateChangeListener implements OnAttachStateChangeListener {
        @Override
        public void onViewAttachedToWindow(View v) {
            onAttachChanged(v, true);
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            onAttachChanged(v, false);
        }
    }
}

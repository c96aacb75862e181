/*
 * Drives a point-picking screen made of a search box, "my location" and "select on map" buttons,
 * and a history list with a clear footer. initView finds and wires the views. User actions go to a
 * HomeCompanyPresenter, and loading and deleting history go through a NaviHistoryPresenter; both
 * presenters report back through the view-interface methods here, which post their UI work to
 * uiHandler. The text watcher is attached in onFragmentResume and removed in onPause, so typing
 * opens suggestions only while the page is resumed. Card width follows screen orientation.
 */
package com.tencent.navibiz.search.homeandcompany;

import app.debug.dialog.DialogManager.DialogBuilder;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.accessibility.AccessibilityHelper;
import app.diagnosis.DiagnosisManager;
import app.display.UiUtil;
import app.history.NaviHistoryPresenter;
import app.history.NaviHistoryPresenterImpl;
import app.history.NaviHistoryView;
import app.history3.HistoryItem;
import app.mapview.MapState;
import app.navi.adapter.NaviInitializer;
import app.util.AppUtils2;
import app.util.TextWatcherAdapter;

import com.tencent.navibiz.R;
import com.tencent.navibiz.base.BaseNavibizFragment;
import com.tencent.navibiz.history.navihistory.NaviHistoryBean;
import com.tencent.navibiz.history.poidetailhistory.PoiDetailHistoryBean;
import com.tencent.navibiz.route.viapoint.RoutePointNaviHistoryAdapter;
import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.base.listener.ISpeechModeListener;
import com.tencent.navicommon.bean.poi.FavoritePoi;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.config.AppFeatureConfigManager;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.UIHandler;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.fendaren.api.tilelayer.MapTileMarkerDetail;
import com.tencent.pangu.searchbiz.PoiInfo;

import homecompany.HomeCompanyPresenter;
import homecompany.HomeCompanyPresenterImpl;
import homecompany.HomeCompanyView;

import app.skin3.ResourceUtils2;

import java.util.List;

public class HomeAndCompanyFragment extends BaseNavibizFragment implements HomeCompanyView, View.OnClickListener, NaviHistoryView, ISpeechModeListener
{
    private static final String TAG = "HomeAndCompanyFragment";
    public View topContainer;
    public View backView;
    public View myLocationView;
    public View selectPointView;
    public RecyclerView historyRecyclerView;
    public EditText searchEditText;
    public LinearLayoutManager layoutManager;
    /**
     * Any input that is not blank once trimmed clears the box's focus and sends the trimmed text
     * to the presenter to open suggestions. Whitespace-only input is ignored, and so is any input
     * while mainView is null.
     */
    public TextWatcher searchTextWatcher = new TextWatcherAdapter()
    {
        @Override
        public void onInputText(@NonNull String newText)
        {
            if (!TextUtils.isEmpty(newText.trim()))
            {
                if (mainView != null)
                {
                    searchEditText.clearFocus();
                    searchPresenter.openSearchSuggestion(newText.trim());
                }

            }
        }
    };
    /**
     * Both presenters receive this fragment as their view and answer through its HomeCompanyView
     * and NaviHistoryView methods.
     */
    public HomeCompanyPresenter searchPresenter = new HomeCompanyPresenterImpl(this);
    public NaviHistoryPresenter historyPresenter = new NaviHistoryPresenterImpl(this);
    public RoutePointNaviHistoryAdapter naviHistoryAdapter;
    // 占位界面，历史记录为空时显示
    public View placeholderView;
    /**
     * A separate handler from the inherited uiHandler, used only by initSpeechMode.
     */
    public UIHandler mainThreadHandler = new UIHandler();

    /**
     * 刷新历史记录列表显示
     */
    private void refreshNaviHistory()
    {
        if (naviHistoryAdapter != null)
        {
            // The order is shown only while MapState reports locked-on. notifyDataSetChanged
            // rebinds every row so the new flag takes effect.
            naviHistoryAdapter.setShowOrder(MapState.getInstance().isLockedOn());
            naviHistoryAdapter.notifyDataSetChanged();
        }
        else
        {
            TLog.e(TAG, "mNaviHistoryAdapter is null!");
        }
    }

    private void deleteHistoryItem(int position, HistoryItem historyItem)
    {
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.DELETE_HISTORY_POI);

        // The type tag decides which bean class the data is cast to before its id is read. An item
        // of any other type is logged but not deleted.
        if ("naviHistory".equals(historyItem.getType()))
        {
            NaviHistoryBean naviHistoryBean = (NaviHistoryBean) historyItem.getData();
            // The position travels with the request so it can come back through
            // onHistoryItemRemoved.
            historyPresenter.delNaviHistory(position, naviHistoryBean.getId());
        }
        else if ("poiDetailHistory".equals(historyItem.getType()))
        {
            PoiDetailHistoryBean poiDetailHistoryBean = (PoiDetailHistoryBean) historyItem.getData();
            historyPresenter.delNaviHistory(position, poiDetailHistoryBean.getId());
        }
    }

    private void onDeleteAllConfirmed(DialogInterface dialog)
    {
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.DIALOG_CONFIRM);
        // The list is not touched here; it changes only through the presenter's callbacks.
        historyPresenter.clearNaviHistory();
        dialog.dismiss();
    }

    /**
     * Static because it uses no fragment state.
     */
    public static void onDeleteAllCancelled(DialogInterface dialog)
    {
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.DIALOG_CANCEL);
        dialog.dismiss();
    }

    private void showClearHistoryDialog()
    {
        // Uses the same throttle key, TAG, as onClick. A repeat that is too fast returns before
        // anything is logged or any dialog is shown.
        if (!AppUtils2.isThrottlePassed(TAG))
        {
            TLog.d(TAG, "click too fast");
            return;
        }

        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.DELETE_ALL_HISTORY_POI);

        // The left button confirms the clear and the right button cancels. Both paths log the
        // choice and dismiss the dialog.
        new DialogBuilder(getHostActivity())
                .setTitle("清空历史记录？")
                .setLeftText("清空")
                .setRightText("取消")
                .setLeftListener((dialog) -> onDeleteAllConfirmed(dialog))
                .setRightListener((dialog) -> onDeleteAllCancelled(dialog))
                .buildMessageDialog()
                .showSafely();
    }

    /**
     * 请求输入框焦点，成功后弹出键盘。
     */
    private void focusSearchEditText()
    {
        // The keyboard is shown only if the box actually took focus.
        if (searchEditText.requestFocus())
        {
            UiUtil.showKeyboard(searchEditText.getContext(), searchEditText);
        }
    }

    /**
     * Does the same focus-then-keyboard steps. It serves as the box's click listener, which is
     * installed in setHint.
     */
    private void onSearchClick(View v)
    {
        if (searchEditText.requestFocus())
        {
            UiUtil.showKeyboard(searchEditText.getContext(), searchEditText);
        }
    }

    @Override
    public void onHistoryCleared()
    {
        // Reuses the empty-list path, where a null list shows the placeholder and hides the list.
        onHistoryLoaded(null);
    }

    /**
     * 根据横竖屏更新卡片宽度
     */
    public final void updateCardWidth()
    {
        // Landscape gives a wrap card with a fixed 580dp root width, and portrait gives a
        // full-screen card at match_parent. The root's layout params are changed in place, so
        // mRootView must already have them.
        if (isLandScape())
        {
            setCardWidthType(CardWidthType.buildWrapMatchCard().addDefaultCardEdgeSpace(false).addAutoGlobalShadow(true, true).build());
            mRootView.getLayoutParams().width = getResources().getDimensionPixelOffset(R.dimen.dp_580);
        }
        else
        {
            setCardWidthType(CardWidthType.buildFullScreenCard().addDefaultCardEdgeSpace(false).addAutoGlobalShadow(true, true).build());
            mRootView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }

    @Override
    public void addFavoriteMarker(FavoritePoi favoritePoi)
    {
        mainView.addFavoriteMarker(favoritePoi);
    }

    @Override
    public void back()
    {
        // The pop is posted, so it runs on the handler's thread after the presenter's call
        // returns.
        uiHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                mainView.popBackView();
            }
        });
    }

    @Override
    public void setHint(String hint)
    {
        if (searchEditText != null)
        {
            searchEditText.setHint(hint);
            // The click listener is installed only when the presenter supplies a hint, not in
            // initView.
            searchEditText.setOnClickListener((v) -> onSearchClick(v));
            AccessibilityHelper.addAccessibility(searchEditText, hint);
        }
        else
        {
            TLog.e(TAG, "mSearchEt is null!");
        }
    }

    @Override
    public String getFragmentTag()
    {
        return TAG;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_home_and_company;
    }

    @Override
    public void onHistoryItemRemoved(int position)
    {
        uiHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (naviHistoryAdapter != null)
                {
                    // Focus is taken off the row first, so it does not stay on a view that is
                    // leaving the list.
                    View view = layoutManager.findViewByPosition(position);
                    if (view != null && view.hasFocus())
                    {
                        view.clearFocus();
                    }

                    naviHistoryAdapter.removeItem(position);

                    // Removing the last item switches the screen to the placeholder through
                    // onHistoryCleared.
                    if (naviHistoryAdapter.getItemCount() == 0)
                    {
                        onHistoryCleared();
                    }
                }
            }
        });
    }

    @Override
    public void initSpeechMode()
    {
        // Skipped until initView has found the list. The refresh is posted to the UI thread.
        if (historyRecyclerView != null)
        {
            mainThreadHandler.postToUIThread(() -> refreshNaviHistory());
        }
    }

    @Override
    public void initView(View rootView)
    {
        // Runs first so the root width is set before the views are wired.
        updateCardWidth();

        topContainer = rootView.findViewById(R.id.top_container);
        backView = rootView.findViewById(R.id.iv_back);

        myLocationView = rootView.findViewById(R.id.ll_my_location);
        AccessibilityHelper.addAccessibility(myLocationView, "我的位置");
        myLocationView.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_home_company_left_round));

        selectPointView = rootView.findViewById(R.id.ll_select_point);
        AccessibilityHelper.addAccessibility(selectPointView, "地图选点");
        selectPointView.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_home_company_right_round));

        searchEditText = rootView.findViewById(R.id.et_search_main_search);
        historyRecyclerView = rootView.findViewById(R.id.rv_history);

        placeholderView = rootView.findViewById(R.id.ll_placeholder);


        topContainer.setOnClickListener(this);
        backView.setOnClickListener(this);
        myLocationView.setOnClickListener(this);
        selectPointView.setOnClickListener(this);

        layoutManager = new LinearLayoutManager(getContext());
        historyRecyclerView.setLayoutManager(layoutManager);
        naviHistoryAdapter = new RoutePointNaviHistoryAdapter(getContext());
        historyRecyclerView.setAdapter(naviHistoryAdapter);
        // Tapping an item opens its POI detail and tapping add sets it as favorite. Both cast the
        // item data to PoiInfo.
        naviHistoryAdapter.setActionListener(new RoutePointNaviHistoryAdapter.OnNaviHistoryActionListener()
        {
            @Override
            public void onItemClick(HistoryItem historyItem)
            {
                DiagnosisManager.getInstance2().logOperationSummary(UserOperation.ENTER_POI_DETAIL);
                searchPresenter.showPoiDetail((PoiInfo) historyItem.getData());
            }

            @Override
            public void onAddClick(HistoryItem historyItem)
            {
                DiagnosisManager.getInstance2().logOperationSummary(UserOperation.RUN_ACTION);
                searchPresenter.setFavoritePoi((PoiInfo) historyItem.getData());
            }
        });
        naviHistoryAdapter.setDeleteListener((position, historyItem) -> deleteHistoryItem(position, historyItem));
        naviHistoryAdapter.setClearListener(() -> showClearHistoryDialog());

        // Posted so the focus request runs after initView returns.
        uiHandler.post(() -> focusSearchEditText());
        // The presenter restores its state from the fragment arguments.
        searchPresenter.restoreArguments(getArguments());

        // Gives the base class the history list as its scrollable window view.
        mSupportScrollWindowView = historyRecyclerView;
        // Applies the current speech mode to the freshly created list.
        initSpeechMode();
    }

    @Override
    public void notifySpeechModeChanged()
    {
        initSpeechMode();
    }

    @Override
    public void onClick(View v)
    {
        // A tap that arrives too soon after the last one passing this key is dropped before any
        // branch runs.
        if (!AppUtils2.isThrottlePassed(TAG))
        {
            TLog.d(TAG, "click too fast");
            return;
        }

        int viewId = v.getId();
        if (viewId == R.id.iv_back)
        {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.BACK);
            back();
        }
        else if (viewId == R.id.ll_my_location)
        {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.SELECT_MY_LOCATION);
            searchPresenter.setMyPosition();
        }
        else if (viewId == R.id.ll_select_point)
        {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.SELECT_POINT_FROM_MAP);
            searchPresenter.selectOnMap();
        }
    }

    @Override
    public void onDialogClosed()
    {
        super.onDialogClosed();
        // Closing a dialog also cancels any search the presenter has pending.
        searchPresenter.cancelSearch();
    }

    @Override
    public void onFragmentResume()
    {
        super.onFragmentResume();
        // History is reloaded on every resume, and the result arrives in onHistoryLoaded.
        historyPresenter.loadNaviHistory();

        // Attached here and removed in onPause, so the watcher is never added twice across resume
        // cycles.
        searchEditText.addTextChangedListener(searchTextWatcher);
        searchEditText.requestFocus();
    }

    @Override
    public void onNewBundleReceived(Bundle bundle)
    {
        super.onNewBundleReceived(bundle);

        // 清空关键词
        if (bundle != null && "SearchSuggestionFragment".equals(bundle.getString("key_back_from_page", null)))
        {
            searchEditText.setText("");
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        searchEditText.clearFocus();
        searchEditText.removeTextChangedListener(searchTextWatcher);
        // Whether the keyboard is hidden on pause depends on the feature config.
        if (AppFeatureConfigManager.getInstance().getConfigInfo().isHideKeyboardWhenPagePause())
        {
            UiUtil.hideKeyboard(NaviInitializer.getAppContext(), searchEditText);
            TLog.d(TAG, "onPause end.");
        }
    }

    @Override
    public void onTapTileLayerMarker(ReturnMessage returnMessage, MapTileMarkerDetail mapTileMarkerDetail)
    {

    }

    @Override
    public void onThemeUpdate()
    {
        super.onThemeUpdate();
        initSpeechMode();
    }

    @Override
    public void onHistoryLoaded(final List<HistoryItem> historyItems)
    {
        uiHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                // The adapter always receives the list, even when it is null. The emptiness check
                // then decides whether the placeholder or the list is shown.
                naviHistoryAdapter.setHistoryItems(historyItems);
                if (historyItems != null && historyItems.size() > 0)
                {
                    placeholderView.setVisibility(View.GONE);
                    historyRecyclerView.setVisibility(View.VISIBLE);
                }
                else
                {
                    placeholderView.setVisibility(View.VISIBLE);
                    historyRecyclerView.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public void removeFavoriteMarker(FavoritePoi favoritePoi)
    {
        mainView.removeFavoriteMarker(favoritePoi);
    }
}

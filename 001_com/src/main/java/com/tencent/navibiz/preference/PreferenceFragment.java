/*
 * Hosts the route preference picker card. It lays out a horizontal staggered grid of
 * PreferenceAdapter cards, sizes the card for landscape or portrait, and saves the choices when
 * the user confirms. initView builds the layout first and then initData creates the presenter,
 * adapter and setting listener, so the layout manager from refreshLayout exists before the adapter
 * is attached. Taps go to the presenter through onPreferenceSelected, and onPreferenceChanged
 * copies the presenter's selection back into the adapter. onDestroyView removes the setting
 * listener added in initData and destroys the presenter.
 */
package com.tencent.navibiz.preference;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.tencent.navibiz.R;
import com.tencent.navibiz.base.BaseNavibizFragment;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.log.TLog;

import app.diagnosis.DiagnosisManager;
import app.device3.ScreenAdapter2;
import app.display.DisplayUtil;
import app.navi.guide.NaviSceneManager;

public class PreferenceFragment extends BaseNavibizFragment
        implements View.OnClickListener, PreferenceChangeListener, SettingManager.SettingChangeListener {

    public RecyclerView recyclerView;

    public ImageView titleBackView;

    public TextView titleView;

    public TextView confirmButton;

    public LinearLayout container;

    public PreferenceAdapter adapter;

    public PreferencePresenterContract presenter;

    @Override
    public String getFragmentTag() {
        return "PreferenceFragment";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_preference;
    }

    @Override
    public int getShowAreaType() {
        if (isPortraitBottomCard()) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public boolean isEnableScreenChange() {
        return false;
    }

    @Override
    public boolean shouldShowFavoriteMarkers() {
        return false;
    }

    /**
     * Overridden with an empty body, so a call here does nothing for this fragment.
     */
    @Override
    public void showTrafficEventIcon2() {

    }

    @Override
    public void hideParkEntrySelection() {
        mainView.showParkEntrySelectionView(true);
    }

    @Override
    public void initView(View view) {
        titleBackView = view.findViewById(R.id.iv_title_back);
        titleView = view.findViewById(R.id.tv_title);
        recyclerView = view.findViewById(R.id.rv_preference_list);
        confirmButton = view.findViewById(R.id.btn_confirm);
        container = view.findViewById(R.id.ll_container);
        titleBackView.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        titleView.setText(R.string.route_preference);
        // Must run before initData, since it installs the layout manager and reads container,
        // which is assigned just above.
        refreshLayout();
        // The decoration takes the span count of the current screen once, and its spacing is dp_16
        // in pixels.
        recyclerView.addItemDecoration(new PreferenceItemDecoration(computeSpanCount(), getResources().getDimensionPixelOffset(R.dimen.dp_16)));
        initData();
    }

    /**
     * Caps the root at half the screen height when it is taller. For example, on a 1920 px screen
     * a 1200 px root is set to a height of 960 px with full width. Otherwise it only makes the
     * root visible, which includes a root not yet measured, whose height is 0.
     */
    public final void limitRootHeight() {
        ViewGroup.LayoutParams layoutParams = mRootView.getLayoutParams();
        int halfHeight = DisplayUtil.getScreenHeight(getContext()) / 2;

        if (mRootView.getHeight() > halfHeight) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = halfHeight;
            mRootView.setLayoutParams(layoutParams);
        } else {
            mRootView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCardSizeChanged(int width, int height) {
        super.onCardSizeChanged(width, height);
        initMainButton();
        if (!isLandScape()) {
            limitRootHeight();
        }
    }

    public final void initData() {
        // presenter is created before the adapter, and onPreferenceChanged at the end reads from
        // both, so this order is required.
        presenter = new PreferencePresenter(this);
        presenter.pullFromCloud();

        // The adapter's three-column flag is isSmallScreen, the same test computeSpanCount uses to
        // choose 3 spans.
        adapter = new PreferenceAdapter(isLandScape(), computeAdapterWidth(), isSmallScreen());
        adapter.setOnSelectListener(this::onPreferenceSelected);
        recyclerView.setAdapter(adapter);
        SettingManager.getInstance().addListener(this);
        onPreferenceChanged();
    }

    public final void setupLayoutManager() {
        int spanCount = computeSpanCount();
        // HORIZONTAL orientation makes the spans rows, so items flow across spanCount rows.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * 3 spans on a small split screen, 2 otherwise.
     */
    public final int computeSpanCount() {
        return isSmallScreen() ? 3 : 2;
    }

    /**
     * Landscape uses a fixed dp_720 width minus dp_12, and portrait uses the screen width minus
     * dp_36 on each side. For example, a 1080 px screen with dp_36 at 36 px gives 1080 - 72 = 1008
     * px.
     */
    public final int computeAdapterWidth() {
        if (isLandScape()) {
            return getResources().getDimensionPixelOffset(R.dimen.dp_720) - getContext().getResources().getDimensionPixelSize(R.dimen.dp_12);
        } else {
            return DisplayUtil.getScreenWidth(getContext()) - getContext().getResources().getDimensionPixelSize(R.dimen.dp_36) * 2;
        }
    }

    /**
     * A new layout manager is created on each call so a changed span count takes effect. Landscape
     * uses a wrap-match card with a fixed-width, full-height container. Portrait uses a
     * full-screen card whose container fills the width and wraps its height. Layout params are
     * edited in place, and refreshCardHeightWidth runs last.
     */
    public final void refreshLayout() {
        setupLayoutManager();
        ViewGroup.LayoutParams layoutParams = mRootView.getLayoutParams();
        ViewGroup.LayoutParams containerLayoutParams = container.getLayoutParams();
        if (isLandScape()) {
            // Screen height is compared with minLandscapeWidth to decide whether space is reserved
            // for the left bottom button.
            boolean hasLeftBottomButton = DisplayUtil.getScreenHeight(getContext()) >= minLandscapeWidth;
            setCardWidthType(CardWidthType
                    .buildWrapMatchCard()
                    .addAutoGlobalShadow(true, true)
                    .leftBottomButtonSpace(hasLeftBottomButton)
                    .addDefaultCardEdgeSpace(false)
                    .build());
            int width = getResources().getDimensionPixelOffset(R.dimen.skin_route_pre_card_width);
            containerLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            containerLayoutParams.width = width;
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mainView.setBelmeRixNoticeViewLandscapePosition(getCardWidthType(), width);
        } else {
            setCardWidthType(CardWidthType
                    .buildFullScreenCard()
                    .addAutoGlobalShadow(true, true)
                    .addDefaultCardEdgeSpace(false)
                    .build());
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            containerLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            containerLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mainView.setBelmeRixNoticeViewPortraitPosition(cardHeight);
        }
        refreshCardHeightWidth();
    }

    public final void initMainButton() {
        TLog.d("PreferenceFragment", "initMainBtn");
        // Does nothing after the view has been destroyed. Otherwise landscape places the notice
        // view by card width and portrait by card height.
        if (isDestroyView()) {
            return;
        }
        if (isLandScape()) {
            mainView.setBelmeRixNoticeViewLandscapePosition(getCardWidthType(), cardWidth);
        } else {
            mainView.setBelmeRixNoticeViewPortraitPosition(cardHeight);
        }
    }

    public final boolean isSmallScreen() {
        // True only when the screen width is at most 720 px and the split layout is on. For
        // example, a 720 px split screen gives true and an 800 px one gives false.
        return DisplayUtil.getScreenWidth(getContext()) <= 720 && ScreenAdapter2.isSplitLayout();
    }

    @Override
    public void onClick(View v) {
        // Both buttons log the BACK operation. Confirm also saves all preferences before
        // navigating away, while the back arrow leaves without saving.
        if (v.getId() == R.id.iv_title_back) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.BACK);
            back();
        } else if (v.getId() == R.id.btn_confirm) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.BACK);
            confirmSelection();
            back();
        }
    }

    public final void confirmSelection() {
        if (presenter != null) {
            presenter.saveAllPreferences();
        }
    }

    @Override
    public void back() {
        // Reuses the fragment's own arguments bundle when it exists, so keys already in it go back
        // along with the from marker.
        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("from", "fromPreference");
        // While navigating or commuting, pops back to the NaviGuideFragment entry; otherwise pops
        // a single view.
        if (NaviSceneManager.getInstance().isNavigatingOrCommute()) {
            mainView.popBackViewToTag("NaviGuideFragment", bundle);
        } else {
            mainView.popBackView(bundle);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebuilds the layout manager and card sizing, then gives the adapter the new width and
        // column inputs so every row is rebound. adapter is null until initData has run.
        refreshLayout();
        if (adapter != null) {
            adapter.updateLayout(isLandScape(), computeAdapterWidth(), isSmallScreen());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes initData: unregisters the setting listener and destroys the presenter.
        SettingManager.getInstance().removeListener(this);
        presenter.onDestroy();
    }

    @Override
    public void onSettingChanged(String key) {
        // Both keys make the presenter refresh its types with true; every other key is ignored.
        switch (key) {
            case "route_preference_ai_recommend":
            case "route_preference_change":
                presenter.refreshType(true);
                break;
            default:
                break;
        }
    }

    private void onPreferenceSelected(int type) {
        // Only hands the code to the presenter and logs it; the adapter's selection changes only
        // when onPreferenceChanged is called.
        presenter.addPreferenceType(type);
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.SWITCH_ROUTE_PREFERENCE);
    }

    @Override
    public void onPreferenceChanged() {
        // Passes the presenter's list itself to the adapter, which rebinds every row. Relies on
        // adapter having been assigned in initData.
        adapter.setSelectedTypes(presenter.getSelectedTypes());
    }
}

/*
 * Runs the limit-rule list screen, a card with a back button and a list of rules. In landscape the
 * card is a fixed-width, full-height side card; in portrait it is a full-width card capped at half
 * the screen height. onCreate builds the adapter, registers the fragment as its selection listener
 * and starts the presenter with the arguments. The presenter pushes rules into showLimitRules, the
 * adapter selects the first one, and each selection goes back through onRuleSelected to
 * presenter.onItemSelected. Layout changes run through updateCardLayout, onCardSizeChanged and
 * adjustPortraitCardHeight, and the resulting visible rect moves the map before the presenter
 * hears of it. Route buttons stay hidden from onCreate until onDestroy.
 */
package com.tencent.navibiz.limit.rulelist;

import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navibiz.R;
import com.tencent.navibiz.base.BaseNavibizFragment;
import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.fendaren.api.tilelayer.MapTileMarkerDetail;

import app.diagnosis.DiagnosisManager;
import app.display.DisplayUtil;
import app.limitrule.LimitRuleItem;
import app.limitrule.LimitRuleListPresenter;
import app.limitrule.LimitRuleListView;
import app.limitrule.LimitRulePresenter;

import java.util.List;

public class LimitRuleListFragment extends BaseNavibizFragment implements LimitRuleListView, View.OnClickListener,
        LimitRuleListAdapter.RuleSelectListener {

    /**
     * Built at field initialization with whatever getSceneMap returns at that moment, before
     * onCreate runs.
     */
    public final LimitRulePresenter presenter = new LimitRuleListPresenter(this, getSceneMap());

    public LinearLayout llRoot;
    public View titleBackView;
    public TextView titleView;
    public RecyclerView ruleRecyclerView;

    public LimitRuleListAdapter ruleAdapter;


    /**
     * Does nothing while mainView is null.
     */
    private void setMainBtnRouteVisible(boolean isRouteVisible) {
        if (mainView != null) {
            mainView.getMainBtnViewApi().setRouteButtonsVisible(isRouteVisible);
        }
    }

    /**
     * Called only in portrait. With a 2000 px screen the limit is 1000: a 1200 px card is resized
     * to 1000 px, while an 800 px card is made visible and its rect is passed to
     * onVisibleRectSizeChanged. The visibility that updateCardLayout hides in portrait is restored
     * only in the else branch, once the card is no taller than half the screen.
     */
    public final void adjustPortraitCardHeight() {
        ViewGroup.LayoutParams layoutParams = mRootView.getLayoutParams();
        int halfScreenHeight = DisplayUtil.getScreenHeight(getContext()) / 2;
        if (mRootView.getHeight() > halfScreenHeight) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = halfScreenHeight;
            mRootView.setLayoutParams(layoutParams);
        } else {
            mRootView.setVisibility(View.VISIBLE);
            onVisibleRectSizeChanged(calculateVisibleRect(mRootView.getWidth(),
                    mRootView.getHeight()));
        }
    }

    public final void updateCardLayout() {
        if (mRootView != null && llRoot != null) {
            ViewGroup.LayoutParams rootViewLayoutParams = mRootView.getLayoutParams();
            ViewGroup.LayoutParams llRootLayoutParams = llRoot.getLayoutParams();
            if (isLandScape()) {
                // Landscape card: fixed width from skin_card_width_5 and full height, with no
                // default edge spacing and no left-bottom button space.
                setCardWidthType(CardWidthType.buildWrapMatchCard().addDefaultCardEdgeSpace(false).leftBottomButtonSpace(false).build());
                int skinCardWidth5 = getResources().getDimensionPixelOffset(R.dimen.skin_card_width_5);
                rootViewLayoutParams.width = skinCardWidth5;
                rootViewLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                llRootLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                mainView.setBelmeRixNoticeViewLandscapePosition(getCardWidthType(), skinCardWidth5);
            } else {
                setCardWidthType(CardWidthType.buildFullScreenCard().addDefaultCardEdgeSpace(false).build());
                // Stays invisible until adjustPortraitCardHeight has checked the measured height,
                // so an oversized card is not shown before it is clamped.
                mRootView.setVisibility(View.INVISIBLE);
                rootViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                llRootLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                llRootLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                rootViewLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                mainView.setBelmeRixNoticeViewPortraitPosition(cardHeight);
            }
            refreshCardHeightWidth();
            updateTimeAndLocationConstraint();
        }
    }

    /**
     * Posting puts the button change on the UI thread, so the caller need not be on it.
     */
    public final void postSetRouteButtonsVisible(boolean isRouteVisible) {
        // run on the UI thread
        uiHandler.postToUIThread(() -> setMainBtnRouteVisible(isRouteVisible));
    }

    @Override
    public boolean shouldShowFavoriteMarkers() {
        return false;
    }

    public final void initMainBtn() {
        TLog.d("LimitRuleListFragment", "initMainBtn");
        // Returns early once the view is destroyed.
        if (isDestroyView()) {
            return;
        }
        // 设置main tool bar position
        if (isLandScape()) {
            mainView.setMainBtnPosition(isLandscapeLargeScreen() ? 1 : 0, cardWidth, 0);
            mainView.setMainBtnStyle(isLandscapeLargeScreen() ? 1 : 0);
        } else {
            mainView.setMainBtnPosition(16, 0,
                    isPortraitBottomCard() ? cardHeight : 0);
            mainView.setMainBtnStyle(16);
        }

        if (isLandScape()) {
            mainView.setViewsAboutScaleYLimit(0, 0);
        } else {
            int cardSpace = getResources().getDimensionPixelOffset(R.dimen.dp_16);
            // In portrait, the space reserved is the card height plus dp_16 on the side where the
            // card sits. For example, a 600 px bottom card with dp_16 at 48 px gives a bottom
            // limit of 648 and a top limit of 0.
            int topCardSpace = isPortraitTopCard() ? cardHeight + cardSpace : 0;
            int bottomCardSpace = isPortraitBottomCard() ? cardHeight + cardSpace : 0;
            mainView.setViewsAboutScaleYLimit(topCardSpace, bottomCardSpace);
        }

        if (isLandScape()) {
            mainView.setMainBtnPosition(20, 1, 0);
        } else {
            mainView.setMainBtnPosition(20, 0, 1);
        }

        // The indoor panel is hidden on this screen when it is supported and currently showing.
        if (isSupportIndoorBar() && mainView.getIndoorPanel().isShow()) {
            mainView.getIndoorPanel().hide();
        }
    }

    @Override
    public void onRuleSelected(int position, LimitRuleItem rule) {
        presenter.onItemSelected(position, rule);
    }

    @Override
    public void showLimitRules(List<LimitRuleItem> limitRuleItems) {
        ruleAdapter.setData(limitRuleItems);
    }

    @Override
    public void onCardSizeChanged(final int w, final int h) {
        super.onCardSizeChanged(w, h);
        // 设置mainBtn的位置
        initMainBtn();
        // Only portrait needs the height clamp; in landscape the height is already MATCH_PARENT.
        if (!isLandScape()) {
            adjustPortraitCardHeight();
        }
    }

    @Override
    public void back() {
        // The "from" tag tells the previous screen where the return comes from, and a non-empty
        // searchByRouteCategory argument is passed back unchanged.
        Bundle bd = new Bundle();
        bd.putString("from", "fromLimitRuleList");
        if (getArguments() != null) {
            String searchByRouteCategory = getArguments().getString("searchByRouteCategory");
            if (!TextUtils.isEmpty(searchByRouteCategory)) {
                bd.putString("searchByRouteCategory", searchByRouteCategory);
            }
        }
        mainView.popBackView(bd);
    }

    @Override
    public String getFragmentTag() {
        return "LimitRuleListFragment";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_limit_rule_list;
    }

    @Override
    public int getShowAreaType() {
        // 1 when the card sits at the bottom in portrait, otherwise 0.
        return isPortraitBottomCard() ? 1 : 0;
    }

    @Override
    public int getTimeAndLocationMarginTop() {
        return getResources().getDimensionPixelOffset(R.dimen.dp_40);
    }


    public final void initData() {
        ruleRecyclerView.setAdapter(ruleAdapter);
    }

    @Override
    public void initView(View rootView) {
        llRoot = rootView.findViewById(R.id.ll_root);
        titleBackView = rootView.findViewById(R.id.iv_title_back);
        titleView = rootView.findViewById(R.id.tv_title);
        ruleRecyclerView = rootView.findViewById(R.id.rv_limit_rule_list);
        ruleRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        titleBackView.setOnClickListener(this);
        titleView.setText(R.string.limit_rule);
        initData();
        // Clears any route explanation line and area left on the map when this screen opens.
        getSceneMap().getExplainController().clearRouteExplainLineAndArea();
        updateCardLayout();
    }

    @Override
    public boolean isEnableScreenChange() {
        return false;
    }

    @Override
    public void showTrafficEventIcon2() {
        // do nothing
    }

    @Override
    public void showBoundary(RectF rectF, Rect rect, boolean b) {
        getSceneMap().getCameraViewController().setOverLook(rectF, rect, b);
    }

    @Override
    public void onTapTileLayerMarker(ReturnMessage returnMessage, MapTileMarkerDetail mapTileMarkerDetail) {

    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_title_back) {
            // The back tap is logged to diagnosis before going back.
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.BACK);
            back();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateCardLayout();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ruleAdapter = new LimitRuleListAdapter(getContext());
        ruleAdapter.setRuleSelectListener(this);
        presenter.onCreate(getArguments());
        if (getSceneMap() != null && getSceneMap().getNewEnergyController() != null) {
            getSceneMap().getNewEnergyController().hideNewEnergyLayers();
        }
        postSetRouteButtonsVisible(false);
    }

    @Override
    public void onNewBundleReceived(Bundle bundle) {
        super.onNewBundleReceived(bundle);
        String from = bundle.getString("from");
        // A new bundle from any of these three sources closes this screen by popping back with
        // that same bundle; any other source leaves it open.
        if ("fromMoreFunctionFragment".equals(from) ||
                "fromPreference".equals(from) ||
                "fromSearchByRoute".equals(from)) {
            popBackView(bundle);
        }
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();

        // Runs on every resume, so the charging-route button is hidden again each time the screen
        // returns.
        mainView.getMainBtnViewApi().setChargingRouteBtnVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
        // Reverses the route-button hiding done in onCreate, and the null listener keeps the
        // adapter from calling back into the destroyed fragment.
        postSetRouteButtonsVisible(true);
        ruleAdapter.setRuleSelectListener(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onVisibleRectSizeChanged(Rect visibleRect) {
        if (visibleRect == null) {
            return;
        }
        // Pushes the left edge of the visible rect past the card: landscape uses the margin plus
        // the card width, portrait uses the margin plus dp_102.
        int route_card_really_margin = getResources()
                .getDimensionPixelOffset(R.dimen.card_really_margin);
        if (isLandScape()) {
            visibleRect.left = route_card_really_margin +
                    getResources().getDimensionPixelOffset(R.dimen.skin_card_width_5);
        } else {
            visibleRect.left = route_card_really_margin +
                    getResources().getDimensionPixelOffset(R.dimen.dp_102);
        }
        // Camera bounds and viewport are updated before the presenter is told, so it receives the
        // rect that the map was just fitted to.
        moveToBounds(visibleRect, false);
        setViewport(visibleRect, false);

        presenter.onVisibleRectChanged(visibleRect);
    }

}

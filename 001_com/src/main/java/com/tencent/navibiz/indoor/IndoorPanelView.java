/*
 * Shows a floor picker for the building on the main map, in a landscape row and a portrait column
 * that share one adapter. After bindMainView attaches the presenter, the presenter reports
 * building, floor, draw-enable and close events. Each handler posts its work to the UI thread
 * through mainScene, and each one ends in setPanelData, setPanelViewVisible or hide. Floor taps
 * and the indoor/outdoor switch go back to the presenter. updateArrows caps the list size for the
 * current screen mode and shows scroll arrows only when the floors overflow that cap. The handlers
 * depend on mainScene, so they only work between bindMainView and onDestroy.
 */
package com.tencent.navibiz.indoor;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navibiz.R;
import com.tencent.navibiz.entry.EntryFragment;
import com.tencent.navibiz.entry.HorizontalItemDecoration;
import com.tencent.navibiz.main.MainNaviViewApi;
import com.tencent.navibiz.navi.eta.EtaAndGPSView;
import com.tencent.navibiz.partner.screenadapt.AdaptReason;
import com.tencent.navibiz.partner.screenadapt.LayoutMode;
import com.tencent.navicommon.log.TLog;
import com.tencent.taes.util.ScreenUtils;
import com.tencent.wecarnavi.business.bean.BuildingIndoorInfo;

import java.util.List;

import app.indoor.IndoorPanelPresenter;
import app.indoor.IndoorPanelView2;
import app.indoor.IndoorPresenter;
import app.navi.guide.NaviSceneManager;
import app.device3.LayoutAware;
import app.device3.ScreenAdapter2;

/**
 * Only one of landLayout and portLayout is visible at a time, and refreshLayout picks which. Both
 * recyclers use the same adapter, so a single setData call updates both.
 */
public class IndoorPanelView extends ConstraintLayout
        implements IndoorPanel, IndoorPanelView2, View.OnClickListener, LayoutAware {

    private static final String TAG = "IndoorPanelView";

    /**
     * Set by bindMainView and cleared by onDestroy. The posted presenter callbacks dereference it
     * without checking for null, while updateArrows checks first.
     */
    public MainNaviViewApi mainScene;

    public RecyclerView horizontalRecycler;

    public RecyclerView portRecycler;

    public ImageView upArrowLand;

    public ImageView downArrowLand;

    public TextView switchLandText;

    public View shadowLeftLand;

    public View shadowRightLand;

    public ImageView upArrowPort;

    public ImageView downArrowPort;

    public TextView switchPortText;

    public View shadowLeftPort;

    public View shadowRightPort;

    // layout of indoorPanelLand
    public ConstraintLayout landLayout;

    // layout of indoorPanelPort
    public ConstraintLayout portLayout;

    /**
     * Cached by setPanelData so onClick can reselect this floor after the indoor/outdoor switch.
     */
    public String activeFloorName;

    public LinearLayoutManager horizontalLayoutManager;

    public LinearLayoutManager portLayoutManager;

    /**
     * Shared by both scroll listeners: it is set on drag and cleared on idle. Scrolls that do not
     * begin with a drag do not show the edge shadows.
     */
    public boolean isScrolling = false;

    public IndoorPresenter presenter;

    public IndoorPanelAdapter adapter;

    /**
     * Notified by setPanelViewVisible and refreshLayout, but not by hide.
     */
    public VisibilityListener visibilityListener;

    public IndoorPanelView(Context context) {
        this(context, null);
    }

    public IndoorPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Changing visibility through this method is the only path that also notifies the listener.
     */
    private void setPanelViewVisible(boolean showPanel) {
        setVisibility(showPanel ? VISIBLE : GONE);
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(showPanel);
        }
    }

    /**
     * Only acts when the parent is a ViewGroup; for any other parent it does nothing.
     */
    private void setParentClipChildren(boolean clip) {
        if (getParent() instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) getParent();
            viewGroup.setClipChildren(clip);
        }
    }

    /**
     * Sets GONE without calling visibilityListener, unlike setPanelViewVisible.
     */
    public void hide() {
        setVisibility(GONE);
    }

    /**
     * The presenter handles the change. The panel is refreshed later, when the presenter reports
     * back through setSelectFloor or onOperatingBuilding.
     */
    public final void handleFloorChangeClick(String floortNotify) {
        TLog.d(TAG, "handleFloorChangeClick: " + floortNotify);
        presenter.setActiveFloor(floortNotify);
    }

    /**
     * Inflates both orientations at once and wires each recycler to the shared adapter. The shadow
     * and switch views are looked up after the scroll listeners are added, which works because the
     * listeners only read them once a scroll happens.
     */
    public final void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_indoor_panel, this);
        presenter = new IndoorPanelPresenter();

        adapter = new IndoorPanelAdapter(getContext());

        upArrowLand = findViewById(R.id.iv_indoor_up);
        downArrowLand = findViewById(R.id.iv_indoor_down);

        horizontalRecycler = findViewById(R.id.rv_indoor_panel);
        // The horizontal list is reverse-laid-out and stacks from the end, so item 0 sits at the
        // right edge.
        horizontalLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, true);
        horizontalLayoutManager.setStackFromEnd(true);
        horizontalRecycler.setLayoutManager(horizontalLayoutManager);
        horizontalRecycler.addItemDecoration(new HorizontalItemDecoration(
                getResources().getDimensionPixelSize(R.dimen.dp_6), true, false));
        horizontalRecycler.setAdapter(adapter);
        // click to set the selected floor
        adapter.setClickListener(name -> handleFloorChangeClick(name));

        // Arrows are re-evaluated on every scroll state change. The edge shadows appear while a
        // drag is in progress and are hidden again when scrolling goes idle.
        horizontalRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                updateArrows();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    shadowLeftLand.setVisibility(GONE);
                    shadowRightLand.setVisibility(GONE);
                    isScrolling = false;
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isScrolling = true;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isScrolling) {
                    shadowLeftLand.setVisibility(VISIBLE);
                    shadowRightLand.setVisibility(VISIBLE);
                }
            }
        });

        switchLandText = findViewById(R.id.tv_indoor_in_out_switch);
        shadowLeftLand = findViewById(R.id.view_shadow_left);
        shadowRightLand = findViewById(R.id.view_shadow_right);

        switchLandText.setOnClickListener(this);

        landLayout = findViewById(R.id.cl_indoor_land);


        upArrowPort = findViewById(R.id.iv_indoor_up_port);
        downArrowPort = findViewById(R.id.iv_indoor_down_port);

        portRecycler = findViewById(R.id.rv_indoor_panel_port);
        // The portrait list is vertical and not reversed, so item 0 is at the top.
        portLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        portRecycler.setLayoutManager(portLayoutManager);
        // Uses the same adapter as horizontalRecycler, so both lists always hold the same floors
        // and selection.
        portRecycler.setAdapter(adapter);
        portRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                TLog.d(TAG, "RecyclerView onScrollStateChanged," + "newState=" + newState);
                updateArrows();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    shadowLeftPort.setVisibility(GONE);
                    shadowRightPort.setVisibility(GONE);
                    isScrolling = false;
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isScrolling = true;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isScrolling) {
                    shadowLeftPort.setVisibility(VISIBLE);
                    shadowRightPort.setVisibility(VISIBLE);
                }
            }
        });
        switchPortText = findViewById(R.id.tv_indoor_in_out_switch_port);

        shadowLeftPort = findViewById(R.id.view_shadow_left_port);
        shadowRightPort = findViewById(R.id.view_shadow_right_port);
        switchPortText.setOnClickListener(this);

        portLayout = findViewById(R.id.cl_indoor_port);
    }

    private void updateFromInfo(BuildingIndoorInfo indoorInfo) {
        // Takes the building's own active floor, so a building-change event selects the floor
        // that building reports.
        setPanelData(indoorInfo.getFloorList(), indoorInfo.getActiveFloorName(), indoorInfo.isIndoorDrawable());
    }

    /**
     * Always false during navigation, commute or cruise. Otherwise the current fragment decides,
     * and the result is false when there is no main view or no fragment.
     */
    public final boolean isIndoorBarSupported() {
        if (!NaviSceneManager.getInstance().isNavigatingOrCommute()
                && !NaviSceneManager.getInstance().isCruiseScene()) {
            return mainScene != null && mainScene.getCurrentFragment() != null
                    && mainScene.getCurrentFragment().isSupportIndoorBar();
        } else {
            return false;
        }
    }

    /**
     * If indoor is inactive, the panel is hidden. If indoor is active but the bar is unsupported
     * in the current scene, visibility is left as it was.
     */
    private void onIndoorDrawEnableUpdate(BuildingIndoorInfo indoorInfo) {
        if (presenter.isIndoorActive()) {
            if (isIndoorBarSupported()) {
                setPanelData(indoorInfo.getFloorList(), indoorInfo.getActiveFloorName(),
                        indoorInfo.isIndoorDrawable());
                setPanelViewVisible(true);
            }
        } else {
            setPanelViewVisible(false);
        }
    }

    /**
     * Updates that arrive while the panel is hidden are dropped. updateVisibility reloads the
     * building info from the map whenever the panel is shown again.
     */
    private void refreshIfShown(BuildingIndoorInfo indoorInfo) {
        if (isShow()) {
            setPanelData(indoorInfo.getFloorList(), indoorInfo.getActiveFloorName(),
                    indoorInfo.isIndoorDrawable());
        }
    }

    /**
     * 更新板块尺寸
     */
    public final void updateSizes() {
        // Resets fixed sizes from dimension resources: the cross-axis size of each layout and
        // switch, the arrow icons, and the recycler margins. Each view is skipped when it, or its
        // layout params, is null.
        if (landLayout != null) {
            ViewGroup.LayoutParams layoutParams = landLayout.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.dp_100);
                landLayout.setLayoutParams(layoutParams);
            }
        }
        if (portLayout != null) {
            ViewGroup.LayoutParams layoutParams = portLayout.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = getResources().getDimensionPixelOffset(R.dimen.dp_100);
                portLayout.setLayoutParams(layoutParams);
            }
        }
        if (switchLandText != null) {
            switchLandText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dp_20));
            ViewGroup.LayoutParams layoutParams = switchLandText.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = getResources().getDimensionPixelOffset(R.dimen.dp_100);
                switchLandText.setLayoutParams(layoutParams);
            }
        }
        if (switchPortText != null) {
            switchPortText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dp_20));
            ViewGroup.LayoutParams layoutParams = switchPortText.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.dp_100);
                switchPortText.setLayoutParams(layoutParams);
            }
        }
        int imageSize = getResources().getDimensionPixelOffset(R.dimen.dp_24);
        View[] imageArray = new ImageView[]{upArrowLand, downArrowLand, upArrowPort, downArrowPort};
        for (View imageView : imageArray) {
            if (imageView != null) {
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.width = imageSize;
                    layoutParams.height = imageSize;
                    imageView.setLayoutParams(layoutParams);
                }
            }
        }
        if (horizontalRecycler != null) {
            ViewGroup.LayoutParams layoutParams = horizontalRecycler.getLayoutParams();
            if (layoutParams instanceof MarginLayoutParams) {
                MarginLayoutParams marginLayoutParams = (MarginLayoutParams) layoutParams;
                marginLayoutParams.bottomMargin = marginLayoutParams.topMargin =
                        getResources().getDimensionPixelOffset(R.dimen.dp_11);
                horizontalRecycler.setLayoutParams(marginLayoutParams);
            }
        }
        if (portRecycler != null) {
            ViewGroup.LayoutParams layoutParams = portRecycler.getLayoutParams();
            if (layoutParams instanceof MarginLayoutParams) {
                MarginLayoutParams marginLayoutParams = (MarginLayoutParams) layoutParams;
                marginLayoutParams.rightMargin = marginLayoutParams.leftMargin =
                        getResources().getDimensionPixelOffset(R.dimen.dp_12);
                portRecycler.setLayoutParams(marginLayoutParams);
            }
        }
        // Rebinds the items so they pick up any size-dependent resources.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Updates both switch labels and the adapter, then schedules a scroll to the selected floor
     * and refreshes the arrows. Both switch views must already be inflated, since they are not
     * null-checked.
     */
    public final void setPanelData(List<String> floor, String activeFloorName, boolean isIndoorDrawable) {
        TLog.d(TAG,
                "setPanelViewData, activeFloorName=" + activeFloorName + ", indoorDrawable=" + isIndoorDrawable
                        + ", list=" + floor);
        this.activeFloorName = activeFloorName;
        // The label depends only on isIndoorDrawable: one text when indoor drawing is on and the
        // other when it is off.
        switchLandText.setText(isIndoorDrawable ? "返回\n室外" : "进入\n室内");
        switchPortText.setText(isIndoorDrawable ? "返回\n室外" : "进入\n室内");
        if (adapter != null) {
            // The active floor is handed to the adapter as the selection only while indoor drawing
            // is enabled.
            adapter.setData(floor, isIndoorDrawable ? activeFloorName : "");
            scheduleScrollToSelected();
        }
        updateArrows();
    }

    /**
     * Scrolls both layout managers to the same index so the hidden orientation is already
     * positioned. A negative index means no selection was found, and no scroll happens.
     */
    private void scrollToSelectedPosition() {
        int target = adapter.findSelectedPosition();
        if (target >= 0) {
            horizontalLayoutManager.scrollToPositionWithOffset(target, 0);
            portLayoutManager.scrollToPositionWithOffset(target, 0);
        }
    }

    public final void scheduleScrollToSelected() {
        if (adapter == null || horizontalRecycler == null) {
            return;
        }
        // Posting delays the scroll until after the pending layout of the new adapter data.
        horizontalRecycler.post(this::scrollToSelectedPosition);
    }

    /**
     * Screen mode 2 shows the landscape layout; every other mode shows the portrait layout.
     */
    @Override
    public void refreshLayout() {
        // layout of indoorPanelLand or indoorPanelPort
        if (ScreenAdapter2.getScreenMode() == 2) {
            landLayout.setVisibility(View.VISIBLE);
            portLayout.setVisibility(View.GONE);
        } else {
            landLayout.setVisibility(View.GONE);
            portLayout.setVisibility(View.VISIBLE);
        }
        scheduleScrollToSelected();
        // Reports the current visibility again after a relayout. This assumes
        // setIndoorPanelListener has already been called.
        visibilityListener.onVisibilityChanged(getVisibility() == View.VISIBLE);
        // In split mode with the entry fragment showing, the arrows are recomputed for the new
        // layout.
        if (ScreenAdapter2.isSplitMode() && mainScene != null) {
            if (mainScene.getCurrentNavibizFragment() instanceof EntryFragment) {
                updateArrows();
            }
        }
    }

    @Override
    public void setIndoorPanelListener(VisibilityListener listener) {
        this.visibilityListener = listener;
    }

    /**
     * Attaches the presenter with the main map and this view as its callback target. If a null
     * main view is passed, mainScene is cleared and nothing is attached.
     */
    @Override
    public void bindMainView(MainNaviViewApi mainNaviViewApi) {
        mainScene = mainNaviViewApi;
        if (presenter != null && mainNaviViewApi != null) {
            presenter.attach(mainNaviViewApi.getMainSceneMap(), this);
        }
    }

    @Override
    public void updateVisibility(boolean visible) {
        // The panel shows only when all three hold: the caller allows it, the scene supports the
        // bar, and the presenter reports indoor active.
        boolean showPanel = visible && isIndoorBarSupported()
                && presenter.isIndoorActive();
        setPanelViewVisible(showPanel);
        if (showPanel) {
            // Reads the current building straight from the map's indoor layer, so the panel is
            // fresh even if updates were dropped while it was hidden.
            BuildingIndoorInfo indoorInfo = mainScene.getMainSceneMap().getIndoorLayerController()
                    .getBuildingIndoorInfo();
            setPanelData(indoorInfo.getFloorList(), indoorInfo.getActiveFloorName(),
                    indoorInfo.isIndoorDrawable());
        }
    }

    /**
     * Presenter callback, posted to the UI thread. It hides the panel without notifying the
     * visibility listener.
     */
    @Override
    public void onIndoorClosed() {
        mainScene.postToUI(this::hide);
    }

    /**
     * Detaches the presenter and drops the main view reference. After this, updateArrows logs an
     * error and returns early.
     */
    @Override
    public void onDestroy() {
        presenter.onDestroy();
        mainScene = null;
    }

    /**
     * Sets the maximum list size for the orientation and the item count that triggers arrows, and
     * it also toggles the global clock visibility. Without a main view it logs and returns without
     * changing anything.
     */
    @Override
    public void updateArrows() {
        if (mainScene == null) {
            TLog.e(TAG, "updateArrow mMainView is null");
            return;
        }
        int mode = ScreenAdapter2.getScreenMode();
        int landHeight = 330;
        int portHeight = 330;
        int horizontalCount = 4;
        int verticalCount = 4;
        // Only mode 2 is treated as landscape here, matching refreshLayout, which shows the land
        // layout only for mode 2.
        boolean isLandscape = mode == 2;
        // Height left for the scale views. In portrait it chooses how many floors fit.
        int retain = mainScene.getScaleViewsRetainHeight();

        if (isLandscape) {
            // 横版
            if (ScreenAdapter2.isSplitMode()) {
                mainScene.setGlobalCurrentTimeVisibility(View.GONE);
            } else {
                mainScene.setGlobalCurrentTimeVisibility(View.VISIBLE);
            }
            // Applies only in split landscape on the entry fragment. When the return-position
            // button is visible, the cap drops from 4 items at 330 dp to 3 items at 246 dp.
            if (ScreenAdapter2.isSplitLandscape() && mainScene.getMainBtnViewApi() != null
                    && mainScene.getCurrentNavibizFragment() instanceof EntryFragment) {
                verticalCount = mainScene.getMainBtnViewApi().getReturnPositionVisibility() != View.VISIBLE ? 4 : 3;
                landHeight = mainScene.getMainBtnViewApi().getReturnPositionVisibility() != View.VISIBLE ? 330 : 246;
                TLog.d(TAG, "IndoorPlaneView: EntryFragmentScene: 2/3: "
                        + mainScene.getMainBtnViewApi().getReturnPositionVisibility());
            }
        } else {
            // 竖版
            if (retain < 502) {
                // Portrait steps are 84 dp per item. For example, retain 450 falls in 418..501 and
                // gives 246 dp with 3 items, retain 300 gives 162 dp with 2, and 502 or more keeps
                // 330 dp with 4.
                if (retain >= 418) {
                    portHeight = 246;
                    horizontalCount = 3;
                } else {
                    portHeight = 162;
                    horizontalCount = 2;
                }
            }
            // Split portrait or landscape on the entry fragment always uses 246 dp and 3 items,
            // overriding the retain-based choice.
            if (ScreenAdapter2.isSplitPortOrLand() && (mainScene.getCurrentNavibizFragment() instanceof EntryFragment)) {
                TLog.d(TAG, "IndoorPlaneView: EntryFragmentScene: 1/3; 1/2");
                portHeight = 246;
                horizontalCount = 3;
            }
            TLog.d(TAG, "updateArrow retainHeight : " + retain);
            // The clock is hidden when a shown panel leaves less than 502 plus the estimated
            // ETA/GPS height. For example, retain 520 with a shown panel hides it if that estimate
            // is above 18. The clock is always hidden in split mode.
            if ((retain < (502 + EtaAndGPSView.getEstimateHeight()) && isShow()) || ScreenAdapter2.isSplitMode()) {
                mainScene.setGlobalCurrentTimeVisibility(View.GONE);
            } else {
                mainScene.setGlobalCurrentTimeVisibility(View.VISIBLE);
            }
        }

        // Clones the visible layout's constraints, caps the list in dp converted to pixels, and
        // reapplies them. In landscape the cap limits the list's width; in portrait it limits its
        // height.
        ConstraintSet constraintSet = new ConstraintSet();
        if (isLandscape) {
            constraintSet.clone(landLayout);
            constraintSet.constrainMaxWidth(R.id.rv_indoor_panel,
                    ScreenUtils.dpToPxInt(getContext(), landHeight));
            constraintSet.applyTo(landLayout);
        } else {
            constraintSet.clone(portLayout);
            constraintSet.constrainMaxHeight(R.id.rv_indoor_panel_port,
                    ScreenUtils.dpToPxInt(getContext(), portHeight));
            constraintSet.applyTo(portLayout);
        }

        if (horizontalLayoutManager == null) {
            return;
        }
        // Landscape compares the item count against verticalCount and portrait against
        // horizontalCount.
        int maxCount = isLandscape ? verticalCount : horizontalCount;

        // Both lists share the adapter, so this item count applies to both. With 5 floors and a
        // cap of 4, all four arrows become visible; with 4 floors or fewer, all are hidden.
        if (horizontalLayoutManager.getItemCount() <= maxCount) {
            upArrowLand.setVisibility(View.GONE);
            downArrowLand.setVisibility(View.GONE);
            upArrowPort.setVisibility(View.GONE);
            downArrowPort.setVisibility(View.GONE);
        } else {
            upArrowLand.setVisibility(View.VISIBLE);
            downArrowLand.setVisibility(View.VISIBLE);
            upArrowPort.setVisibility(View.VISIBLE);
            downArrowPort.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Presenter callback for a building change. It refreshes the panel with that building's data
     * whether or not the panel is shown.
     */
    @Override
    public void onOperatingBuilding(BuildingIndoorInfo indoorInfo) {
        mainScene.postToUI(() -> updateFromInfo(indoorInfo));
    }

    /**
     * Either orientation's switch toggles indoor/outdoor and then asks the presenter to reselect
     * the cached floor. The order matters because the reselect is conditional on the drawable
     * state after the toggle.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_indoor_in_out_switch || view.getId() == R.id.tv_indoor_in_out_switch_port) {
            if (presenter != null) {
                presenter.switchIndoorOutdoor();
                presenter.setActiveFloorIfDrawable(activeFloorName);
            }
        }
    }

    /**
     * Right edge in parent coordinates; getX includes any translation.
     */
    public float getEndX() {
        return getX() + getWidth();
    }

    /**
     * Uses this view's own visibility flag only, not whether its parents are shown.
     */
    @Override
    public boolean isShow() {
        return super.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Turns off clipping on the parent on every measure, so content can draw outside this
        // view's bounds.
        setParentClipChildren(false);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * A hidden panel is skipped; updateVisibility refreshes it with current data when it is shown
     * again.
     */
    @Override
    public void onThemeUpdate() {
        if (getVisibility() == View.VISIBLE) {
            adapter.notifyDataSetChanged();
            updateArrows();
        }
    }

    @Override
    public void onLayoutModeChanged(@NonNull LayoutMode oldMode, @NonNull LayoutMode newMode,
                                    @NonNull AdaptReason reason) {
        // A pure mode change leaves sizes alone. Any other reason reapplies the dimension
        // resources and then requests a new layout.
        if (reason == AdaptReason.MODE_ONLY) {
            return;
        }
        updateSizes();
        requestLayout();
    }

    /**
     * Presenter callback for a change in indoor drawing. It is posted to the UI thread.
     */
    @Override
    public void onIndoorBuildingDrawEnable(BuildingIndoorInfo indoorInfo) {
        mainScene.postToUI(() -> onIndoorDrawEnableUpdate(indoorInfo));
    }

    /**
     * Presenter callback for a floor selection. The data is applied only if the panel is currently
     * visible.
     */
    @Override
    public void setSelectFloor(BuildingIndoorInfo indoorInfo) {
        mainScene.postToUI(() -> refreshIfShown(indoorInfo));
    }

    /**
     * Receives the panel's visibility from setPanelViewVisible and refreshLayout.
     */
    public interface VisibilityListener {
        void onVisibilityChanged(boolean visible);
    }
}

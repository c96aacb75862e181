/*
 * Builds the transparent full-size overlay that sits on top of the video and handles its buttons,
 * popup menu and keys. It holds a top bar (back, menu, cache, switch-window, share) and a bottom
 * bar (rotate). refreshLayout recomputes which of these are visible from the player and controller
 * state. All clicks come to onClick, which tells the buttons and popup entries apart by view id:
 * 32 is back, 35 is menu, 1 is switch window, 62 is cache, 63 is rotate, and SHARE_ITEM_ID is
 * share. Key events go first to an external key listener, then to an open share dialog, then to
 * this view's own back handling. setPlayer must be called before layout, click or key handling,
 * because most checks read player.
 */
package com.tencent.mtt.video.internal.player.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.mtt.video.internal.resource.ResourceUtils;
import com.tencent.mtt.video.internal.engine.VideoManager;
import com.tencent.mtt.video.internal.bubble.BrowserPackageUtils;
import com.tencent.mtt.video.internal.bubble.UrlChecker;
import com.tencent.mtt.video.internal.player.H5VideoPlayer;
import com.tencent.mtt.video.internal.player.ui.base.StatefulImageView;
import com.tencent.mtt.video.internal.player.ui.base.StatefulTextView;
import com.tencent.tbs.common.MTT.ShareVideoInfo;
import com.tencent.tbs.common.stat.TBSStatManager;

import java.util.ArrayList;

public class VideoControlView extends FrameLayout implements View.OnClickListener, View.OnTouchListener, VideoPanelHost {
    /**
     * This one id is used by both the top-bar share button and the share entry in the popup menu,
     * so onClick handles both in the same branch.
     */
    private static final Integer SHARE_ITEM_ID = -64759;
    /**
     * The top bar's height also serves as the threshold in refreshLayout: a player shorter than
     * this counts as mini mode.
     */
    public static final int TOP_BAR_HEIGHT = ResourceUtils.getDimen("video_dp_69");
    Handler handler = null;
    /**
     * This holds KEYCODE_BACK after a back key goes down, or -1 after any other key goes down. The
     * following ACTION_UP reads it to decide whether to exit.
     */
    private int pendingBackKey;
    private Context context;
    PlayerController controller;
    private ShareMenuPopup popupMenu;
    private SharePopupView shareDialog;
    private H5VideoPlayer player;
    private LinearLayout topBar;
    private LinearLayout bottomBar;
    private StatefulImageView backButton;
    private StatefulImageView menuButton;
    private StatefulTextView shareButton;
    private StatefulTextView switchWindowButton;
    private StatefulTextView cacheButton;
    private StatefulImageView rotateButton;
    private android.view.View.OnKeyListener keyListener;

    public VideoControlView(Context context, PlayerController controller) {
        super(context);

        // 初始化
        this.controller = controller;
        this.context = context;
        handler = new ControlViewHandler(this);
        initSelf();
        initViews();

    }

    /**
     * Focus is only requested when this view does not already have it. Having focus lets key
     * events reach this view's dispatchKeyEvent. Releasing focus clears both focusable flags, so a
     * later touch cannot take focus back.
     */
    private void setFocusMode(boolean isFocus) {
        if (isFocus) {
            if (!hasFocus()) {
                setFocusable(true);
                setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
                setFocusableInTouchMode(true);
                requestFocus();
            }
        } else {
            setFocusable(false);
            setFocusableInTouchMode(false);
            // 清除焦点
            clearFocus();
        }
    }

    /**
     * Outside simple mode, the menu appears only in mini mode, where the separate buttons are
     * hidden, and only if at least one of switch, cache or share is available. In simple mode it
     * appears whenever any of them is available. For example, in a full-size non-simple player the
     * menu is gone and cache, switch and share show as their own buttons.
     */
    private void updateMenuButton(boolean isMiniMode) {
        if (!player.isSimpleMode()) {
            boolean shouldShow = isMiniMode && (!shouldHideSwitch() || !shouldHideCache() || controller.isFeatureSupported(1));
            menuButton.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
        } else {
            boolean shouldShow = !shouldHideSwitch() || !shouldHideCache() || controller.isFeatureSupported(1);
            menuButton.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
        }
    }

    private void updateSwitchWindowButton(boolean isMiniMode) {
        switchWindowButton.setVisibility(!isMiniMode && !shouldHideSwitch() ? View.VISIBLE : View.GONE);
    }

    private void updateCacheButton(boolean isMiniMode) {
        cacheButton.setVisibility(!isMiniMode && !shouldHideCache() && !player.isSimpleMode() ? View.VISIBLE : View.GONE);
    }

    /**
     * 更新旋转按钮
     *
     * @param isLandscapeOri 是否横屏
     */
    private void updateRotateButton(boolean isLandscapeOri) {
        // This is true only when the player is landscape and wider than the width reported by
        // VideoManager. In that case, or under VR rendering or simple mode, the rotate button is
        // hidden. For example, a landscape player 1920 px wide with a reported width of 1080 px
        // hides it.
        boolean isPlayerLandscapeOri = !(!isLandscapeOri || controller.getPlayerWidth() <= VideoManager.getInstance().getWidth()); // 1.根据横屏逻辑决定是否显示
        rotateButton.setVisibility(!isPlayerLandscapeOri && !player.isVrRendering()
                && !player.isSimpleMode() ? View.VISIBLE : View.GONE);
    }

    private void updateBottomBar(boolean isMiniMode) {
        bottomBar.setVisibility(!isMiniMode && !player.isSimpleMode() && !player.isVrRendering() ? View.VISIBLE : View.GONE);
    }

    private void initViews() {
        initTopBar();
        initBottomBar();
    }

    /**
     * The spacer is added before the button and has weight 1, so it takes the free width and
     * pushes the rotate button to the right edge. The button starts hidden until refreshLayout
     * decides otherwise.
     */
    private void initBottomBar() {
        // 1.创建容器
        bottomBar = new LinearLayout(context);
        LayoutParams barParam =
                new LayoutParams(LayoutParams.MATCH_PARENT, ResourceUtils.getDimen("video_dp_69"));
        barParam.gravity = Gravity.BOTTOM;
        bottomBar.setLayoutParams(barParam);
        bottomBar.setOrientation(LinearLayout.HORIZONTAL);
        bottomBar.setGravity(Gravity.CENTER);
        bottomBar.setBackgroundDrawable(ResourceUtils.getDrawable("video_same_bottom_bg"));
        addView(bottomBar);
        // 2.创建旋转按钮
        rotateButton = new StatefulImageView(context);
        rotateButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        rotateButton.setNormalImage("video_rotate_protrait_btn_fg");
        rotateButton.setId(63);
        int padding = ResourceUtils.getDimen("video_dp_2");
        int width = ResourceUtils.getDimen("video_dp_50");
        LinearLayout.LayoutParams rotateLayoutParam = new LinearLayout.LayoutParams(width + padding, width + padding);
        rotateLayoutParam.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        rotateButton.setLayoutParams(rotateLayoutParam);
        rotateButton.setOnClickListener(this);
        rotateButton.setVisibility(GONE);
        //3.创建间隔
        View spacer = createSpacer();
        // 4.添加
        bottomBar.addView(spacer);
        bottomBar.addView(rotateButton);
    }

    /**
     * Children are added left to right: back, a weight-1 spacer, menu, cache, switch and share.
     * Everything after the spacer is therefore packed to the right. Each of these starts hidden
     * except back.
     */
    private void initTopBar() {
        topBar = new LinearLayout(context);
        LayoutParams topbarParam =
                new LayoutParams(LayoutParams.MATCH_PARENT, ResourceUtils.getDimen("video_dp_69"));
        topBar.setLayoutParams(topbarParam);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        topBar.setBackgroundDrawable(ResourceUtils.getDrawable("video_same_top_bg"));
        addView(topBar);
        backButton = new StatefulImageView(context);
        backButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        backButton.setBackgroundColor(Color.TRANSPARENT);
        backButton.setNormalImage("video_back");
        backButton.setId(32);
        backButton.setOnClickListener(this);
        LinearLayout.LayoutParams tempParam1 = new LinearLayout.LayoutParams(ResourceUtils.getDimen("video_dp_32"),
                ResourceUtils.getDimen("video_dp_40"));
        tempParam1.topMargin = ResourceUtils.getDimen("video_dp_8");
        tempParam1.leftMargin = ResourceUtils.getDimen("video_dp_8");
        tempParam1.gravity = Gravity.TOP;
        topBar.addView(backButton, tempParam1);
        View spacer = createSpacer();
        topBar.addView(spacer);
        menuButton = new StatefulImageView(context);
        menuButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        menuButton.setBackgroundColor(Color.TRANSPARENT);
        menuButton.setNormalImage("video_menu_btn_fg");
        menuButton.setId(35);
        menuButton.setOnClickListener(this);
        int tempValue = ResourceUtils.getDimen("video_dp_50");
        LinearLayout.LayoutParams menuParam = new LinearLayout.LayoutParams(tempValue,
                ResourceUtils.getDimen("video_dp_40"));
        menuParam.gravity = Gravity.TOP | Gravity.RIGHT;
        menuParam.topMargin = ResourceUtils.getDimen("video_dp_8");
        menuButton.setVisibility(GONE);
        topBar.addView(menuButton, menuParam);
        initCacheButton();
        initSwitchButton();
        initShareButton();
    }

    /**
     * The spacer's weight of 1 lets it absorb all the leftover width in the bar it is added to.
     */
    private View createSpacer() {
        View spacer = new View(context);
        LinearLayout.LayoutParams tempParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        tempParam.weight = 1;
        spacer.setLayoutParams(tempParam);
        spacer.setBackgroundColor(Color.TRANSPARENT);
        return spacer;
    }

    private void initSelf() {
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setBackgroundColor(Color.TRANSPARENT);
        // The overlay listens to its own touches so that touching it can close an open popup menu.
        setOnTouchListener(this);
    }

    /**
     * Share is hidden under VR rendering, in simple mode, or when the controller does not support
     * feature 1.
     */
    private boolean shouldHideShare() {
        return player.isVrRendering() || player.isSimpleMode() || !controller.isFeatureSupported(1);
    }

    private boolean shouldHideSwitch() {
        return player.isVrRendering() || player.isSimpleMode() || !player.canSwitchToWindow();
    }

    /**
     * Cache is hidden when the player blocks caching, cannot cache, or is rendering VR. Simple
     * mode is not checked here; updateCacheButton checks it separately.
     */
    private boolean shouldHideCache() {
        return player.isCacheBlocked() || !player.canCache() || player.isVrRendering();
    }

    @Override
    public int getPanelHeight() {
        return this.getHeight();
    }

    /**
     * The buttons are only recomputed while the player is busy. Otherwise they keep their last
     * visibility. previousScreenMode is not read. The focus step below runs in every case.
     */
    public void refreshLayout(int previousScreenMode) {
        //1.判断状态
        if (player.isBusyState()) {
            // Mini mode compares the player height with the bar height. A player 150 px tall with
            // a 180 px bar is mini, which hides the bars' own buttons and lets the menu take over.
            boolean isMiniMode = controller.getPlayerHeight() < TOP_BAR_HEIGHT; // 1.判断是否处于小窗口模式
            updateBottomBar(isMiniMode);
            updateRotateButton(player.isLandscapeOrientation());
            updateCacheButton(isMiniMode);
            updateSwitchWindowButton(isMiniMode);
            updateShareButton(isMiniMode);
            updateMenuButton(isMiniMode);
        }

        //2.强制焦点处理
        if (player.getScreenMode() == 107) {
            setFocusMode(true);
        } else {
            setFocusMode(false);
        }
    }

    @Override
    public void addPanelView(View child) {
        // A child that already has a parent is not added again, because addView would throw for
        // it. Focus is released in either case. removePanelView takes it back when the panel goes
        // away.
        if (child.getParent() == null) {
            addView(child);
        }
        setFocusMode(false);
    }

    public void setPlayer(H5VideoPlayer player) {
        this.player = player;
    }

    void updateShareButton(boolean isMiniMode) {
        shareButton.setVisibility(!isMiniMode && !shouldHideShare() ? View.VISIBLE : View.GONE);
    }

    void removeTopBar() {
        removeView(topBar);
    }

    public void onPlayerStateChanged(int previousState) {
        // The layout is refreshed on every state change. previousState itself is not used.
        refreshLayout(player.getPreviousScreenMode());
    }

    @Override
    public void removePanelView(View child) {
        super.removeView(child);
        setFocusMode(true);
    }

    void initCacheButton() {
        cacheButton = new StatefulTextView(context);
        cacheButton.setBackgroundColor(0);
        cacheButton.setId(62);
        cacheButton.setText(ResourceUtils.getString("video_cache"));
        cacheButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimen("video_dp_15"));
        cacheButton.setOnClickListener(this);
        int minWidth = ResourceUtils.getDimen("video_dp_46");
        LinearLayout.LayoutParams cacheParam =
                new LinearLayout.LayoutParams(minWidth, ResourceUtils.getDimen("video_dp_40"));
        cacheParam.gravity = Gravity.TOP;
        cacheButton.setVisibility(GONE);
        cacheParam.rightMargin = ResourceUtils.getDimen("video_dp_8");
        cacheParam.topMargin = ResourceUtils.getDimen("video_dp_8");
        topBar.addView(cacheButton, cacheParam);
    }

    void initSwitchButton() {
        switchWindowButton = new StatefulTextView(context);
        switchWindowButton.setBackgroundColor(Color.TRANSPARENT);
        switchWindowButton.setId(1);
        switchWindowButton.setOnClickListener(this);
        switchWindowButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimen("video_dp_15"));
        switchWindowButton.setText(ResourceUtils.getString("video_switch_win"));
        int minWidth = ResourceUtils.getDimen("video_dp_46");
        LinearLayout.LayoutParams swLayoutParam =
                new LinearLayout.LayoutParams(minWidth, ResourceUtils.getDimen("video_dp_40"));
        swLayoutParam.rightMargin = ResourceUtils.getDimen("video_dp_8");
        swLayoutParam.topMargin = ResourceUtils.getDimen("video_dp_8");
        swLayoutParam.gravity = Gravity.TOP;
        topBar.addView(switchWindowButton, swLayoutParam);
        switchWindowButton.setVisibility(GONE);
    }

    /**
     * The key listener set through setOnKeyListener is asked first, and a true result ends
     * handling. The share dialog comes next: if it consumes the key, focus is forced back to this
     * view.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        boolean result = true;

        if (keyListener != null) {
            result = keyListener.onKey(this, event.getKeyCode(), event);
            if (result) {
                return true;
            }
        }

        // 1.处理分享时的按键事件
        if (shareDialog != null && shareDialog.isShowing() && shareDialog.dispatchKeyEvent(event)) {
            // 强制获取焦点
            setFocusMode(true);
            return true;
        }
        // 2.处理控制器本身的返回按键事件
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK: {
                    pendingBackKey = KeyEvent.KEYCODE_BACK;
                }
                return true;

                default:
                    pendingBackKey = -1;
                    break;
            }
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            if (pendingBackKey == KeyEvent.KEYCODE_BACK) {
                player.doExitPlay(false);
            }
            return true;
        }
        result = super.dispatchKeyEvent(event);
        return result;
    }

    void initShareButton() {
        shareButton = new StatefulTextView(context);
        shareButton.setBackgroundColor(Color.TRANSPARENT);
        shareButton.setId(SHARE_ITEM_ID);
        shareButton.setOnClickListener(this);
        shareButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimen("video_dp_15"));
        shareButton.setText(ResourceUtils.getString("video_menu_item_share"));
        int minWidth = ResourceUtils.getDimen("video_dp_46");
        LinearLayout.LayoutParams shareParam =
                new LinearLayout.LayoutParams(minWidth, ResourceUtils.getDimen("video_dp_40"));
        shareParam.rightMargin = ResourceUtils.getDimen("video_dp_8");
        shareParam.topMargin = ResourceUtils.getDimen("video_dp_8");
        shareParam.gravity = Gravity.TOP;
        topBar.addView(shareButton, shareParam);
        shareButton.setVisibility(GONE);
    }

    /**
     * A new popup is created and added on every call. The menu button is put in state 3, and any
     * pending message 2 is removed before a new one is posted 3 s later, so repeated opens restart
     * the delay and only one message is ever pending.
     */
    public void showShareMenu() {
        popupMenu = this.createShareMenu();
        addView(popupMenu);
        popupMenu.setMenuState(1);
        menuButton.changeState(3);
        handler.removeMessages(2);
        handler.sendEmptyMessageDelayed(2, 3000L);
    }

    /**
     * Entries are added in a fixed order (switch, cache, share), and the two lists stay
     * index-aligned so each label maps to the view id onClick expects. Share is included whenever
     * feature 1 is supported, without the VR and simple-mode checks that shouldHideShare applies.
     * For example, with switch hidden, cache allowed and share supported, the lists are [cache,
     * share] and [62, SHARE_ITEM_ID].
     */
    ShareMenuPopup createShareMenu() {
        ArrayList<String> items = new ArrayList<>();
        ArrayList<Integer> itemIDs = new ArrayList<>();

        // 1.先添加[窗口模式]
        if (!shouldHideSwitch()) {
            items.add(ResourceUtils.getString("video_switch_win"));
            itemIDs.add(Integer.valueOf(1));
        }
        // 2.再添加缓存按钮
        if (!shouldHideCache()) {
            items.add(ResourceUtils.getString("video_cache"));
            itemIDs.add(Integer.valueOf(62));
        }
        // 3.最后添加分享
        if (controller.isFeatureSupported(1)) {
            items.add(ResourceUtils.getString("video_menu_item_share"));
            itemIDs.add(SHARE_ITEM_ID);
        }
        // 4.构建视图
        ShareMenuPopup menuView = new ShareMenuPopup(context, items, itemIDs, this, getHeight());
        menuView.setBackgroundDrawable(ResourceUtils.getDrawable("video_frame_adv_bkg"));
        LayoutParams param = new LayoutParams(ResourceUtils.getDimen("video_dp_138"), menuView.getMenuHeight());
        param.gravity = Gravity.TOP | Gravity.RIGHT;
        param.topMargin = ResourceUtils.getDimen("video_dp_48");
        param.rightMargin = ResourceUtils.getDimen("video_dp_4");
        menuView.setLayoutParams(param);
        return menuView;
    }

    /**
     * The popup is put in state 2 before it is removed. The menu button returns to state 0, and
     * the field is nulled so that onTouch and the menu toggle see no open menu. Every branch of
     * onClick calls this.
     */
    public void hideShareMenu() {
        if (popupMenu != null) {
            popupMenu.setMenuState(2);
        }
        removeView(popupMenu);
        menuButton.changeState(0);
        popupMenu = null;
    }

    @Override
    public void onClick(View v) {
        // The share entry closes the menu first. When the browser version check and the
        // shareable-URL check both pass, sharing is handed to the browser through a view intent.
        // Otherwise an in-player SharePopupView is shown, and it then gets key events first in
        // dispatchKeyEvent.
        if (v.getId() == SHARE_ITEM_ID.intValue()) {
            // 1.收起弹出菜单
            hideShareMenu();
            // 2.具体调用哪种分享
            if (BrowserPackageUtils.isMttVersionAtLeast(context, 7200000) &&
                    UrlChecker.isShareableUrl(player.getWebUrl())) {
                Intent intent = new Intent();
                intent.setData(Uri.parse("mttbrowser://url=qb://share"));
                intent.setAction(Intent.ACTION_VIEW);
                ShareVideoInfo shareVideoInfo = new ShareVideoInfo();
                shareVideoInfo.sTitle = player.getShareTitle();
                shareVideoInfo.sUrl = player.getVideoUrl();
                intent.putExtra("title", player.getShareTitle());
                intent.putExtra("url", player.getWebUrl());
                intent.putExtra("sharePicUrl", "http://res.video.example/img/videoshare.png");
                intent.putExtra("eShareChannel", 15);
                intent.putExtra("customInfo", shareVideoInfo.toByteArray());
                intent.setPackage("com.tencent.mtt");
                // startActivity throws when no activity can handle the intent. That exception is
                // caught and printed, and in that case the statistics event is not recorded.
                try {
                    context.startActivity(intent);
                    TBSStatManager.getInstance().userBehaviorStatistics("ADNT90");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                shareDialog = new SharePopupView(context, this.controller, this,
                        ResourceUtils.getDimen("video_dp_48"), 1);
                shareDialog.show3();
                TBSStatManager.getInstance().userBehaviorStatistics("ADNT73");
            }
        } else if (v.getId() == 32) {
            player.doExitPlay(false);
            hideShareMenu();
        } else if (v.getId() == 1) {
            controller.switchToWindowMode();
            hideShareMenu();
        } else if (v.getId() == 35) {
            if (popupMenu != null && popupMenu.isShown()) {
                hideShareMenu();
            } else {
                showShareMenu();
            }
        } else {
            // Ids not handled above, such as cache (62) and rotate (63), close the menu and are
            // passed to the controller's onClick.
            hideShareMenu();
            controller.onClick(v);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // While the popup is open, a touch on the overlay only closes it and is consumed.
        // Otherwise the touch is not handled here.
        if (popupMenu != null && popupMenu.isShown()) {
            hideShareMenu();
            return true;
        }
        return false;
    }

    @Override
    public void setOnKeyListener(OnKeyListener onKeyListener) {
        // The listener is kept in this field instead of being passed to super, so dispatchKeyEvent
        // can ask it before any other key handling.
        keyListener = onKeyListener;
    }
}

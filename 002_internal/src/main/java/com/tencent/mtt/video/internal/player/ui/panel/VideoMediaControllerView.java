/*
 * A video player's control overlay: a FrameLayout that, for each numeric UI mode, builds and
 * arranges a top bar, a bottom bar, corner buttons, a title, feed buttons, a popup tip, a download
 * view and a loading view. changeUiMode strips every child and re-attaches the set the new mode
 * needs, carrying over the loading view and the registered overlay views. Panel visibility runs
 * through the state machine in changePanelState: showPanel and hidePanel jump straight to a
 * settled state, and onAnimationEnd or cancelAnimations resolve the showing, hiding, locking and
 * unlocking states. Clicks, seek callbacks, keys and touches are forwarded to listeners set from
 * outside, gated by lock and panel state, while loading and progress updates arrive through
 * onLoadingStatusChanged, setPanelInfo and updatePanelInfo.
 */
package com.tencent.mtt.video.internal.player.ui.panel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.common.utils.GdiMeasureImpl;
import com.tencent.common.utils.LogUtils;
import com.tencent.common.utils.StringUtils;
import com.tencent.mtt.video.internal.bubble.BrowserPackageUtils;
import com.tencent.mtt.video.internal.engine.VideoConfig;
import com.tencent.mtt.video.internal.player.downloadbubble.QBDownloadButtonManager;
import com.tencent.mtt.video.internal.player.ui.AdvStateListener;
import com.tencent.mtt.video.internal.player.ui.PlayerListener;
import com.tencent.mtt.video.internal.player.ui.VideoPanelCallback;
import com.tencent.mtt.video.internal.player.ui.VideoPanelHost;
import com.tencent.mtt.video.internal.player.ui.VideoVisibilityListener;
import com.tencent.mtt.video.internal.player.ui.base.StatefulImageView;
import com.tencent.mtt.video.internal.player.ui.base.StatefulTextView;
import com.tencent.mtt.video.internal.player.ui.base.VideoSeekBar;
import com.tencent.mtt.video.internal.resource.ResourceUtils;
import com.tencent.tbs.common.stat.TBSStatManager;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class VideoMediaControllerView extends FrameLayout implements View.OnClickListener, Animation.AnimationListener, VideoSeekBar.OnSeekListener, VideoPanelHost, VideoPanelCallback
{
	/**
	 * Resolved once, when the class loads. EDGE_MARGIN equals this padding, so the margin
	 * EDGE_MARGIN - BUTTON_PADDING in attachLockButton and attachDanmuButton is 0, and the padded
	 * touch area of those buttons reaches the screen edge.
	 */
	public static final int BUTTON_PADDING = ResourceUtils.getDimen("video_dp_18");
	public static final int EDGE_MARGIN = BUTTON_PADDING;
	public static final int SMALL_BUTTON_PADDING = ResourceUtils.getDimen("video_dp_6");
	public static final int SWITCH_BUTTON_PADDING = ResourceUtils.getDimen("video_dp_8");
	public static final int BAR_BG_RES = ResourceUtils.getColor("video_bar_bg");
	public static final int BAR_BG_RES_2 = ResourceUtils.getColor("video_bar_bg");
	public static final int BAR_BG_RES_3 = ResourceUtils.getColor("video_bar_bg");

	/**
	 * Half the sum of two dimensions, with integer division: if they resolved to 54 px and 3 px
	 * the offset would be 57 / 2 = 28. updateDownloadViewLayout subtracts it from the bottom bar
	 * height, so the download view overlaps the top of the bar by this much.
	 */
	public static final int BOTTOM_OFFSET = (ResourceUtils.getDimen("video_dp_27") + ResourceUtils.getDimen("video_dp_1_5")) / 2;
	private VideoSeekBar.OnSeekListener seekBarListener;
	private View.OnClickListener clickListener;
	private ControllerListener controllerListener;
	/**
	 * Stored by the overridden setOnTouchListener, not by View's own mechanism. onTouchEvent calls
	 * it only for touches that neither a child nor the base class consumed, and never in modes 6
	 * and 7.
	 */
	private View.OnTouchListener touchListener;
	/**
	 * Sees every touch before the children do. Its return value is ignored, so it can observe
	 * events but not stop them.
	 */
	private View.OnTouchListener dispatchTouchListener;

	/**
	 * Stored by the overridden setOnKeyListener. dispatchKeyEvent consults it only after the
	 * children and the locked back-key handling have declined the event.
	 */
	private View.OnKeyListener keyListener;

	private BubbleListener bubbleListener;

	private String title;
	private String subtitle;

	private View customView;
	private TextView titleView;

	private Drawable bgDrawable;
	/**
	 * Checked in mode 11 when the panel becomes visible, to decide whether the title view is shown
	 * with it.
	 */
	private boolean titleShown;

	/**
	 * Set once by disableFocusRestore and never cleared in this class. While it is true,
	 * onFocusChanged posts no restore task.
	 */
	boolean focusRestoreDisabled;

	public interface ControllerListener
	{
		public void onShown();

		public void onHidden();

		public void onLocked();

		public void onUnlocked();
	}

	public interface BubbleListener
	{
		public void onBubbleShow(View parent);
	}

	/**
	 * Starts at -1, which matches none of the PANEL_STATE constants. changePanelState accepts -1
	 * as a source for VISIBLE so that the first show works, and getPanelVisibility maps -1 to
	 * GONE.
	 */
	private int panelState = -1;
	/**
	 * 1 means locked, as isLocked tests. Any other value means unlocked. Only setLockState writes
	 * it.
	 */
	private int lockState = 0;
	/**
	 * Starts at 8, so a first changeUiMode(8) returns at once and attaches nothing.
	 */
	private int uiMode = 8;
	/**
	 * Starts at -1, so the first setLoadingMode call always counts as a change and builds a view.
	 */
	private int loadingMode = -1;

	VideoTopBar topBar;
	VideoControlBottomBar bottomBar;

	StatefulImageView lockButton;
	StatefulImageView closeButton;
	StatefulImageView fullscreenButton;
	StatefulImageView zoomHintButton;
	StatefulImageView danmuButton;
	StatefulTextView switchWindowButton;
	Button feedsButton;
	Button feedsButtonAlt;
	VideoPopupTip popupTip;
	VideoBottomDownloadView downloadView;

	Handler handler = null;

	/**
	 * Both sets are rebuilt by each animateShow or animateHide call. This view listens to both, so
	 * the end of either one drives onAnimationEnd.
	 */
	AnimationSet topAnimation;
	AnimationSet bottomAnimation;

	/**
	 * Kept at child index 0, behind the controls. addOverlayView and changeUiMode put back views
	 * at index 1 whenever this view is the first child.
	 */
	VideoLoadingView loadingView;
	protected Context context;
	/**
	 * Insertion-ordered sets, so changeUiMode re-adds the overlays in the order they were
	 * registered, and registering a view twice adds only one entry.
	 */
	Set<View> backViews = new LinkedHashSet<View>();
	Set<View> frontViews = new LinkedHashSet<View>();

	boolean focusEnabled = false;
	/**
	 * Each listener is told the bottom bar's visibility on every setBottomBarVisibility call, and
	 * all of them are told again whenever a new listener is added.
	 */
	private ArrayList<VideoVisibilityListener> visibilityListeners = new ArrayList<VideoVisibilityListener>();

	ProgressInfo panelInfo;
	/**
	 * Caches the last progress and message pushed into loadingView, so onLoadingStatusChanged can
	 * skip values that have not changed.
	 */
	VideoLoadingStatus loadingStatus;
	/**
	 * -1 until setProgressMax is called. It is passed to bottomBar.setHideMode both when the bar
	 * is created and when the value changes, so the two calls may come in either order.
	 */
	private int progressMax = -1;

	/**
	 * The last pending mode reported in a loading status, where -1 means none. Installing a
	 * compact or error loading view clears it. In mode 11 it decides whether showing or hiding the
	 * panel swaps the loading mode.
	 */
	private int pendingLoadingMode = -1;

	/**
	 * While false, updateFeedsButtons hides every feed control and updateFromBundle skips the
	 * popup bubble callback.
	 */
	private boolean actionEnabled = true;

	/**
	 * Both modes are kept in 0..3 by their setters, and 0 means neither feed controls nor a
	 * bubble.
	 */
	private int feedsMode = 0;
	private int bubbleMode = 0;

	public int panelFlags = 0;
	private int playerMode;
	PlayerListener playerListener;
	AdvStateListener advStateListener;

	/**
	 * The constructor adds no children. Nothing is attached until changeUiMode picks a mode.
	 */
	public VideoMediaControllerView(Context context)
	{
		super(context);
		this.context = context;

		panelInfo = new ProgressInfo();
		loadingStatus = new VideoLoadingStatus();
	}

	/**
	 * Creates the bottom bar at most once. This view becomes its animation callback and its seek
	 * listener, so seek events from the bar come back through onSeekStart, onSeekProgress and
	 * onSeekStop and are forwarded from there.
	 */
	private void initBottomBar()
	{
		if (bottomBar == null)
		{
			bottomBar = new VideoControlBottomBar(this.context, this);
			bottomBar.setAnimationCallback(this);
			bottomBar.setSeekBarListener(this);
			bottomBar.setHideMode(progressMax);
		}
	}

	/**
	 * Loads the drawable lazily and keeps it. It is applied only while the panel is settled
	 * VISIBLE, and mode 11 applies the kept drawable again when the panel is shown.
	 */
	private void applyBackground()
	{
		if (bgDrawable == null)
		{
			bgDrawable = ResourceUtils.getDrawable("video_view_feeds_bg");
		}
		if (this.getPanelVisibility() == View.VISIBLE)
			VideoMediaControllerView.this.setBackgroundDrawable(bgDrawable);
	}

	public static boolean sInitialized = false;

	/**
	 * Makes the bars visible before sliding them in, the top bar from one of its own heights above
	 * and the bottom bar from one height below, over 100 ms. Modes 9 and 10 animate both bars and
	 * mode 3 only the bottom bar. The first animation to end moves SHOWING to VISIBLE, and the
	 * second end then matches no branch in onAnimationEnd.
	 */
	private void animateShow()
	{
		if (uiMode == 9)
		{
			topBar.setVisibility(View.VISIBLE);
			setBottomBarVisibility(View.VISIBLE);
			topAnimation = new AnimationSet(true);
			topAnimation.addAnimation(new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0));
			topAnimation.setDuration(100);
			topAnimation.setAnimationListener(this);
			topBar.startAnimation(topAnimation);

			bottomAnimation = new AnimationSet(true);
			bottomAnimation.addAnimation(new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0));
			bottomAnimation.setDuration(100);
			bottomAnimation.setAnimationListener(this);
			bottomBar.startAnimation(bottomAnimation);
		}
		if (uiMode == 10)
		{
			topBar.setVisibility(View.VISIBLE);
			setBottomBarVisibility(View.VISIBLE);
			topAnimation = new AnimationSet(true);
			topAnimation.addAnimation(new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0));
			topAnimation.setDuration(100);
			topAnimation.setAnimationListener(this);
			topBar.startAnimation(topAnimation);

			bottomAnimation = new AnimationSet(true);
			bottomAnimation.addAnimation(new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0));
			bottomAnimation.setDuration(100);
			bottomAnimation.setAnimationListener(this);
			bottomBar.startAnimation(bottomAnimation);
		}
		else if (uiMode == 3)
		{
			setBottomBarVisibility(View.VISIBLE);
			bottomAnimation = new AnimationSet(true);
			bottomAnimation.addAnimation(new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0));
			bottomAnimation.setDuration(100);
			bottomAnimation.setAnimationListener(this);
			bottomBar.startAnimation(bottomAnimation);
		}
	}

	/**
	 * Slides the bars out without hiding them. They become GONE only when onAnimationEnd moves
	 * HIDING to HIDDEN. Both bars must already exist, which changeUiMode ensures for modes 9, 10
	 * and 3.
	 */
	private void animateHide()
	{
		if (uiMode == 9)
		{
			topAnimation = new AnimationSet(true);
			TranslateAnimation hideAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
			topAnimation.addAnimation(hideAnimation);
			topAnimation.setDuration(100);
			topAnimation.setAnimationListener(this);
			topBar.startAnimation(topAnimation);

			bottomAnimation = new AnimationSet(true);
			hideAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
			bottomAnimation.addAnimation(hideAnimation);
			bottomAnimation.setDuration(100);
			bottomAnimation.setAnimationListener(this);
			bottomBar.startAnimation(bottomAnimation);
		}
		else if (uiMode == 10)
		{
			topAnimation = new AnimationSet(true);
			TranslateAnimation hideAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
			topAnimation.addAnimation(hideAnimation);
			topAnimation.setDuration(100);
			topAnimation.setAnimationListener(this);
			topBar.startAnimation(topAnimation);

			bottomAnimation = new AnimationSet(true);
			hideAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
			bottomAnimation.addAnimation(hideAnimation);
			bottomAnimation.setDuration(100);
			bottomAnimation.setAnimationListener(this);
			bottomBar.startAnimation(bottomAnimation);
		}
		else if (uiMode == 3)
		{
			bottomAnimation = new AnimationSet(true);
			bottomAnimation.addAnimation(new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1));
			bottomAnimation.setDuration(100);
			bottomAnimation.setAnimationListener(this);
			bottomBar.startAnimation(bottomAnimation);
		}
	}

	/**
	 * Both bars must exist. The LOCKING and UNLOCKING transitions call these two methods.
	 */
	private void pauseBars()
	{
		topBar.pause();
		bottomBar.pause();
	}

	private void resumeBars()
	{
		topBar.resume();
		bottomBar.resume();
	}

	/**
	 * Returns early when the button is already visible, so the statistics event is recorded once
	 * for each transition from hidden to shown, not on every refresh.
	 */
	private void showFeedsButton()
	{
		if (feedsButton == null || feedsButton.getVisibility() == View.VISIBLE)
			return;
		feedsButton.setVisibility(View.VISIBLE);
		feedsButton.setAlpha(0.7f);
		TBSStatManager.getInstance().userBehaviorStatistics("ADNT95");
	}

	private void showFeedsButtonAlt()
	{
		if (feedsButtonAlt == null || feedsButtonAlt.getVisibility() == View.VISIBLE)
			return;
		feedsButtonAlt.setVisibility(View.VISIBLE);
		feedsButtonAlt.setAlpha(0.7f);
		TBSStatManager.getInstance().userBehaviorStatistics("ADNT145_2");
	}

	/**
	 * These hide helpers tolerate controls that were never created.
	 */
	private void hideFeedsButton()
	{
		if (feedsButton == null)
			return;
		feedsButton.setVisibility(View.GONE);
	}

	private void hideFeedsButtonAlt()
	{
		if (feedsButtonAlt == null)
			return;
		feedsButtonAlt.setVisibility(View.GONE);
	}

	private void hidePopupTip()
	{
		if (popupTip == null)
			return;
		popupTip.setVisibility(View.GONE);
	}

	// While the panel is not fully visible, clicks on these controls are swallowed.
	private boolean shouldDispatchClick(View v)
	{
		// Only the settled VISIBLE state passes every click. In any other state the listed ids are
		// dropped, and all other ids still pass.
		if (panelState == PANEL_STATE_VISIBLE)
		{
			return true;
		}

		switch (v.getId())
		{
		case 30:
		case 31:
		case 35:
		case 36:
		case 38:
		case 40:
		case 41:
			return false;
		}
		return true;
	}

	private void applyBarsState(boolean isLocked)
	{
		topBar.setLocked(isLocked);
		bottomBar.setLocked(isLocked);
	}

	/**
	 * Acts only on a real change, so repeated calls do not request focus again.
	 */
	private void setFocusEnabled(boolean enabled)
	{
		LogUtils.d("VideoMediaControllerView", "setFocusEnable : " + enabled);
		if (focusEnabled != enabled)
		{
			// FOCUS_AFTER_DESCENDANTS lets a child take focus first, with this view as the
			// fallback. Requesting focus routes key events through dispatchKeyEvent.
			if (enabled)
			{
				setFocusable(true);
				setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
				setFocusableInTouchMode(true);
				requestFocus();
			}
			else
			{
				setFocusable(false);
				setFocusableInTouchMode(false);
				clearFocus();
			}
			focusEnabled = enabled;
		}
	}

	/*************************************************************************
	 * Panel State *
	 *************************************************************************/
	private static final int PANEL_STATE_VISIBLE = 0;
	/**
	 * Settled states are VISIBLE and HIDDEN. SHOWING and HIDING wait for a bar animation, and
	 * LOCKING and UNLOCKING wait for onAnimationEnd or cancelAnimations to return to VISIBLE.
	 */
	private static final int PANEL_STATE_HIDDEN = 1;
	private static final int PANEL_STATE_SHOWING = 2;
	private static final int PANEL_STATE_HIDING = 3;
	private static final int PANEL_STATE_LOCKING = 4;
	private static final int PANEL_STATE_UNLOCKING = 5;

	/**
	 * Each target accepts only certain source states. A request from any other source leaves
	 * panelState as it was. The VISIBLE and HIDDEN cases still notify controllerListener even when
	 * no transition happened; for example, asking for HIDDEN while SHOWING keeps SHOWING but calls
	 * onHidden.
	 */
	private void changePanelState(int newState)
	{
		if (panelState == newState)
			return;

		switch (newState)
		{
		case PANEL_STATE_VISIBLE: // VISIBLE
			// The initial -1 counts as a source here, so the very first show succeeds.
			if (panelState == PANEL_STATE_SHOWING || panelState == PANEL_STATE_HIDDEN || panelState == -1)
			{
				if (uiMode == 9)
				{
					topBar.setVisibility(View.VISIBLE);
					setBottomBarVisibility(View.VISIBLE);
					lockButton.setBaseVisibility(View.VISIBLE);
					// The danmu button appears only while unlocked. Locking hides it through
					// setLockState.
					if (lockState == 0 && danmuButton != null)
					{
						danmuButton.setBaseVisibility(View.VISIBLE);
					}
					// The bubble statistics are recorded on every show while unlocked. Bubble mode
					// 3 also hands the bottom bar's title view to bubbleListener as an anchor.
					if (!this.isLocked())
					{
					    if (bubbleMode == 1)
	                    {
					        TBSStatManager.getInstance().userBehaviorStatistics("ADNT107");
	                    }
					    else if (bubbleMode == 2)
					    {
					        TBSStatManager.getInstance().userBehaviorStatistics("ADNT145_1");
					    }
					    else if (bubbleMode == 3)
					    {
					        TBSStatManager.getInstance().userBehaviorStatistics("AWTSP001");
					        TBSStatManager.getInstance().userBehaviorStatistics("AWTSP003_1");
					        LogUtils.d("Bubble", "BuryingPoint AWTSP001");
					        LogUtils.d("Bubble", "BuryingPoint AWTSP003_1");
					        if (bubbleListener != null)
	                        {
	                            bubbleListener.onBubbleShow(bottomBar.titleView);
	                        }
					    }
					}
				}
				// This starts a new if chain. For mode 9 none of its branches match, so mode 9
				// runs only the block above.
				if (uiMode == 10)
				{
					topBar.setVisibility(VISIBLE);
					setBottomBarVisibility(View.VISIBLE);
					lockButton.setBaseVisibility(View.VISIBLE);
				}
				else if (uiMode == 3)
				{
					switchWindowButton.setBaseVisibility(View.VISIBLE);
					setBottomBarVisibility(View.VISIBLE);
				}
				else if (uiMode == 11)
				{
					// The swap happens only when a pending mode was reported and the current
					// loading mode is 10 or 13. For example, with pendingLoadingMode 11 and
					// loadingMode 10, status mode 13 reaches setLoadingMode, which builds a fresh
					// view for 13, and that view then receives pending mode 11. Without a pending
					// mode the state still becomes VISIBLE but nothing on screen changes.
					VideoLoadingStatus v = new VideoLoadingStatus();
					if (pendingLoadingMode != -1 && (loadingMode == 10 || loadingMode == 13))
					{
						v.mode = 13;
						onLoadingStatusChanged(v);
						loadingView.setPendingMode(pendingLoadingMode);
						this.setBackgroundDrawable(bgDrawable);
						if (titleShown)
							titleView.setVisibility(View.VISIBLE);
						bottomBar.setVisibility(VISIBLE);
						bottomBar.setLandscapePanelVisible(true);
					}
				}
				else if (uiMode == 5)
				{
					closeButton.setBaseVisibility(View.VISIBLE);
					fullscreenButton.setBaseVisibility(View.VISIBLE);
					zoomHintButton.setBaseVisibility(View.VISIBLE);
				}
				panelState = PANEL_STATE_VISIBLE;
			}
			else if (panelState == PANEL_STATE_LOCKING)
			{
				setLockState(1);
				panelState = PANEL_STATE_VISIBLE;
			}
			else if (panelState == PANEL_STATE_UNLOCKING)
			{
				setLockState(0);
				panelState = PANEL_STATE_VISIBLE;
			}
			if (controllerListener != null)
				controllerListener.onShown();
			break;
		case PANEL_STATE_HIDDEN: // HIDDEN
			// VISIBLE is accepted as a source, so hidePanel can skip the hide animation entirely.
			if (panelState == PANEL_STATE_HIDING || panelState == PANEL_STATE_VISIBLE)
			{
				if (uiMode == 9)
				{
					topBar.setVisibility(GONE);
					setBottomBarVisibility(GONE);
					lockButton.setBaseVisibility(View.GONE);
					// When locked, the danmu button is already GONE from setLockState, so only the
					// unlocked case needs hiding here.
					if (lockState == 0)
						danmuButton.setBaseVisibility(View.GONE);
				}
				if (uiMode == 10)
				{
					topBar.setVisibility(GONE);
					setBottomBarVisibility(GONE);
					lockButton.setBaseVisibility(View.GONE);
				}
				else if (uiMode == 3)
				{
					setBottomBarVisibility(GONE);
					switchWindowButton.setBaseVisibility(View.GONE);
				}
				else if (uiMode == 11)
				{
					// With a pending mode known, switching to loading mode 10 removes the loading
					// view entirely. The bottom bar stays VISIBLE with its landscape panel turned
					// off, while the background and the title are dropped.
					VideoLoadingStatus v = new VideoLoadingStatus();
					if (pendingLoadingMode != -1)
					{
						v.mode = 10;
						onLoadingStatusChanged(v);
					}
					this.setBackgroundDrawable(null);
					bottomBar.setVisibility(VISIBLE);
					bottomBar.setLandscapePanelVisible(false);
					titleView.setVisibility(GONE);
				}
				else if (uiMode == 5)
				{
					closeButton.setBaseVisibility(View.GONE);
					fullscreenButton.setBaseVisibility(View.GONE);
					zoomHintButton.setBaseVisibility(View.GONE);
				}

				panelState = PANEL_STATE_HIDDEN;
			}
			if (controllerListener != null)
				controllerListener.onHidden();
			break;
		// The state moves to SHOWING only from HIDDEN, and the animation's end completes it to
		// VISIBLE.
		case PANEL_STATE_SHOWING:
			if (panelState == PANEL_STATE_HIDDEN)
			{
				animateShow();
				panelState = PANEL_STATE_SHOWING;
			}
			break;
		case PANEL_STATE_HIDING:
			if (panelState == PANEL_STATE_VISIBLE)
			{
				animateHide();
				panelState = PANEL_STATE_HIDING;
			}
			break;
		// Pausing or resuming the bars is the whole transition here. onAnimationEnd or
		// cancelAnimations later settles the state at VISIBLE.
		case PANEL_STATE_LOCKING:
			if (panelState == PANEL_STATE_VISIBLE)
			{
				pauseBars();
				panelState = PANEL_STATE_LOCKING;
			}
			break;
		case PANEL_STATE_UNLOCKING:
			if (panelState == PANEL_STATE_VISIBLE)
			{
				resumeBars();
				panelState = PANEL_STATE_UNLOCKING;
			}
			break;
		}
	}
	
	/**
	 * Only the settled VISIBLE state maps to View.VISIBLE. SHOWING, HIDING and -1 give GONE, so
	 * controls attached mid-animation start hidden.
	 */
	int getPanelVisibility()
	{
		return panelState == PANEL_STATE_VISIBLE ? View.VISIBLE : View.GONE;
	}

	public int getTopBarHeight()
	{
		return topBar != null ? topBar.getBarHeight() : 0;
	}

	/**
	 * Returns 0 until the bottom bar exists. The measured variant below also returns 0 before the
	 * first layout.
	 */
	public int getBottomBarHeight()
	{
		return bottomBar != null ? bottomBar.getInnerHeight() : 0;
	}
	
	public int getBottomBarMeasuredHeight()
    {
        return bottomBar!= null ? bottomBar.getHeight() : 0;
    }

	public void refreshBottomBar()
	{
		if (bottomBar != null)
		{
			bottomBar.refresh();
		}
	}

	public void removeCustomView()
	{
		if (customView != null)
			removeView(customView);
	}

	public void showTitle()
	{
		if (titleView != null)
			titleView.setVisibility(View.VISIBLE);
	}

	public void hideTitle()
	{
		if (titleView != null)
			titleView.setVisibility(View.GONE);
	}

	/**
	 * Acts only when the tip goes from not visible to visible, so the statistics and the bubble
	 * callback fire once per appearance, and only when the tip's hint is visible.
	 */
	public void showPopupTip()
	{
		if (popupTip != null && popupTip.getVisibility() != View.VISIBLE)
		{
			popupTip.setVisibility(VISIBLE);
			if (popupTip.isHintVisible())
	          {
			      TBSStatManager.getInstance().userBehaviorStatistics("AWTSP001");
			      TBSStatManager.getInstance().userBehaviorStatistics("AWTSP003_2");
                  LogUtils.d("Bubble", "BuryingPoint AWTSP001");
                  LogUtils.d("Bubble", "BuryingPoint AWTSP003_2");
		          if (bubbleListener != null)
		          {
		              bubbleListener.onBubbleShow(popupTip);
		          }
	          }
		}
			
	}

	/**
	 * Works only in mode 10. Each attach method checks feedsMode and the lock state again before
	 * adding anything.
	 */
	public void showFeedsForMode()
	{
		if (uiMode == 10)
		{
			if (feedsMode == 1)
			{
				attachFeedsButton();
			}
			else if (feedsMode == 2)
			{
				attachFeedsButtonAlt();

			}
			else if (feedsMode == 3)
			{
				attachPopupTip();

			}
		}
	}

	/**
	 * Feed controls alternate with the panel: they appear only in mode 10 while the panel is
	 * neither VISIBLE nor SHOWING, the view is unlocked and actions are enabled. Otherwise all
	 * three are hidden.
	 */
	public void updateFeedsButtons()
	{
		if (uiMode != 10 || isPanelVisible() || isLocked() || !actionEnabled)
		{
			hideFeedsButton();
			hideFeedsButtonAlt();
			hidePopupTip();
			return;
		}
		// Each case shows only its own control and leaves the other two as they are. For example,
		// feedsMode 2 calls showFeedsButtonAlt and nothing else.
		switch (feedsMode)
		{
		case 1:
			showFeedsButton();
			break;
		case 2:
			showFeedsButtonAlt();
			break;
		case 3:
			showPopupTip();
			break;
		default:
			hideFeedsButton();
			hideFeedsButtonAlt();
			hidePopupTip();
			break;

		}
	}

	/**
	 * Returns 0 while the alternate button does not exist, and also before layout.
	 */
	public int getFeedsButtonTop()
	{
		return feedsButtonAlt != null ? feedsButtonAlt.getTop() : 0;
	}

	public int getBottomBarOffset()
	{
		return bottomBar.getFeedsCenterX();
	}

	@Override
	public int getPanelHeight()
	{
		return getHeight();
	}

	/**
	 * Changes the existing layout params object in place without calling setLayoutParams, so the
	 * width takes effect when the bar is next laid out.
	 */
	public void setBottomBarWidth(int w)
	{
		if (bottomBar != null)
		{
			ViewGroup.LayoutParams lp = bottomBar.getLayoutParams();
			if (lp != null)
			{
				lp.width = w;
			}
		}
	}

	/**
	 * The bundle must be non-null. It becomes the popup tip's tag, its "title" string becomes the
	 * hint, and the tip's minimum width is set to the measured text width. The bottom bar is
	 * created here if needed, even in modes that do not attach it.
	 */
	public void updateFromBundle(Bundle b)
	{
		if (popupTip != null)
		{
			popupTip.setTag(b);
			popupTip.setHintText(b.getString("title"));
			popupTip.setMinimumWidth(popupTip.measureTextWidth());
			if (uiMode == 10 && !isLocked() && !isPanelVisible() && actionEnabled && popupTip.isHintVisible() && bubbleListener != null)
			{
				bubbleListener.onBubbleShow(popupTip);
			}
		}
		initBottomBar();
		bottomBar.setTitleBundle(b);
		if (uiMode == 9 && !isLocked() && isPanelVisible() && bubbleListener != null)
		{
			bubbleListener.onBubbleShow(bottomBar.titleView);
		}
	}

	/**
	 * initBottomBar has just guaranteed a bar, so the null check that follows always passes.
	 */
	public void setBottomBarText(SpannableString s)
	{
		initBottomBar();
		if (bottomBar != null)
			bottomBar.setTitleSpan(s);
	}

	public void setClickListener(View.OnClickListener listener)
	{
		clickListener = listener;
	}

	public void setDispatchTouchListener(View.OnTouchListener listener)
	{
		dispatchTouchListener = listener;
	}

	/**
	 * Adds only a view that has no parent, but turns focus off in every case. removePanelView
	 * turns it back on, so the two calls pair up.
	 */
	@Override
	public void addPanelView(View v)
	{
		if (v.getParent() == null)
			addView(v);
		setFocusEnabled(false);
	}

	/**
	 * The custom view is sized to a quarter of the long screen side by a quarter of the short side
	 * and inset half that from a corner. Orientation 0 is top-left, 1 top-right, 2 bottom-right
	 * and 3 bottom-left. Any other value keeps the reference but attaches nothing, and a null view
	 * only removes the old one.
	 */
	public void addCustomView(View view, int orientation)
	{
		removeCustomView();
		if (view != null)
		{
			customView = view;
			int sw = GdiMeasureImpl.getScreenWidth(this.context);
			int sh = GdiMeasureImpl.getScreenHeight(this.context);
			int minSide = Math.min(sw, sh);
			int maxSide = Math.max(sw, sh);
			// On a 1920 x 1080 screen this gives a 480 x 270 box with margins of 240 and 135.
			int widthFactor = maxSide / 4;
			int heightFactor = minSide / 4;
			FrameLayout.LayoutParams lp;
			switch (orientation)
			{
			case 0:
				lp = new FrameLayout.LayoutParams(widthFactor, heightFactor);
				lp.gravity = (Gravity.LEFT | Gravity.TOP);
				lp.leftMargin = widthFactor / 2;
				lp.topMargin = heightFactor / 2;
				this.addView(customView, lp);
				break;
			case 1:
				lp = new FrameLayout.LayoutParams(widthFactor, heightFactor);
				lp.gravity = (Gravity.RIGHT | Gravity.TOP);
				lp.topMargin = heightFactor / 2;
				lp.rightMargin = widthFactor / 2;
				this.addView(customView, lp);
				break;
			case 2:
				lp = new FrameLayout.LayoutParams(widthFactor, heightFactor);
				lp.gravity = (Gravity.RIGHT | Gravity.BOTTOM);
				lp.bottomMargin = heightFactor / 2;
				lp.rightMargin = widthFactor / 2;
				this.addView(customView, lp);
				break;
			case 3:
				lp = new FrameLayout.LayoutParams(widthFactor, heightFactor);
				lp.gravity = (Gravity.LEFT | Gravity.BOTTOM);
				lp.bottomMargin = heightFactor / 2;
				lp.leftMargin = widthFactor / 2;
				this.addView(customView, lp);
				break;
			}
		}
	}

	/**
	 * Ignores null views and views that already have a parent. Flag 0 puts the view on top and
	 * flag 1 puts it behind the controls, and any other flag does nothing. Registered views are
	 * re-added by changeUiMode after it clears the children.
	 */
	public void addOverlayView(View v, LayoutParams lp, int flag)
	{
		if (v == null)
			return;
		if (v.getParent() != null)
			return;
		switch (flag)
		{
		case 0:
			this.addView(v, lp);
			v.bringToFront();
			frontViews.add(v);
			break;
		case 1:
			// The view goes just above the loading view when that view is child 0, and otherwise
			// at the very bottom.
			View firstChild = this.getChildAt(0);
			if (firstChild != null && loadingView != null && firstChild == loadingView)
				this.addView(v, 1, lp);
			else
				this.addView(v, 0, lp);
			backViews.add(v);
			break;
		}
	}

	public void setSeekBarListener(VideoSeekBar.OnSeekListener listener)
	{
		seekBarListener = listener;
	}

	/******************* VideoSeekBar.OnSeekListener *******************/
	@Override
	public void onSeekStart(VideoSeekBar seekBar)
	{
		if (seekBarListener != null)
			seekBarListener.onSeekStart(seekBar);
	}

	@Override
	public void onSeekProgress(VideoSeekBar seekBar, int factor, boolean fromUser)
	{
		if (seekBarListener != null)
			seekBarListener.onSeekProgress(seekBar, factor, fromUser);
	}

	/**
	 * Once the bottom bar exists, every registered listener, not only the new one, is told the
	 * bar's current isShown value.
	 */
	public void addVisibilityListener(VideoVisibilityListener listener)
	{
		visibilityListeners.add(listener);
		if (bottomBar != null && visibilityListeners != null)
		{
			for (int i = 0; i < visibilityListeners.size(); ++i)
				visibilityListeners.get(i).onVisibilityChanged(bottomBar.isShown());
		}
	}

	/**
	 * Pushes the config into whichever bars the current mode attached, and modes other than 9, 10,
	 * 3 and 11 ignore it. In modes 9 and 10 the feed controls are refreshed afterwards, because
	 * the config can change what they depend on.
	 */
	public void setPanelInfo(BarConfig progress)
	{
		if (uiMode == 9)
		{
			topBar.applyConfig(progress);
			bottomBar.applyConfig(progress);
			if (danmuButton != null)
			{
				// The danmu button is selected for every danmuState except 1.
				danmuButton.setSelected(progress.danmuState != 1);
			}
			updateFeedsButtons();

		}
		else if (uiMode == 10)
		{
			topBar.applyConfig(progress);
			bottomBar.applyConfig(progress);
			updateFeedsButtons();
		}
		else if (uiMode == 3)
		{
			switchWindowButton.setState(progress.state);
			bottomBar.applyConfig(progress);
		}
		else if (uiMode == 11)
		{
			bottomBar.applyConfig(progress);
		}
	}

	/**
	 * Mode 4 ignores loading updates. When the mode changed, progress and message are pushed even
	 * if they equal the cached ones, since a new view may have been built. Otherwise only changed
	 * values are pushed, so cached progress 30 followed by 40 under the same mode updates only the
	 * progress. Details go through on every call.
	 */
	public void onLoadingStatusChanged(VideoLoadingStatus s)
	{
		LogUtils.d("VideoMediaControllerView", "onLoadingStatusChanged " + s.mode + " " + s.message + " " + s.progress + "mUIBaseMode" + uiMode);
		if (uiMode == 4)
		{
			return;
		}

		// Whether the loading view was replaced, removed or switched to a new mode.
		boolean mode_changed = this.setLoadingMode(s.mode);

		if (loadingView != null)
		{
			if (mode_changed || loadingStatus.progress != s.progress)
			{
				loadingView.setProgress(s.progress);
				loadingStatus.progress = s.progress;
			}
			if (mode_changed || StringUtils.compareString(loadingStatus.message, s.message) != 0)
			{
				loadingView.setMessage(s.message);
				loadingStatus.message = s.message;
			}
			loadingView.setDetails(s.speed, s.bufferedSize, s.totalSize, s.hint);
			if (s.pendingMode != -1)
				loadingView.setPendingMode(s.pendingMode);
		}
		// Stored even when no loading view exists, for the mode 11 show and hide transitions.
		if (s.pendingMode != -1)
			pendingLoadingMode = s.pendingMode;
	}

	/**
	 * Only the modes that attach a bottom bar forward the progress.
	 */
	public void updatePanelInfo(ProgressInfo p)
	{
		if (uiMode == 3 || uiMode == 9 || uiMode == 10 || uiMode == 11)
		{
			bottomBar.updateProgress(p);
		}
	}

	public void setBubbleListener(BubbleListener listener)
	{
		bubbleListener = listener;
	}

	public void setControllerListener(ControllerListener listener)
	{
		this.controllerListener = listener;
	}

	public void setCoverImage(String imageUrl, Bitmap bmp)
	{
		if (bottomBar != null)
		{
			bottomBar.setTitle(imageUrl, bmp);
		}
	}

	/**
	 * Both values are stored so that attachTopBar can apply them to a bar created later. The title
	 * view shows only the title.
	 */
	public void setTitleAndSubtitle(String title, String subtitle)
	{
		if (topBar != null)
		{
			topBar.setTitle(title, subtitle);
		}
		if (titleView != null)
		{
			titleView.setText(title);
		}
		this.title = title;
		this.subtitle = subtitle;
	}

	/**
	 * The anim flag is not read: the panel jumps straight to VISIBLE with no animation. Mode 5 is
	 * excluded.
	 */
	public void showPanel(boolean anim)
	{
		if (uiMode != 5)
			changePanelState(PANEL_STATE_VISIBLE);
	}

	/**
	 * Returns true whenever a top bar exists, whatever the option is.
	 */
	@Override
	public boolean setIntOption(int opt, boolean on)
	{
		boolean handled = false;
		if (topBar != null)
		{
			topBar.setOption(opt, on);
			handled = true;
		}
		return handled;
	}

	@Override
	public boolean setDrawableOption(Drawable dr)
	{
		boolean handled = false;
		if (topBar != null)
		{
			topBar.setOptionDrawable(dr);
			handled = true;
		}
		return handled;
	}

	@Override
	public void onDismiss()
	{
		// NOOP
	}

	/**
	 * Casts both bars' params to FrameLayout.LayoutParams and calls setLayoutParams, which
	 * requests a new layout.
	 */
	public void setLeftMargin(int left)
	{
		if (bottomBar != null)
		{
			FrameLayout.LayoutParams lp = (LayoutParams) bottomBar.getLayoutParams();
			if (lp != null)
			{
				lp.leftMargin = left;
				bottomBar.setLayoutParams(lp);
			}

		}
		if (topBar != null)
		{
			FrameLayout.LayoutParams lp = (LayoutParams) topBar.getLayoutParams();
			if (lp != null)
			{
				lp.leftMargin = left;
				topBar.setLayoutParams(lp);
			}

		}

	}

	/**
	 * Focus is re-enabled even when v was not a child of this view.
	 */
	@Override
	public void removePanelView(View v)
	{
		super.removeView(v);
		setFocusEnabled(true);
	}

	/******************* VideoSeekBar.OnSeekListener *******************/
	@Override
	public void onSeekStop(VideoSeekBar seekBar)
	{
		if (seekBarListener != null)
			seekBarListener.onSeekStop(seekBar);
	}

	/**
	 * Like showPanel: the flag is ignored, mode 5 is excluded, and the state goes straight to
	 * HIDDEN.
	 */
	public void hidePanel(boolean anim)
	{
		if (uiMode != 5)
			changePanelState(PANEL_STATE_HIDDEN);
	}

	/**
	 * The bar is created once and reused across mode changes, receiving the stored title and
	 * subtitle. It must not already be a child; changeUiMode removes every child before calling
	 * this.
	 */
	public void attachTopBar()
	{
		if (topBar == null)
		{
			topBar = new VideoTopBar(context, this);
			topBar.setListener(this);
			setTitleAndSubtitle(title, subtitle);

		}
		// A bar attached mid-animation starts GONE, because getPanelVisibility shows only the
		// settled VISIBLE state.
		topBar.setVisibility(getPanelVisibility());

		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, topBar.getBarHeight());
		lp.gravity = Gravity.LEFT | Gravity.TOP;
		addView(topBar, lp);
	}

	public void setTopBarWidth(int w)
	{
		if (topBar != null)
		{
			ViewGroup.LayoutParams lp = topBar.getLayoutParams();
			if (lp != null)
			{
				lp.width = w;
			}
		}
	}

	/**
	 * Removes only views registered by addOverlayView that are currently children of this view.
	 * Anything else is left untouched.
	 */
	public void removeOverlayView(View v)
	{
		if (frontViews.contains(v) || backViews.contains(v))
		{
			if (v.getParent() == this)
			{
				this.removeView(v);
				frontViews.remove(v);
				backViews.remove(v);
			}
		}
	}

	public void setTitleShown(boolean shown)
	{
		titleShown = shown;
	}

	public void attachBottomBar()
	{
		initBottomBar();
		bottomBar.setVisibility(getPanelVisibility());
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, bottomBar.getBarHeight());
		lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
		addView(bottomBar, lp);
	}

	/**
	 * The bottom bar must exist. Listeners receive true only for VISIBLE; both INVISIBLE and GONE
	 * report false.
	 */
	void setBottomBarVisibility(int vis)
	{
		bottomBar.setVisibility(vis);
		if (visibilityListeners != null)
		{
			for (int i = 0; i < visibilityListeners.size(); ++i)
				visibilityListeners.get(i).onVisibilityChanged(vis == VISIBLE);
		}
	}


	/**
	 * Only stores the flag. It takes effect at the next updateFeedsButtons or updateFromBundle
	 * call.
	 */
	public void setControlsVisibleState(boolean enabled)
	{
		actionEnabled = enabled;
	}

	public int getProgressMax()
	{
		return progressMax;
	}

	/**
	 * The bars run again after pauseBars.
	 */
	public void restoreBars()
	{
		// Both bars must exist, because resumeBars calls into each one.
		if (topBar != null && bottomBar != null)
			resumeBars();
	}

	/**
	 * The embed flavour of the inline panel (13: the page shows its own controls).
	 */
	public void setEmbedMode(int mode)
	{
		panelFlags = mode;
	}

	/**
	 * The player's screen mode, for the listeners that ask the panel.
	 */
	public void setPlayerMode(int mode)
	{
		playerMode = mode;
	}

	public int getPlayerMode()
	{
		return playerMode;
	}

	public void setPlayerListener(PlayerListener listener)
	{
		playerListener = listener;
	}

	public void setAdvStateListener(AdvStateListener listener)
	{
		advStateListener = listener;
	}

	/**
	 * Redraws the status row, whose clock moves on.
	 */
	public void refresh()
	{
		if (topBar != null)
			topBar.invalidate();
	}

	/**
	 * Children get the key first. While locked, releasing the back key toggles the panel through
	 * handleBackPress and is always consumed. Other keys go to keyListener.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		boolean handled = super.dispatchKeyEvent(event);
		if (handled)
			return true;
		if (lockState == 1 && event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP)
		{
			handleBackPress();
			return true;
		}
		if (keyListener != null)
			handled = keyListener.onKey(this, event.getKeyCode(), event);
		return handled;
	}

	/**
	 * The observer runs before normal dispatch and cannot cancel it.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event)
	{
		if (dispatchTouchListener != null)
			dispatchTouchListener.onTouch(VideoMediaControllerView.this, event);

		return super.dispatchTouchEvent(event);
	}

	/**
	 * The button is created once with id 62 and placed at the left edge, vertically centred. Its
	 * box is the drawable plus padding on both sides; a 24 px drawable with 18 px padding gives 24
	 * + 36 = 60 px.
	 */
	public void attachLockButton()
	{
		if (lockButton == null)
		{
			lockButton = new StatefulImageView(context);
			lockButton.setNormalImage("video_unlock");
			lockButton.setOnClickListener(this);
			lockButton.setId(62);
		}
		lockButton.setBaseVisibility(getPanelVisibility());
		int margin = EDGE_MARGIN - BUTTON_PADDING;
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(lockButton.getDrawableWidth() + BUTTON_PADDING * 2, lockButton.getDrawableHeight() + BUTTON_PADDING * 2);
		lp.leftMargin = margin;
		lp.gravity = Gravity.CENTER_VERTICAL;
		addView(lockButton, lp);
	}

	/**
	 * Does nothing for the current mode. The uiMode field changes only at the end, so
	 * cancelAnimations and the attach methods still see the old mode.
	 */
	public void changeUiMode(int newMode)
	{
		if (uiMode == newMode)
			return;

		// Settles any half-finished transition, using the old mode to decide which bars to clear,
		// before those bars are detached.
		cancelAnimations();

		// Recorded before the children are removed, because the removal below detaches the loading
		// view too.
		boolean hasLoadingView = loadingView != null && loadingView.getParent() != null;
		boolean hasCustomViews = !(frontViews.isEmpty() && backViews.isEmpty());
		// Removes every child, including the bars, the overlays and the loading view, without
		// requesting a layout. The addView calls below request it.
		this.removeAllViewsInLayout();

		switch (newMode)
		{
		case 1:
			attachCloseButton();
			attachFullscreenButton();
			attachZoomHint();
			setFocusEnabled(false);
			break;
		case 3:
			attachBottomBar();
			attachSwitchWindowButton();
			bottomBar.setUiMode(newMode);
			setFocusEnabled(false);
			this.setLockState(0);
			break;
		case 4:
			setFocusEnabled(false);
			break;
		case 6:
			setFocusEnabled(false);
			break;
		case 7:
			setFocusEnabled(true);
			break;
		case 8:
			setFocusEnabled(false);
			// Mode 8 leaves the loading view detached while the field still holds it.
			hasLoadingView = false;
			break;
		case 9:
			attachTopBar();
			attachBottomBar();
			attachLockButton();
			attachDanmuButton();
			attachDownloadView();
			bottomBar.setVisibility(VISIBLE);
			bottomBar.setUiMode(newMode);
			topBar.setUiMode(newMode);
			setFocusEnabled(true);
			break;
		case 10:
			attachTopBar();
			attachBottomBar();
			attachLockButton();
			attachDownloadView();
			bottomBar.setUiMode(newMode);
			topBar.setUiMode(newMode);
			setFocusEnabled(true);
			break;
		case 11:
			attachTitleView();
			attachBottomBar();
			bottomBar.setVisibility(VISIBLE);
			bottomBar.setUiMode(newMode);
			applyBackground();
			setFocusEnabled(false);
			this.setLockState(0);
			break;
		}
		// The loading view goes back at index 0, behind the controls just attached, keeping its
		// previous layout params.
		if (hasLoadingView)
		{
			loadingView.setUiMode(newMode);
			addView(loadingView, 0);
		}
		if (hasCustomViews)
		{
			// Front views are appended and raised in insertion order, so the last one registered
			// ends up on top.
			for (View v : frontViews)
			{
				addView(v);
				v.bringToFront();
			}
			// Each back view is inserted at the same index, which reverses their order: the last
			// one registered ends up lowest, just above the loading view when that view is child
			// 0.
			View firstChild = this.getChildAt(0);
			if (firstChild != null && loadingView != null && firstChild == loadingView)
			{
				for (View v : backViews)
					addView(v, 1);
			}
			else
			{
				for (View v : backViews)
					addView(v, 0);
			}
		}

		// Set last, after the attach steps, so everything above ran with the old mode.
		uiMode = newMode;
	}

	/**
	 * Created once with id 44 and pinned to the top-left corner, sized as the drawable plus the
	 * small padding on each side.
	 */
	public void attachCloseButton()
	{
		if (closeButton == null)
		{
			closeButton = new StatefulImageView(context);
			closeButton.setNormalImage("video_small_window_close");
			closeButton.setOnClickListener(this);
			closeButton.setId(44);
		}
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(closeButton.getDrawableWidth() + SMALL_BUTTON_PADDING * 2, closeButton.getDrawableHeight() + SMALL_BUTTON_PADDING * 2);
		lp.gravity = Gravity.LEFT | Gravity.TOP;
		addView(closeButton, lp);
	}

	/**
	 * Forwards only in modes that attach a bottom bar.
	 */
	public void setBottomBarProgress(int progress)
	{
		if (uiMode == 9 || uiMode == 10 || uiMode == 3 || uiMode == 11)
			bottomBar.setPlayState(progress);
	}

	public void attachFullscreenButton()
	{
		if (fullscreenButton == null)
		{
			fullscreenButton = new StatefulImageView(context);
			fullscreenButton.setNormalImage("video_small_tofullscreen");
			fullscreenButton.setOnClickListener(this);
			fullscreenButton.setId(49);
		}
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(fullscreenButton.getDrawableWidth() + SMALL_BUTTON_PADDING * 2, fullscreenButton.getDrawableHeight() + SMALL_BUTTON_PADDING * 2);
		lp.gravity = Gravity.RIGHT | Gravity.TOP;
		addView(fullscreenButton, lp);
	}

	/**
	 * Returns false and does nothing when the mode is unchanged. Any other mode returns true,
	 * including unrecognised ones, which keep the current view but update its UI mode. A newly
	 * built view is added at index 0, centred, at its preferred size.
	 */
	public boolean setLoadingMode(int mode)
	{
		LogUtils.d("VideoMediaControllerView", "setLoadingMode" + mode);
		if (loadingMode == mode)
		{
			LogUtils.d("VideoMediaControllerView", "setLoadingMode eqal" + mode);
			return false;
		}
		// Mode 10 removes the loading view and drops the reference, so onLoadingStatusChanged
		// skips its view updates until another mode builds one.
		if (mode == 10)
		{
		    removeView(loadingView);
            loadingView = null;
		}
		else if (mode == 11 || mode == 12)
		{
			// A current view with id 22 is switched to the new mode in place. Any other view is
			// replaced with a compact loading view.
			if (loadingView != null && loadingView.getId() == 22)
			{
				loadingView.setMode(mode);
			}
			else
			{
				removeView(loadingView);
				loadingView = new VideoCompactLoadingView(context, mode);
			}
			if (mode == 12)
			{
				TBSStatManager.getInstance().userBehaviorStatistics("ZZNV1");
			}

			pendingLoadingMode = -1;
		}
		else if (mode == 14 || mode == 15)
		{
			// The same reuse test with id 23, this time for the error view. Entering these modes
			// also clears the panel background.
			if (loadingView != null && loadingView.getId() == 23)
			{
				loadingView.setMode(mode);
			}
			else
			{
				removeView(loadingView);
				loadingView = new VideoErrorLoadingView(context, this, mode);
			}
			if (mode == 15)
			{
				TBSStatManager.getInstance().userBehaviorStatistics("ZZNV1");
			}
			pendingLoadingMode = -1;
			this.setBackgroundDrawable(null);

		}
		else if (mode == 13)
		{
			// Mode 13 always builds a fresh spinner, even when one is already showing.
			removeView(loadingView);
			loadingView = new VideoLoadingSpinner(context, this);
		}
		// Runs for every mode except 10, which left no view. It re-adds a view only if that view
		// is detached.
		if (loadingView != null)
		{
			loadingView.setUiMode(uiMode);
			if (loadingView.getParent() == null)
			{
				FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(loadingView.getPreferredWidth(), loadingView.getPreferredHeight());
				lp.gravity = Gravity.CENTER;
				addView(loadingView, 0, lp);
			}
		}
		loadingMode = mode;
		return true;

	}

	/**
	 * The zoom hint has no id and is made non-clickable, so the listener set on it never fires. It
	 * sits bottom-right at its bare drawable size.
	 */
	public void attachZoomHint()
	{
		if (zoomHintButton == null)
		{
			zoomHintButton = new StatefulImageView(context);
			zoomHintButton.setNormalImage("video_zoom_hint");
			zoomHintButton.setOnClickListener(this);
			zoomHintButton.setClickable(false);
		}
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(zoomHintButton.getDrawableWidth(), zoomHintButton.getDrawableHeight());
		lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
		addView(zoomHintButton, lp);
	}

	/**
	 * Does nothing when the state is unchanged. States 0 and 1 need lockButton to exist. Any other
	 * value is stored but changes nothing on screen.
	 */
	public void setLockState(int state)
	{
		if (state == lockState)
			return;
		lockState = state;
		switch (state)
		{
		case 0:
			applyBarsState(false);
			lockButton.setNormalImage("video_unlock");
			if (danmuButton != null)
				danmuButton.setBaseVisibility(View.VISIBLE);
			if (controllerListener != null)
				controllerListener.onUnlocked();
			break;
		case 1:
			applyBarsState(true);
			lockButton.setNormalImage("video_lock");
			if (danmuButton != null)
				danmuButton.setBaseVisibility(View.GONE);
			if (controllerListener != null)
				controllerListener.onLocked();
			break;
		}
	}

	/**
	 * Created once with id 47 and pinned top-right, sized as the text plus padding on each side.
	 */
	public void attachSwitchWindowButton()
	{
		if (switchWindowButton == null)
		{
			switchWindowButton = new StatefulTextView(context);
			switchWindowButton.setText(ResourceUtils.getString("video_switch_win"));
			switchWindowButton.setOnClickListener(this);
			switchWindowButton.setId(47);
		}
		switchWindowButton.setBaseVisibility(getPanelVisibility());
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(switchWindowButton.getTextWidth() + SWITCH_BUTTON_PADDING * 2, switchWindowButton.getTextHeight() + SWITCH_BUTTON_PADDING * 2);
		lp.gravity = Gravity.RIGHT | Gravity.TOP;
		addView(switchWindowButton, lp);
	}

	/**
	 * The value is stored even when no bar exists yet; initBottomBar applies it later.
	 */
	public void setProgressMax(int max)
	{
		progressMax = max;
		if (bottomBar != null)
			bottomBar.setHideMode(progressMax);
	}

	public void attachDanmuButton()
	{
		if (danmuButton == null)
		{
			danmuButton = new StatefulImageView(context);
			danmuButton.setNormalImage("video_danmu_send");
			danmuButton.setOnClickListener(this);
			danmuButton.setId(37);
		}
		danmuButton.setBaseVisibility(getPanelVisibility());
		int margin = EDGE_MARGIN - BUTTON_PADDING;
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(danmuButton.getDrawableWidth() + BUTTON_PADDING * 2, danmuButton.getDrawableHeight() + BUTTON_PADDING * 2);
		lp.rightMargin = margin;
		lp.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
		addView(danmuButton, lp);

	}

	/**
	 * Out-of-range values become 0. For example, 5 gives 0, which updateFeedsButtons treats as
	 * hiding every feed control.
	 */
	public void setFeedsMode(int mode)
	{
		if (mode == 1 || mode == 2 || mode == 3)
			feedsMode = mode;
		else
			feedsMode = 0;
	}

	/**
	 * Proceeds only in feeds mode 1 while unlocked. The label comes from VideoConfig, falling back
	 * to the resource string when it is empty. The button starts visible only if the panel is
	 * settled VISIBLE, although updateFeedsButtons later shows it only while the panel is hidden.
	 */
	public void attachFeedsButton()
	{
		if (feedsMode != 1 || lockState != 0)
		{
			return;
		}
		if (feedsButton == null)
		{
			feedsButton = new Button(context);
			feedsButton.setText(TextUtils.isEmpty(VideoConfig.getInstance().getFeedsButtonText()) ? ResourceUtils.getString("video_feeds") : VideoConfig.getInstance().getFeedsButtonText());
			feedsButton.setOnClickListener(this);
			feedsButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimen("video_dp_12"));
			feedsButton.setBackgroundDrawable(ResourceUtils.getDrawable("video_feeds_btn_bg"));
			feedsButton.setTextColor(Color.parseColor("#aaaaaa"));
			feedsButton.setPadding(ResourceUtils.getDimen("video_dp_16"), ResourceUtils.getDimen("video_dp_4"), ResourceUtils.getDimen("video_dp_16"), ResourceUtils.getDimen("video_dp_4"));
			feedsButton.setAlpha(0.7f);
			feedsButton.setOnTouchListener(new VideoFeedsTopTouchListener(this));
			feedsButton.setId(64);
		}
		// Added only once; later calls keep the existing placement.
		if (feedsButton.getParent() == null)
		{
			feedsButton.setVisibility(getPanelVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
			lp.setMargins(0, 0, 0, ResourceUtils.getDimen("video_dp_28"));
			addView(feedsButton, lp);
		}
	}
	
	/**
	 * Out-of-range values become 0, which turns off the bubble branches in changePanelState.
	 */
	public void setBubbleMode(int mode)
	{
		if (mode == 1 || mode == 2 || mode == 3)
			bubbleMode = mode;
		else
			bubbleMode = 0;
	}
	

	/**
	 * The mode 2 counterpart of attachFeedsButton, with id 72 and the bottom touch listener.
	 */
	public void attachFeedsButtonAlt()
	{
		if (feedsMode != 2 || lockState != 0)
		{
			return;
		}
		if (feedsButtonAlt == null)
		{
			feedsButtonAlt = new Button(context);
			feedsButtonAlt.setText(TextUtils.isEmpty(VideoConfig.getInstance().getFeedsButtonText()) ? ResourceUtils.getString("video_feeds") : VideoConfig.getInstance().getFeedsButtonText());
			feedsButtonAlt.setOnClickListener(this);
			feedsButtonAlt.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimen("video_dp_12"));
			feedsButtonAlt.setBackgroundDrawable(ResourceUtils.getDrawable("video_feeds_btn_bg"));
			feedsButtonAlt.setTextColor(Color.parseColor("#aaaaaa"));
			feedsButtonAlt.setPadding(ResourceUtils.getDimen("video_dp_16"), ResourceUtils.getDimen("video_dp_4"), ResourceUtils.getDimen("video_dp_16"), ResourceUtils.getDimen("video_dp_4"));
			feedsButtonAlt.setAlpha(0.7f);
			feedsButtonAlt.setOnTouchListener(new VideoFeedsBottomTouchListener(this));
			feedsButtonAlt.setId(72);
		}
		if (feedsButtonAlt.getParent() == null)
		{
			feedsButtonAlt.setVisibility(getPanelVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
			lp.setMargins(0, 0, 0, ResourceUtils.getDimen("video_dp_28"));
			addView(feedsButtonAlt, lp);
		}
	}

	/**
	 * Created once, and registered with the download button manager at creation only, so repeated
	 * attaches do not register it twice.
	 */
	public void attachDownloadView()
	{
		if(downloadView == null)
		{
			downloadView = new VideoBottomDownloadView(getContext());
			downloadView.setId(77);
			downloadView.setOnClickListener(this);
	 		QBDownloadButtonManager.getInstance().addListener(downloadView);
		}
		if(downloadView.getParent() == null)
		{
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResourceUtils.getDimen("video_dp_56"));
			lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
			// The index is the bottom bar's index minus 1. In modes 9 and 10 the top bar is child
			// 0 and the bottom bar child 1, so this view is inserted at 0, beneath both bars.
			addView(downloadView, indexOfChild(bottomBar) - 1, lp);
		}
	
	}
	
	/**
	 * Shown only while the panel is settled HIDDEN in mode 9 or 10, and only when
	 * isMttVersionAtLeast541100 returns false.
	 */
	public void showDownloadView()
	{
		if(downloadView != null && (uiMode == 10 || uiMode == 9) 
				&& panelState == PANEL_STATE_HIDDEN && !BrowserPackageUtils.isMttVersionAtLeast541100(context))
			downloadView.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Hidden only while the panel is settled VISIBLE in mode 9 or 10.
	 */
	public void hideDownloadView()
	{
		if(downloadView != null && (uiMode == 10 || uiMode == 9) 
				&& panelState == PANEL_STATE_VISIBLE)
			downloadView.setVisibility(View.GONE);
	}
	
	/**************** Animation.AnimationListener ****************/
	@Override
	public void onAnimationEnd(Animation animation)
	{
		// HIDING resolves to HIDDEN, and every other transitional state resolves to VISIBLE.
		// Settled states match no branch, so the second of two bar animations ending does nothing.
		if (panelState == PANEL_STATE_HIDING)
			changePanelState(PANEL_STATE_HIDDEN);
		else if (panelState == PANEL_STATE_SHOWING)
			changePanelState(PANEL_STATE_VISIBLE);
		else if (panelState == PANEL_STATE_LOCKING)
			changePanelState(PANEL_STATE_VISIBLE);
		else if (panelState == PANEL_STATE_UNLOCKING)
			changePanelState(PANEL_STATE_VISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{
		//NOOP
	}

	@Override
	public void onAnimationStart(Animation animation)
	{
		//NOOP
	}

	/**************** View.OnClickListener ****************/
	@Override
	public void onClick(View v)
	{
		// The lock button toggles the lock state and is never forwarded to clickListener.
		if (v == lockButton)
		{
			if (lockState == 1)
			{
				setLockState(0);
			}
			else if (lockState == 0)
			{

				setLockState(1);
			}
			return;
		}

		// Every other click reaches clickListener only when shouldDispatchClick allows it.
		if (shouldDispatchClick(v) && clickListener != null)
			clickListener.onClick(v);
	}

	@Override
	protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect)
	{
		super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
		// Only full-control modes restore focus, and only while this view is attached and
		// restoring is not disabled.
		if (!gainFocus && isFullControlMode() && !focusRestoreDisabled)
		{
			if (this.getParent() == null)
				return;
			// Posting defers the restore until after the current focus change has finished. A new
			// Handler is made on each call.
			Handler h = new Handler(Looper.getMainLooper());
			h.post(new VideoFocusRestoreTask(this));
		}
	}

	@Override
	public boolean onTouchEvent(android.view.MotionEvent event)
	{
		if (panelState == VideoMediaControllerView.PANEL_STATE_VISIBLE && panelState == VideoMediaControllerView.PANEL_STATE_HIDDEN)
		{
			return false;
		}
		// The base class handles the touch first, and touchListener gets only what it left
		// unconsumed.
		boolean consume = super.onTouchEvent(event);
		// In modes 6 and 7 touches never reach touchListener.
		if (uiMode != 6 && uiMode != 7)
		{
			LogUtils.d("VideoMediaControllerView", "dispatchTouchEvent " + event.getAction() + " consume");

			if (!consume && touchListener != null)
			{
				consume = touchListener.onTouch(this, event);
			}
		}
		return consume;
	}

	/**
	 * Only mode 9 or 10 with a download view. The params object is changed in place without
	 * calling setLayoutParams, so the change applies at the next layout.
	 */
	public void updateDownloadViewLayout()
	{
		if(downloadView != null && (uiMode == 10 || uiMode == 9))
		{
			LayoutParams lp = (LayoutParams)downloadView.getLayoutParams();
			if(this.isPanelVisible())
			{
				// With a bar 100 px high and an offset of 28, the margin is 72, so the view's
				// bottom sits 28 px below the top of the bar.
				lp.bottomMargin = bottomBar.getBarHeight() - BOTTOM_OFFSET;
				lp.height = uiMode == 10 ?  ResourceUtils.getDimen("video_dp_56") : ResourceUtils.getDimen("video_dp_28");
			}
			else
			{
				lp.bottomMargin = 0;
				lp.height = uiMode == 10 ?  ResourceUtils.getDimen("video_dp_56") : ResourceUtils.getDimen("video_dp_28");
			}
		}
		
	}
	
	/**
	 * Created once. Every attach reapplies the styling and starts the view GONE; showTitle or the
	 * mode 11 show step reveals it.
	 */
	public void attachTitleView()
	{
		if (titleView == null)
		{
			titleView = new TextView(context);
			titleView.setBackgroundDrawable(ResourceUtils.getDrawable("video_feedsvideotitle"));
			titleView.setText(title);
			titleView.setClickable(false);
		}
		// It starts hidden on each attach, whatever titleShown says.
		titleView.setVisibility(View.GONE);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimen("video_dp_14"));
		titleView.setTextColor(Color.parseColor("#E5FFFFFF"));
		titleView.setLineSpacing(ResourceUtils.getDimen("video_dp_4"), 1.0f);
		titleView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
		titleView.setMaxLines(2);
		titleView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
		titleView.setPadding(ResourceUtils.getDimen("video_dp_16"), ResourceUtils.getDimen("video_dp_10"), 
		                       ResourceUtils.getDimen("video_dp_16"), ResourceUtils.getDimen("video_dp_10") );
		
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.START | Gravity.TOP;
		addView(titleView, lp);
	}
	
	/**
	 * Proceeds when either feedsMode or bubbleMode is 3. The tip is created once with id 75 and
	 * registered with the download button manager at creation only.
	 */
	public void attachPopupTip()
	{

		if (feedsMode != 3 && bubbleMode != 3)
		{
			return;
		}

		if (popupTip == null)
		{	
				popupTip = new VideoPopupTip(context);
	          	popupTip.setId(75);
	          	popupTip.setOnClickListener(this);  
	          	QBDownloadButtonManager.getInstance().addListener(popupTip);
		}

		if (popupTip.getParent() == null)
		{
			// Starting visibility is the opposite of the panel: GONE while the panel is settled
			// VISIBLE, and VISIBLE otherwise.
			popupTip.setVisibility(getPanelVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
			popupTip.setPadding(0, ResourceUtils.getDimen("video_dp_16"), 0, ResourceUtils.getDimen("video_dp_16"));
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			 lp.leftMargin = lp.rightMargin = ResourceUtils.getDimen("video_dp_16") + ResourceUtils.getDimen("video_dp_8");
			lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
			addView(popupTip, lp);
		}
	}
	
	
	/**
	 * Modes 7, 9 and 10. onFocusChanged restores focus only in these.
	 */
	boolean isFullControlMode()
	{
		return uiMode == 7 || uiMode == 9 || uiMode == 10;
	}

	/**
	 * Keeps the listener in this class's own field; dispatchKeyEvent consults it after children
	 * and the lock handling.
	 */
	@Override
	public void setOnKeyListener(OnKeyListener p)
	{
		keyListener = p;
	}

	/**
	 * Keeps the listener in this class's own field; onTouchEvent consults it for unconsumed
	 * touches outside modes 6 and 7.
	 */
	@Override
	public void setOnTouchListener(OnTouchListener p)
	{
		touchListener = p;
	}

	/**
	 * A new empty Rect on every call, so callers may modify it.
	 */
	public Rect getZeroRect()
	{
		return new Rect(0, 0, 0, 0);
	}

	public Rect getBottomBarRect()
	{
		return bottomBar.getBottomRect();
	}
	
	public boolean isLocked()
	{
		return lockState == 1;
	}
	
	/**
	 * Counts SHOWING as visible but HIDING as not, unlike getPanelVisibility, which counts only
	 * the settled VISIBLE state.
	 */
	public boolean isPanelVisible()
	{
		return panelState == VideoMediaControllerView.PANEL_STATE_VISIBLE ||
				panelState == VideoMediaControllerView.PANEL_STATE_SHOWING;
	}

	/**
	 * Toggles only from the settled states, and only in modes that attach a bottom bar. During a
	 * transition it does nothing.
	 */
	public void handleBackPress()
	{
		if (panelState == PANEL_STATE_HIDDEN)
		{
			if (uiMode == 3 || uiMode == 9 || uiMode == 10 || uiMode == 11)
			{
				showPanel(true);
			}
		}
		else if (panelState == PANEL_STATE_VISIBLE)
		{
			if (uiMode == 3 || uiMode == 9 || uiMode == 10 || uiMode == 11)
			{
				hidePanel(true);
			}
		}
	}

	/**
	 * Stops the bar animations of the current mode and jumps straight to the end state. A LOCKING
	 * panel settles at VISIBLE, which applies lock 1 with onLocked, and then setLockState(0)
	 * unlocks it with onUnlocked, so it ends unlocked.
	 */
	public void cancelAnimations()
	{
		if (panelState == PANEL_STATE_HIDING || panelState == PANEL_STATE_SHOWING)
		{
			if (uiMode == 9 || uiMode == 10)
			{
				topBar.clearAnimation();
				bottomBar.clearAnimation();
			}
			else if (uiMode == 3)
			{
				bottomBar.clearAnimation();
			}

			if (panelState == PANEL_STATE_HIDING)
			{
				changePanelState(PANEL_STATE_HIDDEN);
			}
			else if (panelState == PANEL_STATE_SHOWING)
			{
				changePanelState(PANEL_STATE_VISIBLE);
			}
		}
		else if (panelState == PANEL_STATE_LOCKING || panelState == PANEL_STATE_UNLOCKING)
		{
			if (uiMode == 9)
			{
				topBar.clearAnimation();
				bottomBar.clearAnimation();
			}
			changePanelState(PANEL_STATE_VISIBLE);
			setLockState(0);
		}
	}

	/**
	 * One-way: nothing in this class sets the flag back to false.
	 */
	public void disableFocusRestore() {
		this.focusRestoreDisabled = true;
	}
}

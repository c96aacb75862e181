/*
 * Builds and runs the bottom control bar of a video player. The bar is a frame that stacks a
 * top-aligned seek bar over a horizontal row of play, time, center, cache, fullscreen and rotate
 * controls, plus a landscape panel, built on first use, with its own seek bar and time labels.
 * setUiMode switches between four layout modes (9, 10, 3, 11) by resizing heights, insets and
 * visibilities, and applyConfig then pushes per-control states only for the mode currently stored.
 * updateProgress routes play progress, cache progress and time text to whichever seek bar the mode
 * uses; it buffers them while paused and leaves cache progress alone during a drag. Seek and
 * animation events from the child views are relayed to listeners the owner sets.
 */
package com.tencent.mtt.video.internal.player.ui.panel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.common.utils.LogUtils;
import com.tencent.mtt.video.internal.engine.VideoConfig;
import com.tencent.mtt.video.internal.player.downloadbubble.QBDownloadButtonManager;
import com.tencent.mtt.video.internal.player.ui.base.DrawableResolver;
import com.tencent.mtt.video.internal.player.ui.base.StatefulImageView;
import com.tencent.mtt.video.internal.player.ui.base.StatefulTextView;
import com.tencent.mtt.video.internal.player.ui.base.VideoSeekBar;
import com.tencent.mtt.video.internal.player.ui.base.ViewScaleHelper;
import com.tencent.mtt.video.internal.resource.ResourceUtils;

import java.util.ArrayList;

/**
 * 视频播放器的底边栏
 */
public class VideoControlBottomBar extends FrameLayout implements
		Animation.AnimationListener, VideoSeekBar.OnSeekListener {

	private Context context;

	/**
	 * Shared click listener given to every button. Callers tell the buttons apart by the ids set
	 * on them (34, 60, 73, 76, 30, 71, 45, 59 in the row and 51 on the landscape fullscreen
	 * button).
	 */
	private View.OnClickListener clickListener;
	private VideoSeekBar landscapeSeekBar;
	/**
	 * Outside listener that receives the seek callbacks relayed from both seek bars. It may be
	 * null, in which case seeks only update seekDragState.
	 */
	private VideoSeekBar.OnSeekListener seekBarListener;
	StatefulTextView feedsButton;
	/**
	 * Receives the start, repeat and end events of the slide animations; may be null.
	 */
	private Animation.AnimationListener animationCallback;
	TextView titleText;
	/**
	 * Last span passed to setTitleSpan. It is kept so that setUiMode can add the size span for the
	 * new mode to this same object and set it on titleText again.
	 */
	private SpannableString titleSpan;
	ImageView thumbView;

	// 视图大小属性
	private final int fullBarHeight = ResourceUtils.getDimension("video_dp_63");
	private final int smallBarHeight = ResourceUtils.getDimension("video_dp_57");
	private final int liveBarHeight = ResourceUtils.getDimension("video_dp_73");
	private final int seekBarHeight = ResourceUtils.getDimension("video_dp_27");
	public final int tinyPadding = ResourceUtils.getDimension("video_dp_1_5");
	public final int sideMargin = ResourceUtils.getDimension("video_dp_18");
	public final int iconMargin = ResourceUtils.getDimension("video_dp_15");
	public final int sideInset = sideMargin;
	public final int iconInset = iconMargin;
	public final int smallInset = ResourceUtils.getDimension("video_dp_18");
	/**
	 * Row height is the bar height minus half of what the seek bar is taller than tinyPadding, so
	 * the row starts near the seek bar's vertical middle. For example, if these resolved to 63, 27
	 * and 1 px, the row would be 63 - (27 - 1) / 2 = 50 px tall, with a 13 px top margin.
	 */
	private final int fullInnerHeight = fullBarHeight
			- (seekBarHeight - tinyPadding) / 2;
	private final int smallInnerHeight = smallBarHeight
			- (seekBarHeight - tinyPadding) / 2;
	private final int liveInnerHeight = liveBarHeight
			- (seekBarHeight - tinyPadding) / 2;
	public final int textPadding = ResourceUtils.getDimension("video_dp_16");
	public final int gapSmall = ResourceUtils.getDimension("video_dp_8");
	public final int timeTextSize = ResourceUtils.getDimension("video_dp_12");
	public final int liveTextSize = ResourceUtils.getDimension("video_dp_12");
	public final int smallTextSize = ResourceUtils.getDimension("video_dp_12");
	private final String liveText = ResourceUtils.getString("video_livestreaming");
	/**
	 * Longest expected time string. It is the initial text, its width is measured once, and its
	 * length is the baseline that updateProgress compares against to decide when timeText needs a
	 * new width.
	 */
	private final String timeSample = "00:00:00 / 00:00:00";
	private int timeTextWidth = -1;
	/**
	 * Length of the last time string shown in modes 9 and 10. A change in this length triggers the
	 * width recomputation in updateProgress.
	 */
	private int timeTextLength;
	/**
	 * Pixel width of liveText at timeTextSize. onMeasure adds textPadding to it and uses the sum
	 * as timeText's width while playState is 101.
	 */
	private int liveTextWidth;
	public final int seekBarMargin = ResourceUtils.getDimension("video_dp_8");

	// ui组件
	LinearLayout bottomLayout;
	VideoSeekBar seekBar;
	TextView timeText;
	PlayButton playButton;
	FullscreenButton fullscreenButton;
	RotateButton rotateButton;
	LinearLayout infoLayout;
	RelativeLayout centerLayout;
	VideoPopupTip titleView;
	StatefulTextView recommendButton;
	StatefulImageView cacheButton;
	LinearLayout landscapePanel;
	StatefulTextView landscapeCurrentTime;
	StatefulTextView landscapeTotalTime;

	//横版下的时间布局
	int landscapeCurrentTimeLength;
	int landscapeTotalTimeLength;
	//资源
	private Drawable seekBarThumb;
	private LayerDrawable seekBarProgress;
	private LayerDrawable landscapeSeekBarProgress;
	/**
	 * True once a title has been set and not hidden since. setUiMode only reveals infoLayout when
	 * this is set.
	 */
	boolean titleShown = false;

	/**
	 * When 1, adjustForHideMode turns VISIBLE into GONE, which keeps rotateButton hidden in modes
	 * 9 and 10.
	 */
	private int hideMode;
	/**
	 * While paused is true, updateProgress stores only the newest ProgressInfo in pausedProgress,
	 * and resume replays it.
	 */
	private boolean paused;
	private ProgressInfo pausedProgress;

	int stateFlag = 0;

	private ArrayList<View> clickableViews = new ArrayList<View>();

	/**
	 * Starts at -1, so the first setUiMode call always runs. No branch of applyConfig or
	 * setTitleSpan matches -1, so they do nothing before a mode is set.
	 */
	private int uiMode = -1;

	/**
	 * 1 between onSeekStart and onSeekStop, 0 otherwise. While it is 1, updateProgress does not
	 * touch cache progress.
	 */
	private int seekDragState = 0;

	/**
	 * 100 shows the seek bar and the played/total time. Any other value hides the seek bar and
	 * shows liveText. It starts at 100, so the seek bar is visible by default.
	 */
	private int playState = 100;

	/**
	 * When set, computeBarHeight ignores the mode and returns the collapsed height.
	 */
	private boolean seekBarHidden = false;

	/**
	 * Read only during construction. When true, infoLayout (with the thumbnail and title) goes
	 * into the row in place of centerLayout.
	 */
	private boolean compactLayout = false;

	/**
	 * Holds the most recent slide animation; each animateSlide call replaces it.
	 */
	private AnimationSet animationSet;

	/**
	 * Builds the control row first and the seek bar second. A FrameLayout draws later children on
	 * top, so the seek bar is drawn above the row where they overlap.
	 */
	public VideoControlBottomBar(Context context,
			View.OnClickListener listener) {
		super(context);
		this.context = context;
		clickListener = listener;
		// 用clickable来接收事件，阻止事件穿透
		setClickable(true);
		initBottomBar();
		initSeekBar();
	}

	/**
	 * Picks the bar height for a mode: the small height for 3 and 11, the live height for 10, and
	 * the full height for everything else, including 9 and the initial -1. When the seek bar is
	 * hidden, every mode collapses to (seekBarHeight + tinyPadding) / 2, for example (27 + 1) / 2
	 * = 14 px.
	 */
	private int computeBarHeight(int uiBaseMode) {
		int barHeight = fullBarHeight;
		if (uiBaseMode == 3 || uiBaseMode == 11) {
			barHeight = smallBarHeight;
		} else if (uiBaseMode == 10) {
			barHeight = liveBarHeight;
		}
		return seekBarHidden ? (seekBarHeight + tinyPadding) / 2 : barHeight;
	}

	/**
	 * Creates the top seek bar on a 0 to 1000 scale and registers this class as its seek listener,
	 * so drags pass through onSeekStart and onSeekStop before reaching seekBarListener.
	 */
	private void initSeekBar() {
		seekBar = new VideoSeekBar(context);
		seekBar.setOnSeekListener(this);
		seekBar.setPaddingLeft(tinyPadding);
		seekBar.setPaddingRight(tinyPadding);
		seekBar.setClickable(true);
		seekBar.setMax(1000);
		seekBarThumb = DrawableResolver.resolveDrawable(
				"video_control_lite", "video_control_lite_press");
		// Stored in the field as well as used here; createSeekBarProgress returns this same
		// instance on later calls.
		seekBarProgress = createSeekBarProgress();
		seekBar.setThumb(seekBarThumb);
		seekBar.setProgressMargin(seekBarMargin);
		seekBar.setProgressDrawable(seekBarProgress);
		FrameLayout.LayoutParams seekLayout = new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, seekBarHeight);
		// Pinned to the top of the frame so it overlaps the row's top margin.
		seekLayout.gravity = Gravity.LEFT | Gravity.TOP;
		addView(seekBar, seekLayout);
	}

	/**
	 * Assembles the horizontal row from left to right: play, time, then either centerLayout
	 * (feeds, title tip, recommend) or infoLayout depending on compactLayout, then cache,
	 * fullscreen and rotate. Each icon button is as wide as its drawable plus a margin on each
	 * side. The row sits below a top margin so the seek bar can overlap it.
	 */
	private void initBottomBar() {
		bottomLayout = new LinearLayout(context);
		playButton = new PlayButton(context);
		playButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		playButton.setId(34);
		playButton.setOnClickListener(clickListener);
		// Tap width is the drawable width plus twice sideMargin. For example, a 24 px icon with an
		// 18 px margin gets a 60 px wide slot.
		int playPadding = playButton.getDrawableWidth() + sideMargin * 2;
		LinearLayout.LayoutParams playLayout = new LinearLayout.LayoutParams(
				playPadding, LinearLayout.LayoutParams.MATCH_PARENT);
		bottomLayout.addView(playButton, playLayout);
		clickableViews.add(playButton);
		int timeColor = ResourceUtils.getColor("video_bottom_text_time_normal");
		timeText = new TextView(context);
		timeText.setBackgroundColor(Color.TRANSPARENT);
		timeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, timeTextSize);
		timeText.setTextColor(timeColor);
		timeText.setMinimumWidth(0);
		timeText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		timeText.setSingleLine();
		timeText.setEllipsize(TextUtils.TruncateAt.END);
		// Sample text so the label has its widest expected content before the first progress
		// update.
		timeText.setText(timeSample);

		LinearLayout.LayoutParams timeLayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, fullInnerHeight);

		bottomLayout.addView(timeText, timeLayout);
		// Both widths are measured after the time text size was applied above, so they match what
		// timeText draws.
		timeTextWidth = (int) timeText.getPaint().measureText(timeSample);
		liveTextWidth = (int) timeText.getPaint().measureText(liveText);
		timeTextLength = timeSample.length();
		infoLayout = new LinearLayout(context);
		infoLayout.setOrientation(LinearLayout.VERTICAL);
		// Stays invisible until setTitle, setTitleSpan or setUiMode reveals it.
		infoLayout.setVisibility(View.INVISIBLE);
		LinearLayout.LayoutParams infoLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		infoLayoutParams.gravity = Gravity.CENTER;
		// With weight 1 the info area takes whatever width the fixed-width buttons leave.
		infoLayoutParams.weight = 1;

		// Holds the thumbnail and title side by side. It is attached, together with its children,
		// only in the compact layout.
		LinearLayout infoTitle = new LinearLayout(context);
		if (compactLayout) {
			LinearLayout.LayoutParams infoTitleParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
			infoTitleParams.gravity = Gravity.CENTER_HORIZONTAL;
			infoLayout.addView(infoTitle, infoTitleParams);
		}

		thumbView = new ImageView(context);
		thumbView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		thumbView.setVisibility(View.GONE);
		LinearLayout.LayoutParams thumbViewParams = new LinearLayout.LayoutParams(
				ResourceUtils.getDimension("video_dp_40"),
				ResourceUtils.getDimension("video_dp_30"));
		thumbViewParams.gravity = Gravity.CENTER_VERTICAL;
		if (compactLayout) {
			infoTitle.addView(thumbView, thumbViewParams);
		}

		titleText = new TextView(context);
		titleText.setId(60);
		titleText.setOnClickListener(clickListener);
		LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		titleParams.gravity = Gravity.CENTER_VERTICAL;
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				ResourceUtils.getDimension("video_dp_14"));
		titleText.setTextColor(Color.parseColor("#B2ffffff"));
		titleText.setMaxLines(1);
		titleText.setEllipsize(TextUtils.TruncateAt.END);
		titleParams.leftMargin = ResourceUtils.getDimension("video_dp_8");
		if (compactLayout) {
			infoTitle.addView(titleText, titleParams);
		}

		centerLayout = new RelativeLayout(context);
		// Invisible until setUiMode enters mode 9 or 10.
		centerLayout.setVisibility(View.INVISIBLE);
		LinearLayout.LayoutParams centerParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		centerParams.gravity = Gravity.CENTER;
		centerParams.weight = 1;
		if (!compactLayout) {
			bottomLayout.addView(centerLayout, centerParams);
		}
		feedsButton = new StatefulTextView(context);
		// Uses the configured feeds text, falling back to the video_feeds string when that text is
		// null or empty.
		feedsButton
				.setText(TextUtils.isEmpty(VideoConfig.getInstance()
						.getFeedsText()) ? ResourceUtils.getString("video_feeds")
						: VideoConfig.getInstance().getFeedsText());
		feedsButton.setId(73);
		feedsButton.setOnClickListener(clickListener);
		feedsButton.setState(1);
		feedsButton.setNormalAlpha(200);
		feedsButton.setPadding(ResourceUtils.getDimension("video_dp_16"),
				ResourceUtils.getDimension("video_dp_4"),
				ResourceUtils.getDimension("video_dp_16"),
				ResourceUtils.getDimension("video_dp_4"));
		feedsButton.setNormalBackground("video_feeds_btn_bg");
		RelativeLayout.LayoutParams feedsParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		feedsParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		centerLayout.addView(feedsButton, feedsParams);

		// Title tip that shows the hint text set by setTitleBundle. Its visibility state comes
		// from applyConfig in modes 9 and 10.
		titleView = new VideoPopupTip(context, false);
		titleView.setId(76);
		titleView.setVisibilityState(0);
		titleView.setOnClickListener(clickListener);
		// A horizontal margin of 16 + 8 dp on each side keeps the tip away from the center
		// layout's edges.
		int padding = ResourceUtils.getDimension("video_dp_16")
				+ ResourceUtils.getDimension("video_dp_8");
		titleView.setPadding(0, ResourceUtils.getDimension("video_dp_16"), 0,
				ResourceUtils.getDimension("video_dp_16"));
		RelativeLayout.LayoutParams titleLayout = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		titleLayout.addRule(RelativeLayout.CENTER_IN_PARENT);
		titleLayout.leftMargin = padding;
		titleLayout.rightMargin = padding;
		centerLayout.addView(titleView, titleLayout);
		// The tip is added as a listener of the shared QBDownloadButtonManager instance.
		QBDownloadButtonManager.getInstance().addListener(titleView);
		if (compactLayout) {
			bottomLayout.addView(infoLayout, infoLayoutParams);
		}

		cacheButton = new StatefulImageView(context);
		cacheButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		cacheButton.setNormalImage("video_do_cache_foreground_normal");
		cacheButton.setOnClickListener(clickListener);
		cacheButton.setId(30);
		int cachePadding = cacheButton.getDrawableWidth() + sideMargin * 2;
		LinearLayout.LayoutParams cacheLayout = new LinearLayout.LayoutParams(
				cachePadding, LinearLayout.LayoutParams.MATCH_PARENT);
		bottomLayout.addView(cacheButton, cacheLayout);
		recommendButton = new StatefulTextView(context);
		// Uses the configured feeds text, falling back to a literal label when that text is null
		// or empty.
		recommendButton
				.setText(TextUtils.isEmpty(VideoConfig.getInstance()
						.getFeedsText()) ? "相关推荐" : VideoConfig.getInstance()
						.getFeedsText());
		recommendButton.setId(71);
		recommendButton.setOnClickListener(clickListener);
		recommendButton.setState(1);
		recommendButton.setNormalAlpha(200);
		recommendButton.setPadding(ResourceUtils.getDimension("video_dp_16"),
				ResourceUtils.getDimension("video_dp_4"),
				ResourceUtils.getDimension("video_dp_16"),
				ResourceUtils.getDimension("video_dp_4"));
		recommendButton.setNormalBackground("video_feeds_btn_bg");
		// Reuses feedsParams, so the recommend button is centered at the same spot as the feeds
		// button inside centerLayout.
		centerLayout.addView(recommendButton, feedsParams);
		clickableViews.add(recommendButton);
		fullscreenButton = new FullscreenButton(context);
		fullscreenButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		fullscreenButton.setNormalImage("video_small_tofullscreen");
		fullscreenButton.setId(45);
		fullscreenButton.setOnClickListener(clickListener);
		int fullscreenPadding = fullscreenButton.getDrawableWidth()
				+ sideMargin * 2;
		RelativeLayout.LayoutParams fullscreenLayout = new RelativeLayout.LayoutParams(
				fullscreenPadding, LayoutParams.MATCH_PARENT);
		fullscreenLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		bottomLayout.addView(fullscreenButton, fullscreenLayout);
		clickableViews.add(fullscreenButton);
		rotateButton = new RotateButton(context);
		rotateButton.setOnClickListener(clickListener);
		rotateButton.setId(59);
		int rotatePadding = rotateButton.getDrawableWidth() + iconMargin * 2;
		RelativeLayout.LayoutParams rotateLayout = new RelativeLayout.LayoutParams(
				rotatePadding, LayoutParams.MATCH_PARENT);
		rotateLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		bottomLayout.addView(rotateButton, rotateLayout);
		clickableViews.add(rotateButton);
		// sideInset is defined as sideMargin, so this is 0 and the side spacing comes from the
		// buttons' own margins.
		int innerSideInset = sideInset - sideMargin;
		bottomLayout.setBackgroundDrawable(ResourceUtils.getDrawable("video_bar_bg"));
		bottomLayout.setPadding(innerSideInset, tinyPadding, innerSideInset, 0);

		FrameLayout.LayoutParams barLayout = new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, fullInnerHeight);
		// The top margin equals (seekBarHeight - tinyPadding) / 2. This leaves the upper part of
		// the frame to the seek bar.
		barLayout.topMargin = fullBarHeight - fullInnerHeight;
		barLayout.gravity = Gravity.LEFT | Gravity.TOP;
		addView(bottomLayout, barLayout);
	}

	/**
	 * Builds the three-layer progress drawable once: background, cache (secondary progress) and
	 * played (progress). Each layer is a left-gravity horizontal ClipDrawable, so its level
	 * decides how much of the track it fills. The background is set to level 10000, the full
	 * ClipDrawable range, so it always spans the whole track.
	 */
	private LayerDrawable createSeekBarProgress() {
		if (null == seekBarProgress) {
			int bgColor = ResourceUtils.getColor("video_seekbar_bg");
			int cacheColor = ResourceUtils.getColor("video_seekbar_cache");
			int playedColor = ResourceUtils.getColor("video_seekbar_played");

			ClipDrawable bgDrawable = new ClipDrawable(
					new ColorDrawable(bgColor), Gravity.LEFT,
					ClipDrawable.HORIZONTAL);
			ClipDrawable cacheDrawable = new ClipDrawable(new ColorDrawable(
					cacheColor), Gravity.LEFT, ClipDrawable.HORIZONTAL);
			ClipDrawable playedDrawable = new ClipDrawable(new ColorDrawable(
					playedColor), Gravity.LEFT, ClipDrawable.HORIZONTAL);
			Drawable[] progressDrawables = new Drawable[] { bgDrawable,
					cacheDrawable, playedDrawable };
			bgDrawable.setLevel(10000);
			seekBarProgress = new LayerDrawable(progressDrawables);
			// These are the standard ids ProgressBar uses to find its background, secondary
			// progress and progress layers.
			seekBarProgress.setId(0, android.R.id.background);
			seekBarProgress.setId(1, android.R.id.secondaryProgress);
			seekBarProgress.setId(2, android.R.id.progress);
		}
		return seekBarProgress;
	}

	/**
	 * Builds the landscape panel once, when setUiMode first enters mode 11. It holds the current
	 * time, a seek bar, the total time and a small fullscreen button in a bottom-aligned row. The
	 * panel starts GONE and only appears through setLandscapePanelVisible(true).
	 */
	private void initLandscapePanel() {
		if (landscapePanel != null) {
			return;
		}
		int timePadding = ResourceUtils.getDimension("video_dp_10");
		landscapePanel = new LinearLayout(context);
		landscapePanel.setGravity(Gravity.CENTER_VERTICAL);
		int timeTextColor = ResourceUtils.getColor("video_menu_text_color");
		landscapeCurrentTime = new StatefulTextView(context);
		landscapeCurrentTime.setClickable(false);
		// Fixed sample used only to size the labels before real times arrive.
		String sampleTime = "88:88";
		landscapeCurrentTime.setText(sampleTime);
		landscapeCurrentTimeLength = sampleTime.length();
		landscapeCurrentTime.setBackgroundColor(Color.TRANSPARENT);
		landscapeCurrentTime.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				ResourceUtils.getDimension("video_dp_11"));
		landscapeCurrentTime.setTextColor(timeTextColor);
		landscapeCurrentTime.setMinimumWidth(0);
		landscapeCurrentTime.setSingleLine();
		landscapeCurrentTime.setEllipsize(TextUtils.TruncateAt.END);
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		// The (int) cast truncates the measured width, so 1 px is added to keep the label at least
		// as wide as the sample text.
		int timeWidth = (int) landscapeCurrentTime.getPaint().measureText(
				sampleTime) + 1;
		LinearLayout.LayoutParams currentTimeLayout = new LinearLayout.LayoutParams(timeWidth,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		currentTimeLayout.setMargins(timePadding, 0, 0, 0);
		landscapePanel.addView(landscapeCurrentTime, currentTimeLayout);
		landscapeSeekBar = createLandscapeSeekBar();
		// Starts at 55% of the display width (594 px on a 1080 px display). Weight 1 then shares
		// out whatever space the other children leave.
		LinearLayout.LayoutParams seekBarLayout = new LinearLayout.LayoutParams(
				(int) (windowManager.getDefaultDisplay().getWidth() * 0.55),
				seekBarHeight);
		seekBarLayout.setMargins(timePadding, 0, 0, 0);
		seekBarLayout.weight = 1;
		landscapePanel.addView(landscapeSeekBar, seekBarLayout);
		landscapeTotalTime = new StatefulTextView(context);
		landscapeTotalTime.setClickable(false);
		landscapeTotalTime.setText(sampleTime);
		landscapeTotalTimeLength = sampleTime.length();
		landscapeTotalTime.setBackgroundColor(Color.TRANSPARENT);
		landscapeTotalTime.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				ResourceUtils.getDimension("video_dp_11"));
		landscapeTotalTime.setTextColor(timeTextColor);
		landscapeTotalTime.setMinimumWidth(0);
		landscapeTotalTime.setSingleLine();
		landscapeTotalTime.setEllipsize(TextUtils.TruncateAt.END);
		timeWidth = (int) landscapeTotalTime.getPaint().measureText(sampleTime) + 1;
		LinearLayout.LayoutParams totalTimeLayout = new LinearLayout.LayoutParams(timeWidth,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		totalTimeLayout.setMargins(timePadding, 0, 0, 0);
		totalTimeLayout.gravity = Gravity.CENTER_VERTICAL | Gravity.END;
		landscapePanel.addView(landscapeTotalTime, totalTimeLayout);

		StatefulImageView landscapeSmallFullscreen = new StatefulImageView(
				context);// 全屏按钮
		landscapeSmallFullscreen.setNormalImage("video_feeds_small_tofullscreen");
		landscapeSmallFullscreen.setId(51);
		landscapeSmallFullscreen.setOnClickListener(clickListener);
		LinearLayout.LayoutParams smallScreenLayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		landscapeSmallFullscreen.setPadding(
				ResourceUtils.getDimension("video_dp_12"),
				ResourceUtils.getDimension("video_dp_12"),
				ResourceUtils.getDimension("video_dp_12"),
				ResourceUtils.getDimension("video_dp_12"));
		smallScreenLayout.gravity = Gravity.CENTER_VERTICAL | Gravity.END;
		landscapePanel.addView(landscapeSmallFullscreen, smallScreenLayout);

		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.BOTTOM;
		landscapePanel.setVisibility(View.GONE);
		addView(landscapePanel, layoutParams);
	}

	/**
	 * Second seek bar for the landscape panel. It uses the same 0 to 1000 scale and relays its
	 * seeks through this class just like the top bar, but uses the same thumb image for both
	 * states and a 7 dp progress margin.
	 */
	private VideoSeekBar createLandscapeSeekBar() {
		VideoSeekBar landscapeSeekBar = new VideoSeekBar(context);
		landscapeSeekBar.setOnSeekListener(this);
		landscapeSeekBar.setPaddingLeft(tinyPadding);
		landscapeSeekBar.setPaddingRight(tinyPadding);
		landscapeSeekBar.setClickable(true);
		landscapeSeekBar.setMax(1000);
		Drawable landscapeSeekBarThumb = DrawableResolver.resolveDrawable(
				"video_control_lite", "video_control_lite");
		landscapeSeekBar
				.setProgressMargin(ResourceUtils.getDimension("video_dp_7"));
		landscapeSeekBar.setThumb(landscapeSeekBarThumb);
		landscapeSeekBar.setProgressDrawable(createLandscapeProgress());
		return landscapeSeekBar;
	}

	/**
	 * Same three-layer structure as createSeekBarProgress, but with fixed translucent colors and
	 * START gravity. It is built once and cached in its own field.
	 */
	private LayerDrawable createLandscapeProgress() {
		if (null == landscapeSeekBarProgress) {
			int bgColor = Color.parseColor("#3fffffff");
			int cacheColor = Color.parseColor("#4fffffff");
			int playedColor = Color.parseColor("#fffdfdfd");
			ClipDrawable bgDrawable = new ClipDrawable(
					new ColorDrawable(bgColor), Gravity.START,
					ClipDrawable.HORIZONTAL);
			ClipDrawable cacheDrawable = new ClipDrawable(new ColorDrawable(
					cacheColor), Gravity.START,
					ClipDrawable.HORIZONTAL);
			ClipDrawable playedDrawable = new ClipDrawable(new ColorDrawable(
					playedColor), Gravity.START,
					ClipDrawable.HORIZONTAL);
			Drawable[] progressDrawables = new Drawable[] { bgDrawable,
					cacheDrawable, playedDrawable };
			bgDrawable.setLevel(10000);
			landscapeSeekBarProgress = new LayerDrawable(progressDrawables);
			landscapeSeekBarProgress.setId(0, android.R.id.background);
			landscapeSeekBarProgress.setId(1, android.R.id.secondaryProgress);
			landscapeSeekBarProgress.setId(2, android.R.id.progress);
		}
		return landscapeSeekBarProgress;
	}

	/**
	 * Slides the bar down by fullBarHeight - seekBarHeight, given as a fraction of the view's own
	 * height. For example, 63 and 27 give 36 / 63 ≈ 0.57. fillAfter is not set, so the view is
	 * drawn at its laid-out position again once the 100 ms run ends; the end is reported through
	 * onAnimationEnd.
	 */
	public void animateSlideDown() {
		animationSet = new AnimationSet(true);
		float toY = (float) (fullBarHeight - seekBarHeight)
				/ (float) fullBarHeight;
		TranslateAnimation slide = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
				0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, toY);
		animationSet.addAnimation(slide);
		animationSet.setDuration(100);
		animationSet.setAnimationListener(this);
		startAnimation(animationSet);
	}

	/**
	 * Reconfigures the bar for a mode and returns at once if the mode is unchanged. Modes 9 and 10
	 * show the center and title controls at full scale, with the full and live heights
	 * respectively. Mode 3 shrinks play and cache to 85% and hides the rotate, center and title
	 * controls. Mode 11 hides the top seek bar and the row and builds the landscape panel. Other
	 * values only trigger a relayout but are still stored in uiMode.
	 */
	public void setUiMode(int uiBaseMode) {
		if (uiMode == uiBaseMode) {
			return;
		}
		LogUtils.d("VideoMediaControllerBottomBar", "setUIBaseMode " + uiBaseMode);
		if (uiBaseMode == 9) {
			ViewScaleHelper.setScaleX(playButton, 1f);
			ViewScaleHelper.setScaleY(playButton, 1f);
			ViewScaleHelper.setScaleX(cacheButton, 1f);
			ViewScaleHelper.setScaleY(cacheButton, 1f);
			fullscreenButton.setMode(uiBaseMode);
			// Goes through adjustForHideMode, so hideMode 1 keeps the rotate button GONE even in
			// this mode.
			rotateButton.setBaseVisibility(adjustForHideMode(View.VISIBLE));
			recommendButton.setBaseVisibility(View.VISIBLE);
			feedsButton.setBaseVisibility(View.VISIBLE);
			// The info area is only shown when a title exists; otherwise it keeps its current
			// visibility.
			if (titleShown) {
				infoLayout.setVisibility(View.VISIBLE);
			}
			if (landscapePanel != null) {
				landscapePanel.setVisibility(View.GONE);
			}
			centerLayout.setVisibility(View.VISIBLE);
			playButton.adjustWidth(sideMargin, sideMargin);
			cacheButton.adjustWidth(sideMargin, sideMargin);
			rotateButton.adjustWidth(sideMargin, sideMargin);
			recommendButton.adjustWidth(sideMargin, sideMargin);
			feedsButton.adjustWidth(sideMargin, sideMargin);
			// Layout params are changed in place; the requestLayout at the end of the method
			// applies them.
			LinearLayout.LayoutParams timeLayoutParams = (LinearLayout.LayoutParams) timeText
					.getLayoutParams();
			if (timeLayoutParams != null) {
				timeLayoutParams.height = fullInnerHeight;
			}
			timeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, timeTextSize);
			FrameLayout.LayoutParams barLayoutParams = (FrameLayout.LayoutParams) bottomLayout
					.getLayoutParams();
			if (barLayoutParams != null) {
				barLayoutParams.height = fullInnerHeight;
				barLayoutParams.topMargin = fullBarHeight - fullInnerHeight;
			}
			ViewGroup.LayoutParams layoutParams = getLayoutParams();
			if (layoutParams != null) {
				layoutParams.height = computeBarHeight(uiBaseMode);
			}
			int innerSideInset = sideInset - sideMargin;
			bottomLayout.setPadding(innerSideInset, tinyPadding, innerSideInset,
					0);
			// Applies a 15 dp size span over the whole title and sets the span again, so the
			// TextView picks up the new size.
			if (titleSpan != null && infoLayout.getVisibility() == View.VISIBLE) {
				titleSpan.setSpan(new AbsoluteSizeSpan(ResourceUtils.getDimension("video_dp_15")), 0,
						titleSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				titleText.setText(titleSpan);
			}
			bottomLayout.setVisibility(View.VISIBLE);
			// The top seek bar only shows in play state 100, matching setPlayState.
			if (playState == 100) {
				seekBar.setVisibility(View.VISIBLE);
			} else {
				seekBar.setVisibility(View.GONE);
			}
		} else if (uiBaseMode == 10) {
			ViewScaleHelper.setScaleX(playButton, 1f);
			ViewScaleHelper.setScaleY(playButton, 1f);
			ViewScaleHelper.setScaleX(cacheButton, 1f);
			ViewScaleHelper.setScaleY(cacheButton, 1f);
			fullscreenButton.setMode(uiBaseMode);
			rotateButton.setBaseVisibility(adjustForHideMode(View.VISIBLE));
			recommendButton.setBaseVisibility(View.GONE);
			feedsButton.setBaseVisibility(View.GONE);
			titleView.setVisibility(View.GONE);

			if (titleShown) {
				infoLayout.setVisibility(View.VISIBLE);
			}
			if (landscapePanel != null) {
				landscapePanel.setVisibility(View.GONE);
			}
			centerLayout.setVisibility(View.VISIBLE);
			playButton.adjustWidth(ResourceUtils.getDimension("video_dp_14"),
					ResourceUtils.getDimension("video_dp_8"));
			cacheButton.adjustWidth(iconMargin, iconMargin);
			rotateButton.adjustWidth(iconMargin, iconMargin);
			// The rotate button is forced to its 10001 image whenever this mode is entered.
			rotateButton.changeState(10001);
			LinearLayout.LayoutParams timeLayoutParams = (LinearLayout.LayoutParams) timeText
					.getLayoutParams();
			if (timeLayoutParams != null) {
				timeLayoutParams.height = liveInnerHeight;
			}
			timeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, liveTextSize);
			FrameLayout.LayoutParams barLayoutParams = (FrameLayout.LayoutParams) bottomLayout
					.getLayoutParams();
			if (barLayoutParams != null) {
				barLayoutParams.height = liveInnerHeight;
				barLayoutParams.topMargin = liveBarHeight - liveInnerHeight;
			}
			ViewGroup.LayoutParams layoutParams = getLayoutParams();
			if (layoutParams != null) {
				layoutParams.height = computeBarHeight(uiBaseMode);
			}
			// iconInset is defined as iconMargin, so this padding is 0 as well.
			int innerLiveInset = iconInset - iconMargin;
			bottomLayout.setPadding(innerLiveInset, tinyPadding, innerLiveInset,
					0);
			if (titleSpan != null && infoLayout.getVisibility() == View.VISIBLE) {
				titleSpan.setSpan(new AbsoluteSizeSpan(ResourceUtils.getDimension("video_dp_12")), 0,
						titleSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				titleText.setText(titleSpan);
			}
			bottomLayout.setVisibility(View.VISIBLE);
			seekBar.setVisibility(playState == 100 ? View.VISIBLE : View.GONE);
		} else if (uiBaseMode == 3) {
			// Mode 3 shrinks play and cache to 85% and hides the rotate button and the title and
			// center areas.
			ViewScaleHelper.setScaleX(playButton, .85f);
			ViewScaleHelper.setScaleY(playButton, .85f);
			ViewScaleHelper.setScaleX(cacheButton, .85f);
			ViewScaleHelper.setScaleY(cacheButton, .85f);
			fullscreenButton.setMode(uiBaseMode);
			fullscreenButton.setBaseVisibility(View.VISIBLE);
			rotateButton.setBaseVisibility(View.GONE);
			recommendButton.setBaseVisibility(View.GONE);
			feedsButton.setBaseVisibility(View.GONE);
			titleView.setVisibility(View.GONE);
			infoLayout.setVisibility(View.INVISIBLE);
			centerLayout.setVisibility(View.INVISIBLE);
			LinearLayout.LayoutParams timeLayoutParams = (LinearLayout.LayoutParams) timeText
					.getLayoutParams();
			if (timeLayoutParams != null) {
				timeLayoutParams.height = smallInnerHeight;
			}
			timeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);
			FrameLayout.LayoutParams barLayoutParams = (FrameLayout.LayoutParams) bottomLayout
					.getLayoutParams();
			if (barLayoutParams != null) {
				barLayoutParams.height = smallInnerHeight;
				barLayoutParams.topMargin = smallBarHeight - smallInnerHeight;
			}
			ViewGroup.LayoutParams layoutParams = getLayoutParams();
			if (layoutParams != null) {
				layoutParams.height = computeBarHeight(uiBaseMode);
			}
			// smallInset and sideMargin resolve the same dimension, so this is 0.
			int innerSmallInset = smallInset - sideMargin;
			bottomLayout.setPadding(innerSmallInset, tinyPadding, innerSmallInset,
					0);
			bottomLayout.setVisibility(View.VISIBLE);
			seekBar.setVisibility(playState == 100 ? View.VISIBLE : View.GONE);
		} else if (uiBaseMode == 11) {
			// The panel is built here but stays GONE; the owner shows it with
			// setLandscapePanelVisible.
			ViewScaleHelper.setScaleX(playButton, .85f);
			ViewScaleHelper.setScaleY(playButton, .85f);
			ViewScaleHelper.setScaleX(cacheButton, .85f);
			ViewScaleHelper.setScaleY(cacheButton, .85f);
			seekBar.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.GONE);
			fullscreenButton.setMode(uiBaseMode);
			fullscreenButton.setBaseVisibility(View.VISIBLE);
			recommendButton.setBaseVisibility(View.GONE);
			feedsButton.setBaseVisibility(View.GONE);
			titleView.setVisibility(View.GONE);
			initLandscapePanel();
			ViewGroup.LayoutParams layoutParams = getLayoutParams();
			if (layoutParams != null) {
				layoutParams.height = computeBarHeight(uiBaseMode);
			}
		}
		// uiMode is stored only after the branch has run, so each branch and the early return
		// compare against the previous mode.
		requestLayout();
		invalidate();
		uiMode = uiBaseMode;
	}

	/**
	 * Keeps the bundle as titleView's tag and shows its "title" string. The tip's minimum width is
	 * then set to the measured text width so the tip is never narrower than its text. bundle must
	 * not be null.
	 */
	public void setTitleBundle(Bundle bundle) {
		titleView.setTag(bundle);
		titleView.setHintText(bundle.getString("title"));
		int tipWidth = titleView.measureTextWidth();
		titleView.setMinimumWidth(tipWidth);
	}

	/**
	 * Keeps the span for later mode switches and hides the thumbnail. In mode 9 or 10 it sizes the
	 * whole span to 15 dp or 12 dp and shows the info area immediately. In other modes, setUiMode
	 * does this when mode 9 or 10 is entered.
	 */
	public void setTitleSpan(SpannableString spanned) {
		titleShown = true;
		titleSpan = spanned;
		thumbView.setVisibility(View.GONE);
		if (uiMode == 9) {
			titleSpan.setSpan(new AbsoluteSizeSpan(ResourceUtils.getDimension("video_dp_15")), 0,
					titleSpan.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
			titleText.setText(titleSpan);
			infoLayout.setVisibility(View.VISIBLE);
		} else if (uiMode == 10) {
			titleSpan.setSpan(new AbsoluteSizeSpan(ResourceUtils.getDimension("video_dp_12")), 0,
					titleSpan.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
			titleText.setText(titleSpan);
			infoLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Shows the title parsed as HTML, shows the thumbnail only when one is given, and sets
	 * titleShown. The info area is revealed at once only in mode 9; otherwise setUiMode reveals it
	 * on entering mode 9 or 10.
	 */
	public void setTitle(String title, Bitmap thumb) {
		titleShown = true;
		titleText.setText(Html.fromHtml(title));
		if (thumb != null) {
			thumbView.setVisibility(View.VISIBLE);
			thumbView.setImageBitmap(thumb);
		} else {
			thumbView.setVisibility(View.GONE);
		}
		if (uiMode == 9) {
			infoLayout.setVisibility(View.VISIBLE);
		}
	}

	public void setAnimationCallback(Animation.AnimationListener callback) {
		animationCallback = callback;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// In play state 101 the time label is widened to fit liveText plus textPadding before the
		// children are measured, so the live label is not ellipsized.
		if (playState == 101) {
			int totalTimeWidth = liveTextWidth + textPadding;
			ViewGroup.LayoutParams layoutParams = timeText
					.getLayoutParams();
			if (layoutParams != null) {
				layoutParams.width = totalTimeWidth;
			}
		}
		try {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		} catch (NullPointerException ex) {
			// 测量时的空指针异常直接忽略
		}
	}

	/**
	 * Reverse of animateSlideDown: starts shifted down by the same fraction of the view's height
	 * and returns to 0 over 100 ms.
	 */
	public void animateSlideUp() {
		animationSet = new AnimationSet(true);
		float fromY = (float) (fullBarHeight - seekBarHeight)
				/ (float) fullBarHeight;
		TranslateAnimation slide = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
				0, Animation.RELATIVE_TO_SELF, fromY,
				Animation.RELATIVE_TO_SELF, 0);
		animationSet.addAnimation(slide);
		animationSet.setDuration(100);
		animationSet.setAnimationListener(this);
		startAnimation(animationSet);
	}

	/**
	 * Repeated states are ignored. State 100 shows the seek bar and clears the time text until the
	 * next updateProgress fills it. Any other state hides the seek bar and shows liveText, and
	 * updateProgress then draws nothing.
	 */
	public void setPlayState(int playState) {
		if (playState == this.playState) {
			return;
		}
		if (playState == 100) {
			seekBar.setVisibility(View.VISIBLE);
			timeText.setText("");
		} else {
			seekBar.setVisibility(View.GONE);
			timeText.setText(liveText);
		}
		this.playState = playState;
	}

	@Override
	public void onSeekStart(VideoSeekBar item) {
		seekDragState = 1;
		if (seekBarListener != null) {
			seekBarListener.onSeekStart(item);
		}
	}

	@Override
	public void onSeekProgress(VideoSeekBar item, int seekPos,
			boolean isFromUser) {
		if (seekBarListener != null) {
			seekBarListener.onSeekProgress(item, seekPos, isFromUser);
		}
	}

	public void setSeekBarListener(VideoSeekBar.OnSeekListener listener) {
		seekBarListener = listener;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		if (!compactLayout) {

		}
		super.onLayout(changed, left, top, right, bottom);
	}

	/**
	 * Pushes BarConfig states to the controls used by the current mode. Modes 9 and 10 set every
	 * row control and the title tip; mode 3 sets only cache, play, seek mode and fullscreen; mode
	 * 11 sets only the landscape labels and seek bar. In mode 11 those landscape views exist,
	 * because setUiMode builds them before storing that mode. Any other mode changes nothing.
	 */
	public void applyConfig(BarConfig config) {
		if (uiMode == 9) {
			cacheButton.changeState(config.cacheState);
			playButton.changeState(config.playState);
			seekBar.setSeekMode(config.seekMode);
			rotateButton.changeState(config.rotateState);
			recommendButton.setState(config.recommendState);
			feedsButton.setState(config.feedsState);
			titleView.setVisibilityState(config.titleState);
			fullscreenButton.changeState(config.fullscreenState);
		} else if (uiMode == 10) {
			cacheButton.changeState(config.cacheState);
			playButton.changeState(config.playState);
			seekBar.setSeekMode(config.seekMode);
			rotateButton.changeState(config.rotateState);
			recommendButton.setState(config.recommendState);
			feedsButton.setState(config.feedsState);
			titleView.setVisibilityState(config.titleState);
			fullscreenButton.changeState(config.fullscreenState);
		} else if (uiMode == 3) {
			cacheButton.changeState(config.cacheState);
			playButton.changeState(config.playState);
			seekBar.setSeekMode(config.seekMode);
			fullscreenButton.changeState(config.fullscreenState);
		} else if (uiMode == 11) {
			landscapeCurrentTime.setState(config.landscapeState);
			landscapeTotalTime.setState(config.landscapeState);
			landscapeSeekBar.setSeekMode(config.seekMode);
		}
	}

	/**
	 * While paused, only the latest info is kept. In play state 100, cache progress is updated
	 * unless a drag is active. Play progress and time text then go to the top seek bar and
	 * timeText, or in mode 11 to the landscape seek bar and labels. Nothing is drawn in other play
	 * states.
	 */
	public void updateProgress(ProgressInfo progressInfo) {
		if (paused) {
			pausedProgress = progressInfo;
			return;
		}
		if (playState == 100) {
			boolean portraitMode = uiMode == 9
					|| uiMode == 10;
			boolean landscapeMode = uiMode == 11;
			if (seekDragState == 0) {
				if (landscapeMode) {
					landscapeSeekBar
							.setCacheProgress(progressInfo.cacheProgress);
				} else {
					seekBar.setCacheProgress(progressInfo.cacheProgress);
				}
			}
			String timeString = progressInfo.currentTimeText + " / "
					+ progressInfo.totalTimeText;
			if (portraitMode) {
				seekBar.setPlayProgress(progressInfo.playProgress);
				// The width is recomputed only when the string's length changes, using a fixed
				// sample of the same shape so the width does not change as the digits change. For
				// example, "12:34 / 56:07" has 13 characters, so the width is measured from "88:88
				// / 88:88". Strings of other lengths are measured as they are, plus 6 px.
				if (timeTextLength != timeString.length()) {
					ViewGroup.LayoutParams layoutParams = timeText
							.getLayoutParams();
					if (layoutParams != null) {
						if (timeSample.length() == timeString.length()) {
							layoutParams.width = Math.round(timeText
									.getPaint().measureText("88:88:88 / 88:88:88"));
						} else if ("00:00 / 00:00:00".length() == timeString
								.length()) {
							layoutParams.width = Math.round(timeText
									.getPaint().measureText("88:88 / 88:88:88"));
						} else if ("00:00 / 00:00".length() == timeString
								.length()) {
							layoutParams.width = Math.round(timeText
									.getPaint().measureText("88:88 / 88:88"));
						} else {
							layoutParams.width = Math.round(timeText.getPaint().measureText(
									timeString) + 6);
						}
						timeText.setLayoutParams(layoutParams);
					}
				}
				// The length is recorded only in modes 9 and 10, so mode 3 updates timeText's text
				// without ever resizing it.
				timeTextLength = timeString.length();
			}
			if (landscapeMode) {
				String currentTime = progressInfo.currentTimeText;
				// Same rule as the row label: the width is re-measured only when the length
				// changes. It uses an 8-character sample for "00:00:00"-style strings, a
				// 5-character sample for "00:00", and the actual text plus 6 px otherwise.
				if (landscapeCurrentTimeLength != currentTime.length()) {
					ViewGroup.LayoutParams layoutParams = landscapeCurrentTime
							.getLayoutParams();
					if (layoutParams != null) {
						if ("00:00:00".length() == currentTime.length()) {
							layoutParams.width = Math
									.round(landscapeCurrentTime.getPaint()
											.measureText("88:88:88"));
						} else if ("00:00".length() == currentTime.length()) {
							layoutParams.width = Math.round(landscapeCurrentTime
									.getPaint().measureText("88:88"));
						} else {
							layoutParams.width = Math.round(landscapeCurrentTime
									.getPaint().measureText(currentTime) + 6);
						}
						landscapeCurrentTime.setLayoutParams(layoutParams);
					}
				}
				String totalTime = progressInfo.totalTimeText;
				if (landscapeTotalTimeLength != totalTime.length()) {
					ViewGroup.LayoutParams layoutParams = landscapeTotalTime
							.getLayoutParams();
					if (layoutParams != null) {
						if ("00:00:00".length() == totalTime.length()) {
							layoutParams.width = Math.round(landscapeTotalTime
									.getPaint().measureText("88:88:88"));
						} else if ("00:00".length() == totalTime.length()) {
							layoutParams.width = Math.round(landscapeTotalTime
									.getPaint().measureText("88:88"));
						} else {
							layoutParams.width = Math.round(landscapeTotalTime
									.getPaint().measureText(totalTime) + 6);
						}
						landscapeTotalTime.setLayoutParams(layoutParams);
					}
				}
				landscapeCurrentTime.setText(progressInfo.currentTimeText);
				// The lengths are stored after the widths are set, so the next call compares
				// against what is now shown.
				landscapeCurrentTimeLength = currentTime.length();
				landscapeTotalTime.setText(progressInfo.totalTimeText);
				landscapeTotalTimeLength = totalTime.length();
				landscapeSeekBar.setPlayProgress(progressInfo.playProgress);
			} else {
				// Reached by modes 9, 10, 3 and any other non-landscape value. In modes 9 and 10
				// the play progress is written a second time here with the same value.
				seekBar.setPlayProgress(progressInfo.playProgress);
				timeText.setText(timeString);
			}
		}
	}

	/**
	 * Recomputes this view's height for the current mode with the new flag. setLayoutParams
	 * triggers the relayout. The seek bar itself receives GONE or VISIBLE through
	 * setBarVisibility.
	 */
	public void setSeekBarHidden(boolean hidden) {
		seekBarHidden = hidden;
		ViewGroup.LayoutParams layoutParams = getLayoutParams();
		if (layoutParams != null) {
			layoutParams.height = getBarHeight();
			setLayoutParams(layoutParams);
		}
		seekBar.setBarVisibility(hidden ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onSeekStop(VideoSeekBar item) {
		if (seekBarListener != null) {
			seekBarListener.onSeekStop(item);
		}
		seekDragState = 0;
	}

	/**
	 * landscapePanel exists only after setUiMode(11) has run at least once, so this must not be
	 * called before that.
	 */
	public void setLandscapePanelVisible(boolean isVisible) {
		if (isVisible) {
			landscapePanel.setVisibility(View.VISIBLE);
		} else {
			landscapePanel.setVisibility(View.GONE);
		}
	}

	/**
	 * Height for the current mode, which still honours seekBarHidden.
	 */
	public int getBarHeight() {
		return computeBarHeight(uiMode);
	}

	/**
	 * Only hideMode 1 overrides the visibility, and only for callers that pass through this
	 * method, which is the rotate button in modes 9 and 10.
	 */
	int adjustForHideMode(int visibility) {
		return (hideMode == 1) ? View.GONE
				: visibility;
	}

	/**
	 * Always returns the full-mode row height, whatever the current mode.
	 */
	public int getInnerHeight() {
		return fullInnerHeight;
	}

	/**
	 * Play button that swaps between the play image (state 1000) and the pause image (state 1001).
	 * Each image is loaded on first use and stored as normalDrawable, and the button is kept
	 * clickable and visible. Other states go only to the base class. A repeated state returns
	 * false with no change.
	 */
	private class PlayButton extends StatefulImageView {

		private Drawable playDrawable = null;
		private Drawable pauseDrawable = null;

		public PlayButton(Context context) {
			super(context);
			setNormalImage("video_play_wide");
		}

		@Override
		public boolean changeState(int newState) {
			boolean result = false;
			if (newState != state) {
				switch (newState) {
				case 1000:
					if (playDrawable == null) {
						playDrawable = ResourceUtils
								.getDrawable("video_play_wide");
					}
					normalDrawable = playDrawable;
					setAlpha(255);
					setImageDrawable(playDrawable);
					setClickable(true);
					applyVisibility(View.VISIBLE);
					break;
				case 1001:
					if (pauseDrawable == null) {
						pauseDrawable = ResourceUtils
								.getDrawable("video_pause_wide");
					}
					setAlpha(255);
					setImageDrawable(pauseDrawable);
					normalDrawable = pauseDrawable;
					setClickable(true);
					applyVisibility(View.VISIBLE);
					break;
				default:
					break;
				}
				result = super.changeState(newState);
			}
			return result;

		}
	}

	/**
	 * Only setUiMode reads hideMode, so a new value takes effect on the next mode change to 9 or
	 * 10.
	 */
	public void setHideMode(int hideMode) {
		this.hideMode = hideMode;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		super.dispatchTouchEvent(event);
		return true;
	}

	/**
	 * Only top is set: the parent height minus the full row height, while left, right and bottom
	 * stay 0. For example, a 1920 px parent and a 150 px row give top = 1770. Without a parent,
	 * the subtraction starts from Integer.MAX_VALUE.
	 */
	public Rect getBottomRect() {
		View parent = (View) getParent();
		Rect bottom = new Rect(0, 0, 0, 0);
		bottom.top = (parent != null ? parent.getHeight() : Integer.MAX_VALUE)
				- fullInnerHeight;
		return bottom;
	}

	/**
	 * Clears titleShown so that later setUiMode calls do not reveal the info area again until a
	 * new title is set.
	 */
	public void hideTitle() {
		titleShown = false;
		infoLayout.setVisibility(View.INVISIBLE);
	}

	/**
	 * Screen x of the feeds button's center. For example, a button at x = 400 that is 120 px wide
	 * gives 460. Returns 0 if the button is missing.
	 */
	public int getFeedsCenterX() {
		int center = 0;
		if (feedsButton != null) {
			int[] location = new int[2];
			feedsButton.getLocationOnScreen(location);
			center = location[0] + feedsButton.getWidth() / 2;
		}
		return center;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (animationCallback != null) {
			animationCallback.onAnimationEnd(animation);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		if (animationCallback != null) {
			animationCallback.onAnimationRepeat(animation);
		}
	}

	@Override
	public void onAnimationStart(Animation animation) {
		if (animationCallback != null) {
			animationCallback.onAnimationStart(animation);
		}
	}

	/**
	 * Rotate button with two images: state 10001 shows the portrait image and state 10000 shows
	 * the land image. Each image is loaded once, set as normalDrawable, and the button is kept
	 * clickable and visible. The constructor starts it in state 10001, which is also what mode 10
	 * forces.
	 */
	private class RotateButton extends StatefulImageView {

		private Drawable portraitDrawable = null;
		private Drawable landDrawable = null;

		public RotateButton(Context context) {
			super(context);
			this.changeState(10001);
		}

		@Override
		public boolean changeState(int newState) {
			boolean changeState = false;
			if (newState != state) {
				switch (newState) {
				case 10001:
					if (portraitDrawable == null) {
						portraitDrawable = ResourceUtils
								.getDrawable("video_rotate_protrait_btn_fg");
					}
					this.normalDrawable = portraitDrawable;
					setAlpha(255);
					setImageDrawable(portraitDrawable);
					setClickable(true);
					applyVisibility(View.VISIBLE);
					break;
				case 10000:
					if (landDrawable == null) {
						landDrawable = ResourceUtils
								.getDrawable("video_rotate_land_btn_fg");
					}
					setAlpha(255);
					setImageDrawable(landDrawable);
					this.normalDrawable = landDrawable;
					setClickable(true);
					applyVisibility(View.VISIBLE);
					break;
				default:
					break;
				}
				changeState = super.changeState(newState);
			}
			return changeState;
		}
	}

	/**
	 * Fullscreen button whose image follows the ui mode: modes 9 and 10 get the exit image, and
	 * every other mode gets the to-fullscreen image. The image is reloaded only when the mode
	 * differs from the last one given. The field starts at 0, so the first call with a non-zero
	 * mode always sets an image.
	 */
	private static class FullscreenButton extends StatefulImageView {

		private int fullscreenState = 0;

		public FullscreenButton(Context context) {
			super(context);
		}

		public void setMode(int mode) {
			if (fullscreenState != mode) {
				fullscreenState = mode;
				if (fullscreenState == 9
						|| fullscreenState == 10) {
					setNormalImage("video_exit_full_screen");
				} else {
					setNormalImage("video_small_tofullscreen");
				}
			}
		}
	}

	/**
	 * While the panel is hidden the bar stops animating and keeps only the last progress, which
	 * resume shows.
	 */
	public void pause() {
		paused = true;
		clearAnimation();
	}

	/**
	 * paused is cleared before the replay, because updateProgress would otherwise store the info
	 * again instead of drawing it. The buffered info is cleared first so it is applied only once.
	 */
	public void resume() {
		paused = false;
		if (pausedProgress != null) {
			ProgressInfo info = pausedProgress;
			pausedProgress = null;
			updateProgress(info);
		}
	}

	/**
	 * A locked panel keeps the bar out of sight.
	 */
	public void setLocked(boolean locked) {
		setVisibility(locked ? INVISIBLE : VISIBLE);
	}

	/**
	 * Forces a new layout and redraw, for example after layout params were changed in place
	 * without setLayoutParams.
	 */
	public void refresh() {
		requestLayout();
		invalidate();
	}
}

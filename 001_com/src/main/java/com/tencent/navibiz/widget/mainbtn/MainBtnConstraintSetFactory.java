/*
 * Builds ConstraintSet layouts for the buttons laid over the map, one layout per integer type. The
 * constructor fills a SparseArray from type to a provider method, and getConstraintSet(type,
 * width, height) looks the type up and runs that provider. Every provider edits the one shared
 * ConstraintBuilder by clearing the anchors it moves, reconnecting them and returning the
 * builder's constraint set. None of them resets the builder first, so anchors a provider doesn't
 * name keep whatever the builder already holds. Call setConstraintBuilder before any lookup, and
 * setCardHeights before the type-20 layout. That layout also records scaleViewsHeight, which
 * getScaleViewsRetainHeight reads afterwards.
 */
package com.tencent.navibiz.widget.mainbtn;

import android.content.Context;
import android.util.SparseArray;

import androidx.constraintlayout.widget.ConstraintSet;

import com.tencent.navibiz.R;
import com.tencent.navibiz.main.MainNaviViewApi;
import com.tencent.navicommon.log.TLog;
import com.tencent.taes.util.ScreenUtils;

import app.util.ConstraintBuilder;

import app.navi.guide.NaviSceneManager;

import app.device3.ScreenAdapter2;

import java.util.Arrays;

public class MainBtnConstraintSetFactory {
	/**
	 * Shared log tag for every message written by this class.
	 */
	private static final String TAG = "ConstraintSetFactory";

	/**
	 * Used for dimension lookups in every provider and for the pixel-to-dp conversion in
	 * getScaleViewsRetainHeight.
	 */
	public Context context;
	/**
	 * Set only when the context passed to the constructor implements MainNaviViewApi, otherwise
	 * null. Providers that call it, such as setMainBtnPosition, getNaviBelowCardConstraintSet and
	 * the two route-card providers, need such a context.
	 */
	public MainNaviViewApi naviPageHost;
	/**
	 * The one builder that every provider mutates and whose constraint set it returns. It is null
	 * until setConstraintBuilder is called, so any provider called before that cannot run.
	 */
	public ConstraintBuilder constraintBuilder;

	/**
	 * Common shape of every entry in factories. Most providers ignore both arguments.
	 * setMainBtnPosition uses width and height to tell a horizontal card apart, and the navi and
	 * route-top providers use height as a card height in pixels.
	 */
	public interface ConstraintSetProvider {
		ConstraintSet provide(int width, int height);
	}

	/**
	 * Maps a layout type to its provider. It is filled once by registerFactories from the
	 * constructor and read by getConstraintSet.
	 */
	public SparseArray<ConstraintSetProvider> factories = new SparseArray<>();
	/**
	 * Card heights in pixels, given by setCardHeights. cardExtraHeight is added to bottom margins
	 * in setMainBtnPosition, and getScaleViewsRetainHeight converts the sum of both heights to dp.
	 */
	public int cardBaseHeight = 0;
	public int cardExtraHeight = 0;
	/**
	 * Accumulated by setMainBtnPosition and subtracted from dp values in
	 * getScaleViewsRetainHeight. It stays 0 until that provider has run, and after a
	 * horizontal-card run.
	 */
	public int scaleViewsHeight = 0;

	/**
	 * Must run before any provider, since every provider dereferences the builder.
	 */
	public void setConstraintBuilder(ConstraintBuilder constraintBuilder) {
		this.constraintBuilder = constraintBuilder;
	}

	/**
	 * Values are read when a provider runs, not stored into any constraint here. Call this before
	 * the type-20 layout so its bottom margins include the current extra height.
	 */
	public void setCardHeights(int cardBaseHeight, int cardExtraHeight) {
		this.cardBaseHeight = cardBaseHeight;
		this.cardExtraHeight = cardExtraHeight;
	}

	/**
	 * Registering providers here means a lookup works right after construction, but the builder
	 * still has to be supplied separately.
	 */
	public MainBtnConstraintSetFactory(Context context) {
		this.context = context;
		// The host is taken from the context only by this type check, so a plain Context leaves
		// naviPageHost null.
		if (context instanceof MainNaviViewApi) {
			this.naviPageHost = (MainNaviViewApi) context;
		}
		// registerFactories is final, so a subclass cannot change what the constructor registers.
		registerFactories();
	}

	/**
	 * Registers 20 distinct keys. SparseArray.put replaces an existing mapping, so calling this
	 * again only rebinds the same method references. Adding a layout means adding a key here and
	 * handling it in getConstraintSet's callers.
	 */
	public final void registerFactories() {
		factories.put(0, this::getRouteRightOfCardConstraintSet);
		factories.put(1, this::getRouteBelowCardConstraintSet);
		factories.put(16, this::getRouteTopOfCardConstraintSet);
		factories.put(19, this::getNaviBelowCardConstraintSet);
		factories.put(7, this::getNaviOverviewConstraintSet);
		factories.put(15, this::getCommuteVerticalConstraintSet);
		factories.put(21, this::getCommuteHorizontalConstraintSet);
		factories.put(13, this::getSwitchRoadConstraintSet);
		factories.put(14, this::getSwitchButtonsConstraintSet);
		factories.put(38, this::getOverviewLandConstraintSet);
		factories.put(39, this::getOverviewConstraintSet);
		factories.put(10, this::getCruiseModeConstraintSet);
		factories.put(11, this::getCruiseSpeakConstraintSet);
		// Key 20 is the only provider that also writes scaleViewsHeight as a side effect.
		factories.put(20, this::setMainBtnPosition);
		factories.put(17, this::getHeadingModeBtnNormalConstraintSet);
		factories.put(18, this::getHeadingModeBtnPortConstraintSet);
		factories.put(23, this::getEntryOutMainBtnConstraintSet);
		factories.put(32, this::getHeadingModeSimpleConstraintSet);
		factories.put(33, this::getNaviSimpleConstraintSet);
		factories.put(34, this::getNaviSimpleAltConstraintSet);
	}

	/**
	 * Positions the scale, sign, feedback, weather, indoor, full-screen and switch views around
	 * the map's lower right corner, based on which of them the builder reports as visible. It
	 * chooses one of two placements depending on whether a horizontal card is shown and the screen
	 * isn't a split layout.
	 */
	public final ConstraintSet setMainBtnPosition(int width, int height) {
		// A card counts as horizontal only when width > 0 and height == 0. For example (500, 0) is
		// horizontal, but (500, 300) and (0, 0) fall through to the else branch.
		boolean isHorizontalCard = width > 0 && height == 0;

		// getDimensionPixelOffset truncates the dimension to whole pixels, and all margins below
		// are built from these three values.
		int default30 = context.getResources().getDimensionPixelOffset(R.dimen.dp_30);
		int default24 = context.getResources().getDimensionPixelOffset(R.dimen.dp_24);
		int default16 = context.getResources().getDimensionPixelOffset(R.dimen.dp_16);
		// Integer division halves the dp_30 offset, so a 45 px offset gives a cardRadius of 22.
		int cardRadius = default30 / 2;
		int smallCardRadius = default24 / 2;
		// Visibility comes from the builder's state, not from live view flags, so earlier edits to
		// the builder affect which branches run here.
		boolean isScaleReduce = constraintBuilder.isVisible(R.id.iv_scale_reduce);
		boolean isFeedback = constraintBuilder.isVisible(R.id.iv_feedback);
		boolean isWeatherAndLimit = constraintBuilder.isVisible(R.id.ll_weather_and_limit);
		boolean isIndoor = constraintBuilder.isVisible(R.id.ipv_indoor);
		boolean isEagleEye = constraintBuilder.isVisible(R.id.rsl_eagle_eye);
		boolean isVisibleSfContainerSwitch = constraintBuilder.isVisible(R.id.sfl_container_switch);
		boolean isVisibleRecalc = constraintBuilder.isVisible(R.id.iv_recalc);

		boolean isNavigating = NaviSceneManager.getInstance().isNavigating();
		boolean hideSpeakModeBtn = naviPageHost.shouldHideSpeakModeBtn();
		// All five conditions must hold. The same name in getNaviBelowCardConstraintSet uses a
		// looser rule that doesn't check navigation state or recalc visibility.
		boolean shouldShowSpeakModeBtn = ScreenAdapter2.isCompactLayout() && isNavigating
				&& !hideSpeakModeBtn && isVisibleRecalc && naviPageHost.isStrategyLocatorMode();

		// Reset before recomputing so repeated calls don't pile up. The horizontal-card branch
		// never adds to it, so it ends at 0 there.
		scaleViewsHeight = 0;

		// A new Throwable is built only so its stack trace shows in the log which caller asked for
		// this layout.
		TLog.d(TAG, "setMainBtnPosition: "
				+ "width:" + width
				+ " height:" + height
				+ " isWeatherAndLimitNotGone:" + isWeatherAndLimit
				+ " isIndoorNotGone:" + isIndoor
				+ " isScaleReduceNotGone:" + isScaleReduce
				+ " isFeedbackNotGone:" + isFeedback
				+ " isRslEagleEyeNotGone:" + isEagleEye
				+ Arrays.toString(new Throwable().getStackTrace()));

		// The bottom margin lifts the scale-reduce button above the card's extra height. For
		// example, dp_30 = 45 and cardExtraHeight = 120 give 165 px from the parent bottom.
		if (isScaleReduce) {
			int bottomMargin = default30 + cardExtraHeight;
			// The old bottom anchor is cleared first so only the new bottom connection stays on
			// this view.
			constraintBuilder.clearConstraint(R.id.iv_scale_reduce, ConstraintSet.BOTTOM);
			constraintBuilder.connectWithMargin(R.id.iv_scale_reduce, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, bottomMargin);
		}
		// Weather sits left of scale-reduce with a dp_16 gap when that button is visible,
		// otherwise at the parent's right with a dp_30 gap.
		if (isWeatherAndLimit) {
			constraintBuilder.clearConstraint(R.id.ll_weather_and_limit, ConstraintSet.RIGHT);
			int rightToView = isScaleReduce ? R.id.iv_scale_reduce : ConstraintSet.PARENT_ID;
			int margin = isScaleReduce ? default16 : default30;
			constraintBuilder
					.connectWithMargin(R.id.ll_weather_and_limit, ConstraintSet.RIGHT,
							rightToView, isScaleReduce ? ConstraintSet.LEFT : ConstraintSet.RIGHT, margin);
		}

		// Horizontal-card placement: the sign and its neighbours stack upward from the card's
		// edge.
		if (isHorizontalCard && !ScreenAdapter2.isSplitLayout()) {
			// Indoor uses the same right-side rule as weather, and its bottom is aligned with the
			// gl guide rather than the parent.
			if (isIndoor) {
				int rightToView = isScaleReduce ? R.id.iv_scale_reduce : ConstraintSet.PARENT_ID;
				int rightMargin = isScaleReduce ? default16 : default30;
				constraintBuilder.clearConstraint(R.id.ipv_indoor, ConstraintSet.RIGHT);
				constraintBuilder.clearConstraint(R.id.ipv_indoor, ConstraintSet.BOTTOM);
				constraintBuilder.connectWithMargin(R.id.ipv_indoor,
						ConstraintSet.RIGHT, rightToView, isScaleReduce ? ConstraintSet.LEFT : ConstraintSet.RIGHT, rightMargin);
				constraintBuilder.connect(R.id.ipv_indoor, ConstraintSet.BOTTOM, R.id.gl, ConstraintSet.BOTTOM);
			}
			constraintBuilder.clearConstraint(R.id.iv_map_scale_tencent_sign, ConstraintSet.RIGHT)
					.clearConstraint(R.id.iv_map_scale_tencent_sign, ConstraintSet.BOTTOM);
			// This starting value survives only in the final else, where the sign hangs off the
			// parent's right edge. Every other case overwrites it.
			int rightMargin = isFeedback ? default30 + cardRadius : default30;
			int rightToView;
			int rightToViewSide;
			// Right-edge priority is weather, then indoor, then scale-reduce, then eagle eye, then
			// parent. Against weather or indoor the sign shares their right edge with cardRadius.
			// Against scale-reduce or eagle eye it sits to their left with dp_16.
			if (isWeatherAndLimit) {
				rightToView = R.id.ll_weather_and_limit;
				rightToViewSide = ConstraintSet.RIGHT;
				rightMargin = cardRadius;
			} else if (isIndoor) {
				rightToView = R.id.ipv_indoor;
				rightToViewSide = ConstraintSet.RIGHT;
				rightMargin = cardRadius;
			} else if (isScaleReduce) {
				rightToView = R.id.iv_scale_reduce;
				rightToViewSide = ConstraintSet.LEFT;
				rightMargin = default16;
			} else if (isEagleEye) {
				rightToView = R.id.rsl_eagle_eye;
				rightToViewSide = ConstraintSet.LEFT;
				rightMargin = default16;
			} else {
				rightToView = ConstraintSet.PARENT_ID;
				rightToViewSide = ConstraintSet.RIGHT;
			}
			int bottomToViewID;
			int bottomToViewSide;
			int bottomMargin;
			// The sign sits cardRadius above weather or indoor. With neither visible it hangs from
			// the parent bottom, raised by dp_30 plus cardExtraHeight.
			if (isWeatherAndLimit) {
				bottomToViewID = R.id.ll_weather_and_limit;
				bottomToViewSide = ConstraintSet.TOP;
				bottomMargin = cardRadius;
			} else if (isIndoor) {
				bottomToViewID = R.id.ipv_indoor;
				bottomToViewSide = ConstraintSet.TOP;
				bottomMargin = cardRadius;
			} else {
				bottomToViewID = ConstraintSet.PARENT_ID;
				bottomToViewSide = ConstraintSet.BOTTOM;
				bottomMargin = default30 + cardExtraHeight;
			}
			constraintBuilder.connectWithMargin(R.id.iv_map_scale_tencent_sign,
					ConstraintSet.RIGHT, rightToView, rightToViewSide, rightMargin)
					.connectWithMargin(R.id.iv_map_scale_tencent_sign,
							ConstraintSet.BOTTOM, bottomToViewID, bottomToViewSide, bottomMargin);

			// Feedback goes above the first that applies: recalc when the speak-mode button shows,
			// then scale-add when scale-reduce shows, then eagle eye. Each of these uses dp_16.
			// With none of them it goes above the digital scale text with dp_24.
			if (isFeedback) {
				constraintBuilder.clearConstraint(R.id.iv_feedback, ConstraintSet.BOTTOM);
				int bottomToViewID2 = R.id.tv_map_scale_digital;
				int feedbackMargin = default24;
				if (shouldShowSpeakModeBtn) {
					bottomToViewID2 = R.id.iv_recalc;
					feedbackMargin = default16;
				} else if (isScaleReduce) {
					bottomToViewID2 = R.id.iv_scale_add;
					feedbackMargin = default16;
				} else if (isEagleEye) {
					bottomToViewID2 = R.id.rsl_eagle_eye;
					feedbackMargin = default16;
				}
				constraintBuilder.connectWithMargin(R.id.iv_feedback,
						ConstraintSet.BOTTOM, bottomToViewID2, ConstraintSet.TOP, feedbackMargin);
			}
			// Recalc only moves here when the speak-mode button is to show. It goes above
			// scale-add if scale-reduce is visible, else above the digital scale text, with dp_16
			// either way.
			if (shouldShowSpeakModeBtn) {
				if (isScaleReduce) {
					constraintBuilder.connectWithMargin(R.id.iv_recalc,
							ConstraintSet.BOTTOM, R.id.iv_scale_add, ConstraintSet.TOP, default16);
				} else {
					constraintBuilder.connectWithMargin(R.id.iv_recalc,
							ConstraintSet.BOTTOM, R.id.tv_map_scale_digital, ConstraintSet.TOP, default16);
				}
			}
		} else {
			constraintBuilder.clearConstraint(R.id.iv_map_scale_tencent_sign, ConstraintSet.RIGHT)
					.clearConstraint(R.id.iv_map_scale_tencent_sign, ConstraintSet.BOTTOM);
			int rightMargin = isFeedback ? default30 + cardRadius : default30;
			int rightToView;
			int rightToViewSide;
			// Right-edge priority here is eagle eye, then weather, then scale-reduce, then parent.
			// Eagle eye and weather share their right edge with cardRadius.
			if (isEagleEye) {
				rightToView = R.id.rsl_eagle_eye;
				rightToViewSide = ConstraintSet.RIGHT;
				rightMargin = cardRadius;
			} else if (isWeatherAndLimit) {
				rightToView = R.id.ll_weather_and_limit;
				rightToViewSide = ConstraintSet.RIGHT;
				rightMargin = cardRadius;
			} else if (isScaleReduce) {
				rightToView = R.id.iv_scale_reduce;
				rightToViewSide = ConstraintSet.LEFT;
				rightMargin = default16;
			} else {
				rightToView = ConstraintSet.PARENT_ID;
				rightToViewSide = ConstraintSet.RIGHT;
			}
			int bottomToViewID;
			int bottomToViewSide;
			int bottomMargin;
			// The sign goes cardRadius above weather, or dp_16 above eagle eye. With neither
			// visible it hangs from the parent bottom, raised by cardExtraHeight plus dp_30.
			if (isWeatherAndLimit) {
				bottomToViewID = R.id.ll_weather_and_limit;
				bottomToViewSide = ConstraintSet.TOP;
				bottomMargin = cardRadius;
			} else if (isEagleEye) {
				bottomToViewID = R.id.rsl_eagle_eye;
				bottomToViewSide = ConstraintSet.TOP;
				bottomMargin = default16;
			} else {
				bottomToViewID = ConstraintSet.PARENT_ID;
				bottomToViewSide = ConstraintSet.BOTTOM;
				bottomMargin = cardExtraHeight + default30;
			}
			constraintBuilder.connectWithMargin(R.id.iv_map_scale_tencent_sign,
					ConstraintSet.BOTTOM, bottomToViewID, bottomToViewSide, bottomMargin)
					.connectWithMargin(R.id.iv_map_scale_tencent_sign,
							ConstraintSet.RIGHT, rightToView, rightToViewSide, rightMargin);

			// Unlike the horizontal branch, this feedback rule checks only scale-reduce: above
			// scale-add with dp_16 if it is visible, else above the digital scale text with dp_24.
			if (isFeedback) {
				constraintBuilder.clearConstraint(R.id.iv_feedback, ConstraintSet.BOTTOM);
				int bottomToView = isScaleReduce ? R.id.iv_scale_add : R.id.tv_map_scale_digital;
				int bottomMarginFeedback = isScaleReduce ? default16 : default24;
				constraintBuilder.connectWithMargin(R.id.iv_feedback,
						ConstraintSet.BOTTOM, bottomToView, ConstraintSet.TOP, bottomMarginFeedback);
			}

			// Default full-screen spot is dp_16 above the switch container and dp_30 from the
			// right. The indoor block below replaces it when indoor is visible.
			constraintBuilder.clearConstraint(R.id.iv_full_screen, ConstraintSet.RIGHT);
			constraintBuilder.clearConstraint(R.id.iv_full_screen, ConstraintSet.BOTTOM);
			constraintBuilder.connectWithMargin(R.id.iv_full_screen,
					ConstraintSet.BOTTOM, R.id.sfl_container_switch, ConstraintSet.TOP, default16);
			constraintBuilder.connectWithMargin(R.id.iv_full_screen,
					ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, default30);

			// Full screen is re-anchored above indoor, and indoor is moved to the right column
			// above the first visible of feedback, scale-add (when scale-reduce shows) or eagle
			// eye.
			if (isIndoor) {
				constraintBuilder.clearConstraint(R.id.iv_full_screen, ConstraintSet.RIGHT);
				constraintBuilder.clearConstraint(R.id.iv_full_screen, ConstraintSet.BOTTOM);
				constraintBuilder.connectWithMargin(R.id.iv_full_screen,
						ConstraintSet.BOTTOM, R.id.ipv_indoor, ConstraintSet.TOP, default16);
				constraintBuilder.connectWithMargin(R.id.iv_full_screen,
						ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, default30);

				int bottomToViewID2 = R.id.tv_map_scale_digital;
				// With none of those neighbours, indoor sits above the digital scale text with
				// dp_30 in split mode and dp_24 otherwise.
				int bottomMarginIndoor = ScreenAdapter2.isSplitMode() ? default30 : default24;
				if (isFeedback) {
					bottomToViewID2 = R.id.iv_feedback;
					bottomMarginIndoor = default16;
				} else if (isScaleReduce) {
					bottomToViewID2 = R.id.iv_scale_add;
					bottomMarginIndoor = default16;
				} else if (isEagleEye) {
					bottomToViewID2 = R.id.rsl_eagle_eye;
					bottomMarginIndoor = default16;
				}

				constraintBuilder.clearConstraint(R.id.ipv_indoor, ConstraintSet.RIGHT);
				constraintBuilder.clearConstraint(R.id.ipv_indoor, ConstraintSet.BOTTOM);
				constraintBuilder.connectWithMargin(R.id.ipv_indoor,
						ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, default30);
				constraintBuilder.connectWithMargin(R.id.ipv_indoor,
						ConstraintSet.BOTTOM, bottomToViewID2, ConstraintSet.TOP, bottomMarginIndoor);
			}
			// The switch container's left anchor is dropped and it is pinned dp_30 from the
			// parent's right. It goes dp_16 above feedback, or above scale-add when only
			// scale-reduce shows, else dp_24 above the digital scale text.
			if (isVisibleSfContainerSwitch) {
				constraintBuilder.clearConstraint(R.id.sfl_container_switch, ConstraintSet.BOTTOM)
						.clearConstraint(R.id.sfl_container_switch, ConstraintSet.LEFT)
						.connectWithMargin(R.id.sfl_container_switch, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, default30);

				int bottomToViewID2 = R.id.tv_map_scale_digital;
				int bottomMarginSwitch = default24;
				if (isFeedback) {
					bottomToViewID2 = R.id.iv_feedback;
					bottomMarginSwitch = default16;
				} else if (isScaleReduce) {
					bottomToViewID2 = R.id.iv_scale_add;
					bottomMarginSwitch = default16;
				}
				constraintBuilder.connectWithMargin(R.id.sfl_container_switch,
						ConstraintSet.BOTTOM, bottomToViewID2, ConstraintSet.TOP, bottomMarginSwitch);
			}
			// 比例尺附近均无其它控件时使用较小的高度
			boolean noScaleNeighbor = false;
			// Scale-reduce takes precedence over eagle eye and weather when several are visible.
			// Worked sums: scale-reduce with feedback gives 200 + 116 = 316, eagle eye alone gives
			// 230 + 98 = 328, weather alone gives 80 + 98 = 178, and none visible gives 82.
			if (isScaleReduce) {
				scaleViewsHeight += 200;
			} else if (isEagleEye) {
				scaleViewsHeight += 230;
			} else if (!isWeatherAndLimit) {
				noScaleNeighbor = true;
			} else {
				scaleViewsHeight += 80;
			}
			// The 82-or-98 term is added only without scale-reduce. The smaller 82 applies just
			// when eagle eye and weather are both absent.
			if (!isScaleReduce) {
				scaleViewsHeight += noScaleNeighbor ? 82 : 98;
			}
			if (isFeedback) {
				scaleViewsHeight += 116;
			}
		}
		TLog.d(TAG, "sclaeViewsHeight:" + scaleViewsHeight);
		// All edits went into the shared builder, so the returned set carries them together with
		// any earlier, untouched anchors.
		return constraintBuilder.getConstraintSet();
	}

	/**
	 * Returns the dp height left for the scale views: screen height in dp, minus card height in
	 * dp, minus scaleViewsHeight, minus 60, floored at 0. Example: if the screen is 720 dp, the
	 * card converts to 150 dp and scaleViewsHeight is 316, the result is 720 - 150 - 316 - 60 =
	 * 194. Values below zero become 0. The result reflects the most recent setMainBtnPosition run.
	 */
	public int getScaleViewsRetainHeight() {
		int screenHeight = ScreenAdapter2.getScreenHeightDp();
		int cardHeight = cardBaseHeight + cardExtraHeight;
		// Pixel heights are converted to dp so they can be subtracted from the dp screen height.
		// The int cast drops any fraction.
		cardHeight = (int) ScreenUtils.pxToDp(context, cardHeight);
		int scaleViewsRetainHeight = Math.max(screenHeight - cardHeight - scaleViewsHeight - 60, 0);
		TLog.d(TAG, "scaleViewsRetainHeight = " + scaleViewsRetainHeight
				+ " screenHeight = " + screenHeight
				+ " cardHeight =" + cardHeight);
		return scaleViewsRetainHeight;
	}

	/**
	 * 导航过程中 地图下方卡片出现时扭转按钮位置
	 */
	public final ConstraintSet getNaviBelowCardConstraintSet(int width, int height) {
		// Lays the navigation buttons out in a row along the gl guide, with the overview container
		// lifted above a card of the given height.
		TLog.e(TAG, "[PrePay-btnP] getNaviBelowCardConstraintSet");
		int default30 = context.getResources().getDimensionPixelOffset(R.dimen.dp_30);
		int default16 = context.getResources().getDimensionPixelOffset(R.dimen.dp_16);

		// This speak-mode test needs a compact layout, the host not hiding the button, and
		// strategy-locator mode. It doesn't check navigation state or recalc visibility.
		boolean hideSpeakModeBtn = naviPageHost.shouldHideSpeakModeBtn();
		boolean isVisibleScaleReduce = constraintBuilder.isVisible(R.id.iv_scale_reduce);
		boolean isStrategyLocatorMode = naviPageHost.isStrategyLocatorMode();
		boolean isSpeakModeBtnVisible = ScreenAdapter2.isCompactLayout()
				&& !hideSpeakModeBtn && isStrategyLocatorMode;
		// Every horizontal anchor of recalc, speak switch and more function is cleared so the new
		// left chain can't combine with an old start or right anchor.
		constraintBuilder.clearConstraint(R.id.iv_recalc, ConstraintSet.BOTTOM)
				.clearConstraint(R.id.iv_recalc, ConstraintSet.LEFT)
				.clearConstraint(R.id.iv_recalc, ConstraintSet.START)
				.clearConstraint(R.id.iv_recalc, ConstraintSet.RIGHT)
				.clearConstraint(R.id.iv_recalc, ConstraintSet.END)
				.clearConstraint(R.id.iv_navi_speak_switch, ConstraintSet.BOTTOM)
				.clearConstraint(R.id.iv_navi_speak_switch, ConstraintSet.START)
				.clearConstraint(R.id.iv_navi_speak_switch, ConstraintSet.LEFT)
				.clearConstraint(R.id.iv_more_function, ConstraintSet.BOTTOM)
				.clearConstraint(R.id.iv_more_function, ConstraintSet.START)
				.clearConstraint(R.id.iv_more_function, ConstraintSet.LEFT);
		// With the speak-mode button, recalc leaves the row and sits dp_30 from the right above
		// scale-add or the digital scale text. The row then starts at speak switch, dp_16 right of
		// the overview container, followed by more function.
		if (isSpeakModeBtnVisible) {
			int recalcVerticalTargetId = isVisibleScaleReduce ? R.id.iv_scale_add : R.id.tv_map_scale_digital;
			constraintBuilder.connectWithMargin(R.id.iv_recalc, ConstraintSet.BOTTOM,
					recalcVerticalTargetId, ConstraintSet.TOP, default16)
					.connectWithMargin(R.id.iv_recalc, ConstraintSet.RIGHT,
							ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, default30)
					.connect(R.id.iv_navi_speak_switch, ConstraintSet.BOTTOM,
							R.id.gl, ConstraintSet.BOTTOM)
					.connectWithMargin(R.id.iv_navi_speak_switch, ConstraintSet.LEFT,
							R.id.sfl_container_overview, ConstraintSet.RIGHT, default16)
					.connect(R.id.iv_more_function, ConstraintSet.BOTTOM,
							R.id.gl, ConstraintSet.BOTTOM)
					.connect(R.id.iv_more_function, ConstraintSet.LEFT,
							R.id.iv_navi_speak_switch, ConstraintSet.RIGHT);
		} else {
			// Without it the row runs recalc, speak switch, more function, starting dp_16 right of
			// the overview container. In split layout speak switch also starts dp_16 right of the
			// overview container, and more function follows recalc instead of speak switch.
			constraintBuilder.connect(R.id.iv_recalc, ConstraintSet.BOTTOM,
					R.id.gl, ConstraintSet.BOTTOM)
					.connectWithMargin(R.id.iv_recalc, ConstraintSet.LEFT,
							R.id.sfl_container_overview, ConstraintSet.RIGHT, default16)
					.connect(R.id.iv_navi_speak_switch, ConstraintSet.BOTTOM,
							R.id.gl, ConstraintSet.BOTTOM)
					.connectWithMargin(R.id.iv_navi_speak_switch, ConstraintSet.LEFT,
							ScreenAdapter2.isSplitLayout() ? R.id.sfl_container_overview : R.id.iv_recalc,
							ConstraintSet.RIGHT, ScreenAdapter2.isSplitLayout() ? default16 : 0)
					.connect(R.id.iv_more_function, ConstraintSet.BOTTOM,
							R.id.gl, ConstraintSet.BOTTOM)
					.connect(R.id.iv_more_function, ConstraintSet.LEFT,
							ScreenAdapter2.isSplitLayout() ? R.id.iv_recalc : R.id.iv_navi_speak_switch,
							ConstraintSet.RIGHT);
		}

		// The row continues with switch map, exit navi and second request, which keeps a dp_16 gap
		// even when exit navi is GONE. The switch container goes dp_30 above the parent bottom,
		// dp_16 right of exit navi in strategy-locator mode, else right of the bottom middle view.
		// The overview's bottom margin is dp_30 + height + dp_16 when height > 0, for example 45 +
		// 200 + 24 = 269, else dp_30. The speak and mode button groups also move onto the gl
		// guide.
		constraintBuilder.clearConstraint(R.id.iv_switch_map, ConstraintSet.BOTTOM)
				.clearConstraint(R.id.iv_switch_map, ConstraintSet.START)
				.clearConstraint(R.id.iv_switch_map, ConstraintSet.LEFT)
				.connect(R.id.iv_switch_map, ConstraintSet.BOTTOM,
						R.id.gl, ConstraintSet.BOTTOM)
				.connect(R.id.iv_switch_map, ConstraintSet.LEFT,
						R.id.iv_more_function, ConstraintSet.RIGHT)
				.clearConstraint(R.id.iv_exit_navi, ConstraintSet.BOTTOM)
				.clearConstraint(R.id.iv_exit_navi, ConstraintSet.START)
				.clearConstraint(R.id.iv_exit_navi, ConstraintSet.LEFT)
				.connect(R.id.iv_exit_navi, ConstraintSet.BOTTOM,
						R.id.gl, ConstraintSet.BOTTOM)
				.connect(R.id.iv_exit_navi, ConstraintSet.LEFT,
						R.id.iv_switch_map, ConstraintSet.RIGHT)
				.clearConstraint(R.id.iv_second_request_had_route, ConstraintSet.BOTTOM)
				.clearConstraint(R.id.iv_second_request_had_route, ConstraintSet.START)
				.clearConstraint(R.id.iv_second_request_had_route, ConstraintSet.LEFT)
				.connect(R.id.iv_second_request_had_route, ConstraintSet.BOTTOM,
						R.id.gl, ConstraintSet.BOTTOM)
				.connectWithMargin(R.id.iv_second_request_had_route, ConstraintSet.LEFT,
						R.id.iv_exit_navi, ConstraintSet.RIGHT, default16)
				.setGoneMargin(R.id.iv_second_request_had_route, ConstraintSet.LEFT, default16)
				.clearConstraint(R.id.sfl_container_switch, ConstraintSet.BOTTOM)
				.clearConstraint(R.id.sfl_container_switch, ConstraintSet.RIGHT)
				.clearConstraint(R.id.sfl_container_switch, ConstraintSet.END)
				.clearConstraint(R.id.sfl_container_switch, ConstraintSet.START)
				.clearConstraint(R.id.sfl_container_switch, ConstraintSet.LEFT)
				.connectWithMargin(R.id.sfl_container_switch,
						ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, default30)
				.connectWithMargin(R.id.sfl_container_switch,
						ConstraintSet.LEFT, isStrategyLocatorMode ? R.id.iv_exit_navi : R.id.cl_bottom_mid_view,
						ConstraintSet.RIGHT, default16)
				.connectWithMargin(R.id.sfl_container_overview, ConstraintSet.BOTTOM,
						ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, height > 0 ?
								(default30 + height + default16) : default30)
				.clearConstraint(R.id.iv_navi_speak_btns, ConstraintSet.BOTTOM)
				.clearConstraint(R.id.iv_navi_speak_btns, ConstraintSet.START)
				.clearConstraint(R.id.iv_navi_speak_btns, ConstraintSet.LEFT)
				.clearConstraint(R.id.iv_navi_speak_btns, ConstraintSet.END)
				.clearConstraint(R.id.iv_navi_speak_btns, ConstraintSet.TOP)
				.connect(R.id.iv_navi_speak_btns, ConstraintSet.BOTTOM,
						R.id.gl, ConstraintSet.BOTTOM)
				.connect(R.id.iv_navi_speak_btns, ConstraintSet.LEFT,
						isSpeakModeBtnVisible ? R.id.iv_navi_speak_switch : R.id.iv_recalc,
						ConstraintSet.LEFT)
				.clearConstraint(R.id.iv_navi_mode_btns, ConstraintSet.BOTTOM)
				.clearConstraint(R.id.iv_navi_mode_btns, ConstraintSet.START)
				.clearConstraint(R.id.iv_navi_mode_btns, ConstraintSet.LEFT)
				.clearConstraint(R.id.iv_navi_mode_btns, ConstraintSet.END)
				.clearConstraint(R.id.iv_navi_mode_btns, ConstraintSet.TOP)
				.connect(R.id.iv_navi_mode_btns, ConstraintSet.BOTTOM,
						R.id.gl, ConstraintSet.BOTTOM)
				.connectWithMargin(R.id.iv_navi_mode_btns, ConstraintSet.LEFT,
						ConstraintSet.PARENT_ID, ConstraintSet.LEFT,
						default30);
		return constraintBuilder.getConstraintSet();
	}

	/**
	 * 导航过程中 按钮沿左侧竖向排列
	 */
	public final ConstraintSet getNaviOverviewConstraintSet(int width, int height) {
		// Builds the same buttons as a column above the overview container, each pinned dp_30 from
		// the parent's left.
		int default30 = context.getResources().getDimensionPixelOffset(R.dimen.dp_30);
		int default16 = context.getResources().getDimensionPixelOffset(R.dimen.dp_16);
		// From the bottom up: recalc dp_16 above overview, then speak switch, more function,
		// switch map, exit navi, and second request dp_16 above exit navi. In split layout speak
		// switch sits dp_16 above overview beside recalc, and more function goes above recalc.
		// Switch map is anchored by START while the others use LEFT. The overview bottom margin
		// follows the same height rule as the navi-below layout. The speak-button group is
		// bottom-aligned with recalc.
		constraintBuilder.clearConstraint(R.id.iv_recalc, ConstraintSet.BOTTOM)
				.clearConstraint(R.id.iv_recalc, ConstraintSet.LEFT)
				.clearConstraint(R.id.iv_recalc, ConstraintSet.START)
				.clearConstraint(R.id.iv_recalc, ConstraintSet.RIGHT)
				.clearConstraint(R.id.iv_recalc, ConstraintSet.END)
				.connectWithMargin(R.id.iv_recalc, ConstraintSet.BOTTOM,
						R.id.sfl_container_overview, ConstraintSet.TOP, default16)
				.connectWithMargin(R.id.iv_recalc, ConstraintSet.LEFT,
						ConstraintSet.PARENT_ID, ConstraintSet.LEFT, default30)
				.clearConstraint(R.id.iv_navi_speak_switch, ConstraintSet.BOTTOM)
				.clearConstraint(R.id.iv_navi_speak_switch, ConstraintSet.START)
				.clearConstraint(R.id.iv_navi_speak_switch, ConstraintSet.LEFT)
				.connectWithMargin(R.id.iv_navi_speak_switch, ConstraintSet.BOTTOM,
						ScreenAdapter2.isSplitLayout() ? R.id.sfl_container_overview : R.id.iv_recalc,
						ConstraintSet.TOP, ScreenAdapter2.isSplitLayout() ? default16 : 0)
				.connectWithMargin(R.id.iv_navi_speak_switch, ConstraintSet.LEFT,
						ConstraintSet.PARENT_ID, ConstraintSet.LEFT, default30)
				.clearConstraint(R.id.iv_more_function, ConstraintSet.BOTTOM)
				.clearConstraint(R.id.iv_more_function, ConstraintSet.START)
				.clearConstraint(R.id.iv_more_function, ConstraintSet.LEFT)
				.connect(R.id.iv_more_function, ConstraintSet.BOTTOM,
						ScreenAdapter2.isSplitLayout() ? R.id.iv_recalc : R.id.iv_navi_speak_switch,
						ConstraintSet.TOP)
				.connectWithMargin(R.id.iv_more_function, ConstraintSet.LEFT,
						ConstraintSet.PARENT_ID, ConstraintSet.LEFT, default30)
				.clearConstraint(R.id.iv_switch_map, ConstraintSet.BOTTOM)
				.clearConstraint(R.id.iv_switch_map, ConstraintSet.LEFT)
				.clearConstraint(R.id.iv_switch_map, ConstraintSet.START)
				.connect(R.id.iv_switch_map, ConstraintSet.BOTTOM,
						R.id.iv_more_function, ConstraintSet.TOP)
				.connectWithMargin(R.id.iv_switch_map, ConstraintSet.START,
						ConstraintSet.PARENT_ID, ConstraintSet.START, default30)
				.clearConstraint(R.id.iv_exit_navi, ConstraintSet.BOTTOM)
				.clearConstraint(R.id.iv_exit_navi, ConstraintSet.START)
				.clearConstraint(R.id.iv_exit_navi, ConstraintSet.LEFT)
				.connectWithMargin(R.id.iv_exit_navi, ConstraintSet.BOTTOM,
						R.id.iv_switch_map, ConstraintSet.TOP, 0)
				.connectWithMargin(R.id.iv_exit_navi, ConstraintSet.LEFT,
						ConstraintSet.PARENT_ID, ConstraintSet.LEFT, default30)
				.setGoneMargin(R.id.iv_exit_navi, ConstraintSet.LEFT, 0)
				.clearConstraint(R.id.iv_second_request_had_route, ConstraintSet.BOTTOM)
				.clearConstraint(R.id.iv_second_request_had_route, ConstraintSet.START)
				.clearConstraint(R.id.iv_second_request_had_route, ConstraintSet.LEFT)
				.connectWithMargin(R.id.iv_second_request_had_route, ConstraintSet.BOTTOM,
						R.id.iv_exit_navi, ConstraintSet.TOP, default16)
				.connectWithMargin(R.id.iv_second_request_had_route, ConstraintSet.LEFT,
						ConstraintSet.PARENT_ID, ConstraintSet.LEFT, default30)
				.setGoneMargin(R.id.iv_second_request_had_route, ConstraintSet.LEFT, default16)
				.connectWithMargin(R.id.sfl_container_overview, ConstraintSet.BOTTOM,
						ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, height > 0 ?
								(default30 + height + default16) : default30)
				.clearConstraint(R.id.iv_navi_speak_btns, ConstraintSet.BOTTOM)
				.clearConstraint(R.id.iv_navi_speak_btns, ConstraintSet.START)
				.clearConstraint(R.id.iv_navi_speak_btns, ConstraintSet.LEFT)
				.clearConstraint(R.id.iv_navi_speak_btns, ConstraintSet.TOP)
				.connect(R.id.iv_navi_speak_btns, ConstraintSet.BOTTOM,
						R.id.iv_recalc, ConstraintSet.BOTTOM)
				.connectWithMargin(R.id.iv_navi_speak_btns, ConstraintSet.LEFT,
						ConstraintSet.PARENT_ID, ConstraintSet.LEFT, default30)
				.clearConstraint(R.id.iv_navi_mode_btns, ConstraintSet.BOTTOM)
				.clearConstraint(R.id.iv_navi_mode_btns, ConstraintSet.START)
				.clearConstraint(R.id.iv_navi_mode_btns, ConstraintSet.LEFT)
				.clearConstraint(R.id.iv_navi_mode_btns, ConstraintSet.TOP)
				.connect(R.id.iv_navi_mode_btns, ConstraintSet.BOTTOM,
						R.id.gl, ConstraintSet.BOTTOM)
				.connectWithMargin(R.id.iv_navi_mode_btns, ConstraintSet.LEFT,
						ConstraintSet.PARENT_ID, ConstraintSet.LEFT, default30);
		return constraintBuilder.getConstraintSet();
	}

	/**
	 * 地图上方卡片出现时扭转按钮位置
	 */
	public final ConstraintSet getRouteTopOfCardConstraintSet(int width, int height) {
		// margin is the card height plus dp_30 when height > 0, else 0. For example, height 300
		// and dp_30 = 45 give 345 px above the gl guide.
		TLog.d(TAG, "[PerPay-btnP] getRouteTopOfCardConstraintSet height = " + height);
		int default30 = context.getResources().getDimensionPixelOffset(R.dimen.dp_30);
		int default16 = context.getResources().getDimensionPixelOffset(R.dimen.dp_16);
		int margin = height > 0 ? (height + default30) : 0;
		// Only the charging-route button is re-anchored conditionally. When it isn't visible its
		// anchors are left as the builder has them.
		boolean chargeStationBtnVisible = naviPageHost.getMainBtnViewApi().isChargingRouteVisible();
		if (chargeStationBtnVisible) {
			constraintBuilder.clearConstraint(R.id.iv_charging_route, ConstraintSet.BOTTOM)
					.clearConstraint(R.id.iv_charging_route, ConstraintSet.START)
					.clearConstraint(R.id.iv_charging_route, ConstraintSet.LEFT)
					.connectWithMargin(R.id.iv_charging_route, ConstraintSet.BOTTOM,
							R.id.gl, ConstraintSet.BOTTOM, margin)
					.connectWithMargin(R.id.iv_charging_route, ConstraintSet.LEFT,
							R.id.cl_main_btn_layout, ConstraintSet.LEFT, default30);
		}
		// Recalc always hangs from the charging button's top. The gap is dp_16 when that button is
		// visible and the layout isn't split, otherwise the full card margin. Weather search and
		// more function then stack upward, start-aligned with recalc.
		constraintBuilder.clearConstraint(R.id.iv_recalc, ConstraintSet.START)
				.clearConstraint(R.id.iv_recalc, ConstraintSet.BOTTOM)
				.clearConstraint(R.id.iv_recalc, ConstraintSet.RIGHT)
				.clearConstraint(R.id.iv_recalc, ConstraintSet.END)
				.connectWithMargin(R.id.iv_recalc, ConstraintSet.START,
						R.id.cl_main_btn_layout, ConstraintSet.START, default30)
				.connectWithMargin(R.id.iv_recalc, ConstraintSet.BOTTOM,
						R.id.iv_charging_route, ConstraintSet.TOP,
						chargeStationBtnVisible && !ScreenAdapter2.isSplitLayout()
								? default16 : margin)
				.clearConstraint(R.id.iv_weather_search, ConstraintSet.BOTTOM)
				.clearConstraint(R.id.iv_weather_search, ConstraintSet.START)
				.connect(R.id.iv_weather_search, ConstraintSet.BOTTOM,
						R.id.iv_recalc, ConstraintSet.TOP)
				.connect(R.id.iv_weather_search, ConstraintSet.START,
						R.id.iv_recalc, ConstraintSet.START)
				.clearConstraint(R.id.iv_more_function, ConstraintSet.BOTTOM)
				.clearConstraint(R.id.iv_more_function, ConstraintSet.START)
				.connect(R.id.iv_more_function, ConstraintSet.BOTTOM,
						R.id.iv_weather_search, ConstraintSet.TOP)
				.connect(R.id.iv_more_function, ConstraintSet.START,
						R.id.iv_recalc, ConstraintSet.START);
		return constraintBuilder.getConstraintSet();
	}

	/**
	 * 地图右侧出现卡片时扭转按钮位置
	 */
	public final ConstraintSet getRouteRightOfCardConstraintSet(int width, int height) {
		// Builds a column on the gl guide shifted right past a side card. The start margin is
		// dp_24 + card width + dp_16, for example 36 + 400 + 24 = 460 px.
		TLog.e(TAG, "[PrePay-btnP] getRouteRightOfCardConstraintSet");
		int default24 = context.getResources().getDimensionPixelOffset(R.dimen.dp_24);
		int default16 = context.getResources().getDimensionPixelOffset(R.dimen.dp_16);
		int cardSize = context.getResources().getDimensionPixelOffset(R.dimen.skin_card_width_2);
		// From the bottom up: recalc, weather search, more function, and the long-trip assistant
		// stub, each start-aligned with the one below.
		constraintBuilder.clearConstraint(R.id.iv_recalc, ConstraintSet.BOTTOM)
				.clearConstraint(R.id.iv_recalc, ConstraintSet.START)
				.clearConstraint(R.id.iv_recalc, ConstraintSet.LEFT)
				.clearConstraint(R.id.iv_recalc, ConstraintSet.RIGHT)
				.clearConstraint(R.id.iv_recalc, ConstraintSet.END)
				.clearConstraint(R.id.iv_recalc, ConstraintSet.TOP)
				.connect(R.id.iv_recalc, ConstraintSet.BOTTOM,
						R.id.gl, ConstraintSet.BOTTOM)
				.connectWithMargin(R.id.iv_recalc, ConstraintSet.START,
						R.id.cl_main_btn_layout, ConstraintSet.START, default24 + cardSize + default16)
				.clearConstraint(R.id.iv_weather_search, ConstraintSet.BOTTOM)
				.clearConstraint(R.id.iv_weather_search, ConstraintSet.START)
				.clearConstraint(R.id.iv_weather_search, ConstraintSet.LEFT)
				.clearConstraint(R.id.iv_weather_search, ConstraintSet.TOP)
				.connect(R.id.iv_weather_search, ConstraintSet.BOTTOM,
						R.id.iv_recalc, ConstraintSet.TOP)
				.connect(R.id.iv_weather_search, ConstraintSet.START,
						R.id.iv_recalc, ConstraintSet.START)
				.clearConstraint(R.id.iv_more_function, ConstraintSet.BOTTOM)
				.clearConstraint(R.id.iv_more_function, ConstraintSet.LEFT)
				.clearConstraint(R.id.iv_more_function, ConstraintSet.START)
				.clearConstraint(R.id.iv_more_function, ConstraintSet.TOP)
				.connect(R.id.iv_more_function, ConstraintSet.BOTTOM,
						R.id.iv_weather_search, ConstraintSet.TOP)
				.connect(R.id.iv_more_function, ConstraintSet.LEFT,
						R.id.iv_weather_search, ConstraintSet.LEFT)
				.clearConstraint(R.id.viewstub_long_trip_assistant, ConstraintSet.BOTTOM)
				.clearConstraint(R.id.viewstub_long_trip_assistant, ConstraintSet.START)
				.clearConstraint(R.id.viewstub_long_trip_assistant, ConstraintSet.LEFT)
				.clearConstraint(R.id.viewstub_long_trip_assistant, ConstraintSet.TOP)
				.connect(R.id.viewstub_long_trip_assistant, ConstraintSet.BOTTOM,
						R.id.iv_more_function, ConstraintSet.TOP)
				.connect(R.id.viewstub_long_trip_assistant, ConstraintSet.START,
						R.id.iv_more_function, ConstraintSet.START);
		return constraintBuilder.getConstraintSet();
	}

	/**
	 * 地图下方出现卡片时扭转按钮位置
	 */
	public final ConstraintSet getRouteBelowCardConstraintSet(int width, int height) {
		// Builds a row along the gl guide, starting with the charging button dp_30 from the
		// layout's left when it is visible.
		TLog.e(TAG, "[PrePay-btnP] getRouteBelowCardConstraintSet");
		int default30 = context.getResources().getDimensionPixelOffset(R.dimen.dp_30);
		int default16 = context.getResources().getDimensionPixelOffset(R.dimen.dp_16);
		boolean isChargingVisible = naviPageHost.getMainBtnViewApi().isChargingRouteVisible();
		if (isChargingVisible) {
			constraintBuilder.clearConstraint(R.id.iv_charging_route, ConstraintSet.BOTTOM)
					.clearConstraint(R.id.iv_charging_route, ConstraintSet.LEFT)
					.clearConstraint(R.id.iv_charging_route, ConstraintSet.START)
					.connect(R.id.iv_charging_route, ConstraintSet.BOTTOM,
							R.id.gl, ConstraintSet.BOTTOM)
					.connectWithMargin(R.id.iv_charging_route, ConstraintSet.LEFT,
							R.id.cl_main_btn_layout, ConstraintSet.LEFT, default30);
		}
		// Recalc always follows the charging button. Its gap is 0 in split layout or dp_16
		// otherwise when that button is visible, and dp_30 when it isn't. Weather search and more
		// function follow to the right.
		constraintBuilder.clearConstraint(R.id.iv_recalc, ConstraintSet.BOTTOM)
				.clearConstraint(R.id.iv_recalc, ConstraintSet.LEFT)
				.clearConstraint(R.id.iv_recalc, ConstraintSet.START)
				.clearConstraint(R.id.iv_recalc, ConstraintSet.RIGHT)
				.clearConstraint(R.id.iv_recalc, ConstraintSet.END)
				.connect(R.id.iv_recalc, ConstraintSet.BOTTOM,
						R.id.gl, ConstraintSet.BOTTOM)
				.connectWithMargin(R.id.iv_recalc, ConstraintSet.LEFT,
						R.id.iv_charging_route, ConstraintSet.RIGHT,
						isChargingVisible ? (ScreenAdapter2.isSplitLayout() ? 0 : default16) : default30)
				.clearConstraint(R.id.iv_weather_search, ConstraintSet.BOTTOM)
				.clearConstraint(R.id.iv_weather_search, ConstraintSet.START)
				.clearConstraint(R.id.iv_weather_search, ConstraintSet.LEFT)
				.connect(R.id.iv_weather_search, ConstraintSet.BOTTOM,
						R.id.gl, ConstraintSet.BOTTOM)
				.connect(R.id.iv_weather_search, ConstraintSet.LEFT,
						R.id.iv_recalc, ConstraintSet.RIGHT)
				.clearConstraint(R.id.iv_more_function, ConstraintSet.BOTTOM)
				.clearConstraint(R.id.iv_more_function, ConstraintSet.START)
				.clearConstraint(R.id.iv_more_function, ConstraintSet.LEFT)
				.connect(R.id.iv_more_function, ConstraintSet.BOTTOM,
						R.id.gl, ConstraintSet.BOTTOM)
				.connect(R.id.iv_more_function, ConstraintSet.LEFT,
						R.id.iv_weather_search, ConstraintSet.RIGHT);
		return constraintBuilder.getConstraintSet();
	}

	/**
	 * 切换按钮沿右侧竖向排列
	 */
	public final ConstraintSet getSwitchRoadConstraintSet(int width, int height) {
		// Opposite, bridge and road switches stack up from the parent's bottom right with no gaps.
		// The cruise TTS button moves dp_16 above the car-mode button, left-aligned with it.
		int default16 = context.getResources().getDimensionPixelOffset(R.dimen.dp_16);
		constraintBuilder.clearConstraint(R.id.iv_switch_opposite, ConstraintSet.BOTTOM)
				.clearConstraint(R.id.iv_switch_opposite, ConstraintSet.RIGHT)
				.clearConstraint(R.id.iv_switch_opposite, ConstraintSet.START)
				.clearConstraint(R.id.iv_switch_opposite, ConstraintSet.LEFT)
				.connect(R.id.iv_switch_opposite, ConstraintSet.BOTTOM,
						ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
				.connect(R.id.iv_switch_opposite, ConstraintSet.RIGHT,
						ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
				.clearConstraint(R.id.iv_switch_bridge, ConstraintSet.BOTTOM)
				.clearConstraint(R.id.iv_switch_bridge, ConstraintSet.RIGHT)
				.clearConstraint(R.id.iv_switch_bridge, ConstraintSet.START)
				.clearConstraint(R.id.iv_switch_bridge, ConstraintSet.LEFT)
				.connect(R.id.iv_switch_bridge, ConstraintSet.BOTTOM,
						R.id.iv_switch_opposite, ConstraintSet.TOP)
				.connect(R.id.iv_switch_bridge, ConstraintSet.RIGHT,
						ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
				.clearConstraint(R.id.iv_switch_road, ConstraintSet.BOTTOM)
				.clearConstraint(R.id.iv_switch_road, ConstraintSet.RIGHT)
				.clearConstraint(R.id.iv_switch_road, ConstraintSet.START)
				.clearConstraint(R.id.iv_switch_road, ConstraintSet.LEFT)
				.connect(R.id.iv_switch_road, ConstraintSet.BOTTOM,
						R.id.iv_switch_bridge, ConstraintSet.TOP)
				.connect(R.id.iv_switch_road, ConstraintSet.RIGHT,
						ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
				.clearConstraint(R.id.iv_cruise_tts, ConstraintSet.BOTTOM)
				.clearConstraint(R.id.iv_cruise_tts, ConstraintSet.LEFT)
				.clearConstraint(R.id.iv_cruise_tts, ConstraintSet.START)
				.connectWithMargin(R.id.iv_cruise_tts, ConstraintSet.BOTTOM,
						R.id.btn_switch_car_mode, ConstraintSet.TOP,
						default16)
				.connect(R.id.iv_cruise_tts, ConstraintSet.LEFT,
						R.id.btn_switch_car_mode, ConstraintSet.LEFT);
		return constraintBuilder.getConstraintSet();
	}

	/**
	 * 切换按钮沿底部横向排列
	 */
	public final ConstraintSet getSwitchButtonsConstraintSet(int width, int height) {
		// Builds the same three switches as a gap-free row along the parent's bottom, starting at
		// the parent's left.
		constraintBuilder.clearConstraint(R.id.iv_switch_opposite, ConstraintSet.BOTTOM)
				.clearConstraint(R.id.iv_switch_opposite, ConstraintSet.RIGHT)
				.clearConstraint(R.id.iv_switch_opposite, ConstraintSet.START)
				.clearConstraint(R.id.iv_switch_opposite, ConstraintSet.LEFT)
				.connect(R.id.iv_switch_opposite, ConstraintSet.BOTTOM,
						ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
				.connect(R.id.iv_switch_opposite, ConstraintSet.LEFT,
						ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
				.clearConstraint(R.id.iv_switch_bridge, ConstraintSet.BOTTOM)
				.clearConstraint(R.id.iv_switch_bridge, ConstraintSet.RIGHT)
				.clearConstraint(R.id.iv_switch_bridge, ConstraintSet.START)
				.clearConstraint(R.id.iv_switch_bridge, ConstraintSet.LEFT)
				.connect(R.id.iv_switch_bridge, ConstraintSet.BOTTOM,
						ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
				.connect(R.id.iv_switch_bridge, ConstraintSet.LEFT,
						R.id.iv_switch_opposite, ConstraintSet.RIGHT)
				.clearConstraint(R.id.iv_switch_road, ConstraintSet.BOTTOM)
				.clearConstraint(R.id.iv_switch_road, ConstraintSet.RIGHT)
				.clearConstraint(R.id.iv_switch_road, ConstraintSet.START)
				.clearConstraint(R.id.iv_switch_road, ConstraintSet.LEFT)
				.connect(R.id.iv_switch_road, ConstraintSet.BOTTOM,
						ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
				.connect(R.id.iv_switch_road, ConstraintSet.LEFT,
						R.id.iv_switch_bridge, ConstraintSet.RIGHT);
		return constraintBuilder.getConstraintSet();
	}

	/**
	 * 巡航状态下，按钮沿底部横向排列
	 */
	public final ConstraintSet getCruiseModeConstraintSet(int width, int height) {
		// The switch container goes dp_30 above the parent bottom and dp_16 right of the bottom
		// middle view. Car mode, cruise TTS and group share then form a row on the gl guide with
		// dp_16 gaps.
		int default30 = context.getResources().getDimensionPixelOffset(R.dimen.dp_30);
		int default16 = context.getResources().getDimensionPixelOffset(R.dimen.dp_16);
		constraintBuilder.clearConstraint(R.id.sfl_container_switch, ConstraintSet.BOTTOM)
				.clearConstraint(R.id.sfl_container_switch, ConstraintSet.RIGHT)
				.clearConstraint(R.id.sfl_container_switch, ConstraintSet.END)
				.clearConstraint(R.id.sfl_container_switch, ConstraintSet.START)
				.clearConstraint(R.id.sfl_container_switch, ConstraintSet.LEFT)
				.connectWithMargin(R.id.sfl_container_switch, ConstraintSet.BOTTOM,
						ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, default30)
				.connectWithMargin(R.id.sfl_container_switch, ConstraintSet.LEFT,
						R.id.cl_bottom_mid_view, ConstraintSet.RIGHT, default16)
				.clearConstraint(R.id.btn_switch_car_mode, ConstraintSet.BOTTOM)
				.connect(R.id.btn_switch_car_mode, ConstraintSet.BOTTOM,
						R.id.gl, ConstraintSet.BOTTOM)
				.clearConstraint(R.id.iv_cruise_tts, ConstraintSet.BOTTOM)
				.clearConstraint(R.id.iv_cruise_tts, ConstraintSet.LEFT)
				.clearConstraint(R.id.iv_cruise_tts, ConstraintSet.START)
				.connect(R.id.iv_cruise_tts, ConstraintSet.BOTTOM,
						R.id.btn_switch_car_mode, ConstraintSet.BOTTOM)
				.connectWithMargin(R.id.iv_cruise_tts, ConstraintSet.LEFT,
						R.id.btn_switch_car_mode, ConstraintSet.RIGHT, default16)
				.clearConstraint(R.id.iv_group_meet_share, ConstraintSet.BOTTOM)
				.clearConstraint(R.id.iv_group_meet_share, ConstraintSet.LEFT)
				.clearConstraint(R.id.iv_group_meet_share, ConstraintSet.START)
				.connect(R.id.iv_group_meet_share, ConstraintSet.BOTTOM,
						R.id.gl, ConstraintSet.BOTTOM)
				.connectWithMargin(R.id.iv_group_meet_share, ConstraintSet.LEFT,
						R.id.iv_cruise_tts, ConstraintSet.RIGHT, default16);
		return constraintBuilder.getConstraintSet();
	}

	/**
	 * Builds a column dp_30 from the layout's left: group share on the gl guide, car mode dp_16
	 * above it, cruise TTS dp_16 above car mode. With a gone margin of 0, car mode drops onto the
	 * share button's collapsed spot when that button is GONE.
	 */
	public final ConstraintSet getCruiseSpeakConstraintSet(int width, int height) {
		int default16 = context.getResources().getDimensionPixelOffset(R.dimen.dp_16);
		int default30 = context.getResources().getDimensionPixelOffset(R.dimen.dp_30);
		constraintBuilder.clearConstraint(R.id.iv_cruise_tts, ConstraintSet.BOTTOM)
				.clearConstraint(R.id.iv_cruise_tts, ConstraintSet.LEFT)
				.clearConstraint(R.id.iv_cruise_tts, ConstraintSet.START)
				.connectWithMargin(R.id.iv_cruise_tts, ConstraintSet.BOTTOM,
						R.id.btn_switch_car_mode, ConstraintSet.TOP, default16)
				.connect(R.id.iv_cruise_tts, ConstraintSet.LEFT,
						R.id.btn_switch_car_mode, ConstraintSet.LEFT)
				.clearConstraint(R.id.btn_switch_car_mode, ConstraintSet.BOTTOM)
				.connectWithMargin(R.id.btn_switch_car_mode, ConstraintSet.BOTTOM,
						R.id.iv_group_meet_share, ConstraintSet.TOP, default16)
				.setGoneMargin(R.id.btn_switch_car_mode, ConstraintSet.BOTTOM, 0)
				.clearConstraint(R.id.iv_group_meet_share, ConstraintSet.LEFT)
				.clearConstraint(R.id.iv_group_meet_share, ConstraintSet.START)
				.clearConstraint(R.id.iv_group_meet_share, ConstraintSet.BOTTOM)
				.connect(R.id.iv_group_meet_share, ConstraintSet.BOTTOM,
						R.id.gl, ConstraintSet.BOTTOM)
				.connectWithMargin(R.id.iv_group_meet_share, ConstraintSet.LEFT,
						R.id.cl_main_btn_layout, ConstraintSet.LEFT, default30);
		return constraintBuilder.getConstraintSet();
	}

	/**
	 * 全览按钮右侧依次排列组队和地图样式按钮
	 */
	public final ConstraintSet getOverviewConstraintSet(int width, int height) {
		// All six sides are cleared so no old top, start or end anchor survives. Group meet then
		// sits right of overview on the parent bottom, and map style to the right of group meet.
		constraintBuilder.clearConstraint(R.id.iv_group_meet, ConstraintSet.LEFT)
				.clearConstraint(R.id.iv_group_meet, ConstraintSet.BOTTOM)
				.clearConstraint(R.id.iv_group_meet, ConstraintSet.RIGHT)
				.clearConstraint(R.id.iv_group_meet, ConstraintSet.TOP)
				.clearConstraint(R.id.iv_group_meet, ConstraintSet.START)
				.clearConstraint(R.id.iv_group_meet, ConstraintSet.END)
				.connect(R.id.iv_group_meet, ConstraintSet.LEFT,
						R.id.iv_overview, ConstraintSet.RIGHT)
				.connect(R.id.iv_group_meet, ConstraintSet.BOTTOM,
						ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
				.clearConstraint(R.id.iv_map_style, ConstraintSet.LEFT)
				.clearConstraint(R.id.iv_map_style, ConstraintSet.BOTTOM)
				.clearConstraint(R.id.iv_map_style, ConstraintSet.RIGHT)
				.clearConstraint(R.id.iv_map_style, ConstraintSet.TOP)
				.clearConstraint(R.id.iv_map_style, ConstraintSet.START)
				.clearConstraint(R.id.iv_map_style, ConstraintSet.END)
				.connect(R.id.iv_map_style, ConstraintSet.LEFT,
						R.id.iv_group_meet, ConstraintSet.RIGHT)
				.connect(R.id.iv_map_style, ConstraintSet.BOTTOM,
						ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
		return constraintBuilder.getConstraintSet();
	}

	/**
	 * 全览按钮上方依次排列组队和地图样式按钮
	 */
	public final ConstraintSet getOverviewLandConstraintSet(int width, int height) {
		// Same two buttons stacked above overview at the parent's left instead of beside it.
		constraintBuilder.clearConstraint(R.id.iv_group_meet, ConstraintSet.LEFT)
				.clearConstraint(R.id.iv_group_meet, ConstraintSet.BOTTOM)
				.clearConstraint(R.id.iv_group_meet, ConstraintSet.RIGHT)
				.clearConstraint(R.id.iv_group_meet, ConstraintSet.TOP)
				.clearConstraint(R.id.iv_group_meet, ConstraintSet.START)
				.clearConstraint(R.id.iv_group_meet, ConstraintSet.END)
				.connect(R.id.iv_group_meet, ConstraintSet.LEFT,
						ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
				.connect(R.id.iv_group_meet, ConstraintSet.BOTTOM,
						R.id.iv_overview, ConstraintSet.TOP)
				.clearConstraint(R.id.iv_map_style, ConstraintSet.LEFT)
				.clearConstraint(R.id.iv_map_style, ConstraintSet.BOTTOM)
				.clearConstraint(R.id.iv_map_style, ConstraintSet.RIGHT)
				.clearConstraint(R.id.iv_map_style, ConstraintSet.TOP)
				.clearConstraint(R.id.iv_map_style, ConstraintSet.START)
				.clearConstraint(R.id.iv_map_style, ConstraintSet.END)
				.connect(R.id.iv_map_style, ConstraintSet.LEFT,
						ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
				.connect(R.id.iv_map_style, ConstraintSet.BOTTOM,
						R.id.iv_group_meet, ConstraintSet.TOP);
		return constraintBuilder.getConstraintSet();
	}

	/**
	 * 通勤状态下，按钮沿底部横向排列
	 */
	public final ConstraintSet getCommuteHorizontalConstraintSet(int width, int height) {
		// Builds a row along the gl guide: switch navi dp_16 right of overview, or dp_30 when
		// overview is GONE, then recalc, commute TTS and exit navi. The switch container goes
		// dp_30 above the parent bottom, right of the bottom middle view.
		int default16 = context.getResources().getDimensionPixelOffset(R.dimen.dp_16);
		int default30 = context.getResources().getDimensionPixelOffset(R.dimen.dp_30);
		constraintBuilder.clearConstraint(R.id.btn_switch_navi, ConstraintSet.BOTTOM)
				.clearConstraint(R.id.btn_switch_navi, ConstraintSet.LEFT)
				.clearConstraint(R.id.btn_switch_navi, ConstraintSet.START)
				.connect(R.id.btn_switch_navi, ConstraintSet.BOTTOM,
						R.id.gl, ConstraintSet.BOTTOM)
				.connectWithMargin(R.id.btn_switch_navi, ConstraintSet.LEFT,
						R.id.sfl_container_overview, ConstraintSet.RIGHT, default16)
				.setGoneMargin(R.id.btn_switch_navi, ConstraintSet.LEFT, default30)
				.clearConstraint(R.id.iv_recalc, ConstraintSet.BOTTOM)
				.clearConstraint(R.id.iv_recalc, ConstraintSet.LEFT)
				.clearConstraint(R.id.iv_recalc, ConstraintSet.START)
				.clearConstraint(R.id.iv_recalc, ConstraintSet.RIGHT)
				.clearConstraint(R.id.iv_recalc, ConstraintSet.END)
				.connect(R.id.iv_recalc, ConstraintSet.BOTTOM,
						R.id.gl, ConstraintSet.BOTTOM)
				.connectWithMargin(R.id.iv_recalc, ConstraintSet.LEFT,
						R.id.btn_switch_navi, ConstraintSet.RIGHT, default16)
				.clearConstraint(R.id.iv_commute_tts, ConstraintSet.BOTTOM)
				.clearConstraint(R.id.iv_commute_tts, ConstraintSet.START)
				.clearConstraint(R.id.iv_commute_tts, ConstraintSet.LEFT)
				.connect(R.id.iv_commute_tts, ConstraintSet.BOTTOM,
						R.id.gl, ConstraintSet.BOTTOM)
				.connect(R.id.iv_commute_tts, ConstraintSet.LEFT,
						R.id.iv_recalc, ConstraintSet.RIGHT)
				.clearConstraint(R.id.iv_exit_navi, ConstraintSet.BOTTOM)
				.clearConstraint(R.id.iv_exit_navi, ConstraintSet.START)
				.clearConstraint(R.id.iv_exit_navi, ConstraintSet.LEFT)
				.connect(R.id.iv_exit_navi, ConstraintSet.BOTTOM,
						R.id.gl, ConstraintSet.BOTTOM)
				.connect(R.id.iv_exit_navi, ConstraintSet.LEFT,
						R.id.iv_commute_tts, ConstraintSet.RIGHT)
				.clearConstraint(R.id.sfl_container_switch, ConstraintSet.BOTTOM)
				.clearConstraint(R.id.sfl_container_switch, ConstraintSet.END)
				.clearConstraint(R.id.sfl_container_switch, ConstraintSet.RIGHT)
				.clearConstraint(R.id.sfl_container_switch, ConstraintSet.START)
				.clearConstraint(R.id.sfl_container_switch, ConstraintSet.LEFT)
				.connectWithMargin(R.id.sfl_container_switch,
						ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, default30)
				.connectWithMargin(R.id.sfl_container_switch,
						ConstraintSet.LEFT, R.id.cl_bottom_mid_view, ConstraintSet.RIGHT, default16);
		return constraintBuilder.getConstraintSet();
	}

	/**
	 * 通勤状态下，按钮沿左侧竖向排列
	 */
	public final ConstraintSet getCommuteVerticalConstraintSet(int width, int height) {
		// Builds a column dp_30 from the parent's left: switch navi dp_16 above overview, or dp_30
		// when overview is GONE, then recalc dp_16 above it, then commute TTS and exit navi
		// stacked directly above.
		TLog.e(TAG, "[PrePay-btnP] getCommuteVerticalConstraintSet");
		int default16 = context.getResources().getDimensionPixelOffset(R.dimen.dp_16);
		int default30 = context.getResources().getDimensionPixelOffset(R.dimen.dp_30);
		constraintBuilder.clearConstraint(R.id.btn_switch_navi, ConstraintSet.BOTTOM)
				.clearConstraint(R.id.btn_switch_navi, ConstraintSet.LEFT)
				.clearConstraint(R.id.btn_switch_navi, ConstraintSet.START)
				.connectWithMargin(R.id.btn_switch_navi,
						ConstraintSet.BOTTOM, R.id.sfl_container_overview, ConstraintSet.TOP, default16)
				.connectWithMargin(R.id.btn_switch_navi, ConstraintSet.LEFT,
						ConstraintSet.PARENT_ID, ConstraintSet.LEFT, default30)
				.setGoneMargin(R.id.btn_switch_navi, ConstraintSet.BOTTOM, default30)
				.clearConstraint(R.id.iv_recalc, ConstraintSet.BOTTOM)
				.clearConstraint(R.id.iv_recalc, ConstraintSet.LEFT)
				.clearConstraint(R.id.iv_recalc, ConstraintSet.START)
				.clearConstraint(R.id.iv_recalc, ConstraintSet.RIGHT)
				.clearConstraint(R.id.iv_recalc, ConstraintSet.END)
				.connectWithMargin(R.id.iv_recalc,
						ConstraintSet.BOTTOM, R.id.btn_switch_navi, ConstraintSet.TOP, default16)
				.connectWithMargin(R.id.iv_recalc, ConstraintSet.LEFT,
						ConstraintSet.PARENT_ID, ConstraintSet.LEFT, default30)
				.clearConstraint(R.id.iv_commute_tts, ConstraintSet.BOTTOM)
				.clearConstraint(R.id.iv_commute_tts, ConstraintSet.START)
				.clearConstraint(R.id.iv_commute_tts, ConstraintSet.LEFT)
				.connect(R.id.iv_commute_tts,
						ConstraintSet.BOTTOM, R.id.iv_recalc, ConstraintSet.TOP)
				.connectWithMargin(R.id.iv_commute_tts, ConstraintSet.LEFT,
						ConstraintSet.PARENT_ID, ConstraintSet.LEFT, default30)
				.clearConstraint(R.id.iv_exit_navi, ConstraintSet.BOTTOM)
				.clearConstraint(R.id.iv_exit_navi, ConstraintSet.START)
				.clearConstraint(R.id.iv_exit_navi, ConstraintSet.LEFT)
				.connect(R.id.iv_exit_navi,
						ConstraintSet.BOTTOM, R.id.iv_commute_tts, ConstraintSet.TOP)
				.connectWithMargin(R.id.iv_exit_navi, ConstraintSet.LEFT,
						ConstraintSet.PARENT_ID, ConstraintSet.LEFT, default30)
				.setGoneMargin(R.id.iv_exit_navi, ConstraintSet.LEFT, default16);
		return constraintBuilder.getConstraintSet();
	}

	public final ConstraintSet getHeadingModeBtnNormalConstraintSet(int width, int height){
		// Builds a row on the gl guide: car mode, then reach polygon dp_16 to its right, then
		// layer, setting, and group share dp_16 after setting. Cruise TTS gets the same anchors as
		// reach polygon, right of car mode with the same gap.
		TLog.e(TAG, "[PrePay-btnP] getHeadingModeBtnNormolConstraintSet");
		int space = context.getResources().getDimensionPixelOffset(R.dimen.dp_16);
		int bottomSpace = context.getResources().getDimensionPixelOffset(R.dimen.dp_30);
		constraintBuilder.clearConstraint(R.id.iv_setting, ConstraintSet.BOTTOM)
				.clearConstraint(R.id.iv_setting, ConstraintSet.LEFT)
				.clearConstraint(R.id.iv_setting, ConstraintSet.START)
				.connect(R.id.iv_setting,
						ConstraintSet.BOTTOM, R.id.btn_switch_car_mode, ConstraintSet.BOTTOM)
				.connect(R.id.iv_setting, ConstraintSet.LEFT,
						R.id.iv_layer, ConstraintSet.RIGHT)
				.clearConstraint(R.id.iv_group_meet_share, ConstraintSet.BOTTOM)
				.clearConstraint(R.id.iv_group_meet_share, ConstraintSet.LEFT)
				.clearConstraint(R.id.iv_group_meet_share, ConstraintSet.START)
				.connect(R.id.iv_group_meet_share,
						ConstraintSet.BOTTOM, R.id.iv_setting, ConstraintSet.BOTTOM)
				.connectWithMargin(R.id.iv_group_meet_share,
						ConstraintSet.LEFT, R.id.iv_setting, ConstraintSet.RIGHT, space)
				.clearConstraint(R.id.btn_switch_car_mode, ConstraintSet.BOTTOM)
				.connect(R.id.btn_switch_car_mode,
						ConstraintSet.BOTTOM, R.id.gl, ConstraintSet.BOTTOM)
				.clearConstraint(R.id.iv_reach_polygon, ConstraintSet.LEFT)
				.clearConstraint(R.id.iv_reach_polygon, ConstraintSet.START)
				.clearConstraint(R.id.iv_reach_polygon, ConstraintSet.BOTTOM)
				.connect(R.id.iv_reach_polygon,
						ConstraintSet.BOTTOM, R.id.btn_switch_car_mode, ConstraintSet.BOTTOM)
				.connectWithMargin(R.id.iv_reach_polygon,
						ConstraintSet.LEFT, R.id.btn_switch_car_mode, ConstraintSet.RIGHT, space)
				.clearConstraint(R.id.iv_layer, ConstraintSet.LEFT)
				.clearConstraint(R.id.iv_layer, ConstraintSet.START)
				.clearConstraint(R.id.iv_layer, ConstraintSet.BOTTOM)
				.connect(R.id.iv_layer,
						ConstraintSet.BOTTOM, R.id.iv_reach_polygon, ConstraintSet.BOTTOM)
				.connect(R.id.iv_layer, ConstraintSet.LEFT,
						R.id.iv_reach_polygon, ConstraintSet.RIGHT)
				.clearConstraint(R.id.iv_cruise_tts, ConstraintSet.BOTTOM)
				.clearConstraint(R.id.iv_cruise_tts, ConstraintSet.LEFT)
				.clearConstraint(R.id.iv_cruise_tts, ConstraintSet.START)
				.connect(R.id.iv_cruise_tts,
						ConstraintSet.BOTTOM, R.id.btn_switch_car_mode, ConstraintSet.BOTTOM)
				.connectWithMargin(R.id.iv_cruise_tts, ConstraintSet.LEFT,
						R.id.btn_switch_car_mode, ConstraintSet.RIGHT, space);
		return constraintBuilder.getConstraintSet();
	}

	public final ConstraintSet getHeadingModeBtnPortConstraintSet(int width, int height){
		// Builds a column dp_30 from the layout's left: group share on the gl guide, car mode
		// dp_16 above it, then reach polygon, layer and setting upward. With a gone margin of 0,
		// car mode sits on the share's spot when it is GONE. Cruise TTS gets the same slot as
		// reach polygon, dp_16 above car mode.
		TLog.e(TAG, "[PrePay-btnP] getHeadingModeBtnPortConstraintSet");
		int bottomSpace = context.getResources().getDimensionPixelOffset(R.dimen.dp_30);
		int space = context.getResources().getDimensionPixelOffset(R.dimen.dp_16);
		constraintBuilder.clearConstraint(R.id.iv_setting, ConstraintSet.LEFT)
				.clearConstraint(R.id.iv_setting, ConstraintSet.START)
				.clearConstraint(R.id.iv_setting, ConstraintSet.BOTTOM)
				.connect(R.id.iv_setting,
						ConstraintSet.BOTTOM, R.id.iv_layer, ConstraintSet.TOP)
				.connect(R.id.iv_setting, ConstraintSet.LEFT,
						R.id.btn_switch_car_mode, ConstraintSet.LEFT)
				.clearConstraint(R.id.iv_group_meet_share, ConstraintSet.LEFT)
				.clearConstraint(R.id.iv_group_meet_share, ConstraintSet.START)
				.clearConstraint(R.id.iv_group_meet_share, ConstraintSet.BOTTOM)
				.connect(R.id.iv_group_meet_share,
						ConstraintSet.BOTTOM, R.id.gl, ConstraintSet.BOTTOM)
				.connectWithMargin(R.id.iv_group_meet_share, ConstraintSet.LEFT,
						R.id.cl_main_btn_layout, ConstraintSet.LEFT, bottomSpace)
				.clearConstraint(R.id.btn_switch_car_mode, ConstraintSet.BOTTOM)
				.connectWithMargin(R.id.btn_switch_car_mode,
						ConstraintSet.BOTTOM, R.id.iv_group_meet_share, ConstraintSet.TOP, space)
				.setGoneMargin(R.id.btn_switch_car_mode, ConstraintSet.BOTTOM, 0)
				.clearConstraint(R.id.iv_reach_polygon, ConstraintSet.LEFT)
				.clearConstraint(R.id.iv_reach_polygon, ConstraintSet.START)
				.clearConstraint(R.id.iv_reach_polygon, ConstraintSet.BOTTOM)
				.connectWithMargin(R.id.iv_reach_polygon,
						ConstraintSet.BOTTOM, R.id.btn_switch_car_mode, ConstraintSet.TOP, space)
				.connectWithMargin(R.id.iv_reach_polygon,
						ConstraintSet.LEFT, R.id.btn_switch_car_mode, ConstraintSet.LEFT, 0)
				.clearConstraint(R.id.iv_layer, ConstraintSet.LEFT)
				.clearConstraint(R.id.iv_layer, ConstraintSet.START)
				.connect(R.id.iv_layer,
						ConstraintSet.BOTTOM, R.id.iv_reach_polygon, ConstraintSet.TOP)
				.connect(R.id.iv_layer, ConstraintSet.LEFT,
						R.id.iv_reach_polygon, ConstraintSet.LEFT)
				.clearConstraint(R.id.iv_cruise_tts, ConstraintSet.BOTTOM)
				.clearConstraint(R.id.iv_cruise_tts, ConstraintSet.LEFT)
				.clearConstraint(R.id.iv_cruise_tts, ConstraintSet.START)
				.connectWithMargin(R.id.iv_cruise_tts,
						ConstraintSet.BOTTOM, R.id.btn_switch_car_mode, ConstraintSet.TOP, space)
				.connect(R.id.iv_cruise_tts, ConstraintSet.LEFT,
						R.id.btn_switch_car_mode, ConstraintSet.LEFT);
		return constraintBuilder.getConstraintSet();
	}

	public final ConstraintSet getHeadingModeSimpleConstraintSet(int width, int height){
		int space = context.getResources().getDimensionPixelOffset(R.dimen.dp_24);
		// Only more function moves, directly above recalc and left-aligned with it. All four of
		// its sides are cleared first.
		constraintBuilder.clearConstraint(R.id.iv_more_function, ConstraintSet.LEFT)
				.clearConstraint(R.id.iv_more_function, ConstraintSet.RIGHT)
				.clearConstraint(R.id.iv_more_function, ConstraintSet.TOP)
				.clearConstraint(R.id.iv_more_function, ConstraintSet.BOTTOM)
				.connect(R.id.iv_more_function,
						ConstraintSet.BOTTOM, R.id.iv_recalc, ConstraintSet.TOP)
				.connect(R.id.iv_more_function, ConstraintSet.LEFT,
						R.id.iv_recalc, ConstraintSet.LEFT);
		return constraintBuilder.getConstraintSet();
	}

	public final ConstraintSet getNaviSimpleConstraintSet(int width, int height) {
		// Stacks a three-button column: speak switch directly above recalc, and more function
		// directly above speak switch, all left-aligned.
		constraintBuilder.clearConstraint(R.id.iv_more_function, ConstraintSet.LEFT)
				.clearConstraint(R.id.iv_more_function, ConstraintSet.RIGHT)
				.clearConstraint(R.id.iv_more_function, ConstraintSet.TOP)
				.clearConstraint(R.id.iv_more_function, ConstraintSet.BOTTOM)
				.connect(R.id.iv_more_function,
						ConstraintSet.BOTTOM, R.id.iv_navi_speak_switch, ConstraintSet.TOP)
				.connect(R.id.iv_more_function, ConstraintSet.LEFT,
						R.id.iv_navi_speak_switch, ConstraintSet.LEFT)
				.clearConstraint(R.id.iv_navi_speak_switch, ConstraintSet.LEFT)
				.clearConstraint(R.id.iv_navi_speak_switch, ConstraintSet.RIGHT)
				.clearConstraint(R.id.iv_navi_speak_switch, ConstraintSet.TOP)
				.clearConstraint(R.id.iv_navi_speak_switch, ConstraintSet.BOTTOM)
				.connect(R.id.iv_navi_speak_switch,
						ConstraintSet.BOTTOM, R.id.iv_recalc, ConstraintSet.TOP)
				.connect(R.id.iv_navi_speak_switch, ConstraintSet.LEFT,
						R.id.iv_recalc, ConstraintSet.LEFT);
		return constraintBuilder.getConstraintSet();
	}

	public final ConstraintSet getNaviSimpleAltConstraintSet(int width, int height) {
		// Same three buttons as a bottom-aligned row: speak switch right of recalc, and more
		// function right of speak switch.
		constraintBuilder.clearConstraint(R.id.iv_more_function, ConstraintSet.LEFT)
				.clearConstraint(R.id.iv_more_function, ConstraintSet.RIGHT)
				.clearConstraint(R.id.iv_more_function, ConstraintSet.TOP)
				.clearConstraint(R.id.iv_more_function, ConstraintSet.BOTTOM)
				.connect(R.id.iv_more_function,
						ConstraintSet.BOTTOM, R.id.iv_navi_speak_switch, ConstraintSet.BOTTOM)
				.connect(R.id.iv_more_function, ConstraintSet.LEFT,
						R.id.iv_navi_speak_switch, ConstraintSet.RIGHT)
				.clearConstraint(R.id.iv_navi_speak_switch, ConstraintSet.LEFT)
				.clearConstraint(R.id.iv_navi_speak_switch, ConstraintSet.RIGHT)
				.clearConstraint(R.id.iv_navi_speak_switch, ConstraintSet.TOP)
				.clearConstraint(R.id.iv_navi_speak_switch, ConstraintSet.BOTTOM)
				.connect(R.id.iv_navi_speak_switch,
						ConstraintSet.BOTTOM, R.id.iv_recalc, ConstraintSet.BOTTOM)
				.connect(R.id.iv_navi_speak_switch, ConstraintSet.LEFT,
						R.id.iv_recalc, ConstraintSet.RIGHT);
		return constraintBuilder.getConstraintSet();
	}

	public final ConstraintSet getEntryOutMainBtnConstraintSet(int width, int height) {
		// Makes no edits, so the returned set is the builder's current state unchanged.
		TLog.e(TAG, "[PrePay-btnP] getEntryOutMainBtnConstraintSet");
		return constraintBuilder.getConstraintSet();

	}

	/**
	 * Runs the provider registered for type with the given width and height. A type without a
	 * provider returns null without touching the builder, so callers must check for null. For
	 * example, type 20 runs setMainBtnPosition, while type 2 has no provider and returns null.
	 */
	public ConstraintSet getConstraintSet(int type, int width, int height) {
		ConstraintSetProvider provider = factories.get(type, null);
		if (provider != null) {
			return provider.provide(width, height);
		}
		return null;
	}
}

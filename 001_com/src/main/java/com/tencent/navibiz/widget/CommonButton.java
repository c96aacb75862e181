/*
 * A themed button view that inflates a container with a rounded shadow, holding an icon and a
 * label. It reads its first background, icon, text and text color from XML attributes and stores
 * every resource ID it is given so the values can be applied again later. While attached, theme
 * changes arrive through onThemeUpdate. Layout-mode changes with any reason other than MODE_ONLY
 * make refreshDensityDependentValues resolve the stored dimen IDs, corner radii and hidden-shadow
 * flags again against the current resources. On high-performance devices setVisibility fades the
 * container in, and optionally out, keeping at most one alpha animator alive. Once
 * switchToCompactLayout has run, later density refreshes rebuild that compact horizontal layout
 * instead.
 */
package com.tencent.navibiz.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.tencent.navibiz.R;
import com.tencent.navibiz.partner.screenadapt.AdaptReason;
import com.tencent.navibiz.partner.screenadapt.LayoutMode;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.shadow.RoundedShadowLayout;
import com.tencent.navicommon.utils.SystemBarUtil;

import app.anim.AnimationConfig;
import app.device3.LayoutAware;
import app.device3.ScreenAdaptManager;
import app.device3.ScreenAdapter2;
import app.util.AppUtils2;
import app.skin3.ThemeManager;
import skin.theme.SkinViewAttrUtils;
import theme.ThemeUpdateListener;

import java.util.Arrays;

/**
 * 项目中使用的通用按钮组件
 */
public class CommonButton extends FrameLayout implements ThemeUpdateListener, LayoutAware {

  /**
   * Last background drawable ID applied, or -1 when the XML attribute was absent;
   * applyThemeResources reapplies it on every theme update, even when autoReloadThemeUpdate is
   * false.
   */
  @DrawableRes
  public int backgroundResId;
  /**
   * Last icon ID, or -1 when none was set; it is passed unchanged to setImage on theme reload.
   */
  @DrawableRes
  public int imageResId;
  /**
   * Label last passed to either setText overload; the String overload compares new text against it
   * to decide whether to notify, and reportSwitchButtonShow receives it.
   */
  public String text;
  @ColorRes
  public int textColorResId;

  /**
   * These child views are found once in the constructor from button_common, and every setter below
   * dereferences them directly.
   */
  public RoundedShadowLayout shadowLayout;
  /**
   * Inflated on the first setShowRedPoint call only; after that redDotView holds the result and
   * the stub is not touched again.
   */
  public ViewStub redDotStub;
  public ImageView redDotView;
  public ConstraintLayout container;
  public ImageView imageView;
  public TextView textView;
  public CommonButtonChangeListener changeListener;
  /**
   * The single current fade. Before a new one starts, its listeners are removed and it is
   * cancelled, so a stale end callback cannot change visibility later.
   */
  public ObjectAnimator alphaAnimator;
  public boolean useAlphaViewAnimationOnHide;
  /**
   * When false, a theme update reapplies only the background and leaves the icon and text color as
   * last set.
   */
  public boolean autoReloadThemeUpdate = true;
  /**
   * Set by switchToCompactLayout and never cleared in this class; while true,
   * refreshDensityDependentValues rebuilds the compact layout instead of resolving the stored
   * dimens.
   */
  public boolean compactLayout;
  /**
   * 原始配置：数组索引顺序：左上 → 右上 → 右下 → 左下
   * {cornerRadiusTopLeft, cornerRadiusTopRight, cornerRadiusBottomRight, cornerRadiusBottomLeft,}
   */
  public final int[] cornerRadiusResIds = {0, 0, 0, 0};

  /**
   * 兜底配置：数组索引顺序：左上 → 右上 → 右下 → 左下
   * {cornerRadiusTopLeft, cornerRadiusTopRight, cornerRadiusBottomRight, cornerRadiusBottomLeft,}
   */
  @Nullable
  public float[] cornerRadiusPx;
  /**
   * Flags from the last hidden-shadow setter, in top, top-right, right, bottom-right order; while
   * null, a refresh leaves the shadow sides untouched.
   */
  @Nullable
  public boolean[] hiddenShadowSides;
  /**
   * Returns a copy, so a test cannot change the live pixel array through the result.
   */
  @VisibleForTesting
  @Nullable
  public float[] getCornerRadiusPxFallbackForTest() {
    return cornerRadiusPx != null ? cornerRadiusPx.clone() : null;
  }
  /**
   * Returns a copy of the four corner IDs in top-left, top-right, bottom-right, bottom-left order.
   */
  @VisibleForTesting
  public int[] getCornerRadiusResIdsForTest() {
    return cornerRadiusResIds.clone();
  }
  /**
   * Zero makes a refresh replay the four-flag shadow call; any other value is passed as the extra
   * argument.
   */
  public int hiddenShadowValue;

  /*密度变化时用于重新解析的 dimen 资源 ID*/
  @DimenRes
  public int widthResId, heightResId;
  /**
   * Zero means unset; a refresh then falls back to dp_42 for the icon size and dp_12 for its top
   * margin.
   */
  @DimenRes
  public int imageSizeResId, imageMarginTopResId;
  /**
   * Zero means unset: the bottom margin falls back to dp_12, while an unset top margin or
   * horizontal padding is left as it is.
   */
  @DimenRes
  public int textMarginBottomResId,textMarginTopResId, textHorPaddingResId;

  /**
   * Every constructor chains down to the four-argument one, so inflation and child lookup happen
   * once per instance.
   */
  public CommonButton(@NonNull Context context) {
    this(context, null);
  }

  public CommonButton(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CommonButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    this(context, attrs, defStyleAttr, 0);
  }

  public CommonButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);

    // During construction getParent() is usually null, so this does nothing; the same call in
    // onAttachedToWindow and onMeasure takes effect once a parent exists, so content that extends
    // past this view's bounds is not clipped by that parent.
    setParentClipChildren(false);
    // 在父类的 padding 以内自己的内容也要保持可见性
    setClipToPadding(false);


    // With this view as root and attachment on, the inflated children are added to this view and
    // the returned root is this view itself.
    View root = LayoutInflater.from(context).inflate(R.layout.button_common, this);

    shadowLayout = root.findViewById(R.id.rsl_root);
    redDotStub = root.findViewById(R.id.stub_red_dot);
    container = root.findViewById(R.id.root_common_btn_cl);
    imageView = root.findViewById(R.id.common_btn_iv);
    textView = root.findViewById(R.id.common_btn_tv);

    // Marks the view with a string tag stored under the rsl_root key.
    setTag(R.id.rsl_root, "CommonButton");

    if (attrs != null) {
      // The TypedArray is recycled at the end of this block, after all attributes are read.
      TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonButton);

      // -1 means the attribute is absent; the setter is then skipped and the field keeps -1 for
      // later theme reloads.
      backgroundResId = a.getResourceId(R.styleable.CommonButton_common_button_background, -1);
      if (backgroundResId != -1) {
        setBackgroundRes(backgroundResId);
      }

      imageResId = a.getResourceId(R.styleable.CommonButton_common_button_image_src, -1);
      if (imageResId != -1) {
        setImage(imageResId);
      }

      // Null when the attribute is missing; setText below still runs and passes null to the
      // TextView.
      text = a.getString(R.styleable.CommonButton_common_button_text);

      textColorResId = a.getResourceId(R.styleable.CommonButton_common_button_text_color, -1);
      if (textColorResId != -1) {
        setTextColor(textColorResId);
      }

      // No listener can be registered yet during construction, so this initial text never triggers
      // a report.
      setText(text);
      a.recycle();
    }
  }

  /**
   * 判断是否配置过 corner radius 资源 ID。
   */
  public final boolean hasCornerRadiusResIds() {
    // A single non-zero slot is enough: for {0, id, 0, 0} this returns true, and the refresh
    // resolves all four slots through dimenToPx, giving 0 px for the empty ones.
    return cornerRadiusResIds[0] != 0 ||
            cornerRadiusResIds[1] != 0 ||
            cornerRadiusResIds[2] != 0 ||
            cornerRadiusResIds[3] != 0;
  }

  /**
   * 判断是否为分屏横屏布局，且内容区与屏幕高度之比小于 0.45。
   */
  public final boolean isSplitLandScreen() {
    // Any mode other than SPLIT_LAND returns false without reading screen sizes.
    LayoutMode mode = ScreenAdaptManager.getInstance().getLayoutMode();
    if (mode != LayoutMode.SPLIT_LAND) {
      return false;
    }
    int containerLayoutWidth = ScreenAdapter2.getScreenHeight();
    int physicalScreenWidth = SystemBarUtil.getScreenHeight(getContext());
    // Both sizes are heights despite the variable names; with 500 and 1200 the ratio is 0.417 and
    // the result is true, with 600 and 1200 it is 0.5 and false; a non-positive size returns false
    // and avoids dividing by zero.
    return containerLayoutWidth > 0 && physicalScreenWidth > 0
            && ((float) containerLayoutWidth / physicalScreenWidth) < 0.45f;
  }

  @Override
  public void onAttachedToWindow() {
    // Registration happens only while attached and is undone in onDetachedFromWindow, so the theme
    // manager reaches this view only while it is in a window.
    super.onAttachedToWindow();
    setParentClipChildren(false);
    ThemeManager.getInstance().addObserver(this);
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    ThemeManager.getInstance().removeObserver(this);
  }

  /**
   * 布局模式切换时刷新密度依赖值。
   */
  @Override
  public void onLayoutModeChanged(@NonNull LayoutMode oldMode,
                                  @NonNull LayoutMode newMode,
                                  @NonNull AdaptReason reason) {
    // A MODE_ONLY change leaves every size untouched; any other reason resolves all stored dimens
    // again.
    if (reason == AdaptReason.MODE_ONLY) {
      return;
    }
    refreshDensityDependentValues();
  }

  public boolean useAlphaViewAnimationOnHide() {
    return useAlphaViewAnimationOnHide;
  }

  /**
   * 隐藏时是否使用透明度动画
   */
  public void setUseAlphaViewAnimationOnHide(boolean useAlphaViewAnimationOnHide) {
    this.useAlphaViewAnimationOnHide = useAlphaViewAnimationOnHide;
  }

  public void setAutoReloadThemeUpdate(boolean autoReloadThemeUpdate) {
    this.autoReloadThemeUpdate = autoReloadThemeUpdate;
  }

  /**
   * 测量前重新设置parent的ClipChildren=false
   */
  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Runs before super so the parent's clip flag is already off during this measure and layout
    // pass.
    setParentClipChildren(false);
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  public void setCommonButtonChangeListener(CommonButtonChangeListener provider) {
    changeListener = provider;
  }

  /**
   * Always true here; an override returning false makes a show on a high-performance device skip
   * the fade.
   */
  public boolean shouldAnimateVisibility() {
    return true;
  }

  @Override
  public void setVisibility(int visibility) {

    // Same-state calls return early. A fade-out leaves the view VISIBLE until it ends, so a show
    // request arriving then takes this branch: it drops the pending GONE and restores full
    // container alpha.
    if (getVisibility() == visibility) {
      if (visibility == VISIBLE && alphaAnimator != null) {
        // A pending fade-out must not set GONE after a show request.
        alphaAnimator.removeAllListeners();
        alphaAnimator.cancel();
        alphaAnimator = null;
        container.setAlpha(1f);
      }
      return;
    }

    // 如果主动设置变化才回调给外部，自己动画的不需要回调给外部
    if (changeListener != null) {
      // Fires for every real visibility change, before any fade starts, with the current label.
      changeListener.reportSwitchButtonShow(this, text, visibility);
    }

    if (visibility == VISIBLE) {
      // Other devices switch visibility at once with no fade.
      if (AppUtils2.isHighPerformanceDevice()) {
        if (!shouldAnimateVisibility()) {
          alphaAnimator = null;
          super.setVisibility(visibility);
          return;
        }
        if (alphaAnimator != null) {
          alphaAnimator.removeAllListeners();
          alphaAnimator.cancel();
          alphaAnimator = null;
        }
        // Fades only the inner container from 0 to 1 over 200 ms, not this view's own alpha.
        alphaAnimator = ObjectAnimator.ofFloat(container, "alpha", 0, 1);
        alphaAnimator.setInterpolator(AnimationConfig.Interpolators.easeInOut());
        alphaAnimator.setDuration(200);
        alphaAnimator.addListener(new AnimatorListenerAdapter() {
          @Override
          public void onAnimationStart(Animator animation) {
            // Visibility is applied when the fade starts, so the container is on screen while its
            // alpha rises.
            CommonButton.super.setVisibility(visibility);
          }

          @Override
          public void onAnimationEnd(Animator animation) {

          }
        });
        alphaAnimator.start();
      } else {
        super.setVisibility(visibility);
      }
    } else if (visibility == GONE) {
      // The hide fade needs both the opt-in flag and a high-performance device; otherwise GONE is
      // applied immediately.
      if (useAlphaViewAnimationOnHide() && AppUtils2.isHighPerformanceDevice()) {
        if (alphaAnimator != null) {
          alphaAnimator.removeAllListeners();
          alphaAnimator.cancel();
          alphaAnimator = null;
        }
        alphaAnimator = ObjectAnimator.ofFloat(container, "alpha", 1, 0);
        alphaAnimator.setInterpolator(AnimationConfig.Interpolators.easeInOut());
        alphaAnimator.setDuration(200);
        alphaAnimator.addListener(new AnimatorListenerAdapter() {
          @Override
          public void onAnimationEnd(Animator animation) {
            // GONE is applied only when the 200 ms fade finishes, so getVisibility still reports
            // VISIBLE during the fade, and a second GONE in that window restarts it.
            CommonButton.super.setVisibility(visibility);
          }
        });
        alphaAnimator.start();
      } else {
        alphaAnimator = null;
        super.setVisibility(visibility);
      }
    } else {
      // INVISIBLE and any other value cancel a running fade without its callbacks, then apply the
      // value at once.
      if (alphaAnimator != null) {
        alphaAnimator.removeAllListeners();
        alphaAnimator.cancel();
      }
      alphaAnimator = null;
      super.setVisibility(visibility);
    }
  }

  /**
   * Fixed durations and curves for callers that animate the whole view; they are separate from the
   * 200 ms container fade above.
   */
  public int getViewAnimDurationForShow() {
    return 400;
  }

  public int getViewAnimDurationForHide() {
    return 250;
  }

  public PathInterpolator getViewAnimInterpolatorForShow() {
    return AnimationConfig.Interpolators.decelerate();
  }

  public PathInterpolator getViewAnimInterpolatorForHide() {
    return AnimationConfig.Interpolators.easeIn();
  }

  @Override
  public void onThemeUpdate() {
    // The icon, text color and background are reapplied through the skin utilities, then the view
    // is redrawn.
    applyThemeResources();
    invalidate();
  }

  /**
   * 根据当前主题重新应用图标、文字颜色与背景资源。
   */
  public final void applyThemeResources() {
    if (autoReloadThemeUpdate) {
      setImage(imageResId);
      setTextColor(textColorResId);
    }
    setBackgroundRes(backgroundResId);
  }

  public interface CommonButtonChangeListener {
    void reportSwitchButtonClick(View view, String text, int visibility);

    void reportSwitchButtonShow(View view, String text, int visibility);
  }

  /**
   * A null parent or one that is not a ViewGroup fails the instanceof check, so the call does
   * nothing.
   */
  private void setParentClipChildren(boolean clip) {
    ViewParent parent = getParent();
    if (parent instanceof ViewGroup) {
      ((ViewGroup) parent).setClipChildren(clip);
    }
  }

  public void setHiddenShadow(boolean hiddenTop, boolean hiddenTopRight,
                              boolean hiddenRight, boolean hiddenBottomRight) {
    // The flags are stored so a density refresh can replay them; the value is reset to 0 so the
    // replay uses the four-flag form.
    hiddenShadowSides = new boolean[]{hiddenTop, hiddenTopRight, hiddenRight, hiddenBottomRight};
    hiddenShadowValue = 0;
    shadowLayout.setHiddenShadow(hiddenTop, hiddenTopRight, hiddenRight, hiddenBottomRight);
  }

  public void setHiddenShadowWithValue(boolean hiddenTop, boolean hiddenTopRight,
                                       boolean hiddenRight, boolean hiddenBottomRight,
                                       int hiddenShadowValue) {
    // A non-zero value makes later refreshes replay this five-argument form.
    hiddenShadowSides = new boolean[]{hiddenTop, hiddenTopRight, hiddenRight, hiddenBottomRight};
    this.hiddenShadowValue = hiddenShadowValue;
    shadowLayout.setHiddenShadow(hiddenTop, hiddenTopRight, hiddenRight, hiddenBottomRight, hiddenShadowValue);
  }

  public void setShadowRadius(float shadowRadius) {
    shadowLayout.setShadowRadius(shadowRadius);
  }

  public void setBackgroundRes(@DrawableRes int res) {
    backgroundResId = res;
    // The ID is recorded first so theme reloads reapply the same drawable.
    SkinViewAttrUtils.setBackground(getContext(), container, res);
  }

  public void setText(String text) {
    // Only non-empty text that differs from the current label is reported: "A" then "A" stays
    // silent, "A" then "B" reports "B"; null or empty text is still shown but never reported.
    if (!TextUtils.isEmpty(text) && !text.equals(this.text)) {
      if (changeListener != null) {
        changeListener.reportSwitchButtonClick(this, text, getVisibility());
      }
    }
    this.text = text;
    textView.setText(text);
  }

  /**
   * This resource overload updates the label without notifying changeListener.
   */
  public void setText(int res) {
    text = getResources().getString(res);
    textView.setText(text);
  }

  /**
   * The pixel width is not stored, so the next density refresh replaces it with widthResId, or
   * dp_100 when that is unset.
   */
  public void setWidth(int width) {
    ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
    layoutParams.width = width;
    container.setLayoutParams(layoutParams);
  }

  public void setWidthRes(@DimenRes int widthResId) {
    this.widthResId = widthResId;
    ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
    // Stored as an ID so the size is resolved again, with current density, on a layout-mode
    // change.
    layoutParams.width = getResources().getDimensionPixelSize(widthResId);
    container.setLayoutParams(layoutParams);
  }

  public void setHeight(int height) {
    ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
    layoutParams.height = height;
    container.setLayoutParams(layoutParams);
  }

  public void setHeightRes(@DimenRes int heightResId) {
    this.heightResId = heightResId;
    ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
    layoutParams.height = getResources().getDimensionPixelSize(heightResId);
    container.setLayoutParams(layoutParams);
  }

  /**
   * The ID is stored before applying, so a theme reload reapplies this color when
   * autoReloadThemeUpdate is true.
   */
  public void setTextColor(@ColorRes int colorResId) {
    textColorResId = colorResId;
    SkinViewAttrUtils.setTextAttr(getContext(), textView, colorResId);
  }

  public void setTextViewMaxLines(int maxLines) {
    textView.setMaxLines(maxLines);
  }

  public void setImage(@DrawableRes int imgResId) {
    imageResId = imgResId;
    SkinViewAttrUtils.setImageResource(getContext(), imageView, imgResId);
  }

  public void setImageSize(int w, int h) {
    if (imageView == null) {
      return;
    }

    ViewGroup.LayoutParams lp = imageView.getLayoutParams();
    lp.width = w;
    lp.height = h;
    imageView.setLayoutParams(lp);
  }

  /**
   * The ID is stored before the null check, so the next refresh still honours it.
   */
  public void setImageViewSizeRes(@DimenRes int imgSizeRes) {
    imageSizeResId = imgSizeRes;
    if (imageView == null) {
      return;
    }
    // One dimen sets both sides, so the icon stays square.
    int assemblyImageSizePx = getResources().getDimensionPixelSize(imgSizeRes);
    ViewGroup.LayoutParams lp = imageView.getLayoutParams();
    lp.width = assemblyImageSizePx;
    lp.height = assemblyImageSizePx;
    imageView.setLayoutParams(lp);
  }

  public void setImageViewMarginTopRes(@DimenRes int imgMarginTop) {
    imageMarginTopResId = imgMarginTop;
    // The cast relies on the icon sitting directly inside the ConstraintLayout container.
    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
    layoutParams.topMargin = getResources().getDimensionPixelSize(imgMarginTop);
    imageView.setLayoutParams(layoutParams);
  }

  public void setImageViewMarginTop(int imgMarginTop) {
    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
    layoutParams.topMargin = imgMarginTop;
    imageView.setLayoutParams(layoutParams);
  }

  public void setTextViewMarginBottomRes(@DimenRes int textMarginBottom) {
    textMarginBottomResId = textMarginBottom;
    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) textView.getLayoutParams();
    layoutParams.bottomMargin = getResources().getDimensionPixelSize(textMarginBottom);
    textView.setLayoutParams(layoutParams);
  }

  public void setTextViewMarginTopRes(@DimenRes int textMarginTop) {
    textMarginTopResId = textMarginTop;
    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) textView.getLayoutParams();
    layoutParams.topMargin = getResources().getDimensionPixelSize(textMarginTop);
    textView.setLayoutParams(layoutParams);
  }
  public void setTextViewMarginBottom(int textMarginBottom) {
    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) textView.getLayoutParams();
    layoutParams.bottomMargin = textMarginBottom;
    textView.setLayoutParams(layoutParams);
  }

  public void setTextViewMarginTop(int textMarginTop) {
    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) textView.getLayoutParams();
    layoutParams.topMargin = 0;//采用居中
    textView.setLayoutParams(layoutParams);
  }

  /**
   * The ID is stored only when the label exists; vertical padding is set to 0 here.
   */
  public void setTextViewHorPaddingRes(@DimenRes int textHorPadding) {
    if (textView != null) {
      textHorPaddingResId = textHorPadding;
      int pixelSize = getResources().getDimensionPixelSize(textHorPadding);
      textView.setPadding(pixelSize, 0, pixelSize, 0);
    }
  }
  public void setTextViewHorPadding(int textHorPadding) {
    if (textView != null) {
      textView.setPadding(textHorPadding, 0, textHorPadding, 0);
    }
  }

  /**
   * Sets this whole view's alpha, which is separate from the container alpha used by the fades.
   */
  public void setCommonButtonAlpha(float alpha) {
    setAlpha(alpha);
  }

  /**
   * 显示小红点
   */
  public void setShowRedPoint(boolean isShow) {
    // ViewStub.inflate can run only once, so later calls reuse the cached redDotView.
    if (redDotView != null) {
      redDotView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    } else {
      View view = redDotStub.inflate();
      redDotView = view.findViewById(R.id.iv_red_dot);
      redDotView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }
  }

  public String getText() {
    return text;
  }

  /**
   * 运行时设置圆角（单位：像素），清空已设置的资源 ID。
   */
  public void setCornerRadiusPx(float tlPx, float trPx,
                                float brPx, float blPx) {
    // Clearing the IDs makes hasCornerRadiusResIds false, so refreshes use the pixel array from
    // then on.
    Arrays.fill(cornerRadiusResIds, 0);
    cornerRadiusPx = new float[]{tlPx, trPx, brPx, blPx};
    shadowLayout.setCornerRadius(tlPx, trPx, brPx, blPx);
  }

  /**
   * 运行时设置圆角（单位：dp 资源 ID），清空已设置的像素值。
   * 此处立即应用已解析的像素值。
   */
  public void setCornerRadiusRes(@DimenRes int tlRes, @DimenRes int trRes,
                                 @DimenRes int brRes, @DimenRes int blRes) {
    cornerRadiusResIds[0] = tlRes;
    cornerRadiusResIds[1] = trRes;
    cornerRadiusResIds[2] = brRes;
    cornerRadiusResIds[3] = blRes;
    // IDs take priority in the refresh; clearing the pixel array means it cannot act as a fallback
    // for them.
    cornerRadiusPx = null;

    float tlPx = dimenToPx(tlRes);
    float trPx = dimenToPx(trRes);
    float brPx = dimenToPx(brRes);
    float blPx = dimenToPx(blRes);
    shadowLayout.setCornerRadius(tlPx, trPx, brPx, blPx);
  }

  public final float dimenToPx(@DimenRes int resId) {
    // 0 and -1 both mean unset and give 0 px; getDimension keeps the fraction, unlike the
    // pixel-size calls elsewhere.
    return (resId == -1 || resId == 0) ? 0 : getResources().getDimension(resId);
  }

  /**
   * 根据最新的屏幕密度重新计算依赖密度缩放的布局参数。
   */
  public void refreshDensityDependentValues() {

    // In compact mode the normal sizes are not restored; the compact layout is rebuilt instead.
    if (compactLayout) {
      switchToCompactLayout();
      return;
    }
    long st = System.currentTimeMillis();
    Resources res = getResources();

    if (container != null && container.getLayoutParams() != null) {
      ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
      // Pixel sizes set through setWidth or setHeight are lost here: unset IDs fall back to
      // dp_100.
      layoutParams.width = widthResId != 0 ? res.getDimensionPixelSize(widthResId) : res.getDimensionPixelSize(R.dimen.dp_100);
      layoutParams.height = heightResId != 0 ? res.getDimensionPixelSize(heightResId) : res.getDimensionPixelSize(R.dimen.dp_100);
      container.setLayoutParams(layoutParams);
    }
    if (imageView != null && imageView.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
      ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
      int imageWidthPx = imageSizeResId != 0 ? res.getDimensionPixelSize(imageSizeResId) : res.getDimensionPixelSize(R.dimen.dp_42);
      layoutParams.width = imageWidthPx;
      layoutParams.height = imageWidthPx;
      layoutParams.topMargin = imageMarginTopResId != 0 ? res.getDimensionPixelSize(imageMarginTopResId) : res.getDimensionPixelSize(R.dimen.dp_12);
      imageView.setLayoutParams(layoutParams);
    }
    if (textView != null && textView.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
      ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) textView.getLayoutParams();
      // The label height is fixed at dp_30 and the text size at 20dp, replacing earlier values.
      layoutParams.height = res.getDimensionPixelSize(R.dimen.dp_30);
      layoutParams.bottomMargin = textMarginBottomResId != 0 ? res.getDimensionPixelSize(textMarginBottomResId) : res.getDimensionPixelSize(R.dimen.dp_12);

      // Without a stored ID the current top margin is kept.
      if (textMarginTopResId != 0){
        layoutParams.topMargin = res.getDimensionPixelSize(textMarginTopResId);
      }
      textView.setLayoutParams(layoutParams);
      textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f);
      boolean isLandScreen = isSplitLandScreen();
      // The baseline setters need API 28. At density 1.5, 23 × 1.5 + 0.5 = 35 px above the first
      // baseline and 6 × 1.5 + 0.5 = 9.5, truncated to 9 px below the last.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && isLandScreen) {
        float density = res.getDisplayMetrics().density;
        textView.setFirstBaselineToTopHeight((int) (density * 23 + 0.5f));
        textView.setLastBaselineToBottomHeight((int) (density * 6 + 0.5f));
      }
      if (textHorPaddingResId != 0) {
        int pixelSize = res.getDimensionPixelSize(textHorPaddingResId);
        // The baseline setters work by changing vertical padding, so split-landscape keeps it;
        // other modes reset it to 0.
        if (isLandScreen) {
          textView.setPadding(pixelSize, textView.getPaddingTop(), pixelSize, textView.getPaddingBottom());
        } else {
          textView.setPadding(pixelSize, 0, pixelSize, 0);
        }
      }
    }
    if (shadowLayout != null) {
      // Corner priority is stored IDs first, then the pixel array, then the round_btn dimen on all
      // four corners.
      if (hasCornerRadiusResIds()) {
        shadowLayout.setCornerRadius(
          dimenToPx(cornerRadiusResIds[0]),
          dimenToPx(cornerRadiusResIds[1]),
          dimenToPx(cornerRadiusResIds[2]),
          dimenToPx(cornerRadiusResIds[3]));
      } else if (cornerRadiusPx != null) {
        shadowLayout.setCornerRadius(
          cornerRadiusPx[0], cornerRadiusPx[1], cornerRadiusPx[2], cornerRadiusPx[3]);
      } else {
        // 未配置 cornerRadiusResIds 且未调用 setCornerRadiusPx：回退到 round_btn
        float defaultPx = res.getDimension(R.dimen.round_btn);
        shadowLayout.setCornerRadius(defaultPx, defaultPx, defaultPx, defaultPx);
      }
      // Shadow sides are replayed only after a hidden-shadow setter has run.
      if (hiddenShadowSides != null) {
        if (hiddenShadowValue != 0) {
          shadowLayout.setHiddenShadow(hiddenShadowSides[0], hiddenShadowSides[1], hiddenShadowSides[2], hiddenShadowSides[3], hiddenShadowValue);
        } else {
          shadowLayout.setHiddenShadow(hiddenShadowSides[0], hiddenShadowSides[1], hiddenShadowSides[2], hiddenShadowSides[3]);
        }
      }
    }
    requestLayout();
    invalidate();
    // -1 is View.NO_ID; a view without an ID logs no_id instead of a resource entry name.
    TLog.i("CommonButton", "refreshDensityDependentValues cost=" + (System.currentTimeMillis() - st) + "ms, view=" + (getId() == -1 ? "no_id" : res.getResourceEntryName(getId())));
  }

  public void switchToCompactLayout() {
    // Set first, so every later density refresh rebuilds this layout instead of the default one.
    compactLayout = true;
    ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
    layoutParams.width = getResources().getDimensionPixelOffset(R.dimen.dp_200);
    layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.dp_100);
    // Every child of the container is dropped and only the icon and label are added back; the new
    // width and height were written into the existing params object.
    container.removeAllViews();


    int iconSize = getResources().getDimensionPixelOffset(R.dimen.dp_42);
    ConstraintLayout.LayoutParams iconParams = new ConstraintLayout.LayoutParams(iconSize, iconSize);
    // The icon is 42dp square, 20dp from the left, and vertically centred.
    iconParams.leftToLeft = ConstraintSet.PARENT_ID;
    iconParams.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dp_20);
    iconParams.topToTop = ConstraintSet.PARENT_ID;
    iconParams.bottomToBottom = ConstraintSet.PARENT_ID;
    container.addView(imageView, iconParams);

    ConstraintLayout.LayoutParams textParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    // The label sits right of the icon by its view ID, 12dp after it and 34dp from the right edge,
    // vertically centred, on one line at 28dp.
    textParams.leftToRight = R.id.common_btn_iv;
    textParams.rightToRight = ConstraintSet.PARENT_ID;
    textParams.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dp_12);
    textParams.rightMargin = getResources().getDimensionPixelOffset(R.dimen.dp_34);
    textParams.topToTop = ConstraintSet.PARENT_ID;
    textParams.bottomToBottom = ConstraintSet.PARENT_ID;
    textView.setSingleLine();
    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
    // Weight 500 is resolved to a typeface through the app helper.
    Typeface typeface = AppUtils2.getTypefaceByWeight(500);
    textView.setTypeface(typeface);
    container.addView(textView, textParams);
  }
}

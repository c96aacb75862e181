/*
 * Hosts a single PAGView that plays the car logo guide animation from the bundled asset
 * pag/pag_car_logo_guide.pag. Every constructor runs initViews, which creates the UI handler and
 * the one view holder. startCarLogoAnimation posts to the UI thread, where getScoutAnimationView
 * adds the PAGView to this layout on first use. That lookup refuses while the view is already
 * playing, so overlapping starts are dropped rather than restarting the animation. The view is
 * made visible 100 ms after play starts, and stopAnimation stops playback without hiding or
 * removing the view.
 */
package com.tencent.navibiz.setting.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.navibiz.main.animation.FullScreenPagView;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.UIHandler;

import org.libpag.PAGFile;
import org.libpag.PAGView;

import app.anim.AnimationConfig;

public class CarLogoGuideAnimationView extends FrameLayout {
    /**
     * Recreated each time initViews runs.
     */
    public UIHandler uiHandler;
    public AnimationConfig animationHelper;
    /**
     * The one holder reused for every playback; initViews creates it once and never replaces it.
     */
    public FullScreenPagView.PagViewHolder animationHolder;

    public CarLogoGuideAnimationView(@NonNull Context context) {
        super(context);
        initViews();
    }
    public CarLogoGuideAnimationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }
    public CarLogoGuideAnimationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * 获取一个可用的动画视图持有者
     * 若动画未在播放则返回animationView1（必要时先添加到布局中）
     * @return animationView1，若正在播放则返回null
     */
    private FullScreenPagView.PagViewHolder getScoutAnimationView() {
        // A start request during playback gets null, so the caller logs the failure and gives up
        // instead of interrupting the running animation.
        if (animationHolder.pagView.isPlaying()) {
            TLog.d("CarLogoGuideAnimationView", "getScoutAnimationView get is already play ");
            return null;
        }

        if (!animationHolder.pagView.isPlaying()) {
            // animationView1未在播放
            TLog.d("CarLogoGuideAnimationView", "getScoutAnimationView get animationView1");
            // The view is added only on first use, while it has no parent; later calls reuse it in
            // place, because adding a view that already has a parent throws.
            if(animationHolder.pagView.getParent() == null) {
                // animationView1未被添加到布局中
                this.addView(animationHolder.pagView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                TLog.d("CarLogoGuideAnimationView", "getScoutAnimationView addView animationView1.pagView");
            }

            // 返回animationView1
            return animationHolder;
        }

        return null;
    }

    public void initViews() {
        uiHandler = new UIHandler();
        animationHelper = AnimationConfig.getInstance();
        // This guard keeps the existing holder and its PAGView if initViews is called again.
        if (animationHolder == null) {
            animationHolder = new FullScreenPagView.PagViewHolder();
            animationHolder.pagView = new PAGView(getContext());
            TLog.d("CarLogoGuideAnimationView", "getScoutAnimationView create animationView");
        }
    }

    /**
     * 开始全屏PAG动画展示
     */
    public void startCarLogoAnimation() {
        // The lookup and playback touch the view hierarchy, so they run on the UI thread; this
        // method returns before either happens.
        uiHandler.postToUIThread(new Runnable() {
            @Override
            public void run() {
                FullScreenPagView.PagViewHolder availableView = getScoutAnimationView();
                if (availableView == null) {
                    TLog.e("CarLogoGuideAnimationView", "startFullScreenPagAnimation not have available pagView");
                    return;
                }

                PAGFile pagFile = PAGFile.Load(getContext().getAssets(), "pag/pag_car_logo_guide.pag");
                // If the asset fails to load, nothing plays and the view's visibility is left
                // unchanged.
                if(pagFile != null) {
                    PAGView pagView = availableView.pagView;
                    pagView.setComposition(pagFile);
                    pagView.setScaleMode(1);
                    pagView.setRepeatCount(1);
                    pagView.play();

                    // Visibility is applied 100 ms after play() is called, not at once.
                    setViewVisibilityDelayed(pagView, VISIBLE);
                }
            }
        });
    }

    /**
     * 取消全屏PAG动画展示
     */
    public void stopAnimation() {
        PAGView currentPlayView = animationHolder.pagView;
        // Does nothing for a view that is not playing; visibility and the view's parent are left
        // as they are in every case.
        if (currentPlayView != null && currentPlayView.isPlaying()) {
            animationHolder.pagView.stop();
        }
    }

    public final void setViewVisibilityDelayed(View view, int visibility) {
        if (view == null) return;
        // Without a handler, the visibility change is silently dropped.
        if (uiHandler != null) {
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.setVisibility(visibility);
                }
            }, 100);
        }
    }
}

/*
 * Hosts up to two full-screen PAG animation views inside a FrameLayout and plays or stops
 * animations by integer pagId. startAnimation and stopAnimation post their work to the UI thread
 * through uiHandler. On start, the code checks the animation switch, takes an idle holder from
 * acquireAvailableView, looks up the id's config in the AnimationConfig singleton, loads the PAG
 * file and reports the outcome through PlayCallback. On stop, it finds the holder by its stored
 * pagId, halts and detaches its view, and clears the id. Each holder's PAGView is created once in
 * initAnimationViews and is added to the layout only when it is picked for playback.
 */
package com.tencent.navibiz.main.animation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.utils.UIHandler;

import org.libpag.PAGFile;
import org.libpag.PAGView;

import app.anim.AnimationConfig;
import app.anim.LaneAnimationConfig;

public class FullScreenPagView extends FrameLayout implements PagAnimationController {
    /**
     * Config singleton, fetched in initAnimationViews, that maps a pagId to its
     * LaneAnimationConfig; a null config for an id makes startAnimation report false.
     */
    private AnimationConfig animationConfig;

    /**
     * Moves start and stop work onto the UI thread and delays visibility changes; it is replaced
     * by a new instance on every initAnimationViews call.
     */
    public UIHandler uiHandler;
    /**
     * The two reusable slots. acquireAvailableView prefers the first whenever it is idle, so with
     * one animation at a time the first slot does the work.
     */
    public PagViewHolder firstAnimationView;
    public PagViewHolder secondAnimationView;

    /**
     * Receives true only when a PAG file was loaded and play() was called. It receives false when
     * animations are switched off, no slot is free, the id has no config or the file fails to
     * load. It always runs inside the posted task on the UI thread.
     */
    public interface PlayCallback {
        void onResult(boolean play);
    }

    public FullScreenPagView(Context context) {
        super(context);
        // Every constructor ends here, so both holders exist before any start, stop or query call.
        initAnimationViews();
    }

    public FullScreenPagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimationViews();
    }

    public FullScreenPagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAnimationViews();
    }

    @Override
    public boolean isAnimationPlaying(final int pagId) {
        // Runs on the caller's thread without posting, so it sees state as of the last completed
        // posted task; an id held by neither slot gives false.
        PagViewHolder animationView = findViewByPagId(pagId);
        return animationView != null && animationView.pagView.isPlaying();
    }

    @Override
    public void startAnimation(final int pagId, final PAGView.PAGViewListener pagViewListener
            , final PlayCallback callback) {
        // All view work is posted, so the callback fires later on the UI thread, not before this
        // method returns.
        uiHandler.postToUIThread(new Runnable() {
            @Override
            public void run() {
                if (!isAnimationAvailable()) {
                    if (callback != null) {
                        callback.onResult(false);
                    }
                    return;
                }
                // Picks an idle slot and attaches its view to this layout if it was detached.
                PagViewHolder animationView = acquireAvailableView(pagId);
                if (animationView == null) {
                    TLog.e("FullScreenPagView", "startFullScreenPagAnimation not have available pagView \uff1a" + pagId);
                    if (callback != null) {
                        callback.onResult(false);
                    }
                    return;
                }
                LaneAnimationConfig laneAnimationConfig =
                        animationConfig.getConfig(pagId);
                TLog.i(getClass().getSimpleName(), "startFullScreenPagAnimation pagId = " + pagId);
                if (laneAnimationConfig != null) {
                    TLog.i(getClass().getSimpleName(), "startFullScreenPagAnimation:"
                            + laneAnimationConfig.fullCfgLight);
                    // Recording the id lets stopAnimation and isAnimationPlaying find this slot
                    // later, since both look it up by pagId.
                    animationView.pagId = pagId;
                    PAGView pagView = animationView.pagView;
                    if (pagViewListener != null) {
                        // The listener stays attached until stopAnimation is called with the same
                        // listener instance.
                        pagView.addListener(pagViewListener);
                    }
                    PAGFile pagFile;
                    // loadFromFile selects PAGFile.Load from a path or from the app assets; in
                    // both branches isDay() true picks the full... field and false picks the
                    // slight... field.
                    if (laneAnimationConfig.loadFromFile) {
                        String animationId =
                                ServiceManager.getInstance().getAdapterService().getSkinUpdateManager().isDay()
                                        ? laneAnimationConfig.fullCfgLight : laneAnimationConfig.slightCfgLight;
                        pagFile = PAGFile.Load(animationId);
                    } else {
                        String animationId =
                                ServiceManager.getInstance().getAdapterService().getSkinUpdateManager().isDay()
                                        ? laneAnimationConfig.fullCfgDark : laneAnimationConfig.slightCfgDark;
                        pagFile = PAGFile.Load(getContext().getAssets(), animationId);
                    }
                    if (pagFile != null) {
                        pagView.setComposition(pagFile);
                        pagView.setScaleMode(laneAnimationConfig.scaleMode);
                        pagView.setRepeatCount(laneAnimationConfig.repeat);
                        pagView.play();
                        // Visibility is set through the delayed helper, which also undoes a GONE
                        // left on this view by an earlier stopAnimation.
                        setViewVisibilityDelayed(pagView, View.VISIBLE);
                        if (callback != null) {
                            callback.onResult(true);
                        }
                    } else {
                        if (callback != null) {
                            callback.onResult(false);
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onResult(false);
                    }
                }
            }
        });
    }

    @Override
    public void stopAnimation(final int pagId, final PAGView.PAGViewListener pagViewListener) {
        uiHandler.postToUIThread(new Runnable() {
            @Override
            public void run() {
                PagViewHolder animationView = findViewByPagId(pagId);
                if (animationView == null) {
                    return;
                }
                PAGView pagView = animationView.pagView;
                // Stopping and then freeing the cache releases the view's cached rendering data
                // before the slot is reused.
                pagView.stop();
                pagView.freeCache();
                if (pagViewListener != null) {
                    pagView.removeListener(pagViewListener);
                }
                // After the id is cleared, later lookups for this pagId find nothing. An unused
                // holder also starts with pagId 0 by Java default, so a lookup for 0 can match an
                // idle slot.
                animationView.pagId = 0;
                // The view is detached here; acquireAvailableView adds it back because its parent
                // is then null.
                removeView(pagView);
                setViewVisibilityDelayed(pagView, View.GONE);
            }
        });
    }

    /**
     * Example: the first view is playing pagId 5 and the second is idle. A request for 5 returns
     * null, and a request for 7 returns the second holder, attaching it first if needed.
     */
    private PagViewHolder acquireAvailableView(int pagId) {
        // A pagId already playing in either view is refused before an idle view is reused.
        if ((firstAnimationView.pagView.isPlaying() && pagId == firstAnimationView.pagId)
                || (secondAnimationView.pagView.isPlaying() && pagId == secondAnimationView.pagId)) {
            TLog.d("FullScreenPagView",
                    "getScoutAnimationView get is already play : " + pagId);
            return null;
        } else if (!firstAnimationView.pagView.isPlaying()) {
            TLog.d("FullScreenPagView",
                    "getScoutAnimationView get animationView1");
            if (firstAnimationView.pagView.getParent() == null) {
                addView(firstAnimationView.pagView, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                TLog.d("FullScreenPagView",
                        "getScoutAnimationView addView animationView1.pagView");
            }
            return firstAnimationView;
        } else if (!secondAnimationView.pagView.isPlaying()) {
            TLog.d("FullScreenPagView",
                    "getScoutAnimationView get animationView2");
            if (secondAnimationView.pagView.getParent() == null) {
                addView(secondAnimationView.pagView, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                TLog.d("FullScreenPagView",
                        "getScoutAnimationView addView animationView2.pagView");
            }
            return secondAnimationView;
        }
        // Both slots are busy with other ids, for example 5 and 6 playing while 7 is requested.
        return null;
    }

    /**
     * Compares only the stored pagId, not whether the view is playing; if both slots store the
     * same id, the first one is returned.
     */
    private PagViewHolder findViewByPagId(int pagId) {
        if (firstAnimationView != null && firstAnimationView.pagId == pagId) {
            TLog.d("FullScreenPagView",
                    "getViewByAnimationId animationView1 pagId : " + pagId);
            return firstAnimationView;
        }
        if (secondAnimationView != null && secondAnimationView.pagId == pagId) {
            TLog.d("FullScreenPagView",
                    "getViewByAnimationId animationView2 pagId : " + pagId);
            return secondAnimationView;
        }
        return null;
    }

    /**
     * The null checks keep the holders and their views from being recreated on a repeat call, but
     * uiHandler and animationConfig are reassigned each time. The views are not added to the
     * layout here.
     */
    public void initAnimationViews() {
        uiHandler = new UIHandler();
        animationConfig = AnimationConfig.getInstance();
        if (firstAnimationView == null) {
            firstAnimationView = new PagViewHolder();
            firstAnimationView.pagView = new PAGView(getContext());
            TLog.d("FullScreenPagView",
                    "getScoutAnimationView create animationView1");
        }
        if (secondAnimationView == null) {
            secondAnimationView = new PagViewHolder();
            secondAnimationView.pagView = new PAGView(getContext());
            TLog.d("FullScreenPagView",
                    "getScoutAnimationView create animationView2");
        }
    }

    /**
     * Reads the singleton on every call, so a change in the switch takes effect on the next
     * startAnimation.
     */
    public boolean isAnimationAvailable() {
        return AnimationConfig.getInstance().isViewAnimationOpen();
    }

    /**
     * The change is posted with a delay of 100 instead of being applied at once; nothing happens
     * when the view or uiHandler is null.
     */
    private void setViewVisibilityDelayed(final View view, final int visibility) {
        if (view == null) {
            return;
        }
        if (uiHandler != null) {
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.setVisibility(visibility);
                }
            }, 100);
        }
    }

    /**
     * Pairs one PAGView with the pagId it was last started with; stopAnimation resets that id to
     * 0.
     */
    public static class PagViewHolder {
        public PAGView pagView;
        public int pagId;
    }
}

/*
 * Decides the app's layout mode (full or split, landscape or portrait) and its target density from
 * the screen size, the display and the multi-window state. performFirstAdapt sets the initial mode
 * and density without notifying anyone. Later configuration and multi-window changes go through
 * performAdapt, which classifies the change with getAdaptReason. The change is then applied
 * through triggerAdapt, or stored as a single PendingAdapt while adaptation is disabled and
 * replayed by setAdaptEnabled(true). triggerAdapt pushes the density to DensityAdapter, mirrors
 * the state into ScoutCoreStatus and then notifies observers in registration order.
 */
package app.device3;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.tencent.navibiz.partner.screenadapt.AdaptReason;
import com.tencent.navibiz.partner.screenadapt.LayoutMode;
import com.tencent.navicommon.function.status.ScoutCoreStatus;
import com.tencent.navicommon.log.TLog;

import app.util.MultiScreenUtils;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Scout 布局模式管理器。
 */
public final class ScreenAdaptManager {

    public static final ScreenAdaptManager INSTANCE = new ScreenAdaptManager();

    public static ScreenAdaptManager getInstance() {
        return INSTANCE;
    }

    public float getTargetDensity() {
        return targetDensity;
    }

    @Nullable
    public LayoutMode getLayoutMode() {
        return layoutMode;
    }

    /**
     * Null until the first successful adapt; getAdaptReason treats null as INIT.
     */
    @Nullable
    public LayoutMode layoutMode;
    /**
     * Last density actually applied through DensityAdapter; it is compared against new values to
     * detect density changes.
     */
    public float targetDensity;
    /**
     * Base display density captured by init and passed to computeDensity.
     */
    public float density;

    /**
     * Copy-on-write, so an observer may add or remove observers during notification; the loop
     * iterates over a snapshot.
     */
    public final List<LayoutModeListener> observers = new CopyOnWriteArrayList<>();

    /**
     * While false, performAdapt records the change in pendingAdapt instead of applying it.
     */
    public volatile boolean adaptEnabled = true;

    public volatile boolean multiWindow = false;

    /**
     * Holds at most one deferred change; a newer deferral overwrites an older one.
     */
    @Nullable
    public PendingAdapt pendingAdapt;

    public ScreenAdaptManager() {
    }

    @VisibleForTesting
    public float computeDensity(@NonNull LayoutMode mode, int screenWidthPx, int screenHeightPx) {
        return DensityAdapter.calculateTargetDensity(
                mode,
                screenWidthPx,
                screenHeightPx,
                this.density,
                ScreenAdapter2.getViewConfig()
        );
    }

    /**
     * A window on the default display that is not in multi-window is always full. Otherwise it is
     * full only if it reaches 1333x747 (landscape) or 747x1333 (portrait). Example: a 1200x800
     * multi-window is landscape, and 1200 < 1333 gives SPLIT_LAND. A square window counts as
     * landscape because of >=.
     */
    @VisibleForTesting
    public LayoutMode computeLayoutMode(
            int screenWidthPx,
            int screenHeightPx,
            boolean onDefaultDisplay,
            boolean multiWindow) {
        boolean isLandscape = screenWidthPx >= screenHeightPx;
        int minWidthPx;
        int minHeightPx;
        if (onDefaultDisplay && !multiWindow) {
            return isLandscape ? LayoutMode.FULL_LAND : LayoutMode.FULL_PORT;
        }
        if (isLandscape) {
            minWidthPx = 1333;
            minHeightPx = 747;
        } else {
            minHeightPx = 1333;
            minWidthPx = 747;
        }
        boolean hasEnoughSpace = screenWidthPx >= minWidthPx && screenHeightPx >= minHeightPx;
        if (isLandscape) {
            return hasEnoughSpace ? LayoutMode.FULL_LAND
                    : LayoutMode.SPLIT_LAND;
        } else {
            return hasEnoughSpace ? LayoutMode.FULL_PORT
                    : LayoutMode.SPLIT_PORT;
        }
    }

    /**
     * Density differences of 0.001 or less count as unchanged. A null result means nothing
     * changed, and performAdapt then does nothing; for example, the same mode with densities 2.0
     * and 2.0005 returns null.
     */
    @VisibleForTesting
    @Nullable
    public AdaptReason getAdaptReason(@NonNull LayoutMode newMode, float newDensity) {
        LayoutMode currentMode = this.layoutMode;
        if (currentMode == null) {
            return AdaptReason.INIT;
        }
        boolean modeChanged = (newMode != currentMode);
        boolean densityChanged = Math.abs(newDensity - targetDensity) > 0.001f;

        if (!modeChanged && !densityChanged) {
            return null;
        } else if (modeChanged && densityChanged) {
            return AdaptReason.BOTH;
        } else if (modeChanged) {
            return AdaptReason.MODE_ONLY;
        } else {
            return AdaptReason.DENSITY_ONLY;
        }
    }

    /**
     * 初始化 density 并执行首次适配。
     * <p>
     * 已适配且密度未变化时跳过。
     * </p>
     */
    public void init(@NonNull Application app) {
        DisplayMetrics metrics = app.getResources().getDisplayMetrics();

        // The base density is taken only on the first call, so repeated init calls keep the
        // original value.
        if (this.density <= 0f) {
            this.density = metrics.density;
        }
        performFirstAdapt(app);
    }

    public void setMultiWindow(boolean multiWindow) {
        this.multiWindow = multiWindow;
    }

    public void onConfigurationChanged(@Nullable Configuration newConfig, @NonNull Activity activity) {
        performAdapt(activity, multiWindow);
    }

    /**
     * The flag is stored first so later configuration changes also use it.
     */
    public void onMultiWindowChanged(boolean isInMultiWindowMode, @NonNull Activity activity) {
        this.multiWindow = isInMultiWindowMode;
        performAdapt(activity, this.multiWindow);
    }

    /**
     * Recomputes mode and density from the current screen size. Any throwable is logged and
     * swallowed, so the calling lifecycle callback is not interrupted.
     */
    public final void performAdapt(@NonNull Activity activity, boolean multiWindow) {
        try {
            int screenWidthPx = ScreenAdapter2.getScreenWidthPx();
            int screenHeightPx = ScreenAdapter2.getScreenHeight();
            boolean onDefaultDisplay = MultiScreenUtils.isMainDisplay(activity);

            LayoutMode newMode = computeLayoutMode(screenWidthPx, screenHeightPx, onDefaultDisplay, multiWindow);

            // 按新模式重新计算 density
            float newDensity = computeDensity(newMode, screenWidthPx, screenHeightPx);
            AdaptReason reason = getAdaptReason(newMode, newDensity);
            TLog.i("ScoutAdapt", "performAdapt: " + ("win=" + screenWidthPx + "x" + screenHeightPx + ", onDefaultDisplay=" + onDefaultDisplay + ", multiWindow=" + multiWindow + ", mode=" + this.layoutMode + "->" + newMode + ", reason=" + reason));

            if (reason == null) {
                return;
            }

            // Only a real change is deferred; a later call that computes a null reason returns
            // early and leaves an existing pending change in place.
            if (!adaptEnabled) {
                pendingAdapt = new PendingAdapt(newMode, newDensity, reason, activity);
                TLog.i("ScoutAdapt", "performAdapt pending: " + reason);
                return;
            }

            triggerAdapt(newMode, newDensity, reason, activity);
        } catch (Throwable t) {
            TLog.e("ScoutAdapt", "performAdapt throw: " + t.getMessage());
        }
    }

    /**
     * Skipped when a mode exists and the effective density already matches the target within
     * 0.001. Falls back to ScreenAdapter2 sizes when the display metrics report zero. The display
     * is always treated as the default one, so only multiWindow can produce a split mode.
     * Observers are not notified.
     */
    public final void performFirstAdapt(@NonNull Application app) {
        try {
            if (layoutMode != null && targetDensity > 0f
                    && Math.abs(DensityAdapter.getEffectiveDensity() - targetDensity) < 0.001f) {
                return;
            }

            DisplayMetrics currentMetrics = app.getResources().getDisplayMetrics();
            int screenWidthPx = currentMetrics.widthPixels;
            int screenHeightPx = currentMetrics.heightPixels;

            if (screenWidthPx <= 0 || screenHeightPx <= 0) {
                screenWidthPx = ScreenAdapter2.getScreenWidthPx();
                screenHeightPx = ScreenAdapter2.getScreenHeight();
            }

            if (screenWidthPx <= 0 || screenHeightPx <= 0) {
                TLog.i("ScoutAdapt", "performFirstAdapt skip: invalid metrics " + screenWidthPx + "x" + screenHeightPx);
                return;
            }

            LayoutMode newMode = computeLayoutMode(screenWidthPx, screenHeightPx, true, multiWindow);
            float newDensity = computeDensity(newMode, screenWidthPx, screenHeightPx);

            // DensityAdapter is updated before the fields, so if it throws, layoutMode stays as it
            // was and a later call can retry.
            DensityAdapter.setTargetDensity(newDensity);
            layoutMode = newMode;
            targetDensity = newDensity;

            ScoutCoreStatus.setLayoutModeInt(newMode.ordinal());
            ScoutCoreStatus.setCurrentDensity(newDensity);
            ScoutCoreStatus.setScreenMode(newMode.isLandscape() ? 2 : 1);
        } catch (Throwable t) {
            TLog.e("ScoutAdapt", "performFirstAdapt throw: " + t.getMessage());
        }
    }

    /**
     * Adding the same observer twice has no effect.
     */
    public void addObserver(@NonNull LayoutModeListener observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void removeObserver(@NonNull LayoutModeListener observer) {
        observers.remove(observer);
    }

    public void setAdaptEnabled(boolean enabled) {
        this.adaptEnabled = enabled;
        if (enabled) {
            // The pending change is cleared before it is triggered, so it runs at most once. It is
            // dropped if its activity has already been collected.
            PendingAdapt pending = this.pendingAdapt;
            if (pending != null) {
                this.pendingAdapt = null;
                Reference<Activity> activityRef = pending.activityRef;
                Activity activity = activityRef != null ? activityRef.get() : null;
                if (activity != null) {
                    TLog.i("ScoutAdapt", "consume pending: " + pending.reason);
                    triggerAdapt(pending.mode, pending.density, pending.reason, activity);
                } else {
                    TLog.i("ScoutAdapt", "pending dropped: activity is null");
                }
            }
        }
    }

    public final void triggerAdapt(
            @NonNull LayoutMode newMode,
            float newDensity,
            @NonNull AdaptReason reason,
            @NonNull Activity activity) {
        // On the first adapt there is no previous mode, so oldMode equals newMode.
        LayoutMode oldMode = this.layoutMode != null ? this.layoutMode : newMode;

        long startTime = System.currentTimeMillis();
        TLog.i("ScoutAdapt", "triggerAdapt start: " + this.layoutMode + "->" + newMode + " reason=" + reason);

        // MODE_ONLY leaves the density untouched. A failure to set the density is logged, and the
        // mode is still updated.
        if (reason != AdaptReason.MODE_ONLY) {
            try {
                DensityAdapter.setTargetDensity(newDensity);
                this.targetDensity = newDensity;
            } catch (Throwable t) {
                TLog.e("ScoutAdapt", "setTargetDensity throw: " + t.getMessage());
            }
        }

        this.layoutMode = newMode;

        try {
            ScoutCoreStatus.setLayoutModeInt(newMode.ordinal());
            // Reports the stored targetDensity, which keeps its previous value if setting the
            // density failed.
            ScoutCoreStatus.setCurrentDensity(this.targetDensity);
            ScoutCoreStatus.setScreenMode(newMode.isLandscape() ? 2 : 1);
        } catch (Throwable t) {
            TLog.e("ScoutAdapt", "ScoutCoreStatus update throw: " + t.getMessage());
        }

        // Each observer is isolated; one that throws is logged, and the remaining observers are
        // still notified.
        for (LayoutModeListener observer : observers) {
            try {
                observer.onLayoutModeChanged(newMode, oldMode, reason);
            } catch (Throwable t) {
                TLog.e("ScoutAdapt", "observer throw: " + observer.getClass().getSimpleName() + " " + t.getMessage());
            }
        }

        long cost = System.currentTimeMillis() - startTime;
        TLog.i("ScoutAdapt", "triggerAdapt done: cost=" + cost + "ms");
    }

    /**
     * The activity is held weakly, so a deferred change does not keep it reachable; once it is
     * collected, setAdaptEnabled drops the change.
     */
    public static final class PendingAdapt {
        public final LayoutMode mode;

        public final float density;
        public final AdaptReason reason;
        public final WeakReference<Activity> activityRef;

        public PendingAdapt(LayoutMode mode, float density, AdaptReason reason, Activity activity) {
            this.mode = mode;
            this.density = density;
            this.reason = reason;
            this.activityRef = new WeakReference<>(activity);
        }
    }
}

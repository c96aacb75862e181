/*
 * Walks a View tree depth-first and calls onLayoutModeChanged on each view that implements
 * LayoutAware, counting only the calls that return normally. dispatchLayoutChange is the entry
 * point: it times the walk and logs the reason, both modes, the count and the cost. dispatchToView
 * does the recursion and shares one counter across every level.
 */
package app.device3;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.navibiz.partner.screenadapt.AdaptReason;
import com.tencent.navibiz.partner.screenadapt.LayoutMode;
import com.tencent.navicommon.log.TLog;

public final class LayoutAwareDispatcher {

    public LayoutAwareDispatcher() {}

    @MainThread
    public static int dispatchLayoutChange(
            @Nullable View root,
            @NonNull LayoutMode newMode,
            @NonNull LayoutMode oldMode,
            @NonNull AdaptReason reason) {
        // A null root has nothing to visit, so the reported count is 0.
        if (root == null) return 0;
        long start = System.currentTimeMillis();
        // A one-element array acts as a shared counter, since recursive calls cannot update a
        // plain int held by the caller.
        int[] count = {0};
        dispatchToView(root, newMode, oldMode, reason, count);
        long cost = System.currentTimeMillis() - start;
        TLog.i("ScoutAdapt", "dispatch: reason=" + reason + ", mode=" + oldMode + "->" + newMode + ", count=" + count[0] + ", cost=" + cost + "ms");
        return count[0];
    }

    public static void dispatchToView(
            @NonNull View view,
            @NonNull LayoutMode newMode,
            @NonNull LayoutMode oldMode,
            @NonNull AdaptReason reason,
            @NonNull int[] count) {
        if (view instanceof LayoutAware) {
            try {
                ((LayoutAware) view).onLayoutModeChanged(newMode, oldMode, reason);
                // Only callbacks that return normally are counted; a throwing view is logged and
                // skipped, and its children are still visited.
                count[0]++;
            } catch (Throwable t) {
                TLog.e("ScoutAdapt", "ILayoutAware throw: " + view.getClass().getSimpleName() + " " + t.getMessage());
            }
        }
        // Each parent is notified before its children (pre-order).
        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            int childCount = vg.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = vg.getChildAt(i);
                if (child != null) {
                    dispatchToView(child, newMode, oldMode, reason, count);
                }
            }
        }
    }
}

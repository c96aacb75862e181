/*
 * Places already-computed layout results onto mounted content: a View is measured and laid out at
 * the given edges, a Drawable gets its bounds set, and anything else is rejected with
 * IllegalStateException. The snapshot and Rect entry points only unpack coordinates and pass them
 * to mountContent.
 */
package app.render;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.rendercore.Host;

import rendering.LayoutSnapshot;

public class ContentMounter {

    public static void mountFromSnapshot(LayoutSnapshot snapshot, Object deferredMountedContent, boolean isLayoutDirectionRTL) {
        mountContentWithRect(snapshot.getBounds(), snapshot.getPadding(), deferredMountedContent, isLayoutDirectionRTL);
    }

    public static void mountContentWithRect(Rect rect, @Nullable Rect border, Object deferredMountedContent, boolean isLayoutDirectionRTL) {
        mountContent(rect.left, rect.top, rect.right, rect.bottom, border, deferredMountedContent, isLayoutDirectionRTL);
    }

    public static void mountContent(
            int left,
            int top,
            int right,
            int bottom,
            @Nullable Rect border,
            Object content,
            boolean isLayoutDirectionRTL) {
        // The optional rect becomes padding for a view but an inset for a drawable. For example,
        // bounds (0,0,100,50) with border (4,2,4,2) give a drawable bounds of (4,2,96,48).
        if (content instanceof View) {
            mountView((View) content, left, top, right, bottom, border, isLayoutDirectionRTL);
        } else if (content instanceof Drawable) {
            if (border != null) {
                left = left + border.left;
                top = top + border.top;
                right = right - border.right;
                bottom = bottom - border.bottom;
            }

            ((Drawable) content).setBounds(left, top, right, bottom);
        } else {
            throw new IllegalStateException("Unsupported mounted content " + content);
        }
    }

    public static void mountView(
            View view,
            int left,
            int top,
            int right,
            int bottom,
            @Nullable Rect padding,
            boolean isLayoutDirectionRTL) {
        int width = right - left;
        int height = bottom - top;
        if (padding != null && !(view instanceof Host)) {
            view.setPadding(padding.left, padding.top, padding.right, padding.bottom);
        }

        // Measuring with EXACTLY specs pins the view to the target size. The measure is skipped
        // when the measured size already matches, except in right-to-left layouts, where it always
        // runs.
        if (isLayoutDirectionRTL || view.getMeasuredHeight() != height || view.getMeasuredWidth() != width) {
            int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
            view.measure(widthSpec, heightSpec);
        }

        // Follows the same rule for layout: it runs only when an edge has moved or the direction
        // is right-to-left.
        if (isLayoutDirectionRTL || view.getLeft() != left || view.getTop() != top || view.getRight() != right || view.getBottom() != bottom) {
            view.layout(left, top, right, bottom);
        }

    }
}

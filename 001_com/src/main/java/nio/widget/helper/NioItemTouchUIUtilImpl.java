/*
 * Moves a dragged or swiped item by setting its view's translation to the touch offset, and puts
 * it back by zeroing that translation. The Api21Impl variant also lifts the view above its
 * siblings while the user holds it. The caller is expected to end each gesture with clearView,
 * since that is what restores the saved elevation and removes the tag that the first active onDraw
 * stores on the view.
 */
package nio.widget.helper;

import android.graphics.Canvas;
import android.view.View;

import com.nio.internal.R;

import nio.widget.NioRecyclerView;

class NioItemTouchUIUtilImpl {
    public NioItemTouchUIUtilImpl() {
    }

    public static class BaseImpl implements NioItemTouchUIUtil {

        @Override
        public void onDraw(Canvas c, NioRecyclerView recyclerView, View view,
                float dX, float dY, int actionState, boolean isCurrentlyActive) {
            view.setTranslationX(dX);
            view.setTranslationY(dY);
        }

        @Override
        public void onDrawOver(Canvas c, NioRecyclerView recyclerView, View view, float dX,
                      float dY, int actionState, boolean isCurrentlyActive) {
        }

        @Override
        public void onSelected(View myView) {
        }

        @Override
        public void clearView(View view) {
            view.setTranslationX(0f);
            view.setTranslationY(0f);
        }
    }

    public static class Api21Impl extends BaseImpl {
        @Override
        public void onDraw(Canvas c, NioRecyclerView recyclerView, View view, float dX, float dY,
                int actionState, boolean isCurrentlyActive) {
            // The original elevation is saved only on the first active frame; later frames find
            // the tag and skip this block, so the lift is computed once and never stacks.
            if (isCurrentlyActive) {
                Object originalElevation = view.getTag(
                        R.id.nio_item_touch_helper_previous_elevation);
                if (originalElevation == null) {
                    originalElevation = view.getElevation();
                    // For example, siblings at elevations 2 and 4 give the view 5; with no other
                    // children it goes to 1.
                    float newElevation = 1f + findMaxElevation(recyclerView, view);
                    view.setElevation(newElevation);
                    view.setTag(R.id.nio_item_touch_helper_previous_elevation, originalElevation);
                }
            }
            super.onDraw(c, recyclerView, view, dX, dY, actionState, isCurrentlyActive);
        }

        private float findMaxElevation(NioRecyclerView recyclerView, View itemView) {
            final int childCount = recyclerView.getChildCount();
            float max = 0;
            for (int i = 0; i < childCount; i++) {
                final View child = recyclerView.getChildAt(i);
                if (child == itemView) {
                    continue;
                }
                final float elevation = child.getElevation();
                if (elevation > max) {
                    max = elevation;
                }
            }
            return max;
        }

        @Override
        public void clearView(View view) {
            final Object tag = view.getTag(R.id.nio_item_touch_helper_previous_elevation);
            if (tag != null && tag instanceof Float) {
                view.setElevation((Float) tag);
            }
            // The tag is cleared even when no Float was stored, so the next drag saves a fresh
            // original elevation.
            view.setTag(R.id.nio_item_touch_helper_previous_elevation, null);
            super.clearView(view);
        }
    }
}

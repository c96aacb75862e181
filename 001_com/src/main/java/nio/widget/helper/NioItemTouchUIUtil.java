package nio.widget.helper;

import android.graphics.Canvas;
import android.view.View;

import nio.widget.NioRecyclerView;

/**
 * Per-view drawing hooks for item drag and swipe. onDraw runs while the user moves a view and also
 * while it animates back, so it receives isCurrentlyActive. clearView must undo every change that
 * onSelected or onDraw made to the view, because the same view stays in the list and is drawn
 * normally afterwards.
 */
public interface NioItemTouchUIUtil {

    /**
     * Called when the given view becomes active. This is triggered on either drag or a swipe.
     *
     * @param view The View which is being dragged by the user or is swiped.
     */
    void onSelected(View view);

    /**
     * Called when the given view is released and is being animated to its position.
     *
     * @param view The view which was released.
     */
    void clearView(View view);

    /**
     * Called when user drags or swipes the child view.
     *
     * @param c             The canvas which RecyclerView is drawing its children
     * @param recyclerView  The RecyclerView to which ItemTouchHelper is attached to.
     * @param view         The view which is being dragged by the user or is swiped.
     * @param dX            The amount of horizontal displacement caused by user's action
     * @param dY            The amount of vertical displacement caused by user's action
     * @param actionState   The type of interaction on the View.
     * @param isCurrentlyActive True if this view is currently being controlled by the user or
     *                          false it is simply animating back to its original state.
     */
    void onDraw(Canvas c, NioRecyclerView recyclerView, View view,
                float dX, float dY, int actionState, boolean isCurrentlyActive);

    /**
     * Called when user drags or swipes the child view.
     *
     * @param c             The canvas which RecyclerView is drawing its children
     * @param recyclerView  The RecyclerView to which ItemTouchHelper is attached to.
     * @param view         The view which is being dragged by the user or is swiped.
     * @param dX            The amount of horizontal displacement caused by user's action
     * @param dY            The amount of vertical displacement caused by user's action
     * @param actionState   The type of interaction on the View.
     * @param isCurrentlyActive True if this view is currently being controlled by the user or
     *                          false it is simply animating back to its original state.
     */
    void onDrawOver(Canvas c, NioRecyclerView recyclerView,
                    View view, float dX, float dY, int actionState, boolean isCurrentlyActive);
}

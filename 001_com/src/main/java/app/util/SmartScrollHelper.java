/*
 * Brings a RecyclerView item into view and centres it when there is room. scrollToItem leaves a
 * fully visible item alone. An item far enough from both ends is jumped near the top, then
 * smooth-scrolled to the centre by scrollItemToCenter in a posted runnable. Any other item is
 * jumped to or smooth-scrolled to, depending on which side of the visible range it lies.
 */
package app.util;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navicommon.log.TLog;

public class SmartScrollHelper {
    private static final String TAG = "SmartScrollHelper";

    /**
     * 使指定Item居中
     */
    public static void scrollItemToCenter(LinearLayoutManager layoutManager, int position, int recyclerViewHeight, RecyclerView recyclerView) {
        // No scrolling happens when the position has no attached view.
        View view = layoutManager.findViewByPosition(position);

        if (view != null) {
            int itemTop = view.getTop();
            int itemBottom = view.getBottom();
            // 控件中心Y
            int itemCenterY = (itemTop + itemBottom) / 2;
            // Recycler中心Y
            int recyclerCenterY = recyclerViewHeight / 2;

            // Example: an item spanning 500 to 600 (centre 550) in a list 400 high scrolls by 550
            // - 200 = 350.
            int scrollOffset = itemCenterY - recyclerCenterY;

            recyclerView.smoothScrollBy(0, scrollOffset);
        }
    }

    /**
     * 根据Item在可视范围内的位置尝试进行快速滚动居中。
     */
    public static void scrollToItem(RecyclerView recyclerView, int position) {
        if (recyclerView == null || recyclerView.getLayoutManager() == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // layoutManager不是LinearLayoutManager,直接退出
        if (!(layoutManager instanceof LinearLayoutManager)) {
            TLog.e(TAG, "layoutManager is not LinearLayoutManager");
            return;
        }

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;

        int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
        int firstVisibleCompleteItem = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
        int lastVisibleCompleteItem = linearLayoutManager.findLastCompletelyVisibleItemPosition();
        // 1.item完全可见直接返回，不需要做处理
        if (firstVisibleCompleteItem != RecyclerView.NO_POSITION && lastVisibleCompleteItem != RecyclerView.NO_POSITION &&
                position >= firstVisibleCompleteItem && position <= lastVisibleCompleteItem) {
            return;
        }


        int recyclerViewHeight = recyclerView.getHeight();
        // Example of the centring window: 5 visible items give middlePosition 2, so with 20 items
        // positions 2 to 17 are centred by jumping to position - 2 and then adjusting.
        int itemCount = layoutManager.getItemCount();

        // When nothing is completely visible, both bounds are NO_POSITION (-1). The before test is
        // then false and the after test true for any valid position.
        boolean isBeforeVisiblePart = position < firstVisibleCompleteItem;
        boolean isAfterVisiblePart = position > lastVisibleCompleteItem;


        // 可见的item个数
        int visibleItemCount =  lastVisibleItem - firstVisibleItem + 1;
        // 2.两个可见item的中间位置
        int middlePosition = visibleItemCount / 2;
        // 3.目标item需要在可见item个数的一半以后，同时还得在Item个数 - 可见item个数的一半以前
        if (position >= middlePosition && position <= itemCount - middlePosition - 1) {
            //  对目标Item进行定位，尝试居中，第一个参数表示需要将item顶到recyclerView可视的顶部中央位置显示出来。
            linearLayoutManager.scrollToPositionWithOffset(position - middlePosition, 0);
            // 执行定位后进行调整
            recyclerView.post(() ->
                    scrollItemToCenter(linearLayoutManager, position, recyclerViewHeight, recyclerView));

        // 4.目标Iytem不可见，且在Item位置顺序之前，就进行快速滚动
        } else if (isBeforeVisiblePart) {
           linearLayoutManager.scrollToPositionWithOffset(position, 0);

        // 5.目标Iytem不可见，且在Item位置顺序之后，就进行平滑滚动
        } else if (isAfterVisiblePart)  {
            // The smooth scroll stops once the target becomes visible.
            recyclerView.smoothScrollToPosition(position);
        }

    }

}

/*
 * Sizes a ListView to fit all its rows, and reports a view's layout bounds once after the next
 * global layout pass.
 */
package app.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Adapter;
import android.widget.ListView;

import com.tencent.navibiz.R;

public class ViewUtils2 {


    public  static void setListViewHeightToContent(ListView listView){
        // 获取 ListView 的适配器
        synchronized (ViewUtils2.class) {
            Adapter adapter = listView.getAdapter();
            // 如果没有适配器，直接返回
            if (adapter == null) {
                return;
            }
            // 计算总高度
            int totalHeight = 0;
            for (int i = 0; i < adapter.getCount(); i++) {
                View listItem = adapter.getView(i, null, listView);
                // measure(0, 0) passes UNSPECIFIED for both dimensions, so each row reports its
                // natural height whatever the list's width.
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }
            // 获取 ListView 的布局参数
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            // 设置 ListView 的高度为总高度加上分割线高度乘以分割线个数
            params.height = totalHeight + (listView.getDividerHeight() * (adapter.getCount() - 1)) + AppUtils2.getAppContext().getResources().getDimensionPixelOffset(R.dimen.dp_15);
            // 设置 ListView 的布局参数
            listView.setLayoutParams(params);
        }
    }

    public static void observeViewRect(final View target, final RectCallback callback) {
        if (target == null || callback == null) {
            return;
        }

        ViewTreeObserver viewTreeObserver = target.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Bounds are relative to the parent and taken when the first layout callback
                // arrives.
                Rect rect = new Rect(target.getLeft(), target.getTop(), target.getRight(), target.getBottom());
                callback.onRectReady(rect);
                // 注意：只触发一次后应移除监听器
                target.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    public interface RectCallback {
        void onRectReady(Rect rect);
    }
}

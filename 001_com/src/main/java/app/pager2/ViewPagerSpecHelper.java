/*
 * Static helpers assemble a Litho recycler-based pager and handle its events. buildViewPager
 * combines a snapping widget, section content and a RecyclerCollectionComponent builder, and
 * attaches page-selected, touch and visibility event handles from SmartPagerComponent. In loop
 * mode, page positions are reduced modulo the child count by wrapIndex before they reach the
 * listener. Touch handling calls onRecyclerDetached on the first move of each gesture and
 * onRecyclerAttached on up or cancel, keeping the gesture's event in an AtomicReference. Nested
 * classes supply a layout manager that can lock scrolling, an exact child width spec and a
 * margin-aware smooth scroller.
 */
package app.pager2;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.SizeSpec;
import com.facebook.litho.StateValue;
import com.facebook.litho.sections.widget.RecyclerBinderConfiguration;
import com.facebook.litho.sections.widget.RecyclerCollectionComponent;
import com.facebook.litho.widget.LinearLayoutInfo;
import com.facebook.litho.widget.RenderInfo;
import com.facebook.vlyoga.YogaDirection;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import event.ViewEventListener;

import recycler.LayoutInfoFactory;

import com.facebook.litho.annotations.Prop;
import com.facebook.litho.sections.SectionContext;

/**
 * ViewPager 布局辅助类（参考 Spec 实现的静态阶段逻辑）
 */
public class ViewPagerSpecHelper {

    /**
     * 生成 ViewPager 布局 tag
     *
     * @param itemCount 子视图数量
     * @return 布局 tag 字符串
     */
    public static String getSpecLayoutTag(int itemCount) {
        // Example: 5 children give "VLViewPagerSpecLayout-5"; buildViewPager applies the tag only
        // in loop mode, so looping pagers with different child counts get distinct tags.
        return "VLViewPagerSpecLayout-" + itemCount;
    }

    /**
     * 对索引做循环取模处理
     *
     * @param loop      是否开启循环
     * @param index     原始索引
     * @param itemCount 子项数量
     * @return 处理后的索引
     */
    public static int wrapIndex(boolean loop, int index, int itemCount) {
        // Without looping, the index passes through unchanged, even if it is negative or past
        // itemCount.
        if (!loop) {
            return index;
        }
        // -1 marks an invalid position when there are no items or the index is negative; this also
        // keeps the modulo below from dividing by zero.
        if (itemCount <= 0 || index < 0) {
            return -1;
        }
        // Example: looping with 3 items maps raw position 7 to 7 % 3 = 1.
        return index % itemCount;
    }

    /**
     * 初始化状态容器
     */
    public static void initState(ComponentContext c,
                                 StateValue<AtomicInteger> scrollXState,
                                 StateValue<AtomicReference<MotionEvent>> touchState) {
        // Each call installs new holders: a scroll offset of 0 and no remembered touch event.
        scrollXState.set(new AtomicInteger(0));
        touchState.set(new AtomicReference<>(null));
    }

    /**
     * 构建 ViewPager 主组件
     */
    public static <T> Component buildViewPager(
            ComponentContext c,
            @Prop int initialPageIndex,
            @Prop List<Component.Builder<?>> children,
            @Prop boolean autoloop,
            @Prop int interval,
            @Prop boolean loop,
            @Prop int preloadCount,
            @Prop int pageSpacing,
            @Prop int nextPageMargin,
            @Prop boolean disableSnap,
            @Prop boolean pagingScrollEnable,
            @Prop YogaDirection direction,
            @Prop PagerController pagerController,
            @Prop PageSelectionListener pageListener,
            @Prop ViewEventListener pageWillDisplayListener,
            AtomicInteger nextPageDecorationOffsetX
    ) {

        // A null children list counts as zero items, so in loop mode every selected position wraps
        // to -1.
        final int childrenSize = children != null ? children.size() : 0;

        // The layout factory makes each layout info a ViewPagerComponent, whose layout manager
        // allows or blocks scrolling according to pagingScrollEnable.
        SnapPagerWidget snapPagerWidget = new SnapPagerWidget(
                disableSnap,
                /*configuration*/  RecyclerBinderConfiguration.create()
                                            .b(loop)
                                            .build(),
                /*componentFactory*/new LayoutInfoFactory() {
                    @Override
                    public LinearLayoutInfo createLayoutInfo(
                            Context context, int orientation, boolean reverseLayout) {
                        return new ViewPagerComponent(context, orientation, reverseLayout, pagingScrollEnable);
                    }
                }
        );

        // 构建 Content
        SmartPagerContent content = SmartPagerContent.newBuilder(new SectionContext(c))
                                                           .setItems(children)
                                                           .setInitialPosition(initialPageIndex)
                                                           .setController(pagerController)
                                                           .setViewportChangedEvent(SmartPagerComponent.onPageSelected(
                                                                   c,
                                                                   loop,
                                                                   childrenSize,
                                                                   pageListener))
                                                           .a();

        // The direction is narrowed to RTL or LTR: any other YogaDirection value, or null, becomes
        // LTR.
        final RecyclerCollectionComponent.Builder builder =
                RecyclerCollectionComponent.create(c)
                        .y(1.0f)
                        .R(direction == YogaDirection.RTL ?
                                   YogaDirection.RTL :
                                   YogaDirection.LTR)
                        .a1(true)
                        .o1(false)
                        .y1(content)
                        .u1(snapPagerWidget);


        // 绑定 pagerController
        if (pagerController != null) {
            // With a controller, its recycler is handed to the builder and the autoloop flag and
            // interval are passed to it during the build; a null controller skips both steps.
            builder.d1(pagerController.getRecycler());
            pagerController.onVisibilityChanged(autoloop, interval);
        }

        builder
                .Z0(false)
                .n1(preloadCount)
                .x1(pageSpacing);

        // nextPageDecorationOffsetX
        nextPageDecorationOffsetX.set(nextPageMargin);
        // The decoration reads the shared AtomicInteger each time an item's offsets are computed,
        // so every item gets a right offset equal to its current value; nextPageMargin was stored
        // there just before.
        builder.m1(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.right = nextPageDecorationOffsetX.get();
            }

            @Override
            public boolean equals(@Nullable Object o) {
                // Any two instances of this anonymous class compare equal, so a decoration made by
                // a later build is equal to the one made earlier.
                return o == this ||
                       o != null && o.getClass() == this.getClass();
            }
        });

        builder.v1(SmartPagerComponent.onTouch(c));

        builder.o1(true);


        // 循环模式下按子项数量区分布局标记
        if (loop) {
            builder.Q(getSpecLayoutTag(childrenSize));
        }

        // Visible and invisible handlers are attached only when a display listener exists; without
        // one, no visibility events are wired.
        if (pageWillDisplayListener != null) {
            builder.L0(SmartPagerComponent.onVisibleChanged(c, pageWillDisplayListener));
            builder.P(SmartPagerComponent.onInvisible(c, pageWillDisplayListener));
        }

        return builder.build();
    }


    /**
     * 通知不可见
     */
    public static void notifyInvisible(
            ComponentContext c,
            ViewEventListener v
    ) {
        if (v != null) {
            v.onInvisible();
        }
    }

    /**
     * 分发页面选中事件
     */
    public static void dispatchPageSelected(
            ComponentContext c,
            int position,
            boolean loop,
            int itemCount,
            PageSelectionListener l) {
        if (l != null) {
            // The raw position is wrapped before delivery: with loop off it passes through
            // unchanged, and with loop on and no items the listener receives -1.
            int index = position;
            l.onPageSelected(wrapIndex(loop, index, itemCount));
        }
    }

    /**
     * 事件分发，处理触摸事件以实现自动滚动控制
     */
    public static boolean handleTouch(
            ComponentContext c,
            View v,
            MotionEvent motionEvent,
            @Prop PagerController pagerController,
            AtomicReference<MotionEvent> motionEventState) {
        // Touches are ignored until the controller reports it is snap-ready; the method always
        // returns false, so the event is never consumed here.
        if (pagerController != null && pagerController.isSnapReady()) {
            int action = motionEvent.getAction();
            if (action == MotionEvent.ACTION_MOVE) {
                MotionEvent eventTemp = motionEventState.get();
                // The down time identifies a gesture: only the first MOVE whose down time differs
                // from the stored copy stores a new obtained copy and calls onRecyclerDetached, so
                // later moves in the same gesture do nothing.
                if (eventTemp == null || eventTemp.getDownTime() != motionEvent.getDownTime()) {
                    motionEventState.set(MotionEvent.obtain(motionEvent));
                    pagerController.onRecyclerDetached();
                }
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // ACTION_UP or ACTION_CANCEL ends the gesture, resumes autoplay and clears the
                // stored event.
                motionEventState.set(null);
                pagerController.onRecyclerAttached();
            }
        }
        return false;
    }

    /**
     * 分发可见性变化事件
     */
    public static void dispatchTraversalVisible(
            ComponentContext c,
            boolean visible,
            ViewEventListener e) {
        if (e != null) {
            e.onTraversalVisible(visible);
        }
    }

    /**
     * Smooth scroller that fits a page using its decorated bounds widened by its margins, so
     * decorations and margins count as part of the page inside the padded viewport.
     */
    public static class PageSmoothScroller extends LinearSmoothScroller {

        public PageSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDxToMakeVisible(View view, int snapPreference) {
            RecyclerView.LayoutManager layoutManager = getLayoutManager();

            // With no attached layout manager there is nothing to measure against, so no scroll
            // distance is returned.
            if (layoutManager == null) return 0;

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();

            // Example: a page whose decorated left edge is 300, with zero margin and zero padding,
            // yields 0 - 300 = -300 under SNAP_TO_START.
            return calculateDtToFit(
                    layoutManager.getDecoratedLeft(view) - params.leftMargin,
                    layoutManager.getDecoratedRight(view) + params.rightMargin,
                    layoutManager.getPaddingLeft(),
                    layoutManager.getWidth() - layoutManager.getPaddingRight(),
                    snapPreference
            );
        }

        @Override
        public int calculateDyToMakeVisible(View view, int snapPreference) {
            RecyclerView.LayoutManager layoutManager = getLayoutManager();

            if (layoutManager == null) return 0;

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();

            // Vertical counterpart, using top and bottom edges and vertical padding.
            return calculateDtToFit(
                    layoutManager.getDecoratedTop(view) - params.topMargin,
                    layoutManager.getDecoratedBottom(view) + params.bottomMargin,
                    layoutManager.getPaddingTop(),
                    layoutManager.getHeight() - layoutManager.getPaddingBottom(),
                    snapPreference
            );
        }
    }

    /**
     * Layout info backed by ScrollableLayoutManager; the measurement cache is turned off, so
     * children are measured again rather than reusing cached measure specs.
     */
    public static class ViewPagerComponent extends LinearLayoutInfo {
        public ViewPagerComponent(
                Context context, int orientation, boolean reverseLayout, boolean scrollable) {
            super(new ScrollableLayoutManager(context, orientation, reverseLayout, scrollable));

            ((LinearLayoutManager) layoutManager).setMeasurementCacheEnabled(false);
        }

        @Override
        public int getChildWidthSpec(int i, RenderInfo renderInfo) {
            // Each child width is forced to EXACTLY the size of the parent spec, clamped at 0,
            // whatever mode the parent used; e.g. AT_MOST 720 becomes EXACTLY 720.
            return SizeSpec.makeSizeSpec(
                    Math.max(SizeSpec.getSize(i), 0),
                    SizeSpec.EXACTLY);
        }
    }

    public static class ScrollableLayoutManager extends LinearLayoutManager {
        /**
         * When false, both scroll directions report that they cannot scroll; the field is public
         * and is read on each check.
         */
        public boolean scrollable;

        public ScrollableLayoutManager(
                Context context, int orientation, boolean reverseLayout, boolean scrollable) {
            super(context, orientation, reverseLayout);

            this.scrollable = scrollable;
        }

        public boolean canScrollHorizontally() {
            return this.scrollable && super.canScrollHorizontally();
        }

        public boolean canScrollVertically() {
            return this.scrollable && super.canScrollVertically();
        }

        public RecyclerView.LayoutParams generateDefaultLayoutParams() {
            // Default params fill the cross axis and wrap the scroll axis: vertical lists get
            // MATCH_PARENT width, horizontal lists get MATCH_PARENT height.
            return this.getOrientation() == RecyclerView.VERTICAL ?
                    new RecyclerView.LayoutParams(
                            RecyclerView.LayoutParams.MATCH_PARENT,
                            RecyclerView.LayoutParams.WRAP_CONTENT
                    ) :
                    new RecyclerView.LayoutParams(
                            RecyclerView.LayoutParams.WRAP_CONTENT,
                            RecyclerView.LayoutParams.MATCH_PARENT
                    );
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
            // Scrolls requested in code use PageSmoothScroller, so the target page is fitted
            // together with its margins.
            PageSmoothScroller scroller = new PageSmoothScroller(recyclerView.getContext());

            scroller.setTargetPosition(position);
            startSmoothScroll(scroller);
        }

        // 水平方向不支持预测动画
        @Override
        public boolean supportsPredictiveItemAnimations() {
            if (this.getOrientation() == RecyclerView.HORIZONTAL) {
                return false;
            }
            return super.supportsPredictiveItemAnimations();
        }
    }
}

/*
 * Builds the pager as a RecyclerCollectionComponent and supplies the layout and scroll pieces it
 * uses. createViewPager pads short lists when wrapping and sets the events controller's page
 * count. It wires the section, content, decoration, listeners and touch handler into one builder,
 * and applies the auto play settings. wrapIndex maps page selections back to real indices before
 * they reach the listener, and touches pause and resume auto play. The nested classes measure each
 * page at the full given width, gate scrolling on a flag, and smooth-scroll pages to their start
 * edge.
 */
package app.pager;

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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import com.facebook.litho.annotations.Prop;
import app.richtext.BlurFlags;
import com.facebook.litho.sections.SectionContext;
import recycler.LayoutInfoFactory;
import event.ViewEventListener;

public class ViewPagerSpec {
    public static final YogaDirection defaultDirection = YogaDirection.LTR;

    @NonNull
    public static List<Component.Builder<?>> padWithClones(final List<Component.Builder<?>> children, final boolean wrapAround, final int decorationGap, final int peekMargin) {
        if (children != null && wrapAround && children.size() <= 2 && !children.isEmpty()) {
            List<Component.Builder<?>> result = new ArrayList<>(children);
            while (result.size() < 3) {
                for (Component.Builder<?> child : children) {
                    result.add(child.clone());
                }
            }
            return result;
        }
        return null;
    }

    /**
     * For example, 3 pages give "VLViewPagerSpecLayout-3", so the key changes whenever the real
     * page count changes.
     */
    public static String layoutKey(final int pageCount) {
        return "VLViewPagerSpecLayout-" + pageCount;
    }

    /**
     * In wrap mode this maps an adapter position to a page index: position 7 with 3 pages gives 1,
     * and a count of 0 or a negative position gives -1. Outside wrap mode the position passes
     * through unchanged.
     */
    public static int wrapIndex(
            final boolean wrapAround,
            final int pos,
            final int pageCount) {
        if (!wrapAround) {
            return pos;
        }
        return (pageCount > 0 && pos >= 0) ? (pos % pageCount) : -1;
    }

    public static void initStateHolders(
            final ComponentContext c,
            final StateValue<AtomicInteger> indexHolder,
            final StateValue<AtomicReference<MotionEvent>> lastEventHolder) {
        // The index starts at 0 and no move event is remembered yet.
        indexHolder.set(new AtomicInteger(0));
        lastEventHolder.set(new AtomicReference<>(null));
    }

    public static <T> Component createViewPager(
            final ComponentContext c,
            final @Prop int initialPage,
            final @Prop List<Component.Builder<?>> children,
            final @Prop boolean autoPlay,
            final @Prop int autoScrollIntervalMs,
            final @Prop boolean wrapAround,
            final @Prop int previousMargin,
            final @Prop int nextMargin,
            final @Prop int pageGap,
            final @Prop boolean enableScroll,
            final @Prop boolean enableBlurBackground,
            final @Prop YogaDirection direction,
            final @Prop ViewPagerEventsController eventsController,
            final @Prop OnPageSelectedListener pageSelectedListener,
            final @Prop OnPageScrolledListener onPageScrolledListener,
            final @Prop ViewEventListener eventListener,
            final @Prop boolean clipChildrenInScrollable,
            final AtomicInteger decorationGapHolder
    ) {
        final int originalCount = children != null ? children.size() : 0;
        final List<Component.Builder<?>> paddedChildren = padWithClones(children, wrapAround, previousMargin, nextMargin);
        // The controller gets the real count only when padding happened. In every other case,
        // including wrapping with three or more children, it gets 0 and falls back to the binder's
        // count. For example, two children padded to four entries give pageCount 2, so positions
        // map back to pages 0 and 1.
        final int actualPageCount = paddedChildren != null ? originalCount : 0;
        eventsController.setPageCount(actualPageCount);

        final LayoutInfoFactory componentFactory = new LayoutInfoFactory() {
            @Override
            public LinearLayoutInfo createLayoutInfo(final Context c, final int position, final boolean isReversed) {
                // The factory's int argument is passed to the layout manager as its orientation.
                return new PageLayoutComponent(new PageLayoutManager(c, position, isReversed, enableScroll));
            }
        };

        final RecyclerBinderConfiguration config = RecyclerBinderConfiguration.create()
                .c(enableBlurBackground && BlurFlags.isEnabled())
                .b(wrapAround)
                .build();

        final PagerSection section = new PagerSection(enableScroll, config, componentFactory);
        // Uses the padded children when they exist, otherwise the originals. Page select events
        // carry originalCount, not the padded size.
        final ViewPagerContent content = ViewPagerContent.create(new SectionContext(c))
                .children(paddedChildren != null ? paddedChildren : children)
                .selectedPage(initialPage)
                .pageChangeListener(eventsController)
                .pageEventHandler(ViewPagerComponent.createPageSelectEvent(c, wrapAround, originalCount, pageSelectedListener))
                .a();

        final RecyclerCollectionComponent.Builder builder = RecyclerCollectionComponent.create(c)
                .y(1.0F)
                .R(direction == YogaDirection.RTL ? YogaDirection.RTL : YogaDirection.LTR)
                .a1(true)
                .y1(content)
                .u1(section);
        builder.d1(eventsController.getRecycler());
        // Runs on every build. Auto scroll starts here only if the controller is already attached;
        // otherwise the attach callback starts it once isReady() holds.
        eventsController.updateAutoScroll(autoPlay, autoScrollIntervalMs);

        if (onPageScrolledListener != null) {
            // Added only when a scroll listener is given, and it receives the real page count
            // rather than the padded one.
            builder.r1(new PageOffsetScrollListener(originalCount, onPageScrolledListener));
        }

        builder.Z0(false)
                .n1(previousMargin)
                .x1(nextMargin);

        // The gap lives in the shared holder and is read on each getItemOffsets call, so the
        // decoration object itself stores no gap.
        decorationGapHolder.set(pageGap);
        builder.m1(new RecyclerView.ItemDecoration() {
            @Override
            public boolean equals(@Nullable Object obj) {
                if (obj == this) {
                    return true;
                }

                if (obj == null || obj.getClass() != this.getClass()) {
                    return false;
                }

                return true;
            }

            @Override
            public void getItemOffsets(@NonNull final Rect outRect, @NonNull final View view, @NonNull final RecyclerView parent, @NonNull final RecyclerView.State state) {
                // Only the right edge gets the gap. RecyclerView zeroes the rect before each
                // decoration call, so the other sides stay 0.
                outRect.right = decorationGapHolder.get();
            }
        });

        builder.v1(ViewPagerComponent.createTouchEvent(c));

        if (wrapAround) {
            // wrapAround模式下组件key固定
            builder.Q(layoutKey(originalCount));
        }

        if (eventListener != null) {
            builder.L0(ViewPagerComponent.ScrollTo(c, eventListener));
            builder.P(ViewPagerComponent.createDataUpdate(c, eventListener));
        }
        builder.o1(true);

        return builder.j();
    }

    public static void onInvisible(final ComponentContext c, final ViewEventListener eventListener) {
        if (eventListener != null) {
            eventListener.onInvisible();
        }
    }

    public static void onPageSelected(
            final ComponentContext c,
            final int position,
            final boolean wrapAround,
            final int pageCount,
            final OnPageSelectedListener pageSelectedListener) {
        if (pageSelectedListener != null) {
            // For example, when wrapping with 2 real pages padded to 4 entries, position 3 reaches
            // the listener as page 1.
            pageSelectedListener.onPageSelected(wrapIndex(wrapAround, position, pageCount));
        }
    }

    // pauses auto scroll while the user drags and resumes it on release
    public static boolean onTouch(
            final ComponentContext c,
            final View view,
            final MotionEvent event,
            @Prop final ViewPagerEventsController eventsController,
            final AtomicReference<MotionEvent> lastEventHolder) {
        // Does nothing unless a controller exists and isReady() holds. Auto scroll stops once per
        // gesture: the first move is stored, and later moves with the same down time are skipped.
        // Up or cancel clears the stored event and restarts auto scroll.
        if (eventsController != null && eventsController.isReady()) {
            final int action = event.getAction();
            if (action == MotionEvent.ACTION_MOVE) {
                final MotionEvent lastEvent = lastEventHolder.get();
                if (lastEvent == null || lastEvent.getDownTime() != event.getDownTime()) {
                    lastEventHolder.set(event);
                    eventsController.stopAutoScroll();
                }
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                lastEventHolder.set(null);
                eventsController.startAutoScroll();
            }
        }
        // Always returns false, so the event is left unconsumed.
        return false;
    }

    public static void onTraversalVisible(final ComponentContext c, final boolean visible, final ViewEventListener eventListener) {
        if (eventListener != null) {
            eventListener.onTraversalVisible(visible);
        }
    }

    public static class PageLayoutComponent extends LinearLayoutInfo {
        public PageLayoutComponent(final LinearLayoutManager pm) {
            super(pm);
        }

        @Override
        public int getChildWidthSpec(final int widthSpec, final RenderInfo sizeConstraints) {
            // Every page is measured at exactly the available width, whatever the incoming mode. A
            // 1080 AT_MOST spec becomes 1080 EXACTLY, and a negative size is clamped to 0.
            final int width = SizeSpec.getSize(widthSpec);
            return SizeSpec.makeSizeSpec(Math.max(width, 0), SizeSpec.EXACTLY);
        }
    }

    public static class PageLayoutManager extends LinearLayoutManager {

        public boolean scrollEnabled = true;

        public PageLayoutManager(final Context context, final int orientation, final boolean reverseLayout, final boolean scrollEnabled) {
            super(context, orientation, reverseLayout);
            // Measurement caching is off, so children are measured again on each layout pass.
            setMeasurementCacheEnabled(false);
            this.scrollEnabled = scrollEnabled;
        }

        @Override
        public void calculateExtraLayoutSpace(@NonNull final RecyclerView.State state, @NonNull final int[] extraLayoutSpace) {
            // After the default space, 50 extra pixels are added on both the start and end sides,
            // so pages just outside the view are laid out early.
            super.calculateExtraLayoutSpace(state, extraLayoutSpace);

            // customize extra layout space
            extraLayoutSpace[0] += 50;
            extraLayoutSpace[1] += 50;
        }

        @Override
        public boolean canScrollHorizontally() {
            // When scrollEnabled is false, neither axis scrolls, whatever the orientation.
            return scrollEnabled && super.canScrollHorizontally();
        }

        @Override
        public boolean canScrollVertically() {
            return scrollEnabled && super.canScrollVertically();
        }

        @Override
        public boolean supportsPredictiveItemAnimations() {
            if (getOrientation() == LinearLayoutManager.HORIZONTAL) {
                return false;
            } else {
                return super.supportsPredictiveItemAnimations();
            }
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
            // Both snap preferences are set to start, so the target page's leading edge lines up
            // with the padded start of the list.
            final RecyclerView.SmoothScroller smoothScroller = new PageSmoothScroller(recyclerView.getContext()) {

                @Override
                public int getHorizontalSnapPreference() {
                    return LinearSmoothScroller.SNAP_TO_START;
                }

                @Override
                public int getVerticalSnapPreference() {
                    return LinearSmoothScroller.SNAP_TO_START;
                }

            };
            smoothScroller.setTargetPosition(position);
            startSmoothScroll(smoothScroller);
        }

        @Override
        public RecyclerView.LayoutParams generateDefaultLayoutParams() {

            // A page fills the cross axis and wraps along the scroll axis.
            if (getOrientation() == LinearLayoutManager.VERTICAL) {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            } else {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.MATCH_PARENT);
            }

        }
    }

    public static class PageSmoothScroller extends LinearSmoothScroller {

        public PageSmoothScroller(final Context context) {
            super(context);
        }

        @Override
        public int calculateDxToMakeVisible(View view, final int snapPreference) {
            RecyclerView.LayoutManager layoutManager = getLayoutManager();
            if (layoutManager == null) {
                return 0;
            }
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            return calculateDtToFit(
                    layoutManager.getDecoratedLeft(view) - params.leftMargin,
                    layoutManager.getDecoratedRight(view) + params.rightMargin,
                    layoutManager.getPaddingLeft(),
                    layoutManager.getWidth() - layoutManager.getPaddingRight(), snapPreference
            );
        }

        @Override
        public int calculateDyToMakeVisible(View view, final int snapPreference) {
            RecyclerView.LayoutManager layoutManager = getLayoutManager();
            if (layoutManager == null) {
                return 0;
            }
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            return calculateDtToFit(
                    layoutManager.getDecoratedTop(view) - params.topMargin,
                    layoutManager.getDecoratedBottom(view) + params.bottomMargin, layoutManager.getPaddingTop(),
                    layoutManager.getHeight() - layoutManager.getPaddingBottom(), snapPreference
            );
        }

    }
}

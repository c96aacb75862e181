/*
 * Builds a Litho RecyclerCollectionComponent for a list node. It picks a grid or linear
 * RecyclerConfiguration from the column count and wraps the child builders in a section component.
 * The recycler builder gets padding, listeners, cache sizes, empty and loading components, and a
 * key built from orientation, direction and span. View-event hooks are attached only when a
 * ViewEventListener is supplied. The two notify helpers forward visibility events to that listener
 * when it is non-null.
 */
package com.tencent.selritra.vlcomponent.list;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.annotations.ResType;
import com.facebook.litho.sections.SectionContext;
import com.facebook.litho.sections.widget.LinearLayoutInfoFactory;
import com.facebook.litho.sections.widget.RecyclerConfiguration;
import com.facebook.vlyoga.YogaDirection;
import com.tencent.selritra.vnutil.tool.LogUtil;

import java.util.List;

import q3.d;

import vlconfig.ListBuilderDefaults;

import event.ViewEventListener;

import vlfeature.ListFeatureSwitch;

import elrenor.PageChangeListener;
import elrenor.SnapSection;
import elrenor.ElreNorComponent;

/**
 * Builds the list or grid component for a SelriTra list node; all methods are static and hold
 * no state between calls.
 */
public class ListLayoutSpec {

    /**
     * A columnCount of 1 or more takes the grid path, which also builds a spacing decoration. Any
     * smaller value takes the linear path, where itemDecoration stays null. Direction is narrowed
     * to RTL or LTR once, and that value feeds both the builder and the spec key, so the two
     * always agree.
     */
    public static Component createListLayout(ComponentContext componentContext,
                                @Prop int orientation,
                                @Prop YogaDirection direction,
                                @Prop boolean reverse,
                                @Prop LinearLayoutInfoFactory componentTree,
                                @Prop boolean simple,
                                @Prop(resType = ResType.DIMEN_SIZE) int horizontalPadding,
                                @Prop(resType = ResType.DIMEN_SIZE) int verticalPadding,
                                @Prop(resType = ResType.DIMEN_SIZE) int horizontalTailPadding,
                                @Prop(resType = ResType.DIMEN_SIZE) int verticalTailPadding,
                                @Prop List<Component.Builder<?>> sizeSpec,
                                @Prop RecyclerView.OnScrollListener scrollListener,
                                @Prop PageChangeListener pageListener,
                                @Prop RecyclerView.OnChildAttachStateChangeListener childAttachStateChangeListener,
                                @Prop ViewEventListener viewEventListener,
                                @Prop d fragmentManager2,
                                @Prop boolean gridSnapHelper,
                                @Prop boolean listSnapHelper,
                                @Prop(resType = ResType.DIMEN_SIZE) int columnGap,
                                @Prop(resType = ResType.DIMEN_SIZE) int rowGap,
                                @Prop(resType = ResType.INT) int columnCount,
                                @Prop boolean disableClipChildren,
                                @Prop boolean disableOverScroll,
                                @Prop Component empty,
                                @Prop Component loading,
                                @Prop(resType = ResType.DIMEN_SIZE) int cacheFieldSize,
                                @Prop(resType = ResType.DIMEN_SIZE) int cacheViewSize,
                                @Prop t3.e_2 touchCallback,
                                @Prop t3.e_2 dragCallback) {
        // 1) 日志
        if (LogUtil.level <= 2) {
            LogUtil.debug("LithoRecyclerViewSpec", "onCreateLayout()");
        }
        // 2) 创建layoutInfo 及ItemDecorator
        RecyclerConfiguration snapSection = null;
        VLGridLayoutInfoFactory.GridSpacingItemDecoration itemDecoration = null;
        if (columnCount >= 1) { //创建网格体验
            // Gaps swap roles with orientation. For a vertical list with columnGap 8 and rowGap
            // 16, horizontal is 8 and vertical is 16. For a horizontal list, horizontal is 16 and
            // vertical is 8.
            int horizontal = orientation == RecyclerView.VERTICAL ? columnGap : rowGap;
            int vertical = orientation == RecyclerView.VERTICAL ? rowGap : columnGap;
            // The grid configuration and the decoration below get the same swapped spacing values,
            // so changing one without the other would make them disagree.
            snapSection =
                    createGridComponent(orientation,
                            reverse,
                            columnCount,
                            new VLGridLayoutInfoFactory(0, vertical, 0, horizontal),
                            gridSnapHelper);

            //记得加装饰器
            itemDecoration = new VLGridLayoutInfoFactory.GridSpacingItemDecoration(columnCount, vertical, horizontal);
        } else { //创建列表体验
            // On this path columnCount is 0 or negative, and that value still goes into the spec
            // key unchanged.
            snapSection = createListComponent(orientation, reverse, listSnapHelper, componentTree);
        }
        //3)创建内容 SectionComponent及子SectionComponent
        com.tencent.selritra.vlcomponent.list.ElreNorComponent sectionComponent =
                com.tencent.selritra.vlcomponent.list.ElreNorComponent.newBuilder(new SectionContext(componentContext))
                        .setChildren(sizeSpec)
                        .setListModel(pageListener)
                        .a();

        //4) 布局方向只区分 RTL 与 LTR
        YogaDirection actualDirection = direction == YogaDirection.RTL ? YogaDirection.RTL : YogaDirection.LTR;
        //5) 创建列表组件 Builder
        com.facebook.litho.sections.widget.RecyclerCollectionComponent.Builder listBuilder =
                com.facebook.litho.sections.widget.RecyclerCollectionComponent.b4(componentContext);


        //6) 为listBuilder(内容创建器)配置默认参数
        ((com.facebook.litho.sections.widget.RecyclerCollectionComponent.Builder) listBuilder
                .a1(true)
                .S(ListBuilderDefaults.DEFAULT)
                .R(actualDirection)
                .u1(snapSection)
                .Z0(simple)
                .m(simple)
                .n1(horizontalPadding)
                .x1(verticalPadding)
                .z1(horizontalTailPadding)
                .m1(itemDecoration)
                .T0(verticalTailPadding)
                .y1(sectionComponent)
                .r1(scrollListener)
                .W0(childAttachStateChangeListener)
                .d1(fragmentManager2)
                .Q(buildSpecKey(orientation, actualDirection.intValue(), columnCount)))
                .o1(true)
                .c1(disableClipChildren)
                .b1(disableOverScroll)
                .k1(cacheFieldSize)
                .g1(cacheViewSize)
                .j1(empty)
                .f1(loading)
                .i1(touchCallback)
                .e1(dragCallback);

        // Without a listener, neither the measure hook nor the layout hook is set on the builder.
        if (viewEventListener != null) {
            listBuilder.L0(ElreNorComponent.createLayoutMeasure(componentContext, viewEventListener));
            listBuilder.P(ElreNorComponent.createLayout(componentContext, viewEventListener));
        }
        return listBuilder.j();
    }

    /**
     * Snapping is enabled only when listSnapHelper is true and ListFeatureSwitch.isEnabled() also
     * returns true. The caller's LinearLayoutInfoFactory is passed into the configuration as
     * given.
     */
    public static RecyclerConfiguration createListComponent(int orientation, boolean reverse, boolean listSnapHelper, LinearLayoutInfoFactory componentTree) {
        return com.facebook.litho.sections.widget.b.g()
                .c(orientation)
                .e(reverse)
                .b(componentTree)
                .d(com.facebook.litho.sections.widget.c_2.a()
                        .c((listSnapHelper)
                                && ListFeatureSwitch.isEnabled())
                        .a())
                .a();
    }

    /**
     * The span count, reverse flag, grid layout factory and gridSnapHelper go into a SnapSection.
     * Unlike the list path, grid snapping is not gated by ListFeatureSwitch.
     */
    public static RecyclerConfiguration createGridComponent(int orientation, boolean reverse, int verticalGridAndSpanLength, VLGridLayoutInfoFactory verticalGridLayout, boolean gridSnapHelper) {
        return new SnapSection(
                orientation,
                verticalGridAndSpanLength,
                reverse,
                com.facebook.litho.sections.widget.c_2.a().a(),
                verticalGridLayout,
                gridSnapHelper);
    }

    /**
     * Example: orientation 1, direction LTR as 1 and span 3 give "ElreNorSpecLayout-1&1&3"; the
     * list path yields a span value of 0 or less here.
     */
    public static String buildSpecKey(int orientation,
                                      int direction, int spanCount) {
        // A change in orientation, direction or span count always yields a different string. For
        // example, switching from 3 to 2 columns turns the trailing "&3" into "&2".
        return "ElreNorSpecLayout-" +
                orientation +
                '&' +
                direction +
                '&' +
                spanCount;
    }

    /**
     * Calls onInvisible only when a listener is present; with null it does nothing. The context
     * argument is not read.
     */
    public static void notifyInvisible(ComponentContext c, ViewEventListener vl) {
        if (vl != null) {
            vl.onInvisible();
        }
    }

    /**
     * Passes the visible flag through unchanged, and only when a listener is present.
     */
    public static void notifyTraversalVisible(ComponentContext c, boolean visible, ViewEventListener vl) {
        if (vl != null) {
            vl.onTraversalVisible(visible);
        }
    }

}

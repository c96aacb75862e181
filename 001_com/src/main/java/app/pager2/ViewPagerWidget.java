/*
 * Widget that turns resolved CSS style values into a SmartPagerComponent builder and exposes page
 * control to scripts. Each instance owns one PagerController, which is shared by the component and
 * by the setPageIndex and getPageIndex script callbacks. It also owns a listener that posts every
 * selected position to the card renderer. All instances share one PagerRegistry of attribute
 * setters, created in the static initializer. Script calls that move the pager are posted to the
 * main thread, while reads of the current position run on the calling thread.
 */
package app.pager2;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.vlyoga.YogaDirection;
import com.facebook.vlyoga.YogaUnit;
import com.tencent.selritra.core.widget.VLBaseWidget;
import com.tencent.selritra.css.CssLength;
import com.tencent.selritra.vnutil.tool.ThreadManager2;

import java.util.List;

import app.script.ScriptCallback;
import app.script.ScriptValue;

import cardview.CardHost;
import lorvorix.StyleNode;
import lorvorix.CssProperty;
import layoutnode.BaseLayoutNode;
import selritra.keypath.ForContextStack;

/**
 * ViewPager 自定义组件
 */
public class ViewPagerWidget extends VLBaseWidget {
    public static final PagerRegistry pagerSpecFactory;

    static {
        pagerSpecFactory = new PagerRegistry();
    }

    /**
     * The same controller object goes to the component as its pager config and is reached from
     * scripts through getPagerState.
     */
    public final PagerController pagerState = new PagerController();

    public final PageSelectionListener pageListener = new PageSelectionListener() {
        @Override
        public void onPageSelected(int position) {
            getStyleDocument().getCardRenderer().postPageChange(ViewPagerWidget.this, position);
        }
    };

    public ViewPagerWidget(
            BaseLayoutNode node,
            CardHost host,
            ForContextStack forContextStack,
            String tagName) {
        super(node, host, forContextStack, tagName);
    }

    @Override
    public PagerRegistry getAttributeSetters() {
        return pagerSpecFactory;
    }

    @Override
    public Component.Builder<?> createComponent(
            ComponentContext c,
            StyleNode cssNodeStyle,
            List<Component.Builder<?>> children) {

        CssLength pageSpacingLength =
                cssNodeStyle.get(CssProperty.pageGap);
        // Reads previousMargin; its value ends up in slideDistance below.
        CssLength nextPageMarginLength =
                cssNodeStyle.get(CssProperty.previousMargin);
        // Reads nextMargin; its value ends up in pageSpacing below.
        CssLength itemMarginRightLength =
                cssNodeStyle.get(CssProperty.nextMargin);

        // Only POINT lengths are used, and any other unit gives 0; e.g. a 16.7-point gap becomes
        // 16 through the int cast.
        final int pageSpacing =
                pageSpacingLength.getUnit() == YogaUnit.POINT ?
                        (int) pageSpacingLength.getResolvedValue() :
                        0;

        final int nextPageMargin =
                nextPageMarginLength.getUnit() == YogaUnit.POINT ?
                        (int) nextPageMarginLength.getResolvedValue() :
                        0;

        final int nextPageDecorationOffsetX =
                itemMarginRightLength.getUnit() == YogaUnit.POINT ?
                        (int) itemMarginRightLength.getResolvedValue() :
                        0;

        boolean autoplay =
                cssNodeStyle.get(CssProperty.autoplay).booleanValue();

        int interval =
                cssNodeStyle.get(CssProperty.interval).intValue();

        boolean loop =
                cssNodeStyle.get(CssProperty.circular).booleanValue();

        boolean scrollEnable =
                cssNodeStyle.get(CssProperty.scrollEnable).booleanValue();

        YogaDirection direction = cssNodeStyle.get(CssProperty.direction);

        int initIndex = cssNodeStyle
                .get(CssProperty.initIndex).intValue();

        // Values go to setters whose names differ from their sources: autoplay feeds circular,
        // interval feeds offscreenLimit, loop feeds showIndicator, and the page gap feeds
        // pageMargin. The builder is returned unbuilt for the caller to finish.
        return SmartPagerComponent.create(c)
                                          .children(children)
                                          .layoutDirection(direction)
                                          .initialPage(initIndex)
                                          .circular(autoplay)
                                          .offscreenLimit(interval)
                                          .showIndicator(loop)
                                          .pageMargin(pageSpacing)
                                          .smoothScroll(scrollEnable)
                                          .slideDistance(nextPageMargin)
                                          .pageSpacing(nextPageDecorationOffsetX)
                                          .pageSelectedListener(pageListener)
                                          .pagerConfig(pagerState)
                                          .pageStyle(getEventListener())
                ;
    }

    /**
     *
     * 注册 ViewPager 相关脚本方法
     */
    public class ViewPagerMethods extends VLBaseWidget.WidgetScriptElement {
        public ViewPagerMethods(CardHost host) {
            super(host);
        }

        @Override
        public void onScriptApiRegister() {
            super.onScriptApiRegister();
            // setPageIndex takes the index from argument 0; smooth defaults to true when at most
            // one argument is passed, and otherwise argument 1 decides.
            registerCallback("setPageIndex", new ScriptCallback() {
                @Override
                public Object invoke(
                        ScriptValue self,
                        ScriptValue args) {
                    final int pageIndex = args.getInteger(0);
                    final boolean smooth = args.length() <= 1 || args.getBoolean(1);

                    // The scroll is posted to the main thread and the callback returns null at
                    // once, so the script gets no result and the move happens later.
                    ThreadManager2.getInstance().runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            getPagerState(ViewPagerWidget.this)
                                    .scrollTo(pageIndex, smooth);
                        }
                    });

                    return null;
                }
            });

            registerCallback("getPageIndex", new ScriptCallback()  {
                @Override
                public Object invoke(
                        ScriptValue self,
                        ScriptValue args) {
                    // Runs on the caller's thread, so a setPageIndex still queued for the main
                    // thread may not show yet.
                    return getPagerState(ViewPagerWidget.this)
                            .getCurrentPosition();
                }
            });
        }
    }

    @Override
    public VLBaseWidget.WidgetScriptElement createScriptElement(CardHost host) {
        // Each script element is an inner instance bound to this widget, so its callbacks act on
        // this widget's controller.
        return new ViewPagerMethods(host);
    }

    public static PagerController getPagerState(ViewPagerWidget v) {
        return v.pagerState;
    }

}

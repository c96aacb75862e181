/*
 * Turns a widget's style properties into a pager component and lets scripts control the pages.
 * createComponent reads the lengths, flags, direction and start index from the StyleNode. It
 * passes them to the ViewPagerComponent builder, together with the child builders, the
 * page-selected listener and the events controller. The one ViewPagerEventsController instance
 * goes to both the pager and the script bindings, so script calls act on the recycler that
 * controller holds. Page selections flow back through pageSelectedListener to the card renderer.
 */
package app.pager;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.vlyoga.YogaDirection;
import com.facebook.vlyoga.YogaUnit;
import com.tencent.selritra.core.widget.VLBaseWidget;
import com.tencent.selritra.css.CssLength;
import com.tencent.selritra.vnutil.tool.ThreadManager2;

import app.script.ScriptCallback;
import app.script.ScriptValue;

import cardview.CardHost;

import lorvorix.CssProperty;
import lorvorix.StyleNode;

import layoutnode.BaseLayoutNode;


import selritra.keypath.ForContextStack;

import java.util.List;

public class ViewPagerComponent2 extends VLBaseWidget {

  /**
   * One static object is shared by every instance and returned by getAttributeSetters.
   */
  public static final ComponentRegistryProvider defaultSpec = new ComponentRegistryProvider();

  /**
   * Forwards each selected position, exactly as the pager delivers it, to the style document's
   * card renderer along with this widget.
   */
  public final OnPageSelectedListener pageSelectedListener = new OnPageSelectedListener() {
    @Override
    public void onPageSelected(int position) {
      getStyleDocument().getCardRenderer().postPageChange(ViewPagerComponent2.this, position);
    }
  };
  /**
   * Each widget gets one controller when it is created and keeps it for its whole life. Script
   * calls made before a binder is mounted therefore reach a controller that returns early or
   * reports -1.
   */
  public final ViewPagerEventsController eventsController = new ViewPagerEventsController();

  public ViewPagerComponent2(final BaseLayoutNode node, final CardHost cardHost, final ForContextStack forContextStack, final String path) {
    super(node, cardHost, forContextStack, path);
  }

  @Override
  public ComponentRegistryProvider getAttributeSetters() {
    return defaultSpec;
  }

  @Override
  public Component.Builder<?> createComponent(final ComponentContext c, final StyleNode styleNode, final List<Component.Builder<?>> list) {
    final CssLength pageGap = styleNode.get(CssProperty.pageGap);
    final CssLength previousMargin = styleNode.get(CssProperty.previousMargin);
    final CssLength nextMargin = styleNode.get(CssProperty.nextMargin);
    // Only point lengths are used, and any other unit gives 0. The cast truncates, so a resolved
    // 12.7 becomes 12.
    final int pageGapValue = pageGap.getUnit() == YogaUnit.POINT ? (int)pageGap.getResolvedValue() : 0;
    final int previousMarginValue = previousMargin.getUnit() == YogaUnit.POINT ? (int)previousMargin.getResolvedValue() : 0;
    final int nextMarginValue = nextMargin.getUnit() == YogaUnit.POINT ? (int)nextMargin.getResolvedValue() : 0;

    final boolean autoPlay = styleNode.get(CssProperty.autoplay);
    final int interval = styleNode.get(CssProperty.interval);
    final boolean circular = styleNode.get(CssProperty.circular);
    final YogaDirection direction = styleNode.get(CssProperty.direction);
    final int initIndex = styleNode.get(CssProperty.initIndex);

    return ViewPagerComponent.create(c)
            .children(list)
            .layoutDirection(direction)
            .initialPage(initIndex)
            .scrollable(autoPlay)
            .autoScrollIntervalMs(interval)
            .keepFocus(circular)
            .pageMargin(pageGapValue)
            .pageSpacing(previousMarginValue)
            .offscreenPageLimit(nextMarginValue)
            .pageSelectedListener(pageSelectedListener)
            .pageComponent(eventsController)
            .dataSource(getEventListener());
  }

  @Override
  public VLBaseWidget.WidgetScriptElement createScriptElement(final CardHost host) {
    return new ViewPagerBindings(host);
  }

  public class ViewPagerBindings extends VLBaseWidget.WidgetScriptElement {

    public ViewPagerBindings(final CardHost host) {
      super(host);
    }

    @Override
    public void onScriptApiRegister() {
      super.onScriptApiRegister();
      registerCallback("setPageIndex", new ScriptCallback() {
        @Override
        public Object invoke(final ScriptValue thisObj, final ScriptValue args) {
          final int b = args.getInteger(0);
          // If the script passes only the page index, the scroll is smooth by default.
          final boolean c = args.length() <= 1 ? true : args.getBoolean(1);
          // The scroll is posted to the main thread because the controller's scroll methods are
          // marked UiThread. The callback returns null at once and does not wait for the scroll.
          ThreadManager2.getInstance().runOnMain(new Runnable() {
            @Override
            public void run() {
              getEventsController(ViewPagerComponent2.this).scrollToPage(b, c);
            }
          });
          return null;
        }
      });
      registerCallback("getPageIndex", new ScriptCallback() {
        @Override
        public Object invoke(final ScriptValue thisObj, final ScriptValue args) {
          // Runs on the calling thread. It gives -1 while no binder is mounted or the current
          // position is negative; otherwise it gives the page index mapped back from the adapter
          // position.
          return getEventsController(ViewPagerComponent2.this).getCurrentPage();
        }
      });
    }
  }

  public static ViewPagerEventsController getEventsController(final ViewPagerComponent2 thiz) {
    return thiz.eventsController;
  }

}

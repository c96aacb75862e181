/*
 * Backs a scrolling list element with a RecyclerView-based component and forwards its scroll, item
 * tap, attach and detach events to the card renderer. createComponent pulls header and footer
 * nodes from the parent, places them around the item components and wires the listeners and layout
 * factory into the builder. The listeners and script callbacks then reach the live RecyclerView
 * through the shared RecyclerController. They turn adapter positions into data indexes by
 * subtracting one when a header exists. scrollStatus is written by scroll events and read when an
 * item attaches, so attach reports carry the latest scroll direction.
 */
package elrenor;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.widget.LinearLayoutInfo;
import com.facebook.vlyoga.YogaFlexDirection;
import android.text.TextUtils;
import com.tencent.selritra.core.widget.VLBaseWidget;
import com.tencent.selritra.core.widget.VLWidget;
import com.tencent.selritra.easyscript.ScriptContext;
import com.tencent.selritra.vlcomponent.list.PositionScroller;
import com.tencent.selritra.vlcomponent.list.VLLinearLayoutManager;
import com.tencent.selritra.vnutil.tool.LogUtil;
import com.tencent.selritra.vnutil.tool.ThreadManager2;

import java.util.List;

import layoutnode.LayoutNode;
import lorvorix.CssProperty;
import lorvorix.StyleNode;
import cardview.CardHost;
import recycler.LayoutInfoFactory;
import recycler.RecyclerController;
import selritra.keypath.ForContextStack;
import app.script.ScriptCallback;
import app.script.ScriptValue;

/**
 * List widget whose header and footer fields, refreshed on each createComponent, decide whether
 * adapter positions are shifted by one.
 */
public class ListWidget extends VLBaseWidget {
  /**
   * Last scroll direction code: 0 idle or unknown, 1 vertical with dy at most 0, 2 vertical with
   * dy above 0, 3 horizontal with dx at most 0, 4 horizontal with dx above 0.
   */
  public int scrollStatus = 0;
  public LayoutNode header, footer;

  /**
   * Builds the linear layout info the component uses, over a VLLinearLayoutManager with
   * measurement caching turned off, for the orientation and reverse flag it is given.
   */
  public final LayoutInfoFactory adapterFactory = new LayoutInfoFactory() {
    @Override
    public LinearLayoutInfo createLayoutInfo(final Context context, final int orientation, final boolean reverseLayout) {
      VLLinearLayoutManager llm = new VLLinearLayoutManager(context, orientation, reverseLayout);
      llm.setMeasurementCacheEnabled(false);
      return new LinearLayoutInfo(llm);
    }
  };

  /**
   * One instance shared by every ListWidget through getAttributeSetters.
   */
  public static final PaddingAttributeSetter EMPTY_STATE_FACTORY = new PaddingAttributeSetter();

  /**
   * Reports every scroll state change and scroll delta to the renderer, with scroll offsets sent
   * in dp.
   */
  public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
      getStyleDocument().getCardRenderer().postScrollState(ListWidget.this, newState);
      if (LogUtil.level <= 0)
        LogUtil.verbose("ElreNorWidget", "notify js list onScrollStateChanged, newState = " + newState);
      // Only the idle state clears scrollStatus; dragging and settling keep the direction set by
      // onScrolled.
      if (newState == RecyclerView.SCROLL_STATE_IDLE) {
        scrollStatus = 0;
      }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
      // Null when no RecyclerView or layout manager is available; then no scroll is posted and the
      // status falls back to 0.
      ScrollState ss = computeScrollState();
      if (ss != null) {
        if (ss.isHorizontal) {
          // Example: a horizontal list scrolled with dx = 15 gets status 4, and with dx = -15 gets
          // status 3; a vertical one with dy = 12 gets 2.
          scrollStatus = dx > 0 ? 4 : 3;
        } else {
          scrollStatus = dy > 0 ? 2 : 1;
        }
        // Only the offset along the scrolling axis is measured; the other one is built from 0.
        getStyleDocument().getCardRenderer().postScroll(ListWidget.this, dx, dy, ss.offsetStart, ss.offsetEnd);
      } else {
        scrollStatus = 0;
      }
      if (LogUtil.level <= 0) LogUtil.verbose("ElreNorWidget", "notify js list onScrolled, dx = " + dx + ", dy = " + dy);
    }
  };

  public final PageChangeListener itemClickListener = new PageChangeListener() {
    @Override public void onPageChanged(int position) {
      int dataIndex = position;
      // the header occupies the first adapter position
      if (header != null) dataIndex = position - 1;
      // Example: with a header, adapter position 3 is posted as data index 2, while position 0,
      // the header itself, is posted as -1.
      getStyleDocument().getCardRenderer().postItemTap(ListWidget.this, dataIndex);
      if (LogUtil.level <= 0)
        LogUtil.verbose("ElreNorWidget", "notify js list onItemClick, position = " + dataIndex);
    }
  };

  /**
   * Reports item views entering and leaving the window, mapping each view back to its data index.
   */
  public final RecyclerView.OnChildAttachStateChangeListener attachStateListener = new RecyclerView.OnChildAttachStateChangeListener() {
    @Override
    public void onChildViewAttachedToWindow(@NonNull View childView) {
      RecyclerView rv = recyclerHolder.getRecyclerView();
      if (rv != null) {
        int layoutPosition = rv.getChildLayoutPosition(childView);
        // Negative when the view has no layout position, in which case nothing is reported.
        if (layoutPosition >= 0) {
          if (header != null) layoutPosition -= 1;
          // Checked again after the header shift so the header row, which maps to -1, is not
          // reported.
          if (layoutPosition >= 0) {
            // Null when the index is outside getChildren, but the event is still posted with that
            // null child.
            VLWidget child = getChildAt(layoutPosition);
            // Passes the current scrollStatus so the script sees which way the list was moving
            // when the item appeared.
            getStyleDocument().getCardRenderer().postItemAttach(ListWidget.this, layoutPosition, child, scrollStatus);
            if (LogUtil.level <= 0)
              LogUtil.verbose("ElreNorWidget", "notify js list onItemAttach, position = " + layoutPosition);
          }
        }
      }
    }

    @Override
    public void onChildViewDetachedFromWindow(@NonNull View childView) {
      RecyclerView rv = recyclerHolder.getRecyclerView();
      if (rv != null) {
        int layoutPosition = rv.getChildLayoutPosition(childView);
        if (layoutPosition >= 0) {
          if (header != null) layoutPosition -= 1;
          // Same header shift and guard as the attach path, but detach carries no scroll status.
          if (layoutPosition >= 0) {
            VLWidget child = getChildAt(layoutPosition);
            getStyleDocument().getCardRenderer().postItemDetach(ListWidget.this, layoutPosition, child);
            if (LogUtil.level <= 0)
              LogUtil.verbose("ElreNorWidget", "notify js list onItemDetach, position = " + layoutPosition);
          }
        }
      }
    }
  };

  /**
   * Holds the live RecyclerView once the component supplies it and is handed to the builder as
   * item decoration; while getRecyclerView is null, every listener and callback here does nothing.
   */
  public final RecyclerController recyclerHolder = new RecyclerController();

  /**
   * Source of the header and footer nodes, read again on each createComponent.
   */
  public final ScalableListNode mParentWidget;

  public ListWidget(final ScalableListNode parent, CardHost cardHost, ForContextStack key, final String name) {
    super(parent, cardHost, key, name);
    mParentWidget = parent;
  }

  @Override
  public VLBaseWidget.WidgetScriptElement createScriptElement(CardHost cardHost) {
    return new ScriptBridge(cardHost);
  }

  /**
   * Script-side element exposing scrolling and position queries on this list to scripts.
   */
  public class ScriptBridge extends VLBaseWidget.WidgetScriptElement {

    public ScriptBridge(CardHost container) {
      super(container);
    }

    @Override
    public void onScriptApiRegister() {
      super.onScriptApiRegister();
      registerCallback("scrollToPosition", new ScriptCallback() {
        @Override
        public Object invoke(ScriptValue self, ScriptValue args) {
          // Arguments: a data index, an optional offset defaulting to -1 and an optional smooth
          // flag defaulting to false.
          int len = args.length();
          int position = args.getInteger(0);
          // Converts the data index to an adapter position; example: with a header, args (3, 20)
          // scroll to adapter position 4 with offset 20, not smoothly.
          if (header != null) position += 1;
          int offset = -1;
          if (len > 1) {
            offset = args.getInteger(1);
          }
          boolean smooth = false;
          if (len > 2) {
            smooth = ScriptContext.toBoolean(args.get(2));
          }
          final int fPos = position;
          final int fOffset = offset;
          final boolean fSmooth = smooth;
          // The scroll runs later on the main thread, so the callback returns null before it
          // happens and the RecyclerView is looked up only when it runs.
          ThreadManager2.getInstance().runOnMain(new Runnable() {
            @Override
            public void run() {
              RecyclerView rv = getRecyclerView();
              if (rv != null) {
                PositionScroller.scrollToPositionWithSnap(rv, fPos, fOffset, fSmooth, 0);
              }
            }
          });
          return null;
        }
      });
      registerCallback("getScrollOffset", new ScriptCallback() {
        @Override
        public Object invoke(ScriptValue self, ScriptValue args) {
          // Returns the dp offset along the scrolling axis, offsetStart for horizontal lists and
          // offsetEnd for vertical ones, or 0 without a RecyclerView.
          ScrollState ss = computeScrollState();
          if (ss != null) {
            return ss.isHorizontal ? ss.offsetStart : ss.offsetEnd;
          }
          return 0;
        }
      });
      registerCallback("getVisiblePosition", new ScriptCallback() {
        @Override
        public Object invoke(ScriptValue self, ScriptValue args) {
          RecyclerView rv = getRecyclerView();
          if (rv != null) {
            RecyclerView.LayoutManager lm = rv.getLayoutManager();
            if (lm != null) {
              // Only linear layout managers can answer; any other kind gives -1.
              if (!(lm instanceof LinearLayoutManager)) return -1;

              int type = args.getInteger(0);
              LinearLayoutManager llm = (LinearLayoutManager) lm;
              // Type 0 gives the first visible and 1 the last visible adapter position, and any
              // other type gives -1; these positions are not shifted for the header.
              if (type == 0) {
                return llm.findFirstVisibleItemPosition();
              } else if (type == 1) {
                return llm.findLastVisibleItemPosition();
              }
            }
          }
          return -1;
        }
      });
      registerCallback("getElementByPosition", new ScriptCallback() {
        @Override
        public Object invoke(ScriptValue self, ScriptValue args) {
          // Indexes getChildren directly with no header shift, and out-of-range positions return
          // null.
          int position = args.getInteger(0);
          VLWidget child = getChildAt(position);
          if (child != null) {
            return child.getScriptElement().asScriptObject().twin();
          }
          return null;
        }
      });
    }

    public final RecyclerView getRecyclerView() {
      return recyclerHolder.getRecyclerView();
    }
  }

  /**
   * Bounds-checked lookup where negative or too-large positions return null instead of throwing.
   */
  public final VLWidget getChildAt(int position) {
    List<VLWidget> children = getChildren();
    if (position >= 0 && children.size() > position) {
      return children.get(position);
    }
    return null;
  }

  /**
   * Reads the px offset on the layout manager's scroll axis, leaves the other axis at 0 and
   * converts both through the CSS context to dp; returns null without a RecyclerView or layout
   * manager.
   */
  public final ScrollState computeScrollState() {
    RecyclerView rv = recyclerHolder.getRecyclerView();
    if (rv != null) {
      RecyclerView.LayoutManager lm = rv.getLayoutManager();
      if (lm != null) {
        float horizontal = 0;
        float vertical = 0;
        boolean isHorizontal = lm.canScrollHorizontally();
        if (isHorizontal) {
          horizontal = rv.computeHorizontalScrollOffset();
        } else {
          vertical = rv.computeVerticalScrollOffset();
        }
        double horizontalDip = getStyleDocument().getCssContext().pxToDp(horizontal);
        double verticalDip = getStyleDocument().getCssContext().pxToDp(vertical);
        return new ScrollState(isHorizontal, horizontalDip, verticalDip);
      }
    }
    return null;
  }

  @Override
  public PaddingAttributeSetter getAttributeSetters() {
    return EMPTY_STATE_FACTORY;
  }

  public final boolean hasItemTapListener() {
    // TextUtils.isEmpty treats null and an empty string alike, so a missing attribute means no tap
    // listener.
    return !TextUtils.isEmpty(getAttribute("@itemtap"));
  }

  @Override
  public Component.Builder<?> createComponent(ComponentContext context, StyleNode styleNode, List<Component.Builder<?>> children) {
    // Refreshed on every build, so a header added or removed on the parent changes position
    // shifting from the next build on.
    header = mParentWidget.getHeaderNode();
    footer = mParentWidget.getFooterNode();
    // The children list is changed in place, with the header at index 0 and the footer at the end;
    // when children is null, neither is added.
    if (children != null) {
      if (header != null && header.getView() != null) {
        header.getView().getStyleData().get(CssProperty.hidden).booleanValue();
        children.add(0, header.getView().resolveComponent(false));
      }
      if (footer != null && footer.getView() != null) {
        footer.getView().getStyleData().get(CssProperty.hidden).booleanValue();
        children.add(footer.getView().resolveComponent(false));
      }
    }
    // The item tap listener is wired in only when @itemtap is set.
    ElreNorComponent.Builder builder = ElreNorComponent.create(context)
            .touchHandler(adapterFactory)
            .children(children)
            .scrollListener(scrollListener)
            .pageChangeListener(hasItemTapListener() ? itemClickListener : null)
            .attachStateListener(attachStateListener)
            .itemDecoration(recyclerHolder)
            .renderContext(getEventListener());
    YogaFlexDirection dir = styleNode.get(CssProperty.flexDirection);
    // Row and row-reverse give a horizontal list that also takes the CSS direction; any other
    // value, including null, gives a vertical one.
    if (dir == YogaFlexDirection.ROW || dir == YogaFlexDirection.ROW_REVERSE) {
      builder.orientation(RecyclerView.HORIZONTAL);
      builder.direction(styleNode.get(CssProperty.direction));
    } else {
      builder.orientation(RecyclerView.VERTICAL);
    }
    return builder;
  }

  @Override
  public void setPseudoState(boolean active, boolean hover) {
    // Pseudo states are copied to the header and footer views, which are rendered inside this
    // list.
    super.setPseudoState(active, hover);
    if (header != null && header.getView() != null) {
      header.getView().setPseudoState(active, hover);
    }
    if (footer != null && footer.getView() != null) {
      footer.getView().setPseudoState(active, hover);
    }
  }

  /**
   * Snapshot built by computeScrollState where offsetStart holds the horizontal dp offset and
   * offsetEnd the vertical one, whatever the orientation.
   */
  public static class ScrollState {
    public final boolean isHorizontal;
    public final double offsetStart;
    public final double offsetEnd;

    public ScrollState(boolean isHorizontal, double offsetStart, double offsetEnd) {
      this.isHorizontal = isHorizontal;
      this.offsetStart = offsetStart;
      this.offsetEnd = offsetEnd;
    }
  }
}

/*
 * Drives one card's render pipeline. It creates the host page, builds the layout node tree from
 * the current configurations, runs the script lifecycle hooks and produces the Litho component for
 * the surface. The tree is built on the first getLayout() call. After that,
 * updateCardConfigurations() re-applies metrics and media rules to the existing tree and requests
 * a render when something changed. Script modules are created on first request and cached. Surface
 * and host view are read through the Card given to setCard(), and release() tears everything down
 * in lifecycle order.
 */
package card;

import android.text.TextUtils;

import androidx.annotation.AnyThread;

import cardview.CardBusinessDelegate;
import cardview.CardHost;
import cardview.ModuleProvider;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.tencent.selritra.VLCardImpl;
import com.tencent.selritra.core.widget.LifecycleCallback2;
import com.tencent.selritra.core.widget.VLWidget;
import com.tencent.selritra.core.widget.WidgetNode;
import com.tencent.selritra.css.CssContext;
import com.tencent.selritra.easyscript.CachedScriptValue;
import com.tencent.selritra.easyscript.ScriptContext;
import com.tencent.selritra.vnutil.tool.LogUtil;
import nativecomponent.BaseCustomNode;
import app.jsbridge.ElementLookup;
import jsbridge.ScriptObject;
import app.jsbridge.UnitConverter;
import selritra.keypath.ForContextStack;
import selritra.keypath.KeyPath;
import layoutnode.LayoutNode;
import app.card.CardNode;
import script.module2.DocumentModule;
import script.module2.StorageModule;
import script.module2.UnitModule;
import app.player.VideoPlayerWrapper;
import app.script.ScriptValue;
import surface.CardSurface;
import surface.NodeRoot;
import surface.TreeSource;
import trace.TraceReporter;
import trace.TraceSection;
import app.url.CardPageUrl;
import jallera.VLBundleDataSource;
import jallera.VLChildDataSource;

import java.lang.ref.Reference;
import java.util.HashMap;
import java.util.Map;

public class CardRenderer implements TreeSource, ModuleProvider {

  /**
   * Bridges this renderer to the surface. Its picker looks the surface up at call time, so a
   * surface attached later is still found.
   */
  public final NodeRoot surfaceController;

  public final CardHost nativeCard;

  /**
   * 目前所挂载的节点，可能为空
   */
  public LayoutNode rootNode;
  public final CardNode cardSource;

  public CachedScriptValue commonModule;
  public CachedScriptValue dataModule;
  public CachedScriptValue domModule;

  /**
   * The dispatch methods set this to 1 on create, 2 on mounted, 3 on unmounted and 4 on destroy.
   * The value 0 means nothing has been dispatched yet, and release() uses the value to decide
   * which hooks still run.
   */
  @VLCardImpl.Lifecycle
  public int lifecycleState = 0;
  public Card card;

  /**
   * Last config passed to updateCardConfigurations. It may be set before the tree exists, in which
   * case buildNodeTree reads it.
   */
  public CardConfigurations configurations;

  public CardRenderer(CardBundle bundle,
      CardContext context,
      String cardId, CardPageUrl cardUrl,
      VLChildDataSource childDataSource,
      Map<String, Class<? extends BaseCustomNode>> props,
      Object cardView) {
    CardWidget widget = PageFactory.createPage(
        bundle,
        context,
        cardId,
        cardUrl,
        childDataSource,
        props
    );
    // The widget must know its renderer before anything asks it for a delegate or view, since both
    // are resolved through this object.
    widget.setCardImpl(this);
    nativeCard = widget;

    cardSource = context.owner;

    surfaceController = new NodeRoot(this, cardView, new CardSurface.SurfacePicker() {
      @Override
      public CardSurface pickSurface() {
        return CardRenderer.this.getSurface();
      }
    });

    // Registers this renderer in the bundle's cache under the card id, but only when the page has
    // a script value.
    if (!(nativeCard.getScriptValue() == null)) {
      bundle.putView(CardRenderer.this, nativeCard.getCardId());
    }
  }

  public void setCard(Card card) {
    this.card = card;
  }

  @Override
  public ComponentContext getComponent() {
    return nativeCard.getRenderState();
  }

  @Override
  public Component getLayout(boolean serializable) {
    // The first call builds the whole tree; later calls reuse rootNode and only rebuild the
    // component.
    if (rootNode == null) {
      TraceSection.beginSection("VLCardImpl BuildAndExpandNodeTree", this.cardSource.getType());
      buildNodeTree();
      TraceSection.endSection();
    }

    TraceReporter.getBuildCardTrace().startPoint("dump_component");

    TraceSection.beginSection("VLCardImpl DumpRootComponent", this.cardSource.getType());
    Component root = rootNode.getView().resolveComponent(serializable).build();
    TraceSection.endSection();
    return root;
  }

  @AnyThread
  public WidgetNode getRootWidget() {
    return WidgetTreeConverter.convertRoot(rootNode);
  }

  @Override
  public CachedScriptValue getCommonModule() {
    if (commonModule == null) {
      ScriptContext scriptContext = nativeCard.getScriptEngine();
      CssContext cssContext = nativeCard.getCssContext();
      commonModule = new UnitModule(scriptContext, new UnitConverter(cssContext));
    }
    return commonModule;
  }


  @Override
  public CachedScriptValue getDataModule() {
    if (dataModule == null) {
      VLBundleDataSource vlBundleDataSource = nativeCard.getRenderer();
      // Without a data source nothing is cached and null is returned, so a later call tries again.
      if (vlBundleDataSource != null) {
        ScriptContext scriptContext = nativeCard.getScriptEngine();
        dataModule = new StorageModule(scriptContext,
            new ScriptObject(vlBundleDataSource, scriptContext));
      }
    }
    return dataModule;
  }

  @Override
  public CachedScriptValue getDomModule() {
    // Stays null until the tree exists and its root has a widget. A call made earlier returns
    // null, and a later call builds the module.
    if (domModule == null && rootNode != null) {
      VLWidget rootWidget = rootNode.getView();
      if (rootWidget != null) {
        domModule = new DocumentModule(nativeCard.getScriptEngine(), new ElementLookup(rootWidget));
      }
    }
    return domModule;
  }

  public final void buildNodeTree() {
    // A second call throws, since the tree is built once per renderer; getLayout() calls this only
    // while rootNode is null.
    if (rootNode != null) {
      throw new IllegalStateException("Can only call once");
    }
    String tag = cardSource != null ? cardSource.getType() : "";
    float screenDpi = 0.00f;
    float screenPpi = 0.00f;
    int screenWidth = 0;
    int screenHeight = 0;
    String viewSizeName = null;
    String orientation = null;
    HashMap<String, String> customConditions = null;

    // If configurations or any of their values are missing, 0 or null is passed to the CSS context
    // instead. The colorScheme value feeds viewSizeName, which becomes the context tag.
    if (configurations != null) {
      screenDpi = configurations.density != null ? configurations.density : 0;
      screenPpi = configurations.ppi != null ? configurations.ppi : 0;
      screenWidth = configurations.width != null ? configurations.width : 0;
      screenHeight = configurations.height != null ? configurations.height : 0;
      viewSizeName = configurations.colorScheme;
      orientation = configurations.orientation;
      customConditions = configurations.customConditions;
    }

    CardHost page = this.nativeCard;
    CssContext pageContext = page.getCssContext();
    int updateState = pageContext.updateScreenMetrics(
        screenWidth, screenHeight, screenDpi, screenPpi
    );
    // A nonzero result from updateScreenMetrics re-applies the rules, and the same value later
    // decides whether refreshRoot re-measures.
    if (updateState != 0) {
      page.getCssRoot().applyRules();
      applyCssChange(pageContext);
    }

    pageContext.setContextId(orientation);
    pageContext.setContextTag(viewSizeName);
    pageContext.setCustomVariables(customConditions);

    TraceReporter.getBuildCardTrace().startPoint("apply_css_media");

    TraceSection.beginSection("VLCardImpl ApplyMedia", tag);
    page.getCssRoot().updateRules(
        pageContext.getScreenWidth(),
        pageContext.getScreenHeight(),
        orientation,
        viewSizeName,
        customConditions
    );
    TraceSection.endSection();

    // onCreate runs before the root node exists, so getDomModule still returns null while it runs.
    dispatchCreate();

    final ForContextStack context = new ForContextStack();
    LayoutNode node = page.getListener().createRootNode(page, context, cardSource, null);
    this.rootNode = node;
    // The node is attached to the surface controller before the steps below. Those steps run in a
    // fixed order, onDetach, onAttach, onStateChanged(-1) and onLayout, each timed under its own
    // trace section.
    node.setRoot(surfaceController);

    TraceReporter.getBuildCardTrace().startPoint("expand_node_tree");

    TraceSection.beginSection("VLCardImpl PerformExpandNodeTree", tag);
    node.onDetach();
    TraceSection.endSection();

    TraceReporter.getBuildCardTrace().startPoint("calculate_node_tree_expression");

    TraceSection.beginSection("VLCardImpl PerformCalculateNodeTreeExpression", tag);
    node.onAttach();
    TraceSection.endSection();

    TraceReporter.getBuildCardTrace().startPoint("expand_widget_tree");

    TraceSection.beginSection("VLCardImpl PerformExpandWidgetTree", tag);
    node.onStateChanged(-1);
    TraceSection.endSection();

    TraceReporter.getBuildCardTrace().startPoint("apply_prop_to_widget_tree");

    TraceSection.beginSection("VLCardImpl PerformApplyPropertyToWidgetTree", tag);
    node.onLayout();
    TraceSection.endSection();

    TraceSection.beginSection("VLCardImpl RefreshRootNode", tag);
    // reEvalAll is false here, so the root is re-measured only when the metrics update above
    // reported a change.
    refreshRoot(node, updateState, false);

    applyMediaQueries();
    TraceSection.endSection();

    // Visibility maps onto the script hooks in mirror order. Becoming visible dispatches onMounted
    // then onVisible; becoming invisible dispatches onInvisible then onUnmounted.
    node.getView().setLifecycleCallback(new LifecycleCallback2() {
      @Override
      public void onInvisible() {
        CardRenderer.this.dispatchInvisibleEvent();
        CardRenderer.this.dispatchUnmountedEvent();
      }

      @Override
      public void onVisible() {
        CardRenderer.this.dispatchMountedEvent();
        CardRenderer.this.dispatchVisibleEvent();
      }
    });
  }

  public final void applyCssChange(CssContext pageContext) {
  }

  public final void dispatchScriptEvent(String event_name, Object event_obj) {
    ScriptValue scriptValue = this.nativeCard.getScriptValue();
    // The function is called only when ScriptContext.isObjectAt reports an entry under the event
    // name, so hooks the script does not define are skipped.
    if (ScriptContext.isObjectAt(scriptValue, event_name)) {
      scriptValue.executeVoidFunction(event_name, event_obj);
    }
  }

  public final void dispatchCreate() {
    this.setLifecycleState(1);
    dispatchScriptEvent("onCreate", null);
  }

  public final void dispatchDestroy() {
    this.setLifecycleState(4);
    dispatchScriptEvent("onDestroy", null);
  }

  public final void dispatchMountedEvent() {
    this.setLifecycleState(2);
    dispatchScriptEvent("onMounted", null);

  }

  public final void dispatchUnmountedEvent() {
    this.setLifecycleState(3);
    dispatchScriptEvent("onUnmounted", null);
  }

  public final void dispatchVisibleEvent() {
    dispatchScriptEvent("onVisible", null);
  }

  public final void dispatchInvisibleEvent() {
    dispatchScriptEvent("onInvisible", null);
  }

  @AnyThread
  public void requestRender(boolean async, boolean showOnError) {
    surfaceController.updateSurface(async, showOnError);
  }

  /**
   * 刷新根节点
   */
  public final void refreshRoot(LayoutNode root, int state, boolean reEvalAll) {
    // Example: state 0 with reEvalAll false skips onMeasure entirely, while any nonzero state or
    // reEvalAll true measures with both values.
    if (state != 0 || reEvalAll) {
      root.onMeasure(state, reEvalAll);
    }
  }

  public void updateCardConfigurations(CardConfigurations config) {
    // A null config is logged and ignored, and the previous configurations are kept.
    if (config == null) {
      LogUtil.info("VLCardImpl", "updateCardConfigurations() config is null!");
      return;
    }
    this.configurations = config;

    if (rootNode == null) {
      return;
    }

    CardHost page = nativeCard;
    CssContext pageContext = page.getCssContext();
    String contextTag = config.colorScheme;
    String contextId = config.orientation;
    HashMap<String, String> customConditions = config.customConditions;
    float screenDpi = config.density != null ? config.density : 0;
    float screenPpi = config.ppi != null ? config.ppi : 0;
    int screenHeight = config.height != null ? config.height : 0;
    int screenWidth = config.width != null ? config.width : 0;

    int update = pageContext.updateScreenMetrics(
        screenWidth, screenHeight, screenDpi, screenPpi
    );
    if (update != 0) {
      // Bit 1 of the update result triggers applyCssChange before the rules are re-applied; any
      // nonzero result re-applies the rules.
      if ((update & 1) != 0) {
        applyCssChange(pageContext);
      }
      page.getCssRoot().applyRules();
    }
    pageContext.setContextId(contextId);
    pageContext.setContextTag(contextTag);
    pageContext.setCustomVariables(customConditions);

    // The result is passed as reEvalAll to refreshRoot. A true result, like a nonzero update, also
    // triggers a synchronous render below with showOnError set.
    boolean metaChanged = page.getCssRoot().updateRules(
        pageContext.getScreenWidth(),
        pageContext.getScreenHeight(),
        contextId,
        contextTag,
        customConditions
    );

    refreshRoot(rootNode, update, metaChanged);

    applyMediaQueries();

    if (update != 0 || metaChanged) {
      requestRender(false, true);
    }
  }

  /**
   * 通过CssContext驱动更新CssMedia
   */
  public final void applyMediaQueries() {
    CssContext context = nativeCard.getCssContext();

    // Media values are pushed again from the CSS context after every build or update: orientation
    // and color scheme first, then each custom condition.
    this.setMediaValue("orientation", context.getContextId());
    this.setMediaValue("prefers-color-scheme", context.getContextTag());

    Map<String, String> variable = context.getCustomVariables();
    if (variable != null) {
      for (Map.Entry<String, String> entry : variable.entrySet()) {
        this.setMediaValue(entry.getKey(), entry.getValue());
      }
    }
  }

  public final void setMediaValue(String condition, String value) {
    // Null or empty conditions and values are skipped. Example: condition "orientation" with value
    // "landscape" checks the key path vl.media["orientation"] against "landscape" on the page's
    // data source.
    if (!TextUtils.isEmpty(condition) && !TextUtils.isEmpty(value)) {
      String k = "vl.media[\"" + condition + "\"]";

      nativeCard.getRenderer().checkField(new KeyPath(k), value);
    }
  }

  public final void setLifecycleState(@VLCardImpl.Lifecycle int lifecycle) {
    this.lifecycleState = lifecycle;
  }

  public void release() {
    // Example traces: state 2 dispatches onUnmounted then onDestroy, and states 1 and 3 dispatch
    // only onDestroy. State 4 dispatches nothing, so onDestroy is never repeated, and state 0 runs
    // no script hooks.
    if (lifecycleState >= 1) {
      if (lifecycleState == 2) {
        this.dispatchUnmountedEvent();
      }

      if (lifecycleState != 4) {
        this.dispatchDestroy();
      }
    }
    // Native resources are released after the script hooks, so they are still in place while
    // onUnmounted and onDestroy run.
    VideoPlayerWrapper playerController = nativeCard.getDataStore().getPlayer();
    if (playerController != null) {
      playerController.stopPlayback();
      playerController.release();
    }
    if (rootNode != null) {
      rootNode.release();
    }

    if (domModule != null) {
      domModule.release();
      domModule = null;
    }

    if (dataModule != null) {
      dataModule.release();
      dataModule = null;
    }

    nativeCard.release();
  }

  @AnyThread
  public CardBusinessDelegate getHostView() {
    // Null when no host was set on the card or when its weak reference has been cleared.
    Reference<CardBusinessDelegate> hostRef = card.hostRef;
    return hostRef != null ? hostRef.get() : null;
  }

  public CardHost getNativeCard() {
    return this.nativeCard;
  }

  @AnyThread
  public CardSurface getSurface() {
    // Reads the Card's field at call time, so it reflects attachSurface and detachSurface at once
    // and is null while detached.
    return this.card.surface;
  }

}

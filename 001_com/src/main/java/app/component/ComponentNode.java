/*
 * Embeds a separately built component page inside a card's layout tree. Each node creates its own
 * page from a template, with its own data source, script and CSS root, and renders that page's
 * root as a child tree. Layout, measure, attach, detach and release are forwarded to that child
 * tree. Keys from the template's property JSON are seeded into page data, and later changes to
 * those keys are forwarded to it. Properties named with '@' are linked as events into the page
 * script, and named slots are filled from this node's own children. A per-thread stack of
 * component names that are currently rendering stops a component from nesting itself.
 */
package app.component;

import android.text.TextUtils;

import app.card.CardNode;
import app.jsbridge.ElementLookup;
import jsbridge.ScriptObject;
import app.jsbridge.UnitConverter;
import app.script.ScriptValue;
import app.url.CardPageUrl;
import bundle.BundleProvider;
import card.CardContext;
import card.PageFactory;
import cardview.CardHost;
import cardview.ModuleProvider;
import com.tencent.selritra.core.widget.VLBaseWidget;
import com.tencent.selritra.core.widget.VLWidget;
import com.tencent.selritra.css.CssCascadingSelector;
import com.tencent.selritra.css.CssContext;
import com.tencent.selritra.easyscript.CachedScriptValue;
import com.tencent.selritra.easyscript.ScriptContext;
import com.tencent.selritra.vnutil.tool.LogUtil;
import layoutnode.LayoutNode;
import nav.plugin.tree.ChildFactory;
import render.AbstractRenderNode;
import script.module2.DocumentModule;
import script.module2.StorageModule;
import script.module2.UnitModule;
import selritra.keypath.ForContextStack;
import selritra.keypath.KeyPath;
import jallera.JalleRa;
import elvotor.PropertyValue;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ComponentNode extends AbstractRenderNode implements ChildFactory, ModuleProvider {

    /**
     * Per-thread map of the component names whose child trees are rendering now, kept in entry
     * order. Each name maps to its node type; create() reads it and renderChildTree() fills it.
     */
    public static CircularGuard guard = new CircularGuard();

    public final String componentName;
    public final CardHost context;
    public final PageDataSource pageData;
    public final LayoutNode childTree;
    public CachedScriptValue domModule;
    public CachedScriptValue dataModule;
    public CachedScriptValue commonModule;
    /**
     * Names seeded by initProperties, each mapped to an empty string. It is used only as a key set
     * that decides which property changes reach the page data.
     */
    public JSONObject propertyKeys;
    /**
     * Set by the first onDestroyLifecycle call, so onDestroy runs at most once across release()
     * and finalize().
     */
    public boolean destroyed;

    public static class CircularGuard extends ThreadLocal<LinkedHashMap<String, String>> {
        @Override
        public LinkedHashMap<String, String> initialValue() {
            return new LinkedHashMap<>();
        }
    }

    public static ComponentNode create(
            String componentName,
            CardHost context, ForContextStack forContextStack, CardNode node, LayoutNode parent,
            CardPageUrl pageUrl, CardContext templateContext, BundleProvider listener
    ) {
        // A name already on the stack means the component is being created inside its own
        // rendering, for example A renders B, which renders A. Returning null stops the recursion.
        LinkedHashMap<String, String> stack = guard.get();
        if (stack.get(componentName) != null) {
            // The message is built only when LogUtil.level is 3 or lower. It lists the node type
            // of each open component in order, then the rejected type in parentheses.
            if (LogUtil.level <= 3) {
                StringBuilder buffer = new StringBuilder();
                buffer.append("Circular components: ");
                for (Map.Entry<String, String> entry : stack.entrySet()) {
                    buffer.append(entry.getValue());
                    buffer.append(" -> ");
                }
                buffer.append('(').append(node.getType()).append(") Ignored");
                LogUtil.warn("VLComponentNode", buffer.toString());
            }
            return null;
        }

        return new ComponentNode(componentName, context, forContextStack, node, parent,
                pageUrl, templateContext, listener);
    }

    public ComponentNode(String componentName, CardHost context,
                          ForContextStack forContextStack, CardNode node, LayoutNode parent,
                          CardPageUrl pageUrl, CardContext templateContext,
                          BundleProvider listener) {
        super(context, forContextStack, node, parent);

        // The parameter context, which is the enclosing host, goes to super. The field
        // this.context gets a new page for this component, and the constructor below uses both.
        this.context = PageFactory.createNodePage(context, pageUrl, templateContext, this, listener);
        this.componentName = componentName;

        // The page's renderer must be a PageDataSource, or this cast throws.
        pageData = (PageDataSource) this.context.getRenderer();
        // Built from the template's owner node with a fresh ForContextStack, not the one passed
        // in.
        childTree = this.context.getListener().createRootNode(this.context, new ForContextStack(), templateContext.owner, null);
        initProperties(templateContext.imageLoader.getJson());

        // Only a page that has a script is registered in the enclosing host's cache, under the
        // page's card id.
        if (this.context.getScriptValue() != null) {
            context.getCache().putView(this, this.context.getCardId());
        }
    }

    /**
     * Each call replaces propertyKeys. Null values are skipped, so they are neither recorded nor
     * pushed. Every other key is recorded and written into the page renderer at a single-segment
     * KeyPath of the same name.
     */
    public final void initProperties(JSONObject properties) {
        propertyKeys = new JSONObject();
        if (properties != null && properties.length() > 0) {
            String key;
            Object value;

            JalleRa renderer = context.getRenderer();
            Iterator<String> iterator = properties.keys();
            while (iterator.hasNext()) {
                key = iterator.next();
                value = properties.opt(key);

                if (value != null) {
                    try {
                        propertyKeys.put(key, "");
                    } catch (JSONException ignored) {
                    }
                    renderer.doUpdateData(new KeyPath(key), value);
                }
            }
        }
    }

    /**
     * True only when the lowest bit of the holder's priority for id is set. Priority 3 gives 3 & 1
     * = 1, so true; priority 2 gives 0, so false.
     */
    public final boolean isSlotVisible(String id) {
        if (TextUtils.isEmpty(id)) return false;
        if (propertyHolder == null) return false;
        return (propertyHolder.getPriority(id) & 0x01) == 1;
    }

    /**
     * The visible flag becomes putPageData's asJson flag. A visible value is stored as a
     * JSON-compatible copy, and any other value is stored raw.
     */
    public final void applyPageProperty(String key, boolean visible, PropertyValue property) {
        Object value = property.getValue();
        pageData.putPageData(key, value, visible);
    }

    public final void onCreateLifecycle() {
        callScriptLifecycle("onCreate");
    }

    /**
     * Calls the page script's member of this name with no arguments, and only when
     * ScriptContext.isObjectAt reports that member. A missing hook is skipped without error.
     */
    public final void callScriptLifecycle(String name) {
        ScriptValue scriptValue = context.getScriptValue();
        if (ScriptContext.isObjectAt(scriptValue, name)) {
            scriptValue.executeVoidFunction(name);
        }
    }

    public final void onDestroyLifecycle() {
        if (!destroyed) {
            destroyed = true;
            callScriptLifecycle("onDestroy");
        }
    }

    public void onInvisibleCallback() {
        callScriptLifecycle("onInvisible");
    }

    public void onMountedCallback() {
        callScriptLifecycle("onMounted");
    }

    public void onUnmountedCallback() {
        callScriptLifecycle("onUnmounted");
    }

    public void onVisibleCallback() {
        callScriptLifecycle("onVisible");
    }

    /**
     * Calls the global _copyComponentsMethods with the given value and the page script. The global
     * handle is released in finally, even if the call throws.
     */
    public void copyComponentMethods(ScriptValue scriptValue) {
        ScriptValue function = context.getScriptValue();
        if (function == null) return;

        app.script.ScriptContext context = function.getContext();
        ScriptValue global = context.globalThis();
        try {
            global.executeVoidFunction("_copyComponentsMethods", scriptValue, function);
        } finally {
            global.release();
        }
    }

    public final void linkEventHandlers() {
        String name;
        PropertyValue property;
        ScriptValue scriptValue = host.getScriptValue();

        JSONObject events = scriptValue == null ? null : new JSONObject();

        for (Map.Entry<String, PropertyValue> entry : getProperties().entrySet()) {
            name = entry.getKey();
            property = entry.getValue();
            if (events != null && name.startsWith("@")) {
                String methodName = property.getString();
                if (!TextUtils.isEmpty(methodName)) {
                    try {
                        events.put(name, methodName);
                    } catch (JSONException ignored) { }
                }
            }
        }

        if (events != null && events.length() > 0) {
            ScriptValue value = context.getScriptValue();
            if (value != null) {
                // The JSON becomes a script object in the enclosing host's script context, the one
                // that owns scriptValue.
                app.script.ScriptContext context = scriptValue.getContext();
                ScriptValue argument = ScriptContext.evalObject(context, events.toString());
                value.executeVoidFunction("__linkEventHandler", scriptValue, argument);
            }
        }
    }

    /**
     * The name stays on the guard stack only while childTree.onDetach() runs. A nested create() of
     * the same name is therefore rejected, but a later sibling of the same component is not.
     */
    public final void renderChildTree() {
        LinkedHashMap<String, String> stack = guard.get();
        stack.put(componentName, propertyHolder.getType());
        childTree.onDetach();
        stack.remove(componentName);
    }

    @Override
    public VLWidget createComponent() {
        // The child tree's root view must be a VLBaseWidget; it becomes the wrapper's inner
        // widget.
        return new ComponentWidget(this, host, styleContext, propertyHolder.getType(),
                (VLBaseWidget) childTree.getView());
    }

    @Override
    public void performDetachNode() {
        super.performDetachNode();
        childTree.performDetachNode();
    }

    @Override
    public void onLayout() {
        super.onLayout();
        childTree.onLayout();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, boolean forceMeasure) {
        super.onMeasure(widthMeasureSpec, forceMeasure);
        CssContext cssContext = context.getCssContext();
        CssCascadingSelector cssRoot = context.getCssRoot();
        cssRoot.applyRules();
        // The boolean from updateRules is passed on as forceMeasure. When it is true, the child
        // tree re-measures even if this node's own call did not force it.
        boolean dirty = cssRoot.updateRules(cssContext.getScreenWidth(), cssContext.getScreenHeight(),
                cssContext.getContextId(), cssContext.getContextTag(), cssContext.getCustomVariables());
        childTree.onMeasure(widthMeasureSpec, dirty);
    }

    /**
     * The order is: run the destroy lifecycle, free the cached modules, then release the child
     * tree, the page, and finally this node. commonModule is freed with the other modules.
     */
    @Override
    public void release() {
        // onDestroy runs before the page is released, while the page script still exists.
        onDestroyLifecycle();

        if (domModule != null) {
            domModule.release();
            domModule = null;
        }

        if (dataModule != null) {
            dataModule.release();
            dataModule = null;
        }

        if (commonModule != null) {
            commonModule.release();
            commonModule = null;
        }

        childTree.release();
        context.release();
        super.release();
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // Handlers are linked before onCreate runs, and the child tree is rendered and attached
        // only after onCreate returns.
        linkEventHandlers();
        onCreateLifecycle();
        renderChildTree();
        childTree.onAttach();
    }

    @Override
    public void onStateChanged(int state) {
        // The child tree always gets -1, whatever state this node receives, and it is updated
        // before this node.
        childTree.onStateChanged(-1);
        super.onStateChanged(state);
    }

    @Override
    public void onPropertyChanged(PropertyValue property) {
        super.onPropertyChanged(property);
        String name = property.getName();
        // Only names seeded by initProperties reach the page data; other changes affect this node
        // alone.
        if (propertyKeys.has(name)) {
            applyPageProperty(name, isSlotVisible(name), property);
        }
    }

    @Override
    public LayoutNode createChild(String name, LayoutNode parent) {
        CardNode item;
        CardNode node;
        CharSequence slot;

        List<CardNode> children = propertyHolder.getChildren();
        Iterator<CardNode> iterator = children.iterator();
        while (iterator.hasNext()) {
            node = iterator.next();

            slot = (CharSequence) node.getProperty().get("slot");
            if (TextUtils.equals(slot, name)) {
                item = node;
                // The slot content is built by the enclosing host's listener with this node's
                // style context, not by the component page.
                return host.getListener().createRootNode(host, styleContext, item, parent);
            }
        }
        return null;
    }

    @Override
    public CachedScriptValue getDataModule() {
        // Built once, on first use, over the page data with the enclosing host's script engine; it
        // stays null while pageData is null.
        if (dataModule == null && pageData != null) {
            ScriptContext ctx = host.getScriptEngine();
            ScriptObject dataDelegate = new ScriptObject(pageData, ctx);
            dataModule = new StorageModule(ctx, dataDelegate);
        }
        return dataModule;
    }

    @Override
    public CachedScriptValue getCommonModule() {
        // Created once, on first use; units are converted with the enclosing host's CSS context.
        if (commonModule == null) {
            ScriptContext ctx = host.getScriptEngine();
            CssContext cssCtx = host.getCssContext();
            commonModule = new UnitModule(ctx, new UnitConverter(cssCtx));
        }
        return commonModule;
    }

    @Override
    public CachedScriptValue getDomModule() {
        // Before this node has a view, nothing is built and null is returned, so a later call
        // tries again.
        if (domModule == null) {
            VLWidget widget = getView();
            if (widget != null) {
                ScriptContext ctx = host.getScriptEngine();
                DocumentModule module = new DocumentModule(ctx, new ElementLookup(widget));
                domModule = module;
            }
        }
        return domModule;
    }

    @Override
    public void finalize() {
        try {
            onDestroyLifecycle();
        } catch (Throwable ignored) { }
    }
}

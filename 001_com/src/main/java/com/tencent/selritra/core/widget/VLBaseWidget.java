/*
 * Wraps one layout node as a tree widget that turns its attributes and computed style into a Litho
 * component builder. In resolveComponent, children are built first. The subclass's createComponent
 * then combines their builders, and applyAttributeSetters adds the style setters. The cached
 * builder and the dirty flag are shared state: style changes, updateChild, update, commit and
 * setPseudoState call invalidate, which marks the widget and every ancestor dirty so the next
 * prepare or resolve rebuilds that path. Scripts reach the widget through a WidgetScriptElement
 * and view events through a ViewEventListener, and each is made on first use and then reused.
 */
package com.tencent.selritra.core.widget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.selritra.css.attri.impl.RichCssAttrs;

import android.graphics.Rect;

import app.script.ScriptValue;
import com.tencent.selritra.css.CssContext;

import attribute.AttributeSetter;
import attribute.BaseAttributeSetters;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.tencent.selritra.core.anim.MutableStates;
import com.tencent.selritra.css.CssNode;
import com.tencent.selritra.css.CssParser;
import selritra.drawable.CommonAttributeSetters;
import event.ViewEventListener;
import ui.style.PropertyStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicLong;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import cardview.CardHost;
import elvotor.PropertyValue;
import layoutnode.LayoutNode;
import lorvorix.StyleNode;
import selritra.keypath.ForContextStack;

/**
 * Base of the card widgets: keeps the layout node that made the widget, the card it belongs to,
 * its loop contexts, its attributes, its computed style and its place in the widget tree.
 */
public abstract class VLBaseWidget implements VLWidget {
    public final LayoutNode layoutNode;
    public final CardHost cardHost;
    public final ForContextStack forContextStack;
    public final String type;
    public final Map<String, PropertyValue> attributes = new HashMap<>();
    public final StyleNode styleData = new RichCssAttrs();
    public final List<VLWidget> children = new ArrayList<>();
    public VLWidget parent;
    public VLWidgetReporter reporter;

    /**
     * Shared by all widgets in the process; incrementAndGet makes the first id 1 and gives
     * distinct ids even when widgets are made on several threads.
     */
    private static final AtomicLong NODE_IDS = new AtomicLong();
    /** Setters of the style properties every widget understands. */
    public static final CommonAttributeSetters COMMON_SETTERS = new CommonAttributeSetters();
    public final long nodeId = NODE_IDS.incrementAndGet();
    public WidgetCallback listener;
    public LifecycleCallback2 lifecycleCallback;
    public WidgetScriptElement scriptElement;
    /** Whether the widget's view is shown, as its view events report. */
    public boolean mounted;
    /**
     * Guards invalidate against re-entering itself while it walks up the parent chain.
     */
    private boolean invalidating;
    public MutableStates mutableStates;
    public ViewEventListener eventListener;
    /** The builder made by the last resolve; rebuilt when the widget is dirty. */
    public Component.Builder<?> component;
    /**
     * Starts true so the first prepare builds the component.
     */
    public boolean dirty = true;
    public boolean released;
    public boolean active;

    public VLBaseWidget(LayoutNode layoutNode, CardHost cardHost, ForContextStack forContextStack, String type) {
        this.layoutNode = layoutNode;
        this.cardHost = cardHost;
        this.forContextStack = forContextStack;
        this.type = type;
    }

    public LayoutNode getHost() {
        return layoutNode;
    }

    public CardHost getStyleDocument() {
        return cardHost;
    }

    public StyleNode getStyleData() {
        return styleData;
    }

    @Nullable
    public PropertyValue getAttribute2(String name) {
        return attributes.get(name);
    }

    @Override
    public void initAttributes(@NonNull Map<String, PropertyValue> attributes) {
        // Merges into the existing map: keys already present are overwritten, others are kept, and
        // nothing is marked dirty.
        this.attributes.putAll(attributes);
    }

    @Override
    public void setProperty2(@NonNull String prop, @NonNull PropertyValue pValue) {
        // Only stores the value; the widget is not invalidated here.
        attributes.put(prop, pValue);
    }

    @Override
    public Set<String> getAttributeNames() {
        // The key set is a live view of the map, so later attribute puts show up in it.
        return attributes.keySet();
    }

    @Override
    public String getAttribute(@NonNull String key) {
        PropertyValue value = attributes.get(key);
        // A missing attribute gives null, and a present one gives its string form.
        return value == null ? null : value.getString();
    }

    /** The handler bound to an event is the attribute of its full name ("@" + event). */
    @Override
    public String getEventFunction(String eventType) {
        return getAttribute(eventType);
    }

    @Override
    public String getType() {
        return type;
    }

    @NonNull
    @Override
    public List<VLWidget> getChildren() {
        return children;
    }

    @Nullable
    @Override
    public VLWidget getParent() {
        return parent;
    }

    @Override
    public void setParent(@Nullable VLWidget parent) {
        this.parent = parent;
    }

    /** An index outside the list appends the child. */
    @Override
    public void addChild(@NonNull VLWidget child, int index) {
        // An index equal to size is in range and goes through add(index), which also appends at
        // the end.
        if (index < 0 || index > children.size()) {
            children.add(child);
        } else {
            children.add(index, child);
        }
        // The parent link is set after the insert, so the child is already in children when
        // setParent runs.
        child.setParent(this);
    }

    @Override
    public void removeChild(@NonNull VLWidget child) {
        // List.remove drops only the first equal entry, and the parent link is cleared only when
        // something was removed.
        if (children.remove(child)) {
            child.setParent(null);
        }
    }

    @Override
    public void updateChild(@NonNull VLWidget child) {
        // The child argument is not used: marking this widget and its ancestors dirty makes the
        // next resolve rebuild this widget from its children's current builders.
        invalidate(0);
    }

    /** Reports the exposure of this widget's view, once it has one. */
    public void reportDisplay() {
        // getReporter creates the reporter on first use, so both calls reach the same instance.
        android.view.View view = getReporter().getChildView();
        if (view != null) {
            getReporter().reportExposure(view);
        }
    }

    @Override
    public VLWidgetReporter getReporter() {
        if (reporter == null) {
            reporter = new VLWidgetReporter(this);
        }
        return reporter;
    }

    /** Builds this widget's component from its computed style and its children's builders. */
    public abstract Component.Builder<?> createComponent(ComponentContext c, StyleNode style, List<Component.Builder<?>> children);

    /** The style property setters of this widget kind; they are applied to every built component. */
    public BaseAttributeSetters getAttributeSetters() {
        return COMMON_SETTERS;
    }

    public MutableStates getMutableStates() {
        if (mutableStates == null) {
            mutableStates = new MutableStates(this);
        }
        return mutableStates;
    }

    @SuppressWarnings("unchecked")
    public void applyAttributeSetters(Component.Builder<?> builder) {
        // Each setter runs only when the style holds a value for its key, and every setter
        // receives the whole style, not just that value; with one property set, only that key's
        // setter runs.
        PropertyStore<AttributeSetter> setters = getAttributeSetters().getSetters();
        for (lorvorix.CssProperty key : setters.getKeys()) {
            AttributeSetter setter = setters.getValue(key);
            if (setter != null && styleData.getOrNull(key) != null) {
                setter.apply(builder, getMutableStates(), styleData);
            }
        }
    }

    @Override
    public Component.Builder<?> resolveComponent(boolean forceUpdate) {
        // The cached builder is reused only when one exists, no rebuild is forced and nothing has
        // marked the widget dirty.
        if (component != null && !forceUpdate && !dirty) {
            return component;
        }
        List<Component.Builder<?>> childBuilders = new ArrayList<>();
        // Children resolve first with the same forceUpdate, so a forced resolve rebuilds the whole
        // subtree; children that return null are left out.
        for (VLWidget child : children) {
            Component.Builder<?> childBuilder = child.resolveComponent(forceUpdate);
            if (childBuilder != null) {
                childBuilders.add(childBuilder);
            }
        }
        // The builder is made in the card's render context.
        Component.Builder<?> builder = createComponent(cardHost.getRenderState(), styleData, childBuilders);
        if (builder != null) {
            applyAttributeSetters(builder);
        }
        // A null builder is cached too, but the check at the top needs a non-null component, so a
        // null result is built again on the next call.
        component = builder;
        dirty = false;
        return builder;
    }

    /** Reports the view's visibility to the lifecycle callback and its taps to the card's script. */
    public ViewEventListener getEventListener() {
        if (eventListener == null) {
            eventListener = new ViewEventListener() {
                @Override
                public void onTraversalVisible(boolean visible) {
                    // mounted is updated before the callback runs, so the callback already sees
                    // the new state; with no callback set, nothing is notified.
                    mounted = visible;
                    if (lifecycleCallback != null) {
                        if (visible) {
                            lifecycleCallback.onVisible();
                        } else {
                            lifecycleCallback.onInvisible();
                        }
                    }
                }

                @Override
                public void onInvisible() {
                    onTraversalVisible(false);
                }

                @Override
                public boolean isClickable() {
                    // A view counts as clickable only while the widget has a tap handler
                    // attribute; long press follows the same rule below.
                    return getEventFunction("@tap") != null;
                }

                @Override
                public boolean isLongClickable() {
                    return getEventFunction("@longpress") != null;
                }

                @Override
                public void onLayoutChanged(int w, int h) {
                    // The size is taken by the layout pass; nothing is kept here.
                }

                @Override
                public void onClick(String eventId) {
                    // The tap is posted to the renderer with its event id, while the long press
                    // below dispatches @longpress with a null argument and does not pass its event
                    // id.
                    cardHost.getCardRenderer().postTap(VLBaseWidget.this, eventId);
                }

                @Override
                public void onLongClick(String eventId) {
                    cardHost.getCardRenderer().dispatchEvent(VLBaseWidget.this, "@longpress", null);
                }
            };
        }
        return eventListener;
    }

    @Override
    public boolean isValid() {
        return !released;
    }

    @Override
    public void release() {
        // released is set before onRelease, so subclass code and isValid already see the widget as
        // released; children are then released depth first but stay in the tree.
        released = true;
        onRelease();
        // Dropping the builder means a widget brought back by onAttach builds anew on its next
        // resolve.
        component = null;
        for (VLWidget child : children) {
            child.release();
        }
    }

    /** Called once the widget is released; subclasses free what they hold. */
    public void onRelease() {
    }

    /** Called with the animation a style starts on this widget. */
    public void onAnimationStart(com.tencent.selritra.core.anim.AnimationConfig config) {
    }

    @Override
    public void resetStyle() {
        // After clearing, the style holds no values, so on the next build applyAttributeSetters
        // runs no setter.
        styleData.clear();
        invalidate(0);
    }

    /** Marks this widget and its ancestors for a rebuild. */
    @Override
    public void invalidate(int status) {
        // A wrapper that invalidates its inner widget is reached again through the inner widget's parent.
        if (invalidating) {
            return;
        }
        // The flag covers only this walk, so only calls that re-enter during it are skipped; later
        // calls proceed.
        invalidating = true;
        dirty = true;
        // Ancestors must be dirty too, or their cached builders would be returned unchanged and
        // never pick up this widget's new builder; status is passed up as it is.
        if (parent != null) {
            parent.invalidate(status);
        }
        invalidating = false;
    }

    /** Drops the built component, so the next resolve builds it anew. */
    public void resetLayout() {
        // dirty is left as is, so prepare, which checks only dirty, does not rebuild after this
        // alone; resolveComponent does, since it finds no builder.
        component = null;
    }

    /** Takes over the given style, e.g. a component wrapper's, into this widget's style. */
    public void applyStyle(StyleNode style) {
        // mergeFrom adds the given style to the current one rather than replacing it.
        styleData.mergeFrom(style);
        invalidate(0);
    }

    @Override
    public void setStyleProperty(@NonNull String prop, @NonNull String value) {
        // The single property goes through the same CSS parser as full style maps, using the
        // card's CSS context.
        CssParser.applyPropertyMap(Collections.singletonMap(prop, value), styleData, cardHost.getCssContext());
        invalidate(0);
    }

    /** The widget's script object; subclasses register their methods in onScriptApiRegister. */
    public class WidgetScriptElement extends ScriptObjectBase {
        public WidgetScriptElement(CardHost host) {
            super(host);
        }

        @Override
        public void onCreated(ScriptValue scriptObject) {
            copyComponentMethods(scriptObject);
        }

        /** Adds the methods of the component this element stands for; plain widgets have none. */
        public void copyComponentMethods(ScriptValue value) {
        }

        /** The widget's screen bounds in rpx, or null while it has none. */
        public ScriptValue getBoundingRect() {
            return toScriptRect(getBoundsToScreen(null), 0, 0);
        }

        /** The widget's bounds relative to its parent's, in rpx, or null while either has none. */
        public ScriptValue getPositionRect() {
            Rect bounds = getBoundsToScreen(null);
            Rect parentBounds = parent == null ? null : parent.getBoundsToScreen(null);
            // When the widget has no bounds but its parent does, toScriptRect still returns null.
            return parentBounds == null ? null : toScriptRect(bounds, parentBounds.left, parentBounds.top);
        }

        public ScriptValue getChildElementsArray() {
            // A fresh array is built on each call, in child order.
            ScriptValue array = host.getScriptEngine().newArray();
            for (VLWidget child : children) {
                array.push(child.getScriptElement().asScriptObject());
            }
            return array;
        }

        @Nullable
        public WidgetScriptElement getElementById(String id) {
            // findDescendant also checks this widget, so asking for its own id returns its own
            // element; a match that is not a VLBaseWidget gives null.
            VLWidget found = findDescendant(id);
            return found instanceof VLBaseWidget ? ((VLBaseWidget) found).getScriptElement() : null;
        }

        public Map<String, String> getExtraInfo() {
            return getReporter().getReportExtra();
        }

        public String getElementType() {
            return type;
        }

        public boolean isMounted() {
            return mounted;
        }

        public void track(String message, ScriptValue parameter) {
            // parseParams turns the script value into event parameters before the reporter records
            // the event.
            getReporter().reportEvent(message, VLWidgetReporter.parseParams(parameter));
        }

        public final ScriptValue toScriptRect(@Nullable Rect rect, int originX, int originY) {
            if (rect == null) {
                return null;
            }
            CssContext css = cardHost.getCssContext();
            ScriptValue value = host.getScriptEngine().newObject();
            // Coordinates are made relative to the origin before conversion, e.g. left 300 px
            // under a parent at left 100 px gives pxToRpx(200); width and height do not depend on
            // the origin.
            value.set("x", (double) css.pxToRpx(rect.left - originX));
            value.set("y", (double) css.pxToRpx(rect.top - originY));
            value.set("width", (double) css.pxToRpx(rect.width()));
            value.set("height", (double) css.pxToRpx(rect.height()));
            return value;
        }
    }

    public WidgetScriptElement createScriptElement(CardHost host) {
        // Overriding this factory lets a widget kind supply its own element subclass;
        // getScriptElement calls it once and caches the result.
        return new WidgetScriptElement(host);
    }

    @Override
    public WidgetScriptElement getScriptElement() {
        if (scriptElement == null) {
            scriptElement = createScriptElement(cardHost);
        }
        return scriptElement;
    }

    @Nullable
    @Override
    public VLWidget findDescendant(String id) {
        // A null id never matches this widget, but children are still searched depth first in
        // child order; the first match wins, so duplicate ids resolve to the earliest in tree
        // order.
        if (id != null && id.equals(getId())) {
            return this;
        }
        for (VLWidget child : children) {
            VLWidget found = child.findDescendant(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Override
    public void setListener(WidgetCallback listener) {
        this.listener = listener;
    }

    @Override
    public void setLifecycleCallback(LifecycleCallback2 lifecycleCallback) {
        this.lifecycleCallback = lifecycleCallback;
    }

    @Override
    public void onAttach() {
        // Clearing released makes isValid true again; the builder dropped by release is rebuilt on
        // the next resolve.
        released = false;
    }

    @Override
    public void update(boolean styleChanged, boolean layoutChanged) {
        // Either flag alone is enough to mark the widget and its ancestors dirty.
        if (styleChanged || layoutChanged) {
            invalidate(0);
        }
    }

    @Override
    public void prepare() {
        // Only a dirty widget resolves here, and the resolve recurses into every child, reusing
        // cached builders for children that are not dirty.
        if (dirty) {
            resolveComponent(false);
        }
    }

    @Override
    public void commit() {
        // Once a built widget commits, its parent and all ancestors are marked dirty so they
        // rebuild around it.
        if (parent != null && component != null) {
            parent.invalidate(0);
        }
    }

    /** The widget keeps no mounted view, so it has no screen bounds. */
    @Override
    public Rect getBoundsToScreen(@Nullable int[] arrays) {
        return null;
    }

    @Override
    public int getHashKey() {
        // Narrowing the long id to int keeps only its low 32 bits, so ids above Integer.MAX_VALUE
        // wrap: 2147483648 becomes -2147483648.
        return (int) nodeId;
    }

    @Override
    public long getNodeId() {
        return nodeId;
    }

    @NonNull
    @Override
    public String getTagName() {
        return type;
    }

    @NonNull
    @Override
    public List<String> getClassList() {
        String classes = getAttribute("class");
        // A missing or blank class attribute gives an immutable empty list.
        if (classes == null || classes.trim().isEmpty()) {
            return Collections.emptyList();
        }
        // Splitting the trimmed text on runs of whitespace yields no empty names: "  a   b " gives
        // [a, b]. The returned list is fixed size.
        return Arrays.asList(classes.trim().split("\\s+"));
    }

    @Nullable
    @Override
    public String getId() {
        return getAttribute("id");
    }

    @Nullable
    @Override
    public CssNode getParentCssNode() {
        // The widget parent doubles as the CSS parent, so selector matching walks the same tree as
        // the widgets.
        return parent;
    }

    @Override
    public void setPseudoState(boolean active, boolean batchChild) {
        this.active = active;
        // Each widget invalidates on its own, so with batchChild every node in the subtree walks
        // up to the root again.
        invalidate(0);
        if (batchChild) {
            for (VLWidget child : children) {
                // batchChild stays true, so the state reaches every descendant.
                child.setPseudoState(active, true);
            }
        }
    }
}

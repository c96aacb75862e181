/*
 * Presents a component's inner widget as a single widget in the enclosing tree. Style, pseudo
 * state, invalidation, descendant lookup and component building are forwarded to the inner widget.
 * The exception is that a hidden wrapper returns its style document's cached component instead.
 * Visibility changes of the inner widget become script hooks on the host ComponentNode. The script
 * element delegate answers queries from the inner widget's element but reports the component's own
 * type.
 */
package app.component;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.script.ScriptValue;
import cardview.CardHost;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.tencent.selritra.core.widget.LifecycleCallback2;
import com.tencent.selritra.core.widget.VLBaseWidget;
import com.tencent.selritra.core.widget.VLWidget;
import com.tencent.selritra.vnutil.tool.LogUtil;
import lorvorix.CssProperty;
import lorvorix.StyleNode;
import selritra.keypath.ForContextStack;
import elvotor.PropertyValue;

import java.util.List;
import java.util.Map;

public class ComponentWidget extends VLBaseWidget {

    public final VLBaseWidget innerWidget;
    public final String componentType;

    /**
     * The host must be a ComponentNode, because the callbacks and the script delegate cast
     * getHost() to it. The wrapper becomes the inner widget's parent.
     */
    public ComponentWidget(ComponentNode host, CardHost context, ForContextStack forContextStack,
                           String nodeName, VLBaseWidget innerWidget) {
        super(host, context, forContextStack, nodeName);
        this.componentType = nodeName;
        this.innerWidget = innerWidget;
        innerWidget.setParent(this);

        // Becoming invisible calls onInvisible, then onUnmounted. Becoming visible calls
        // onMounted, then onVisible, so the hooks come in mirrored order.
        innerWidget.setLifecycleCallback(new LifecycleCallback2() {
            @Override
            public void onInvisible() {
                ComponentNode host = (ComponentNode) ComponentWidget.this.getHost();
                host.onInvisibleCallback();
                host.onUnmountedCallback();
            }

            @Override
            public void onVisible() {
                ComponentNode host = (ComponentNode) ComponentWidget.this.getHost();
                host.onMountedCallback();
                host.onVisibleCallback();
            }
        });
    }

    @Override
    public void setPseudoState(boolean focused, boolean selected) {
        if (LogUtil.level <= 0) {
            LogUtil.debug("VLComponentWidget", "recomputeStyles()");
        }
        // The wrapper's own style is recomputed first. The resulting style data is pushed into the
        // inner widget before the inner widget updates its own pseudo state.
        super.setPseudoState(focused, selected);
        innerWidget.applyStyle(getStyleData());
        innerWidget.setPseudoState(focused, selected);
    }

    @Override
    public boolean isValid() {
        return innerWidget.isValid();
    }

    @Override
    public Component.Builder<?> resolveComponent(boolean selected) {
        // When the hidden style is set, the inner widget is not asked to build anything.
        if (getStyleData().get(CssProperty.hidden)) {
            return getStyleDocument().getComponentCache();
        } else {
            return innerWidget.resolveComponent(selected);
        }
    }

    @Override
    public Component.Builder<?> createComponent(ComponentContext context, StyleNode styleData, List<Component.Builder<?>> children) {
        return innerWidget.createComponent(context, styleData, children);
    }

    @Override
    public void initAttributes(@NonNull Map<String, PropertyValue> properties) {
        if (LogUtil.level <= 0) {
            LogUtil.debug("VLComponentWidget", "setPropertyMap()");
        }
        // The wrapper resolves style from the component tag's attributes, then passes that style
        // to the inner widget.
        super.initAttributes(properties);
        innerWidget.applyStyle(getStyleData());
    }

    @Override
    public void invalidate(int type) {
        super.invalidate(type);
        // The inner layout is reset before the inner widget is invalidated with the same type.
        innerWidget.resetLayout();
        innerWidget.invalidate(type);
    }

    @Nullable
    @Override
    public VLWidget findDescendant(String selector) {
        return innerWidget.findDescendant(selector);
    }

    @Override
    public WidgetScriptElement createScriptElement(CardHost host) {
        return new WidgetDelegate(host);
    }

    /**
     * Script element for the wrapper. Queries go to the inner widget's script element,
     * getElementType returns the type given to the constructor, and method copying goes to the
     * host node.
     */
    public class WidgetDelegate extends WidgetScriptElement {
        public WidgetDelegate(CardHost host) {
            super(host);
        }

        @Override
        public void copyComponentMethods(ScriptValue value) {
            ComponentNode host = (ComponentNode) ComponentWidget.this.getHost();
            host.copyComponentMethods(value);
        }

        @Override
        public ScriptValue getBoundingRect() {
            return getInnerWidget(ComponentWidget.this).getScriptElement().getBoundingRect();
        }

        @Override
        public ScriptValue getChildElementsArray() {
            return getInnerWidget(ComponentWidget.this).getScriptElement().getChildElementsArray();
        }

        @Override
        public WidgetScriptElement getElementById(String id) {
            return getInnerWidget(ComponentWidget.this).getScriptElement().getElementById(id);
        }

        @Override
        public Map<String, String> getExtraInfo() {
            return getInnerWidget(ComponentWidget.this).getScriptElement().getExtraInfo();
        }

        @Override
        public ScriptValue getPositionRect() {
            return getInnerWidget(ComponentWidget.this).getScriptElement().getPositionRect();
        }

        @Override
        public String getElementType() {
            return getComponentType(ComponentWidget.this);
        }

        @Override
        public boolean isMounted() {
            return getInnerWidget(ComponentWidget.this).getScriptElement().isMounted();
        }

        @Override
        public void track(String message, ScriptValue parameter) {
            getInnerWidget(ComponentWidget.this).getScriptElement().track(message, parameter);
        }
    }

    /**
     * Static accessors that WidgetDelegate uses to reach the wrapper's fields.
     */
    public static VLBaseWidget getInnerWidget(ComponentWidget widget) {
        return widget.innerWidget;
    }

    public static String getComponentType(ComponentWidget widget) {
        return widget.componentType;
    }
}

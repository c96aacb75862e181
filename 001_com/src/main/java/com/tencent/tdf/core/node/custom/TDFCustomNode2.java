/*
 * Widget that connects a markup node to a native custom component driven by the BaseCustomNode
 * passed in. It forwards animation configs, attribute values, script API registration and release
 * to that controller, and it builds a VLNativeComponent with the controller as creator. As the
 * controller's delegate it also answers queries for CSS values, pixel conversion, script values,
 * the view pool and events from the style document. The native side reports a measured size
 * through setMeasuredDimension. That size is cached, written to the current builder if one exists,
 * and reapplied when the next builder is created. Delegate property writes are posted to the DOM
 * thread.
 */
package com.tencent.tdf.core.node.custom;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.tencent.tdf.core.node.ITDFCardBusinessDelegate;
import com.tencent.tdf.core.node.ITDFNativeRenderViewPool;
import com.tencent.selritra.core.anim.AnimationConfig;
import com.tencent.selritra.core.widget.VLBaseWidget;
import com.tencent.selritra.css.CssContext;
import com.tencent.selritra.vnutil.tool.ThreadManager2;

import app.script.ScriptCallback;
import app.script.ScriptValue;

import cardview.CardHost;

import lorvorix.CssProperty;
import lorvorix.StyleNode;

import layoutnode.BaseLayoutNode;

import nativecomponent.BaseCustomNode;
import nativecomponent.VLNativeComponent;

import observable.ReadOnlyJSONObject;

import selritra.keypath.ForContextStack;

import elvotor.PropertyValue;

import java.util.List;
import java.util.Map;

public class TDFCustomNode2 extends VLBaseWidget implements ITDFNativeNodeDelegate, PropertyValue.Observer2, Component.c_2 {
    /**
     * The same controller receives every callback for this widget's lifetime and is destroyed in
     * onRelease.
     */
    public final BaseCustomNode animController;

    /**
     * These stay null until setMeasuredDimension first runs. While measuredWidth is null,
     * createComponent skips applying a size.
     */
    public volatile Integer measuredWidth;
    public volatile Integer measuredHeight;

    /**
     * Null before the first createComponent and replaced by each later call. setMeasuredDimension
     * writes through to whichever builder is current.
     */
    public volatile VLNativeComponent.Builder layoutNode;

    public TDFCustomNode2(BaseLayoutNode layoutNode, CardHost host, ForContextStack forContextStack, String parentContextID, BaseCustomNode animController) {
        super(layoutNode, host, forContextStack, parentContextID);
        this.animController = animController;
        // Attaches the controller at construction, before the widget builds any component.
        animController.attach(this);
    }

    @Override
    public void onAnimationStart(AnimationConfig animationConfig) {
        super.onAnimationStart(animationConfig);
        // The base widget handles the animation first, and only then does the controller receive
        // the config.
        this.animController.onAnimDescReceived(animationConfig);
    }

    @Override
    public Component.Builder<?> createComponent(ComponentContext componentContext, StyleNode styleNode, List<Component.Builder<?>> childLayoutList) {
        // Every call creates a fresh builder and drops the previous one.
        this.layoutNode = VLNativeComponent.create(componentContext);

        Map<String, PropertyValue> properties = this.attributes;
        if (properties != null) {
            for (Map.Entry<String, PropertyValue> entry : properties.entrySet()) {
                // Replays every current attribute to the controller, wrapped read-only, so a
                // rebuilt component starts from the full attribute state.
                this.animController.onPropertyUpdate(entry.getKey(), ReadOnlyJSONObject.wrap(entry.getValue().getValue()));
            }
        }

        if (measuredWidth != null) {
            // Reapplies the last size reported through setMeasuredDimension to the new builder.
            layoutNode.setMinHeight(measuredWidth).setMinWidth(measuredHeight);
        }

        layoutNode.setViewEventListener(getEventListener());
        // Registers this widget as the builder's mount interceptor, through the Component.c_2
        // interface it implements.
        layoutNode.setMountInterceptor(this);

        return layoutNode.setCreator(this.animController);
    }

    @Override
    public WidgetScriptElement createScriptElement(CardHost host) {
        // The returned element adds the controller's script APIs on top of the base widget's.
        return new PostLayoutHook(host);
    }

    public class PostLayoutHook extends WidgetScriptElement {

        public PostLayoutHook(CardHost host) {
            super(host);
        }

        @Override
        public void onScriptApiRegister() {
            super.onScriptApiRegister();
            // The base registration runs before the controller registers its own APIs.
            animControllerOf(TDFCustomNode2.this).onRegisterScriptApi();
        }
    }

    @Override
    public boolean isReleased() {
        // Treated as released exactly when the base widget reports it is no longer valid.
        return !isValid();
    }

    @Override
    public void onRelease() {
        // Releasing the widget only tears down the controller.
        animController.onDestroy();
    }


    public Object getPropertyValue(@NonNull String name) {
        PropertyValue propertyValue = getAttribute2(name);
        // Returns null for a missing attribute. Otherwise it returns the raw value wrapped as a
        // ReadOnlyJSONObject.
        return propertyValue == null ? null : ReadOnlyJSONObject.wrap(propertyValue.getValue());
    }

    @Override
    public float convertUnit(@NonNull String s, @NonNull String s1) {
        // Both strings are always converted through CssContext.DEFAULT_CONTEXT.
        return CssContext.DEFAULT_CONTEXT.toPixels(s, s1);
    }

    @Override
    public void onChanged(PropertyValue propertyValue) {
        // Routing through setProperty2 makes every observed change reach the controller as well as
        // the base widget.
        setProperty2(propertyValue.getName(), propertyValue);
    }

    @Override
    public void setProperty2(@NonNull String key, @NonNull PropertyValue value) {
        super.setProperty2(key, value);
        // The base widget stores the value before the controller is notified.
        animController.onPropertyUpdate(key, ReadOnlyJSONObject.wrap(value.getValue()));
    }

    @NonNull
    @Override
    public String getAbsoluteUrl(@NonNull String s) {
        // Returns the URL unchanged, with no base resolution.
        return s;
    }

    @Override
    public ITDFCardBusinessDelegate getCardBusinessDelegate() {
        return getStyleDocument().createDelegate();
    }

    @Nullable
    @Override
    public Object getCssAttribute(@NonNull String key) {
        // The key is trimmed and lowercased before lookup, so " Width " searches for "width". An
        // unknown property name yields null.
        CssProperty property = CssProperty.find(key.trim().toLowerCase());
        return property == null ? null : getStyleData().get(property);
    }

    @Nullable
    @Override
    public Object getDelegateProperty(@NonNull String s) {
        return getPropertyValue(s);
    }

    @NonNull
    @Override
    public ITDFNativeRenderViewPool getNativeRenderViewPool() {
        // The view pool comes from the style document's cache.
        return getStyleDocument().getCache().getNativeWidgetViewPool();
    }

    @Override
    public ScriptValue newArray() {
        return getStyleDocument().getScriptEngine().newArray();
    }

    @Override
    public ScriptValue newObject() {
        return getStyleDocument().getScriptEngine().newObject();
    }

    @Override
    public void registerScriptApi(String s, ScriptCallback scriptCallback) {
        ((WidgetScriptElement) getScriptElement()).registerCallback(s, scriptCallback);
    }

    @Override
    public void runOnDomThread(@NonNull Runnable runnable) {
        ThreadManager2.getInstance().runOnDomThread(runnable);
    }

    @Override
    public void setDelegateProperty(@NonNull final String name, @Nullable final Object value) {
        // The lookup, creation and write all run later on the DOM thread, so this method returns
        // before the value is set.
        ThreadManager2.getInstance().runOnDomThread(new Runnable() {
            @Override
            public void run() {
                PropertyValue propertyValue = getAttribute2(name);
                if (propertyValue == null) {
                    // A missing attribute is created with an empty initial value and this widget,
                    // then stored in the attribute map.
                    propertyValue = new PropertyValue(name, "", TDFCustomNode2.this);
                    propertyMapOf(TDFCustomNode2.this).put(name, propertyValue);
                }
                propertyValue.setValue(value);
            }
        });
    }

    @Override
    public void setMeasuredDimension(final int width, final int height) {
        // Stored first so that a later createComponent can reapply the size even if no builder
        // exists yet.
        measuredWidth = width;
        measuredHeight = height;

        if (layoutNode != null) {
            layoutNode.setMinHeight(width).setMinWidth(height);
        }

        // Invalidates the widget whether or not a builder was updated.
        invalidate(1);
    }

    @Override
    public boolean shouldBypassUpdateContent() {
        // Always bypasses content updates.
        return true;
    }

    @Override
    public Object triggerEvent(String s, ScriptValue scriptValue) {
        // The event name is lowercased and dispatched with the "@" prefix. For example, "onTap"
        // goes out as "ontap".
        return getStyleDocument().getCardRenderer().dispatchEventWithPrefix(this, s.toLowerCase(), scriptValue, "@");
    }

    /**
     * Static accessors give the inner PostLayoutHook and the posted runnable direct field access.
     */
    public static BaseCustomNode animControllerOf(TDFCustomNode2 self) {
        return self.animController;
    }
    public static Map propertyMapOf(TDFCustomNode2 self) {
        return self.attributes;
    }
}

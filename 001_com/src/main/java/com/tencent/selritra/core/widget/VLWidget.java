package com.tencent.selritra.core.widget;

import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.selritra.css.CssNode;

import java.util.List;
import java.util.Map;

import elvotor.PropertyValue;

/**
 * A node in the widget tree that is both styled and rendered.
 */
public interface VLWidget extends CssNode {
    boolean isValid();

    void release();

    void resetStyle();
    /**
     * The meaning of status is defined by implementations.
     */
    void invalidate(int status);
    @NonNull
    List<VLWidget> getChildren();

    @Nullable
    VLWidget getParent();
    void setParent(@Nullable VLWidget parent);

    /**
     * Children are ordered; index gives the insert position.
     */
    void addChild(@NonNull VLWidget child, int index);
    void removeChild(@NonNull VLWidget child);
    /** A child's component changed: this widget rebuilds with it. */
    void updateChild(@NonNull VLWidget child);

    void initAttributes(@NonNull Map<String, PropertyValue> attributes);
    void setProperty2(@NonNull String prop, @NonNull PropertyValue pValue);
    void setStyleProperty(@NonNull String prop, @NonNull String value);

    ScriptObjectProvider getScriptElement();

    /**
     * The name of the script function bound to the event type, or null when none is bound.
     */
    String getEventFunction(String eventType);
    @Nullable
    VLWidget findDescendant(String string);

    void setListener(WidgetCallback listener);

    /**
     * Rebuilds the rendered component; forceUpdate requests a rebuild.
     */
    com.facebook.litho.Component.Builder<?> resolveComponent(boolean forceUpdate);

    void setLifecycleCallback(final LifecycleCallback2 lifecycleCallback);
    void onAttach();

    /**
     * The render node's measure pass: update after its properties changed, then prepare and
     * commit on every pass.
     */
    void update(boolean styleChanged, boolean layoutChanged);

    void prepare();

    void commit();

    /**
     * Each widget owns one reporter, and reset recurses through it.
     */
    VLWidgetReporter getReporter();
    Rect getBoundsToScreen(@Nullable int[] arrays);
}

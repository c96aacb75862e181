package com.tencent.selritra.core.widget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.selritra.css.attri.impl.RichCssAttrs;

import java.util.ArrayList;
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
        this.attributes.putAll(attributes);
    }

    @Override
    public void setProperty2(@NonNull String prop, @NonNull PropertyValue pValue) {
        attributes.put(prop, pValue);
    }

    @Override
    public Set<String> getAttributeNames() {
        return attributes.keySet();
    }

    @Override
    public String getAttribute(@NonNull String key) {
        PropertyValue value = attributes.get(key);
        return value == null ? null : value.getString();
    }

    /** The handler bound to an event is the attribute "@" + event. */
    @Override
    public String getEventFunction(String eventType) {
        return getAttribute("@" + eventType);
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
        if (index < 0 || index > children.size()) {
            children.add(child);
        } else {
            children.add(index, child);
        }
        child.setParent(this);
    }

    @Override
    public void removeChild(@NonNull VLWidget child) {
        if (children.remove(child)) {
            child.setParent(null);
        }
    }

    @Override
    public VLWidgetReporter getReporter() {
        if (reporter == null) {
            reporter = new VLWidgetReporter(this);
        }
        return reporter;
    }
}

/*
 * A layout node that owns a VLWidget and keeps the widget's attributes in step with property
 * expressions. onAttach turns each raw property of the CardNode into a PropertyValue, stores it
 * under its lowercased name and binds it. onStateChanged creates the widget and adds it under the
 * nearest ancestor widget. onLayout hands the whole property map to the widget, and onMeasure
 * pushes updates and commits. Every PropertyValue reports changes through one shared observer into
 * onPropertyChanged, and release clears their listeners and empties the map.
 */
package render;

import androidx.annotation.NonNull;

import com.tencent.selritra.core.widget.VLWidget;
import com.tencent.selritra.core.widget.WidgetCallback;
import com.tencent.selritra.vnutil.tool.LogUtil;

import java.util.HashMap;
import java.util.Map;

import elvotor.PropertyValue;

import layoutnode.BaseLayoutNode;

import layoutnode.LayoutNode;

import app.card.CardNode;

import cardview.CardHost;

import selritra.keypath.ForContextStack;

/**
 * 可渲染的 Node
 *
 */
public abstract class AbstractRenderNode extends BaseLayoutNode implements WidgetCallback
{
    /**
     * 记录自身属性是否含有变量表达式
     */
    public boolean hasVariables;
    /**
     * 记录组件自身属性表达式
     */
    public final Map<String, PropertyValue> propertyNodes = new HashMap<>(64);
    public VLWidget component;
    /**
     * One observer is shared by every PropertyValue this node creates; it is built in the
     * constructor so that it exists before createProperty passes it on.
     */
    public final PropertyValue.Observer2 propertyListener;
    public final CardNode propertyHolder;

    public AbstractRenderNode(CardHost host, ForContextStack ctx, CardNode propertyHolder, LayoutNode parent)
    {
        super(host, ctx, parent);

        this.propertyHolder = propertyHolder;

        propertyListener = new PropertyValue.Observer2()
        {
            @Override
            public void onChanged(final PropertyValue p)
            {
                onPropertyChanged(p);
            }
        };
    }

    @Override
    public void onAttach()
    {
        super.onAttach();

        // The flag is reset here, and onPropertyChanged sets it again when a property's value
        // contains var(.
        hasVariables = false;
        final Map<String, String> properties = propertyHolder.getProperty();
        for (Map.Entry<String, String> entry : properties.entrySet())
        {
            final String propertyKey = entry.getKey();
            final String propertyValue = entry.getValue();
            // The check keeps the concatenated message from being built unless LogUtil.level is 0
            // or below.
            if (LogUtil.level <= 0)
            {
                LogUtil.verbose("VLRenderNode", "propertyKey = " + propertyKey + ", propertyValue = " + propertyValue);
            }
            final PropertyValue p = createProperty(propertyKey, propertyValue);
            // 绑定属性表达式
            bindValue(p);
        }
    }

    @Override
    public void onStateChanged(int state)
    {
        super.onStateChanged(state);

        // 创建组件
        component = createComponent();
        component.setListener(this);
        // findComponent skips ancestors that have no widget; a null result leaves this widget
        // without a parent to be added to.
        final VLWidget parent = findComponent();
        component.setParent(parent);
        if (parent != null)
        {
            parent.addChild(component, state);
        }
    }

    @Override
    public PropertyValue resolveAttribute(String name, String path)
    {
        // The lookup lowercases name to match the key stored by createProperty.
        PropertyValue p = propertyNodes.get(name.toLowerCase());
        // There are three cases. With no entry yet, one is created and bound; with a changed path,
        // the existing entry is updated and rebound; with an identical path, the entry is returned
        // untouched. Example: resolving ("Color", "a.b") when "color" already holds "a.b" skips
        // bindValue.
        boolean updated = true;
        if (p == null)
        {
            // 创建属性表达式
            p = createProperty(name, path);
        }
        else if (!p.getPath().equals(path))
        {
            p.setPath(path);
        }
        else
        {
            updated = false;
        }

        if (updated)
        {
            bindValue(p);
        }

        return p;
    }

    @Override
    public void onLayout()
    {
        super.onLayout();

        if (null != component)
        {
            component.initAttributes(propertyNodes);
        }
    }

    @Override
    public void onMeasure(int contentSpec, boolean updated)
    {
        if (null == component)
        {
            return;
        }

        if (updated)
        {
            if (hasVariables)
            {
                // Only properties whose string value contains var( are pushed again as style
                // properties, under their lowercased map key.
                for (Map.Entry<String, PropertyValue> entry : propertyNodes.entrySet())
                {
                    final PropertyValue p = entry.getValue();
                    if (hasVariable(p))
                    {
                        component.setStyleProperty(entry.getKey(), p.toStringValue(false));
                    }
                }
            }

            component.update(true, false);
        }

        // prepare and commit run on every measure, even when updated is false.
        component.prepare();
        component.commit();
    }

    @Override
    public VLWidget getView()
    {
        return component;
    }

    public void onPropertyChanged(final PropertyValue p)
    {
        // Once true, the flag stays true until onAttach resets it. Before the widget exists, a
        // change stays only in propertyNodes, which onLayout later hands to the widget.
        hasVariables = hasVariables || hasVariable(p);
        if (null == component)
        {
            return;
        }

        component.setProperty2(p.getName(), p);
    }

    public final void clearProperties()
    {
        // Each value's clearListener runs while it is still reachable through the map; the map is
        // emptied only afterwards.
        for (Map.Entry<String, PropertyValue> entry : propertyNodes.entrySet())
        {
            entry.getValue().clearListener();
        }
        propertyNodes.clear();
    }

    @Override
    public void performDetachNode()
    {
        final VLWidget component = getView();
        if (component == null)
        {
            return;
        }

        // Only the widget is unlinked from its parent widget; the component field and the
        // properties stay as they are.
        final VLWidget parent = component.getParent();
        if (parent != null)
        {
            parent.removeChild(component);
        }
    }

    /**
     * 创建属性表达式
     *
     * @param key  属性名称
     * @param path 表达式
     * @return 属性表达式
     */
    public final PropertyValue createProperty(String key, String path)
    {
        // 不区分大小写
        final PropertyValue value = new PropertyValue(key, path, propertyListener);
        // A name that differs only in case replaces the earlier entry; for example, "Width"
        // replaces "width".
        propertyNodes.put(key.toLowerCase(), value);
        return value;
    }

    /**
     * 生成组件
     *
     * @return 组件
     */
    public abstract VLWidget createComponent();

    @Override
    public void release()
    {
        super.release();

        clearProperties();
    }

    public final boolean hasVariable(final PropertyValue p)
    {
        final String value = p.toStringValue(false);
        // This is a plain substring test on the unformatted value: "var(--gap)" counts, "10px"
        // does not.
        return value.contains("var(");
    }

    public final VLWidget findComponent()
    {
        // The search starts at the parent, so this node's own widget is never returned.
        LayoutNode parent = getParent();
        while (null != parent)
        {
            final VLWidget component = parent.getView();
            if (null != component)
            {
                return component;
            }

            parent = parent.getParent();
        }
        return null;
    }

    @NonNull
    public Map<String, PropertyValue> getProperties()
    {
        return propertyNodes;
    }
}

/*
 * Provides the shared base of layout nodes: parent, root and style-scope links, a bit-flag state
 * word, and the binding of property expressions to card data. Lifecycle callbacks OR flags into
 * state, which hasState tests. bindValue wires a PropertyValue to an observer from the host's
 * render cache. When that observer queries, the expression is evaluated against loop variables
 * from the style scope first, then against host data reached through cached key paths.
 */
package layoutnode;

import androidx.annotation.CallSuper;

import com.tencent.selritra.core.widget.VLWidget;
import com.tencent.selritra.css.CssContext;
import com.tencent.selritra.css.attri.impl.VNRichCssAttrParsers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cardview.CardHost;

import expression.eval.ValueConverter;
import expression.eval.VariableResolver;

import surface.NodeRoot;

import observable.ValueBinding;

import selritra.keypath.ForContextInfo;
import selritra.keypath.ForContextStack;
import selritra.keypath.KeyPath;

import elvotor.PropertyValue;

public abstract class BaseLayoutNode implements LayoutNode {
    public final int NODE_NONE = 0;
    public final int NODE_CONTENT = NODE_NONE + 1;
    public final int NODE_LAYOUT = NODE_CONTENT * 2;
    public final int NODE_DETACHED = NODE_LAYOUT * 2;
    public final int NODE_RELEASED = NODE_DETACHED * 2;
    public final int NODE_DIRTY = NODE_RELEASED * 2;
    public final CardHost host;
    public final ForContextStack styleContext;
    public final Map<String, KeyPath> attrCache = new HashMap<>();
    public int state;
    public LayoutNode parent;
    public NodeRoot root;

    public BaseLayoutNode(
            CardHost host,
            ForContextStack styleScope,
            LayoutNode parent) {
        this.host = host;
        styleContext = styleScope;
        this.parent = parent;
    }

    @Override
    public LayoutNode getParent() {
        return parent;
    }

    @CallSuper
    @Override
    public void onAttach() {
        state |= NODE_LAYOUT;
    }

    @CallSuper
    @Override
    public void onDetach() {
        state |= NODE_DETACHED;
    }

    @CallSuper
    @Override
    public void onStateChanged(int oldState) {
        state |= NODE_DETACHED;
    }

    @Override
    public ForContextStack getStyle() {
        return styleContext;
    }

    @Override
    public NodeRoot getRoot() {
        return root;
    }

    @Override
    public void setRoot(NodeRoot root) {
        this.root = root;
    }

    @CallSuper
    @Override
    public void onLayout() {
        state |= NODE_DIRTY;
    }

    /**
     * Resolves each attribute name through the style scope once and memoizes the key path; a null
     * result is stored but reads back as null, so it is resolved again on the next call.
     */
    public KeyPath getCachedAttr(String attrName) {
        KeyPath kp = attrCache.get(attrName);
        if (null == kp) {
            kp = this.styleContext.resolve(attrName);
            attrCache.put(attrName, kp);
        }
        return kp;
    }

    public void bindValue(PropertyValue property) {
        // A property that already has a listener is left as is, so binding twice does not create a
        // second observer.
        if (property.hasListener()) {
            return;
        }
        ValueBinding.Accessor accessor = new ValueBinding.Accessor() {
            @Override
            public void applyValue(Object v) {
                property.setValue(v);
            }

            @Override
            public Object queryValue() {
                Object value;
                value = property.getExpression().evaluate(new VariableResolver() {
                    @Override
                    public Object getValue(String varName) {
                        // get data from stack context
                        ForContextInfo forData = styleContext.find(varName);
                        // A name matching a loop context yields that loop's current index and
                        // registers the property as a listener of that context.
                        if (forData != null) {
                            // add listen to item of stack context
                            forData.addListener(property);
                            return forData.getCurIndex();
                        }
                        // Other names are looked up in host data through the cached key path, and
                        // the path is recorded on the property as pending.
                        KeyPath keyPath = getCachedAttr(varName);
                        property.setPendingValue(keyPath);
                        return host.queryValue(keyPath);
                    }

                    @Override
                    public Object callFunction(String name, List<Object> args) {
                        switch (name) {
                            case "toUnit":
                                // toUnit needs two arguments, a unit and a value, converted to
                                // pixels by the host's CSS context; with fewer arguments it falls
                                // through to null.
                                if (args.size() >= 2) {
                                    String unit = ValueConverter.toText(args.get(0));
                                    String value = ValueConverter.toText(args.get(1));
                                    return host.getCssContext().toPixels(unit, value);
                                }
                                break;
                            case "toRpx":
                                // toRpx parses its first argument as a CSS length and converts the
                                // resolved value from px to rpx. With no arguments, or for any
                                // unknown function name, the result is null.
                                if (args.size() > 0) {
                                    String s = ValueConverter.toText(args.get(0));
                                    CssContext context = host.getCssContext();
                                    return context.pxToRpx(VNRichCssAttrParsers.lengthWithFallback.parse(s, context).getResolvedValue());
                                }
                                break;
                            default:
                                return null;
                        }
                        return null;
                    }
                });

                // host register binding
                host.dispose(property);

                return value;

            }
        };

        // The accessor is handed to an observer created by the host's render cache and stored as
        // the property's listener, which is what the early return checks.
        property.setListener(host.getCache()
                .getRenderCache()
                .createObserver(accessor));
    }

    public boolean hasState(int state) {
        // Flags are the powers of two 1, 2, 4, 8 and 16, and a test passes when any bit of the
        // argument is set: with state 6 (LAYOUT|DETACHED), hasState(4) is true and hasState(16) is
        // false.
        return (state & this.state) != 0;
    }

    @Override
    public void release() {
        VLWidget view = getView();
        if (view != null) {
            view.release();
        }
    }
}

/*
 * Turns card nodes into layout nodes. createRootNode puts a node that has a "vl:for" attribute and
 * a non-scalable type into a loop node, and otherwise hands it to createNode. createNode maps
 * built-in type strings to fixed node classes. A type that is not built in is looked up in the
 * class map given at construction, and that class's public no-argument constructor drives a custom
 * view node. Constructors are cached in one static map shared by all factories, with a sentinel
 * entry for classes that have none. Any type still unresolved becomes a named scene task that
 * carries the type string.
 */
package ui.factory;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import app.card.CardNode;
import app.pager.ScalableViewPagerNode;
import app.pager2.SmartPagerNode;
import app.scene2.NamedSceneTask;
import cardview.CardHost;
import nativecomponent.BaseCustomNode;
import customnode.CustomViewNode;
import app.layout.forloop.VLForNode;
import layoutnode.LayoutNode;
import layoutnode.LayoutNodeFactory;
import layout.tile.ScalableCellNode;
import nav.plugin.tree.FactoryNode;
import text.TextWidgetFactory;
import selritra.keypath.ForContextStack;
import selritra.litho.ChildContainer;
import selritra.litho.ClippingLayoutContainer;
import selritra.litho.DetachingLayoutContainer;
import selritra.litho.LayoutContainer;
import selritra.scroll.ScrollWidgetFactory;
import video.VideoWidgetFactory;
import elrenor.ScalableListNode;
import vl.widget.image.ImageWidgetFactory;

public class ViewFactory implements LayoutNodeFactory {
    /**
     * Keyed by the custom class and shared by every ViewFactory instance, so a constructor
     * resolved under one class map is reused by factories with other maps.
     */
    public static final Map<Class, Constructor<? extends BaseCustomNode>> constructorCache = new HashMap<>();
    // Cached for classes without a usable constructor, so the lookup is not retried
    public static final Constructor<BaseCustomNode> defaultConstructor =
            (Constructor<BaseCustomNode>) BaseCustomNode.class.getConstructors()[0];

    /**
     * May be null, and createCustomView then treats every non-built-in type as unknown.
     */
    public Map<String, Class<? extends BaseCustomNode>> classMap;

    public ViewFactory(Map<String, Class<? extends BaseCustomNode>> classMap) {
        this.classMap = classMap;
    }

    @Override
    public LayoutNode createNode(CardHost cardHost, ForContextStack contextStack, CardNode cardNode, LayoutNode parent) {
        // The type must be non-null, since switching on a null String throws NullPointerException.
        String type = cardNode.getType();
        switch (type) {
            case "cell": {
                return new LayoutContainer(cardHost, contextStack, cardNode, parent);
            }
            case "view": {
                return new ChildContainer(cardHost, contextStack, cardNode, parent);
            }
            case "header": {
                return new DetachingLayoutContainer(cardHost, contextStack, cardNode, parent);
            }
            case "footer": {
                return new ClippingLayoutContainer(cardHost, contextStack, cardNode, parent);
            }
            case "list": {
                return new ScalableListNode(cardHost, contextStack, cardNode, parent);
            }
            case "tile-view": {
                return new ScalableCellNode(cardHost, contextStack, cardNode, parent);
            }
            case "view-pager": {
                return new ScalableViewPagerNode(cardHost, contextStack, cardNode, parent);
            }
            case "slot": {
                return new FactoryNode(cardHost, contextStack, cardNode, parent);
            }
            case "text":
                return new TextWidgetFactory(cardHost, contextStack, cardNode, parent);
            case "image":
                return new ImageWidgetFactory(cardHost, contextStack, cardNode, parent);
            case "video":
                return new VideoWidgetFactory(cardHost, contextStack, cardNode, parent);
            case "scroll-view":
                return new ScrollWidgetFactory(cardHost, contextStack, cardNode, parent);
            case "smart-pager":
                return new SmartPagerNode(cardHost, contextStack, cardNode, parent);
        }
        // Custom view
        {
            // The custom lookup runs only after the built-in names, so a class-map entry named,
            // for example, "text" is never reached.
            CustomViewNode customView = createCustomView(cardHost, contextStack, cardNode, parent, type);
            if (customView != null) {
                return customView;
            }
        }

        // Fallback for a type that is neither built in nor registered with a usable constructor.
        NamedSceneTask namedSceneTask = new NamedSceneTask(cardHost, contextStack, parent, type);

        return namedSceneTask;
    }

    @Override
    public LayoutNode createRootNode(CardHost cardHost, ForContextStack contextStack, CardNode cardNode, LayoutNode parent) {
        // Only nodes with the "vl:for" attribute and a type that VLNodeTypes does not report as
        // scalable are wrapped; all others go straight to createNode.
        if (cardNode.getAttributes().containsKey("vl:for")
                && !com.tencent.selritra.vnutil.constant.VLNodeTypes.isScalable(cardNode.getType())) {
            return new VLForNode(cardHost, contextStack, cardNode, parent);
        } else {
            return createNode(cardHost, contextStack, cardNode, parent);
        }
    }

    /**
     * Returns a custom view node for type when the class map has a class with a public no-argument
     * constructor, and otherwise returns null so createNode falls back to a named scene task. The
     * first lookup for a class stores either its constructor or the defaultConstructor sentinel,
     * so a failing class is reflected on only once.
     */
    public final CustomViewNode createCustomView(
            final CardHost cardHost,
            final ForContextStack contextStack,
            final CardNode cardNode,
            final LayoutNode parent,
            final String type) {

        // Custom view
        Class<? extends BaseCustomNode> customClass = (classMap == null) ? null : classMap.get(type);
        Constructor<? extends BaseCustomNode> constructor = null;
        if (customClass != null) {
            // A cache hit skips reflection entirely.
            constructor = constructorCache.get(customClass);
            if (constructor == null) {
                try {
                    // getConstructor() finds only a public no-argument constructor; if there is
                    // none, the exception is printed and constructor stays null.
                    constructor = customClass.getConstructor();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (constructor != null) {
                    constructorCache.put(customClass, constructor);
                } else {
                    // The sentinel records the failure so later calls for this class skip the
                    // reflective lookup.
                    constructorCache.put(customClass, defaultConstructor);
                }
            } else if (constructor == defaultConstructor) {
                // A sentinel hit is turned back into null so the placeholder constructor is never
                // used to build a node.
                constructor = null;
            }
        }
        // Null here means no class was registered or none was usable, and the caller falls back.
        if (constructor != null) {
            return new CustomViewNode(cardHost, contextStack, cardNode, parent, constructor);
        }
        return null;
    }

    public Map<String, Class<? extends BaseCustomNode>> getClassMap() {
        return classMap;
    }
}

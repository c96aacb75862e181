/*
 * Creates layout nodes for a card. A NamedSceneTask placeholder is swapped for a ComponentNode
 * when componentOverrides maps its node type to a component url. The template comes from
 * TemplateCache, or else is loaded through loaderRegistry and has its CSS initialised. It is
 * cached only after a node is created from it. FactoryNode results get owner as their
 * ChildFactory.
 */
package app.component;

import android.text.TextUtils;

import app.card.CardNode;
import app.url.CardPageUrl;
import bundle.BundleProvider;
import card.CardContext;
import card.TemplateCache;
import cardview.CardHost;
import com.tencent.selritra.vnutil.tool.FileUtil2;
import layoutnode.LayoutNode;
import nativecomponent.BaseCustomNode;
import nav.plugin.tree.ChildFactory;
import nav.plugin.tree.FactoryNode;
import app.scene2.NamedSceneTask;
import ui.factory.ViewFactory;
import selritra.keypath.ForContextStack;

import java.util.HashMap;
import java.util.Map;

public class ComponentNodeFactory extends ViewFactory {
    public ChildFactory owner;
    /**
     * Maps node type to component url. Entries are dropped after a failed load when the template
     * cache is enabled.
     */
    public HashMap<String, String> componentOverrides;

    public BundleProvider loaderRegistry;

    public ComponentNodeFactory(ChildFactory owner, Map<String, Class<? extends BaseCustomNode>> nodeMap, BundleProvider loadListener) {
        super(nodeMap);
        this.owner = owner;
        this.loaderRegistry = loadListener;

        this.componentOverrides = new HashMap<>();
    }

    @Override
    public LayoutNode createNode(CardHost host, ForContextStack forContextStack, CardNode node, LayoutNode parent) {
        LayoutNode created = super.createNode(host, forContextStack, node, parent);

        if (created instanceof NamedSceneTask) {
            LayoutNode componentNode = createComponentNode(host, forContextStack, node, parent);
            // A null result keeps the placeholder node. This happens when there is no mapping, no
            // template, or the component is circular.
            if (componentNode != null) {
                created = componentNode;
            }
        } else if (created instanceof FactoryNode) {
            FactoryNode holder = (FactoryNode) created;
            holder.setFactory(owner);
        }

        return created;
    }

    public final LayoutNode createComponentNode(CardHost host, ForContextStack forContextStack, CardNode node, LayoutNode parent) {
        LayoutNode created = null;

        String nodeType = node.getType();
        String normalizedUrl = componentOverrides.get(nodeType);
        if (!TextUtils.isEmpty(normalizedUrl)) {
            CardPageUrl cardPageUrl = new CardPageUrl(normalizedUrl, host.getBundle());
            String bundlePath = cardPageUrl.getUrl();
            // The joined path is both the TemplateCache key and the name the circular guard
            // checks.
            String componentName = FileUtil2.joinPath(host.getBasePath(), bundlePath);
            CardContext templateContext = TemplateCache.get(componentName);
            // Read before loading; it only decides whether a failed type is dropped from
            // componentOverrides.
            boolean enabled = TemplateCache.isEnabled();

            if (templateContext != null) {
                created = ComponentNode.create(componentName, host, forContextStack, node, parent,
                        cardPageUrl, templateContext, loaderRegistry);
            } else if (loaderRegistry != null) {
                final boolean[] fetched = new boolean[1];
                final CardContext[] holder = new CardContext[1];
                // getBundle runs on this thread. Its result, or null, is stored under the holder
                // lock with fetched set, so the check below finds fetched true and goes on without
                // waiting.
                templateContext = loaderRegistry.getBundle(componentName);
                if (templateContext != null) {
                    synchronized (holder) {
                        fetched[0] = true;
                        holder[0] = templateContext;
                        // A freshly loaded template has its CSS initialised before any node uses
                        // it.
                        templateContext.initCss();
                        holder.notifyAll();
                    }
                } else {
                    synchronized (holder) {
                        fetched[0] = true;
                        holder.notifyAll();
                    }
                }

                synchronized (holder) {
                    try {
                        if (!fetched[0]) {
                            holder.wait();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                templateContext = holder[0];
                if (templateContext != null) {
                    created = ComponentNode.create(componentName, host, forContextStack, node, parent,
                            cardPageUrl, templateContext, loaderRegistry);
                    if (created != null) {
                        // Only a template that produced a node is cached, so a circular rejection
                        // leaves the cache unchanged.
                        TemplateCache.put(componentName, holder[0]);
                    }
                }

                // Removing the mapping lets later nodes of this type keep their placeholder
                // without another load.
                if (created == null && enabled) {
                    componentOverrides.remove(nodeType);
                }
            }
        }
        return created;
    }

    /**
     * Entries are merged, and a type that is already mapped takes the new url. Null is ignored.
     */
    public void putComponentOverrides(Map<String, String> overrides) {
        if (overrides != null) {
            componentOverrides.putAll(overrides);
        }
    }

}

/*
 * A container node that, when detached and given a ChildFactory, asks the factory for a child
 * using the config's name property. It then detaches that child as well and adds it to its own
 * children.
 */
package nav.plugin.tree;

import app.card.CardNode;
import cardview.CardHost;
import layout.container.ContainerNode;
import layoutnode.LayoutNode;
import selritra.keypath.ForContextStack;

public class FactoryNode extends ContainerNode {
    public ChildFactory factory;
    public CardNode config;

    public FactoryNode(CardHost host, ForContextStack forStack, CardNode config, LayoutNode parent){
        super(host, forStack, parent);
        this.config = config;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (factory != null) {
            // property factory creation params: name
            String guid = config.getProperty().get("name");
            // A null result adds nothing.
            LayoutNode child = factory.createChild(guid, this);
            if (child != null) {
                child.onDetach();
                children.add(child);
            }
        }
    }

    public void setFactory(ChildFactory factory) {
        this.factory = factory;
    }
}

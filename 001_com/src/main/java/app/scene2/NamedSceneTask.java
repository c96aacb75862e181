/*
 * A layout container node that keeps a caller-given name; detaching only runs the base container's
 * detach.
 */
package app.scene2;

import cardview.CardHost;

import layout.container.ContainerNode;

import layoutnode.LayoutNode;

import selritra.keypath.ForContextStack;

public class NamedSceneTask extends ContainerNode {
    public String name;
    public NamedSceneTask(CardHost host,
                          ForContextStack forContext,
                          LayoutNode parent,
                          String name) {
        super(host, forContext, parent);
        this.name = name;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}

/*
 * Creates the scroll widget for a card node, passing itself as the widget's layout node along with
 * its host, its style context and the node's type.
 */
package selritra.scroll;

import app.card.CardNode;

import cardview.CardHost;

import com.tencent.selritra.core.widget.VLWidget;

import selritra.keypath.ForContextStack;

import layoutnode.LayoutNode;

import selritra.litho.ChildContainer;

public class ScrollWidgetFactory extends ChildContainer {

  public ScrollWidgetFactory(CardHost cardHost, ForContextStack keyPathStack, CardNode vlElement, LayoutNode lv) {
    super(cardHost, keyPathStack, vlElement, lv);
  }

  @Override
  public VLWidget createComponent() {
    // host, styleContext and propertyHolder are not declared here and come from ChildContainer.
    return new ScrollViewWidget(this, host, styleContext, propertyHolder.getType());
  }

}

/*
 * Supplies the attribute setters for scroll widgets as one static table. The table is built on the
 * first request from the inherited common setters, plus one entry that maps the showIndicator
 * style property to scrollbar switching on whichever scroll builder it is given. Each setter
 * receives a component builder, mutable states and a style node, and returns an int. The scroll
 * setter always returns 0.
 */
package selritra.scroll;

import attribute.AttributeSetter;

import com.facebook.litho.Component;
import com.tencent.selritra.core.anim.MutableStates;
import com.tencent.selritra.vnutil.tool.LogUtil;

import lorvorix.CssProperty;
import lorvorix.StyleNode;

import ui.style.PropertyStore;

import selritra.drawable.CommonAttributeSetters;

public class ScrollAttributeSetter extends CommonAttributeSetters {

  /**
   * Shared by every instance, and null until the first getSetters call fills it.
   */
  public static PropertyStore<AttributeSetter> attributeSetters = null;

  public static final AttributeSetter scrollbarAttributeSetter = new AttributeSetter() {
    @Override
    public int apply(Component.Builder componentBuilder, MutableStates state, StyleNode spec) {
      final boolean showIndicator =
              spec.get(CssProperty.showIndicator);
      // Only the two scroll builder types are changed. Any other builder passes through untouched,
      // though the value is still logged.
      if (componentBuilder instanceof HorizontalScrollComponent.Builder) {
        HorizontalScrollComponent.Builder builder = (HorizontalScrollComponent.Builder) componentBuilder;
        builder.setScrollbarEnabled(showIndicator);
      } else if (componentBuilder instanceof VerticalScrollComponent.VerticalScrollComponentBuilder) {
        VerticalScrollComponent.VerticalScrollComponentBuilder builder
                = (VerticalScrollComponent.VerticalScrollComponentBuilder) componentBuilder;
        builder.setScrollbarEnabled(showIndicator);
      }
      if (LogUtil.level <= 0)
        LogUtil.verbose("LithoScrollViewAttributeSetter", "setScrollbarEnabled: " + showIndicator);

      return 0;
    }
  };

  @Override
  public PropertyStore<AttributeSetter> getSetters() {
    // The class lock ensures concurrent first callers build the table once; later calls find it
    // non-null and skip the build.
    synchronized (ScrollAttributeSetter.class) {
      if (null == attributeSetters) {
        attributeSetters
                = new PropertyStore<>();

        // Copying the inherited setters before writing showIndicator makes the scroll entry the
        // later write for that key.
        attributeSetters.copyFrom(super.getSetters());

        attributeSetters.setValue(CssProperty.showIndicator, scrollbarAttributeSetter);
      }
    }

    return attributeSetters;
  }
}

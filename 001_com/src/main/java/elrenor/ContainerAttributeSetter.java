/*
 * Builds the style-setter registry for list cells. It holds the inherited common setters plus five
 * more that read justify-content, align-items, align-content, flex-wrap and mainLength from a
 * StyleNode and write them onto a ListCellComponent.Builder. getSetters fills one static
 * PropertyStore on its first call and returns that same store on every later call. The four flex
 * setters log their value when LogUtil.level is 0 or lower, call the matching builder setter and
 * return 2, as positionSetter2 also does.
 */
package elrenor;

import com.facebook.vlyoga.YogaAlign;
import com.facebook.vlyoga.YogaJustify;
import com.facebook.vlyoga.YogaWrap;
import com.tencent.selritra.core.anim.MutableStates;
import app.units.Fraction;
import com.tencent.selritra.vnutil.tool.LogUtil;
import lorvorix.CssProperty;
import lorvorix.StyleNode;
import attribute.AttributeSetter;
import ui.style.PropertyStore;
import selritra.drawable.CommonAttributeSetters;

public class ContainerAttributeSetter extends CommonAttributeSetters {
    /**
     * Null until the first getSetters call on any instance, and assigned only inside the
     * synchronized block, so all instances share one store.
     */
    public static PropertyStore<AttributeSetter> containerSetters;

    @Override
    public PropertyStore<AttributeSetter> getSetters() {
        // Built lazily, stored statically and shared by every instance; the null check and build
        // are synchronized on the class.
        synchronized (ContainerAttributeSetter.class) {
            if (containerSetters == null) {
                containerSetters = new PropertyStore<>();
                // The inherited setters are copied in first, and the container entries are then
                // set on top of them.
                containerSetters.copyFrom(super.getSetters());
                containerSetters.setValue(CssProperty.justifyContent, justifyContentSetter);
                containerSetters.setValue(CssProperty.alignItems, alignItemsSetter);
                containerSetters.setValue(CssProperty.alignContent, alignContentSetter);
                containerSetters.setValue(CssProperty.flexWrap, flexWrapSetter);
                // mainLength is routed to positionSetter2, which stores it as the cell's integer
                // position rather than as a length.
                containerSetters.setValue(CssProperty.mainLength, positionSetter2);
            }
        }
        return containerSetters;
    }

    public static final AttributeSetter<ListCellComponent.Builder> justifyContentSetter =
            new AttributeSetter<ListCellComponent.Builder>() {
                @Override
                public int apply(ListCellComponent.Builder builder, MutableStates states, StyleNode styles) {
                    YogaJustify justifyContent = styles.get(CssProperty.justifyContent);
                    // The message string is only built when debug logging is on, so a level above
                    // 0 skips the concatenation.
                    if (LogUtil.level <= 0) {
                        LogUtil.debug("LithoContainerAttributeSetter", "setJustifyContent: " + justifyContent);
                    }
                    // A null alignment from the style is stored as null, and
                    // ListCellHelper.createComponent then skips the justify-content call.
                    builder.setJustifyContent(justifyContent);
                    return 2;
                }
            };

    public static final AttributeSetter<ListCellComponent.Builder> alignItemsSetter =
            new AttributeSetter<ListCellComponent.Builder>() {
                @Override
                public int apply(ListCellComponent.Builder builder, MutableStates states, StyleNode styles) {
                    YogaAlign alignItems = styles.get(CssProperty.alignItems);
                    if (LogUtil.level <= 0) {
                        LogUtil.debug("LithoContainerAttributeSetter", "setAlignItems: " + alignItems);
                    }
                    // Stored on the component and applied later in ListCellHelper.createComponent,
                    // where a null value leaves that call out.
                    builder.setAlignItems(alignItems);
                    return 2;
                }
            };

    public static final AttributeSetter<ListCellComponent.Builder> alignContentSetter =
            new AttributeSetter<ListCellComponent.Builder>() {
                @Override
                public int apply(ListCellComponent.Builder builder, MutableStates states, StyleNode styles) {
                    YogaAlign align = styles.get(CssProperty.alignContent);
                    if (LogUtil.level <= 0) {
                        LogUtil.debug("LithoContainerAttributeSetter", "setAlignContent: " + align);
                    }
                    builder.setAlignContent(align);
                    return 2;
                }
            };

    public static final AttributeSetter<ListCellComponent.Builder> flexWrapSetter =
            new AttributeSetter<ListCellComponent.Builder>() {
                @Override
                public int apply(ListCellComponent.Builder builder, MutableStates states, StyleNode styles) {
                    YogaWrap wrap = styles.get(CssProperty.flexWrap);
                    if (LogUtil.level <= 0) {
                        LogUtil.debug("LithoContainerAttributeSetter", "setWrap: " + wrap);
                    }
                    // A null wrap value is stored as it is, and createComponent skips wrapping for
                    // it.
                    builder.setFlexWrap(wrap);
                    return 2;
                }
            };

    public static final AttributeSetter<ListCellComponent.Builder> positionSetter2 =
            new AttributeSetter<ListCellComponent.Builder>() {
                @Override
                public int apply(ListCellComponent.Builder builder, MutableStates states, StyleNode styles) {
                    CssProperty<Fraction> mainLength = CssProperty.mainLength;
                    Fraction lengthVal = styles.get(mainLength);

                    // Truncates the value, so 7/2 becomes position 3.
                    builder.setPosition((int) lengthVal.toDouble());

                    return 2;
                }
            };

}

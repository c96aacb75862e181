/*
 * Registers, on top of the common setters, one padding setter for all four padding properties and
 * three more for spanCount, lineSpace and itemSpace. Each of these writes onto an
 * ElreNorComponent.Builder. A change to any padding property makes the setter reapply all four
 * edges: percent lengths go to o0, and point lengths are truncated to int and sent to a separate
 * builder method per edge. The other three setters convert their value to an int before writing it
 * and return 0, while the padding setter returns 2.
 */
package elrenor;

import com.facebook.vlyoga.YogaEdge;
import com.tencent.selritra.core.anim.MutableStates;
import com.tencent.selritra.css.CssLength;
import com.tencent.selritra.vnutil.tool.LogUtil;
import lorvorix.CssProperty;
import lorvorix.StyleNode;
import attribute.AttributeSetter;
import ui.style.PropertyStore;
import selritra.drawable.CommonAttributeSetters;

/**
 * Maps list-level CSS properties to setters that write them onto a ElreNorComponent.Builder, on top
 * of the common setters.
 */
public class PaddingAttributeSetter extends CommonAttributeSetters {

    public static PropertyStore<AttributeSetter> paddingSetters;

    @Override
    public PropertyStore<AttributeSetter> getSetters() {
        // The registry is static and built lazily on first call, then shared by every instance;
        // the null check and build are synchronized on the class.
        synchronized (PaddingAttributeSetter.class) {
            if (paddingSetters == null) {
                paddingSetters = new PropertyStore<>();
                paddingSetters.copyFrom(super.getSetters());
                // The same setter is registered for all four edges, so whichever padding property
                // fires, applyPadding runs for every edge.
                paddingSetters.setValue(CssProperty.paddingLeft, edgePaddingSetter);
                paddingSetters.setValue(CssProperty.paddingTop, edgePaddingSetter);
                paddingSetters.setValue(CssProperty.paddingRight, edgePaddingSetter);
                paddingSetters.setValue(CssProperty.paddingBottom, edgePaddingSetter);
                // spanCount goes to flagSetter, lineSpace to heightSetter2 and itemSpace to
                // widthSetter2.
                paddingSetters.setValue(CssProperty.spanCount, flagSetter);
                paddingSetters.setValue(CssProperty.lineSpace, heightSetter2);
                paddingSetters.setValue(CssProperty.itemSpace, widthSetter2);
            }
        }
        return paddingSetters;
    }

    public static final AttributeSetter<ElreNorComponent.Builder> edgePaddingSetter = new AttributeSetter<ElreNorComponent.Builder>() {
        @Override
        public int apply(ElreNorComponent.Builder builder, MutableStates states, StyleNode styles) {
            applyPadding(builder, styles, CssProperty.paddingLeft, YogaEdge.LEFT);
            applyPadding(builder, styles, CssProperty.paddingTop, YogaEdge.TOP);
            applyPadding(builder, styles, CssProperty.paddingRight, YogaEdge.RIGHT);
            applyPadding(builder, styles, CssProperty.paddingBottom, YogaEdge.BOTTOM);

            return 2;
        }

        public final void applyPadding(ElreNorComponent.Builder builder, StyleNode styles, CssProperty<CssLength> edge, YogaEdge yogaEdge) {
            CssLength length = styles.get(edge);

            // Resolved once, before the unit is checked, and used by both branches.
            float value = length.getResolvedValue();

            // Units other than PERCENT and POINT write nothing for this edge, though the debug log
            // still runs.
            switch (length.getUnit()) {
                case PERCENT:
                    builder.o0(yogaEdge, value);
                    break;
                case POINT:
                    // The cast truncates toward zero, so 12.7 becomes 12 and -0.5 becomes 0.
                    int intValue = (int) value;
                    // Each of the four edges has its own builder method, and the default branch
                    // catches only other edges, which apply never passes.
                    switch (yogaEdge) {
                        case LEFT:
                            builder.paddingBottomPx(intValue);
                            break;
                        case RIGHT:
                            builder.scrollDeltaPx(intValue);
                            break;
                        case TOP:
                            builder.scrollPaddingPx(intValue);
                            break;
                        case BOTTOM:
                            builder.itemSpacingPx(intValue);
                            break;
                        default:
                            builder.q0(yogaEdge, intValue);
                            break;
                    }
                    break;
            }

            // Logs the edge and the whole length object rather than the truncated value.
            if (LogUtil.level <= 0) {
                LogUtil.debug("LithoRecyclerViewAttributeSetter", "setPadding: " + yogaEdge + ":" + length);
            }
        }
    };


    public static final AttributeSetter<ElreNorComponent.Builder> widthSetter2 =
            new AttributeSetter<ElreNorComponent.Builder>() {
                @Override
                public int apply(ElreNorComponent.Builder builder, MutableStates states, StyleNode styles) {
                    CssProperty<CssLength> mainLength = CssProperty.itemSpace;
                    CssLength lengthVal = styles.get(mainLength);

                    // The resolved length is truncated to int, so 8.9 gives 8.
                    builder.paddingTopPx((int) lengthVal.getResolvedValue());

                    return 0;
                }
            };

    public static final AttributeSetter<ElreNorComponent.Builder> heightSetter2 =
            new AttributeSetter<ElreNorComponent.Builder>() {
                @Override
                public int apply(ElreNorComponent.Builder builder, MutableStates states, StyleNode styles) {
                    CssProperty<CssLength> mainLength = CssProperty.lineSpace;
                    CssLength lengthVal = styles.get(mainLength);

                    // Truncated the same way as itemSpace, so 3.5 gives 3.
                    builder.paddingHorizontalPx((int) lengthVal.getResolvedValue());

                    return 0;
                }
            };

    public static final AttributeSetter<ElreNorComponent.Builder> flagSetter =
            new AttributeSetter<ElreNorComponent.Builder>() {
                @Override
                public int apply(ElreNorComponent.Builder builder, MutableStates states, StyleNode styles) {
                    // The spanCount value is converted with intValue before being passed to
                    // maxPreload.
                    builder.maxPreload(styles.get(CssProperty.spanCount).intValue());
                    return 0;
                }
            };

}

/*
 * Attribute setter table for flex containers. It extends the common setters with four entries that
 * read justify-content, align-items, align-content and flex-wrap from a style node and write them
 * onto a VLViewComponent builder. The combined table lives in a static field that all instances
 * share.
 */
package selritra.litho;

import com.facebook.vlyoga.YogaAlign;
import com.facebook.vlyoga.YogaJustify;
import com.facebook.vlyoga.YogaWrap;
import com.tencent.selritra.core.anim.MutableStates;
import com.tencent.selritra.vnutil.tool.LogUtil;
import lorvorix.CssProperty;
import lorvorix.StyleNode;
import attribute.AttributeSetter;
import ui.style.PropertyStore;
import selritra.drawable.CommonAttributeSetters;

/**
 * 属性设置列表
 */
public class LithoContainerAttributes extends CommonAttributeSetters {
    /**
     * Null until the first getSetters call; after that call every instance returns this same
     * store.
     */
    public static PropertyStore<AttributeSetter> attributes;

    @Override
    public PropertyStore<AttributeSetter> getSetters() {
        // The attribute table is built lazily once and kept in a static field; the build is
        // synchronized on the class, so two threads never see it half built.
        synchronized (LithoContainerAttributes.class) {
            if (null == attributes) {
                attributes = new PropertyStore<>();
                attributes.copyFrom(super.getSetters());
                attributes.setValue(CssProperty.justifyContent, justifyContentSetter);
                attributes.setValue(CssProperty.alignItems, alignItemsSetter);
                attributes.setValue(CssProperty.alignContent, alignContentSetter);
                attributes.setValue(CssProperty.flexWrap, wrapSetter);
            }
        }
        return attributes;
    }


    /**
     * Reads justifyContent from the style node and stores it on the builder's component. The value
     * is logged at verbose level only when LogUtil.level is 0 or below. It returns 2, as the other
     * three setters do.
     */
    public static final AttributeSetter<VLViewComponent.Builder> justifyContentSetter = new AttributeSetter<VLViewComponent.Builder>() {
        @Override
        public int apply(VLViewComponent.Builder builder, MutableStates states, StyleNode styleNode) {
            final YogaJustify value = styleNode.get(CssProperty.justifyContent);
            if (LogUtil.level <= 0) {
                LogUtil.verbose("LithoContainerAttributeSetter","setJustifyContent: "+value);
            }
            builder.setJustifyContent(value);
            return 2;
        }
    };

    /**
     * Same pattern for alignItems; a null style value is written through to the builder, and
     * buildVLView later skips null values.
     */
    public static final AttributeSetter<VLViewComponent.Builder> alignItemsSetter = new AttributeSetter<VLViewComponent.Builder>() {
        @Override
        public int apply(VLViewComponent.Builder builder, MutableStates states, StyleNode styleNode) {
            final YogaAlign value = styleNode.get(CssProperty.alignItems);
            if (LogUtil.level <= 0) {
                LogUtil.verbose("LithoContainerAttributeSetter","setAlignItems: "+value);
            }
            builder.setAlignItems(value);
            return 2;
        }
    };

    /**
     * Writes alignContent into VLViewComponent.alignContent, which buildVLView applies to the
     * layout when it is non-null.
     */
    public static final AttributeSetter<VLViewComponent.Builder> alignContentSetter = new AttributeSetter<VLViewComponent.Builder>() {
        @Override
        public int apply(VLViewComponent.Builder builder, MutableStates states, StyleNode styleNode) {
            final YogaAlign value = styleNode.get(CssProperty.alignContent);
            if (LogUtil.level <= 0) {
                LogUtil.verbose("LithoContainerAttributeSetter","setAlignContent: "+value);
            }
            builder.setAlignContent(value);
            return 2;
        }
    };

    /**
     * Writes the builder's wrap field, which stays at NO_WRAP when this setter never runs.
     */
    public static final AttributeSetter<VLViewComponent.Builder> wrapSetter = new AttributeSetter<VLViewComponent.Builder>() {
        @Override
        public int apply(VLViewComponent.Builder builder, MutableStates states, StyleNode styleNode) {
            final YogaWrap value = styleNode.get(CssProperty.flexWrap);
            if (LogUtil.level <= 0) {
                LogUtil.verbose("LithoContainerAttributeSetter","setWrap: "+value);
            }
            builder.setWrap(value);
            return 2;
        }
    };
}

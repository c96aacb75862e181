/*
 * Wraps a content component in a box shadow. The builder adds the content as the component's child
 * and records the pixel size and shadow options on the component. The drawable comes from
 * OuterShadowHelper.createDrawable, and the binding step hands that drawable the stored size, the
 * Android resources and the shadow options.
 */
package shadow;

import android.content.Context;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.ComponentLifecycle;

import render.style.BoxShadowOptions;

/**
 * Wraps a laid-out content in its outer box shadow: the content is the child, the shadow is drawn
 * behind it with the content's pixel size.
 */
public final class BoxShadowComponent extends Component {
    /**
     * The width and height are handed to OuterShadowHelper.bindDrawable and stay 0 until the
     * builder sets them.
     */
    public int widthPixel;
    public int heightPixel;
    /**
     * May be null if setShadowData is never called. It is passed to bindDrawable unchanged.
     */
    public BoxShadowOptions shadowData;

    public BoxShadowComponent() {
        super("BoxShadow");
    }

    /**
     * Builds a new component for each builder, and passes 0, 0 as the style attribute and
     * resource.
     */
    public static Builder create(ComponentContext context) {
        Builder builder = new Builder();
        builder.init(context, 0, 0, new BoxShadowComponent());
        return builder;
    }

    @Override
    public ComponentLifecycle.MountType B0() {
        return ComponentLifecycle.MountType.DRAWABLE;
    }

    @Override
    public Object D1(Context context) {
        return OuterShadowHelper.createDrawable(context);
    }

    @Override
    public void Q1(ComponentContext context, Object content) {
        OuterShadowHelper.bindDrawable(context, (OuterShadowDrawable) content, widthPixel, heightPixel,
                context.getAndroidContext().getResources(), shadowData);
    }

    public static final class Builder extends Component.Builder<Builder> {
        public BoxShadowComponent component;

        @Override
        public void O(ComponentContext context, int defStyleAttr, int defStyleRes, Component component) {
            super.O(context, defStyleAttr, defStyleRes, component);
            // Keeps the component so the setters below can write into it. The setters are only
            // usable after this has run.
            this.component = (BoxShadowComponent) component;
        }

        /** The content the shadow is cast by; it becomes the child. */
        public Builder setParentBuilder(Component.Builder<?> content) {
            // A null content adds no child, leaving only the shadow drawable.
            if (content != null) {
                component.children.add(content.build());
            }
            return this;
        }

        public Builder setWidthPixel(int widthPixel) {
            component.widthPixel = widthPixel;
            return this;
        }

        public Builder setHeightPixel(int heightPixel) {
            component.heightPixel = heightPixel;
            return this;
        }

        public Builder setShadowData(BoxShadowOptions shadowData) {
            component.shadowData = shadowData;
            return this;
        }

        @Override
        public Builder I() {
            return this;
        }

        @Override
        public BoxShadowComponent j() {
            return component;
        }
    }
}

/*
 * Builds the child component for VLNativeComponent and passes visibility events on to its
 * ViewEventListener. createComponent picks MountableNativeContainer or MountableNativeComponent by
 * creator.isContainer(), copies the minimum sizes, and attaches visibility handlers only when a
 * listener is present. The notify methods are what VLNativeComponent's event methods call.
 */
package nativecomponent;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.tencent.tdf.core.node.custom.ITDFCustomViewCreator;

import event.ViewEventListener;

import com.facebook.litho.annotations.Prop;

import selritra.drawable.TransitionStateCopier;

public class NativeComponentHelper {
    /**
     * creator must be non-null, since isContainer is called on it first. The raw Component.Builder
     * type lets either builder share the chained calls that follow.
     */
    public static Component createComponent(ComponentContext componentContext, @Prop ITDFCustomViewCreator creator, @Prop Component.c_2 mountInterceptor, @Prop int minWidth, @Prop int minHeight, @Prop ViewEventListener viewEventListener) {
        Component.Builder child;
        if (creator.isContainer()) {
            child = MountableNativeContainer.create(componentContext).setCreator(creator).setMinWidth(minWidth).setMinHeight(minHeight);
        } else {
            child = MountableNativeComponent.create(componentContext).setCreator(creator).setMinWidth(minWidth).setMinHeight(minHeight);
        }
        child.D0(mountInterceptor);
        child.S(TransitionStateCopier.INSTANCE);
        // With a null listener no visibility handlers are attached, so the child never routes
        // visibility events back.
        if (viewEventListener != null) {
            child.L0(VLNativeComponent.createVisibleHandler(componentContext, viewEventListener));
            child.P(VLNativeComponent.createInvisibleHandler(componentContext, viewEventListener));
        }
        return child.j();
    }

    /**
     * A null listener is ignored here as well, so a missing listener never throws.
     */
    public static void notifyInvisible(ComponentContext componentContext, @Prop ViewEventListener viewEventListener) {
        if (viewEventListener != null) {
            viewEventListener.onInvisible();
        }
    }

    public static void notifyTraversalVisible(ComponentContext componentContext, boolean visible, @Prop ViewEventListener viewEventListener) {
        if (viewEventListener != null) {
            viewEventListener.onTraversalVisible(visible);
        }
    }
}

/*
 * Forwards wrapper creation, measuring, mounting and unmounting for MountableNativeContainer
 * straight to NativeViewHelper, so the container gets the same native-view handling as
 * MountableNativeComponent.
 */
package nativecomponent;

import android.content.Context;

import com.facebook.litho.l4_2;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.s_2;
import com.tencent.tdf.core.node.custom.ITDFCustomViewCreator;
import com.tencent.tdf.core.node.custom.TDFNativeViewWrapper;

import com.facebook.litho.annotations.Prop;

public class ContainerHelper {
    public static TDFNativeViewWrapper createWrapper(Context context) {
        return NativeViewHelper.createWrapper(context);
    }

    /**
     * The reported size is at least 1 by 1 even when minWidth and minHeight are 0, because
     * NativeViewHelper clamps them.
     */
    public static void measure(ComponentContext context, s_2 layoutInfo, int widthSpec, int heightSpec, l4_2 outSize, @Prop int minWidth, @Prop int minHeight, @Prop ITDFCustomViewCreator creator) {
        NativeViewHelper.measure(context, layoutInfo, widthSpec, heightSpec, outSize, minWidth, minHeight, creator);
    }

    /**
     * The same wrapper should pass through mount and then unmount, because NativeViewHelper keeps
     * the child's pooling class in that wrapper's tag between the two calls.
     */
    public static void mount(ComponentContext context, TDFNativeViewWrapper wrapper, @Prop ITDFCustomViewCreator creator) {
        NativeViewHelper.mount(context, wrapper, creator);
    }

    public static void unmount(ComponentContext context, TDFNativeViewWrapper wrapper, @Prop ITDFCustomViewCreator creator) {
        NativeViewHelper.unmount(context, wrapper, creator);
    }
}

/*
 * Drives a native view through a wrapper's lifecycle: it reports a measured size, places a child
 * view inside a TDFNativeViewWrapper on mount, and takes the child out again on unmount. Child
 * views are pooled per pooling class through the creator's ITDFNativeRenderViewPool. The wrapper's
 * tag records the pooling class of the child it currently holds. mount reads that tag to decide
 * whether to keep, recycle or replace the child, and unmount clears it.
 */
package nativecomponent;

import android.content.Context;
import android.view.View;

import com.facebook.litho.l4_2;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.s_2;
import com.tencent.tdf.core.node.ITDFNativeRenderViewPool;
import com.tencent.tdf.core.node.custom.ITDFCustomViewCreator;
import com.tencent.tdf.core.node.custom.TDFNativeViewWrapper;
import com.tencent.selritra.vnutil.tool.LogUtil;

import com.facebook.litho.annotations.Prop;

public class NativeViewHelper {
    public static TDFNativeViewWrapper createWrapper(Context context) {
        return new TDFNativeViewWrapper(context);
    }

    public static void measure(
            ComponentContext componentContext,
            s_2 layoutInfo,
            int widthSpec,
            int heightSpec,
            l4_2 outSize,
            @Prop int minWidth,
            @Prop int minHeight,
            @Prop ITDFCustomViewCreator creator) {
        // The specs are only stored on the creator; the reported size ignores them and uses the
        // minimums clamped to 1, so minWidth 0 and minHeight 40 give 1 by 40.
        creator.setMeasureSpec(widthSpec, heightSpec);
        outSize.a = Math.max(minWidth, 1);
        outSize.b = Math.max(minHeight, 1);
    }

    public static void mount(ComponentContext context, TDFNativeViewWrapper wrapper, @Prop ITDFCustomViewCreator creator) {
        wrapper.setCustomNode(creator);
        ITDFNativeRenderViewPool pool = creator.getNativeRenderViewPool();
        // Views are pooled and matched by this class, so a child of the same class can stay in
        // place.
        Class myClass = creator.getPoolingClass();
        // the wrapper's tag holds the pooling class of its current child
        Class viewClass = (Class) wrapper.getTag();
        View child = null;
        int childCount = wrapper.getChildCount();
        // A child with no recorded class is dropped without recycling; a child of another class
        // goes back to the pool under its own class before it is removed.
        if (childCount > 0) {
            if (viewClass == null) {
                LogUtil.debug("VLNativeComponent", "onMount: container has child " + childCount);
                wrapper.removeAllViews();
            } else if (viewClass.equals(myClass)) {
                // Keeping the existing child skips createView and mountView entirely.
                child = wrapper.getChildAt(0);
            } else {
                pool.recycleView(viewClass, wrapper.getChildAt(0));
                wrapper.removeAllViews();
            }
        }
        if (child == null) {
            View pooledView = pool.getPooledView(myClass);
            // A pooled view is preferred; createView runs only when the pool returns null.
            View newChild = pooledView != null ? pooledView : creator.createView(context.e());
            wrapper.addView(newChild);
            // Recording the class lets the next mount recognise this child.
            wrapper.setTag(myClass);
            creator.mountView(newChild);
        }
    }

    public static void unmount(ComponentContext c, TDFNativeViewWrapper wrapper, @Prop ITDFCustomViewCreator creator) {
        wrapper.setCustomNode(null);
        int childCount = wrapper.getChildCount();
        // Any count other than 1 is only logged; unmounting carries on.
        if (childCount != 1) {
            LogUtil.error("VLNativeComponent", "onUnmount: container has invalid child count " + childCount);
        }
        if (childCount > 0) {
            View child = wrapper.getChildAt(0);
            // Detaching first hands the pool a view with no parent, which Android requires before
            // a later mount can add it to another wrapper. Any extra children are removed without
            // being recycled.
            wrapper.removeAllViews();
            // Clearing the tag keeps it in step with the now empty wrapper.
            wrapper.setTag(null);
            creator.getNativeRenderViewPool().recycleView(creator.getPoolingClass(), child);
        }
    }
}

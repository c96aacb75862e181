/*
 * Creates OuterShadowDrawable instances with null resources and shadow data, and binds an
 * OuterShadowComponent's props onto a mounted one.
 */
package shadow;

import android.content.Context;
import android.content.res.Resources;

import com.facebook.litho.ComponentContext;
import com.facebook.litho.annotations.Prop;

import render.style.BoxShadowOptions;

public class OuterShadowHelper {

    public static OuterShadowDrawable createDrawable(Context context) {
        return new OuterShadowDrawable(null, null);
    }

    public static void bindDrawable(ComponentContext context,
                             OuterShadowDrawable mountState,
                             @Prop final int selfWidth,
                             @Prop final int selfHeight,
                             @Prop Resources resources,
                             @Prop final BoxShadowOptions shadowData) {
        // Sets resources and shadow data before the size, the same order the inner shadow helper
        // uses.
        mountState.setResources(resources);
        mountState.setShadowData(shadowData);
        mountState.setSize(selfWidth, selfHeight);
    }
}

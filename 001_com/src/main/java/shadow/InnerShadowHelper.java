/*
 * Creates InnerShadowDrawable instances without shadow data and binds a component's props onto a
 * mounted one.
 */
package shadow;

import android.content.Context;

import com.facebook.litho.ComponentContext;
import com.facebook.litho.annotations.Prop;

import render.style.BoxShadowOptions;

public class InnerShadowHelper {

    public static InnerShadowDrawable createDrawable(Context context) {
        return new InnerShadowDrawable(null);
    }

    public static void bindDrawable(ComponentContext context,
                             InnerShadowDrawable mountState,
                             @Prop final int selfWidth,
                             @Prop final int selfHeight,
                             @Prop final BoxShadowOptions shadowData) {
        // Must precede setSize, which writes the size into the current shadowData.
        mountState.setShadowData(shadowData);

        mountState.setSize(selfWidth, selfHeight);
    }
}

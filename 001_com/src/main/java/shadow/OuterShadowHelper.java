package shadow;

import android.content.Context;
import android.content.res.Resources;

import com.facebook.litho.ComponentContext;

import render.style.BoxShadowOptions;

public class OuterShadowHelper {

    public static OuterShadowDrawable createDrawable(Context context) {
        // Resources and shadow data start null and are filled when the drawable is bound.
        return new OuterShadowDrawable(null, null);
    }

    public static void bindDrawable(ComponentContext context,
                             OuterShadowDrawable mountState,
                             @g3.b final int selfWidth,
                             @g3.b final int selfHeight,
                             @g3.b Resources resources,
                             @g3.b final BoxShadowOptions shadowData) {
        // Resources and shadow data are set before the size, so the drawable has both when it is
        // resized.
        mountState.setResources(resources);
        mountState.setShadowData(shadowData);
        mountState.setSize(selfWidth, selfHeight);
    }
}

package contextplugin;

import android.content.Context;

import androidx.annotation.NonNull;

import io.noties.markwon.AbstractMarkwonPlugin;

/**
 * Markwon plugin created with the context of the view it renders into; it adds nothing to the
 * core rendering.
 */
public class RouteShareApi extends AbstractMarkwonPlugin {

    public final Context context;

    public RouteShareApi(@NonNull Context context) {
        this.context = context;
    }

    @NonNull
    public static RouteShareApi create(@NonNull Context context) {
        return new RouteShareApi(context);
    }
}

package app.render2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.script.ScriptContext;

import org.json.JSONArray;

/**
 * Builds views from a JSON array of nodes under an optional parent, using the given script
 * context.
 */
public interface ViewRenderer {
    public abstract void renderView(@Nullable View parent, @NonNull JSONArray nodes, @NonNull ScriptContext ctx, @Nullable RenderCallback callback);

    public abstract interface RenderCallback {
        /** The render's result, handed back to the caller that asked for it. */
        void onResult(@Nullable Object result);
    }
}

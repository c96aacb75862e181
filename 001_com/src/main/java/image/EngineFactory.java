/*
 * Factory contract that builds an ImageEngine from an Android Context.
 */
package image;

import android.content.Context;

public interface EngineFactory {

    public ImageEngine createEngine(Context context);
}

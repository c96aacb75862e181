// Stand-in for the PAG animation SDK's drawing surface (org.libpag): it wraps an Android Surface;
// nothing is drawn on it, since the renderer is not available here.
package org.libpag;

import android.view.Surface;

public class PAGSurface {
    private Surface surface;

    private PAGSurface(Surface surface) {
        this.surface = surface;
    }

    public static PAGSurface FromSurface(Surface surface) {
        return surface == null ? null : new PAGSurface(surface);
    }

    public boolean clearAll() {
        return surface != null;
    }

    public void release() {
        surface = null;
    }
}

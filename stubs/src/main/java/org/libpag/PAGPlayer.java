// Stand-in for the PAG animation SDK's offscreen player (org.libpag): it keeps its surface,
// composition, scale mode and progress; flush draws nothing, since the renderer is not available
// here, and so reports that nothing changed on the surface.
package org.libpag;

public class PAGPlayer {
    private PAGSurface surface;
    private PAGComposition composition;
    private int scaleMode = PAGScaleMode.LetterBox;
    private double progress;

    public void setSurface(PAGSurface surface) {
        this.surface = surface;
    }

    public void setComposition(PAGComposition composition) {
        this.composition = composition;
        this.progress = 0;
    }

    public void setScaleMode(int scaleMode) {
        this.scaleMode = scaleMode;
    }

    /** Duration in microseconds; the stand-in reads no timeline from the file, so it is 0. */
    public long duration() {
        return 0;
    }

    public void setProgress(double progress) {
        this.progress = Math.max(0, Math.min(1, progress));
    }

    public boolean flush() {
        return false;
    }

    public void release() {
        surface = null;
        composition = null;
    }
}

// Stand-in for the PAG animation SDK's view (org.libpag): it draws nothing, but keeps its
// composition, repeat count and play state, and tells its listeners about each state change.
// An animation with a finite repeat count ends right after it starts; 0 repeats for ever.
package org.libpag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PAGView extends View {
    public interface PAGViewListener {
        void onAnimationStart(PAGView view);

        void onAnimationEnd(PAGView view);

        void onAnimationCancel(PAGView view);

        void onAnimationRepeat(PAGView view);

        void onAnimationUpdate(PAGView view);
    }

    private final List<PAGViewListener> listeners = new ArrayList<>();
    private PAGComposition composition;
    private double progress;
    private int repeatCount = 1;
    /**
     * Starts at 0 (None) in this stub; libpag's view defaults to LetterBox.
     */
    private int scaleMode;
    private boolean playing;

    public PAGView(Context context) {
        super(context);
    }

    public PAGView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addListener(PAGViewListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(PAGViewListener listener) {
        listeners.remove(listener);
    }

    public void setComposition(PAGComposition composition) {
        this.composition = composition;
    }

    public PAGComposition getComposition() {
        return composition;
    }

    public double getProgress() {
        return progress;
    }

    public void setProgress(double progress) {
        this.progress = Math.max(0, Math.min(1, progress));
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public void setScaleMode(int scaleMode) {
        this.scaleMode = scaleMode;
    }

    public int scaleMode() {
        return scaleMode;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void play() {
        if (composition == null) {
            return;
        }
        playing = true;
        for (PAGViewListener listener : new ArrayList<>(listeners)) {
            listener.onAnimationStart(this);
        }
        if (repeatCount > 0) {
            // libpag runs the composition's duration per repeat with update and repeat calls; here
            // only the end is posted to the view's thread.
            post(this::finish);
        }
    }

    public void stop() {
        if (!playing) {
            return;
        }
        playing = false;
        for (PAGViewListener listener : new ArrayList<>(listeners)) {
            listener.onAnimationCancel(this);
        }
    }

    /**
     * Empty here; in libpag it frees the view's render cache at once.
     */
    public void freeCache() {
    }

    private void finish() {
        if (!playing) {
            return;
        }
        playing = false;
        for (PAGViewListener listener : new ArrayList<>(listeners)) {
            listener.onAnimationEnd(this);
        }
    }
}

// Stand-in for the PAG animation SDK's image view (org.libpag): it draws nothing, but keeps its
// file path, repeat count, current frame and play state, and tells its listeners about each
// state change. An animation with a finite repeat count ends right after it starts; 0 repeats
// for ever.
package org.libpag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PAGImageView extends View {
    public interface PAGImageViewListener {
        void onAnimationStart(PAGImageView view);

        void onAnimationEnd(PAGImageView view);

        void onAnimationCancel(PAGImageView view);

        void onAnimationRepeat(PAGImageView view);

        void onAnimationUpdate(PAGImageView view);
    }

    private final List<PAGImageViewListener> listeners = new ArrayList<>();
    private String path;
    private int repeatCount = 1;
    private int currentFrame;
    private boolean playing;

    public PAGImageView(Context context) {
        super(context);
    }

    public PAGImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addListener(PAGImageViewListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(PAGImageViewListener listener) {
        listeners.remove(listener);
    }

    public boolean setPath(String path) {
        this.path = path;
        // Any non-null path counts as loaded; libpag returns false when the file cannot be loaded.
        return path != null;
    }

    public String getPath() {
        return path;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public int repeatCount() {
        return repeatCount;
    }

    public void setCurrentFrame(int currentFrame) {
        this.currentFrame = currentFrame;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void play() {
        if (path == null) {
            return;
        }
        playing = true;
        for (PAGImageViewListener listener : new ArrayList<>(listeners)) {
            listener.onAnimationStart(this);
        }
        if (repeatCount > 0) {
            // libpag plays each repeat over the file's duration with update and repeat calls; here
            // only the end is posted, after the current task on the view's thread.
            post(this::finish);
        }
    }

    public void pause() {
        if (!playing) {
            return;
        }
        playing = false;
        for (PAGImageViewListener listener : new ArrayList<>(listeners)) {
            listener.onAnimationCancel(this);
        }
    }

    private void finish() {
        if (!playing) {
            return;
        }
        playing = false;
        for (PAGImageViewListener listener : new ArrayList<>(listeners)) {
            listener.onAnimationEnd(this);
        }
    }
}

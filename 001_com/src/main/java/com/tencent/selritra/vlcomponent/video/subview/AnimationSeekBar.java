/*
 * Seek bar that records the last drawable passed to setThumb in its own currentThumb field and
 * returns it from getCurrentThumb. It still forwards the drawable to the parent setter, so
 * DecorateSeekBar and SeekBar receive it as well.
 */
package com.tencent.selritra.vlcomponent.video.subview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

public class AnimationSeekBar extends DecorateSeekBar {
    public Drawable currentThumb;

    public AnimationSeekBar(Context context) {
        super(context);
    }

    public AnimationSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimationSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Drawable getCurrentThumb() {
        return currentThumb;
    }

    @Override
    public void setThumb(Drawable thumb) {
        currentThumb = thumb;
        super.setThumb(thumb);
    }
}

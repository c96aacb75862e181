/*
 * Contract for a drawable overlay that is bound to a callback, attached to a progress bar and then
 * drawn with a shared paint.
 */
package com.tencent.selritra.vlcomponent.video.subview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.ProgressBar;

public interface SeekBarDecorator {

    void setCallback(DecorateCallback mCallback);

    void draw(Canvas c, Paint paint);

    void attachTo(ProgressBar seekBar);


    interface DecorateCallback {
    }
}

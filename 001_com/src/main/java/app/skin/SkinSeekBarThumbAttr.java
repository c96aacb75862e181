/*
 * Replaces a SeekBar's thumb with the attribute's drawable. Returns false and changes nothing for
 * other views or when the attribute is not a drawable.
 */
package app.skin;

import android.view.View;
import android.widget.SeekBar;

/**
 * 换肤属性 SeekBar 的 Thumb 换肤实现类
 * </p>
 *
 */

public class SkinSeekBarThumbAttr extends SkinAttr {

    public static final String TAG = "SKIN" + SkinSeekBarThumbAttr.class.getSimpleName();

    @Override
    public boolean apply(View view) {
        if (view instanceof SeekBar) {
            SeekBar seekBar = (SeekBar) view;
            if (isDrawable()) {
                seekBar.setThumb(getDrawable());
                return true;
            }
        }
        return false;
    }
}

/*
 * Text view that, when a four-character text wraps onto more than one line after layout, rewrites
 * it as two lines of two characters each.
 */
package com.tencent.navibiz.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class SettingVoiceConentTextView extends AppCompatTextView {

    public SettingVoiceConentTextView(Context context) {
        super(context);
    }

    public SettingVoiceConentTextView(Context context, AttributeSet attributeset) {
        super(context, attributeset);
    }

    public SettingVoiceConentTextView(Context context, AttributeSet attributeset, int i) {
        super(context, attributeset, i);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        CharSequence string = getText();
        if (string != null && string.length() == 4 && getLineCount() > 1) {
            // The new text is five characters long, so the relayout that setText triggers does not
            // split it again.
            setText(string.subSequence(0, 2) + "\n" + string.subSequence(2, 4));
        }
    }
}

package events;

import android.view.View;

/**
 * Sent when a text layout is bound to its view: the view, the text and the width it was laid out
 * with.
 */
public class TextBindEvent {
    public View view;
    public CharSequence text;
    public int maxWidth;
    public int sizeSpec;
}

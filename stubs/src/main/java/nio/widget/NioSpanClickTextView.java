/**
 * Stand-in for the car maker's text view whose spans report clicks by type. Here it is a plain
 * TextView that keeps the listener set on it.
 */
package nio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class NioSpanClickTextView extends TextView {
    private OnSpannedClickListener mListener;

    public interface OnSpannedClickListener {
        void onSpannedClick(int type);
    }

    public NioSpanClickTextView(Context context) {
        super(context);
    }

    public NioSpanClickTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSpannedClickListener(OnSpannedClickListener listener) {
        mListener = listener;
    }
}

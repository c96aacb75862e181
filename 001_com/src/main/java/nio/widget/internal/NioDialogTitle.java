/*
 * A TextView subclass that adds no behavior; its three constructors pass the context, attributes
 * and default style straight to TextView, so it can be inflated from layout XML.
 */
package nio.widget.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class NioDialogTitle extends TextView {
    public NioDialogTitle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public NioDialogTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NioDialogTitle(Context context) {
        super(context);
    }
}

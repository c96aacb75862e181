/*
 * While setIntercept(true) is in effect, this LinearLayout takes every touch event from its
 * children, so they receive no touches; otherwise it behaves as a plain LinearLayout.
 */
package nio.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class NioEnabledLinearLayout extends LinearLayout {

    private boolean mIntercept = false;

    public NioEnabledLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NioEnabledLinearLayout(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mIntercept) {
            return true;
        }

        return super.onInterceptTouchEvent(ev);
    }

    public void setIntercept(boolean intercept) {
        mIntercept = intercept;
    }
}

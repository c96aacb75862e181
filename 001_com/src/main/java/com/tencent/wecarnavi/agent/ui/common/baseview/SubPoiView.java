/*
 * Text view that reports each real change of its pressed state to one listener; SubPoiLayout sets
 * itself as that listener to forward presses from its grid cells. When it duplicates its parent's
 * state and is pressed, it also adds the pressed drawable state itself.
 */
package com.tencent.wecarnavi.agent.ui.common.baseview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

/**
 * 具有按下状态的文本View <br>
 */
public class SubPoiView extends AppCompatTextView {
    private String TAG = this.getClass().getSimpleName();
    public OnPressChangedListener mListener;

    public interface OnPressChangedListener {
        void onPressStatusChanged(View view, boolean pressed);
    }

    public SubPoiView(Context context) {
        super(context);
    }

    public SubPoiView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SubPoiView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressWarnings("unused")
    public void setOnPressChangedListener(OnPressChangedListener listener) {
        mListener = listener;
    }

    @Override
    public void setPressed(boolean pressed) {
        boolean oldPressedStatus = isPressed();
        super.setPressed(pressed);
        // Comparing with the state read before super.setPressed means repeated calls with the same
        // value notify only once.
        if (oldPressedStatus != pressed && mListener != null) {
            mListener.onPressStatusChanged(this, pressed);
        }
    }

    private static final int[] PRESSED_STATE_SET = {
            android.R.attr.state_pressed
    };

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        int[] drawableState;
        if (isDuplicateParentStateEnabled() && isPressed()) {
            // One extra slot is reserved so the pressed state can be merged into the returned
            // array.
            drawableState = super.onCreateDrawableState(extraSpace + 1);
            mergeDrawableStates(drawableState, PRESSED_STATE_SET);
        } else {
            drawableState = super.onCreateDrawableState(0);
        }
        return drawableState;
    }
}

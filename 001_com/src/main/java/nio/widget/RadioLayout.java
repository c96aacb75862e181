/*
 * Makes a RelativeLayout checkable. setChecked stores the flag, refreshes the drawable state so
 * selectors can see state_checked, and reports the change to one listener. toggle only ever checks
 * and never unchecks, the way a radio button behaves, and it does nothing when checkability is
 * switched off.
 */
package nio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.RelativeLayout;

/**
 * A layout that is checked like a radio button inside a RadioLayoutGroup, which gives it its
 * position.
 */
public class RadioLayout extends RelativeLayout implements Checkable {

    /**
     * Single-entry state set merged into the drawable state while checked.
     */
    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    private boolean checked;
    /**
     * Defaults to true. False blocks only toggle; setChecked still works.
     */
    private boolean checkable = true;
    /**
     * True while the listener runs, which guards against re-entrant callbacks.
     */
    private boolean broadcasting;
    private int position;
    private OnCheckedChangeListener onCheckedChangeListener;

    public interface OnCheckedChangeListener {
        void onCheckedChanged(RadioLayout radioLayout, boolean isChecked);
    }

    public RadioLayout(Context context) {
        super(context);
    }

    public RadioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadioLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    /**
     * The listener runs only when the state changes; a listener that calls setChecked again does
     * not re-enter the callback.
     */
    @Override
    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
            // A nested call made from the listener still changes the state and drawables, then
            // returns here.
            if (broadcasting) {
                return;
            }
            broadcasting = true;
            if (onCheckedChangeListener != null) {
                onCheckedChangeListener.onCheckedChanged(this, checked);
            }
            broadcasting = false;
        }
    }

    @Override
    public void toggle() {
        // Toggling an already checked layout leaves it checked.
        if (checkable && !checked) {
            setChecked(true);
        }
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Reserves one extra slot in which mergeDrawableStates writes state_checked. Without the
        // +1, the array would have no room for the merged state.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }
}

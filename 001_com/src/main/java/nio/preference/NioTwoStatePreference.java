/*
 * Keeps a boolean checked state for a two-state preference. A click flips the state through the
 * change listener. setChecked persists the state, pushes it to the subclass's widget through
 * preformViewCheckedState and, on a real change, notifies dependents and the preference itself.
 * The initial value comes from the persisted boolean or from the XML default, which is false when
 * the attribute is absent.
 */
package nio.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.nio.internal.R;

/**
 * Common base class for preferences that have two selectable states, persist a boolean value
 * and show their summary.
 */
public abstract class NioTwoStatePreference extends NioPreference {

    protected boolean mChecked;
    /**
     * Set by the first setChecked. That first call then persists the value and updates the widget
     * even when it equals the field's initial false.
     */
    private boolean mCheckedSet;

    public NioTwoStatePreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Updates the checked widget of the bound view to the new state.
     */
    public abstract void preformViewCheckedState(boolean isChecked);

    @Override
    public void onClick() {
        super.onClick();
        final boolean newValue = !isChecked();
        // A listener returning false vetoes the flip, and the state stays as it is.
        if (callChangeListener(newValue)) {
            setChecked(newValue);
        }
    }

    public void setChecked(boolean checked) {
        final boolean changed = mChecked != checked;
        if (changed || !mCheckedSet) {
            mChecked = checked;
            mCheckedSet = true;
            persistBoolean(checked);
            preformViewCheckedState(checked);
            // On a first call with an unchanged value, such as false to false, only persistence
            // and the widget update run. Dependents and notifyChanged are skipped.
            if (changed) {
                notifyDependencyChange(shouldDisableDependents());
                notifyChanged();
            }
        }
    }

    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public boolean shouldDisableDependents() {
        // Dependents are disabled while the preference is unchecked, or whenever the inherited
        // rule says so.
        return !mChecked || super.shouldDisableDependents();
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return a.getBoolean(index, false);
    }

    @Override
    protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        // When restoring, the current mChecked is the fallback if nothing is persisted. Otherwise
        // defaultValue is cast to Boolean, the type onGetDefaultValue produces.
        setChecked(restoreValue ? getPersistedBoolean(mChecked) : (Boolean) defaultValue);
    }

    /**
     * Shows the summary in the bound view; hides it when there is none.
     */
    protected void syncSummaryView(View view) {
        TextView summaryView = (TextView) view.findViewById(R.id.summary);
        // A layout without a summary view is left untouched.
        if (summaryView == null) {
            return;
        }
        CharSequence summary = getSummary();
        if (summary != null) {
            summaryView.setText(summary);
            summaryView.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so a missing summary takes no space in the row.
            summaryView.setVisibility(View.GONE);
        }
    }
}

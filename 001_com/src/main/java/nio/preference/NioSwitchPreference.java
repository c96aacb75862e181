/*
 * Shows a toggle preference whose switch can optionally wait for the app to confirm a change. In
 * waiting mode a click does not flip the state: it sets mIsWaitingForChecked and shows a waiting
 * widget beside the switch until setChecked is called, and a disabled preference never shows it.
 * Clicks on the switch frame are forwarded to Preference.performClick, together with the
 * preference manager's screen, through two hidden framework methods found by reflection. Those
 * methods sit in static fields shared by all instances. mSavedEnabled mirrors the enabled state so
 * updateWaitingView can drop a pending wait when the preference is disabled.
 */
package nio.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.Switch;

import com.nio.internal.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * Represents a functionality that you can turn on and off. The
 * <code>NioSwitchPreference</code> is displayed as a toggle that you can turn
 * on and off.
 */
public class NioSwitchPreference extends NioTwoStatePreference {

    /**
     * Shared by all instances and assigned in the constructor.
     */
    private static Method sPerformClickMethod = null;
    private static Method sGetPreferenceScreenMethod = null;

    /**
     * Copy of the enabled state, kept in step by the constructor and setEnabled, read by
     * updateWaitingView.
     */
    private boolean mSavedEnabled;
    private boolean mWaitingForCheckedEnabled;
    /**
     * True between a click or setWaitingForChecked and the next setChecked.
     */
    private boolean mIsWaitingForChecked;

    public NioSwitchPreference(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        // hidden framework methods used to forward switch clicks to the preference screen
        try {
            // Both methods are stored in static fields on every construction. If the lookup fails,
            // they stay null and SwitchClickListener.onClick ignores the click.
            sGetPreferenceScreenMethod = PreferenceManager.class.getDeclaredMethod("getPreferenceScreen");
            sGetPreferenceScreenMethod.setAccessible(true);
            sPerformClickMethod = Preference.class.getDeclaredMethod("performClick", PreferenceScreen.class);
            sPerformClickMethod.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.NioSwitchPreference, defStyle, defStyleRes);
        // The attribute defaults to false, so waiting mode is off unless the style turns it on.
        setWaitingForCheckedEnabled(
                a.getBoolean(1, false));
        // Captures the enabled state the superclass constructor already applied.
        setSavedEnable(isEnabled());
        a.recycle();
    }

    private void setSavedEnable(boolean savedEnabled) {
        mSavedEnabled = savedEnabled;
    }

    /**
     * Does nothing outside waiting mode; during binding the widget is looked up under the given
     * root, otherwise through findViewById.
     */
    private void updateWaitingView(View root) {
        if (!mWaitingForCheckedEnabled) {
            return;
        }
        View view;
        if (null != root) {
            view = root.findViewById(R.id.waiting_widget);
        } else {
            view = findViewById(R.id.waiting_widget);
        }
        if (null != view) {
            // A disabled preference drops any pending wait, so the widget is hidden.
            if (!mSavedEnabled) {
                mIsWaitingForChecked = false;
            }
            if (mIsWaitingForChecked) {
                view.setVisibility(View.VISIBLE);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // The widget sits on the right when checked and on the left when not, vertically
                // centred.
                if (isChecked()) {
                    lp.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                } else {
                    lp.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                }
                view.setLayoutParams(lp);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    public NioSwitchPreference(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle,
                nio.R.style.Nio_Preference_SwitchPreference);
    }

    public NioSwitchPreference(Context context, AttributeSet attrs) {
        this(context, attrs, nio.R.attr.nioSwitchPreferenceStyle);
    }

    public NioSwitchPreference(Context context) {
        this(context, null);
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        View checkableView = view.findViewById(R.id.switch_widget);
        // Only a Checkable widget is synced with isChecked; a Switch also has its on/off text
        // turned off.
        if (checkableView != null && checkableView instanceof Checkable) {
            ((Checkable) checkableView).setChecked(isChecked());
            if (mWaitingForCheckedEnabled) {
                updateWaitingView(view);
            }
            if (checkableView instanceof Switch) {
                final Switch switchView = (Switch) checkableView;
                switchView.setShowText(false);
            }
        }

        View switchView = view.findViewById(R.id.switch_frame);
        if (switchView != null) {
            // A new listener on each bind, holding the preference weakly so the row view does not
            // keep it alive.
            switchView.setOnClickListener(new SwitchClickListener(this));
        }
        // mDescriptionStr is parsed as JSON, and the string form of its "switch" object becomes
        // the frame's content description; parse errors are printed and ignored.
        if (!TextUtils.isEmpty(mDescriptionStr) && switchView != null){
            try {
                JSONObject jsonObject = new JSONObject((String) mDescriptionStr);
                jsonObject = jsonObject.getJSONObject("switch");
                switchView.setContentDescription(jsonObject.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        syncSummaryView(view);
    }

    @Override
    public void onClick() {
        // In waiting mode a click only shows the waiting widget; the checked state changes later
        // through setChecked.
        if (mWaitingForCheckedEnabled) {
            mIsWaitingForChecked = true;
            updateWaitingView(null);
        } else {
            super.onClick();
        }
    }

    @Override
    public void preformViewCheckedState(boolean isChecked) {
        final Switch switchView = (Switch) findViewById(R.id.switch_widget);
        if (switchView != null) {
            switchView.setChecked(isChecked);
            // Without window focus the switch jumps straight to its new drawable state instead of
            // animating.
            if (!switchView.hasWindowFocus()) {
                switchView.jumpDrawablesToCurrentState();
            }
        }
    }

    @Override
    public void setChecked(boolean checked) {
        // In waiting mode the call always goes through, even for an unchanged value, so the wait
        // ends and the widget hides; otherwise an unchanged value is ignored.
        if (mWaitingForCheckedEnabled) {
            mIsWaitingForChecked = false;
            updateWaitingView(null);
            super.setChecked(checked);
        } else {
            if (mChecked == checked) {
                return;
            }
            super.setChecked(checked);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Saved before the view update so updateWaitingView sees the new value.
        setSavedEnable(enabled);
        super.setEnabled(enabled);
        updateWaitingView(null);
    }

    @Override
    public void setEnabledStateOnViews(View v, boolean enabled) {
        super.setEnabledStateOnViews(v, enabled);
        // The view with id switchEnabled stays enabled and is clickable only while the preference
        // is disabled, so taps on a disabled row reach mEnableClickListener.
        if (v.getId() == nio.R.id.switchEnabled) {
            v.setClickable(!enabled);
            v.setEnabled(true);
            if (!enabled && mEnableClickListener != null) {
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mEnableClickListener.onEnableClicked();
                    }
                });
            }
        }
    }

    /**
     * Shows the waiting widget as a click would, but only in waiting mode.
     */
    public void setWaitingForChecked() {
        if (mWaitingForCheckedEnabled) {
            mIsWaitingForChecked = true;
            updateWaitingView(null);
        }
    }

    /**
     * Whether a click on the switch shows a waiting indicator instead of
     * changing the checked state immediately; the state then changes
     * through {@link #setChecked(boolean)}.
     *
     * @param enable true to wait for the checked state
     */
    public void setWaitingForCheckedEnabled(boolean enable) {
        if (mWaitingForCheckedEnabled != enable) {
            if (!enable) {
                // Runs while mWaitingForCheckedEnabled is still true, so setChecked takes the
                // waiting branch, clears any pending wait and hides the widget before waiting mode
                // is switched off.
                setChecked(isChecked());
            }
        }
        mWaitingForCheckedEnabled = enable;
    }

    public static class SwitchClickListener implements View.OnClickListener {
        private final WeakReference<NioSwitchPreference> switchPrefRef;

        public SwitchClickListener(
                NioSwitchPreference switchPref) {
            switchPrefRef = new WeakReference<>(switchPref);
        }

        @Override
        public void onClick(View v) {
            // The click is forwarded only if the preference still exists, is enabled and both
            // reflected methods were found; invoke failures are printed and the click is dropped.
            NioSwitchPreference pref = switchPrefRef.get();
            if (pref != null && pref.isEnabled()
                    && sGetPreferenceScreenMethod != null && sPerformClickMethod != null) {
                PreferenceScreen pScreen = null;
                try {
                    pScreen = (PreferenceScreen) sGetPreferenceScreenMethod.invoke(
                            pref.getPreferenceManager());
                    sPerformClickMethod.invoke(pref, pScreen);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

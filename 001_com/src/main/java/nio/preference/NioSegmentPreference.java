/*
 * Shows a row of segment buttons in a preference and tracks the selected one as an index. Entries,
 * optional icons, integer values and optional weights come from resources in the constructor or
 * from the setEntries overloads. initEntries fills the arrays, and initSegmentGroup turns them
 * into buttons whose ids are their positions. The group view is held only weakly and is set in
 * onBindView, so rebuilding and checking buttons happen only after binding; before that, select
 * just stores mSelectedId, which onBindView later applies. Taps reach Listener, which asks
 * callChangeListener before accepting the new index, and the index is saved, restored or read back
 * from persisted storage as an int.
 */
package nio.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.Preference;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.nio.internal.R;

import java.lang.ref.WeakReference;

import nio.widget.NioSegmentGroup;
import nio.widget.NioSegmentIconButton;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 分段preference
 */
public class NioSegmentPreference extends NioPreference {

    private static final String TAG = "NioSegmentPreference";
    /**
     * One listener instance is reattached every time the group is rebuilt.
     */
    private final Listener mListener = new Listener();
    /**
     * One entry per segment; its length sets how many buttons are built.
     */
    private Entry[] mEntries;
    /**
     * Optional icon resources by position, used only beside text labels; an empty array means no
     * icons.
     */
    private int[] mEntriesIcon;
    /**
     * Optional values by segment position; when empty, getSelectedValue returns the index itself.
     */
    private int[] mEntryValues;
    /**
     * Stays null unless parseEntryWeights accepted a weight set whose running sum ends at 1.
     */
    private float[] mEntryWeights;

    /**
     * Selected segment index, which equals the button id because buttons use their position as id.
     */
    private int mSelectedId = 0;
    /**
     * Weak so the preference does not keep a bound row view alive; null until the first
     * onBindView.
     */
    private WeakReference<NioSegmentGroup> mSegmentGroup;

    /**
     * Pixel width forced on the group in onBindView; 0 keeps the layout's own width.
     */
    private int mFixedWidth;

    private Context mContext;

    public NioSegmentPreference(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);

        mContext = context;

        // The styleable indices below are read by position; the resulting resource ids feed
        // initEntries, parseEntryWeights and mFixedWidth.
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.NioSegmentPreference, defStyle, defStyleRes);
        int entriesRes = a.getResourceId(1, 0);
        int valuesRes = a.getResourceId(2, 0);
        int iconsRes = a.getResourceId(4, 0);
        initEntries(entriesRes, valuesRes, iconsRes);
        int weightsId = a.getResourceId(6, 0);
        // Without a weights resource mEntryWeights stays null and the group receives null weights.
        if (0 != weightsId) {
            parseEntryWeights(context, weightsId);
        }
        mFixedWidth = a.getDimensionPixelSize(3, 0);

        // Check mEntryValues size
        if (mEntryValues.length > 0 &&
                mEntryValues.length != mEntries.length &&
                mEntries.length != mEntryWeights.length) {
            throw new RuntimeException("Segment's entries and values must have the some size.");
        }
        if (mEntriesIcon.length != mEntries.length && mEntriesIcon.length > 0) {
            throw new RuntimeException("Segment's entriesIcon and entries must have the some size.");
        }
        a.recycle();
    }

    public NioSegmentPreference(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle,
                nio.R.style.Nio_Preference_SegmentPreference);
    }

    public NioSegmentPreference(Context context, AttributeSet attrs) {
        this(context, attrs, nio.R.attr.nioSegmentPreferenceStyle);
    }

    public NioSegmentPreference(Context context) {
        this(context, null);
    }

    private void initEntries(int entriesRes, int valuesRes, int iconsRes) {
        // init entries, icons and values
        mSelectedId = 0;
        if (entriesRes != 0) {
            TypedArray entries = mContext.getResources()
                    .obtainTypedArray(entriesRes);
            int count = entries.length();
            mEntries = new Entry[count];
            for (int i = 0; i < count; i++) {
                mEntries[i] = new Entry();
                try {
                    // An item that is not a resource yields -1, which initSegmentGroup treats as a
                    // text entry; exceptions are swallowed, leaving that Entry's remaining fields
                    // at their defaults.
                    mEntries[i].resId = entries.getResourceId(i, -1);
                    mEntries[i].text = entries.getText(i);
                } catch (Exception e) {
                }
            }
            entries.recycle();
        } else {
            mEntries = new Entry[0];
        }
        if (iconsRes != 0) {
            TypedArray typed = mContext.getResources().obtainTypedArray(iconsRes);
            int count = typed.length();
            mEntriesIcon = new int[count];
            for (int i = 0; i < count; i++) {
                try {
                    // Same -1 convention for icon items that are not resources.
                    mEntriesIcon[i] = typed.getResourceId(i, -1);
                } catch (Exception e) { }
            }
        } else {
            mEntriesIcon = new int[0];
        }
        if (valuesRes != 0) {
            // Values are read as plain ints, indexed in the same order as mEntries.
            mEntryValues = mContext.getResources().getIntArray(valuesRes);
        } else {
            mEntryValues = new int[0];
        }
    }

    /**
     * Rebuilds the segment buttons from the current entries; needs a bound view.
     */
    private void initSegmentGroup(Context context) {
        // Before any bind this does nothing to the view; the entries still take effect at the next
        // onBindView.
        if (null != mSegmentGroup) {
            NioSegmentGroup group = mSegmentGroup.get();
            // A cleared reference means the view was collected; the method warns and returns,
            // skipping the content descriptions below as well.
            if (null == group) {
                Log.w(TAG, "initSegmentGroup need after onBindView");
                return;
            }
            // Clearing first keeps old buttons from piling up when entries are replaced.
            group.removeAllViews();
            group.setChildrenWeights(mEntryWeights);

            int len = mEntries.length;
            boolean hasIcon = mEntriesIcon.length != 0;
            for (int i = 0; i < len; i++) {
                NioSegmentIconButton button = new NioSegmentIconButton(context);
                // Padding is in raw pixels, not scaled for density.
                button.setPadding(18, 18, 18, 18);

                // Using the position as id lets Listener use checkedId directly as the selection
                // index and as the index into mEntryValues.
                button.setId(i);
                // A resource entry is tried as a drawable first; if loading fails, the same id is
                // used as a string resource for the label.
                if (mEntries[i].resId != -1) {
                    try {
                        Drawable drawable = getContext().getDrawable(mEntries[i].resId);
                        button.setIcon(drawable);
                    } catch (Exception e) {
                        button.setText(mEntries[i].resId);
                    }
                } else if (!TextUtils.isEmpty(mEntries[i].text)) {
                    button.setText(mEntries[i].text);
                    if (hasIcon) {
                        button.setIcon(mEntriesIcon[i]);
                    }
                }
                group.addView(button);
            }
            group.check(0);
            group.setOnCheckedChangeListener(mListener);
        }
       // Optional accessibility labels: mDescriptionStr is parsed as a JSON object whose "entries"
       // array gives one content description per button, in button order.
       if (!TextUtils.isEmpty(mDescriptionStr)){
            try {
                if (getRootView()!= null) {
                    JSONArray jsonArray = new JSONObject((String) mDescriptionStr).getJSONArray("entries");
                    // Labels are applied only when the array length matches the button count; any
                    // parse or cast failure is printed and ignored.
                    if (jsonArray != null && jsonArray.length() == mSegmentGroup.get().getChildCount()) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            mSegmentGroup.get().getChildAt(i).setContentDescription((String) jsonArray.get(i));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Accepts the weights only when each one is positive and the running sum never passes 1 but
     * ends at 1; otherwise mEntryWeights becomes null. E.g. {0.5, 0.5} is kept, {0.6, 0.6} fails
     * at the second item (sum 1.2), and {0.3, 0.3} fails the final check (sum 0.6).
     */
    private void parseEntryWeights(Context context, int res) {
        TypedArray typed = context.getResources().obtainTypedArray(res);
        int count = typed.length();
        mEntryWeights = new float[count];
        float sum = 0.0f;
        for (int i = 0; i < count; i++) {
            // An item with no value counts as 1.0, so a single such item on its own is accepted.
            float weight = typed.getFloat(i, 1.0f);
            // Because of short-circuiting, the sum only grows for positive weights.
            if (weight > 0 && (sum += weight) <= 1.0f) {
                mEntryWeights[i] = weight;
            } else {
                mEntryWeights = null;
                break;
            }
        }
        // Catches sets that stay under 1; after an early break mEntryWeights is already null.
        if (sum < 1) {
            mEntryWeights = null;
        }
        typed.recycle();
    }

    public int getSelectedId() {
        return mSelectedId;
    }

    /**
     * Maps the selected index through mEntryValues, e.g. values {10, 20, 30} with index 2 give 30;
     * with no values the index itself is returned.
     */
    public int getSelectedValue() {
        int val = mSelectedId;
        if (null != mEntryValues && mEntryValues.length != 0) {
            val = mEntryValues[mSelectedId];
        }
        return val;
    }

    @Override
    public void notifyChanged() {
        super.notifyChanged();
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);

        // With no title the header frame is hidden, so only the segment row shows.
        if (TextUtils.isEmpty(getTitle())) {
            View headFrame = view.findViewById(R.id.head_frame);
            headFrame.setVisibility(View.GONE);
        }
        NioSegmentGroup group = (NioSegmentGroup) view.findViewById(R.id.segment_group);
        // The fixed width is applied only if the group already has layout params.
        if (mFixedWidth != 0) {
            ViewGroup.LayoutParams lp = group.getLayoutParams();
            if (null != lp) {
                lp.width = mFixedWidth;
                group.setLayoutParams(lp);
            }
        }
        // Replaces any earlier reference, so later select and setEntries calls act on the most
        // recently bound view.
        mSegmentGroup = new WeakReference<NioSegmentGroup>(group);
        initSegmentGroup(mContext);
        // Reapplies the stored index, which select, state restore or onSetInitialValue may have
        // set before any view existed.
        select(mSelectedId);
    }

    @Override
    public Object onGetDefaultValue(TypedArray a, int index) {
        // -1 when the default attribute holds no integer.
        return a.getInt(index, -1);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Exact class match, so only a SavedState produced by onSaveInstanceState takes the custom
        // path.
        if (state == null || !state.getClass().equals(SavedState.class)) {
            // Didn't save state for us in onSaveInstanceState
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState myState = (SavedState) state;
        super.onRestoreInstanceState(myState.getSuperState());
        select(myState.selectedId);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();
        // A persistent preference gets its value back through onSetInitialValue instead.
        if (isPersistent()) {
            // No need to save instance state since it's persistent
            return superState;
        }

        final SavedState myState = new SavedState(superState);
        myState.selectedId = mSelectedId;
        return myState;
    }

    @Override
    public void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        int value = mSelectedId;
        try {
            // Reads the stored int, falling back to the current index when nothing is stored.
            value = getPersistedInt(value);
        } catch (ClassCastException e) {
            Log.w(TAG, e.toString());
            getPreferenceManager().getSharedPreferences()
                    .edit().remove(getKey()).commit();
        }
        // With restoreValue false, the default from onGetDefaultValue is used, which is -1 when
        // the attribute holds no integer.
        select(restoreValue ? value : (Integer) defaultValue);
    }

    public void select(int index) {
        // Stored first so that, if group.check reports back through Listener, the equal id is
        // ignored, and so onBindView can apply it when no view is bound yet.
        mSelectedId = index;
        if (null != mSegmentGroup) {
            NioSegmentGroup group = mSegmentGroup.get();
            if (null != group) {
                group.check(index);
            }
        }
    }

    /**
     * Sets the index of the entry to be selected.
     *
     * @param index the number of position
     */
    public void selectByIndex(int index) {
        select(index);
    }

    @Override
    public void setEnabledStateOnViews(View v, boolean enabled) {
        super.setEnabledStateOnViews(v, enabled);
        if (v instanceof NioEnabledLinearLayout) {
            NioEnabledLinearLayout new_v = (NioEnabledLinearLayout) v;
            // Intercepts only when disabled, on the preferenceContent view, and with an
            // enable-click listener set; every other case turns interception off.
            if (!enabled && v.getId() == nio.R.id.preferenceContent && mEnableClickListener != null) {
                new_v.setIntercept(true);
            } else {
                new_v.setIntercept(false);
            }
        }
    }

    public void setEntries(int entriesRes, int valuesRes) {
        initEntries(entriesRes, valuesRes, 0);
        if (mEntryValues.length > 0 &&
                mEntryValues.length != mEntries.length &&
                mEntries.length != mEntryWeights.length) {
            throw new RuntimeException("Segment's entries and values must have the some size.");
        }
        initSegmentGroup(mContext);
    }

    public void setEntries(int entriesRes, int valuesRes, int iconsRes) {
        initEntries(entriesRes, valuesRes, iconsRes);

        if (mEntryValues.length > 0 &&
                mEntryValues.length != mEntries.length &&
                mEntries.length != mEntryWeights.length) {
            throw new RuntimeException("Segment's entries and values must have the some size.");
        }
        if (mEntriesIcon.length != mEntries.length && mEntriesIcon.length > 0) {
            throw new RuntimeException("Segment's entriesIcon and entries must have the some size.");
        }
        initSegmentGroup(mContext);
    }

    public void setEntries(Entry[] entries, int[] values) {
        mEntries = entries;
        mEntryValues = values;

        if (mEntryValues.length > 0 &&
                mEntryValues.length != mEntries.length &&
                mEntries.length != mEntryWeights.length) {
            throw new RuntimeException("Segment's entries and values must have the some size.");
        }
        initSegmentGroup(mContext);
    }

    public void setEntries(Entry[] entries, int[] values, int[] icons) {
        mEntries = entries;
        mEntryValues = values;
        mEntriesIcon = icons;

        if (mEntryValues.length > 0 &&
                mEntryValues.length != mEntries.length &&
                mEntries.length != mEntryWeights.length) {
            throw new RuntimeException("Segment's entries and values must have the some size.");
        }
        if (mEntriesIcon.length != mEntries.length && mEntriesIcon.length > 0) {
            throw new RuntimeException("Segment's entriesIcon and entries must have the some size.");
        }
        initSegmentGroup(mContext);
    }

    /**
     * A segment label: a resId other than -1 is tried as a drawable and then as a string; text is
     * used when resId is -1.
     */
    public static class Entry {
        public int resId;
        public CharSequence text;
    }

    /**
     * A {@link Parcelable} saved sate that represents the selected index among
     * the {@link NioSegmentPreference} segment buttons.
     */
    public static class SavedState extends Preference.BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        /**
         * Written after the superclass data and read back in the same order.
         */
        int selectedId;

        public SavedState(Parcel source) {
            super(source);
            selectedId = source.readInt();
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(selectedId);
        }
    }

    /**
     * Accepts a tapped index only when it differs from the current one and callChangeListener
     * approves it; a rejected change leaves mSelectedId as it was.
     */
    public class Listener implements NioSegmentGroup.OnCheckedChangeListener {
        private Listener() {
        }

        @Override
        public void onCheckedChanged(NioSegmentGroup group, int checkedId) {
            if (mSelectedId != checkedId && callChangeListener(checkedId)) {
                mSelectedId = checkedId;
            }
        }
    }
}

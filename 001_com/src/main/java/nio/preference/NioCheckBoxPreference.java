/*
 * Shows a grid of labeled checkboxes inside a preference. It keeps two parallel arrays as the
 * state that outlives the views: one Entry per item, holding its label and enabled flag, and one
 * checked flag per item. Entries and flags come from array resources at construction or from
 * setEntries, and every onBindView discards and recreates the CheckBoxItem views from those
 * arrays. Each CheckBoxItem finds its slot through the tag that setId stores, and writes check,
 * label and enabled changes back into the arrays. The position setters update the bound item when
 * there is one and the arrays either way, so changes made while nothing is bound show on the next
 * bind.
 */
package nio.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nio.internal.R;

import java.lang.ref.WeakReference;

public class NioCheckBoxPreference extends NioPreference {
   private static final String TAG = "NioCheckBoxPreference";

   /**
    * Held weakly so the preference does not keep the bound view hierarchy alive; null until the
    * first onBindView.
    */
   private WeakReference<GridLayout> mGridLayout;
   private Context mContext;
   /**
    * Checked flag per entry, indexed like mEntries; items write into this same array, and
    * getEntryValues hands it out directly.
    */
   private boolean[] mEntryValues;
   private Entry[] mEntries;

   private CheckedChangedListener mCheckedChangedListener;
   private OnChildEnableClickListener mOnChildEnableClickListener;

   public static class Entry {
      public int resId;
      public CharSequence text;
      public boolean enabled = true;
   }

   public interface CheckedChangedListener {
      void onCheckedChanged(int index, boolean checked, boolean fromUser);
   }

   public interface OnChildEnableClickListener {
      void onEnableClicked(int position);
   }

   /**
    * One grid cell. Its tag, set by setId, is its index into mEntries and mEntryValues, so setId
    * must run before setChecked, setEnabled, setText or toggle, which all unbox that tag.
    */
   public class CheckBoxItem extends LinearLayout {
      private CheckedChangedListener mChildCheckedChangedListener;
      private TextView mTextContent;
      private CheckBox mCheckboxContent;
      private LinearLayout mContent;
      private boolean mChecked = false;
      /**
       * Reported to the listener as fromUser; setChecked can lower it for one change, and the
       * checkbox callback sets it back to true afterwards.
       */
      private boolean mFromUser = true;

      public CheckBoxItem(Context context) {
         this(context, null);
      }

      public CheckBoxItem(Context context, AttributeSet attrs) {
         super(context, attrs);

         View root = LayoutInflater.from(context).inflate(R.layout.nio_preference_checkbox_item_layout, this);
         mTextContent = (TextView)root.findViewById(R.id.pfTextView);
         mCheckboxContent = (CheckBox)root.findViewById(R.id.pfCheckBox);
         mContent = (LinearLayout) root.findViewById(R.id.pfContent);
         mCheckboxContent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
               mChecked = isChecked;
               // Without a listener the callback only tracks mChecked, so a direct tap on the
               // checkbox then does not reach mEntryValues; setChecked and toggle write the array
               // themselves.
               if (mChildCheckedChangedListener != null) {
                  final int pos = ((Integer)buttonView.getTag()).intValue();
                  mEntryValues[pos] = mChecked;
                  mChildCheckedChangedListener.onCheckedChanged(pos, isChecked, mFromUser);
               }

               // Resetting here means a fromUser of false from setChecked covers only the one
               // change it caused.
               mFromUser = true;
            }
         });

         setDuplicateParentStateEnabled(true);
         setGravity(Gravity.CENTER_VERTICAL);
      }

      private void setEnabledStateOnViews(View v, boolean enabled) {
         // The content row stays enabled even when the item is disabled, and becomes clickable
         // only then, so a tap on a disabled item can reach mOnChildEnableClickListener with the
         // item's position. That handler is attached only if the listener was set before this
         // call.
         if (v.getId() == R.id.pfContent) {
            v.setClickable(!enabled);
            v.setEnabled(true);
            if (!enabled && mOnChildEnableClickListener != null) {
               final int pos = ((Integer)getTag()).intValue();
               v.setOnClickListener(new OnClickListener() {
                  @Override
                  public void onClick(View v) {
                     mOnChildEnableClickListener.onEnableClicked(pos);
                  }
               });
            }
         } else if (v != this) {
            v.setEnabled(enabled);
         }
         // Recurses through every descendant so nested checkbox and text views follow the same
         // flag.
         if (v instanceof ViewGroup) {
            final ViewGroup vg = (ViewGroup) v;
            for (int i = vg.getChildCount() - 1; i >= 0; i--) {
               setEnabledStateOnViews(vg.getChildAt(i), enabled);
            }
         }
      }

      private void updateEnabledState() {
         final boolean enabled = isEnabled();
         setEnabledStateOnViews(this, enabled);
      }

      /**
       * Does nothing when the state is unchanged, so no callback fires; otherwise the box's change
       * callback reports fromUser as given here. Example: setChecked(true, false) on an unchecked
       * item stores true in its slot, and the listener receives (index, true, false).
       */
      public void setChecked(boolean checked, boolean fromUser) {
         if (mChecked != checked) {
            mFromUser = fromUser;
            mChecked = checked;
            Integer pos = (Integer)this.getTag();
            mEntryValues[pos.intValue()] = mChecked;

            if (mCheckboxContent != null) {
               mCheckboxContent.setChecked(checked);
            }
         }
      }

      public void setCheckedChangedListener(CheckedChangedListener listener) {
         mChildCheckedChangedListener = listener;
      }

      /**
       * Also records the flag in mEntries so the state survives a rebuild of the grid.
       */
      @Override
      public void setEnabled(boolean enabled) {
         super.setEnabled(enabled);
         int pos = ((Integer)getTag()).intValue();
         mEntries[pos].enabled = enabled;
         updateEnabledState();
      }

      /**
       * Tags both the item and its CheckBox with the id, because the box's change callback reads
       * the index from the CheckBox's own tag.
       */
      @Override
      public void setId(int id) {
         super.setId(id);
         setTag(Integer.valueOf(id));
         mCheckboxContent.setTag(Integer.valueOf(id));
      }

      /**
       * Zero is ignored and leaves the label as it is.
       */
      public void setText(int resId) {
         if (resId != 0) {
            int pos = ((Integer)getTag()).intValue();
            mEntries[pos].resId = resId;
            mTextContent.setText(resId);
         }
      }

      /**
       * Empty or null text is ignored.
       */
      public void setText(CharSequence text) {
         if (!TextUtils.isEmpty(text)) {
            int pos = ((Integer)getTag()).intValue();
            mEntries[pos].text = text;
            mTextContent.setText(text);
         }
      }

      /**
       * Used for clicks on the item outside the checkbox; always reported as coming from the user.
       */
      public void toggle() {
         mFromUser = true;
         mChecked = !mChecked;
         Integer pos = (Integer)this.getTag();
         mEntryValues[pos.intValue()] = mChecked;

         if (mCheckboxContent != null) {
            mCheckboxContent.setChecked(mChecked);
         }
      }
   }

   public NioCheckBoxPreference(Context context, AttributeSet attrs, int defStyle) {
      this(context, attrs, defStyle, nio.R.style.Nio_Preference_CheckBoxPreference);
   }

   public NioCheckBoxPreference(Context context, AttributeSet attrs) {
      this(context, attrs, nio.R.attr.nioCheckBoxPreferenceStyle);
   }

   public NioCheckBoxPreference(Context context) {
      this(context, null);
   }

   /**
    * Reads the entry and value array resource ids from the styled attributes and loads them. A
    * values array whose nonzero length differs from the entry count is rejected; an empty values
    * array is accepted and sized later by initGridLayout.
    */
   public NioCheckBoxPreference(Context context,
                            AttributeSet attrs, int defStyle, int defStyleRes) {
      super(context, attrs, defStyle, defStyleRes);

      mContext = context;
      TypedArray a = context.obtainStyledAttributes(attrs,
         R.styleable.NioCheckBoxPreference,
         defStyle, defStyleRes);
      int entries = a.getResourceId(1, 0);
      int values = a.getResourceId(2, 0);

      initEntries(entries, values);
      if ((mEntryValues.length > 0) && (mEntryValues.length != mEntries.length)) {
         throw new RuntimeException("NioCheckBoxPreference's entries and values must have the some size.");
      }

      a.recycle();
   }

   /**
    * Unreadable elements are skipped silently. An entry keeps whatever was read before the
    * failure. A value that is not a boolean resource stays false, because getResourceId returns -1
    * and looking up -1 throws. Without a values resource, all flags start false, one per entry.
    */
   private void initEntries(int entries, int values) {
      int size;

      if (entries != 0) {
         TypedArray e = mContext.getResources().obtainTypedArray(entries);
         size = e.length();
         mEntries = new Entry[size];

         for (int ii = 0; ii < size; ++ii) {
            mEntries[ii] = new Entry();
            try {
               mEntries[ii].resId = e.getResourceId(ii, -1);
               mEntries[ii].text = e.getText(ii);
            } catch (Exception ex) {
            }
         }
         e.recycle();
      } else {
         mEntries = new Entry[0];
      }

      if (values != 0) {
         TypedArray v = mContext.getResources().obtainTypedArray(values);
         size = v.length();
         mEntryValues = new boolean[size];

         for (int ii = 0; ii < size; ++ii) {
            try {
               int rid = v.getResourceId(ii, -1);
               mEntryValues[ii] = getContext().getResources().getBoolean(rid);
            } catch (Exception ex) {
            }
         }
         v.recycle();
      } else {
         mEntryValues = new boolean[mEntries.length];
      }
   }

   /**
    * Rebuilds all item views from the arrays. Before any bind, mGridLayout is null and the call
    * does nothing; if the bound GridLayout was collected, it only logs.
    */
   private void initGridLayout() {
      if (mGridLayout != null) {
         GridLayout layout = mGridLayout.get();
         if (layout == null) {
            Log.w(TAG, "initGridLayout need after onBindView");
            return;
         }

         layout.removeAllViews();
         final int count = mEntries.length;
         // Covers values given as an empty array: every item then starts unchecked.
         if (mEntryValues.length == 0) {
            mEntryValues = new boolean[count];
         }

         for (int i = 0; i < count; ++i) {
            CheckBoxItem checkItem = new CheckBoxItem(mContext);
            // setId comes first because the later calls read the tag it sets.
            checkItem.setId(i);
            // Items report through a forwarding listener that reads mCheckedChangedListener at
            // call time, so the outer listener can be replaced later without a rebuild.
            checkItem.setCheckedChangedListener(new CheckedChangedListener() {
               @Override
               public void onCheckedChanged(int index, boolean checked, boolean fromUser) {
                  if (mCheckedChangedListener != null) {
                     mCheckedChangedListener.onCheckedChanged(index, checked, fromUser);
                  }
               }
            });
            // The item starts unchecked, so a true value is reported to the outer listener with
            // fromUser false during the rebuild; false values cause no callback.
            checkItem.setChecked(mEntryValues[i], false);
            checkItem.setEnabled(mEntries[i].enabled);
            checkItem.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                  ((CheckBoxItem)v).toggle();
               }
            });
            // A real resource id is preferred over text. Entries built by hand default resId to 0,
            // which is treated like -1, so such entries use their text.
            if (mEntries[i].resId != -1 && mEntries[i].resId != 0) {
               checkItem.setText(mEntries[i].resId);
            } else if (!TextUtils.isEmpty(mEntries[i].text)) {
               checkItem.setText(mEntries[i].text);
            }
            // Width 0 with weight 1 on both specs lets the grid share space evenly between cells
            // instead of sizing them by content.
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            lp.width = 0;
            lp.rowSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1.0f);
            lp.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1.0f);
            lp.setGravity(Gravity.FILL_HORIZONTAL);
            layout.addView(checkItem, lp);
         }

         // With one or two entries, empty filler cells bring the grid to three cells; for example,
         // one entry adds two fillers. getChildAt returns null for those fillers.
         if (count < 3 && count > 0) {
            for (int ii = 3 - count; ii > 0; --ii) {
               LinearLayout checkItem = new LinearLayout(mContext);
               GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
               lp.width = 0;
               lp.rowSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1.0f);
               lp.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1.0f);
               lp.setGravity(Gravity.FILL_HORIZONTAL);
               layout.addView(checkItem, lp);
            }
         }
      }
   }

   /**
    * Returns null before binding, after the GridLayout was collected, for a position with no
    * child, or for a filler cell.
    */
   public CheckBoxItem getChildAt(int index) {
      CheckBoxItem item = null;

      if (mGridLayout != null) {
         GridLayout layout = mGridLayout.get();
         if (layout != null) {
            View v = layout.getChildAt(index);
            if (v instanceof CheckBoxItem) {
               item = (CheckBoxItem) v;
            }
         }
      }
      return item;
   }

   /**
    * Returns the live array, not a copy, so changes made through it show on the next rebuild.
    */
   public boolean[] getEntryValues() {
      return mEntryValues;
   }

   /**
    * The grid is recreated on every bind, so item views hold no state that is not also kept in the
    * arrays.
    */
   @Override
   public void onBindView(View view) {
      super.onBindView(view);

      if (TextUtils.isEmpty(getTitle())) {
         View head = view.findViewById(R.id.head_frame);
         head.setVisibility(View.GONE);
      } else {
         view.findViewById(R.id.head_frame).setVisibility(View.VISIBLE);
      }

      GridLayout layout = (GridLayout)(view.findViewById(R.id.pfGridLayout));
      mGridLayout = new WeakReference<GridLayout>(layout);
      initGridLayout();
   }

   /**
    * Reports a change with fromUser false; the array is written here as well so the value sticks
    * while nothing is bound.
    */
   public void setChecked(int position, boolean checked) {
      CheckBoxItem item = getChildAt(position);
      if (item != null) {
         item.setChecked(checked, false);
      }
      if (position < mEntryValues.length) {
         mEntryValues[position] = checked;
      }
   }

   public void setCheckedChangedListener(CheckedChangedListener listener) {
      mCheckedChangedListener = listener;
   }

   /**
    * Applies the flag to every bound item and to every entry, so items made by a later bind use it
    * too.
    */
   @Override
   public void setEnabled(boolean enabled) {
      super.setEnabled(enabled);
      if (mGridLayout != null) {
         GridLayout layout = mGridLayout.get();
         if (layout != null) {
            final int count = layout.getChildCount();
            for (int i = 0; i < count; ++i) {
               View v = layout.getChildAt(i);
               if (v instanceof CheckBoxItem) {
                  ((CheckBoxItem)v).setEnabled(enabled);
               }
            }
         }
      }
      for (int i = 0; i < mEntries.length; ++i) {
         mEntries[i].enabled = enabled;
      }
   }

   /**
    * Replaces the arrays from resources by the same rules as the constructor, then rebuilds the
    * grid if it is bound.
    */
   public void setEntries(int entries, int values) {
      initEntries(entries, values);
      if ((mEntryValues.length > 0) && (mEntryValues.length != mEntries.length)) {
         throw new RuntimeException("NioCheckBoxPreference's entries and values must have the some size.");
      }
      initGridLayout();
   }

   public void setOnChildEnableClickListener(OnChildEnableClickListener onChildEnableClickListener) {
      mOnChildEnableClickListener = onChildEnableClickListener;
   }

   /**
    * resId is set to -1 so a rebuild uses this text instead of an earlier resource label.
    */
   public void setText(int position, CharSequence text) {
      CheckBoxItem item = getChildAt(position);
      if (item != null) {
         item.setText(text);
      }
      if (position < mEntries.length) {
         mEntries[position].text = text;
         mEntries[position].resId = -1;
      }
   }

   /**
    * Same as the two-argument form, but passes fromUser through to the listener.
    */
   public void setChecked(int position, boolean checked, boolean fromUser) {
      CheckBoxItem item = getChildAt(position);
      if (item != null) {
         item.setChecked(checked, fromUser);
      }
      if (position < mEntryValues.length) {
         mEntryValues[position] = checked;
      }
   }

   /**
    * The arrays are kept by reference, so item changes write into the caller's values array.
    * Example: three entries with values of length 3 or 0 are accepted; length 2 throws.
    */
   public void setEntries(Entry[] entries, boolean[] values) {
      mEntries = entries;
      mEntryValues = values;
      if ((mEntryValues.length > 0) && (mEntryValues.length != mEntries.length)) {
         throw new RuntimeException("NioCheckBoxPreference's entries and values must have the some size.");
      }
      initGridLayout();
   }

   public void setText(int position, int resId) {
      CheckBoxItem item = getChildAt(position);
      if (item != null) {
         item.setText(resId);
      }
      if (position < mEntries.length) {
         // Both the resId and its text are stored, so a rebuild shows the new label.
         mEntries[position].resId = resId;
         mEntries[position].text = getContext().getText(resId);
      }
   }

   /**
    * Updates the bound item, which also records the flag, and writes the entry directly for the
    * unbound case.
    */
   public void setEnabled(int position, boolean enabled) {
      CheckBoxItem item = getChildAt(position);
      if (item != null) {
         item.setEnabled(enabled);
      }
      if (position < mEntries.length) {
         mEntries[position].enabled = enabled;
      }
   }
}

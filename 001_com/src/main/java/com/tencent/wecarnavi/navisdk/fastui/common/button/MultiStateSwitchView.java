/*
 * Lays out a horizontal row of equal-width buttons, two unless the count attribute gives another
 * number, and tracks one selected index. Each button stores its index as a view tag. A click reads
 * that tag and reports the index, with the opposite of the button's current selected state, to the
 * registered listener, but it does not change the selection itself. The caller applies a new
 * selection through setCurrItem, which unmarks the old button and marks the new one. A selected
 * button gets the clickable background and an unselected one has its background cleared.
 */
package com.tencent.wecarnavi.navisdk.fastui.common.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;
import com.tencent.wecarnavi.navisdk.fastui.R;

/**
 * 1. 存在多个状态，以 Button 平铺的形式展现出来
 */
public class MultiStateSwitchView extends LinearLayout {

    /**
     * Kept so createItems can construct the buttons after init has stored it.
     */
    Context context;
    private Button[] buttons;
    /**
     * Default used when the count attribute is absent; when attrs is null, init uses its own
     * literal 2 instead.
     */
    final int count = 2;
    /**
     * View-tag key under which each button keeps its index; the click listener ignores any view
     * whose tag under this key is not an Integer.
     */
    final int tagKey = R.id.multi_stat_sw_id;

    StateChangeListener itemClickListener;
    /**
     * Index of the selected button, -1 for none; getItemView returns null for it, so
     * setItemBackground does nothing until an item is chosen.
     */
    private int currItem = -1;
    /**
     * Holds the last value passed to setItemBackground.
     */
    private int itemBackground = -1;

    public interface StateChangeListener {
        void onItemClick(int position, boolean isSelected);
    }

    public MultiStateSwitchView(Context context) {
        super(context);
        init(context, null);
    }

    public MultiStateSwitchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        setOrientation(LinearLayout.HORIZONTAL);
        int buttonCount = 2;
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MultiStateSwitchView);
            buttonCount = typedArray.getInt(R.styleable.MultiStateSwitchView_count, count);
            typedArray.recycle();
        }
        // The array is sized from the resolved count before createItems fills it by index.
        buttons = new Button[buttonCount];
        createItems(buttonCount);
    }

    private void createItems(int buttonCount) {
        for (int i = 0; i < buttonCount; i++) {
            Button button = new Button(context);
            buttons[i] = button;
            button.setMinimumWidth(FastUiUtils.getDimensionPixelSize(R.dimen.n_multi_switch_item_min_width));
            // A zero width with weight 1 splits the row evenly. Edge buttons get a half margin
            // only on their inner side and middle buttons get one on both sides, so neighbours end
            // up a full margin apart. A single button takes the i == 0 branch and gets only a
            // right margin.
            LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT);
            lp.weight = 1;
            int hMargin = FastUiUtils.getDimensionPixelSize(R.dimen.n_setting_item_margin_half);
            if (i == 0) {
                lp.rightMargin = hMargin;
            } else if (i + 1 == buttonCount) {
                lp.leftMargin = hMargin;
            } else {
                lp.leftMargin = hMargin;
                lp.rightMargin = hMargin;
            }
            button.setGravity(Gravity.CENTER);
            button.setIncludeFontPadding(false);
            button.setPadding(0, 0, 0, 0);
            button.setSingleLine();
            // onClick reads this index back to know which position was pressed.
            button.setTag(tagKey, i);
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, FastUiUtils.getDimensionPixelSize(R.dimen.n_setting_item_value_text_size));
            addView(button, lp);
            button.setOnClickListener(clickListener);
        }
    }

    public void setmOnItemClickListener(StateChangeListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Re-applies themed resources. Only buttons that are currently selected get the clickable
     * background, so the look matches setItemSelected.
     */
    public void applyTheme() {
        FastUiUtils.setBackground(this, R.drawable.n_common_new_ui_btn_clickable_selector);
        for (int i = 0; i < buttons.length; i++) {
            if (buttons[i].isSelected()) {
                FastUiUtils.setBackground((View) buttons[i], R.drawable.n_common_new_ui_btn_clickable_selector);
            } else {
                buttons[i].setBackground(null);
            }
            FastUiUtils.setTextColor(buttons[i], R.drawable.n_common_new_ui_color_clickable_selector);
        }
    }

    public void resetTheme() {
        FastUiUtils.setBackground(this, R.drawable.n_common_new_ui_btn_clickable_selector);
        // Clears every button's background and copies the container's own selected flag onto each
        // button, so per-item selection is dropped while currItem keeps its old value.
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setBackground(null);
            buttons[i].setSelected(isSelected());
            FastUiUtils.setTextColor(buttons[i], R.drawable.n_common_new_ui_color_clickable_selector);
        }
    }

    /**
     * Applies at once only to the current item.
     */
    public void setItemBackground(int background) {
        itemBackground = background;
        TextView v = getItemView(currItem);
        if (v != null) {
            FastUiUtils.setBackground((View) v, background);
        }
    }

    public void setMainBackground(int background) {
        FastUiUtils.setBackground(this, background);
    }

    /**
     * Enabling re-attaches the shared listener, which also makes each button clickable again;
     * disabling only turns clickability off.
     */
    private void setClicked(boolean enabled) {
        for (int i = 0; i < buttons.length; i++) {
            TextView v = getItemView(i);
            if (enabled) {
                v.setOnClickListener(clickListener);
            } else {
                v.setClickable(false);
            }
        }
    }

    /**
     * Does nothing when the container is disabled, the position is out of range or no listener is
     * set. For example, clicking selected button 1 calls onItemClick(1, false).
     */
    private void performItemClick(int position) {
        if (isEnabled()) {
            TextView v = getItemView(position);
            if (v == null || itemClickListener == null) {
                return;
            }
            boolean state = v.isSelected();
            itemClickListener.onItemClick(position, !state);
        }
    }

    OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag(tagKey);
            if (tag instanceof Integer) {
                performItemClick((int) tag);
            }
        }
    };

    public void setItemText(int position, String text) {
        TextView v = getItemView(position);
        if (v != null) {
            v.setText(text);
        }
    }

    public TextView getItemView(int position) {
        TextView itemView = null;
        if (position >= 0 && position < buttons.length) {
            itemView = buttons[position];
        }
        return itemView;
    }

    /**
     * Skips repeated calls for the same index. From -1 to 2, setItemSelected(-1, false) is ignored
     * by its range check and button 2 is marked. An out-of-range position is still stored.
     */
    public void setCurrItem(int position) {
        if (position != currItem) {
            setItemSelected(currItem, false);
            setItemSelected(position, true);
            currItem = position;
        }
    }

    private void setItemSelected(int position, boolean selected) {
        // Out-of-range positions, including -1, are ignored.
        if (position >= 0 && position < buttons.length) {
            int backgroundId;
            Button button = buttons[position];
            button.setSelected(selected);
            if (selected) {
                backgroundId = R.drawable.n_common_new_ui_btn_clickable_selector;
                FastUiUtils.setBackground((View) button, backgroundId);
            } else {
                button.setBackground(null);
            }
        }
    }

    public int getCurrItem() {
        return currItem;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The buttons are separate views, so the enabled state is pushed down to them as click
        // handling.
        setClicked(enabled);
    }
}

/*
 * Implements a checkable segment button that inflates two alternative layouts, one with the icon
 * in the middle and one with the icon on top, and shows only the layout chosen by the mode. The
 * constructor reads styled attributes into drawable, text and style fields. initMode then points
 * the shared "Show" view fields at the matching layout's views and applies that state to them.
 * After that, every setter and the checked-state logic work only through those shared fields. A
 * change of checked state swaps the title's text appearance, updates the drawable state and either
 * animates or jumps the title colour before notifying both listeners. Enabling or disabling walks
 * the whole view tree, except the tip icons, which stay enabled.
 */
package nio.widget;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nio.internal.R;

public class NioSegmentStatusButton extends LinearLayout implements NioSegmentImp {


    /**
     * Merged into the drawable state by onCreateDrawableState while checked, so selectors in the
     * backgrounds and icons can react to the checked state.
     */
    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    public static final int MODE_ICON_MIDDLE = 0;
    public static final int MODE_ICON_TOP = 1;

    /**
     * When false, toggle can check the button but never uncheck it.
     */
    private boolean mToggleable = true;
    /**
     * When false, toggle never changes the checked state; setChecked still works when called
     * directly.
     */
    private boolean mChangeable = true;
    private boolean mChecked = false;
    // whether the current check change was triggered by a user click
    private boolean mFromUser = false;
    /**
     * Length of the title colour animation in milliseconds.
     */
    private final int ANIMATION_DURATION = 200;

    /**
     * Holds MODE_ICON_MIDDLE or MODE_ICON_TOP and decides which layout initMode shows and which
     * views the shared "Show" fields point to.
     */
    private int mMode = MODE_ICON_MIDDLE;

    // style of NioSegmentStatusButton
    private int mTextAppearance;
    /**
     * Style resource for the title while checked; mTextAppearance is the unchecked one, and a
     * value of zero is skipped when applying.
     */
    private int mSelectTextAppearance;
    private int mSummaryTextAppearance;
    /**
     * The drawables and texts stay in these fields so initMode can apply them again after a mode
     * change or refreshByDummyView.
     */
    private Drawable mIconDrawable;
    private Drawable mSubDrawable;
    private Drawable mTipDrawable;
    private Drawable mStatusDrawable;
    private CharSequence mTitle;
    private CharSequence mSummary;

    /**
     * The textColor of the unchecked and checked title styles; either may be null if the style
     * defines no text color, and then the colour animation and the colour jump are skipped.
     */
    private ColorStateList mUncheckedTextColor;
    private ColorStateList mCheckedTextColor;
    private Context mContext;

    // ui variable used commonly in different modes
    private ImageView mIconShow;
    /**
     * These are aliases, not separate views: initMode sets them to the middle or top views, so
     * they change when the mode changes.
     */
    private ImageView mSubIconShow;
    private ImageView mTipIconShow;
    private TextView mTitleShow;
    private TextView mSummaryShow;

    // ui variable used in mode_icon_middle
    private LinearLayout mContentIconMiddle;
    private ImageView mIconMiddle;
    private ImageView mSubIconMiddle;
    private ImageView mTipIconMiddle;
    private TextView mTitleMiddle;
    private TextView mSummaryMiddle;

    // ui variable used in mode_icon_top
    private LinearLayout mContentIconTop;
    private ImageView mIconTop;
    private ImageView mSubIconTop;
    private ImageView mTipIconTop;
    /**
     * The status icon exists only in the top layout, so it is used directly instead of through a
     * shared field.
     */
    private ImageView mStatusIconTop;
    private TextView mTitleTop;
    private TextView mSummaryTop;

    private OnCheckedChangeListener mOnCheckedChangeListener;
    private OnUserCheckedChangeListener mUserOnCheckedChangeListener;
    private TipClickListener mTipClickListener;
    private OnEnableClickListener mEnableClickListener;

    private ArgbEvaluator mArgbEvaluator;
    /**
     * The last colour animation started, kept so it can be cancelled before a colour jump.
     */
    private ValueAnimator mColorAnim;

    /**
     * Listener used to handle clicks while the button is disabled.
     */
    public interface OnEnableClickListener {
        void onEnableClicked();
    }

    /**
     * Listener used to handle when the tip icon is clicked.
     */
    public interface TipClickListener {
        void onClick();
    }

    public NioSegmentStatusButton(Context context) {
        this(context, null);
    }

    public NioSegmentStatusButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NioSegmentStatusButton(Context context, AttributeSet attrs, int defStyleAttr) {
        // Falls back to the default segment status button style when no default style resource is
        // given.
        this(context, attrs, defStyleAttr, nio.R.style.Nio_Widget_SegmentStatusButton);
    }

    public NioSegmentStatusButton(Context context, AttributeSet attrs, int defStyleAttr,
                                  int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        mContext = context;
        // Inflates both layouts into this view, so each view field below is found at once and
        // survives later mode switches.
        View rootView = LayoutInflater.from(context).inflate(R.layout.nio_segement_statusbutton_layout, this);

        // init variables for mode_icon_top
        mContentIconTop = (LinearLayout) rootView.findViewById(R.id.sbContentIconTop);
        mIconTop = (ImageView) rootView.findViewById(R.id.sbIconTop);
        mSubIconTop = (ImageView) rootView.findViewById(R.id.sbSubIconTop);
        mTipIconTop = (ImageView) rootView.findViewById(R.id.sbTipIconTop);
        mStatusIconTop = (ImageView) rootView.findViewById(R.id.sbStatusIconTop);
        mTitleTop = (TextView) rootView.findViewById(R.id.sbTitleTop);
        mSummaryTop = (TextView) rootView.findViewById(R.id.sbSummaryTop);

        // init variables for mode_icon_middle
        mContentIconMiddle = (LinearLayout) rootView.findViewById(R.id.sbContentIconMiddle);
        mIconMiddle = (ImageView) rootView.findViewById(R.id.sbIconMiddle);
        mTipIconMiddle = (ImageView) rootView.findViewById(R.id.sbTipIconMiddle);
        mSubIconMiddle = (ImageView) rootView.findViewById(R.id.sbSubIconMiddle);
        mTitleMiddle = (TextView) rootView.findViewById(R.id.sbTitleMiddle);
        mSummaryMiddle = (TextView) rootView.findViewById(R.id.sbSummaryMiddle);

        // The attributes below are read by their index in the styleable array.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NioSegmentStatusButton,
                defStyleAttr, defStyleRes);

        mTextAppearance = a.getResourceId(15,
                nio.R.style.Nio_TextAppearance_Medium_Light);
        mSelectTextAppearance = a.getResourceId(
                16,
                nio.R.style.Nio_TextAppearance_Medium);
        mSummaryTextAppearance = a.getResourceId(
                14,
                nio.R.style.Nio_TextAppearance_Segment_StatusSummary);
        mMode = a.getInt(13, MODE_ICON_MIDDLE);
        int IconResId = a.getResourceId(7, 0);
        if (IconResId != 0) {
            mIconDrawable = getResources().getDrawable(IconResId);
        }
        int SubResId = a.getResourceId(8, 0);
        if (SubResId != 0) {
            mSubDrawable = getResources().getDrawable(SubResId);
        }
        int TipResId = a.getResourceId(10, 0);
        if (TipResId != 0) {
            mTipDrawable = getResources().getDrawable(TipResId);
        }
        int StatusResId = a.getResourceId(9, 0);
        if (StatusResId != 0) {
            mStatusDrawable = getResources().getDrawable(StatusResId);
        }
        // The title is first resolved as a text resource; a non-empty string at the same index
        // then overrides it, so both a reference and a literal give a title.
        int TitleResId = a.getResourceId(11, 0);
        if (TitleResId != 0) {
            mTitle = getResources().getText(TitleResId);
        }
        String titleString = a.getString(11);
        if (!TextUtils.isEmpty(titleString)) {
            mTitle = titleString;
        }
        int SummaryResId = a.getResourceId(12, 0);
        if (SummaryResId != 0) {
            mSummary = getResources().getText(SummaryResId);
        }
        String summaryString = a.getString(12);
        if (!TextUtils.isEmpty(summaryString)) {
            mSummary = summaryString;
        }

        // Runs after all attributes are read, because initMode applies the drawables, texts and
        // mode gathered above.
        initMode();
        NioSegmentStatusButton.this.setEnabled(a.getBoolean(
                0, true));
        // At this point the colour lists are still null, so setChecked applies only the checked
        // text appearance and the drawable state, not a colour.
        setChecked(a.getBoolean(
                3, false));

        a.recycle();
        // init temp variables
        mUncheckedTextColor = getStyledTextColor(mContext, mTextAppearance);
        mCheckedTextColor = getStyledTextColor(mContext, mSelectTextAppearance);
        mArgbEvaluator = new ArgbEvaluator();

        // Set click behaviour
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks the next checked change as user made; setChecked reports this flag to the
                // user listener and resets it when the state changes.
                mFromUser = true;
                toggle();
            }
        });
    }

    /**
     * When checking, the animator runs from the unchecked default colour to the checked default
     * colour, and the reverse when unchecking. On the last frame it sets the full ColorStateList
     * so that state-dependent colours apply again. For example, a check goes from the unchecked
     * default to the checked default over 200 ms and then sets mCheckedTextColor.
     */
    private void animateThumbToCheckedState(final boolean newCheckedState) {
        if (mCheckedTextColor == null || mUncheckedTextColor == null) {
            return;
        }
        int curColor = mCheckedTextColor.getDefaultColor();
        int offColor = mUncheckedTextColor.getDefaultColor();
        final int fromColor = newCheckedState ? curColor : offColor;
        final int toColor = newCheckedState ? offColor : curColor;
        mColorAnim = ValueAnimator.ofObject(mArgbEvaluator, toColor, fromColor);
        mColorAnim.setDuration(ANIMATION_DURATION);
        mColorAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (animation.getAnimatedFraction() == 1) {
                    if (!newCheckedState) {
                        mTitleShow.setTextColor(mUncheckedTextColor);
                    } else {
                        mTitleShow.setTextColor(mCheckedTextColor);
                    }
                } else {
                    mTitleShow.setTextColor((int) animation.getAnimatedValue());
                }
            }
        });
        mColorAnim.start();
    }

    /**
     * Stops a running colour animation so that its later frames do not overwrite a colour set
     * directly.
     */
    private void cancelPositionAnimator() {
        if (mColorAnim != null) {
            mColorAnim.cancel();
        }
    }

    /**
     * Reads only android:textColor from the given style resource and returns it, which can be null
     * when the style does not set it.
     */
    private ColorStateList getStyledTextColor(Context context, int theResId) {
        TypedArray a = context.obtainStyledAttributes(theResId, new int[]{android.R.attr.textColor});
        final ColorStateList textColor = a.getColorStateList(0);
        a.recycle();
        return textColor;
    }

    /**
     * Applies the stored state to the views of the current mode. The visible layout uses any value
     * other than MODE_ICON_MIDDLE as the top views, but the top layout is shown only for
     * MODE_ICON_TOP. A view is hidden when its drawable or text is missing; a present value is
     * set, but a view hidden before is not made visible again. The tip listener is installed on
     * the tip view of the current mode. The step ends by applying the checked appearance and a
     * colour jump without animation, and then recomputing the title width.
     */
    private void initMode() {
        mContentIconMiddle.setVisibility(mMode == MODE_ICON_MIDDLE ? View.VISIBLE : View.GONE);
        mContentIconTop.setVisibility(mMode == MODE_ICON_TOP ? View.VISIBLE : View.GONE);

        if (mMode == MODE_ICON_MIDDLE) {
            mIconShow = mIconMiddle;
            mSubIconShow = mSubIconMiddle;
            mTipIconShow = mTipIconMiddle;
            mTitleShow = mTitleMiddle;
            mSummaryShow = mSummaryMiddle;
            // Middle mode centres the content both ways, while top mode centres it horizontally
            // and keeps it at the top.
            setGravity(Gravity.CENTER);
        } else {
            mIconShow = mIconTop;
            mSubIconShow = mSubIconTop;
            mTipIconShow = mTipIconTop;
            mTitleShow = mTitleTop;
            mSummaryShow = mSummaryTop;
            setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        }

        if (mIconDrawable != null) {
            mIconShow.setImageDrawable(mIconDrawable);
        } else {
            mIconShow.setVisibility(GONE);
        }

        if (mSubDrawable != null) {
            mSubIconShow.setImageDrawable(mSubDrawable);
        } else {
            mSubIconShow.setVisibility(GONE);
        }

        if (mTipDrawable != null) {
            mTipIconShow.setImageDrawable(mTipDrawable);
        } else {
            mTipIconShow.setVisibility(GONE);
        }

        // The status icon is handled in both modes, although it is shown only while the top layout
        // is visible.
        if (mStatusDrawable != null) {
            mStatusIconTop.setImageDrawable(mStatusDrawable);
        } else {
            mStatusIconTop.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(mTitle)) {
            mTitleShow.setText(mTitle);
        } else {
            mTitleShow.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(mSummary)) {
            mSummaryShow.setText(mSummary);
        } else {
            mSummaryShow.setVisibility(GONE);
        }

        mTitleShow.setTextAppearance(isChecked() ? mSelectTextAppearance : mTextAppearance);
        if (mSummaryTextAppearance != 0) {
            mSummaryShow.setTextAppearance(mSummaryTextAppearance);
        }

        mTipIconShow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at click time, so a listener set after initMode still receives tip
                // clicks.
                if (null != mTipClickListener) {
                    mTipClickListener.onClick();
                }
            }
        });
        setCheckedAppearance(mChecked);
        refreshDrawableState();
        // Any running animation is cancelled first, so the colour jump below is the final title
        // colour.
        cancelPositionAnimator();
        jumpToCurrentTextColor(mChecked);

        initTitleMaxWidth();
    }

    /**
     * Starts from a mode-specific base width and adds an allowance for each absent drawable that
     * would otherwise share the row. For example, in top mode with no tip and no status drawable
     * the width is the top base plus the tip add plus the status add. Only the stored fields are
     * checked, so a drawable still kept in its field counts as present even while its view is
     * hidden.
     */
    private void initTitleMaxWidth(){
        int titleMaxWidth = 0;
        if (mMode == MODE_ICON_TOP) {
            titleMaxWidth = mContext.getResources().getDimensionPixelOffset(R.dimen.nio_sb_top_title_max_width);
            if (mTipDrawable == null) {
                titleMaxWidth +=
                        mContext.getResources().getDimensionPixelOffset(R.dimen.nio_sb_top_tip_max_add);
            }
            if (mStatusDrawable == null) {
                titleMaxWidth +=
                        mContext.getResources().getDimensionPixelOffset(R.dimen.nio_sb_top_status_max_add);
            }
        } else {
            titleMaxWidth = mContext.getResources()
                    .getDimensionPixelOffset(R.dimen.nio_sb_middle_title_max_width);

            if (mTipDrawable == null) {
                titleMaxWidth +=
                        mContext.getResources().getDimensionPixelOffset(R.dimen.nio_sb_middle_tip_max_add);
            }
            if (mIconDrawable == null) {
                titleMaxWidth += mContext.getResources().getDimensionPixelOffset(R.dimen.nio_sb_middle_icon_max_add);
            }
            if (mSubDrawable == null) {
                titleMaxWidth += mContext.getResources().getDimensionPixelOffset(R.dimen.nio_sb_middle_sub_max_add);
            }
        }
        mTitleShow.setMaxWidth(titleMaxWidth);
    }

    /**
     * Sets the title colour at once, without animation; a null colour list leaves the current
     * colour as it is.
     */
    private void jumpToCurrentTextColor(boolean checked) {
        if (checked) {
            if (mCheckedTextColor != null) {
                mTitleShow.setTextColor(mCheckedTextColor);
            }
        } else {
            if (mUncheckedTextColor != null) {
                mTitleShow.setTextColor(mUncheckedTextColor);
            }
        }
    }

    /**
     * Recurses through this view and all its descendants. The content view gets a click handler
     * only while disabled and only if an enable-click listener exists, so clicks on a disabled
     * button can still be reported; otherwise it is made non-clickable. Tip icons keep their
     * enabled state so they stay clickable, and this view is skipped because setEnabled already
     * handled it and calling it again would recurse.
     */
    private void setEnabledStateOnViews(View v, boolean enabled) {
        if (v.getId() == nio.R.id.preferenceContent) {
            if (!enabled && mEnableClickListener != null) {
                v.setClickable(true);
                v.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checked again at click time, because the button may have been re-enabled
                        // or the listener removed since the handler was installed.
                        if (mEnableClickListener != null && !NioSegmentStatusButton.this.isEnabled()) {
                            mEnableClickListener.onEnableClicked();
                        }
                    }
                });
            } else {
                v.setClickable(false);
            }
        } else if (v.getId() != R.id.sbTipIconTop && v.getId() != R.id.sbTipIconMiddle && v != this) {
            v.setEnabled(enabled);
        }

        if (v instanceof ViewGroup) {
            final ViewGroup vg = (ViewGroup) v;
            for (int i = vg.getChildCount() - 1; i >= 0; i--) {
                setEnabledStateOnViews(vg.getChildAt(i), enabled);
            }
        }
    }

    /**
     * Sets the enabled state of the children.
     */
    private void updateEnabledState() {
        // Called from setEnabled and from setOnEnableClickListener, so the click interception
        // follows both the enabled state and the listener.
        setEnabledStateOnViews(this, isEnabled());
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Asks for one extra slot so that merging the checked state cannot overflow the returned
        // array.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    /**
     * Get segment icon view
     */
    public ImageView getIconView() {
        // Returns the icon view of the current mode; after setMode it may be a different view.
        return mIconShow;
    }

    /**
     * Get segment status icon view
     */
    public ImageView getStatusIconView() {
        // Always the top layout's status icon, whatever the mode.
        return mStatusIconTop;
    }

    /**
     * Get sub icon view
     */
    public ImageView getSubIconView() {
        return mSubIconShow;
    }

    /**
     * Get segment's summary view
     */
    public TextView getSummaryView() {
        return mSummaryShow;
    }

    /**
     * Get segment tip icon view
     */
    public ImageView getTipIconView() {
        return mTipIconShow;
    }

    /**
     * Get segment's title view
     */
    public TextView getTitleView() {
        return mTitleShow;
    }

    @Override
    public boolean isChangeable() {
        return mChangeable;
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
    }

    /**
     * {@inheritDoc}
     * <p/>
     * Afterwards, we set the parameters of current view from dummy view
     */
    public void refreshByDummyView(View dummyView) {
        if (dummyView == null) {
            return;
        }

        NioSegmentStatusButton otherSbt = (NioSegmentStatusButton) dummyView;
        mTextAppearance = otherSbt.mTextAppearance;
        mSelectTextAppearance = otherSbt.mSelectTextAppearance;
        mSummaryTextAppearance = otherSbt.mSummaryTextAppearance;
        mCheckedTextColor = otherSbt.mCheckedTextColor;
        mUncheckedTextColor = otherSbt.mUncheckedTextColor;
        mIconDrawable = otherSbt.mIconDrawable;
        mTipDrawable = otherSbt.mTipDrawable;
        mSubDrawable = otherSbt.mSubDrawable;
        mStatusDrawable = otherSbt.mStatusDrawable;
        initMode();
    }

    @Override
    public void setBackground(Drawable background) {
        super.setBackground(background);
    }

    @Override
    public void setChangeable(boolean changeable) {
        mChangeable = changeable;
    }

    @Override
    public void setChecked(boolean checked) {
        // Nothing happens, and no listener fires, when the state does not change.
        if (mChecked != checked) {
            mChecked = checked;
            setCheckedAppearance(mChecked);
            refreshDrawableState();

            // Animates only when the view is attached and laid out; otherwise the target colour is
            // set at once, which also covers the call from the constructor.
            if (isAttachedToWindow() && isLaidOut()) {
                animateThumbToCheckedState(checked);
            } else {
                // Immediately apply the target text color.
                cancelPositionAnimator();
                jumpToCurrentTextColor(checked);
            }
            // Both listeners are called after the visuals are updated, the user listener also
            // getting whether the change came from a click.
            if (mOnCheckedChangeListener != null) {
                mOnCheckedChangeListener.onCheckedChanged(NioSegmentStatusButton.this, mChecked);
            }
            if (mUserOnCheckedChangeListener != null) {
                mUserOnCheckedChangeListener.onCheckedChanged(NioSegmentStatusButton.this, mChecked,
                        mFromUser);
            }
            // Reset so a later change made by code is not reported as a user change.
            mFromUser = false;

        }
    }

    @Override
    public void setCheckedAppearance(boolean checked) {
        if (checked) {
            if (mSelectTextAppearance != 0) {
                mTitleShow.setTextAppearance(mSelectTextAppearance);
            }
        } else {
            if (mTextAppearance != 0) {
                mTitleShow.setTextAppearance(mTextAppearance);
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The superclass call comes first so updateEnabledState reads the new value through
        // isEnabled.
        super.setEnabled(enabled);
        updateEnabledState();
    }

    /**
     * Set drawable used as segment icon
     *
     * @param dr icon drawable
     */
    public void setIconDrawable(Drawable dr) {
        if (dr != null) {
            mIconDrawable = dr;
            mIconShow.setImageDrawable(dr);
            mIconShow.setVisibility(VISIBLE);
        } else {
            mIconShow.setVisibility(GONE);
        }
        initTitleMaxWidth();
    }

    /**
     * Specify style of current segment status button. Meanwhile, it will establish layout structure from mode.
     *
     * @param mode MODE_ICON_MIDDLE or MODE_ICON_TOP
     */
    public void setMode(int mode) {
        mMode = mode;
        initMode();
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    /**
     * Listener used to handle clicks while the button is disabled.
     */
    public void setOnEnableClickListener(OnEnableClickListener listener) {
        mEnableClickListener = listener;
        // Reapplied at once so a button that is already disabled starts forwarding clicks on its
        // content view.
        updateEnabledState();
    }

    /**
     * Set segment text appearance style. Checked and summary text styles are reset to their defaults.
     *
     * @param resId must be resources of R.style.*
     */
    public void setSegmentTextAppearance(int resId) {
        if (resId != 0) {
            setTextAppearance(resId, nio.R.style.Nio_TextAppearance_Segment_StatusChecked,
                    nio.R.style.Nio_TextAppearance_Segment_StatusSummary);
        }
    }

    /**
     * Set segment text appearance style at checked state. Unchecked and summary text styles are reset to their defaults.
     *
     * @param resId must be resources of R.style.*
     */
    public void setSelectTextAppearance(int resId) {
        if (resId != 0) {
            setTextAppearance(nio.R.style.Nio_TextAppearance_Segment_StatusUnchecked,
                    resId, nio.R.style.Nio_TextAppearance_Segment_StatusSummary);
        }
    }

    /**
     * Set status drawable, which just works in the specific style -- mode top.
     *
     * @param dr status drawable
     */
    public void setStatusDrawable(Drawable dr) {
        if (dr != null) {
            mStatusDrawable = dr;
            mStatusIconTop.setImageDrawable(dr);
            mStatusIconTop.setVisibility(VISIBLE);
        } else {
            mStatusIconTop.setVisibility(GONE);
        }
        initTitleMaxWidth();
    }

    /**
     * Set sub icon drawable
     *
     * @param dr sub icon drawable
     */
    public void setSubDrawable(Drawable dr) {
        if (dr != null) {
            mSubDrawable = dr;
            mSubIconShow.setImageDrawable(dr);
            mSubIconShow.setVisibility(VISIBLE);
        } else {
            mSubIconShow.setVisibility(GONE);
        }
        initTitleMaxWidth();
    }

    /**
     * Set segment's summary
     *
     * @param resId resId must be text resources
     */
    public void setSummary(int resId) {
        if (resId != 0) {
            mSummary = mContext.getText(resId);
            mSummaryShow.setVisibility(VISIBLE);
            mSummaryShow.setText(mSummary);
        }
    }

    /**
     * Set segment's summary
     *
     * @param summary summary
     */
    public void setSummary(CharSequence summary) {
        if (!TextUtils.isEmpty(summary)) {
            mSummary = summary;
            mSummaryShow.setVisibility(VISIBLE);
            mSummaryShow.setText(mSummary);
        } else {
            mSummaryShow.setVisibility(GONE);
        }
    }

    /**
     * Set summary text style. Title text styles are reset to their defaults.
     *
     * @param resId must be resources of R.style.*
     */
    public void setSummaryTextAppearance(int resId) {
        if (resId != 0) {
            setTextAppearance(nio.R.style.Nio_TextAppearance_Segment_StatusUnchecked,
                    nio.R.style.Nio_TextAppearance_Segment_StatusChecked, resId);
        }
    }

    /**
     * Set common text style
     *
     * @param defaultTextAppearance must be resources of R.style.*
     * @param checkedTextAppearance must be resources of R.style.*
     * @param summaryTextAppearance must be resources of R.style.*
     */
    public void setTextAppearance(int defaultTextAppearance,
                                  int checkedTextAppearance, int summaryTextAppearance) {
        if (defaultTextAppearance == 0 || checkedTextAppearance == 0 || summaryTextAppearance == 0) {
            return;
        }
        mTextAppearance = defaultTextAppearance;
        mSelectTextAppearance = checkedTextAppearance;
        mSummaryTextAppearance = summaryTextAppearance;

        mUncheckedTextColor = getStyledTextColor(mContext, defaultTextAppearance);
        mCheckedTextColor = getStyledTextColor(mContext, mSelectTextAppearance);
        if (mTitleShow != null) {
            mTitleShow.setTextAppearance(isChecked() ? mSelectTextAppearance : mTextAppearance);
        }
        if (mSummaryShow != null) {
            mSummaryShow.setTextAppearance(mSummaryTextAppearance);
        }
    }

    /**
     * Set tip click listener
     *
     * @param listener tip click listener
     */
    public void setTipClickListener(TipClickListener listener) {
        mTipClickListener = listener;
    }

    /**
     * Set tip drawable. Meanwhile it will update the title max width.
     *
     * @param dr tip drawable
     */
    public void setTipDrawable(Drawable dr) {
        if (dr != null) {
            mTipDrawable = dr;
            mTipIconShow.setImageDrawable(dr);
            mTipIconShow.setVisibility(VISIBLE);
        } else {
            mTipIconShow.setVisibility(GONE);
        }
        initTitleMaxWidth();
    }

    /**
     * Set title of segment status button item
     *
     * @param resId must be text resources
     */
    public void setTitle(int resId) {
        if (resId != 0) {
            mTitle = mContext.getText(resId);
            mTitleShow.setVisibility(VISIBLE);
            mTitleShow.setText(mTitle);
        }
    }

    /**
     * Set title of segment status button item
     *
     * @param title title
     */
    public void setTitle(CharSequence title) {
        if (!TextUtils.isEmpty(title)) {
            mTitle = title;
            mTitleShow.setVisibility(VISIBLE);
            mTitleShow.setText(mTitle);
        } else {
            mTitleShow.setVisibility(GONE);
        }
    }

    @Override
    public void setToggleable(boolean toggleable) {
        this.mToggleable = toggleable;
    }

    @Override
    public void setUserOnCheckedChangeListener(OnUserCheckedChangeListener listener) {
        mUserOnCheckedChangeListener = listener;
    }

    @Override
    public void toggle() {
        if (!isChecked() || mToggleable) {
            if (mChangeable) {
                setChecked(!mChecked);
            }
        }
    }

}

/*
 * A checkable segment view that inflates a layout holding a title text and an icon, reads its
 * icon, text, enabled flag and two text appearances from styled attributes, and flips its checked
 * state on click. A click sets mFromUser around toggle(), which passes through the mToggleable and
 * mChangeable gates to setChecked(). setChecked() swaps the text appearance, adds the checked
 * drawable state, and then either fades the title color between the two appearances' default
 * colors or sets the final color list at once. Both listeners are notified last.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import nio.R;

public class NioSegmentIconButton extends LinearLayout implements NioSegmentImp {

    /**
     * When false, setIcon() still loads the image but leaves the icon's visibility and the title
     * gravity untouched.
     */
    private boolean mShowIcon = true;

    /**
     * When false, toggle() can still check an unchecked segment but never unchecks a checked one.
     */
    private boolean mToggleable = true;

    /**
     * When false, toggle() does nothing; a direct setChecked() call ignores this flag.
     */
    private boolean mChangeable = true;
    private boolean mChecked = false;
    /**
     * True only while a click runs toggle(), so setChecked() can pass fromUser as true to the user
     * listener.
     */
    private boolean mFromUser = false;

    private Drawable mIconDrawable;

    /**
     * Last non-zero icon resource given to setIcon(int); refreshByDummyView() copies it from
     * another instance.
     */
    private int mIconId;

    private TextView mTitleView;

    private ImageView mIconView;

    private int mTextAppearance;
    private int mSelectTextAppearance;
    private ColorStateList mUncheckedTextColor;
    private ColorStateList mCheckedTextColor;
    private ArgbEvaluator mArgbEvaluator;
    private ValueAnimator mColorAnim;

    /**
     * Length in milliseconds of the title color fade in animateThumbToCheckedState().
     */
    private final int ANIMATION_DURATION = 200;

    private OnCheckedChangeListener mOnCheckedChangeListener;
    private OnUserCheckedChangeListener mUserOnCheckedChangeListener;

    private static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };

    public NioSegmentIconButton(Context context) {
        this(context , null);
    }

    public NioSegmentIconButton(Context context, AttributeSet attrs) {
        this(context ,attrs, 0);
    }

    public NioSegmentIconButton(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context ,attrs, defStyleAttr, R.style.Nio_Widget_SegmentIconButton);
    }

    public NioSegmentIconButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this view as the parent attaches the layout's children here, so the title
        // and icon can be found by id below.
        View root = inflater.inflate(com.nio.internal.R.layout.nio_segement_iconbutton_layout, this);
        mTitleView = root.findViewById(com.nio.internal.R.id.title);
        mIconView = root.findViewById(com.nio.internal.R.id.icon);

        TypedArray a = context.obtainStyledAttributes(attrs, com.nio.internal.R.styleable.NioSegmentIconButton, defStyleAttr, defStyleRes);

        mTextAppearance = a.getResourceId(7, R.style.Nio_TextAppearance_Medium_Light);
        mSelectTextAppearance = a.getResourceId(8, R.style.Nio_TextAppearance_Medium);

        // Field initializers have already run, so mChecked is false here and the unchecked
        // appearance is applied first.
        mTitleView.setTextAppearance(isChecked() ? mSelectTextAppearance : mTextAppearance);


        int iconId = a.getResourceId(0, -1);
        if (iconId != -1) {
            setIcon(iconId);
        }

        int textId = a.getResourceId(6, -1);
        if (textId != -1) {
            setText(textId);
        }

        // Covers text given directly in the attribute rather than only through a resource id.
        CharSequence text = a.getText(6);
        if (!TextUtils.isEmpty(text)) {
            setText(text);
        }

        boolean enabled = a.getBoolean(1, true);
        setEnabled(enabled);

        // Recycled before the color lookups, which read the text appearance styles through their
        // own TypedArray.
        a.recycle();

        // Either list is null when its appearance defines no textColor; the fade then returns
        // early and the jump leaves the color unchanged.
        mUncheckedTextColor = getStyledTextColor(context, mTextAppearance);
        mCheckedTextColor = getStyledTextColor(context, mSelectTextAppearance);
        mArgbEvaluator = new ArgbEvaluator();

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mFromUser = true;
                toggle();
                mFromUser = false;
            }
        });
    }

    /**
     * For newCheckedState true it fades from the unchecked default color to the checked default
     * color over 200 ms, and the reverse for false. In-between frames set a single int color, but
     * the last frame (fraction 1) sets the full ColorStateList, so state-dependent colors apply
     * again.
     */
    private void animateThumbToCheckedState(final boolean newCheckedState) {
        if (mCheckedTextColor == null || mUncheckedTextColor == null) {
            return;
        }
        int fromColor = mCheckedTextColor.getDefaultColor();
        int toColor = mUncheckedTextColor.getDefaultColor();

        int startColor = newCheckedState ? toColor : fromColor;
        int endColor = newCheckedState ? fromColor : toColor;
        // Cancels any fade still running so two animators never write the title color at once.
        cancelPositionAnimator();
        mColorAnim = ValueAnimator.ofObject(mArgbEvaluator, startColor, endColor);
        mColorAnim.setDuration(ANIMATION_DURATION);
        mColorAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (valueAnimator.getAnimatedFraction() == 1) {
                    if (newCheckedState) {
                        mTitleView.setTextColor(mCheckedTextColor);
                    } else {
                        mTitleView.setTextColor(mUncheckedTextColor);
                    }
                } else {
                    mTitleView.setTextColor((int)valueAnimator.getAnimatedValue());
                }
            }
        });
        mColorAnim.start();
    }

    private void cancelPositionAnimator() {
        if (mColorAnim != null) {
            mColorAnim.cancel();
        }
    }

    /**
     * Reads android:textColor from the given text appearance style; the result is null if the
     * style does not define it.
     */
    private ColorStateList getStyledTextColor(Context context, int textAppearance) {
        TypedArray appearance = context.obtainStyledAttributes(textAppearance, new int[] { android.R.attr.textColor});
        ColorStateList textColor = appearance.getColorStateList(0);
        appearance.recycle();
        return textColor;
    }

    /**
     * Non-animated counterpart of the fade; a null color list leaves the title's current color as
     * it is.
     */
    private void jumpToCurrentTextColor(final boolean newCheckedState) {
        if (newCheckedState) {
            if (mCheckedTextColor != null) {
                mTitleView.setTextColor(mCheckedTextColor);
            }
        } else {
            if (mUncheckedTextColor != null) {
                mTitleView.setTextColor(mUncheckedTextColor);
            }
        }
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
    public int[] onCreateDrawableState(int extraSpace) {
        // Asks for one extra slot so state_checked can be merged in without overflowing the array.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    /**
     * Copies text appearances, resolved colors and icon from another instance of this class (the
     * cast throws for any other view type), then reapplies them for the current checked state. A
     * zero icon id or a null drawable leaves the current icon in place; a drawable, when present,
     * is set last and wins over the id.
     */
    public void refreshByDummyView(View dummyView) {
        if (dummyView == null) {
            return;
        }

        NioSegmentIconButton impl = (NioSegmentIconButton) dummyView;

        mTextAppearance = impl.mTextAppearance;
        mSelectTextAppearance = impl.mSelectTextAppearance;
        mCheckedTextColor = impl.mCheckedTextColor;
        mUncheckedTextColor = impl.mUncheckedTextColor;

        int iconId = impl.mIconId;
        mIconId = iconId;
        if (mIconId != 0) {
            setIcon(iconId);
        }

        Drawable iconDrawable = impl.mIconDrawable;
        mIconDrawable = iconDrawable;
        if (iconDrawable != null) {
            setIcon(iconDrawable);
        }

        mTitleView.setTextAppearance(isChecked() ? mSelectTextAppearance : mTextAppearance);

        refreshDrawableState();

        // Only attached and laid-out views fade; otherwise any running fade is cancelled and the
        // final color list is set at once.
        if (isAttachedToWindow() && isLaidOut()) {
            animateThumbToCheckedState(mChecked);
        } else {
            cancelPositionAnimator();
            jumpToCurrentTextColor(mChecked);
        }
    }

    @Override
    public void setChangeable(boolean changeable) {
        mChangeable = changeable;
    }

    @Override
    public void setChecked(boolean checked) {
        // Same-state calls return early, so listeners fire only on a real change.
        if (mChecked != checked) {
            mChecked = checked;
            setCheckedAppearance(checked);
            refreshDrawableState();
            if (isAttachedToWindow() && isLaidOut()) {
                animateThumbToCheckedState(checked);
            } else {
                cancelPositionAnimator();
                jumpToCurrentTextColor(mChecked);
            }

            // The plain listener is notified before the user listener.
            if (mOnCheckedChangeListener != null) {
                mOnCheckedChangeListener.onCheckedChanged(this, mChecked);
            }
            if (mUserOnCheckedChangeListener != null) {
                mUserOnCheckedChangeListener.onCheckedChanged(this, mChecked, mFromUser);
            }
            // Reset after notifying so later programmatic calls report fromUser as false. If the
            // state did not change, the click handler clears the flag after toggle().
            mFromUser = false;
        }
    }

    @Override
    public void setCheckedAppearance(boolean checked) {
        if (checked) {
            // A zero appearance id is skipped, leaving the current appearance.
            if (mSelectTextAppearance != 0) {
                mTitleView.setTextAppearance(mSelectTextAppearance);
            }
        } else {
            if (mTextAppearance != 0) {
                mTitleView.setTextAppearance(mTextAppearance);
            }
        }
    }

    /**
     * Zero is ignored. With mShowIcon false the image is loaded, but visibility and gravity are
     * not touched.
     */
    public void setIcon(int iconId) {
        if (iconId != 0) {
            mIconId = iconId;
            mIconView.setImageResource(iconId);
            if (mShowIcon) {
                mIconView.setVisibility(View.VISIBLE);
                mTitleView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            }
        }
    }

    public void setIcon(Drawable iconDrawable) {
        if (iconDrawable != null) {
            mIconDrawable = iconDrawable;
            mIconView.setImageDrawable(iconDrawable);
            if (mShowIcon) {
                mIconView.setVisibility(View.VISIBLE);
                mTitleView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            }
        }
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    /**
     * With the icon gone the title is centered; with it shown the title is left-aligned and
     * vertically centered.
     */
    public void setShowIcon(boolean show) {
        mShowIcon = show;
        if (show) {
            mIconView.setVisibility(View.VISIBLE);
            mTitleView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        } else {
            mIconView.setVisibility(View.GONE);
            mTitleView.setGravity(Gravity.CENTER);
        }
    }

    public void setText(int textId) {
        mTitleView.setText(textId);
    }

    public void setText(CharSequence text) {
        mTitleView.setText(text);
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
        // Example: checked with mToggleable false gives false || false, so a click leaves it
        // checked; an unchecked segment always passes this test, and then only mChangeable
        // decides.
        if (!isChecked() || mToggleable) {
            if (mChangeable) {
                setChecked(!mChecked);
            }
        }
    }
}

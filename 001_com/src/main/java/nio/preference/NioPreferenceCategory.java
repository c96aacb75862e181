/*
 * Renders a preference category header with an upper-cased title and optional divider, a
 * right-side summary with compound drawables and an optional tip image, and a tips icon whose tap
 * calls a listener or opens a dialog showing the tips text. Setters store values and mostly call
 * notifyChanged, and onBindView then applies them to the inflated views. Each bound root view is
 * recorded weakly, and enabled state and accessibility descriptions are applied to the first root
 * that is still alive. When the preference is disabled and an OnEnableClickListener is set, the
 * content area takes the clicks and forwards them to that listener.
 */
package nio.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceCategory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nio.internal.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NioPreferenceCategory extends PreferenceCategory implements View.OnClickListener {
    /**
     * Style resource for the title text; 0 keeps the layout's own appearance, because onBindView
     * only applies a non-zero value.
     */
    private int mTitleTextAppearance;
    /**
     * Set from attributes only when the attribute is present, so it is otherwise false;
     * NioPreferenceGroupAdapter clears it for a category that is first in the flattened list.
     */
    private boolean mShowDivider;

    /**
     * Has an effect only together with a non-empty right summary; onBindView requires both before
     * showing the tip image.
     */
    private boolean mShowSummeryTip = false;
    protected CharSequence mDescriptionStr;

    /**
     * Read by NioPreferenceGroupAdapter to decide whether children get first, middle and last
     * position marks.
     */
    private boolean mChildContainer = false;

    private CharSequence mRightSummery;
    private Drawable mSummeryStartDrawable;
    private Drawable mSummeryTopDrawable;
    private Drawable mSummeryEndDrawable;
    private Drawable mSummeryBottomDrawable;
    private OnRightTipsClickListener mTipsClickListener;
    private OnRightSummeryClickListener mRightSummeryListener;

    /**
     * Separate from Preference.isEnabled: this flag drives setEnabledStateOnViews over the bound
     * view tree.
     */
    private boolean mEnable = true;
    /**
     * Root views this category has been bound to, held weakly to avoid leaking them.
     */
    private final List<WeakReference<View>> mRootViewList = new ArrayList<WeakReference<View>>();

    private String mRightTips;
    private Drawable mRightTipsIcon;
    private int mRightTipsIconResId;
    private Context mContext;
    /**
     * Last ids passed to setRightTips(int) and setRightSummary(int); both start at 0, so passing 0
     * before any other id does nothing.
     */
    private int mRightTipsId;
    private int mRightSummeryId;

    public NioPreferenceCategory(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        TypedArray array = context.obtainStyledAttributes(attrs,
                R.styleable.NioPreferenceCategory,
                defStyleAttr, defStyleRes);
        final int indexCount = array.getIndexCount();
        // Visits only the attributes actually present in the set or style, each branch filling one
        // field; string and text values are applied only when non-empty.
        for (int i = indexCount - 1; i >= 0; i--) {
            int attr = array.getIndex(i);
            if (attr == 6) {
                // Only the id is stored here; onBindView loads the image into the tips icon.
                mRightTipsIconResId = array.getResourceId(attr, 0);
            } else if (attr == 5) {
                String tips = array.getString(attr);
                if (!TextUtils.isEmpty(tips)) {
                    setRightTips(tips);
                }
            } else if (attr == 1) {
                String summery = array.getString(attr);
                if (!TextUtils.isEmpty(summery)) {
                    setRightSummary(summery);
                }
            } else if (attr == 4) {
                mShowDivider = array.getBoolean(attr, true);
            } else if (attr == 2) {
                mTitleTextAppearance = array.getResourceId(attr, 0);
            } else if (attr == 0) {
                CharSequence description = array.getText(attr);
                if (!TextUtils.isEmpty(description)) {
                    setDescription(description);
                }
            } else if (attr == 3) {
                mChildContainer = array.getBoolean(attr, false);
            }
        }
        array.recycle();
    }

    public NioPreferenceCategory(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, nio.R.style.Nio_Preference_Category);
    }

    public NioPreferenceCategory(Context context, AttributeSet attrs) {
        this(context, attrs, nio.R.attr.nioPreferenceCategoryStyle);
    }

    public NioPreferenceCategory(Context context) {
        this(context, null);
    }

    /**
     * Returns the first bound root view that is still alive, or null.
     */
    public View getRootView() {
        // Scans in insertion order; entries whose views were collected stay in the list and are
        // skipped here.
        for (WeakReference<View> viewRef : mRootViewList) {
            View rootView = viewRef.get();
            if (rootView != null) {
                return rootView;
            }
        }
        return null;
    }

    private void updateEnabledState() {
        View rootView = getRootView();
        // Nothing to update before the first bind; onBindView calls this again once a root exists.
        if (rootView == null) {
            return;
        }
        setEnabledStateOnViews(rootView, mEnable);
    }

    /**
     * Recursive walk over the whole subtree: the content view gets clickable set to the opposite
     * of enabled, so a disabled row becomes clickable and routes taps to onClick. The tips icon is
     * skipped so it keeps working, and every other view gets setEnabled. For example, disabling
     * with an enable-click listener set makes the content clickable with this listener and
     * disables the title and summary.
     */
    public void setEnabledStateOnViews(View v, boolean enabled) {
        if (v.getId() == nio.R.id.preferenceContent) {
            v.setClickable(!enabled);
            if (!enabled && mEnableClickListener != null) {
                v.setOnClickListener(this);
            }
        } else if (v.getId() != R.id.tips_icon) {
            v.setEnabled(enabled);
        }

        if (v instanceof ViewGroup) {
            final ViewGroup vg = (ViewGroup) v;
            for (int i = vg.getChildCount() - 1; i >= 0; i--) {
                setEnabledStateOnViews(vg.getChildAt(i), enabled);
            }
        }
    }

    public void setCategoryEnabled(boolean enable) {
        // Early return so repeated calls with the same value do not walk the view tree again.
        if (mEnable == enable) {
            return;
        }
        mEnable = enable;
        updateEnabledState();
    }

    @Override
    public void notifyChanged() {
        super.notifyChanged();
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);

        /*
         * Drop references to root views that are still alive but no longer attached.
         */
        final List<WeakReference<View>> rvRemoveList = new ArrayList<WeakReference<View>>();
        // A view that is alive but has no Handler is taken as detached, so the reference is
        // dropped. References whose views were collected are not removed here.
        for (WeakReference<View> rvRef : mRootViewList) {
            View rootView = rvRef.get();
            if (rootView != null && rootView.getHandler() == null) {
                rvRemoveList.add(rvRef);
            }
        }
        for (WeakReference<View> viewRef : rvRemoveList) {
            mRootViewList.remove(viewRef);
        }
        // The newest root is added last, so getRootView still returns an older root if it remains
        // alive.
        mRootViewList.add(new WeakReference<View>(view));
        /*
         * With a title: show the upper-cased title and, if enabled, the divider.
         * Without a title: hide title, divider and head frame.
         */
        TextView titleView = (TextView) view.findViewById(R.id.title);
        TextView dividerView = (TextView) view.findViewById(R.id.category_divider);
        View headFrame = view.findViewById(R.id.head_frame);

        if (titleView != null) {
            CharSequence title = getTitle();
            if (!TextUtils.isEmpty(title)) {
                // Upper-casing uses the default locale; the cast requires the title to be a
                // String.
                String toUpper = ((String) title).toUpperCase();
                titleView.setText(toUpper);
                titleView.setVisibility(View.VISIBLE);
                if (mTitleTextAppearance != 0) {
                    titleView.setTextAppearance(mTitleTextAppearance);
                }

                // The divider shows only with a title; NioPreferenceGroupAdapter turns it off for
                // the leading category.
                if (mShowDivider) {
                    dividerView.setVisibility(View.VISIBLE);
                } else {
                    dividerView.setVisibility(View.GONE);
                }
            } else {
                titleView.setVisibility(View.GONE);
                dividerView.setVisibility(View.GONE);
                // The head frame is hidden only here and is never made visible again by this
                // method.
                headFrame.setVisibility(View.GONE);
            }
        }

        TextView summeryTextView = (TextView) view.findViewById(R.id.category_right_summary);
        if (summeryTextView != null) {
            if (!TextUtils.isEmpty(mRightSummery)) {
                summeryTextView.setText(mRightSummery);
                summeryTextView.setVisibility(View.VISIBLE);
                // setCompoundDrawables uses each drawable's existing bounds, so drawables passed
                // to setRightSummaryDrawable need their bounds set to appear.
                summeryTextView.setCompoundDrawables(mSummeryStartDrawable, mSummeryTopDrawable, mSummeryEndDrawable, mSummeryBottomDrawable);
                // A fresh listener is attached on every bind; it does nothing unless a
                // right-summary listener has been set.
                summeryTextView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (v == null) {
                            return;
                        }
                        if (v.getId() == R.id.category_right_summary) {
                            if (mRightSummeryListener != null) {
                                mRightSummeryListener.onRightSummeryClicked();
                            }
                        }
                    }
                });
            } else {
                summeryTextView.setVisibility(View.GONE);
            }
        }

        ImageView summeryTip = (ImageView) view.findViewById(R.id.category_right_summary_tip);
        if (summeryTip != null) {
            summeryTip.setVisibility((!TextUtils.isEmpty(mRightSummery) && mShowSummeryTip) ? View.VISIBLE : View.GONE);
        }

        ImageView iconView = (ImageView) view.findViewById(R.id.tips_icon);
        if (iconView != null) {
            String rt = getRightTips();
            // When both a resource id and a drawable are set, the drawable is applied second and
            // wins.
            if (mRightTipsIconResId != 0 || mRightTipsIcon != null) {
                if (mRightTipsIconResId != 0) {
                    iconView.setImageResource(mRightTipsIconResId);
                }

                if (mRightTipsIcon != null) {
                    iconView.setImageDrawable(mRightTipsIcon);
                }

                iconView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (v == null) {
                            return;
                        }
                        if (v.getId() == R.id.tips_icon) {
                            if (mTipsClickListener != null) {
                                mTipsClickListener.onRightTipsClicked();
                            } else {
                                // Without a tips listener, the tips text is shown in a plain
                                // dialog.
                                new AlertDialog.Builder(getContext()).setMessage(getRightTips()).show();
                            }
                        }
                    }
                });
            }
            // Visible only with an icon and non-empty tips text. For example, an icon with empty
            // tips stays GONE even though the click listener above was attached.
            iconView.setVisibility(((mRightTipsIcon != null || mRightTipsIconResId != 0) && !TextUtils.isEmpty(rt)) ? View.VISIBLE : View.GONE);
        }

        View preferenceContent = view.findViewById(nio.R.id.preferenceContent);
        if (preferenceContent != null) {
            // Uses Preference.isEnabled, not mEnable; a disabled row is clickable only when there
            // is a listener to receive the click.
            if (!isEnabled()) {
                if (mEnableClickListener != null) {
                    preferenceContent.setClickable(true);
                    preferenceContent.setOnClickListener(this);
                } else {
                    preferenceContent.setClickable(false);
                }
            } else {
                preferenceContent.setClickable(false);
            }
        }

        // Both calls act on the first live root from getRootView, which can be an older root than
        // the view just bound.
        updateEnabledState();
        initDescription();
    }

    public boolean isShowDivider() {
        return mShowDivider;
    }

    public void setShowDivider(boolean showDivider) {
        // Notifies only on a real change, so rebinding happens only when the divider state flips.
        if (showDivider != mShowDivider) {
            mShowDivider = showDivider;
            notifyChanged();
        }
    }

    public boolean isChildContainer() {
        return mChildContainer;
    }

    public String getRightTips() {
        return mRightTips;
    }

    public Drawable getRightTipsIcon() {
        return mRightTipsIcon;
    }

    /**
     * Stores the text without notifyChanged, so the new tips appear only at the next bind.
     */
    public void setRightTips(String tips) {
        mRightTips = tips;
    }

    public void setRightTips(int tipsId) {
        if (mRightTipsId != tipsId) {
            mRightTipsId = tipsId;
            // Compared against the last id, so repeating the same id skips the string lookup; the
            // loaded text goes through setRightTips(String).
            setRightTips(mContext.getString(tipsId));
        }
    }

    public void setRightSummary(int summaryId) {
        if (mRightSummeryId != summaryId) {
            mRightSummeryId = summaryId;
            setRightSummary(mContext.getString(summaryId));
        }
    }

    public void setRightTipsIcon(Drawable drawable) {
        // Compares by reference: a different drawable or a change to null triggers a rebind, while
        // null over null or the same object does not.
        if ((drawable == null && mRightTipsIcon != null) || drawable != null && mRightTipsIcon != drawable) {
            mRightTipsIcon = drawable;
            notifyChanged();
        }
    }

    public void setRightTipsIcon(int resId) {
        if (resId != mRightTipsIconResId) {
            mRightTipsIconResId = resId;
            notifyChanged();
        }
    }

    /**
     * Notifies even if the flag is unchanged.
     */
    public void setRightSummaryTips(boolean show) {
        mShowSummeryTip = show;
        notifyChanged();
    }

    public void setRightSummary(CharSequence summery) {
        mRightSummery = summery;
        notifyChanged();
    }

    public void setRightSummaryDrawable(Drawable startDrawable, Drawable topDrawable, Drawable endDrawable, Drawable bottomDrawable) {
        mSummeryStartDrawable = startDrawable;
        mSummeryTopDrawable = topDrawable;
        mSummeryEndDrawable = endDrawable;
        mSummeryBottomDrawable = bottomDrawable;
        notifyChanged();
    }

    public void setDescription(CharSequence descriptionStr) {
        // TextUtils.equals compares contents, so equal text does not reapply the descriptions.
        if (!TextUtils.equals(mDescriptionStr, descriptionStr)) {
            mDescriptionStr = descriptionStr;
            initDescription();
        }
    }

    /**
     * The description must be a String holding a JSON object. Its keys set content descriptions on
     * the right summary, tips icon and content views, in that order. JSONObject.get throws for an
     * absent key, and the catch then skips the remaining keys.
     */
    public void initDescription() {
        try {
            if (getRootView() != null && !TextUtils.isEmpty(mDescriptionStr)) {
                JSONObject mp = new JSONObject((String) mDescriptionStr);
                if (!TextUtils.isEmpty((String) mp.get("nioRightSummary")) && ((getRootView().findViewById(R.id.category_right_summary))) != null) {
                    ((getRootView().findViewById(R.id.category_right_summary))).setContentDescription((String) mp.get("nioRightSummary"));
                }
                if (!TextUtils.isEmpty((String) mp.get("nioRightTips")) && ((getRootView().findViewById(R.id.tips_icon))) != null) {
                    ((getRootView().findViewById(R.id.tips_icon))).setContentDescription((String) mp.get("nioRightTips"));
                }
                if (!TextUtils.isEmpty((String) mp.get("itemDisableDes")) && ((getRootView().findViewById(nio.R.id.preferenceContent))) != null) {
                    ((getRootView().findViewById(nio.R.id.preferenceContent))).setContentDescription((String) mp.get("itemDisableDes"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnRightTipsClickListener {
        public void onRightTipsClicked();
    }

    /**
     * Receives clicks on the content area while the preference is disabled; setEnabledStateOnViews
     * and onBindView install this class as the click handler only when it is non-null.
     */
    private OnEnableClickListener mEnableClickListener;

    public void setOnEnableClickListener(OnEnableClickListener listener) {
        mEnableClickListener = listener;
    }

    public void removeOnEnableClickListener() {
        mEnableClickListener = null;
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        // Forwards only clicks on the content view, and only while the preference is disabled.
        if (v.getId() == nio.R.id.preferenceContent) {
            if (mEnableClickListener != null && !isEnabled()) {
                mEnableClickListener.onEnableClicked();
            }
        }
    }

    public void setOnRightTipsClickListener(OnRightTipsClickListener onRightTipsClickListener) {
        mTipsClickListener = onRightTipsClickListener;
    }

    public interface OnEnableClickListener {
        public void onEnableClicked();
    }

    public interface OnRightSummeryClickListener {
        public void onRightSummeryClicked();
    }

    public void setRightSummeryListener(OnRightSummeryClickListener rightSummeryListener) {
        mRightSummeryListener = rightSummeryListener;
    }
}

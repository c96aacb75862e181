/*
 * A settings-list row that extends the platform Preference with extra parts: a leading index
 * number, a sub icon and a tips icon beside the title, a status text with a trailing arrow, a
 * clickable summary suffix, and backgrounds and margins that depend on the row's position in a
 * group. Setters store each value in a field and, through findViewById, push it into the views of
 * the last bound row. Before the first onBindView the root is null, so setters only store, and
 * onBindView later applies every stored value in one pass. Clicks on the tips icon, sub icon,
 * status view and disabled content area all arrive at onClick(View), which dispatches by view id
 * to the matching listener. A statistics service records clicks or value changes under the
 * preference key.
 */
package nio.preference;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.preference.Preference;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nio.datastatistic.DataStatisticManager;
import com.nio.internal.R;

import java.util.HashMap;

import nio.widget.NioSpanClickTextView;

import org.json.JSONObject;

/**
 * Serves as its own View.OnClickListener: the tips icon, sub icon, disabled content area and
 * status view are all given this object, and onClick(View) tells them apart by id.
 */
public class NioPreference extends Preference implements android.view.View.OnClickListener {

    private static final String TAG = NioPreference.class.getSimpleName();
    /**
     * True only when the runtime class's simple name is NioPreference, so subclasses get false; it
     * decides whether clicks (in onClick()) or value changes (in callChangeListener) are reported
     * to the statistics service.
     */
    private final boolean mIsNioPref;
    /**
     * Reused across reports: each sendDataStatistic call overwrites the single newValue entry
     * before passing the map on.
     */
    private final HashMap<String, String> mCustomParams = new HashMap<>();
    private final DataStatisticManager mDataManager;
    /**
     * Receives clicks on the content area only while the preference is disabled; see
     * setEnabledStateOnViews and onBindView.
     */
    protected OnEnableClickListener mEnableClickListener;
    /**
     * Set by markChild; makes updateTitleInternal pick the child title appearance instead of the
     * normal one.
     */
    protected boolean mIsChildPreference = false;
    private Drawable mArrowDrawable;
    /**
     * A nonzero resource id here takes precedence over mArrowDrawable, and the drawable setter
     * resets it to 0. The icon, sub icon and tips icon id fields follow the same rule.
     */
    private int mArrowIconResId;
    /**
     * -1 means no index: the index view is hidden and, when there is no icon either, so is the
     * icon frame.
     */
    private int mIndex = -1;
    private OnTipsClickListener mTipsClickListener;
    private OnSubClickListener mSubClickListener;
    private OnStatusClickListener mStatusClickListener;
    private int mTipsIconResId;
    private Drawable mTipsIcon;
    private Drawable mSubIcon;
    private String mTips;
    private int mTipsId;
    private int mSubIconResId;
    private Rect mSubIconPadding;
    /**
     * When false the status view shows no compound drawables at all, whatever arrow icon is set.
     */
    private Boolean mShowArrow = true;
    private String mStatus;
    private int mStatusMaxWith;
    /**
     * The slot of a visual group this row fills; it selects the background drawable and margins,
     * and is changed only through the mark*Type methods.
     */
    private PositionEnum mCurPositionType = PositionEnum.POSITION_NONE;
    /**
     * Root of the last bound row view, set in onBindView. It is null before then, which makes
     * findViewById return null and turns every setter into a store-only call.
     */
    private View mRootView;
    private Drawable mStatusBackgroundDrawable;
    private boolean mIsGroupLast;
    private boolean mHasTouchEffect = true;
    private boolean mOverScroll = true;
    /**
     * -1 means no custom content; otherwise onCreateView wraps this layout in the fullscreen frame
     * and onBindView also updates the head frame's visibility.
     */
    private int mContentViewResId = -1;
    private int mTitleMaxWith;
    private int mIconResId;
    private boolean mShowDivider;
    /**
     * -1 leaves the status text appearance as inflated.
     */
    private int mStatusAppearanceId = -1;
    private int mTitleTextAppearance;
    private int mChildTitleTextAppearance;
    private OnSummarySuffixClickListener mSummarySuffixClickListener;
    /**
     * Created lazily once a summary suffix listener exists, and dropped when that listener is
     * removed.
     */
    private SpannedClick mSpannedClick;
    /**
     * JSON text holding content descriptions, parsed by initDescription.
     */
    protected CharSequence mDescriptionStr;
    private int mSimpleBgColor;
    private Drawable mDrawableBgColor;

    /**
     * Reads the NioPreference styleable attributes and routes each one that is present to its
     * setter; since no row is bound yet, those setters only store values. It then resolves two
     * theme values and fetches the statistics service.
     */
    @SuppressLint("WrongConstant")
    public NioPreference(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        // obtainStyledAttributes merges the XML attributes with the default style attribute and
        // default style resource passed down the constructor chain.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NioPreference,
                defStyleAttr, defStyleRes);
        // getIndex yields the styleable index of each attribute that was actually set, so absent
        // attributes never reach the branches below.
        for (int i = ta.getIndexCount() - 1; i >= 0; i--) {
            int attrId = ta.getIndex(i);
            // Resource-valued branches ignore an id of 0, which keeps the current value when the
            // attribute resolves to nothing.
            if (attrId == 4) {
                int layout = ta.getResourceId(attrId, 0);
                if (layout != 0) {
                    setLayoutResource(layout);
                }
            } else if (attrId == 10) {
                int widgetLayout = ta.getResourceId(attrId, 0);
                if (widgetLayout != 0) {
                    setWidgetLayoutResource(widgetLayout);
                }
            } else if (attrId == 0) {
                int iconId = ta.getResourceId(attrId, 0);
                if (iconId != 0) {
                    setIcon(iconId);
                }
            } else if (attrId == 26) {
                // Defaults to -1, the no-index value.
                setIndex(ta.getInteger(attrId, -1));
            } else if (attrId == 24) {
                int subiconId = ta.getResourceId(attrId, 0);
                if (subiconId != 0) {
                    setSubIcon(subiconId);
                }
            } else if (attrId == 23) {
                int tipsIconId = ta.getResourceId(attrId, 0);
                if (tipsIconId != 0) {
                    setTipsIcon(tipsIconId);
                }
            } else if (attrId == 22) {
                String tips = ta.getString(attrId);
                if (!TextUtils.isEmpty(tips)) {
                    setTips(tips);
                }
            } else if (attrId == 18) {
                // Both the resource-id form and the string form are tried. When the attribute
                // holds a string resource, getString resolves it as well, so setStatus can run
                // twice with the same text.
                int resId = ta.getResourceId(attrId, 0);
                if (resId != 0) {
                    setStatus(resId);
                }
                String statusStr = ta.getString(attrId);
                if (!TextUtils.isEmpty(statusStr)) {
                    setStatus(statusStr);
                }
            } else if (attrId == 16) {
                int myMaxWith = ta.getDimensionPixelSize(attrId, 0);
                if (myMaxWith != 0) {
                    setTitleMaxWidth(myMaxWith);
                }
            } else if (attrId == 17) {
                int myMaxWith = ta.getDimensionPixelSize(attrId, 0);
                if (myMaxWith != 0) {
                    setStatusMaxWidth(myMaxWith);
                }
            } else if (attrId == 19) {
                // Only reached when the attribute is set; otherwise mShowArrow stays at its
                // initial true.
                Boolean enabled = ta.getBoolean(attrId, true);
                setStatusArrowEnabled(enabled);
            } else if (attrId == 25) {
                Boolean showDivider = ta.getBoolean(attrId, true);
                setShowDivider(showDivider);
            } else if (attrId == 27) {
                // Stored directly because there is no view yet; updateBackground and
                // updateSoundEffects apply it at bind time.
                mHasTouchEffect = ta.getBoolean(attrId, true);
            } else if (attrId == 21) {
                mOverScroll = ta.getBoolean(attrId, true);
            } else if (attrId == 28) {
                int arrowIconId = ta.getResourceId(attrId, 0);
                if (arrowIconId != 0) {
                    setArrowIcon(arrowIconId);
                }
            } else if (attrId == 15) {
                mTitleTextAppearance = ta.getResourceId(attrId, 0);
                setTitleTextAppearance(mTitleTextAppearance);
            } else if (attrId == 20) {
                mChildTitleTextAppearance = ta.getResourceId(attrId, 0);
                setChildTitleTextAppearance(mChildTitleTextAppearance);
            } else if (attrId == 3) {
                CharSequence description = ta.getText(attrId);
                if (!TextUtils.isEmpty((description))) {
                    setDescription(description);
                }
            }
        }
        // Recycled before the theme lookups; the TypedArray must not be used after this.
        ta.recycle();
        // resolveAttribute with resolveRefs true follows references, so data holds the final color
        // value and resourceId holds the drawable resource.
        TypedValue normalVal = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorControlNormal,
                normalVal, true);
        mSimpleBgColor = normalVal.data;
        TypedValue activatedVal = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.activatedBackgroundIndicator,
                activatedVal, true);
        mDrawableBgColor = context.getDrawable(activatedVal.resourceId);
        // The statistics manager comes from a named system service; sendDataStatistic uses it.
        mDataManager = (DataStatisticManager) getContext().getSystemService("datastatistic");
        String simpleName = getClass().getSimpleName();
        // Compares simple names rather than classes, so any subclass has a different simple name
        // and gets false.
        mIsNioPref = NioPreference.class.getSimpleName().equals(simpleName);
    }

    /**
     * The Nio_Preference style applies when the theme attribute supplies no style.
     */
    public NioPreference(Context context, AttributeSet attr, int defStyle) {
        this(context, attr, defStyle, nio.R.style.Nio_Preference);
    }

    /**
     * Inflation from XML lands here and uses the theme's nioPreferenceStyle attribute.
     */
    public NioPreference(Context context, AttributeSet attr) {
        this(context, attr, nio.R.attr.nioPreferenceStyle);
    }

    public NioPreference(Context context) {
        this(context, null);
    }

    private boolean checkSingleLine() {
        return TextUtils.isEmpty(getTitle()) || TextUtils.isEmpty(
                getSummary());
    }

    /**
     * Used when the touch effect is off: it applies the same margins and padding as
     * switchPreferenceBackground, but with the no_effect background drawables. The view's layout
     * params must be LinearLayout.LayoutParams, or the cast throws.
     */
    private void switchNoEffectPreferenceBackground(View prefBg) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) prefBg.getLayoutParams();
        int start = 0;
        int end = 0;
        switch (mCurPositionType) {
            case POSITION_NONE:
                prefBg.setBackgroundResource(
                        R.drawable.nio_preference_background_none_no_effect);
                break;
            case POSITION_FIRST:
                prefBg.setBackgroundResource(R.drawable.nio_preference_background_first_no_effect);
                break;
            case POSITION_NORMAL:
                prefBg.setBackgroundResource(
                        R.drawable.nio_preference_background_normal_no_effect);
                break;
            case POSITION_NORMAL_IN_GROUP:
                prefBg.setBackgroundResource(
                        R.drawable.nio_preference_background_normal_in_group_no_effect);
                break;
            case POSITION_LAST:
                prefBg.setBackgroundResource(R.drawable.nio_preference_background_last_no_effect);
                break;
            default:
                break;
        }
        // Reset first, so a row moved from NORMAL or LAST to another position loses its old bottom
        // margin.
        layoutParams.bottomMargin = 0;
        // Grouped positions get start and end margins and inner padding from dimens. NONE sets
        // both margins to 0 and leaves the padding untouched.
        if (mCurPositionType != PositionEnum.POSITION_NONE) {
            start = prefBg.getResources().getDimensionPixelSize(
                    R.dimen.nio_preference_item_content_padding_start);
            end = prefBg.getResources().getDimensionPixelSize(
                    R.dimen.nio_preference_item_content_padding_end);
            layoutParams.setMarginStart(start);
            layoutParams.setMarginEnd(end);
            // Only LAST and NORMAL get a bottom margin. The other types keep the 0 set above.
            if (mCurPositionType == PositionEnum.POSITION_LAST
                    || mCurPositionType == PositionEnum.POSITION_NORMAL) {
                layoutParams.bottomMargin = prefBg.getResources().getDimensionPixelSize(
                        R.dimen.nio_preference_item_content_child_padding_end);
            }
            int startPadding = prefBg.getResources().getDimensionPixelSize(
                    R.dimen.nio_preference_item_content_child_padding_start);
            int endPadding = prefBg.getResources().getDimensionPixelSize(
                    R.dimen.nio_preference_item_content_child_padding_end);
            prefBg.setPadding(startPadding, prefBg.getPaddingTop(), endPadding,
                    prefBg.getPaddingBottom());
        } else {
            layoutParams.setMarginStart(start);
            layoutParams.setMarginEnd(end);
        }
        // Reassigning the params is what makes the margin changes take effect in layout.
        prefBg.setLayoutParams(layoutParams);
    }

    /**
     * Sets the background drawable for the current position and adjusts the margins and padding
     * around it. Example: POSITION_FIRST gets the first background, the content start and end
     * margins, a bottom margin of 0 and the child start and end padding, with top and bottom
     * padding kept.
     */
    private void switchPreferenceBackground(View prefBg) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) prefBg.getLayoutParams();
        int start = 0;
        int end = 0;
        switch (mCurPositionType) {
            case POSITION_NONE:
                prefBg.setBackgroundResource(
                        R.drawable.nio_preference_background_none);
                break;
            case POSITION_FIRST:
                prefBg.setBackgroundResource(R.drawable.nio_preference_background_first);
                break;
            case POSITION_NORMAL:
                prefBg.setBackgroundResource(
                        R.drawable.nio_preference_background_normal);
                break;
            case POSITION_NORMAL_IN_GROUP:
                prefBg.setBackgroundResource(
                        R.drawable.nio_preference_background_normal_in_group);
                break;
            case POSITION_LAST:
                prefBg.setBackgroundResource(R.drawable.nio_preference_background_last);
                break;
            default:
                break;
        }
        layoutParams.bottomMargin = 0;
        if (mCurPositionType != PositionEnum.POSITION_NONE) {
            start = prefBg.getResources().getDimensionPixelSize(
                    R.dimen.nio_preference_item_content_padding_start);
            end = prefBg.getResources().getDimensionPixelSize(
                    R.dimen.nio_preference_item_content_padding_end);
            layoutParams.setMarginStart(start);
            layoutParams.setMarginEnd(end);
            // This bottom margin reuses the child end-padding dimen, so both values change
            // together if that dimen changes.
            if (mCurPositionType == PositionEnum.POSITION_LAST
                    || mCurPositionType == PositionEnum.POSITION_NORMAL) {
                layoutParams.bottomMargin = prefBg.getResources().getDimensionPixelSize(
                        R.dimen.nio_preference_item_content_child_padding_end);
            }
            int startPadding = prefBg.getResources().getDimensionPixelSize(
                    R.dimen.nio_preference_item_content_child_padding_start);
            int endPadding = prefBg.getResources().getDimensionPixelSize(
                    R.dimen.nio_preference_item_content_child_padding_end);
            // Only start and end padding change; top and bottom are read back and kept.
            prefBg.setPadding(startPadding, prefBg.getPaddingTop(), endPadding,
                    prefBg.getPaddingBottom());
        } else {
            layoutParams.setMarginStart(start);
            layoutParams.setMarginEnd(end);
        }
        prefBg.setLayoutParams(layoutParams);
    }

    /**
     * Chooses between the two background styles by mHasTouchEffect. A null view, meaning no row is
     * bound, is skipped, because mark*Type calls can come before binding.
     */
    private void updateBackground(View preferenceView) {
        if (preferenceView == null) {
            return;
        }
        if (mHasTouchEffect) {
            switchPreferenceBackground(preferenceView);
        } else {
            switchNoEffectPreferenceBackground(preferenceView);
        }
    }

    /**
     * Reports one event for this preference's key with the package name and the value as a string;
     * String.valueOf turns null into the text null.
     */
    private void sendDataStatistic(Object newValue) {
        Context ctxt = getContext();
        String packageName = ctxt.getPackageName();
        String pkey = getKey();
        mCustomParams.put("newValue", String.valueOf(newValue));
        mDataManager.trackDataForPreference(packageName, pkey, mCustomParams);
    }

    public Drawable getArrowIcon() {
        return mArrowDrawable;
    }

    public View getRootView() {
        return mRootView;
    }

    public String getStatus() {
        return mStatus;
    }

    /**
     * Stores the text and, if a row is bound, writes it to the status view (next_widget) at once.
     */
    public void setStatus(String newStatus) {
        mStatus = newStatus;
        updateStatus((TextView) findViewById(nio.R.id.next_widget));
    }

    /**
     * Applying a background also clears the status view's compound drawables, so the arrow
     * disappears until the next onBindView puts it back.
     */
    public void setStatusBackground(Drawable drawable) {
        mStatusBackgroundDrawable = drawable;
        updateStatusBackground((TextView) findViewById(nio.R.id.next_widget));
    }

    /**
     * getString throws for an unknown resource id.
     */
    public void setStatus(int resId) {
        setStatus(getContext().getString(resId));
    }

    public void setStatusBackground(int resId) {
        setStatusBackground(getContext().getDrawable(resId));
    }

    public void setStatus(String newStatus, boolean showArrow) {
        setStatus(newStatus);
        setStatusArrowEnabled(showArrow);
    }

    /**
     * Stores the flag and redraws the arrow on the bound status view.
     */
    public void setStatusArrowEnabled(boolean show) {
        mShowArrow = show;
        updateStatusArrow((TextView) findViewById(nio.R.id.next_widget), findViewById(nio.R.id.pref_bg));
    }

    public void setStatusMaxWidth(int maxWidth) {
        mStatusMaxWith = maxWidth;
        TextView status = (TextView) findViewById(nio.R.id.next_widget);
        if (status != null) {
            status.setMaxWidth(mStatusMaxWith);
        }
    }

    public void setStatusTextApperance(int id) {
        mStatusAppearanceId = id;
        updateStatusTextApperance((TextView) findViewById(nio.R.id.next_widget));
    }

    /**
     * A max width of 0 means unset, so the view's own limit is left alone.
     */
    private void updateStatus(TextView status) {
        if (status != null) {
            status.setText(getStatus());
            if (mStatusMaxWith != 0) {
                status.setMaxWidth(mStatusMaxWith);
            }
        }
    }

    /**
     * Shows the icon frame when there is an icon drawable, an icon resource id or an index.
     * Example: no icon, id 0 and index -1 give GONE; setting index 3 alone makes it VISIBLE.
     */
    private void updateIconFrame(View iconFrame) {
        if (iconFrame != null) {
            Drawable d = getIcon();
            int index = getIndex();
            if (d == null && mIconResId == 0 && index == -1) {
                iconFrame.setVisibility(View.GONE);
            } else {
                iconFrame.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Arrow priority: nothing when mShowArrow is false, then the resource id if it is nonzero,
     * then the stored drawable, which may be null and then shows nothing. The arrow goes in the
     * end slot, which is the right side in left-to-right layouts.
     */
    private void updateStatusArrow(TextView next_widget, View prefBg) {
        if (next_widget != null) {
            if (!mShowArrow) {
                next_widget.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            } else if (mArrowIconResId != 0) {
                next_widget.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                        getContext().getDrawable(mArrowIconResId), null);
            } else {
                next_widget.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getArrowIcon(), null);
            }
        }
    }

    /**
     * Does nothing while no background is set, so the inflated background and the arrow stay.
     */
    private void updateStatusBackground(TextView status) {
        if (status != null && mStatusBackgroundDrawable != null) {
            status.setBackground(mStatusBackgroundDrawable);
            status.setCompoundDrawables(null, null, null, null);
        }
    }

    private void updateStatusTextApperance(TextView status) {
        if (status != null && mStatusAppearanceId != -1) {
            status.setTextAppearance(mStatusAppearanceId);
        }
    }

    /**
     * Hides the title when it is empty. Otherwise it sets the text, the max width if nonzero, and
     * the child or normal appearance; an appearance of 0 leaves the current styling.
     */
    private void updateTitleInternal(TextView title) {
        if (title != null) {
            CharSequence t = getTitle();
            if (!TextUtils.isEmpty(t)) {
                title.setText(t);
                title.setVisibility(View.VISIBLE);
                if (mTitleMaxWith != 0) {
                    title.setMaxWidth(mTitleMaxWith);
                }
                // check child if has otherwise set family appearance
                if (mIsChildPreference) {
                    if (mChildTitleTextAppearance != 0) {
                        title.setTextAppearance(mChildTitleTextAppearance);
                    }
                } else {
                    if (mTitleTextAppearance != 0) {
                        title.setTextAppearance(mTitleTextAppearance);
                    }
                }
            } else {
                title.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides the head frame when the title, sub icon and tips are all not VISIBLE, and shows it
     * otherwise. It reads visibilities that the update methods set earlier in onBindView, so it
     * must run after them. If any of the three views is missing, the frame is left as it is.
     */
    private void updateHeadVisible() {
        View headFrame = findViewById(R.id.head_frame);
        if (headFrame != null) {
            View title = findViewById(R.id.title);
            View subIcon = findViewById(nio.R.id.sub_icon);
            View tips = findViewById(nio.R.id.tips);
            if (title != null && subIcon != null && tips != null) {
                boolean hasVisibility = title.getVisibility() == View.VISIBLE
                        || subIcon.getVisibility() == View.VISIBLE
                        || tips.getVisibility() == View.VISIBLE;
                headFrame.setVisibility(hasVisibility ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Hides the summary when it is empty. For a NioSpanClickTextView it also installs the
     * spanned-click handler: null when no suffix listener is set, otherwise one SpannedClick
     * instance kept across rebinds.
     */
    private void updateSummaryInternal(TextView summary) {
        if (summary != null) {
            CharSequence ch = getSummary();
            if (!TextUtils.isEmpty(ch)) {
                summary.setText(ch);
                summary.setVisibility(View.VISIBLE);
                if (summary instanceof NioSpanClickTextView) {
                    if (mSummarySuffixClickListener == null) {
                        mSpannedClick = null;
                    }
                    if (mSummarySuffixClickListener != null
                            && mSpannedClick == null) {
                        mSpannedClick = new SpannedClick();
                    }
                    ((NioSpanClickTextView) summary).setOnSpannedClickListener(mSpannedClick);
                }
            } else {
                summary.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The tips icon is visible only when both an icon and tips text exist, so an icon with empty
     * text stays GONE. When visible, its start padding is the second-icon padding if a sub icon
     * exists and the normal icon padding otherwise, which keeps the two icons spaced apart.
     */
    private void updateTipsIconInternal(ImageView tipsIcon) {
        if (tipsIcon != null) {
            Drawable icon;
            if (mTipsIconResId != 0) {
                icon = getContext().getDrawable(mTipsIconResId);
            } else {
                icon = getTipsIcon();
            }
            String tips = getTips();
            if (icon != null) {
                tipsIcon.setImageDrawable(icon);
                tipsIcon.setOnClickListener(this);
            }
            int visibility = icon == null || TextUtils.isEmpty(tips) ? View.GONE
                    : View.VISIBLE;
            tipsIcon.setVisibility(visibility);
            if (tipsIcon.getVisibility() == View.VISIBLE) {
                Drawable subIcon;
                if (mSubIconResId != 0) {
                    subIcon = getContext().getDrawable(mSubIconResId);
                } else {
                    subIcon = getSubIcon();
                }
                int defultMargin = subIcon != null ? getContext().getResources().getDimensionPixelSize(
                        R.dimen.nio_preference_icon_second_padding)
                        : getContext().getResources().getDimensionPixelSize(
                                R.dimen.nio_preference_icon_padding);
                tipsIcon.setPadding(defultMargin, 0, 0, 0);
            }
        }
    }

    /**
     * The resource id wins over the drawable. With an icon, the padding is mSubIconPadding if set,
     * else only a start padding of the icon padding dimen; with no icon, the view is GONE.
     */
    private void updateSubIconInternal(ImageView subIcon) {
        if (subIcon != null) {
            Drawable icon;
            if (mSubIconResId != 0) {
                icon = getContext().getDrawable(mSubIconResId);
            } else {
                icon = getSubIcon();
            }
            if (icon != null) {
                subIcon.setImageDrawable(icon);
                subIcon.setOnClickListener(this);
                int defultMargin = getContext().getResources().getDimensionPixelSize(
                        R.dimen.nio_preference_icon_padding);
                Rect defultPadReact = new Rect(defultMargin, 0, 0, 0);
                if (mSubIconPadding != null) {
                    defultPadReact = mSubIconPadding;
                }
                subIcon.setPadding(defultPadReact.left, defultPadReact.top, defultPadReact.right, defultPadReact.bottom);
            }
            subIcon.setVisibility(icon == null ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * The resource id beats the drawable from getIcon; setIcon(Drawable) resets the id to 0 so its
     * drawable can show.
     */
    private void updateIconInternal(ImageView icon) {
        if (icon != null) {
            Drawable drawable;
            if (mIconResId != 0) {
                drawable = getContext().getDrawable(mIconResId);
            } else {
                drawable = getIcon();
            }
            if (drawable != null) {
                icon.setImageDrawable(drawable);
                icon.setVisibility(View.VISIBLE);
            } else {
                icon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Any value other than -1 is shown as decimal text, including 0 and negative numbers.
     */
    private void updateIndexInternal(TextView index) {
        if (index != null) {
            int mIndex = getIndex();
            if (mIndex != -1) {
                index.setText(String.valueOf(mIndex));
                index.setVisibility(View.VISIBLE);
            } else {
                index.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs only when the base preference is set to disable its view, and only once a row is bound.
     */
    private void updateEnabledState() {
        if (getShouldDisableView()) {
            final View rView = getRootView();
            if (rView != null) {
                setEnabledStateOnViews(rView, isEnabled());
            }
        }
    }

    /**
     * Walks the row tree. The content area gets clickable = !enabled, so while disabled it catches
     * touches and, if an enable listener exists, forwards them to onClick(View). The sub icon,
     * tips and icon keep their enabled state, and every other view gets setEnabled(enabled).
     */
    public void setEnabledStateOnViews(View v, boolean enabled) {
        if (v.getId() == nio.R.id.preferenceContent) {
            v.setClickable(!enabled);
            if (!enabled && mEnableClickListener != null) {
                v.setOnClickListener(this);
            }
        } else if (v.getId() == nio.R.id.sub_icon || v.getId() == nio.R.id.tips
                || v.getId() == R.id.icon) {

        } else {
            v.setEnabled(enabled);
        }

        // Recurses into every child, last to first, so nested views follow the same rule.
        if (v instanceof ViewGroup) {
            final ViewGroup vg = (ViewGroup) v;
            for (int i = vg.getChildCount() - 1; i >= 0; i--) {
                setEnabledStateOnViews(vg.getChildAt(i), enabled);
            }
        }
    }

    /**
     * Sound effects are only ever turned off here, never back on; a row bound with the touch
     * effect keeps whatever setting its view already has.
     */
    private void updateSoundEffects(View rootView) {
        if (!mHasTouchEffect) {
            rootView.setSoundEffectsEnabled(false);
        }
    }

    public boolean isShowDivider() {
        return mShowDivider;
    }

    public void setShowDivider(boolean mShowDivider) {
        this.mShowDivider = mShowDivider;
    }

    public int getIndex() {
        return mIndex;
    }

    /**
     * Re-evaluates the icon frame as well, since an index alone keeps the frame visible.
     */
    public void setIndex(int index) {
        mIndex = index;
        updateIndexInternal((TextView) findViewById(R.id.nio_index));
        updateIconFrame(findViewById(R.id.icon_frame));
    }

    public String getTips() {
        return mTips;
    }

    /**
     * Stores the text without refreshing the view; it shows at the next onBindView or the next
     * tips icon update.
     */
    public void setTips(String mTips) {
        this.mTips = mTips;
    }

    public Drawable getTipsIcon() {
        return mTipsIcon;
    }

    public Drawable getSubIcon() {
        return mSubIcon;
    }

    /**
     * A null rect restores the default: the icon padding at the start only.
     */
    public void setSubIconPadding(Rect rect) {
        mSubIconPadding = rect;
        updateSubIconInternal((ImageView) findViewById(nio.R.id.sub_icon));
    }

    /**
     * Row positions within a visual group; each maps to its own background drawable in the two
     * switch methods.
     */
    public enum PositionEnum {
        POSITION_FIRST,
        POSITION_NORMAL,
        POSITION_NORMAL_IN_GROUP,
        POSITION_LAST,
        POSITION_NONE
    }

    /**
     * Each mark*Type method sets the position and restyles pref_bg at once if a row is bound.
     */
    public void markNormalType() {
        mCurPositionType = PositionEnum.POSITION_NORMAL;
        updateBackground(findViewById(nio.R.id.pref_bg));
    }

    public void markFirstType() {
        mCurPositionType = PositionEnum.POSITION_FIRST;
        updateBackground(findViewById(nio.R.id.pref_bg));
    }

    public void markLastType() {
        mCurPositionType = PositionEnum.POSITION_LAST;
        updateBackground(findViewById(nio.R.id.pref_bg));
    }

    public void markNoneType() {
        mCurPositionType = PositionEnum.POSITION_NONE;
        updateBackground(findViewById(nio.R.id.pref_bg));
    }

    public void markNormalInGroupType() {
        mCurPositionType = PositionEnum.POSITION_NORMAL_IN_GROUP;
        updateBackground(findViewById(nio.R.id.pref_bg));
    }

    public void markGroupLast() {
        mIsGroupLast = true;
    }

    public void unmarkGroupLast() {
        mIsGroupLast = false;
    }

    /**
     * Sets the flag and reapplies the title, so the child appearance shows without a rebind.
     */
    public void markChild() {
        mIsChildPreference = true;
        TextView title = (TextView) findViewById(R.id.title);
        if (title != null) {
            updateTitleInternal(title);
        }
    }

    /**
     * The parent's state can change what isEnabled returns, so the enabled styling of the bound
     * row is reapplied.
     */
    @Override
    public void onParentChanged(Preference parent, boolean disableChild) {
        super.onParentChanged(parent, disableChild);
        updateEnabledState();
    }

    /**
     * Base-class instances report each click with the fixed value sub; subclasses report through
     * callChangeListener instead.
     */
    @Override
    public void onClick() {
        super.onClick();
        if (mIsNioPref) {
            sendDataStatistic("sub");
        }
    }

    /**
     * Applies every stored value to a freshly bound row in one pass. Order matters in places: the
     * status background clears compound drawables before the arrow is put back, and
     * updateHeadVisible runs last because it reads the visibilities set above.
     */
    @Override
    public void onBindView(View rootView) {
        super.onBindView(rootView);
        mRootView = rootView;

        updateTitleInternal((TextView) rootView.findViewById(R.id.title));
        updateIconInternal((ImageView) rootView.findViewById(R.id.icon));
        updateIndexInternal((TextView) rootView.findViewById(R.id.nio_index));
        updateIconFrame(rootView.findViewById(R.id.icon_frame));
        updateSummaryInternal((TextView) rootView.findViewById(R.id.summary));
        updateTipsIconInternal((ImageView) rootView.findViewById(nio.R.id.tips));
        updateSubIconInternal((ImageView) rootView.findViewById(nio.R.id.sub_icon));
        updateStatus((TextView) rootView.findViewById(nio.R.id.next_widget));
        updateStatusTextApperance((TextView) rootView.findViewById(nio.R.id.next_widget));
        updateStatusBackground((TextView) rootView.findViewById(nio.R.id.next_widget));
        updateStatusArrow((TextView) rootView.findViewById(nio.R.id.next_widget),
                rootView.findViewById(nio.R.id.pref_bg));
        updateBackground(rootView.findViewById(nio.R.id.pref_bg));
        updateEnabledState();
        updateSoundEffects(rootView);

        // Overrides the clickable state set by updateEnabledState, so a disabled row's content
        // area is clickable only when an enable listener exists. Example: disabled with no
        // listener gives false here, although setEnabledStateOnViews had set true.
        final View preferenceContent = rootView.findViewById(nio.R.id.preferenceContent);
        if (preferenceContent != null) {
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

        // The status view is clickable only when a status listener is set; its clicks then go to
        // onClick(View).
        final View nextWidget = rootView.findViewById(nio.R.id.next_widget);
        if (nextWidget != null) {
            if (mStatusClickListener != null) {
                nextWidget.setClickable(true);
                nextWidget.setOnClickListener(this);
            } else {
                nextWidget.setClickable(false);
            }
        }
        // Descriptions are applied after all views are updated; initDescription needs mRootView,
        // which was set above.
        initDescription();
        if (mContentViewResId != -1){
            updateHeadVisible();
        }
    }

    /**
     * mDescriptionStr is a JSON object whose string fields set accessibility descriptions on the
     * matching views. Each key is read with opt, so a missing key is skipped. A non-String
     * description fails the cast, which stops the remaining keys and is swallowed by the catch
     * block.
     */
    public void initDescription() {
        try {
            // Returns before binding; a value set earlier through setDescription is then applied
            // by the call in onBindView.
            if (getRootView() == null || TextUtils.isEmpty(mDescriptionStr)) {
                return;
            }
            // Invalid JSON throws here and is caught below, so no description is set.
            JSONObject jsonObject = new JSONObject((String) mDescriptionStr);
            // Mapping: itemEnableDes goes to the row root, itemDisableDes to the content area,
            // nioTips to the tips icon, nioSubIcon to the sub icon and status to the status view.
            // Example: an object whose only key is nioTips with value Help sets only the tips
            // description, to Help.
            if (!TextUtils.isEmpty((String) jsonObject.opt("itemEnableDes"))) {
                getRootView().setContentDescription((String) jsonObject.get("itemEnableDes"));
            }
            if (!TextUtils.isEmpty((String) jsonObject.opt("itemDisableDes")) && getRootView().findViewById(nio.R.id.preferenceContent) != null) {
                getRootView().findViewById(nio.R.id.preferenceContent).setContentDescription((String) jsonObject.get("itemDisableDes"));
            }
            if (!TextUtils.isEmpty((String) jsonObject.opt("nioTips")) && getRootView().findViewById(nio.R.id.tips) != null) {
                getRootView().findViewById(nio.R.id.tips).setContentDescription((String) jsonObject.get("nioTips"));
            }
            if (!TextUtils.isEmpty((String) jsonObject.opt("nioSubIcon")) && getRootView().findViewById(nio.R.id.sub_icon) != null) {
                getRootView().findViewById(nio.R.id.sub_icon).setContentDescription((String) jsonObject.get("nioSubIcon"));
            }
            if (!TextUtils.isEmpty((String) jsonObject.opt("status")) && getRootView().findViewById(nio.R.id.next_widget) != null) {
                getRootView().findViewById(nio.R.id.next_widget).setContentDescription((String) jsonObject.get("status"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The empty body means the base class's change notification is never sent, so the setters
     * update the bound views themselves.
     */
    @Override
    public void notifyChanged() {

    }

    /**
     * For a ListView parent, removes the dividers and sets the list's top and bottom padding from
     * dimens, with left and right padding set to 0.
     */
    @Override
    public View onCreateView(ViewGroup parent) {
        if (parent instanceof ListView) {
            ListView lv = (ListView) parent;
            lv.setDivider(null);
            lv.setDividerHeight(0);
            lv.setPadding(0, getContext().getResources().getDimensionPixelSize(
                    R.dimen.nio_preference_padding_top), 0,
                    getContext().getResources().getDimensionPixelSize(
                            R.dimen.nio_preference_padding_bottom));
        }
        // When a content layout is set and the base view has no parent, the fullscreen frame is
        // returned instead, with the content layout inflated into its ViewStub.
        View v = super.onCreateView(parent);
        if (v.getParent() == null && mContentViewResId != -1) {
            LayoutInflater inflater = (LayoutInflater) getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ViewGroup lline = (LinearLayout) inflater.inflate(
                    R.layout.nio_preference_frame_fullscreen, null);
            // The frame layout must be a LinearLayout containing content_stub, or the cast or the
            // inflate call throws.
            ViewStub stub = (ViewStub) lline.findViewById(R.id.content_stub);
            stub.setLayoutResource(mContentViewResId);
            stub.inflate();
            return lline;
        } else {
            return v;
        }
    }

    /**
     * Subclasses report the new value before the change listener runs, even if the listener then
     * rejects it; the result is the base class's, unchanged.
     */
    @Override
    public boolean callChangeListener(Object newValue) {
        if (!mIsNioPref) {
            sendDataStatistic(newValue);
        }
        return super.callChangeListener(newValue);
    }

    /**
     * With isContentView true, the id is used both as the content layout for onCreateView and as
     * the base layout resource.
     */
    public void setLayoutResource(int layoutResId, boolean isContentView) {
        if (isContentView) {
            setContentView(layoutResId);
        }
        super.setLayoutResource(layoutResId);
    }

    public void setContentView(int layoutResId) {
        mContentViewResId = layoutResId;
    }

    /**
     * Stores the width and applies it at once; 0 counts as unset in updateTitleInternal at bind
     * time.
     */
    public void setTitleMaxWidth(int maxWidth) {
        mTitleMaxWith = maxWidth;
        TextView title = (TextView) findViewById(R.id.title);
        if (title != null) {
            title.setMaxWidth(mTitleMaxWith);
        }
    }

    /**
     * Stores only the id and skips the update when it is unchanged; the new id then outranks any
     * drawable set before.
     */
    @Override
    public void setIcon(int iconResId) {
        if (mIconResId != iconResId) {
            mIconResId = iconResId;
            updateIconInternal((ImageView) findViewById(R.id.icon));
            updateIconFrame(findViewById(R.id.icon_frame));
        }
    }

    /**
     * The drawable form updates on every call and clears the id, so updateIconInternal uses this
     * drawable.
     */
    @Override
    public void setIcon(Drawable icon) {
        super.setIcon(icon);
        mIconResId = 0;
        updateIconInternal((ImageView) findViewById(R.id.icon));
        updateIconFrame(findViewById(R.id.icon_frame));
    }

    public void setSubIcon(int subIcon) {
        if (mSubIconResId != subIcon) {
            mSubIconResId = subIcon;
            updateSubIconInternal((ImageView) findViewById(nio.R.id.sub_icon));
        }
    }

    public void setTipsIcon(int tipsIcon) {
        if (mTipsIconResId != tipsIcon) {
            mTipsIconResId = tipsIcon;
            updateTipsIconInternal((ImageView) findViewById(nio.R.id.tips));
        }
    }

    /**
     * Updates when the new drawable differs by reference, or is null while one was set; passing
     * null when none is set does nothing. Clearing the id lets the drawable take effect.
     */
    public void setSubIcon(Drawable subIcon) {
        if (subIcon == null && mSubIcon != null
                || (subIcon != null && mSubIcon != subIcon)) {
            mSubIcon = subIcon;
            mSubIconResId = 0;
            updateSubIconInternal((ImageView) findViewById(nio.R.id.sub_icon));
        }
    }

    /**
     * Uses the same change test and id reset as setSubIcon(Drawable).
     */
    public void setTipsIcon(Drawable tipsIcon) {
        if (tipsIcon == null && mTipsIcon != null
                || (tipsIcon != null && mTipsIcon != tipsIcon)) {
            mTipsIcon = tipsIcon;
            mTipsIconResId = 0;
            updateTipsIconInternal((ImageView) findViewById(nio.R.id.tips));
        }
    }

    public void setArrowIcon(int arrowIcon) {
        if (mArrowIconResId != arrowIcon) {
            mArrowIconResId = arrowIcon;
            updateStatusArrow((TextView) findViewById(nio.R.id.next_widget),
                    findViewById(nio.R.id.pref_bg));
        }
    }

    /**
     * Uses the same change test and id reset as setSubIcon(Drawable); a null drawable with id 0
     * leaves the status view without an arrow.
     */
    public void setArrowIcon(Drawable arrowIcon) {
        if (arrowIcon == null && mArrowDrawable != null
                || (arrowIcon != null && mArrowDrawable != arrowIcon)) {
            mArrowDrawable = arrowIcon;
            mArrowIconResId = 0;
            updateStatusArrow((TextView) findViewById(nio.R.id.next_widget),
                    findViewById(nio.R.id.pref_bg));
        }
    }

    /**
     * Reapplies the title; this has a visible effect only on non-child rows, since child rows use
     * the child appearance.
     */
    public void setTitleTextAppearance(int titlePper) {
        mTitleTextAppearance = titlePper;
        updateTitleInternal((TextView) findViewById(R.id.title));
    }

    public void setChildTitleTextAppearance(int resId) {
        mChildTitleTextAppearance = resId;
        updateTitleInternal((TextView) findViewById(R.id.title));
    }

    public void setOnSubClickListener(OnSubClickListener listener) {
        mSubClickListener = listener;
    }

    public void setOnTipsClickListener(OnTipsClickListener listener) {
        mTipsClickListener = listener;
    }

    /**
     * onBindView reads the listener field to make next_widget clickable; here the bound view, if
     * any, gets this object as its listener right away.
     */
    public void setOnStatusClickListener(OnStatusClickListener listener) {
        mStatusClickListener = listener;
        final View nextWidget = findViewById(nio.R.id.next_widget);
        if (nextWidget != null) {
            nextWidget.setOnClickListener(this);
        }
    }

    public void removeOnSubClickListener() {
        mSubClickListener = null;
    }

    public void removeOnTipsClickListener() {
        mTipsClickListener = null;
    }

    /**
     * The view keeps this object as its listener until the next bind; onClick(View) then finds the
     * field null and does nothing.
     */
    public void removeOnStatusClickListener() {
        mStatusClickListener = null;
    }

    /**
     * Skips the lookup when the id equals the last one passed here, even if setTips(String) has
     * changed the text since.
     */
    public void setTips(int resId) {
        if (mTipsId != resId) {
            mTipsId = resId;
            setTips(getContext().getString(resId));
        }
    }

    /**
     * Dispatches by view id. The tips icon without a listener shows a dialog with the tips text;
     * the content area reports only while disabled and with an enable listener; sub icon and
     * status clicks need their own listeners.
     */
    @Override
    public void onClick(View v) {
        if (v == null)
            return;
        if (v.getId() == nio.R.id.tips) {
            if (mTipsClickListener != null) {
                mTipsClickListener.onTipsClicked();
            } else {
                AlertDialog dialog = new AlertDialog.Builder(getContext())
                        .setMessage(getTips()).show();
            }
        } else if (v.getId() == nio.R.id.sub_icon) {
            if (mSubClickListener != null) {
                mSubClickListener.onSubClicked();
            }
        } else if (v.getId() == nio.R.id.preferenceContent) {
            if (mEnableClickListener != null && !isEnabled()) {
                mEnableClickListener.onEnableClicked();
            }
        } else if (v.getId() == nio.R.id.next_widget) {
            if (mStatusClickListener != null) {
                mStatusClickListener.onStatusClicked();
            }
        }
    }

    public interface OnTipsClickListener {
        void onTipsClicked();
    }

    public interface OnSubClickListener {
        void onSubClicked();
    }

    public interface OnStatusClickListener {
        void onStatusClicked();
    }

    public interface OnEnableClickListener {
        void onEnableClicked();
    }

    public void setOnEnableClickListener(OnEnableClickListener enableClickListener) {
        mEnableClickListener = enableClickListener;
    }
    public void removeOnEnableClickListener() {
        mEnableClickListener = null;
    }

    /**
     * Refreshes the summary so the spanned-click handler is installed or cleared at once.
     */
    public void setOnSummarySuffixClickListener(OnSummarySuffixClickListener onSummarySuffixClickListener) {
        this.mSummarySuffixClickListener = onSummarySuffixClickListener;
        updateSummaryInternal((TextView) findViewById(R.id.summary));
    }

    /**
     * Clearing mSpannedClick here as well means the next listener gets a new SpannedClick.
     */
    public void removeOnSummarySuffixClickListener() {
        this.mSummarySuffixClickListener = null;
        mSpannedClick = null;
        updateSummaryInternal((TextView) findViewById(R.id.summary));
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        updateTitleInternal((TextView) findViewById(R.id.title));
    }

    @Override
    public void setSummary(CharSequence summary) {
        super.setSummary(summary);
        updateSummaryInternal((TextView) findViewById(R.id.summary));
    }

    /**
     * Searches only the last bound row and returns null before the first bind; every live update
     * in the setters goes through this.
     */
    public synchronized View findViewById(int resId) {
        final View rootView = getRootView();
        if (rootView != null) {
            return rootView.findViewById(resId);
        }
        return null;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        updateEnabledState();
    }

    /**
     * Only a change in the text triggers initDescription; TextUtils.equals compares contents, so
     * an equal new string is ignored.
     */
    public void setDescription(CharSequence descriptionStr) {
        if (!TextUtils.equals(mDescriptionStr,descriptionStr)){
            mDescriptionStr = descriptionStr;
            initDescription();
        }
    }

    /**
     * Receives the type value the summary text view passes for the clicked span.
     */
    public interface OnSummarySuffixClickListener {
        void onSummarySuffixClick(int type);
    }

    /**
     * Forwards span clicks from the summary to the current suffix listener, read at click time, so
     * a removed listener gets nothing. The private constructor limits creation to the enclosing
     * class.
     */
    public class SpannedClick implements NioSpanClickTextView.OnSpannedClickListener {

        private SpannedClick() {}

        @Override
        public void onSpannedClick(int type) {
            if (mSummarySuffixClickListener != null) {
                mSummarySuffixClickListener.onSummarySuffixClick(type);
            }
        }
    }

}

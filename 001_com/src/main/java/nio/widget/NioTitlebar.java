/*
 * Builds a title bar by inflating its own layout into this Toolbar and exposing setters that show,
 * hide or fill the back, title, operation and action views inside it. The constructor first reads
 * the styled attributes into fields, then calls initView, which uses those fields to set up the
 * inflated views. Several setters switch between paired views: the back icon or back text, the
 * operation text or operation icon, and the operation text or the action buttons. onMeasure
 * overrides the Toolbar's height unless the parent fixes it exactly.
 */
package nio.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import com.nio.internal.R;

/**
 * <p>
 * TitleBar是一个重量级的Widget，承载了ActionBar的标题、按钮、操作等功能
 * </p>
 */
public class NioTitlebar extends Toolbar {

    /**
     * Hex color strings that suit setOperation(CharSequence, String), which parses them with
     * Color.parseColor.
     */
    public static final String COLOR_WHITE = "#FFFFFF";
    public static final String COLOR_BLUE = "#00ADBC";
    /**
     * Negative keys for the three action buttons, used by getActionView and setButton; any other
     * int matches none of them.
     */
    public static final int ACTION_1 = -1;
    public static final int ACTION_2 = -2;
    public static final int ACTION_3 = -3;

    private ImageView mBackView;
    private TextView mTitleView;
    private TextView mAuxiliaryTitleView;
    private ImageView mTitleImage;
    private LinearLayout mCustomTitleView;
    private LinearLayout mActionGroup;
    private ImageView action1;
    private ImageView action2;
    private ImageView action3;
    private ImageView mOperationIcon;
    private TextView mOperationView;
    private TextView mCustomBackView;
    private View mDivider;
    /**
     * Set only by setOnBackClickListener; once it is non-null, setNavigationOnClickListener stops
     * rebinding the back icon.
     */
    private OnClickListener mListener;

    /**
     * Cached here because getTitle returns this field rather than Toolbar's own title.
     */
    private CharSequence mTitle;
    private CharSequence mAuxiliaryTitle;
    private Drawable mBackIconDrawable;
    private String mBackText;
    private int mOperationTextColor;
    private Context mContext;
    /**
     * 标题栏的默认高度
     */
    private int mMinHeight;
    /**
     * Zero means "keep the inflated layout's own padding" (see initView).
     */
    private int mPaddingStart;
    private int mPaddingEnd;

    public NioTitlebar(Context context) {
        this(context, null);
    }

    public NioTitlebar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NioTitlebar(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public NioTitlebar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Attributes are read by styleable index, and the library style is the fallback when
        // neither the XML nor the theme attribute supplies values.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NioTitlebar, defStyleAttr, nio.R.style.Nio_Widget_NioTitlebar);
        mTitle = typedArray.getString(6);
        mAuxiliaryTitle = typedArray.getString(0);
        // A resource id of 0 means the attribute is absent, so no drawable is loaded and the
        // layout's default back icon stays.
        int backIcon = typedArray.getResourceId(2, 0);
        if (backIcon != 0) {
            mBackIconDrawable = getResources().getDrawable(backIcon, null);
        }
        mBackText = typedArray.getString(3);
        // Resolved from the color resource, used when attribute 1 is absent.
        int defaultColor = context.getColor(R.color.nio_primary_text);
        mOperationTextColor = typedArray.getColor(1, defaultColor);
        // Defaults to true, so the back icon is shown unless the attribute turns it off.
        boolean shownNavigation = typedArray.getBoolean(7, true);
        mPaddingStart = typedArray.getDimensionPixelSize(4, 0);
        mPaddingEnd = typedArray.getDimensionPixelSize(5, 0);
        // All reads must happen before recycle; the TypedArray cannot be used after this.
        typedArray.recycle();
        mContext = context;
        mMinHeight = context.getResources().getDimensionPixelSize(R.dimen.nio_title_bar_height);
        // Must run after every field above is set, since it reads the padding, back icon, back
        // text, title, auxiliary title and operation color.
        initView();
        // With back text present, initView has already set the icon to GONE; calling setNaviShown
        // would make it VISIBLE or INVISIBLE again.
        if (TextUtils.isEmpty(mBackText)) {
            setNaviShown(shownNavigation);
        }
    }

    private void initView() {
        // Inflated without a parent, so its layout params come from the addView call at the end of
        // this method.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.nio_title_bar, null);

        RelativeLayout relativeLayout = view.findViewById(R.id.titleRvContent);
        // Each side falls back separately; for example, a start padding of 0 and an end padding of
        // 24px keep the XML left padding and set the right padding to 24.
        relativeLayout.setPadding(mPaddingStart == 0 ? relativeLayout.getPaddingLeft() : mPaddingStart,
                relativeLayout.getPaddingTop(),
                mPaddingEnd == 0 ? relativeLayout.getPaddingRight() : mPaddingEnd,
                relativeLayout.getPaddingBottom());

        mBackView = view.findViewById(R.id.back_icon);
        if (mBackIconDrawable != null) {
            mBackView.setImageDrawable(mBackIconDrawable);
        }
        mTitleView = view.findViewById(R.id.title_text);
        mAuxiliaryTitleView = view.findViewById(R.id.title_auxiliary);
        mTitleImage = view.findViewById(R.id.title_view);
        mCustomTitleView = view.findViewById(R.id.custom_title_view);
        mOperationView = view.findViewById(R.id.operation_text);
        mOperationView.setTextColor(mOperationTextColor);
        mCustomBackView = view.findViewById(R.id.custom_back);
        // A back text replaces the icon: the icon is removed from the layout and the text view
        // takes its place.
        if (!TextUtils.isEmpty(mBackText)) {
            mBackView.setVisibility(View.GONE);
            mCustomBackView.setVisibility(View.VISIBLE);
            mCustomBackView.setText(mBackText);
        }
        mDivider = view.findViewById(R.id.nio_title_divider);
        mActionGroup = view.findViewById(R.id.action_group);
        action1 = mActionGroup.findViewById(R.id.action_1);
        action2 = mActionGroup.findViewById(R.id.action_2);
        action3 = mActionGroup.findViewById(R.id.action_3);
        mOperationIcon = view.findViewById(R.id.operation_icon);

        if (!TextUtils.isEmpty(mTitle)) {
            mTitleView.setText(mTitle);
        }

        if (!TextUtils.isEmpty(mAuxiliaryTitle)) {
            mAuxiliaryTitleView.setVisibility(VISIBLE);
            mAuxiliaryTitleView.setText(mAuxiliaryTitle);
        }

        // Inside a Toolbar subclass, the unqualified LayoutParams is Toolbar.LayoutParams, and the
        // inflated content fills the bar.
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        addView(view, layoutParams);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Under AT_MOST and UNSPECIFIED the height is forced to the title bar height resource
        // regardless of content; EXACTLY keeps the spec size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int maxHeight = MeasureSpec.getSize(heightMeasureSpec);
        // For example, a wrap_content parent passing AT_MOST 500px gives mMinHeight, while EXACTLY
        // 200px keeps 200.
        if (mode == MeasureSpec.AT_MOST || mode == MeasureSpec.UNSPECIFIED) {
            maxHeight = mMinHeight;
        }
        setMeasuredDimension(getMeasuredWidth(), maxHeight);
    }

    /**
     * Returns null for any key other than the three ACTION constants.
     */
    public ImageView getActionView(int action) {
        switch (action) {
            case ACTION_1:
                return action1;
            case ACTION_2:
                return action2;
            case ACTION_3:
                return action3;
            default:
                break;
        }
        return null;
    }

    public ImageView getBackIconView() {
        return mBackView;
    }

    public TextView getBackTextView() {
        return mCustomBackView;
    }

    public LinearLayout getCustomTitleView() {
        return mCustomTitleView;
    }

    public ImageView getOperationIconView() {
        return mOperationIcon;
    }

    public TextView getOperationTextView() {
        return mOperationView;
    }

    @Override
    public CharSequence getTitle() {
        return mTitle;
    }

    /**
     * INVISIBLE keeps the view's space in the layout; only the text view is affected, not the
     * operation icon.
     */
    public void hideOperation() {
        if (mOperationView != null) {
            mOperationView.setVisibility(INVISIBLE);
        }
    }

    public void hideTitle() {
        if (mTitleView != null) {
            mTitleView.setVisibility(INVISIBLE);
        }
    }

    public void setAuxiliaryTitle(CharSequence title) {
        // A null or empty title is ignored, so this method cannot clear or hide an auxiliary title
        // that is already shown.
        if (!TextUtils.isEmpty(title)) {
            mAuxiliaryTitle = title;
            if (mAuxiliaryTitleView != null) {
                mAuxiliaryTitleView.setVisibility(VISIBLE);
                mAuxiliaryTitleView.setText(title);
            }
        }
    }

    /**
     * 设置自定义返回文字
     */
    public NioTitlebar setCustomBackTitle(CharSequence title) {
        // Uses the same swap as initView; an empty title leaves the current back view unchanged.
        if (!TextUtils.isEmpty(title)) {
            mBackView.setVisibility(View.GONE);
            mCustomBackView.setVisibility(VISIBLE);
            mCustomBackView.setText(title);
        }
        return this;
    }

    /**
     * Reverses setCustomBackTitle by showing the icon and hiding the text view.
     */
    public NioTitlebar setBackButtonIcon(Drawable back) {
        if (mBackView != null) {
            mBackView.setImageDrawable(back);
            mCustomBackView.setVisibility(GONE);
            mBackView.setVisibility(VISIBLE);
        }
        return this;
    }
    
    public void setButton(int action, Drawable icon, OnClickListener listener) {
        // Only the operation text is hidden here; the operation icon keeps its state. The group is
        // shown even for an unknown action key, which sets no button.
        hideOperation();
        mActionGroup.setVisibility(VISIBLE);
        switch (action) {
            case ACTION_1:
                action1.setImageDrawable(icon);
                action1.setOnClickListener(listener);
                break;
            case ACTION_2:
                action2.setImageDrawable(icon);
                action2.setOnClickListener(listener);
                break;
            case ACTION_3:
                action3.setImageDrawable(icon);
                action3.setOnClickListener(listener);
                break;
            default:
                break;
        }
    }

    public NioTitlebar setButton1(Drawable drawable, OnClickListener listener) {
        setButton(ACTION_1, drawable, listener);
        return this;
    }

    public NioTitlebar setButton2(Drawable drawable, OnClickListener listener) {
        setButton(ACTION_2, drawable, listener);
        return this;
    }

    public NioTitlebar setButton3(Drawable drawable, OnClickListener listener) {
        setButton(ACTION_3, drawable, listener);
        return this;
    }

    /**
     * 设置自定义的标题
     */
    public void setCustomTitleView(View titleView, ViewGroup.LayoutParams layoutParams) {
        mCustomTitleView.setVisibility(View.VISIBLE);
        // Clears the container first, so it holds only one custom title view at a time.
        mCustomTitleView.removeAllViews();
        mCustomTitleView.addView(titleView, layoutParams);
    }

    public void setNaviShown(boolean shown) {
        if (mBackView != null) {
            // Hidden uses INVISIBLE, so the icon's space is kept.
            mBackView.setVisibility(shown ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void setNavigationOnClickListener(OnClickListener listener) {
        super.setNavigationOnClickListener(listener);

        // The listener always reaches Toolbar's navigation button, and it also reaches the back
        // icon unless setOnBackClickListener has already stored one.
        if (mListener == null) {
            mBackView.setOnClickListener(listener);
        }
    }

    public NioTitlebar setOnBackClickListener(OnClickListener listener) {
        mListener = listener;
        // The target is picked from visibility at call time, so call this after choosing the back
        // style. A later setCustomBackTitle or setBackButtonIcon does not move the listener, and
        // an INVISIBLE icon sends it to the text view.
        if (mBackView.getVisibility() == VISIBLE) {
            mBackView.setOnClickListener(listener);
        } else {
            mCustomBackView.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * 设置点击监听
     */
    public NioTitlebar setOnOperationClickListener(OnClickListener listener) {
        // Bound to both views so the listener works whichever of the text or icon is showing.
        mOperationView.setOnClickListener(listener);
        mOperationIcon.setOnClickListener(listener);
        return this;
    }

    /**
     * 标题栏的操作区，只能放一个
     */
    public NioTitlebar setOperation(CharSequence operation) {
        // The text and icon forms of the operation are exclusive; showing one hides the other.
        mOperationIcon.setVisibility(GONE);
        mOperationView.setVisibility(VISIBLE);
        mOperationView.setText(operation);
        return this;
    }

    public NioTitlebar setOperation(CharSequence operation, String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as
        // one missing its leading '#'.
        setOperation(operation, Color.parseColor(color));
        return this;
    }

    public NioTitlebar setOperation(CharSequence operation, int color) {
        mOperationIcon.setVisibility(GONE);
        mOperationView.setVisibility(VISIBLE);
        mOperationView.setText(operation);
        mOperationView.setTextColor(color);
        return this;
    }

    public NioTitlebar setOperation(int resId) {
        Context context = getContext();
        // A resource of type "string" becomes operation text, and any other type is loaded as a
        // drawable icon. An id that cannot be resolved throws Resources.NotFoundException.
        if (TextUtils.equals(context.getResources().getResourceTypeName(resId), "string")) {
            setOperation(context.getString(resId));
        } else {
            setOperation(context.getDrawable(resId));
        }
        return this;
    }

    public NioTitlebar setOperation(Drawable operation) {
        mOperationView.setVisibility(GONE);
        mOperationIcon.setVisibility(VISIBLE);
        mOperationIcon.setImageDrawable(operation);
        return this;
    }

    @Override
    public void setTitle(CharSequence title) {
        mTitle = title;
        // The null check covers any call made before initView has assigned the view.
        if (mTitleView != null) {
            mTitleView.setText(title);
        }
    }

    /**
     * 设置标题栏的标题图片
     */
    public void setTitleView(Drawable drawable, OnClickListener listener) {
        mTitleImage.setVisibility(VISIBLE);
        mTitleImage.setImageDrawable(drawable);
        mTitleImage.setOnClickListener(listener);
    }

    /**
     * 设置title下面是否显示分割线
     */
    public void showDivider(boolean show) {
        if (mDivider != null) {
            if (show) {
                mDivider.setVisibility(VISIBLE);
            } else {
                // Hiding uses INVISIBLE, so the divider's space is kept.
                mDivider.setVisibility(INVISIBLE);
            }
        }
    }

    public void showOperation() {
        // Restores only the text view; it does not hide the operation icon or the action group.
        if (mOperationView != null) {
            mOperationView.setVisibility(VISIBLE);
        }
    }

    public void showTitle() {
        if (mTitleView != null) {
            mTitleView.setVisibility(VISIBLE);
        }
    }

    private float dp2px(float dpVal) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, getResources().getDisplayMetrics());
    }
}

/*
 * Draws a checkable tab directly on its canvas: an optional icon, a title and a summary, each
 * placed by a bit-flag alignment code, plus a spinning arc beside the title while loading runs.
 * The constructor reads styled attributes, resolves colors, and builds the paints and the two
 * animators. Checking goes through toggle or setChecked, which refreshes drawable state so
 * drawableStateChanged can pick new colors, then notifies the OnTabCheckListener. onLayout stores
 * the size inside the padding, and onDraw uses it to draw icon, title, summary and arc in that
 * order. movingAnimator shifts the title left while loadingAnimator turns the arc.
 */
package nio.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Checkable;

import nio.R;

public class NIOTabView extends View implements Checkable {
    /**
     * Each alignment constant is a separate bit, so values can be OR-ed together; the draw
     * switches match exact combinations only, and any combination without a case falls to the
     * default branch, which uses the stored start/top offsets.
     */
    static final public int ALIGN_LEFT = 16;
    static final public int ALIGN_CENTER = 1;
    static final public int ALIGN_RIGHT = 256;
    static final public int ALIGN_TOP = 4096;
    static final public int ALIGN_BOTTOM = 65536;
    static final public int ALIGN_CENTER_VERTICAL = 1048576;
    static final public int ALIGN_CENTER_HORIZONTAL = 16777216;
    /**
     * Fake-bold modes for title and summary: never, only while checked, or always.
     */
    private static final int TEXT_BOLD_NONE = 0;
    private static final int TEXT_BOLD_WHEN_SELECT = 1;
    private static final int TEXT_BOLD_BOTH = 2;
    /**
     * Attribute values mapped to TextUtils.TruncateAt in the constructor.
     */
    private static final int ELLIPSIZED_START = 0;
    private static final int ELLIPSIZED_MIDDLE = 1;
    private static final int ELLIPSIZED_END = 2;
    private static final int ELLIPSIZED_MARQUEE = 3;
    private static final String TAG = "TabView";
    /**
     * Duration in milliseconds of one full 0 to 360 degree turn of the loading arc.
     */
    private static final int LOADING_CYCLE = 600;
    public final static Typeface SANS_SERIF_LIGHT = Typeface
            .create("sans-serif-light", Typeface.NORMAL);
    public final static Typeface SANS_SERIF_DEFAULT = Typeface.DEFAULT;
    /**
     * Extra drawable state merged in by onCreateDrawableState while the tab is checked.
     */
    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};
    /**
     * Largest leftward title shift in pixels, read from a dimension resource; movingAnimator runs
     * between 0 and this value.
     */
    private final int MOVING_DELTA_X;
    /**
     * Set by the NIOSegmentView constructors; no code in this class reads it.
     */
    public NIOSegmentView parent;
    /**
     * Size of the loading arc's bounding rectangle and its stroke width, in pixels from dimension
     * resources.
     */
    private final int ARG_RECT_WIDTH;
    private final int ARG_RECT_HEIGHT;
    private final int ARG_PAINT_WIDTH;
    /**
     * Padding copied at the start of each onDraw so the draw helpers can offset their content-box
     * coordinates.
     */
    private int paddingBottom;
    private int paddingEnd;
    private int paddingStart;
    private int paddingTop;
    /**
     * Index of this tab; -1 when none has been assigned, and reset() sets it back to -1.
     */
    private int position = -1;
    /**
     * Manual offsets in pixels inside the padding box, used by the default branch and some
     * single-flag cases of the alignment switches.
     */
    private float iconStart, iconTop;
    private float titleStart, titleTop;
    private float summaryStart, summaryTop;
    private boolean checkable;
    private boolean checked;
    /**
     * Separate from checked: it is only stored and returned, and nothing in drawing or state
     * handling reads it.
     */
    private boolean tabChecked;
    private Drawable iconDrawable;
    private CharSequence title;
    private boolean titleAllCaps;
    private float titleSize;
    private int titleBold;
    private boolean titleLight;
    private ColorStateList titleColor;
    private int titleAlign;
    private CharSequence summary;
    private boolean summaryAllCaps;
    private float summarySize;
    private int summaryBold;
    private ColorStateList summaryColor;
    private int summaryAlign;
    private int iconAlign;
    /**
     * Content width and height excluding padding, set in onLayout; they stay 0 until the first
     * layout pass.
     */
    private int viewWidth, viewHeight;
    private int titleEllipsized,summaryEllipsized;
    private float textDeltaX;
    /**
     * Current leftward title shift in pixels, driven by movingAnimator; it also narrows the
     * ellipsize width and moves the loading arc.
     */
    private int movingDeltaX;
    /**
     * Set true only by loadingAnimator's start callback and false on its end or cancel; onDraw
     * draws the arc only while it is true.
     */
    private boolean isLoading;
    private float truncateDeltaX;
    private String truncateTitle,truncateSummary;
    private ValueAnimator loadingAnimator, movingAnimator;
    private RectF loadingRectF;
    /**
     * Start angle in degrees for the loading arc, updated on every loadingAnimator frame.
     */
    private float rotation;
    private Paint.FontMetrics fontMetrics;
    private TextPaint titlePaint;
    private TextPaint summaryPaint;
    private Paint loadingPaint;
    private StaticLayout.Builder summaryBuilder;
    /**
     * Re-entrancy guard so a listener that calls setChecked on this view does not get notified
     * again.
     */
    private boolean broadcasting;
    private OnTabCheckListener onTabCheckListener;
    private TextUtils.TruncateAt titleTruncateAt,summaryTruncateAt;
    private boolean enableLoading;
    /**
     * Shared by title and summary; setChecked switches it between the default and light faces.
     */
    private Typeface typeface;
    /**
     * Colors resolved from the ColorStateLists for the current drawable state; 0 until the first
     * update.
     */
    private int currentTitleColor;
    private int currentSummaryColor;

    /**
     * Convenience constructors for creation by a NIOSegmentView, with an optional tab index.
     */
    public NIOTabView(NIOSegmentView parent, int position) {
        this(parent);
        this.position = position;
    }

    public NIOTabView(NIOSegmentView parent) {
        this(parent.getContext());
        this.parent = parent;
    }

    public NIOTabView(Context context) {
        this(context, null);
    }

    /**
     * With no explicit style, the platform checkbox style is used as the default style attribute.
     */
    public NIOTabView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.checkboxStyle);
    }

    public NIOTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public NIOTabView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Attributes are read by numeric index into the styleable array, so each index must match
        // that array's order.
        TypedArray a = context.obtainStyledAttributes(attrs, com.nio.internal.R.styleable.NIOTabView,
                defStyleAttr, defStyleRes);
        iconStart = a.getDimensionPixelSize(0, 0);
        iconTop = a.getDimensionPixelSize(1, 0);
        titleStart = a.getDimensionPixelSize(6, 0);
        titleTop = a.getDimensionPixelSize(7, 0);
        summaryStart = a.getDimensionPixelSize(15, 0);
        summaryTop = a.getDimensionPixelSize(16, 0);
        // checkable defaults to true and checked to false when the attributes are absent.
        checkable = a.getBoolean(4, true);
        checked = a.getBoolean(3, false);

        // The icon is loaded before the alignment defaults below because titleAlign and
        // summaryAlign depend on whether an icon exists.
        int iconRes = a.getResourceId(5, 0);
        if (iconRes != 0) {
            iconDrawable = getResources().getDrawable(iconRes, null);
        }
        title = a.getString(8);
        titleBold = a.getInt(12, TEXT_BOLD_NONE);
        titleLight=a.getBoolean(24,false);
        titleAllCaps = a.getBoolean(13, false);
        titleColor = a.getColorStateList(10);
        if (titleColor == null) {
            Log.i(TAG, "NIOTabView: null title Color");
        }
        // Fallback sizes are raw pixels (33 for the title, 23 for the summary), since
        // getDimensionPixelSize returns its default unchanged.
        titleSize = a.getDimensionPixelSize(9, 33);
        // With no icon the title centers in the view; with an icon it defaults to bottom,
        // horizontally centered, leaving the top for the icon.
        titleAlign = a.getInt(11,
                iconDrawable == null ? ALIGN_CENTER : ALIGN_CENTER_HORIZONTAL | ALIGN_BOTTOM);
        summary = a.getString(17);
        summaryBold = a.getInt(21, TEXT_BOLD_NONE);
        summaryAllCaps = a.getBoolean(22, false);
        summaryColor = a.getColorStateList(19);
        summarySize = a.getDimensionPixelSize(18, 23);
        summaryAlign = a.getInt(20,
                iconDrawable == null ? ALIGN_CENTER : ALIGN_CENTER_HORIZONTAL | ALIGN_BOTTOM);
        // Reads title, so it must follow title = a.getString(8): with no title the icon centers,
        // otherwise it sits at the top, horizontally centered.
        iconAlign = a.getInt(2,
                title == null ? ALIGN_CENTER : ALIGN_CENTER_HORIZONTAL | ALIGN_TOP);
        titleEllipsized = a.getInt(14, ELLIPSIZED_END);
        summaryEllipsized = a.getInt(23, ELLIPSIZED_END);

        // A non-checkable tab never starts checked, whatever the checked attribute says.
        if (!checkable) {
            checked = false;
        }
        // Any value outside the four ELLIPSIZED constants leaves titleTruncateAt null; the summary
        // switch behaves the same way.
        switch (titleEllipsized){
            case ELLIPSIZED_END:
                titleTruncateAt = TextUtils.TruncateAt.END;
                break;
            case ELLIPSIZED_MIDDLE:
                titleTruncateAt = TextUtils.TruncateAt.MIDDLE;
                break;
            case ELLIPSIZED_START:
                titleTruncateAt = TextUtils.TruncateAt.START;
                break;
            case ELLIPSIZED_MARQUEE:
                titleTruncateAt = TextUtils.TruncateAt.MARQUEE;
                break;
        }
        switch (summaryEllipsized){
            case ELLIPSIZED_END:
                summaryTruncateAt = TextUtils.TruncateAt.END;
                break;
            case ELLIPSIZED_MIDDLE:
                summaryTruncateAt = TextUtils.TruncateAt.MIDDLE;
                break;
            case ELLIPSIZED_START:
                summaryTruncateAt = TextUtils.TruncateAt.START;
                break;
            case ELLIPSIZED_MARQUEE:
                summaryTruncateAt = TextUtils.TruncateAt.MARQUEE;
                break;
        }

        // A missing color attribute falls back to solid black, because setTitleColor and
        // setSummaryColor throw on null.
        if (titleColor == null) {
            titleColor = ColorStateList.valueOf(Color.BLACK);
        }
        setTitleColor(titleColor);

        if (summaryColor == null) {
            summaryColor = ColorStateList.valueOf(Color.BLACK);
        }
        setSummaryColor(summaryColor);
        a.recycle();

        // These final dimensions are read after the TypedArray is recycled, since they come from
        // plain resources and not from attributes.
        MOVING_DELTA_X = (int) getResources().getDimension(R.dimen.nio_tab_moving_delta_x);
        ARG_RECT_WIDTH = (int) getResources().getDimension(R.dimen.nio_tab_arg_rect_width);
        ARG_RECT_HEIGHT = (int) getResources().getDimension(R.dimen.nio_tab_arg_rect_height);
        ARG_PAINT_WIDTH = (int) getResources().getDimension(R.dimen.nio_tab_arg_paint_with);

        typeface=Typeface.DEFAULT;
        titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        titlePaint.density = getResources().getDisplayMetrics().density;
        titlePaint.setAntiAlias(true);
        // With CENTER alignment the x passed to drawText is the text's horizontal center, which is
        // why the draw switches add textWidth / 2.
        titlePaint.setTextAlign(Paint.Align.CENTER);

        summaryPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        summaryPaint.density = getResources().getDisplayMetrics().density;
        summaryPaint.setAntiAlias(true);
        summaryPaint.setTextAlign(Paint.Align.CENTER);

        loadingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Semi-transparent white stroke, drawn as an open arc rather than filled.
        loadingPaint.setColor(0xdfffffff);
        loadingPaint.setStrokeWidth(ARG_PAINT_WIDTH);
        loadingPaint.setStyle(Paint.Style.STROKE);

        // Both animators must exist before any setChecked or setLoadingEnabled call, because those
        // start and cancel them without a null check.
        setupLoading();
        setupMoving();

    }

    /**
     * toggle runs before super.performClick so any click listener already sees the new checked
     * state.
     */
    @Override
    public boolean performClick() {
        Log.d(TAG, "performClick");
        toggle();
        final boolean handled = super.performClick();
        if (!handled) {
            // View only makes a sound effect if the onClickListener was
            // called, so we'll need to make one here instead.
            playSoundEffect(SoundEffectConstants.CLICK);
        }
        return handled;
    }

    /**
     * Does nothing when the tab is not checkable; setChecked itself does not check this flag.
     */
    @Override
    public void toggle() {
        if (checkable) {
            setChecked(!checked);
        }

    }

    public void setOnTabCheckListener(OnTabCheckListener onTabCheckListener) {
        this.onTabCheckListener = onTabCheckListener;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getIconAlign() {
        return iconAlign;
    }

    public void setIconAlign(int iconAlign) {
        this.iconAlign = iconAlign;
        invalidate();
    }

    public boolean isCheckable() {
        return checkable;
    }

    /**
     * Turning checkable off does not clear a checked state that is already set.
     */
    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }
    public boolean isTabChecked() {
        return tabChecked;
    }

    /**
     * The state and listener block runs only when the value changes, but the typeface and loading
     * block below runs on every call, even if the value is the same.
     */
    @Override
    public void setChecked(boolean checked) {
        if (isChecked() != checked) {
            // The field must be set before refreshDrawableState, because onCreateDrawableState
            // reads isChecked to add state_checked.
            this.checked = checked;
            refreshDrawableState();
            // A nested call from inside the listener returns here after updating state, so it
            // skips both the notification and the typeface and loading steps.
            if (broadcasting) {
                return;
            }
            broadcasting = true;
            if (onTabCheckListener != null) {
                onTabCheckListener.tabCheck(this, checked);
            }
            broadcasting = false;
        }

        // Checked tabs use the default typeface and unchecked ones the light face; with loading
        // enabled, checking dims the view to half alpha and starts the arc and the title shift.
        if (checked) {
            setTypeface(NIOTabView.SANS_SERIF_DEFAULT);
            if (enableLoading) {
                setAlpha(0.5f);
                textDeltaX = getResources().getDimension(R.dimen.nio_tab_text_delta_x);
                truncateDeltaX = getResources().getDimension(R.dimen.nio_tab_truncate_delta_x);
                loadingAnimator.start();
                movingAnimator.start();
            }
        } else {
            // Unchecking clears the offsets and stops the arc, then runs movingAnimator, whose
            // listener counts movingDeltaX down from MOVING_DELTA_X to 0 while unchecked.
            setTypeface(NIOTabView.SANS_SERIF_LIGHT);
            if (enableLoading) {
                setAlpha(1.0f);
                textDeltaX = 0;
                truncateDeltaX = 0f;
                movingDeltaX = 0;
                rotation = 0f;
                loadingAnimator.cancel();
                movingAnimator.start();
            }
        }
        Log.d(TAG, "setChecked position:" + position + ",checked:" + checked);
    }
    public boolean isLoadingEnabled(){
        return enableLoading;
    }
    /**
     * Enabling starts both animators right away, whether or not the tab is checked.
     */
    public void setLoadingEnabled(boolean enable) {
        this.enableLoading=enable;
        Log.d(TAG, "setLoadingEnabled:"+enable);
        if (enable) {
            loadingAnimator.start();
            movingAnimator.start();
        } else {
            // Each running animator is cancelled separately; cancelling loadingAnimator triggers
            // its cancel callback, which clears isLoading so onDraw stops drawing the arc.
            if(movingAnimator.isRunning()) {
                movingAnimator.cancel();
                textDeltaX = 0;
                movingDeltaX = 0;
                truncateDeltaX = 0f;
                invalidate();
            }
            if(loadingAnimator.isRunning()) {
                loadingAnimator.cancel();
                setAlpha(1.0f);
                textDeltaX = 0;
                movingDeltaX = 0;
                truncateDeltaX = 0f;
                invalidate();
            }
        }
    }
    public void setTabChecked(boolean tabChecked) {
        this.tabChecked = tabChecked;
    }

    public CharSequence getTitle() {
        return title;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
        invalidate();
    }

    public float getTitleSize() {
        return titleSize;
    }

    public void setTitleSize(float titleSize) {
        this.titleSize = titleSize;
        invalidate();
    }

    public int getTitleAlign() {
        return titleAlign;
    }

    public void setTitleAlign(int titleAlign) {
        this.titleAlign = titleAlign;
        invalidate();
    }

    /**
     * Arguments are in dp and are stored in pixels using the display density.
     */
    public void setTitleLayout(float startDP, float topDP) {
        titleStart = dpToPx(startDP);
        titleTop = dpToPx(topDP);
        invalidate();
    }

    public void setTitleBold(int titleBold) {
        this.titleBold = titleBold;
        invalidate();
    }

    public void setTypeface(Typeface typeface) {
        this.typeface=typeface;
        invalidate();
    }

    public void setIconDrawable(Drawable drawable) {
        this.iconDrawable = drawable;
        invalidate();
    }

    /**
     * Uses the resource drawable without a theme.
     */
    public void setIconDrawable(int resId) {
        setIconDrawable(getResources().getDrawable(resId, null));
        invalidate();
    }

    public Drawable getIconDrawable() {
        return iconDrawable;
    }

    public void setIconLayout(float startDP, float topDP) {
        iconStart = dpToPx(startDP);
        iconTop = dpToPx(topDP);
        invalidate();
    }

    public void setSummary(CharSequence summary) {
        this.summary = summary;
        invalidate();
    }

    public CharSequence getSummary() {
        return summary;
    }

    public ColorStateList getTitleColor() {
        return titleColor;
    }

    /**
     * Loads a color state list resource and re-resolves the current title color from it.
     */
    public void setTitleColor(int colorResId) {
        this.titleColor = getResources().getColorStateList(colorResId, null);
        updateTitleColors();
    }

    /**
     * Passing null throws, so titleColor is non-null after any successful call.
     */
    public void setTitleColor(ColorStateList color) {
        if (color == null) {
            throw new NullPointerException();
        }
        titleColor = color;
        updateTitleColors();
    }

    /**
     * Returns the title paint; its size, color and typeface reflect the most recent drawTitle
     * call.
     */
    public TextPaint getPaint() {
        return titlePaint;
    }

    /**
     * Stores the size inside the padding; every draw helper computes positions in this box and
     * adds the padding at draw time.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getWidth() - getPaddingStart() - getPaddingEnd();
        viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        Log.d(TAG, "onLayout viewWidth:" + viewWidth + ",viewHeight:" + viewHeight);
    }

    /**
     * One extra slot is requested so mergeDrawableStates has room for state_checked.
     */
    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        Log.d(TAG, "onCreateDrawableState");
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }
    /**
     * Multiplies by display density; for example, 10 dp at density 2.0 gives 20 px.
     */
    private float dpToPx(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    /**
     * Padding is re-read on every draw so changes to padding take effect without another layout
     * pass.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paddingStart = getPaddingStart();
        paddingEnd = getPaddingEnd();
        paddingTop = getPaddingTop();
        paddingBottom = getPaddingBottom();
        Log.d(TAG, "paddingStart:" + paddingStart);
        drawIcon(canvas);
        drawTitle(canvas);
        drawSummary(canvas);
        // The arc is drawn last so it lies on top of the title.
        if (isLoading)
            drawLoading(canvas);
    }

    private void drawIcon(Canvas canvas) {
        if (iconDrawable == null)
            return;
        // Width comes from the minimum width and height from the intrinsic height; the drawable is
        // drawn at this size and is not scaled to the view.
        int width = iconDrawable.getMinimumWidth(), height = iconDrawable
                .getIntrinsicHeight();
        float startI = 0, topI = 0;

        // Computes the top-left corner inside the padding box; for example, with viewWidth 200 and
        // icon width 40, ALIGN_RIGHT gives startI = 160 and keeps iconTop.
        switch (iconAlign) {
            default:
                startI = iconStart;
                topI = iconTop;
                break;
            case ALIGN_CENTER:
                startI = viewWidth / 2 - width / 2;
                topI = viewHeight / 2 - height / 2;
                break;
            case ALIGN_LEFT:
                startI = 0;
                topI = iconTop;
                break;
            case ALIGN_RIGHT:
                startI = viewWidth - width;
                topI = iconTop;
                break;
            case ALIGN_RIGHT | ALIGN_TOP:
                startI = viewWidth - width;
                topI = 0;
                break;
            case ALIGN_RIGHT | ALIGN_BOTTOM:
                startI = viewWidth - width;
                topI = viewHeight - height;
                break;
            case ALIGN_RIGHT | ALIGN_CENTER_VERTICAL:
                startI = viewWidth - width;
                topI = (viewHeight - height) / 2;
                break;
            // ALIGN_BOTTOM on its own places the icon in the bottom-right corner.
            case ALIGN_BOTTOM:
                startI = viewWidth - width;
                topI = viewHeight - height;
                break;
            case ALIGN_BOTTOM | ALIGN_LEFT:
                startI = 0;
                topI = viewHeight - height;
                break;
            case ALIGN_BOTTOM | ALIGN_CENTER_HORIZONTAL:
                startI = (viewWidth - width) / 2;
                topI = viewHeight - height;
                break;
            case ALIGN_TOP:
                startI = iconStart;
                topI = 0;
                break;
            case ALIGN_TOP | ALIGN_LEFT:
                startI = 0;
                topI = 0;
                break;
            case ALIGN_TOP | ALIGN_CENTER_HORIZONTAL:
                startI = (viewWidth - width) / 2;
                topI = 0;
                break;
            // This case centers horizontally and keeps iconTop, while ALIGN_CENTER_HORIZONTAL
            // below keeps iconStart and centers vertically.
            case ALIGN_CENTER_VERTICAL:
                startI = (viewWidth - width) / 2;
                topI = iconTop;
                break;
            case ALIGN_CENTER_VERTICAL | ALIGN_LEFT:
                startI = 0;
                topI = (viewHeight - height) / 2;
                break;
            case ALIGN_CENTER_HORIZONTAL:
                startI = iconStart;
                topI = (viewHeight - height) / 2;
                break;
        }
        float left = startI + paddingStart, top = topI + paddingTop;
        float right = left + width, bottom = top + height;

        iconDrawable.setBounds((int) left, (int) top, (int) right, (int) bottom);
        iconDrawable.draw(canvas);
    }

    private void drawTitle(Canvas canvas) {
        if (title == null)
            return;
        // The upper-cased text replaces the title field itself, so getTitle returns it after the
        // first draw.
        if (titleAllCaps)
            title = title.toString().toUpperCase();
        // The space for the title shrinks by twice the current shift; for example, viewWidth 300
        // with movingDeltaX 20 ellipsizes to 260 px.
        truncateTitle = TextUtils.ellipsize(title, titlePaint,viewWidth-movingDeltaX*2,titleTruncateAt).toString();
        // Fake bold is set on every draw because the paint is reused; WHEN_SELECT follows the
        // current checked value.
        if (titleBold == TEXT_BOLD_BOTH )
            titlePaint.setFakeBoldText(true);
        else if (titleBold == TEXT_BOLD_NONE) {
            titlePaint.setFakeBoldText(false);
        }
        if (titleBold == TEXT_BOLD_WHEN_SELECT) {
            titlePaint.setFakeBoldText(checked);
        }
        titlePaint.setTextSize(titleSize);
        titlePaint.setColor(currentTitleColor);
        // titleLight overwrites the shared typeface field, so any typeface from setTitleLayout or
        // setChecked is replaced, and the summary drawn next uses the light face too.
        if(titleLight)
            typeface= Typeface.create("sans-serif-light", Typeface.NORMAL);
        titlePaint.setTypeface(typeface);
        fontMetrics = titlePaint.getFontMetrics();

        float textWidth = getTextWidth(titlePaint, title.toString());
        float textHeight = getTextHeight(fontMetrics);
        float left = 0, top = 0;
        // left is the text center and top is the baseline; titleTop - ascent puts the top of the
        // glyphs at titleTop because ascent is negative.
        switch (titleAlign) {
            default:
                left = titleStart + textWidth / 2;
                top = titleTop - fontMetrics.ascent;
                break;
            case ALIGN_CENTER:
                left = viewWidth / 2;
                // textHeight is descent + ascent, which is negative; with ascent -30 and descent 8
                // it is -22, so the baseline sits 11 px below the middle and the glyph box from
                // -30 to +8 is centered.
                top = viewHeight / 2 - textHeight / 2;
                break;
            case ALIGN_LEFT:
                left = textWidth / 2;
                top = titleTop - fontMetrics.ascent;
                break;
            case ALIGN_RIGHT:
                left = viewWidth - textWidth / 2 ;
                top = titleTop - fontMetrics.ascent;
                break;
            case ALIGN_RIGHT | ALIGN_TOP:
                left = viewWidth - textWidth / 2;
                top = -fontMetrics.ascent;
                break;
            case ALIGN_RIGHT | ALIGN_BOTTOM:
                left = viewWidth - textWidth / 2;
                // Subtracting the font's bottom metric keeps the lowest glyph extent on the bottom
                // edge.
                top = viewHeight - fontMetrics.bottom;
                break;
            case ALIGN_RIGHT | ALIGN_CENTER_VERTICAL:
                left = viewWidth - textWidth / 2;
                top = viewHeight / 2 - textHeight / 2;
                break;
            case ALIGN_BOTTOM:
                left = titleStart + textWidth / 2;
                top = viewHeight - fontMetrics.bottom;
                break;
            case ALIGN_BOTTOM | ALIGN_LEFT:
                left = textWidth / 2;
                top = viewHeight - fontMetrics.bottom;
                break;
            case ALIGN_BOTTOM | ALIGN_CENTER_HORIZONTAL:
                left = viewWidth / 2;
                top = viewHeight - fontMetrics.bottom;
                break;
            case ALIGN_TOP:
                left = titleStart + textWidth / 2;
                top = -fontMetrics.ascent;
                break;
            case ALIGN_TOP | ALIGN_LEFT:
                left = textWidth / 2;
                top = -fontMetrics.ascent;
                break;
            case ALIGN_TOP | ALIGN_CENTER_HORIZONTAL:
                left = viewWidth / 2;
                top = -fontMetrics.ascent;
                break;
            case ALIGN_CENTER_VERTICAL | ALIGN_CENTER_HORIZONTAL:
                left = viewWidth / 2;
                top = viewHeight / 2 - textHeight / 2;
                break;
            case ALIGN_CENTER_VERTICAL:
                left = viewWidth / 2;
                top = titleTop - fontMetrics.ascent;
                break;
            case ALIGN_CENTER_VERTICAL | ALIGN_LEFT:
                left = textWidth / 2;
                top = viewHeight / 2 - textHeight / 2;
                break;
            case ALIGN_CENTER_HORIZONTAL:
                left = titleStart + textWidth / 2;
                top = viewHeight / 2 - textHeight / 2;
                break;
        }

        // Shifting x left by movingDeltaX slides the title over as movingAnimator runs; padding
        // converts content-box coordinates to view coordinates.
        canvas.drawText(truncateTitle, left - movingDeltaX + paddingStart, top+paddingTop,
                titlePaint);
    }

    private float getTextHeight(Paint.FontMetrics fontMetrics) {
        return fontMetrics.descent + fontMetrics.ascent;
    }

    /**
     * Returns 0 for a null string instead of measuring it.
     */
    private float getTextWidth(Paint paint, String value) {
        float textWidth = 0;
        if (value != null)
            textWidth = paint.measureText(value);
        return textWidth;
    }

    private void drawSummary(Canvas canvas) {
        if (summary == null)
            return;
        // Like the title, the upper-cased text replaces the summary field itself.
        if (summaryAllCaps)
            summary = summary.toString().toUpperCase();
        truncateSummary = TextUtils.ellipsize(summary, summaryPaint, viewWidth,summaryTruncateAt).toString();
        if (summaryBold == TEXT_BOLD_BOTH )
            summaryPaint.setFakeBoldText(true);
        else if (summaryBold == TEXT_BOLD_NONE) {
            summaryPaint.setFakeBoldText(false);
        }
        if (summaryBold == TEXT_BOLD_WHEN_SELECT) {
            summaryPaint.setFakeBoldText(checked);
        }
        summaryPaint.setTextSize(summarySize);
        summaryPaint.setColor(currentSummaryColor);
        summaryPaint.setTypeface(typeface);
        fontMetrics = summaryPaint.getFontMetrics();

        float textWidth = getTextWidth(summaryPaint, summary.toString());
        float textHeight = getTextHeight(fontMetrics);
        float left = 0, top = 0;

        // Uses the same alignment cases as drawTitle, but with the summary's offsets and font
        // metrics.
        switch (summaryAlign) {
            default:
                left = summaryStart + textWidth / 2;
                top = summaryTop - fontMetrics.ascent;
                break;
            case ALIGN_CENTER:
                left = viewWidth / 2;
                top = viewHeight / 2 - textHeight / 2;
                break;
            case ALIGN_LEFT:
                left = textWidth / 2;
                top = summaryTop - fontMetrics.ascent;
                break;
            case ALIGN_RIGHT:
                left = viewWidth - textWidth / 2;
                top = summaryTop - fontMetrics.ascent;
                break;
            case ALIGN_RIGHT | ALIGN_TOP:
                left = viewWidth - textWidth / 2;
                top = -fontMetrics.ascent;
                break;
            case ALIGN_RIGHT | ALIGN_BOTTOM:
                left = viewWidth - textWidth / 2;
                top = viewHeight - fontMetrics.bottom;
                break;
            case ALIGN_RIGHT | ALIGN_CENTER_VERTICAL:
                left = viewWidth - textWidth / 2;
                top = viewHeight / 2 - textHeight / 2;
                break;
            case ALIGN_BOTTOM:
                left = summaryStart + textWidth / 2;
                top = viewHeight - fontMetrics.bottom;
                break;
            case ALIGN_BOTTOM | ALIGN_LEFT:
                left = textWidth / 2;
                top = viewHeight - fontMetrics.bottom;
                break;
            case ALIGN_BOTTOM | ALIGN_CENTER_HORIZONTAL:
                left = viewWidth / 2;
                top = viewHeight - fontMetrics.bottom;
                break;
            case ALIGN_TOP:
                left = summaryStart + textWidth / 2;
                top = -fontMetrics.ascent;
                break;
            case ALIGN_TOP | ALIGN_LEFT:
                left = textWidth / 2;
                top = -fontMetrics.ascent;
                break;
            case ALIGN_TOP | ALIGN_CENTER_HORIZONTAL:
                left = viewWidth / 2;
                top = -fontMetrics.ascent;
                break;
            case ALIGN_CENTER_VERTICAL | ALIGN_CENTER_HORIZONTAL:
                left = viewWidth / 2;
                top = viewHeight / 2 - textHeight / 2;
                break;
            case ALIGN_CENTER_VERTICAL:
                left = viewWidth / 2;
                top = summaryTop - fontMetrics.ascent;
                break;
            case ALIGN_CENTER_VERTICAL | ALIGN_LEFT:
                left = textWidth / 2;
                top = viewHeight / 2 - textHeight / 2;
                break;
            case ALIGN_CENTER_HORIZONTAL:
                left = summaryStart + textWidth / 2;
                top = viewHeight / 2 - textHeight / 2;
                break;
        }
        canvas.save();
        Log.d(TAG, "drawSummary paddingStart:" + paddingStart + ",paddingTop:" + paddingTop);
        // The translated point becomes the StaticLayout's top-left corner, because a layout draws
        // rightward and downward from the canvas origin.
        canvas.translate(left + paddingStart, top + paddingTop);
        // The layout is rebuilt on every draw: full summary, content width, left-aligned, line
        // spacing of 1.2 times, at most five lines, ellipsized using the summary truncate mode.
        summaryBuilder = StaticLayout.Builder.obtain(summary, 0, summary.length(), summaryPaint, viewWidth);
        summaryBuilder.setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(0, 1.2f)
                .setMaxLines(5)
                .setEllipsize(summaryTruncateAt)
                .setEllipsizedWidth(viewWidth)
                .setIncludePad(false);
        StaticLayout layout = summaryBuilder.build();
        layout.draw(canvas);
        // The restore undoes the translate so later drawing, such as the loading arc, uses
        // untranslated coordinates.
        canvas.restore();
    }

    /**
     * Sets whether loading is enabled, then sets the checked state.
     *
     * @param checked true to check the tab, false to uncheck it
     * @param enableLoading true to run the loading animation while checked
     */
    public void setChecked(boolean checked, boolean enableLoading) {
        // The flag stays set after this call and decides whether later setChecked calls start the
        // loading animations.
        this.enableLoading=enableLoading;
        setChecked(checked);
    }

    /**
     * Runs after refreshDrawableState; it pushes the new state to the background and the icon,
     * then re-resolves text colors for stateful color lists only.
     */
    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        Drawable d = getBackground();
        if (d != null) {
            d.setState(getDrawableState());
            invalidate();
        }
        if (iconDrawable != null) {
            int[] myDrawableState = getDrawableState();

            // Set the state of the Drawable
            iconDrawable.setState(myDrawableState);
            invalidate();
        }
        Log.d(TAG, "drawableStateChanged:"+titleColor.isStateful());
        if (titleColor != null && titleColor.isStateful()) {
            updateTitleColors();
        }
        if (summaryColor != null && summaryColor.isStateful()) {
            updateSummaryColors();
        }

    }

    private void drawLoading(Canvas canvas) {
        Log.d(TAG, "drawLoading");
        // Puts the arc just right of the centered, truncated title; for example, viewWidth 300,
        // title width 100, rect width 24 and shift 20 give 150 + 50 + 12 - 20 = 192.
        float deltaX = viewWidth / 2 + getTextWidth(titlePaint, truncateTitle) / 2 + ARG_RECT_WIDTH / 2
        - movingDeltaX;
        float left = deltaX;
        float top = (viewHeight - ARG_RECT_HEIGHT) * 1f / 2;
        // The arc starts at the animated rotation angle and sweeps 270 degrees, leaving a
        // quarter-circle gap that turns with it.
        canvas.drawArc(left, top, left + ARG_RECT_WIDTH, top + ARG_RECT_HEIGHT, rotation, 270,
                false, loadingPaint);
    }

    private void setupLoading() {
        loadingAnimator = new ValueAnimator();
        loadingAnimator.setDuration(LOADING_CYCLE);
        // Repeats forever with linear timing, so the arc turns at a steady rate until it is
        // cancelled.
        loadingAnimator.setRepeatCount(ValueAnimator.INFINITE);
        loadingAnimator.setRepeatMode(ValueAnimator.RESTART);
        loadingAnimator.setFloatValues(0f, 360f);
        loadingAnimator.setInterpolator(new LinearInterpolator());
        loadingAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                isLoading = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isLoading = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                isLoading = false;
            }
        });
        loadingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                rotation = (Float) animation.getAnimatedValue();
                // postInvalidate asks for a redraw on every frame, so the arc keeps turning while
                // the animator runs.
                postInvalidate();
            }
        });
    }

    /**
     * A 130 ms linear ramp from 0 to MOVING_DELTA_X, shared by checking and unchecking.
     */
    private void setupMoving() {
        movingAnimator = new ValueAnimator();
        movingAnimator.setDuration(130);
        movingAnimator.setIntValues(0, MOVING_DELTA_X);
        movingAnimator.setInterpolator(new LinearInterpolator());
        movingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // When checked, the shift grows with the animated value and the redraw comes from
                // loadingAnimator's frames; when unchecked, the value is reversed, so the shift
                // goes from MOVING_DELTA_X back to 0 and each frame requests its own redraw.
                if (checked) {
                    movingDeltaX = (int) animation.getAnimatedValue();
                } else {
                    movingDeltaX = MOVING_DELTA_X - (int) animation.getAnimatedValue();
                    postInvalidate();
                }
            }
        });
    }

    private void updateTitleColors() {
        boolean needInvalidate = false;
        final ColorStateList colors = titleColor;
        final int[] myDrawableState = getDrawableState();
        // A drawable state that matches no entry in the list gives 0, which is transparent; a
        // redraw is requested only when the resolved color changes.
        int color = colors.getColorForState(myDrawableState, 0);
        if (color != currentTitleColor) {
            currentTitleColor = color;
            needInvalidate = true;
        }

        if (needInvalidate) {
            invalidate();
        }
    }

    private void updateSummaryColors() {
        boolean needInvalidate = false;
        final ColorStateList colors = summaryColor;
        final int[] myDrawableState = getDrawableState();
        int color = colors.getColorForState(myDrawableState, 0);
        if (color != currentSummaryColor) {
            currentSummaryColor = color;
            needInvalidate = true;
        }

        if (needInvalidate) {
            invalidate();
        }
    }

    /**
     * Clears the icon, title and position, stops both animations and zeroes the offsets; summary,
     * colors and the checked state are left unchanged.
     */
    public void reset() {
        iconDrawable = null;
        title = null;
        position = -1;
        loadingAnimator.cancel();
        movingAnimator.cancel();

        textDeltaX = 0;
        movingDeltaX = 0;
        truncateDeltaX = 0f;
        invalidate();
    }

    /**
     * Like setTitleColor, it throws on null and then re-resolves the current summary color.
     */
    public void setSummaryColor(ColorStateList summaryColor) {
        if(summaryColor==null){
            throw new NullPointerException();
        }
        this.summaryColor = summaryColor;
        updateSummaryColors();
    }

    public void setTitleAllCaps(boolean allCaps) {
        this.titleAllCaps = allCaps;
        invalidate();
    }
    /**
     * Called from setChecked only when the checked value actually changes, and never from a nested
     * setChecked made inside the callback.
     */
    public interface OnTabCheckListener {
        void tabCheck(NIOTabView tabView, boolean checked);
    }
}

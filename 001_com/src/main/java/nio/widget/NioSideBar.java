/*
 * A vertical letter index bar that draws its alphabet in equal rows between top and bottom
 * margins, turns touches into a row index for a listener, and can highlight a chosen letter and
 * show it in a linked NioFamilyNameBar. The nested abstract Adapter derives an alphabet from the
 * first characters that getString returns, can drop letters that no item starts with and push that
 * reduced alphabet back into the bar, and maps each used section to its first data position.
 * Subclasses supply getString and initializeFamilyNameInfo, which the constructor calls last to
 * fill the family name maps.
 */
package nio.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import nio.R;
import nio.widget.helper.NioAlphabetIndexer;

public class NioSideBar extends View {
    /**
     * Used when the style supplies no letter array; only the first character of each entry reaches
     * the adapter's indexer.
     */
    private final CharSequence[] DEFAULT_ALPHABETS = new CharSequence[] { "A", "B", "C", "D",
            "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U",
            "V", "W", "X", "Y", "Z", "#" };

    private CharSequence[] mAlphabets;
    /**
     * A value of -1 means no row is drawn highlighted, because onDraw compares each row index
     * against it.
     */
    private int mChooseIndex = -1;
    private int mChooseColor;
    private int mUnSelectColor;
    private float mTextSize;
    /**
     * Pixel margin kept free above the first row and below the last; drawing and hit testing both
     * subtract it twice from the height, so rows and touches line up.
     */
    private int mVerticalOffset;

    private Paint mPaint = new Paint();
    private NioFamilyNameBar mTextDialog;
    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;

    public abstract static class Adapter<T> extends BaseAdapter implements SectionIndexer, NioFamilyNameBar.FamilyListener {
        protected NioAlphabetIndexer mIndexer;
        /**
         * Ascending section numbers that own at least one item; mSectionToOffset maps each of them
         * back to its index here.
         */
        protected int[] mUsedSectionNumbers;
        protected SparseIntArray mSectionToOffset;
        /**
         * A TreeMap, so iterating its keys in the constructor yields sections in ascending order.
         */
        protected Map<Integer, Integer> mSectionToPosition;
        /**
         * Filled by generateAlphabet and read by the bar constructor once this() returns.
         */
        private CharSequence[] mUsedAlphabet;
        private int mPosition;

        protected List<T> mData;
        protected Context mContext;

        protected Map<Integer, ArrayList<String>> mSectionFamilies = new HashMap<>();

        protected Map<Integer, ArrayList<Integer>> mSectionFamilyIndexs = new HashMap<>();

        /**
         * The bar's current alphabet feeds the indexer, then the bar is switched to the used
         * alphabet and redrawn, so with rmUnusedAlphabet it shows only letters that occur in the
         * data.
         */
        public Adapter(NioSideBar bar, List<T> data, boolean rmUnusedAlphabet) {
            this(bar.getContext(), data, bar.getAlphabet(), rmUnusedAlphabet);
            bar.setAlphabet(mUsedAlphabet);
            bar.invalidate();
        }

        public Adapter(Context context, List<T> data, CharSequence[] sections) {
            this(context, data, sections, false);
        }

        public Adapter(Context context, List<T> data, CharSequence[] sections,
                boolean rmUnusedAlphabet) {
            // mData must be set before generateAlphabet runs, because that method calls getString
            // for every position.
            mContext = context;
            mData = data;
            mSectionToPosition = new TreeMap<>();
            mSectionToOffset = new SparseIntArray();

            mIndexer = new NioAlphabetIndexer(this, 1,
                    generateAlphabet(sections, rmUnusedAlphabet));
            int dataSize = data.size();
            // Walking backwards lets the lowest position overwrite each section's entry; sections
            // [2,2,5,5,5] for items 0 to 4 end as {2:0, 5:2}.
            for (int i = dataSize - 1; i >= 0; i--) {
                mSectionToPosition.put(mIndexer.getSectionForPosition(i), i);
            }
            mUsedSectionNumbers = new int[mSectionToPosition.keySet().size()];

            int i = 0;
            // With {2:0, 5:2} this gives mUsedSectionNumbers [2,5] and offsets 2→0, 5→1.
            for (Integer section : mSectionToPosition.keySet()) {
                mSectionToOffset.put(section, i);
                mUsedSectionNumbers[i] = section;
                ++i;
            }
            initializeFamilyNameInfo();
        }

        /**
         * Collects the distinct first characters of all items, so getString must return a
         * non-empty string for each position. It then keeps either every alphabet entry or, with
         * rmUnusedAlphabet, only those some item starts with.
         */
        private CharSequence generateAlphabet(CharSequence[] alphabet,
                boolean rmUnusedAlphabet) {
            StringBuilder sb = new StringBuilder();
            List<Character> allColumns = new ArrayList<>();
            for (int i = 0; i < mData.size(); i++) {
                char letter = getString(i).charAt(0);
                if (!allColumns.contains(letter)) {
                    allColumns.add(letter);
                }
            }
            List<CharSequence> tmpAlphabet = new ArrayList<>();
            for (int i = 0; i < alphabet.length; i++) {
                char letter = alphabet[i].charAt(0);
                // Case-insensitive match: items "apple" and "Bob" keep A and B, while "#" stays
                // only if an item begins with '#'.
                if ((allColumns.contains(Character.toLowerCase(letter))
                        || allColumns.contains(Character.toUpperCase(letter))) && rmUnusedAlphabet) {
                    sb.append(letter);
                    tmpAlphabet.add(alphabet[i]);
                } else if (!rmUnusedAlphabet) {
                    sb.append(alphabet[i].charAt(0));
                    tmpAlphabet.add(alphabet[i]);
                }
            }
            mUsedAlphabet = new CharSequence[tmpAlphabet.size()];
            tmpAlphabet.toArray(mUsedAlphabet);
            return sb;
        }

        public int getPosition() {
            return mPosition;
        }

        @Override
        public int getPositionForSection(int section) {
            if (mIndexer == null) {
                return -1;
            }
            // An exact used section returns its first position. Otherwise the first used section
            // above the request is taken, or the last one if none is above: with used [2,5],
            // section 3 gives 5 and position 2, section 7 also gives 5, and section 0 gives 2.
            int pos = mSectionToOffset.get(section, -1);
            if (pos == -1) {
                int secCnt = mUsedSectionNumbers.length;
                for (pos = 0; pos < secCnt; pos++) {
                    if (section < mUsedSectionNumbers[pos]) {
                        break;
                    }
                }
                pos = pos == secCnt ? pos - 1 : pos;
                return mSectionToPosition.get(mUsedSectionNumbers[pos]);
            }
            return mSectionToPosition.get(section);
        }

        @Override
        public int getSectionForPosition(int position) {
            if (mIndexer == null) {
                return -1;
            }
            // Finds the last used section whose first position is not after the given position:
            // with {2:0, 5:2}, position 1 breaks at i=1 and returns 2, while position 3 runs off
            // the end and returns 5.
            int pos = mUsedSectionNumbers.length;
            int i = 0;
            for (; i < pos; i++) {
                if (position < mSectionToPosition.get(mUsedSectionNumbers[i])) {
                    break;
                }
            }
            return mUsedSectionNumbers[i - 1];
        }

        @Override
        public Object[] getSections() {
            return new Object[0];
        }

        public abstract String getString(int position);

        /**
         * Accepts -1 through getCount() inclusive; any other value returns false and leaves
         * mPosition unchanged.
         */
        public boolean moveToPosition(int position) {
            int cnt = getCount();
            if (position < -1 || position > cnt) {
                return false;
            }
            mPosition = position;
            return true;
        }

        /**
         * Called once at the end of construction; it fills mSectionFamilies and
         * mSectionFamilyIndexs by section, and the two getters return null for sections it leaves
         * out.
         */
        public abstract void initializeFamilyNameInfo();

        @Override
        public ArrayList<Integer> getFamilyNameIndexs(int section) {
            return mSectionFamilyIndexs != null ? mSectionFamilyIndexs.get(section) : null;
        }

        @Override
        public ArrayList<String> getFamilyNames(int section) {
            return mSectionFamilies != null ? mSectionFamilies.get(section) : null;
        }
    }

    public interface OnTouchingLetterChangedListener {
        /**
         *
         * @param letterIndex
         *            index of the letter in the current alphabet
         * @param letter
         * @return true: use by you, false: return false event to parent class
         */
        public boolean onTouchingLetterChanged(int letterIndex, CharSequence letter);
    }

    public NioSideBar(Context context) {
        this(context, null);
    }

    public NioSideBar(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.nioSideBarStyle);
    }

    /**
     * Styled values are read by index: 0 is the background, 1 the letters, 2 the chosen color, 3
     * the unselected color and 4 the text size, each with a resource default. The array is
     * recycled once reading is done.
     */
    public NioSideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, com.nio.internal.R.styleable.NioSideBar, defStyle, 0);
        CharSequence[] letters = a.getTextArray(1);
        Drawable bg = a.getDrawable(0);
        if (bg != null) {
            setBackgroundDrawable(bg);
        }
        mChooseColor = a.getColor(2, context.getColor(com.nio.internal.R.color.nio_primary_text));
        mUnSelectColor = a.getColor(3, context
                .getColor(com.nio.internal.R.color.nio_sidebar_unselect_color));
        mTextSize = a.getDimensionPixelSize(4, context
                .getResources().getDimensionPixelSize(com.nio.internal.R.dimen.nio_sidebar_alpha_size));
        mVerticalOffset = context.getResources().getDimensionPixelOffset(
                com.nio.internal.R.dimen.nio_sidebar_vertical_offset);
        // A margin resource that resolves to 0 is replaced by 21 pixels.
        if (mVerticalOffset == 0) {
            mVerticalOffset = 21;
        }
        mAlphabets = letters != null ? letters : DEFAULT_ALPHABETS;
        a.recycle();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final OnTouchingLetterChangedListener listener = onTouchingLetterChangedListener;
        // 此处 divideHeight 需要扣除 mVerticalOffset
        final int divideHeight = (getHeight() - 2 * mVerticalOffset) / Math.max(1, mAlphabets.length);
        // Example: height 600, margin 21 and 27 letters give rows of (600-42)/27 = 20 pixels, so
        // y=65 gives dy=44 and row 2, "C". The int cast truncates toward zero, so a touch up to
        // one row above the first row still maps to row 0.
        final float dy = y - mVerticalOffset;
        final int pos = (int) (dy / divideHeight);
        boolean ret = false;
        switch (action) {
            case MotionEvent.ACTION_UP:
                invalidate();
                break;
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Only in-range rows reach the listener, and the event counts as handled only if
                // it returns true; otherwise View's own dispatch runs. None of the cases here
                // changes mChooseIndex.
                ret = pos >= 0 && pos < mAlphabets.length && listener != null
                        && listener.onTouchingLetterChanged(pos, mAlphabets[pos]);
                break;
            case MotionEvent.ACTION_CANCEL:
                invalidate();
                break;
        }
        return ret ? true : super.dispatchTouchEvent(event);
    }

    public final CharSequence[] getAlphabet() {
        return mAlphabets;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 此处 mVerticalOffset 需要计算在内
        final int height = getHeight() - 2 * mVerticalOffset;
        final int width = getWidth();
        // Uses the same row height as the touch mapping.
        final int singleHeight = height / Math.max(1, mAlphabets.length);

        for (int i = 0; i < mAlphabets.length; i++) {
            // The reset at the end of each pass clears color, size and fake bold, so these are set
            // again for every row and the chosen row's bold does not carry over.
            mPaint.setColor(mUnSelectColor);
            mPaint.setAntiAlias(true);
            mPaint.setTextSize(mTextSize);
            // 选中的状态
            if (i == mChooseIndex) {
                mPaint.setColor(mChooseColor);
                mPaint.setFakeBoldText(true);
            }
            // x坐标等于中间-字符串宽度的一半.
            float xPos = width / 2 - mPaint.measureText(mAlphabets[i].toString()) / 2;

            Rect bounds = new Rect();
            mPaint.getTextBounds(mAlphabets[i].toString(), 0, mAlphabets[i].toString().length(),
                    bounds);
            // 此处 mVerticalOffset 需要计算在内
            float yPos = (float) (singleHeight * (i + 0.5) + bounds.height() / 2 + mVerticalOffset);
            canvas.drawText(mAlphabets[i].toString(), xPos, yPos, mPaint);
            mPaint.reset();
        }
    }

    /**
     * 从占位 View 中同步颜色属性
     *
     * @param dummyView
     */
    public void refreshByDummyView(View dummyView) {
        if (dummyView == null) {
            return;
        }
        // The view must be a NioSideBar or the cast throws; only the two colors are copied and
        // nothing is redrawn, so they appear on the next draw.
        NioSideBar dummy = (NioSideBar) dummyView;
        mChooseColor = dummy.mChooseColor;
        mUnSelectColor = dummy.mUnSelectColor;
    }

    public void setAlphabet(CharSequence[] alphabet) {
        // Nothing is redrawn here; the Adapter constructor that takes a bar calls invalidate right
        // after.
        mAlphabets = alphabet;
    }

    public void setChoose(CharSequence letter) {
        // A letter that is not found gives a negative index, so no row is drawn as chosen.
        setChooseIndex(Arrays.asList(mAlphabets).indexOf(letter));
    }

    public void setChooseIndex(int index) {
        mChooseIndex = index;
        invalidate();
    }

    public void setOnTouchingLetterChangedListener(
            OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    public void setTextView(NioFamilyNameBar textView) {
        mTextDialog = textView;
    }

    /**
     * While the dialog is visible, it changes only when the choice differs, and the text index is
     * capped at the last letter. While hidden, it is always shown, using the index as given.
     */
    public void showChooseDialog(int choose) {
        if (mTextDialog == null) {
            return;
        }
        int textDialogVisible = mTextDialog.getVisibility();
        if (textDialogVisible == View.VISIBLE) {
            if (mChooseIndex != choose) {
                if (mTextDialog != null) {
                    mTextDialog.setText(choose,
                            mAlphabets[Math.min(choose, mAlphabets.length - 1)].toString());
                    mTextDialog.setVisibility(VISIBLE);
                    mTextDialog.setAlpha(1);
                }
                mChooseIndex = choose;
                invalidate();
            }
        } else {
            mTextDialog.setText(choose, mAlphabets[choose].toString());
            mTextDialog.setVisibility(VISIBLE);
            mTextDialog.setAlpha(1);
            mChooseIndex = choose;
            invalidate();
        }
    }

}

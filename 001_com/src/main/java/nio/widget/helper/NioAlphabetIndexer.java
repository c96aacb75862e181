package nio.widget.helper;

import android.database.DataSetObserver;
import android.util.SparseIntArray;
import android.widget.SectionIndexer;

import java.text.Collator;

import nio.widget.NioSideBar;

/**
 * AlphabetIndexer variant backed by a {@link NioSideBar.Adapter}.
 */
 public class NioAlphabetIndexer extends DataSetObserver implements SectionIndexer {

    protected NioSideBar.Adapter mDataAdapter;
    protected int mColumnIndex;
    protected CharSequence mAlphabet;
    private int mAlphabetLength;
    private String[] mAlphabetArray;
    /**
     * Caches the first row found for each section letter, keyed by the letter's char. It is
     * cleared whenever the adapter reports a change, because the cached rows refer to the old
     * data.
     */
    private SparseIntArray mAlphaMap;
    private Collator mCollator;

    public NioAlphabetIndexer(NioSideBar.Adapter adapter, int sortedColumnIndex,
                                     CharSequence alphabet) {
        mDataAdapter = adapter;
        mColumnIndex = sortedColumnIndex;
        mAlphabet = alphabet;
        mAlphabetLength = alphabet.length();
        mAlphabetArray = new String[mAlphabetLength];
        for (int i = 0; i < mAlphabetLength; i++) {
            // Section i is the one-character string for alphabet char i. getSections returns this
            // array, so section indexes and alphabet positions line up.
            mAlphabetArray[i] = Character.toString(mAlphabet.charAt(i));
        }
        mAlphaMap = new SparseIntArray(mAlphabetLength);
        if (adapter != null) {
            // Registering makes onChanged and onInvalidated clear the cache. With a null adapter
            // there is nothing to clear, since getPositionForSection then always returns 0.
            adapter.registerDataSetObserver(this);
        }

        mCollator = Collator.getInstance();
        // PRIMARY strength ignores case and accent differences, so "a", "A" and "Á" all compare
        // equal and fall into the same section.
        mCollator.setStrength(Collator.PRIMARY);
    }

    /**
     * Compares the two strings, performing a collation
     *
     * @param word The combined letters and punctuation that come from
     * the word list. If there is no word list, an empty string must be passed.
     * @param letter The letter or combination to use to convert.
     * @return The value of the comparison
     */
     public int compare(String word, String letter) {
        // An empty word is compared as a single space, because substring(0, 1) would throw on an
        // empty string.
        String firstLetter = word.length() == 0 ? " " : word.substring(0, 1);
        return mCollator.compare(firstLetter, letter);
    }

    /**
     * Performs a binary search or cache lookup to find the first row that
     * matches a given section's starting letter.
     * @param sectionIndex the section to search for
     * @return the row index of the first occurrence, or the nearest next letter.
     *     For instance, if searching for "T" and no "T" is found, then the first
     *     row starting with "U" is returned. If all else fails, the first row is
     *     returned.
     */
    @Override
    public int getPositionForSection(int sectionIndex) {
        SparseIntArray alphaMap = mAlphaMap;
        NioSideBar.Adapter adapter = mDataAdapter;
        int savedPosition = 0;
        if (adapter == null || mAlphabet == null) {
            return 0; // Nothing to match
        } else if (sectionIndex <= 0) {
            return 0; // Whole list starts after this section
        } else if (sectionIndex >= mAlphabetLength) {
            sectionIndex = mAlphabetLength - 1; // Last section
        }

        // Save off the current position
        savedPosition = adapter.getPosition();
        int count = adapter.getCount();
        int start = 0;
        int end = count;
        char letter = mAlphabet.charAt(sectionIndex);
        String letterStr = Character.toString(letter);
        // MIN_VALUE marks a letter with no cached row. A non-negative hit is returned at once. A
        // negative one is read as a negated exclusive end bound for the search.
        int key = alphaMap.get(letter, Integer.MIN_VALUE);
        if (Integer.MIN_VALUE != key) {
            if (key < 0) {
                end = -key;
            } else {
                return key;
            }
        }
        if (sectionIndex > 0) {
            char prevLetter = mAlphabet.charAt(sectionIndex - 1);
            key = alphaMap.get(prevLetter, Integer.MIN_VALUE);
            if (key != Integer.MIN_VALUE) {
                // Rows for this letter cannot come before the previous letter's first row in
                // sorted data, so that row bounds the search from below.
                start = Math.abs(key);
            }
        }
        // For example, with 10 rows and no cache hits, start is 0, end is 10, and the first probe
        // is row 5.
        int pos = (start + end) / 2;
        while (pos < end) {
            adapter.moveToPosition(pos);
            String word = adapter.getString(mColumnIndex);
            // Rows with a null word are skipped by stepping back one row. Reaching row 0 stops the
            // search there.
            if (word == null) {
                if (pos == 0) {
                    break;
                }
                pos--;
                continue;
            }
            int compareResult = compare(word, letterStr);
            if (compareResult != 0) {
                // LT, GT
                if (compareResult < 0) {
                    // Take next step
                    start = pos + 1; // LT
                    // Every row sorts before the letter, so the result is count, one past the last
                    // row.
                    if (start >= count) {
                        pos = count;
                        break;
                    }
                } else {
                    end = pos;  // GT
                }
            } else {
                // EQ
                if (start == pos) {
                    // Found
                    break;
                } else {
                    // A matching row above start may not be the first match, so the search keeps
                    // narrowing toward lower rows.
                    end = pos;
                }
            }
            pos = (start + end) / 2;
        }
        // pos is the row before the first occurrence of letterStr
        // or the nearest row if not found
        alphaMap.put(letter, pos);
        // The search moved the shared adapter, so its earlier position is restored before
        // returning.
        adapter.moveToPosition(savedPosition);
        return pos;
    }

    /**
     * Use sections to index the alphabet. Override this if you wish to
     * compute sections differently.
     * @param position
     * @return the assumed section based on position. Here we just assume
     * the section corresponding to the current position.
     */
    @Override
    public int getSectionForPosition(int position) {
        // The adapter is moved only to read this row and is put back before the scan.
        int savedPosition = mDataAdapter.getPosition();
        mDataAdapter.moveToPosition(position);
        String word = mDataAdapter.getString(mColumnIndex);
        mDataAdapter.moveToPosition(savedPosition);
        // Returns the first section whose letter collates equal to the word's first character.
        // With no match, the result falls back to section 0.
        for (int i = 0; i < mAlphabetLength; i++) {
            String letter = Character.toString(mAlphabet.charAt(i));
            if (compare(word, letter) == 0) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Returns the array containing the alphabet we are using.
     */
    @Override
    public Object[] getSections() {
        return mAlphabetArray;
    }

    /**
     * Default implementation clears the index. Subclasses may want to take other
     * actions.
     */
    @Override
    public void onChanged() {
        super.onChanged();
        // Cached rows are stale after a data change and will be searched again on demand.
        mAlphaMap.clear();
    }

    /**
     * Default implementation clears the index. Subclasses may want to take other
     * actions.
     */
    @Override
    public void onInvalidated() {
        super.onInvalidated();
        mAlphaMap.clear();
    }
}

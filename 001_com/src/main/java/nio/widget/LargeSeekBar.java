/*
 * Wraps a SeekBar in a layout inflated from a resource and exposes that SeekBar so callers can
 * configure it. setEnabled reaches every descendant of the inflated content container, not just
 * this outer layout. Each constructor delegates down to the four-argument one, which inflates the
 * children once.
 */
package nio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.nio.internal.R;

public class LargeSeekBar extends LinearLayout {

    private LinearLayout mLlContent;
    private SeekBar mSeekBar;

    public LargeSeekBar(Context context) {
        this(context, null);
    }

    public LargeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LargeSeekBar(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, 0);
    }

    public LargeSeekBar(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // With this view passed as root, the inflated views are attached here and the root is
        // returned, so the lookups below search the new children.
        View view = LayoutInflater.from(context).inflate(R.layout.nio_larger_seekbar_layout, this);
        mLlContent = (LinearLayout) view.findViewById(R.id.largeSeekContent);
        mSeekBar = (SeekBar) view.findViewById(R.id.largeSeekSeek);
    }

    private void setEnabledForLarge(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            // Recurses into nested groups so every descendant is covered; visiting children in
            // reverse does not change the result.
            for (int i = childCount - 1; i >= 0; i--) {
                View child = viewGroup.getChildAt(i);
                setEnabledForLarge(child, enabled);
            }
        }
    }

    public SeekBar getSeekBar() {
        return mSeekBar;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Super only toggles this layout, so the walk also disables the content's children,
        // including the SeekBar.
        setEnabledForLarge(mLlContent, enabled);
    }

}
